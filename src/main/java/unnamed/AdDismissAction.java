package unnamed;

import android.app.Activity;

/**
 * The end of the "leave this screen" interstitial (DialogDismissListener): whether the ad was shown or
 * skipped, the screen then closes. kind: 0 an editor, 1 the downloader, 2 the result screen.
 */
public final class AdDismissAction implements ExportCallback {
    private final Activity activity;
    private final int kind;

    public AdDismissAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onResult(boolean shown) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
