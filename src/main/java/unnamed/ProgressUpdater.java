package unnamed;

import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;

/**
 * The remover screen's runnables on its main handler. Kind 0 hides the progress overlay; kind 1 is the
 * playback ticker: position text and seek bar every 100 ms while playing.
 */
public final class ProgressUpdater implements Runnable {
    private final WatermarkRemoverActivity activity;
    private final int kind;

    public ProgressUpdater(WatermarkRemoverActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.dismissProgress();
            return;
        }
        long position = activity.player.getCurrentPosition();
        long duration = activity.player.getDuration();
        activity.binding.currentTimeText.setText(TimeFormatter.format(position));
        if (duration > 0) {
            activity.binding.seekBar.setProgress((int) (position * activity.binding.seekBar.getMax() / duration));
        }
        activity.mainHandler.postDelayed(this, 100);
    }
}
