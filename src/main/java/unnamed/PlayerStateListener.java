package unnamed;

import android.view.View;

import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;

/**
 * Player state of an editor (target). Kind 3, the remover: when the video has played to its end, the
 * timeline cursor stops there and the seek bar shows the end.
 */
public final class PlayerStateListener implements Player.Listener {
    public final Object target;
    public final int kind;

    public PlayerStateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (kind == 3 && playbackState == Player.STATE_ENDED) {
            WatermarkRemoverActivity activity = (WatermarkRemoverActivity) target;
            activity.binding.timelineView.setCurrentTimeSmoothly(-1L);
            activity.binding.seekBar.setProgress(activity.binding.seekBar.getMax());
            View overlay = activity.overlayView;
            overlay.invalidate();
        }
    }
}
