/*
 * Provides a screen that plays a chosen video, lets the user preview it mirrored, and exports it
 * through a command-line style job. onCreate wires the player, the seek bar, the flip toggle and
 * the export button. A Handler loop (ProgressUpdater) keeps the seek bar and time label in step
 * while playback runs. On Android 10 the export first copies the source into qDirectory on a
 * background task, and only then builds and runs the command; on other versions it runs at once.
 */
package com.jalbenex.watermaker.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.analytics.Analytics;
import com.jalbenex.watermaker.billing.BillingActivity;
import com.jalbenex.watermaker.ui.fragment.ProgressFragment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityFlipBinding;
import unnamed.AdGate;
import unnamed.Analytics2;
import unnamed.BackgroundTask;
import unnamed.CommandBuilder;
import unnamed.DimenUtils;
import unnamed.ExportParams;
import unnamed.FlipAnimation;
import unnamed.FrameExtractor;
import unnamed.MediaItem;
import unnamed.MediaSaver;
import unnamed.Player;
import unnamed.RenderersFactory;
import unnamed.StringDecoder;
import unnamed.Timeline;
import unnamed.VideoPlayer;

import video.watermaker.remover.logo.videowatermark.R;

public class FlipActivity extends BaseActivity {
    public static final int defaultIndex = 0;
    private static final String stringTag = StringDecoder.decode(-3975756885272L);
    public VideoPlayer player;
    public ActivityFlipBinding binding;
    public boolean flipped;
    public String videoPath;
    private FrameExtractor frameExtractor;
    public ProgressUpdater progressUpdater;

    /**
     * Launches this screen with the source video and a second path as Intent extras; onCreate
     * reads the video path back with the first key.
     */
    public static void start(Context context, String videoPath, String qFilePath) {
        Intent starter = new Intent(context, FlipActivity.class);
        starter.putExtra(StringDecoder.decode(-3486130613528L), videoPath);
        starter.putExtra(StringDecoder.decode(-3507605450008L), qFilePath);
        context.startActivity(starter);
    }

