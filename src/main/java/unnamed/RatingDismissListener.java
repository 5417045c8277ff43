package unnamed;

import android.content.DialogInterface;

/** Set on the rating dialog of the finish screen; closing the dialog asks nothing more of the screen. */
public final class RatingDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
