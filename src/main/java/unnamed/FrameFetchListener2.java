/*
 * Turns timeline thumbnail requests into bitmaps. onFrameFetch drops repeated times, then a shared
 * reader thread decodes the frame. The result is posted back to the main thread, stored in the
 * timeline's frame cache, and the timeline is redrawn. The requested set is used only inside
 * onFrameFetch, never from the reader thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fills the remover's timeline thumbnails (kind 11): each asked-for time is read once from the video
 * off the main thread, then put into the timeline's frame cache, which is redrawn.
 */
public final class FrameFetchListener2 implements FrameFetchListener {
    /**
     * One daemon thread is shared by every instance, so frames decode one at a time and the thread
     * does not keep the process alive.
     */
    private static final ExecutorService READER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "timeline-frames");
        thread.setDaemon(true);
        return thread;
    });

    public final WatermarkRemoverActivity activity;
    public final int kind;
    /**
     * This set is never cleared, so a time whose read returned null is not asked for again.
     */
    private final Set<Long> requested = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FrameFetchListener2(WatermarkRemoverActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFrameFetch(long timeMs) {
        // The current VideoInfo is captured here, so the reader keeps using it even if the
        // activity's field changes later.
        VideoInfo info = activity.videoInfo;
        // A null VideoInfo returns before the time is recorded, so that time can be requested
        // again later. add returns false for a repeated time.
        if (info == null || !requested.add(timeMs)) {
            return;
        }
        READER.execute(() -> {
            Bitmap frame = info.getFrame(timeMs);
            if (frame == null) {
                return;
            }
            mainHandler.post(() -> {
                // A read can finish after the screen is destroyed; in that case its views are left
                // alone.
                if (activity.isDestroyed()) {
                    return;
                }
                FrameCacheEntry entry = new FrameCacheEntry();
                entry.time = timeMs;
                entry.bitmap = frame;
                activity.binding.timelineView.frameCache.put(timeMs, entry);
                activity.binding.timelineView.invalidate();
            });
        });
    }
}
