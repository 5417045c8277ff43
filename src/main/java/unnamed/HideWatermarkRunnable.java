package unnamed;

import android.widget.SeekBar;

import com.jalbenex.watermaker.ui.WatermarkAddActivity;

/**
 * Add screen runnables. Kind 0: closes the delete bar (posted 4 s after a delete). Kind 1: while the
 * video plays, moves the seek bar and the time text with the player and redraws the overlays (each
 * shows only inside its time span), every 100 ms.
 */
public final class HideWatermarkRunnable implements Runnable {
    private static final long TICK_MS = 100L;

    public final WatermarkAddActivity activity;
    public final int kind;

    public HideWatermarkRunnable(WatermarkAddActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.hideDeleteBar();
            return;
        }
        long position = activity.player.getCurrentPosition();
        long duration = activity.player.getDuration();
        activity.binding.currentTimeText.setText(TimeFormatter.formatTime(position));
        SeekBar seekBar = activity.binding.seekBar;
        if (duration > 0) {
            seekBar.setProgress((int) (position * seekBar.getMax() / duration));
        }
        activity.textDrawLayout.invalidate();
        activity.mainHandler.removeCallbacks(this);
        if (activity.player.isPlaying()) {
            activity.mainHandler.postDelayed(this, TICK_MS);
        }
    }
}
