package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A video's duration and thumbnails (`size` px high), read through VideoInfo. Frames are decoded on a
 * worker thread and handed back on the main thread.
 */
public class FrameExtractor {

    public interface FrameCallback<T> {
        void onFrame(T frame);
    }

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VideoInfo info;

    public FrameExtractor(Context context, String path, int size) throws Exception {
        info = new VideoInfo(context, path, size);
    }

    // Duration in ms.
    public long getDuration() {
        return info.durationMs;
    }

    // One thumbnail per second of video, at least one.
    public int getFrameCount() {
        return (int) Math.max(1, getDuration() / 1000);
    }

    public void extractFrame(long timeMs, FrameCallback<Bitmap> callback, int tag) {
        worker.execute(() -> {
            Bitmap frame = info.getFrame(timeMs);
            mainHandler.post(() -> callback.onFrame(frame));
        });
    }

    public void prefetchFrame(long timeMs, FrameCallback<Bitmap> callback, int tag) {
        extractFrame(timeMs, callback, tag);
    }

    public void release() {
        worker.shutdownNow();
        info.release();
    }
}
