package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalbenex.watermaker.billing.BillingActivity;
import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;
import com.jalbenex.watermaker.ui.fragment.SaveMenuFragment;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The remover's buttons. Kind 0: upgrade from the daily-limit dialog. Kind 1: the play control
 * (plays from the start again once the video has ended). Kind 2: back. Kind 3: next, which offers the
 * export sizes; 720p goes through the interstitial (the screen is its callback and starts the export
 * when the ad is done with), 1080p and the original size start at once.
 */
public final class ActionClickListener implements View.OnClickListener, SaveMenuFragment.SaveMenuListener {
    public final WatermarkRemoverActivity activity;
    public final int kind;

    public ActionClickListener(WatermarkRemoverActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                BillingActivity.start(activity, "FrequencyLimitNotice");
                break;
            case 1: {
                VideoPlayer player = activity.player;
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        player.seekTo(0);
                    }
                    player.play();
                }
                break;
            }
            case 2:
                activity.finish();
                break;
            default:
                if (activity.overlayView.getCropRect().isEmpty()) {
                    Toast.makeText(activity, R.string.remove_need_area, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (activity.isExporting || !activity.binding.exportButton.isEnabled()) {
                    return;
                }
                activity.player.pause();
                SaveMenuFragment menu = new SaveMenuFragment();
                menu.setListener(this);
                menu.show(activity.getSupportFragmentManager(), "save_menu");
                break;
        }
    }

    @Override
    public void onSaveOptionSelected(int size) {
        activity.isExporting = true;
        if (size == SaveMenuFragment.SIZE_720P) {
            InterstitialAdManager.getInstance().showWithCallback(activity,
                    StringDecryptor.decrypt(6262517991970663951L), null, activity);
        } else {
            activity.startExport(size);
        }
    }
}
