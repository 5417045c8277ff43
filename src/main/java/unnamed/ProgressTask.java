/*
 * Runs a background job for the video canvas screen. Before it starts, it shows a progress dialog
 * unless the activity is finishing. In the background it passes the activity's parsed video path
 * and scoped path to UriPermissionGrant.grant. Afterwards it dismisses the progress through
 * VideoCanvasActivity.dismissProgress.
 */
package unnamed;

import android.net.Uri;

import com.jalbenex.watermaker.ui.BaseEditorActivity;
import com.jalbenex.watermaker.ui.canvas.VideoCanvasActivity;
import com.jalbenex.watermaker.ui.fragment.ProgressFragment;

import video.watermaker.remover.logo.videowatermark.R;

public final class ProgressTask extends AsyncTaskBase {
    public final ProgressTaskOwner owner;

    public ProgressTask(ProgressTaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        BaseEditorActivity activity = this.owner.activity;
        int requestId = VideoCanvasActivity.REQUEST_ID;
        UriPermissionGrant.grant(activity, Uri.parse(activity.videoPath), activity.scopedVideoPath);
        return null;
    }

    @Override
    public final void onPreExecute() {
        VideoCanvasActivity acc = this.owner.activity;
        int requestId = VideoCanvasActivity.REQUEST_ID;
        // Skipping the dialog on a finishing activity keeps a fragment from being shown on a
        // screen that is going away.
        if (!acc.isFinishing()) {
            acc.progressDialog = ProgressFragment.show(acc, R.string.dialog_title_background, acc);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        VideoCanvasActivity.dismissProgress(this.owner.activity);
    }
}
