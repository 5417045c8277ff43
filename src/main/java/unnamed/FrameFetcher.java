package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.jalbenex.watermaker.ui.VideoCutActivity;
import com.jalbenex.watermaker.ui.timeline.TrimView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches timeline thumbnails for the screen in receiver. Kind 11 (cut screen): the frame at a time
 * is read from the screen's VideoInfo on a worker thread and put into the trim view's frameCache,
 * which is then redrawn. An entry is put in at once, so each time is asked for only once.
 */
public final class FrameFetcher implements OnFetchFrameListener {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Object receiver;
    public final int kind;

    public FrameFetcher(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void fetchFrame(long time) {
        if (kind != 11) {
            return;
        }
        VideoCutActivity activity = (VideoCutActivity) receiver;
        TrimView trimView = activity.binding.trimView;
        VideoInfo videoInfo = activity.frameExtractor;
        if (videoInfo == null || trimView.frameCache.containsKey(time)) {
            return;
        }
        FrameCacheEntry entry = new FrameCacheEntry();
        entry.time = time;
        trimView.frameCache.put(time, entry);
        WORKER.execute(() -> {
            Bitmap bitmap = activity.isDestroyed() ? null : videoInfo.getFrame(time);
            if (bitmap != null) {
                MAIN.post(() -> {
                    entry.bitmap = bitmap;
                    trimView.invalidate();
                });
            }
        });
    }
}
