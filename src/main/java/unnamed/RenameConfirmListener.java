/*
 * Handles the rename dialog's confirm button. It cleans the typed name, keeps the old file
 * extension, and tries the media store first and the file system second. Then it toasts the
 * outcome and tells the host to refresh.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.jalbenex.watermaker.video.LocalMedia;

import java.io.File;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The Art menu's rename: gives the saved video the typed name (keeping its extension) through the
 * media store, or by renaming its file, and reloads the list.
 */
public final class RenameConfirmListener implements DialogInterface.OnClickListener {
    private final FileShareHost host;
    private final EditText editText;
    private final LocalMedia media;
    private final Context context;

    public RenameConfirmListener(FileShareHost host, EditText editText, LocalMedia media, Context context) {
        this.host = host;
        this.editText = editText;
        this.media = media;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A slash would turn the name into a path, so it becomes an underscore. Blank input stops
        // here, with no toast and no refresh.
        String name = editText.getText().toString().trim().replace('/', '_');
        if (name.isEmpty()) {
            return;
        }
        String oldName = media.fileName == null ? "" : media.fileName;
        int dot = oldName.lastIndexOf('.');
        // Example: old name clip.mp4 with typed holiday gives holiday.mp4, while typed holiday.mp4
        // stays as it is. The dot > 0 test leaves old names with no dot, or only a leading one,
        // adding nothing.
        if (dot > 0 && !name.endsWith(oldName.substring(dot))) {
            name += oldName.substring(dot);
        }
        boolean renamed = false;
        try {
            if (media.androidQPath != null) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                // Success means at least one row changed. A thrown error counts as failure and
                // falls through to the file rename.
                renamed = context.getContentResolver().update(Uri.parse(media.androidQPath), values, null, null) > 0;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Tried only when the store did not rename; the renamed file stays in its old directory.
        if (!renamed && media.path != null) {
            File file = new File(media.path);
            renamed = file.renameTo(new File(file.getParentFile(), name));
        }
        ToastUtil.showToast(context, renamed ? R.string.video_renamed : R.string.rename_failed);
        // Called whether or not the rename worked, so the list reloads either way.
        host.onFileChanged();
    }
}
