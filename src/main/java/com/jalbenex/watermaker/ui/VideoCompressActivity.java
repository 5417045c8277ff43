/*
 * Plays a chosen video and lets the user pick a smaller output resolution, showing an estimated
 * compressed size for each choice, then builds a command and hands it to the inherited task
 * runner. onCreate wires the player, the progress seek bar and the buttons. The scale options only
 * exist after the player first reports the video size, so the scale dialog and the size estimate
 * depend on playback starting. On Android Q the input is a content URI string that is copied into
 * cachePath before compressing; on other versions it is a file path read directly.
 */
package com.jalbenex.watermaker.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.jalbenex.watermaker.ui.fragment.ProgressFragment;

import java.io.File;
import java.util.List;

import unnamed.ActivityVideoCompressBinding;
import unnamed.AdManager;
import unnamed.Analytics2;
import unnamed.BackgroundTask;
import unnamed.CommandBuilder;
import unnamed.EditTask;
import unnamed.InsetValues;
import unnamed.InsetsListener;
import unnamed.ListenerDefaults;
import unnamed.MediaInfo;
import unnamed.MediaTimeline;
import unnamed.PlaybackSettings;
import unnamed.Player;
import unnamed.PlayerApi;
import unnamed.PlayerError;
import unnamed.PlayerMediaItem;
import unnamed.PlayerTrackSelector;
import unnamed.StringDecoder;
import unnamed.TrackSelections;
import unnamed.UriFiles;
import unnamed.UserStatus;
import unnamed.VideoDimensions;
import unnamed.VideoListener;
import unnamed.VideoListenerDefaults;
import unnamed.VideoPlayer;
import unnamed.ViewInsets;
import unnamed.WindowInsetsWrapper;

import video.watermaker.remover.logo.videowatermark.R;

public class VideoCompressActivity extends BaseEditorActivity {
    public static final int defaultIndex = 0;
    private static final String tag = StringDecoder.decode(-8324129178875L);

    /**
     * View binding inflated in onCreate; every listener below reads and writes views through it.
     */
    public ActivityVideoCompressBinding binding;
    /**
     * Byte size of the input, taken from the intent or, when that is zero or negative, from the
     * file length; divided by a scale factor to estimate output size.
     */
    public long fileSize;
    /**
     * Decoded video size from the first size callback; compared in startCompression to choose the
     * landscape or portrait command fragment.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Parallel to scaleFactors: the label at index i is shown for the factor at index i, so both
     * arrays must keep the same length and order.
     */
    public String[] scaleLabels;
    public double[] scaleFactors;

    /**
     * Created in onCreate and released in onDestroy.
     */
    public VideoPlayer player;
    public ProgressUpdater progressUpdater;
    /**
     * Stays null until the first video size callback builds it, so taps on the scale text before
     * then do nothing.
     */
    private androidx.appcompat.app.AlertDialog scaleDialog;
    /**
     * Set in onPause when the player was playing, so onResume restarts playback only in that case
     * and clears the flag afterwards.
     */
    private boolean resumePlayback;

