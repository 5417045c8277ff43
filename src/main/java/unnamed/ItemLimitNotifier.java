/*
 * Builds the download-limit dialog from a layout, fills its text with the number of free
 * downloads, and wires its Upgrade and Cancel buttons.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalbenex.watermaker.ui.download.DownloadActivity;

import video.watermaker.remover.logo.videowatermark.R;

/** Tells a free user that the free downloads are used up; Upgrade opens the paywall ("DownloadLimit"). */
public final class ItemLimitNotifier {
    private ItemLimitNotifier() {
    }

    public static void show(DownloadActivity activity) {
        // It is inflated with no parent because setView places it in the dialog.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_download_limit, null, false);
        ((TextView) view.findViewById(R.id.tv_desc)).setText(
                activity.getString(R.string.download_limit_desc, AdGate.FREE_DOWNLOADS));
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        // Upgrade first dismisses the dialog, then hands the same view to ViewClickDispatcher kind
        // 4.
        View.OnClickListener upgrade = new ViewClickDispatcher(activity, 4);
        view.findViewById(R.id.bt_upgrade).setOnClickListener(v -> {
            dialog.dismiss();
            upgrade.onClick(v);
        });
        // Cancel only closes the dialog.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
