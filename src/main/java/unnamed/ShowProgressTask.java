/*
 * Wraps a background permission grant around the start of an export. onPreExecute shows a progress
 * fragment unless the activity is finishing, and doInBackground grants access to the parsed video
 * Uri for the output directory. onPostExecute then starts the export on the same activity.
 */
package unnamed;

import android.net.Uri;

import com.jalbenex.watermaker.ui.BaseEditorActivity;
import com.jalbenex.watermaker.ui.FormatActivity;
import com.jalbenex.watermaker.ui.fragment.ProgressFragment;

import video.watermaker.remover.logo.videowatermark.R;

public final class ShowProgressTask extends AsyncTaskBase {
    public final ProgressOwner owner;

    public ShowProgressTask(ProgressOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        BaseEditorActivity activity = owner.activity;
        Uri videoUri = Uri.parse(activity.videoPath);

        // Runs off the UI thread. The null return carries no result, and onPostExecute ignores it.
        UriPermissionGrant.grant(activity, videoUri, activity.outputDir);
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        FormatActivity.startExport(owner.activity);
    }

    @Override
    public final void onPreExecute() {
        FormatActivity activity = owner.activity;
        int defaultFlag = FormatActivity.defaultIndex;
        // A finishing activity gets no dialog. Otherwise the shown fragment is kept on the
        // activity's progressFragment field.
        if (!activity.isFinishing()) {
            activity.progressFragment = ProgressFragment.show(activity, R.string.dialog_title_format, activity);
        }
    }
}
