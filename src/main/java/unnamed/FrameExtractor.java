package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads a video's duration and thumbnails (scaled to about `size` px) with MediaMetadataRetriever.
 * Frames are decoded on a worker thread and handed back on the main thread.
 */
public class FrameExtractor {

    public interface FrameCallback<T> {
        void onFrame(T frame);
    }

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int size;
    private final long duration;

    public FrameExtractor(Context context, String path, int size) {
        this.size = size;
        if (path.startsWith("content")) {
            retriever.setDataSource(context, Uri.parse(path));
        } else {
            retriever.setDataSource(path);
        }
        String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        duration = value == null ? 0 : Long.parseLong(value);
    }

    // Duration in ms.
    public long getDuration() {
        return duration;
    }

    // One thumbnail per second of video, at least one.
    public int getFrameCount() {
        return (int) Math.max(1, duration / 1000);
    }

    public void extractFrame(long timeMs, FrameCallback<Bitmap> callback, int tag) {
        worker.execute(() -> deliver(decode(timeMs), callback));
    }

    public void prefetchFrame(long timeMs, FrameCallback<Bitmap> callback, int tag) {
        extractFrame(timeMs, callback, tag);
    }

    public void release() {
        worker.shutdownNow();
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Bitmap decode(long timeMs) {
        try {
            return retriever.getScaledFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, size, size);
        } catch (Exception e) {
            return null;
        }
    }

    private void deliver(Bitmap frame, FrameCallback<Bitmap> callback) {
        mainHandler.post(() -> callback.onFrame(frame));
    }
}
