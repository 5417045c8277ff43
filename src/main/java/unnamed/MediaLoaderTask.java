package unnamed;

import android.os.AsyncTask;

import com.jalbenex.watermaker.video.LocalMedia;

import java.util.List;

/**
 * Loads one page of a bucket off the main thread and hands it to the listener; hasMore is whether
 * the page had rows.
 */
public final class MediaLoaderTask extends AsyncTask<Void, Void, List<LocalMedia>> {
    private final MediaRepository repository;
    private final long bucketId;
    private final int page;
    private final MediaLoadListener listener;

    public MediaLoaderTask(MediaRepository repository, long bucketId, int page, MediaLoadListener listener) {
        this.repository = repository;
        this.bucketId = bucketId;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected List<LocalMedia> doInBackground(Void... voids) {
        return repository.loadPage(bucketId, page);
    }

    @Override
    protected void onPostExecute(List<LocalMedia> list) {
        listener.onComplete(list, list.size(), !list.isEmpty());
    }
}
