/*
 * Tries two ways to delete, in order: the media-store row first, then the plain file. It then
 * shows a toast with the outcome and has the host reload its list.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.jalbenex.watermaker.video.LocalMedia;

import java.io.File;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The Art menu's delete confirmation: removes the saved video from the media store (or, failing
 * that, its file) and reloads the list.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final FileShareHost host;
    private final LocalMedia media;
    private final Context context;

    public DeleteConfirmListener(FileShareHost host, LocalMedia media, Context context) {
        this.host = host;
        this.media = media;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean deleted = false;
        // If the resolver matches no row it returns 0, so deleted stays false. A RuntimeException
        // from the resolver is only logged. Both cases fall through to the file path.
        try {
            if (media.androidQPath != null) {
                deleted = context.getContentResolver().delete(Uri.parse(media.androidQPath), null, null) > 0;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // If the path is also null, nothing is removed and the failure toast shows.
        if (!deleted && media.path != null) {
            deleted = new File(media.path).delete();
        }
        ToastUtil.showToast(context, deleted ? R.string.video_deleted : R.string.delete_failed);
        // The reload runs whether or not the delete worked.
        host.onFileChanged();
    }
}
