package unnamed;

/** Events of a fullscreen ad shown through AdInitializer. */
public interface AdCallback {
    void onAdLoaded();

    void onAdShow();

    void onAdClicked();

    void onAdClosed(boolean rewardVerify);
}
