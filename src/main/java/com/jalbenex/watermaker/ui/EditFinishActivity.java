/*
 * Plays back a finished video given by an intent path, which can be a content URI string or a
 * plain file path, with its own play button, seek bar and time labels in place of the player's
 * controller. A handler loop run by ProgressUpdater keeps the labels and seek bar in step while
 * playing, and the player listener starts and stops that loop. The action button either closes the
 * screen or, in the onlyPlay mode, shares the video. The first ready state may offer a rating
 * prompt, and unless AdGate reports ad-free, a native ad is loaded and a ready fullscreen ad is
 * shown on entry. Leaving through back or up shows an interstitial dialog and then the fullscreen
 * ad before finishing, when that ad is ready.
 */
package com.jalbenex.watermaker.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.anythink.nativead.api.NativeAd;
import com.jalbenex.watermaker.ad.topon.view.InterstitialFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import unnamed.ActivityFinishBinding;
import unnamed.AdManager;
import unnamed.AdLoadListener;
import unnamed.Timeline;
import unnamed.AdInitializer;
import unnamed.PlaybackException;
import unnamed.AdGate;
import unnamed.RateDialog;
import unnamed.Analytics2;
import unnamed.RenderersFactory;
import unnamed.Player;
import unnamed.VideoPlayer;
import unnamed.AdCallback;
import unnamed.MediaItem;

import video.watermaker.remover.logo.videowatermark.R;

public class EditFinishActivity extends AppCompatActivity {

    // Read by the ad flow that runs when this screen is left (DialogDismissListener).
    public static int counter;

    public ActivityFinishBinding binding;
    public VideoPlayer player;
    public ProgressUpdater progressUpdater;
    /**
     * The formatter is given UTC so that millisecond durations print as elapsed time with no
     * time-zone offset; 75000 ms formats as "01:15".
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");

    {
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * A Handler built with no Looper binds to the constructing thread, here the main thread, so
     * the updater can touch views.
     */
    public Handler handler = new Handler();
    // When set, the rate dialog is not offered.
    public boolean playbackReady;
    private String videoPath;
    /**
     * True turns the action button into a share button and also skips the rate dialog and error
     * reporting.
     */
    public boolean onlyPlay;

    /**
     * Opens the screen in edit-finish mode; onlyPlay is read with a default of false.
     */
    public static void start(Context context, String videoPath) {
        Intent intent = new Intent(context, EditFinishActivity.class);
        intent.putExtra("path", videoPath);
        context.startActivity(intent);
    }

