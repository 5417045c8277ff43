package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** The "discard" button of the cut screen's leave dialog (kind 1): closes the screen. */
public final class DiscardClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public DiscardClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            activity.finish();
        }
    }
}
