package unnamed;

import com.jalbenex.watermaker.video.ffmpeg.FFmpegCmd;

/** Told the progress of an FFmpeg command; set as FFmpegCmd.mProgressListener while it runs. */
public interface ProgressCallback extends FFmpegCmd.ProgressListener {
}
