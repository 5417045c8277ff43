package unnamed;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.jalbenex.watermaker.ui.VideoSelectActivity;
import com.jalbenex.watermaker.ui.WatermarkAddActivity;

/**
 * Click listener of several screens; kind picks the action. 1: the picker's folder popup background
 * closes the popup. 9: the picker's "select more" snackbar action asks again for media access
 * (with the partial-access permission from Android 14 on). 11: the add screen's sticker button opens
 * the image picker.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ClickHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((FolderPopupWindow) owner).dismiss();
                return;
            case 9: {
                VideoSelectActivity activity = (VideoSelectActivity) owner;
                String media = activity.isVideoMode ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_IMAGES;
                activity.permissionLauncher.launch(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                        ? new String[] {media, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}
                        : new String[] {media});
                return;
            }
            case 11:
                ((WatermarkAddActivity) owner).openVideoSelector();
                return;
            default:
        }
    }
}
