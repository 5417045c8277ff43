package unnamed;

import android.os.AsyncTask;

import com.jalbenex.watermaker.video.LocalMediaFolder;

import java.util.List;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * Counts the media per folder off the main thread and hands the folders ("all" first) and the total
 * to the listener.
 */
public final class MediaCountTask extends AsyncTask<Void, Void, List<LocalMediaFolder>> {
    private final MediaRepository repository;
    private final MediaLoadListener listener;
    private final String allName;

    public MediaCountTask(MediaRepository repository, MediaLoadListener listener) {
        this.repository = repository;
        this.listener = listener;
        this.allName = repository.context.getString(R.string.all);
    }

    @Override
    protected List<LocalMediaFolder> doInBackground(Void... voids) {
        return repository.loadFolders(allName);
    }

    @Override
    protected void onPostExecute(List<LocalMediaFolder> folders) {
        int total = folders.isEmpty() ? 0 : folders.get(0).count;
        listener.onComplete(folders, total, total > 0);
    }
}
