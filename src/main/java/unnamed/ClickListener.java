package unnamed;

import android.os.Build;
import android.view.View;

import com.jalbenex.watermaker.ui.FormatActivity;
import com.jalbenex.watermaker.ui.fragment.ProgressFragment;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The format screen's buttons, by kind: 0 closes the screen, 1 plays or pauses the preview
 * (restarting it once it has ended), 2 exports in the chosen format. On API 29 the picked content
 * Uri is first copied to a file (ShowProgressTask); elsewhere the export starts at once. Added to
 * the player, it is also the screen's play-state listener: the play icon, the progress loop
 * (hideControlsTask) while playing, and the time labels.
 */
public final class ClickListener implements View.OnClickListener, PlaybackListener {
    public final FormatActivity activity;
    public final int kind;

    public ClickListener(FormatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                if (activity.player.isPlaying()) {
                    activity.player.pause();
                } else {
                    if (activity.player.getPlaybackState() == Player.STATE_ENDED) {
                        activity.player.seekTo(0L);
                    }
                    activity.player.play();
                }
                return;
            default:
                activity.player.pause();
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    new ShowProgressTask(new ProgressOwner(activity)).execute();
                    return;
                }
                if (!activity.isFinishing()) {
                    activity.progressFragment = ProgressFragment.show(activity, R.string.dialog_title_format, activity);
                }
                FormatActivity.startExport(activity);
        }
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        activity.binding.playButton.setImageResource(playing ? R.drawable.ic_pause_32 : R.drawable.ic_play_32);
        if (playing) {
            activity.handler.post(activity.hideControlsTask);
        } else {
            activity.handler.removeCallbacks(activity.hideControlsTask);
        }
    }

    @Override
    public void onError(ErrorReport errorReport) {
    }

    @Override
    public void onProgressChanged(int playbackState) {
        // At the end the last tick may lag behind, so the labels show the full length.
        if (playbackState == Player.STATE_ENDED) {
            activity.binding.timeText.setText(activity.timeFormat.format(activity.player.getDuration()));
            activity.binding.seekBar.setProgress(activity.binding.seekBar.getMax());
        }
    }

    @Override
    public void onDurationChanged(int reason) {
        activity.binding.durationText.setText(activity.timeFormat.format(activity.player.getDuration()));
    }
}
