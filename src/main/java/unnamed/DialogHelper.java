/*
 * Wraps a caller-supplied view in a bottom sheet and wires two of its buttons. The view must
 * contain bt_full and tv_cancel; otherwise findViewById returns null and setting the listener
 * throws.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalbenex.watermaker.billing.BillingActivity;

import video.watermaker.remover.logo.videowatermark.R;

/** Shows an upgrade sheet: its bt_full opens the billing screen for the given source, tv_cancel closes it. */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void showSheet(AppCompatActivity activity, View content, String billingSource) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogTheme);
        dialog.setContentView(content);
        // Closes the sheet before starting billing. billingSource is passed through unchanged.
        content.findViewById(R.id.bt_full).setOnClickListener(v -> {
            dialog.dismiss();
            BillingActivity.start(activity, billingSource);
        });
        content.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