    /**
     * Needs the source to be in place before it runs: on SDK 29 the command reads qDirectory,
     * which the Q branch of the export click fills before calling here. Output goes to directory
     * on SDK 29 and above, otherwise to fallbackDirectory. The button is disabled here so a second
     * tap cannot start a parallel export.
     */
    public void startExport() {
        binding.playerView.getPlayer().pause();
        binding.exportButton.setEnabled(false);
        CommandBuilder builder = new CommandBuilder();
        builder.append(StringDecoder.decode(-3602094730520L));
        int sdkVer = Build.VERSION.SDK_INT;
        builder.append(sdkVer == 29 ? qDirectory : videoPath);
        builder.append(StringDecoder.decode(-3614979632408L));
        builder.append(StringDecoder.decode(-3632159501592L));
        builder.append(StringDecoder.decode(-3666519239960L));
        builder.append(StringDecoder.decode(-3687994076440L));
        builder.append(sdkVer >= 29 ? directory : fallbackDirectory);
        // The same SDK choice of output folder is passed again so the export job and the command
        // agree on where the result lands.
        exportParams = new ExportParams(StringDecoder.decode(-3696584011032L),
                getIntent().getStringExtra(StringDecoder.decode(-3743828651288L)), videoPath,
                qDirectory, sdkVer >= 29 ? directory : fallbackDirectory, fallbackDirectory, builder.build(false));
        runExport(exportParams);

        // The event is sent to three analytics sinks only after runExport has been called, so a
        // failure inside runExport also skips the logging.
        Analytics2.logEvent(StringDecoder.decode(-3782483356952L));
        Map<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put(StringDecoder.decode(-3803958193432L), StringDecoder.decode(-3829727997208L));
        Analytics.trackEvent(StringDecoder.decode(-3851202833688L), analyticsParams);
        Bundle firebaseAnalyticsBundle = new Bundle();
        firebaseAnalyticsBundle.putString(StringDecoder.decode(-3889857539352L), StringDecoder.decode(-3915627343128L));
        FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode(-3937102179608L), firebaseAnalyticsBundle);
    }

    private void showProgress() {
        // Showing a dialog fragment on a finishing activity can throw, so the dialog is skipped
        // once the screen is closing.
        if (!isFinishing()) {
            progressDialog = ProgressFragment.show(this, R.string.dialog_title_flip, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_flip);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        binding.toolbar.getNavigationIcon().setColorFilter(
                Color.parseColor(StringDecoder.decode(-3546260155672L)), PorterDuff.Mode.SRC_IN);

        videoPath = getIntent().getStringExtra(StringDecoder.decode(-3580619894040L));

        binding.playerView.requestFocus();
        player = new VideoPlayer.Builder(this).setRenderersFactory(new RenderersFactory(this)).build();
        player.setPlayWhenReady(true);
        // The listener drives the progress loop: while playing, the updater is posted, and it is
        // removed on pause. Without this the seek bar would either freeze or keep polling a
        // stopped player.
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                binding.playButton.setImageResource(
                        isPlaying ? R.drawable.ic_pause_32 : R.drawable.ic_play_32);
                if (isPlaying) {
                    handler.post(progressUpdater);
                }
                else {
                    handler.removeCallbacks(progressUpdater);
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // 4: playback ended
                if (state == 4) {
                    // The updater stops as soon as playing becomes false, so its last tick may
                    // fall short of the end; this sets the label to the full duration.
                    binding.currentTimeText.setText(timeFormat.format(player.getDuration()));
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                // Replaces the duration first taken from frameExtractor once the player knows the
                // real timeline.
                binding.durationText.setText(timeFormat.format(player.getDuration()));
            }
        });
        binding.playerView.setPlayer(player);
        binding.playerView.setUseController(false);

        progressUpdater = new ProgressUpdater();

        // On Android 10 videoPath holds a content URI string, so it is parsed. Elsewhere it is a
        // file path and is wrapped as a file URI.
        Uri uri = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ? Uri.parse(videoPath) : Uri.fromFile(new File(videoPath));
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();

        binding.playButton.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            }
            else {
                // 4: playback ended, restart from the beginning
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    player.seekTo(0);
                    player.play();
                }
                else {
                    player.play();
                }
            }
        });

        // If the extractor cannot open the video, the screen closes and returns before the flip,
        // export and seek listeners are set up. onDestroy therefore null-checks frameExtractor.
        try {
            frameExtractor = new FrameExtractor(getApplicationContext(), videoPath,
                    DimenUtils.dpToPx(this, 42.0F));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        binding.durationText.setText(timeFormat.format(frameExtractor.getDuration()));

        binding.flipButton.setOnClickListener(v -> {
            if (flipped) {
                flipped = false;
                binding.playerView.clearAnimation();
                binding.flipButton.setText(R.string.flip);
            }
            else {
                // The pivot is the view's centre, for example 540 and 960 for a 1080×1920 view.
                // setFillAfter keeps the flipped frame after the animation ends, and
                // clearAnimation in the other branch undoes it.
                FlipAnimation flip = new FlipAnimation(binding.playerView.getWidth() / 2.0F,
                        binding.playerView.getHeight() / 2.0F);
                flip.setFillAfter(true);
                binding.playerView.startAnimation(flip);
                flipped = true;
                binding.flipButton.setText(R.string.restore);
            }
        });

        binding.exportButton.setOnClickListener(v -> {
            // Without the unlock the user is sent to the billing screen, and nothing is exported.
            if (!AdGate.isUnlocked()) {
                BillingActivity.start(this, StringDecoder.decode(-3464655777048L));
                return;
            }

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                new BackgroundTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        showProgress();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // Runs off the main thread. onPostExecute then calls startExport back on
                        // the main thread, after the copy into qDirectory has finished.
                        MediaSaver.save(FlipActivity.this, Uri.parse(videoPath), qDirectory);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        startExport();
                    }
                }.execute();
            }
            else {
                showProgress();
                startExport();
            }
        });
        exportButton = binding.exportButton;

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; otherwise the ProgressUpdater's own setProgress calls
                // would seek the player on every tick.
                if (fromUser) {
                    // Maps bar progress to milliseconds in float. For example, with a duration of
                    // 60000, a max of 100 and progress 25, the player seeks to 15000.
                    int position = (int) (player.getDuration() * progress * 1.0f
                            / binding.seekBar.getMax());
                    player.seekTo(position);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        if (frameExtractor != null) {
            frameExtractor.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reposts itself every 500 ms, so the loop ends only when removeCallbacks is called, from
     * onPause or on a playing→paused change.
     */
    private class ProgressUpdater implements Runnable {
        @Override
        public void run() {
            // Scales the position into the bar's range. For example, a position of 30000 with a
            // duration of 60000 and a max of 100 sets progress to 50.
            binding.seekBar.setProgress((int) (player.getCurrentPosition() * binding.seekBar.getMax()
                    / player.getDuration()));
            binding.currentTimeText.setText(timeFormat.format(player.getCurrentPosition()));
            handler.postDelayed(progressUpdater, 500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.playerView.onPause();
        // Updates restart in onResume if still playing, or when playback starts again.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.playerView.onResume();
        // Any pending updater is removed before posting, so that two loops never run at once and
        // tick twice per interval.
        if (player != null && player.isPlaying()) {
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        }
    }
}
