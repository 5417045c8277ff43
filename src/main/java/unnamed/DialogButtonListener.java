package unnamed;

import android.app.Activity;
import android.view.View;

import com.jalbenex.watermaker.billing.BillingActivity;

/**
 * A button of the remover's limit dialogs: kind 1 (upgrade on the duration notice) closes the dialog
 * and opens the billing screen; kinds 0 and 2 (cancel) just close it.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final AlertDialogHandle dialog;
    public final Activity activity;
    public final int kind;

    public DialogButtonListener(AlertDialogHandle dialog, Activity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (kind == 1) {
            BillingActivity.start(activity, "DurationLimitNotice");
        }
    }
}
