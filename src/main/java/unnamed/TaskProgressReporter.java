package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalbenex.watermaker.video.ffmpeg.FFmpegCmd;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one ffmpeg command on the ffmpeg worker thread and reports to the handler: 1002 (arg1 = percent,
 * obj = outPath) while it runs, 9012 when it was cancelled or failed, then 1112 (arg1 = 100 on success).
 * It is also the task's controller: setAborted(true) ends the command.
 */
public class TaskProgressReporter {
    // One command at a time: FFmpegCmd reports progress through a single static listener.
    static final ExecutorService FFMPEG_THREAD = Executors.newSingleThreadExecutor();

    private final Handler handler;
    private final String outPath;
    private volatile boolean aborted;
    private volatile boolean running;
    private volatile boolean failed;

    public TaskProgressReporter(Handler handler, String outPath) {
        this.handler = handler;
        this.outPath = outPath;
    }

    public void start(String[] command) {
        FFMPEG_THREAD.execute(() -> {
            running = true;
            if (!aborted) {
                FFmpegCmd.mProgressListener = percent -> post(1002, percent);
                int code = FFmpegCmd.handle(command);
                FFmpegCmd.mProgressListener = null;
                running = false;
                failed = !aborted && code != 0;
            } else {
                running = false;
            }
            if (aborted || failed) {
                post(9012, 0);
            }
            post(1112, aborted || failed ? 0 : 100);
        });
    }

    public void setAborted(boolean aborted) {
        this.aborted = aborted;
        if (aborted && running) {
            FFmpegCmd.cancel();
        }
    }

    public boolean isFailed() {
        return failed;
    }

    private void post(int what, int percent) {
        Message message = handler.obtainMessage(what, percent, 0, outPath);
        handler.sendMessage(message);
    }
}
