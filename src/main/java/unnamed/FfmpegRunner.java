package unnamed;

import android.os.Handler;

import com.jalbenex.watermaker.video.ffmpeg.FFmpegCmd;

/**
 * The cover screen's ffmpeg runner, on TaskProgressReporter's ffmpeg thread: 1002 (arg1 = percent) while
 * a command runs, then 1112, or 2012 for a command started while busy (the frame grab), or 9012 when
 * ffmpeg failed.
 */
public class FfmpegRunner {
    private final Handler handler;
    private final String tag;
    private volatile boolean busy;

    public FfmpegRunner(Handler handler, String tag) {
        this.handler = handler;
        this.tag = tag;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void run(String[] command) {
        final boolean grab = busy;
        TaskProgressReporter.FFMPEG_THREAD.execute(() -> {
            FFmpegCmd.mProgressListener = percent -> handler.sendMessage(handler.obtainMessage(1002, percent, 0, tag));
            int code = FFmpegCmd.handle(command);
            FFmpegCmd.mProgressListener = null;
            handler.sendMessage(handler.obtainMessage(code != 0 ? 9012 : grab ? 2012 : 1112, 100, 0, tag));
        });
    }
}
