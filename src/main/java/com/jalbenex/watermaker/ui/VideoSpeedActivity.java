/*
 * Shows a video with a playback-speed slider and exports a copy at the chosen speed. onCreate
 * builds the player, the position bar and a thumbnail extractor. The speed slider's position goes
 * through toSpeedLabel, which both previews the speed on the player and drives processVideo.
 * Pressing the process button builds a command with CommandBuilder, wraps it in ExportParams and
 * passes it to startExport. On SDK 29 the source is first copied to outputPath in a
 * BackgroundTask, and that copy becomes the command's input.
 */
package com.jalbenex.watermaker.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.jalbenex.watermaker.ui.fragment.ProgressFragment;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.SeekParams;

import java.io.File;

import unnamed.ActivityVideoSpeedBinding2;
import unnamed.AdGate;
import unnamed.AdInitializer;
import unnamed.Analytics2;
import unnamed.BackgroundTask;
import unnamed.CommandBuilder;
import unnamed.DimenUtils;
import unnamed.ExportParams;
import unnamed.FloatFormatter;
import unnamed.FrameExtractor;
import unnamed.MediaItem;
import unnamed.MediaSaver;
import unnamed.PlaybackParameters;
import unnamed.Player;
import unnamed.RenderersFactory;
import unnamed.SeekListener;
import unnamed.StringDecoder;
import unnamed.Timeline;
import unnamed.VideoPlayer;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * Receives the speed slider's events itself and uses inherited fields such as handler, timeFormat,
 * outputPath, outputUri and outputFilePath, which processVideo reads.
 */
public class VideoSpeedActivity extends BaseActivity implements SeekListener {
    public static final int defaultIndex = 0;

    private static final String LOG_TAG = StringDecoder.decode(-10791869984024L);

    public ActivityVideoSpeedBinding2 binding;
    public VideoPlayer player;
    /**
     * Created in onCreate; if construction throws, the activity finishes before the field is set,
     * so onDestroy checks it for null.
     */
    private FrameExtractor thumbnailExtractor;

    public ProgressUpdater progressUpdater;

    /**
     * Starts this screen with the source and output paths stored as intent extras under two
     * decoded keys.
     */
    public static void launch(Context context, String videoPath, String outputPath) {
        Intent intent = new Intent(context, VideoSpeedActivity.class);
        intent.putExtra(StringDecoder.decode(-9275746528536L), videoPath);
        intent.putExtra(StringDecoder.decode(-9297221365016L), outputPath);
        context.startActivity(intent);
    }

    /**
     * Skipped while the activity is finishing; the returned fragment is kept in the inherited
     * progressFragment field.
     */
    private void showProgressDialog() {
        if (!isFinishing()) {
            progressFragment = ProgressFragment.show(this, R.string.dialog_title_speed, this);
        }
    }

    /**
     * Maps the slider value piecewise, one range per 25 units: 0–25 gives 0.25–1.0, 25–50 gives
     * 1–2, 50–75 gives 2–3, and above 75 gives 3 upward. For example, 40 gives 1 + 15/25 = 1.6 and
     * 90 gives 3 + 15/25 = 3.6. Callers parse the result with Float.parseFloat, so every branch
     * must return a numeric string.
     */
    private String toSpeedLabel(float value) {
        // At or below 1.6 a fixed decoded label is returned instead of the formula, which would
        // give about 0.298 at 1.6.
        if (value <= 1.6f) {
            return StringDecoder.decode(-9666588552472L);
        }

        float speed;
        if (value <= 25) {
            float percentage = 0.75f * value / 25;
            speed = (0.25f + percentage);
        } else if (value <= 50) {
            float percentage = (value - 25) / 25;
            speed = (1f + percentage);
        } else if (value <= 75) {
            float percentage = (value - 50) / 25;
            speed = (2f + percentage);
        } else {
            float percentage = (value - 75) / 25;
            speed = (3f + percentage);
        }

        return FloatFormatter.format(speed, 1);
    }

