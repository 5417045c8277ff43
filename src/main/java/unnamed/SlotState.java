package unnamed;

import com.secmtp.sdk.interstitial.api.ATInterstitial;

/** One interstitial slot of InterstitialAdManager: its ad, load version and show bookkeeping. */
public final class SlotState {
    public ATInterstitial interstitial;
    public int version;
    public int attempt;
    public int showCount;
    public long loadStartTime;
    public String loadReason;
    public String scene;
    public boolean loading;
    public boolean showing;
    public boolean showPending;
    public boolean sceneAllowed;
}
