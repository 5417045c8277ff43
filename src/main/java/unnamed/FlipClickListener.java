/*
 * Handles three buttons of the flip screen, chosen by kind: 0 toggles video playback, 1 flips or
 * restores a preview view with an animation, and any other kind starts flip processing. Processing
 * is gated on premium status and sends other users to the billing screen. It runs through an async
 * task on SDK 29, or directly with a progress dialog elsewhere. All state lives on the shared
 * activity: its playback controller, flipped flag, layout views and progress dialog.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;

import com.jalbenex.watermaker.billing.BillingActivity;
import com.jalbenex.watermaker.ui.FlipActivity;
import com.jalbenex.watermaker.ui.fragment.ProgressFragment;

import video.watermaker.remover.logo.videowatermark.R;

public final class FlipClickListener implements View.OnClickListener {

    public final int kind;
    public final FlipActivity activity;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                if (activity.player.isPlaying()) {
                    activity.player.setPlaying(false);
                    return;
                } else if (activity.player.getState() == 4) {
                    // Playback has ended: restart from the beginning
                    activity.player.seekTo(0L);
                    activity.player.setPlaying(true);
                    return;
                } else {
                    activity.player.setPlaying(true);
                    return;
                }
            }
            case 1: {
                if (activity.flipped) {
                    activity.flipped = false;
                    activity.binding.playerView.clearAnimation();
                    activity.binding.flipButton.setText(R.string.flip);
                } else {
                    // The pivot is the view's center, so a 200 by 100 view flips around the point
                    // 100, 50.
                    Animation anim = new FlipAnimation(
                            activity.binding.playerView.getWidth() / 2.0f,
                            activity.binding.playerView.getHeight() / 2.0f);
                    // Keeps the flipped result visible after the animation ends; clearing the
                    // animation in the other branch restores the view.
                    anim.setFillAfter(true);
                    activity.binding.playerView.startAnimation(anim);
                    activity.flipped = true;
                    activity.binding.flipButton.setText(R.string.restore);
                }
                return;
            }
            default: {
                if (!PremiumChecker.isPremium()) {
                    BillingActivity.start(activity,
                            StringDecryptor.decrypt(6262517188811779599L));
                    return;
                }
                // On SDK 29 the work runs in a FlipTask, and this branch shows no progress dialog.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    new FlipTask(this).execute(new Void[0]);
                    return;
                }
                int requestCode = FlipActivity.defaultIndex;
                // Skips the dialog while the activity is finishing, but processing still starts.
                if (!activity.isFinishing()) {
                    activity.progressDialog = ProgressFragment.show(
                            activity, R.string.dialog_title_flip, activity);
                }
                activity.startExport();
            }
        }
    }

    public FlipClickListener(FlipActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
