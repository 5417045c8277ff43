/*
 * Undoes an interstitial show that never started. Under the manager's lock it finds the state for
 * the same slot, version and ad. It acts only if that show is still pending with the same show
 * count, so a show that has started, or a later show, is left alone. It clears the showing flags,
 * logs the skip and takes the slot's callback. Outside the lock it reports false and asks for a
 * new load.
 */
package unnamed;

import android.content.Context;

import com.secmtp.sdk.interstitial.api.ATInterstitial;

/**
 * Posted when an interstitial show is called: if the ad still hasn't started 5 s later, the show is
 * undone as skipped ("show_start_timeout") and a new load starts.
 */
public final class TimeoutRunnable implements Runnable {
    private final InterstitialAdManager manager;
    private final String slot;
    private final int version;
    private final ATInterstitial ad;
    private final int showCount;
    private final Context context;

    public TimeoutRunnable(InterstitialAdManager manager, String slot, int version, ATInterstitial ad,
            int showCount, Context context) {
        this.manager = manager;
        this.slot = slot;
        this.version = version;
        this.ad = ad;
        this.showCount = showCount;
        this.context = context;
    }

    @Override
    public void run() {
        ExportCallback callback;
        synchronized (manager) {
            SlotState s = InterstitialAdManager.findMatchingState(manager, slot, version, ad);
            // A null state or a different count means the ad was replaced or shown again after
            // this runnable was posted.
            if (s == null || !s.showPending || s.showCount != showCount) {
                return;
            }
            s.showing = false;
            s.showPending = false;
            manager.clearShowing(slot, version, ad);
            AdAnalyticsUtils.logFullscreenAdSkip(context, "interstitial", s.scene, slot, "show_start_timeout",
                    ad.isAdReady(), s.sceneAllowed, manager.getStatus(slot));
            // The callback is taken out under the lock and called only after the lock is released.
            callback = (ExportCallback) manager.callbacks.remove(slot);
        }
        if (callback != null) {
            callback.onResult(false);
        }
        manager.requestLoad(context, slot, "show_start_timeout");
    }
}
