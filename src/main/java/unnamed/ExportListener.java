package unnamed;

/**
 * A screen that starts its export once the interstitial shown before it is done with:
 * onExportAvailableChanged gets the ad's result (shown or skipped), onExportReady the ad's closing.
 */
public interface ExportListener extends ExportCallback {
    void onExportReady();

    void onExportAvailableChanged(boolean adShown);

    @Override
    default void onAdClosed() {
        onExportReady();
    }

    @Override
    default void onResult(boolean shown) {
        onExportAvailableChanged(shown);
        ExportCallback.super.onResult(shown);
    }
}
