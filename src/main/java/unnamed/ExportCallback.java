package unnamed;

/**
 * Outcome of an interstitial that a screen asked for: onResult(true) once it was shown and closed,
 * onResult(false) when it was skipped.
 */
public interface ExportCallback {
    void onAdLoaded();

    void onAdShow();

    default void onAdClosed() {
    }

    default void onBannerLoaded(boolean loaded) {
    }

    default void onResult(boolean shown) {
        if (shown) {
            onAdClosed();
        }
    }
}