    private void processVideo() {
        // The speed is recomputed from the slider's label, so the export uses the same value the
        // label showed; inverseSpeed is its reciprocal, so 1.6 gives 0.625.
        float speed = Float.parseFloat(toSpeedLabel(binding.speedSeekBar.getProgressFloat()));
        float inverseSpeed = 1 / speed;

        Player player = binding.playerView.getPlayer();
        // Playback is paused and the button disabled while the export is set up and started.
        player.pause();
        binding.processButton.setEnabled(false);

        CommandBuilder builder = new CommandBuilder();
        builder.append(StringDecoder.decode(-9688063388952L));
        int sdkVersion = Build.VERSION.SDK_INT;
        // On SDK 29 the input is outputPath, the copy MediaSaver wrote in the click handler; other
        // versions read videoPath directly.
        builder.append(sdkVersion == 29 ? outputPath : videoPath);
        builder.append(StringDecoder.decode(-9700948290840L));

        // Speeds from 0.5 to 2 use one format with inverseSpeed and speed. Outside that band the
        // second value is divided by 0.5 or by 2, which brings it back inside the band: 0.25 gives
        // 4 and 0.5, and 3.6 gives about 0.278 and 1.8.
        if (speed <= 2.0f && speed >= 0.5f) {
            builder.append(String.format(java.util.Locale.US, StringDecoder.decode(-9769667767576L), inverseSpeed, speed));
            builder.append(StringDecoder.decode(-9958646328600L));
            builder.append(StringDecoder.decode(-9980121165080L));
            builder.append(StringDecoder.decode(-9997301034264L));
            builder.append(StringDecoder.decode(-10018775870744L));
        } else {
            if (speed < 0.5f) {
                builder.append(String.format(java.util.Locale.US, StringDecoder.decode(-10035955739928L), inverseSpeed, speed / 0.5f));
            } else if (speed > 2.0f) {
                builder.append(String.format(java.util.Locale.US, StringDecoder.decode(-10272178941208L), inverseSpeed, speed / 2.0f));
            }
            builder.append(StringDecoder.decode(-10508402142488L));
            builder.append(StringDecoder.decode(-10529876978968L));
            builder.append(StringDecoder.decode(-10547056848152L));
            builder.append(StringDecoder.decode(-10568531684632L));
        }

        builder.append(StringDecoder.decode(-10585711553816L));

        builder.append(StringDecoder.decode(-10620071292184L));
        // SDK 29 and above write to outputUri; older versions write to the outputFilePath file.
        builder.append(sdkVersion >= 29 ? outputUri : outputFilePath);

        // Bundles the built command with the input and output locations; startExport takes it from
        // here.
        exportParams = new ExportParams(
                StringDecoder.decode(-10663020965144L),
                getIntent().getStringExtra(StringDecoder.decode(-10727445474584L)),
                videoPath,
                outputPath,
                sdkVersion >= 29 ? outputUri : outputFilePath,
                outputFilePath,
                builder.build(false));

        startExport(exportParams);

        Analytics2.logEvent(StringDecoder.decode(-10766100180248L));
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        // Pauses so the video does not keep playing at the old speed while a new one is chosen.
        Player player = binding.playerView.getPlayer();
        player.pause();
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        float value = seekBar.getProgressFloat();
        String label = toSpeedLabel(value);
        float speed = Float.parseFloat(label);
        StringDecoder.decode(-9464725089560L);
        new StringBuilder().append(StringDecoder.decode(-9546329468184L)).append(speed);

        // The new speed reaches the player only when the drag ends; onSeeking changes just the
        // label.
        PlaybackParameters playbackParameters = new PlaybackParameters(speed);
        player.setPlaybackParameters(playbackParameters);
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        String label = toSpeedLabel(seekParams.progressFloat);
        // Shows the same label that processVideo later parses, plus a decoded suffix.
        binding.speedSeekBar.setProgressText(label + StringDecoder.decode(-9456135154968L));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_speed);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // SRC_IN recolors only the icon's opaque pixels with the decoded color.
        binding.toolbar.getNavigationIcon().setColorFilter(Color.parseColor(StringDecoder.decode(-9335876070680L)), PorterDuff.Mode.SRC_IN);

        binding.processButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 10 the source is copied to outputPath before processVideo, which then
                // reads that copy; the dialog opens first so it is visible during the copy.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    new BackgroundTask<Void, Void, Void>() {

