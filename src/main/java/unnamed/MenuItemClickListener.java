/*
 * Handles clicks for three different menus with one listener, where the int type picks the branch
 * and decides how the four untyped Object fields are cast. Type 0 drives the media popup: the
 * clicked view id chooses a delete confirmation, a rename dialog or a video share chooser, and the
 * popup is dismissed afterwards. Type 1 and every other value pass the stored fields and the
 * clicked view to the static ILIi1L11I1l on b2 or c2. If the fields do not match the types a
 * branch casts to, the first click throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import com.applovin.impl.b2;
import com.applovin.impl.c2;
import com.applovin.impl.sdk.ad.b;
import com.applovin.impl.sdk.l;
import com.jalbenex.watermaker.video.LocalMedia;

import java.io.File;

import video.watermaker.remover.logo.videowatermark.R;

public final class MenuItemClickListener implements View.OnClickListener {

    public final Object FileShareHost;
    public final Object activity;
    public final Object item;
    public final Object context;
    // 0: media popup menu, 1: b2 click handler, anything else: c2 click handler
    public final int type;

    /**
     * For type 0 pass the FileShareHost, the LocalMedia, a Context and the PopupWindow, in that
     * order.
     */
    public MenuItemClickListener(Object fileShareHost, Object item, Object activity, Object context, int type) {
        this.type = type;
        this.FileShareHost = fileShareHost;
        this.item = item;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                int id = view.getId();
                FileShareHost FileShareHost = (FileShareHost) this.FileShareHost;
                // In type 0 the field named activity holds the Context and the field named context
                // holds the PopupWindow.
                Context context = (Context) this.activity;
                PopupWindow popupWindow = (PopupWindow) this.context;
                if (id == R.id.tv_del) {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                    AlertParams alertDialogParams = alertDialogBuilder.params;
                    alertDialogParams.message = alertDialogParams.context.getText(R.string.delete_msg);
                    // The positive button cancels and the negative button deletes, so keep each
                    // listener paired with its label.
                    alertDialogBuilder.setPositiveButton(R.string.cancel, new CancelClickListener());
                    alertDialogBuilder.setNegativeButton(R.string.delete, new DeleteConfirmListener(FileShareHost, (LocalMedia) this.item, context));
                    alertDialogBuilder.create().show();
                } else if (id == R.id.tv_rename) {
                    View view2 = LayoutInflater.from(context).inflate(R.layout.dialog_rename_file, null);
                    AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(context);
                    alertDialogBuilder2.setView(view2);
                    EditText editText = view2.findViewById(R.id.edit_text);
                    LocalMedia media = (LocalMedia) this.item;
                    // The current name is only a hint, so the field starts empty instead of
                    // holding the old name.
                    editText.setHint(media.fileName);
                    alertDialogBuilder2.setPositiveButton(R.string.rename, new RenameConfirmListener(FileShareHost, editText, media, context));
                    alertDialogBuilder2.setNegativeButton(R.string.cancel, new CancelClickListener());
                    AlertDialogHandle dialog = alertDialogBuilder2.create();
                    dialog.show();
                    editText.addTextChangedListener(new ButtonStateWatcher(dialog, 1));
                    // The rename button starts disabled after show(); the watcher, given the
                    // dialog and mode 1, is what can change it as the user types.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                } else if (id == R.id.tv_share) {
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        String mediaPath = ((LocalMedia) this.item).path;
                        // Paths starting with "content" are parsed as they are, while a plain path
                        // such as /sdcard/a.mp4 is wrapped by the FileProvider registered under
                        // this package name plus ".provider".
                        Uri uri = mediaPath.startsWith("content") ? Uri.parse(mediaPath) : FileProvider.getUriForFile(FileShareHost.context, context.getPackageName() + ".provider", new File(mediaPath));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // The read grant lets the app chosen in the chooser open the URI.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setType("video/*");
                        context.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs for every id, including unrecognised ones, so any click closes the popup
                // while any dialog opened above stays on screen.
                popupWindow.dismiss();
                break;
            case 1:
                b2.ILIi1L11I1l((b2) this.FileShareHost, (b) this.item, (l) this.activity, (Activity) this.context, view);
                break;
            default:
                c2.ILIi1L11I1l((c2) this.FileShareHost, (b) this.item, (l) this.activity, (Activity) this.context, view);
        }
    }
}
