package unnamed;

import android.net.Uri;

import com.jalbenex.watermaker.ui.FlipActivity;
import com.jalbenex.watermaker.ui.fragment.ProgressFragment;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The flip export on API 29: shows the progress screen, copies the picked content Uri into the
 * readable file qDirectory off the main thread, then starts the export that reads it.
 */
public final class FlipTask extends BackgroundTask<Void, Void, Void> {
    public final FlipClickListener listener;

    public FlipTask(FlipClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        FlipActivity activity = listener.activity;
        if (!activity.isFinishing()) {
            activity.progressDialog = ProgressFragment.show(activity, R.string.dialog_title_flip, activity);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        FlipActivity activity = listener.activity;
        MediaSaver.save(activity, Uri.parse(activity.videoPath), activity.qDirectory);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        listener.activity.startExport();
    }
}