                        @Override
                        protected void onPreExecute() {
                            showProgressDialog();
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            MediaSaver.save(VideoSpeedActivity.this, Uri.parse(videoPath), outputPath);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            processVideo();
                        }
                    }.execute();
                } else {
                    showProgressDialog();
                    processVideo();
                }
            }
        });

        binding.playerView.requestFocus();

        player = new VideoPlayer.Builder(this)
                .setRenderersFactory(new RenderersFactory(this))
                .build();
        // Playback starts as soon as preparation completes.
        player.setPlayWhenReady(true);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == 4) { // End state
                    // Shows the full duration at the end, because the 50 ms updater stops once
                    // playback stops and may have missed the last position.
                    binding.currentTimeText.setText(timeFormat.format(player.getDuration()));
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                // Replaces the extractor's duration, set in onCreate, with the player's once the
                // timeline is known.
                binding.totalTimeText.setText(timeFormat.format(player.getDuration()));
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                binding.playButton.setImageResource(isPlaying ? R.drawable.ic_pause_32 : R.drawable.ic_play_32);
                // Posting only while playing keeps one update loop running, and stopping playback
                // removes it.
                if (isPlaying) {
                    handler.post(progressUpdater);
                } else {
                    handler.removeCallbacks(progressUpdater);
                }
            }
        });
        binding.playerView.setPlayer(player);
        binding.playerView.setUseController(false);
        // Must exist before playback starts, since onIsPlayingChanged posts it.
        progressUpdater = new ProgressUpdater();

        // On Android 10 videoPath is parsed as a URI string; other versions wrap it as a file
        // path.
        Uri videoUri = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ?
                Uri.parse(videoPath) : Uri.fromFile(new File(videoPath));
        player.setMediaItem(MediaItem.fromUri(videoUri));
        player.prepare();

        binding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    // 4 is the ended state: restart from the beginning
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        player.seekTo(0);
                        player.play();
                    } else {
                        player.play();
                    }
                }
            }
        });

        try {
            // The size is 42 dp converted to pixels. If the extractor fails, the activity closes
            // and returns, so the listeners below are never installed.
            thumbnailExtractor = new FrameExtractor(getApplicationContext(), videoPath, DimenUtils.dpToPx(this, 42f));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the updater's own setProgress calls also arrive here with
                // fromUser false.
                if (fromUser) {
                    // The 1.0f makes this float math, so 50 of 100 on a 60000 ms video seeks to
                    // 30000 ms.
                    int duration = (int) (player.getDuration() * progress * 1.0f / binding.seekBar.getMax());
                    player.seekTo(duration);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // An initial total time, replaced by onTimelineChanged once the player reports its
        // duration.
        binding.totalTimeText.setText(timeFormat.format(thumbnailExtractor.getDuration()));

        binding.speedSeekBar.setOnSeekChangeListener(this);
        binding.speedSeekBar.setProgressText(StringDecoder.decode(-9370235809048L));

        actionButton = binding.processButton;

        if (!AdGate.isAdAllowed()) {
            AdInitializer.getInstance().init(StringDecoder.decode(-9391710645528L), getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        // Null when the extractor failed in onCreate and the activity finished early.
        if (thumbnailExtractor != null) {
            thumbnailExtractor.release();
        }
        // A null token clears every pending callback, including the updater loop.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.playerView.onPause();
        // Stops the polling loop while in the background. It is posted again through
        // onIsPlayingChanged or, if still playing, in onResume.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.playerView.onResume();
        // Removing first prevents a second loop if onIsPlayingChanged had already posted the
        // updater.
        handler.removeCallbacks(progressUpdater);
        if (player.isPlaying()) {
            handler.post(progressUpdater);
        }
    }

    /**
     * Runs on the handler while playing and reschedules itself every 50 ms until
     * onIsPlayingChanged, onPause or onDestroy removes it.
     */
    private class ProgressUpdater implements Runnable {

        @Override
        public void run() {
            // Multiplying before dividing keeps precision: 30000 ms of a 60000 ms video with a max
            // of 100 gives 50.
            binding.seekBar.setProgress((int) (player.getCurrentPosition() * binding.seekBar.getMax() / player.getDuration()));
            binding.currentTimeText.setText(timeFormat.format(player.getCurrentPosition()));
            handler.postDelayed(progressUpdater, 50);
        }
    }
}
