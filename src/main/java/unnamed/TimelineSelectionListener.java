package unnamed;

import com.jalbenex.watermaker.ui.WatermarkAddActivity;
import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;

/**
 * Follows an editor's timeline zoom (kind 0 the add screen, 1 the remover): when the timeline first
 * places its cursor, the player is put at that time. A zoom changes no time.
 */
public final class TimelineSelectionListener implements TimelineRangeListener {
    public final Object activity;
    public final int kind;

    public TimelineSelectionListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onZoomChanged(long leftTime, long rightTime, long currentTime, float pixelsPerMs) {
    }

    @Override
    public void onSeek(long currentTime) {
        VideoPlayer player = kind == 1 ? ((WatermarkRemoverActivity) activity).player
                : ((WatermarkAddActivity) activity).player;
        player.seekTo(currentTime);
    }
}
