/*
 * Turns seek-bar progress into a player position; kind decides which activity the player and views
 * are cast from.
 */
package unnamed;

import android.widget.SeekBar;

import com.jalbenex.watermaker.ui.FormatActivity;
import com.jalbenex.watermaker.ui.WatermarkAddActivity;
import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;

/**
 * An editor's seek bar: a drag seeks the player to the same share of the video (kind 2 the format
 * screen, 6 the add screen, 7 the remover), and the editors with a timeline move it along and pause
 * while the bar is held.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Object activity;
    public final int kind;

    public SeekBarListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user seek, so setProgress calls from code do nothing here; a max of 0
        // would divide by zero below.
        if (!fromUser || seekBar.getMax() <= 0) {
            return;
        }
        VideoPlayer player = player();
        long duration = player.getDuration();
        if (duration <= 0) {
            return;
        }
        // Linear share of the duration: progress 30 of max 100 on a 200000 ms video gives 6000000
        // / 100 = 60000 ms; multiplying first keeps the precision.
        long position = duration * progress / seekBar.getMax();
        player.seekTo(position);
        if (kind == 7) {
            WatermarkRemoverActivity remover = (WatermarkRemoverActivity) activity;
            remover.binding.currentTimeText.setText(TimeFormatter.format(position));
            // The timeline scrolls by the gap between the target and its current time, so it ends
            // on position.
            remover.binding.timelineView.scrollByTime(null, position - remover.binding.timelineView.getCurrentTime());
            remover.overlayView.invalidate();
        } else if (kind == 6) {
            WatermarkAddActivity add = (WatermarkAddActivity) activity;
            add.binding.currentTimeText.setText(TimeFormatter.format(position));
            add.binding.timeline.scrollByTime(null, position - add.binding.timeline.getCurrentTime());
            add.textDrawLayout.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The format screen (kind 2) keeps playing while the bar is held.
        if (kind != 2) {
            player().pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private VideoPlayer player() {
        if (kind == 2) {
            return ((FormatActivity) activity).player;
        }
        // Any kind other than 2 and 6 is treated as the remover.
        return kind == 6 ? ((WatermarkAddActivity) activity).player : ((WatermarkRemoverActivity) activity).player;
    }
}