    /**
     * Moves the seek bar and the current-time text to the player position, then reposts itself
     * every 300 ms. It is posted when playback starts and removed when it stops or the activity
     * pauses.
     */
    private class ProgressUpdater implements Runnable {
        @Override
        public void run() {
            long currentPos = player.getCurrentPosition();
            // Maps the position to the bar range: at 30000 ms of a 120000 ms video on a bar with
            // max 1000, progress becomes 30000 * 1000 / 120000 = 250. The multiply happens in long
            // before the divide so small positions are not truncated to zero.
            binding.seekBar.setProgress((int) (currentPos * binding.seekBar.getMax() / player.getDuration()));
            binding.tvCurrentTime.setText(timeFormat.format(player.getCurrentPosition()));
            handler.postDelayed(this, 300);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_compress);
        // On API 35 and later the container is padded by the system bar insets so content is not
        // drawn under the status and navigation bars; the insets are returned unchanged so child
        // views still receive them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewInsets.setOnApplyWindowInsetsListener(
                    binding.container, new InsetsListener() {
                        @NonNull
                        @Override
                        public WindowInsetsWrapper onApplyWindowInsets(View v, @NonNull WindowInsetsWrapper insets) {
                            InsetValues innerPadding = insets.getInsets(WindowInsetsWrapper.Type.systemBars());
                            v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom);
                            return insets;
                        }
                    }
            );
        }
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Tints the toolbar back arrow with a single colour via SRC_IN, which keeps the icon shape
        // and replaces its colours.
        binding.toolbar.getNavigationIcon().setColorFilter(Color.parseColor(StringDecoder.decode(-7641229378811L)), PorterDuff.Mode.SRC_IN);

        inputPath = getIntent().getStringExtra(StringDecoder.decode(-7675589117179L));
        fileSize = getIntent().getLongExtra(StringDecoder.decode(-7697063953659L), 0);
        cachePath = getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode(-7727128724731L);

        // A missing size extra reads as 0, so the size is measured from the file itself.
        if (fileSize <= 0) {
            fileSize = new File(inputPath).length();
        }
        binding.playerView.requestFocus();
        // playWhenReady set before prepare makes the video start as soon as it is ready; repeat
        // mode 0 leaves repeat off, so playback stops at the end.
        player = new VideoPlayer.Builder(this)
                .setTrackSelector(new PlayerTrackSelector(this))
                .build();
        player.setPlayWhenReady(true);
        player.setRepeatMode(0);
        player.addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(VideoDimensions videoSize) {
                VideoListenerDefaults.onVideoSizeChanged(this, videoSize);
            }

            @Override
            public void onRenderedFirstFrame() {
                VideoListenerDefaults.onRenderedFirstFrame(this);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            // Only this overload does real work: it stores the size, reports it to analytics, and
            // builds the scale options from the shorter side of the frame.
            @Override
            public void onVideoSizeChanged(int w, int h, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                videoWidth = w;
                videoHeight = h;
                Analytics2.setVideoWidth(videoWidth);
                Analytics2.setVideoHeight(videoHeight);
                binding.tvResolution.setText(videoWidth + StringDecoder.decode(-6228185138427L) + videoHeight);
                String[] gearLabels;
                double[] gearScales;
                // Each branch lists only target heights below the shorter side, and each factor is
                // (shorter side / target)^2, the ratio of pixel counts. For 1920x1080 the shorter
                // side 1080 is not above 1080, so the second branch gives 2.25, 5.06, 11.39 and
                // 20.25. A source no taller than 320 gets a single option.
                if (Math.min(w, h) > 1080) {
                    gearLabels = new String[]{StringDecoder.decode(-6236775073019L), StringDecoder.decode(-6262544876795L), StringDecoder.decode(-6284019713275L), StringDecoder.decode(-6305494549755L), StringDecoder.decode(-6326969386235L)};
                    gearScales = new double[]{Math.pow(Math.min(w, h) / 1080f, 2), Math.pow(Math.min(w, h) / 720f, 2), Math.pow(Math.min(w, h) / 480f, 2), Math.pow(Math.min(w, h) / 320f, 2), Math.pow(Math.min(w, h) / 240f, 2)};
                } else if (Math.min(w, h) > 720) {
                    gearLabels = new String[]{StringDecoder.decode(-6348444222715L), StringDecoder.decode(-6369919059195L), StringDecoder.decode(-6391393895675L), StringDecoder.decode(-6412868732155L)};
                    gearScales = new double[]{Math.pow(Math.min(w, h) / 720f, 2), Math.pow(Math.min(w, h) / 480f, 2), Math.pow(Math.min(w, h) / 320f, 2), Math.pow(Math.min(w, h) / 240f, 2)};
                } else if (Math.min(w, h) > 480) {
                    gearLabels = new String[]{StringDecoder.decode(-6434343568635L), StringDecoder.decode(-6455818405115L), StringDecoder.decode(-6477293241595L)};
                    gearScales = new double[]{Math.pow(Math.min(w, h) / 480f, 2), Math.pow(Math.min(w, h) / 320f, 2), Math.pow(Math.min(w, h) / 240f, 2)};
                } else if (Math.min(w, h) > 320) {
                    gearLabels = new String[]{StringDecoder.decode(-6498768078075L), StringDecoder.decode(-6520242914555L)};
                    gearScales = new double[]{Math.pow(Math.min(w, h) / 320f, 2), Math.pow(Math.min(w, h) / 240f, 2)};
                } else {
                    gearLabels = new String[]{StringDecoder.decode(-6541717751035L)};
                    gearScales = new double[]{Math.pow(Math.min(w, h) / 240f, 2)};
                }
                scaleLabels = gearLabels;
                scaleFactors = gearScales;
                // Index 0, the largest target, is preselected, matching the checked item passed to
                // setSingleChoiceItems.
                binding.tvScale.setText(scaleLabels[0]);
                // Estimate assumes output bytes shrink in proportion to pixel count: a 100 MB file
                // at factor 2.25 shows about 44 MB.
                binding.tvCompressedSize.setText(Formatter.formatFileSize(VideoCompressActivity.this, (long) (fileSize / scaleFactors[0])));
                scaleDialog = new androidx.appcompat.app.AlertDialog.Builder(VideoCompressActivity.this)
                        .setTitle(R.string.dialog_title_select_scale)
                        .setSingleChoiceItems(scaleLabels, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                binding.tvScale.setText(scaleLabels[which]);
                                binding.tvCompressedSize.setText(Formatter.formatFileSize(VideoCompressActivity.this, (long) (fileSize / scaleFactors[which])));
                            }
                        }).setNegativeButton(R.string.cancel, null)
                        .create();
            }
        });
        binding.playerView.setPlayer(player);
        // The built-in controller is hidden; the play button and seek bar below replace it.
        binding.playerView.setUseController(false);
        progressUpdater = new ProgressUpdater();


        Uri uri;
        // Only on Android Q is inputPath treated as a URI string; on all other versions it is
        // wrapped as a file URI.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            uri = Uri.parse(inputPath);
        } else {
            uri = Uri.fromFile(new File(inputPath));
        }
        player.setMediaItem(PlayerMediaItem.fromUri(uri));
        player.prepare();

        player.addListener(new PlayerApi.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                StringDecoder.decode(-7151603107067L);
                StringDecoder.decode(-7246092387579L);
                // state 4: playback has reached the end
                if (state == 4) {
                    // The updater is removed once playing stops and may have last run up to 300 ms
                    // earlier, so the final time is set here to the full duration.
                    binding.tvCurrentTime.setText(timeFormat.format(player.getDuration()));
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                ListenerDefaults.onPlayWhenReadyChanged(this, playWhenReady, reason);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int reason) {
                ListenerDefaults.onPlaybackSuppressionReasonChanged(this, reason);
            }

            @Override
            public void onAvailableCommandsChanged(PlayerApi.Commands availableCommands) {
                ListenerDefaults.onAvailableCommandsChanged(this, availableCommands);
            }

            @Override
            public void onTimelineChanged(MediaTimeline timeline, int reason) {
                // Runs when the timeline is known, which is when the duration first becomes
                // available for display and analytics.
                String timeText = timeFormat.format(player.getDuration());
                binding.tvDuration.setText(timeText);
                Analytics2.setVideoDuration(timeText);
            }

            @Override
            public void onMediaItemTransition(PlayerMediaItem mediaItem, int reason) {
                ListenerDefaults.onMediaItemTransition(this, mediaItem, reason);
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelections trackSelections) {
                ListenerDefaults.onTracksChanged(this, trackGroups, trackSelections);
            }

            @Override
            public void onStaticMetadataChanged(List metadataList) {
                ListenerDefaults.onStaticMetadataChanged(this, metadataList);
            }

            @Override
            public void onMediaMetadataChanged(MediaInfo metadata) {
                ListenerDefaults.onMediaMetadataChanged(this, metadata);
            }

            @Override
            public void onPlayerErrorChanged(PlayerError error) {
                ListenerDefaults.onPlayerErrorChanged(this, error);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                ListenerDefaults.onIsLoadingChanged(this, isLoading);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                StringDecoder.decode(-7353466569979L);
                StringDecoder.decode(-7447955850491L);
                // The only place the updater is started or stopped during playback, keeping the
                // icon, the progress ticks and the playing state in step.
                binding.ivPlay.setImageResource(isPlaying ? R.drawable.ic_pause_32 : R.drawable.ic_play_32);
                if (isPlaying) {
                    handler.post(progressUpdater);
                } else {
                    handler.removeCallbacks(progressUpdater);
                }
            }

            @Override
            public void onEvents(PlayerApi eventPlayer, PlayerApi.Events events) {
                ListenerDefaults.onEvents(this, eventPlayer, events);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackSettings playbackParameters) {
                ListenerDefaults.onPlaybackParametersChanged(this, playbackParameters);
            }

            @Override
            public void onPositionDiscontinuity(PlayerApi.PositionInfo oldPosition, PlayerApi.PositionInfo newPosition, int reason) {
                ListenerDefaults.onPositionDiscontinuity(this, oldPosition, newPosition, reason);
            }

            @Override
            public void onPlayerError(PlayerError error) {
                StringDecoder.decode(-6563192587515L);
                StringDecoder.decode(-6657681868027L);
                // The error is logged together with the input path before anything is shown.
                Analytics2.trackPlayError(error, inputPath, StringDecoder.decode(-6717811410171L));
                // Skips the dialog when the activity is already closing, since a dialog cannot be
                // attached to a finishing window. The dialog is not cancelable, so its single
                // button, which finishes the activity, is the only way out.
                if (!VideoCompressActivity.this.isFinishing()) {
                    new androidx.appcompat.app.AlertDialog.Builder(VideoCompressActivity.this)
                            .setCancelable(false)
                            .setTitle(StringDecoder.decode(-6756466115835L))
                            .setMessage(StringDecoder.decode(-6812300690683L))
                            .setPositiveButton(StringDecoder.decode(-7138718205179L), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .create()
                            .show();
                }

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                ListenerDefaults.onLoadingChanged(this, isLoading);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                ListenerDefaults.onPlayerStateChanged(this, playWhenReady, playbackState);

            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                ListenerDefaults.onPositionDiscontinuity(this, reason);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                ListenerDefaults.onRepeatModeChanged(this, repeatMode);
            }

            @Override
            public void onSeekProcessed() {
                ListenerDefaults.onSeekProcessed(this);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                ListenerDefaults.onShuffleModeEnabledChanged(this, shuffleModeEnabled);
            }
        });
        binding.btnCompress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen label is read back from the text view rather than from an index, then
                // rewritten by a string replace into the form the command expects.
                CharSequence scaleText = binding.tvScale.getText();
                if (scaleText != null) {
                    String sText = scaleText.toString().replace(StringDecoder.decode(-7538150163707L), StringDecoder.decode(-7546740098299L));
                    // On Android Q the content URI is first copied into cachePath on a background
                    // task, and compression starts in onPostExecute only after the copy has
                    // finished, because the command reads cachePath on that version.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        new BackgroundTask<Void, Void, Void>() {

                            @Override
                            protected Void doInBackground(Void... voids) {
                                UriFiles.copy(VideoCompressActivity.this, Uri.parse(inputPath), cachePath);
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void unused) {
                                startCompression(sText);
                            }
                        }.execute();
                    } else {
                        startCompression(sText);
                    }
                }
            }
        });
        binding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    // At the end of the media play alone would not restart, so the position is
                    // reset to the start first.
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        player.seekTo(0);
                        player.play();
                    } else {
                        player.play();
                    }
                }
            }
        });

        // Reads the size extra directly, defaulting to 0, instead of the fileSize field.
        binding.tvOriginalSize.setText(Formatter.formatFileSize(VideoCompressActivity.this, getIntent().getLongExtra(StringDecoder.decode(-7778668332283L), 0)));

        binding.tvScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scaleDialog != null && !scaleDialog.isShowing()) {
                    scaleDialog.show();
                }
            }
        });

        // Ads are loaded and preloaded only for users who are not premium.
        if (!UserStatus.isPremium()) {
            AdManager.getInstance().loadAd(this, StringDecoder.decode(-7808733103355L), null);
            AdManager.getInstance().preloadAd(StringDecoder.decode(-7873157612795L), this.getApplicationContext());
        }
        // Exposes the compress button to the base class through its inherited actionButton field.
        actionButton = binding.btnCompress;
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; progress set by the updater also triggers this
                // callback and would otherwise seek the player back onto itself each tick.
                if (fromUser) {
                    // Inverse of the updater mapping: progress 250 on a bar of 1000 for a 120000
                    // ms video seeks to 30000 ms. The 1f forces float math so the ratio is not cut
                    // to zero.
                    int duration = (int) (player.getDuration() * progress * 1f / binding.seekBar.getMax());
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
    }

    /**
     * Pauses playback and disables the compress button so the task cannot be started twice, shows
     * the progress dialog, then builds the command and runs it as an EditTask.
     */
    private void startCompression(String sText) {
        binding.playerView.getPlayer().pause();
        binding.btnCompress.setEnabled(false);
        progressFragment = ProgressFragment.show(this, R.string.dialog_title_compress, VideoCompressActivity.this);
        outputPath = getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode(-7937582122235L);
        File file = new File(outputPath);
        // Removes any earlier output at the private path before the run starts.
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        CommandBuilder builder = new CommandBuilder();
        builder.append(StringDecoder.decode(-7971941860603L));
        // Must match the copy made before this call: on Q the command reads cachePath, elsewhere
        // it reads the original path.
        builder.append(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ? cachePath : inputPath);
        builder.append(StringDecoder.decode(-7984826762491L));
        // Landscape and portrait frames use different fragments around the chosen value, so the
        // requested size is applied to the matching side. A square frame takes the portrait
        // branch.
        if (videoWidth > videoHeight) {
            builder.append(StringDecoder.decode(-8002006631675L) + sText);
        } else {
            builder.append(StringDecoder.decode(-8044956304635L) + sText + StringDecoder.decode(-8075021075707L));
        }
        builder.append(StringDecoder.decode(-8092200944891L));
        builder.append(StringDecoder.decode(-8126560683259L));
        // From Q onward the output goes to publicOutputPath, otherwise to the private outputPath;
        // the EditTask below receives the same choice plus outputPath.
        builder.append(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? publicOutputPath : outputPath);
        String[] command = builder.build(false);
        currentTask = new EditTask(StringDecoder.decode(-8169510356219L), getIntent().getStringExtra(StringDecoder.decode(-8246819767547L)), inputPath, cachePath, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? publicOutputPath : outputPath, outputPath, command);
        runTask(currentTask);
        Analytics2.logEvent(StringDecoder.decode(-8285474473211L));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player holds codec and surface resources, so it is released here; the activity must
        // not use it after this.
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.playerView.onPause();
        // Playing state is recorded before pausing, because after pause isPlaying would always
        // read false. The updater is removed here as well as in onIsPlayingChanged.
        resumePlayback = player.isPlaying();
        player.pause();
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.playerView.onResume();
        // Playback restarts only when it was running at pause time, and the flag is cleared so a
        // later resume does not restart it again.
        if (resumePlayback) {
            resumePlayback = false;
            player.play();
        }
    }

    /**
     * Opens this screen for a video, passing its path, size in bytes and name as intent extras;
     * onCreate falls back to measuring the file when the size is zero or negative.
     */
    public static void start(Context context, String videoPath, long fileSize, String name) {
        Intent starter = new Intent(context, VideoCompressActivity.class);
        starter.putExtra(StringDecoder.decode(-7551035065595L), videoPath);
        starter.putExtra(StringDecoder.decode(-7572509902075L), fileSize);
        starter.putExtra(StringDecoder.decode(-7602574673147L), name);
        context.startActivity(starter);
    }
}
