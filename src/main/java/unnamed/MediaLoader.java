/*
 * Runs a bucket-name query for videos on one background thread and posts the list back through a
 * main-looper handler, caching it per folder name. loadMedia either answers from the cache or
 * queues a MediaRepository query. The posted result is stored before the listener hears it, so the
 * next call for that folder is served from memory. One forceReload flag covers every folder, and
 * the first load that reaches the query uses it up.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.jalbenex.watermaker.video.LocalMedia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the videos of one media-store folder (bucket name, e.g. WatermarkMaster) off the main thread
 * and delivers them on it, newest first. A folder's last result is reused unless forceReload is set.
 */
public final class MediaLoader {
    private static MediaLoader instance;

    private final Context context;
    /**
     * One worker thread, so queued loads run one after another in call order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<LocalMedia>> cache = new HashMap<>();
    private boolean forceReload;

    private MediaLoader(Context context) {
        this.context = context;
    }

    public static synchronized MediaLoader getInstance(Context context) {
        if (instance == null) {
            instance = new MediaLoader(context.getApplicationContext());
        }
        return instance;
    }

    public void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    public void loadMedia(String folder, MediaLoadListener<LocalMedia> listener) {
        List<LocalMedia> cached = cache.get(folder);
        // A cache hit calls the listener synchronously, on the caller's thread, without touching
        // the executor.
        if (!forceReload && cached != null) {
            listener.onComplete(cached, cached.size(), true);
            return;
        }
        forceReload = false;
        executor.execute(() -> {
            // Limit 0 returns the whole folder as one list, always from the video table whatever
            // MediaRepository.videoMode holds.
            List<LocalMedia> list = MediaRepository.from(context).query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + "=?", new String[] {folder}, 0, 0);
            mainHandler.post(() -> {
                cache.put(folder, list);
                listener.onComplete(list, list.size(), true);
            });
        });
    }
}
