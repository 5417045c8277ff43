package unnamed;

import com.jalbenex.watermaker.ui.WatermarkAddActivity;
import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;

/**
 * Follows an editor's timeline (kind 0 the add screen, 1 the remover): while the user drags it, and
 * when the drag ends, the player seeks to the time under the cursor; the items over the video are
 * redrawn on every move, as they show by time.
 */
public final class TimelineScrollListener implements TimelineItemListener {
    public final Object activity;
    public final int kind;

    public TimelineScrollListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemResized(boolean fromUser, long leftTime, long rightTime, long currentTime) {
        if (fromUser) {
            seek(currentTime);
        }
        redraw();
    }

    @Override
    public void onItemMoved(long leftTime, long rightTime, long currentTime) {
        seek(currentTime);
        redraw();
    }

    private void seek(long time) {
        if (kind == 1) {
            WatermarkRemoverActivity remover = (WatermarkRemoverActivity) activity;
            remover.player.pause();
            remover.player.seekTo(time);
            remover.binding.currentTimeText.setText(TimeFormatter.format(time));
            long duration = remover.binding.timelineView.getDuration();
            if (duration > 0) {
                remover.binding.seekBar.setProgress((int) (time * remover.binding.seekBar.getMax() / duration));
            }
        } else {
            WatermarkAddActivity add = (WatermarkAddActivity) activity;
            add.player.pause();
            add.player.seekTo(time);
            add.binding.currentTimeText.setText(TimeFormatter.format(time));
            long duration = add.binding.timeline.getDuration();
            if (duration > 0) {
                add.binding.seekBar.setProgress((int) (time * add.binding.seekBar.getMax() / duration));
            }
        }
    }

    private void redraw() {
        if (kind == 1) {
            ((WatermarkRemoverActivity) activity).overlayView.invalidate();
        } else if (((WatermarkAddActivity) activity).textDrawLayout != null) {
            ((WatermarkAddActivity) activity).textDrawLayout.invalidate();
        }
    }
}