    public static void startOnlyPlay(Context context, String videoPath, boolean onlyPlay) {
        Intent intent = new Intent(context, EditFinishActivity.class);
        intent.putExtra("path", videoPath);
        intent.putExtra("onlyPlay", onlyPlay);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_finish);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        binding.toolbar.getNavigationIcon().setColorFilter(Color.parseColor("#454545"), PorterDuff.Mode.SRC_IN);
        videoPath = getIntent().getStringExtra("path");
        onlyPlay = getIntent().getBooleanExtra("onlyPlay", false);
        // A null or empty path finishes before the player is built, which is why onDestroy and
        // onResume check player for null.
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }
        if (onlyPlay) {
            binding.actionButton.setImageResource(R.drawable.share);
            // Setting playbackReady here makes showRateDialog return at once in play-only mode.
            playbackReady = true;
        }
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onlyPlay) {
                    finish();
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            Uri outputUri = videoPath.startsWith("content") ? Uri.parse(videoPath) :
                                    FileProvider.getUriForFile(EditFinishActivity.this,
                                            getPackageName() + ".provider", new File(videoPath));
                            intent.putExtra(Intent.EXTRA_STREAM, outputUri);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + videoPath));
                        }
                        intent.setType("video/*");
                        startActivity(Intent.createChooser(intent, "Share Video"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        binding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    // After the end, playing from the last position would have nothing left, so
                    // the player first seeks back to 0.
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        player.seekTo(0);
                        player.play();
                    } else {
                        player.play();
                    }
                }
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar1, int progress, boolean fromUser) {
                // The updater's own setProgress calls also arrive here with fromUser false;
                // filtering them stops each tick from seeking the player.
                if (fromUser) {
                    // Maps the bar position to a time: with a duration of 60000 ms, a max of 1000
                    // and progress 250, the seek goes to 15000 ms.
                    int to = (int) (player.getDuration() * progress * 1.0f / binding.seekBar.getMax());
                    player.seekTo(to);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.playerView.requestFocus();

        // Created before the listener is added, because onIsPlayingChanged posts this instance.
        progressUpdater = new ProgressUpdater();
        player = new VideoPlayer.Builder(this)
                .setRenderersFactory(new RenderersFactory(this))
                .build();

        // Playback does not start by itself; the play button starts it.
        player.setPlayWhenReady(false);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    // The updater stops once playing stops and may lag up to 60 ms, so the end
                    // state pins the time label and bar to their full values.
                    binding.currentTimeText.setText(timeFormat.format(player.getDuration()));
                    binding.seekBar.setProgress(binding.seekBar.getMax());
                } else if (playbackState == Player.STATE_READY) {
                    // Reached on every ready state, including after seeks and buffering;
                    // showRateDialog's own checks limit how often it shows.
                    showRateDialog();
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                // The duration label is refreshed when the timeline changes, as the duration
                // becomes known only once the media is loaded.
                binding.durationText.setText(timeFormat.format(player.getDuration()));
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                binding.playButton.setImageResource(isPlaying ? R.drawable.ic_pause_32 : R.drawable.ic_play_32);
                if (isPlaying) {
                    handler.post(progressUpdater);
                } else {
                    handler.removeCallbacks(progressUpdater);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // After an error the rate prompt is suppressed, and the error is reported only
                // outside play-only mode.
                playbackReady = true;
                if (!onlyPlay) {
                    Analytics2.reportPlaybackError();
                }
            }
        });
        binding.playerView.setPlayer(player);
        binding.playerView.setUseController(false);
        // Same rule as sharing: paths starting with "content" are parsed as URIs, others are
        // wrapped as file URIs.
        Uri uri = videoPath.startsWith("content") ? Uri.parse(videoPath) :
                Uri.fromFile(new File(videoPath));
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();

        if (!AdGate.isAdFree()) {
            AdManager.getInstance().loadNativeAd("YOUR_NATIVE_PLACEMENT_ID", new AdLoadListener() {
                @Override
                public void onAdLoaded(NativeAd nativeAd) {
                    binding.nativeAdView.setVisibility(View.VISIBLE);
                    binding.nativeAdView.bindNativeAd(nativeAd, true);
                }

                @Override
                public void onAdLoadError() {
                    binding.nativeAdView.setVisibility(View.GONE);
                }
            });

            // On entry the fullscreen ad is shown only if it is already loaded, with no callback.
            if (AdInitializer.getInstance().isAdReady("YOUR_FULLSCREEN_PLACEMENT_ID")) {
                AdInitializer.getInstance().showAd(this, "YOUR_FULLSCREEN_PLACEMENT_ID", null);
            }
        } else {
            binding.nativeAdView.setVisibility(View.GONE);
        }
    }

    // Offers the rating prompt at most every 4 hours, up to 10 times, until the user has rated.
    private void showRateDialog() {
        if (playbackReady) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        boolean rated = sp.getBoolean("rated", false);
        if (rated) {
            return;
        }
        long lastShowTime = sp.getLong("lastShowRateTime", 0);
        // The window is 14,400,000 ms; a stored time of 0 passes on first use, and exactly 4 hours
        // still counts as too soon.
        if (System.currentTimeMillis() - lastShowTime <= 4 * 60 * 60 * 1000) {
            return;
        }
        int showRateCount = sp.getInt("rate_show_count", 0);
        if (showRateCount >= 10) {
            return;
        }

        RateDialog dialog = new RateDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // With a ready fullscreen ad, back runs the dialog-then-ad flow, which finishes when the
        // ad closes; otherwise the screen closes at once.
        if (AdInitializer.getInstance().isAdReady("YOUR_FULLSCREEN_PLACEMENT_ID")) {
            showExitAd();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (player != null) {
            player.release();
        }

        // Clearing all callbacks also stops ProgressUpdater, which would otherwise keep reposting
        // itself after the player is released.
        handler.removeCallbacksAndMessages(null);

        // Both ad placements used here are destroyed with the screen.
        AdManager.getInstance().destroyAd("YOUR_NATIVE_PLACEMENT_ID");
        AdInitializer.getInstance().destroyAd("YOUR_FULLSCREEN_PLACEMENT_ID");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button follows the same exit rule as back.
            if (AdInitializer.getInstance().isAdReady("YOUR_FULLSCREEN_PLACEMENT_ID")) {
                showExitAd();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.playerView.onResume();
        if (player != null && player.isPlaying()) {
            // Removing before posting keeps only one updater loop running, so ticks are not
            // doubled.
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.playerView.onPause();
        // Stops updates while hidden. onResume or onIsPlayingChanged posts the updater again.
        handler.removeCallbacks(progressUpdater);
    }

    private void showExitAd() {
        // The callback given here hands its dialog to showRewardAd, which shows the fullscreen ad.
        InterstitialFragment.show(this, d -> showRewardAd(d));
    }

    private void showRewardAd(DialogInterface d) {
        AdInitializer.getInstance().showAd(this, "YOUR_FULLSCREEN_PLACEMENT_ID", new AdCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed(boolean rewardVerify) {
                // The screen finishes only when the fullscreen ad reports it has closed.
                finish();
            }
        });
    }

    // Refreshes the elapsed time and seek bar every 60 ms while playing.
    public class ProgressUpdater implements Runnable {

        @Override
        public void run() {
            binding.currentTimeText.setText(timeFormat.format(player.getCurrentPosition()));
            // Progress is position times max over duration: at 30000 ms of 60000 ms with a max of
            // 1000, the bar is set to 500.
            binding.seekBar.setProgress((int) (player.getCurrentPosition() * binding.seekBar.getMax() / player.getDuration()));
            // Reposts itself, so the loop runs until removeCallbacks is called in
            // onIsPlayingChanged, onPause or onDestroy.
            handler.postDelayed(progressUpdater, 60);
        }
    }
}
