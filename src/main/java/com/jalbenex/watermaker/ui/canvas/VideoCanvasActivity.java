/*
 * Shows a picked video in a player whose frame the user reshapes by choosing an aspect ratio, then
 * exports the video centred on a black canvas of that shape. The player's size listener records
 * the source dimensions. The ratio adapter resizes the player view, and the export step turns the
 * view-to-surface scale into a canvas size and padding for a filter command passed to the
 * inherited startExport. On Android 10 the source is a content URI, so it is first copied to
 * scopedVideoPath on a background task. A progress dialog covers the export, and analytics calls
 * record playback details and each export.
 */
package com.jalbenex.watermaker.ui.canvas;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.anythink.nativead.api.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.analytics.Analytics;
import com.jalbenex.watermaker.ui.BaseActivity;
import com.jalbenex.watermaker.ui.crop.CropRatioAdapter;
import com.jalbenex.watermaker.ui.fragment.ProgressFragment;
import com.jalbenex.watermaker.ui.widget.LinearLayoutManagerFixBug;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ActivityVideoCanvasBinding;
import unnamed.AdLoadListener;
import unnamed.AdManager;
import unnamed.AdInitializer;
import unnamed.AdGate;
import unnamed.AspectRatio;
import unnamed.Analytics2;
import unnamed.BackgroundTask;
import unnamed.CommandBuilder;
import unnamed.ExportParams;
import unnamed.MediaItem;
import unnamed.MediaSaver;
import unnamed.PlaybackException;
import unnamed.Player;
import unnamed.RenderersFactory;
import unnamed.Timeline;
import unnamed.VideoPlayer;
import unnamed.VideoSizeListener;

import video.watermaker.remover.logo.videowatermark.R;

public class VideoCanvasActivity extends BaseActivity implements CropRatioAdapter.CropRatioListener {

    /**
     * Formats millisecond counts as HH:mm:ss.SSS for the -ss and -to arguments; for example, a
     * duration of 65432 ms becomes 00:01:05.432.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    {
        // Times are formatted as offsets from the epoch, so no zone offset may be applied
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    // The video-picker key that opens this screen.
    public static final int REQUEST_ID = 6;

    private ActivityVideoCanvasBinding binding;
    private VideoPlayer player;
    private AspectRatio aspectRatio;
    /**
     * Source frame size as last reported by the player's size listener; it stays 0 until the first
     * report and is read by exportCanvasVideo to size the canvas.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * The "fileName" extra set here is read back when the export parameters are built.
     */
    public static void start(Context context, String videoPath, String fileName) {
        Intent starter = new Intent(context, VideoCanvasActivity.class);
        starter.putExtra("path", videoPath);
        starter.putExtra("fileName", fileName);
        context.startActivity(starter);
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the activity state has been saved,
     * where a plain dismiss would throw.
     */
    public static void dismissProgress(VideoCanvasActivity activity) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Skipped while finishing, so no dialog fragment is attached to an activity that is going
     * away.
     */
    private void showProgressDialog() {
        if (!isFinishing()) {
            progressFragment = ProgressFragment.show(this, R.string.dialog_title_background, this);
        }
    }

    /**
     * Builds and starts the canvas export from the current view geometry, so the chosen ratio must
     * already be applied to the player view. Disabling the button keeps a second tap from starting
     * a parallel export.
     */
    private void exportCanvasVideo() {
        binding.playerView.getPlayer().pause();

        binding.exportButton.setEnabled(false);

        // A stale tmp.mp4 from an earlier export is deleted first, so the new output does not
        // collide with it.
        tmpPath = getFilesDir().getAbsolutePath() + File.separator + "tmp.mp4";
        File f = new File(tmpPath);
        if (f.exists()) {
            f.delete();
        }

        int playerViewWidth = binding.playerView.getWidth();
        int playerViewHeight = binding.playerView.getHeight();

        View sv = binding.playerView.getVideoSurfaceView();
        int svWidth = sv.getWidth();
        int svHeight = sv.getHeight();

        // Canvas size in video pixels: the player view scaled by the ratio of video to surface
        int scaledVideoWidth = (int) (playerViewWidth * videoWidth * 1.0F / svWidth);
        int scaledVideoHeight = (int) (playerViewHeight * videoHeight * 1.0F / svHeight);
        // The encoder needs even frame sizes.
        scaledVideoWidth -= scaledVideoWidth % 2;
        scaledVideoHeight -= scaledVideoHeight % 2;

        // Continuing the example, padLeft = (1920-1920)/2 = 0 and padTop = (1918-1080)/2 = 419,
        // which places the frame in the vertical middle.
        int padLeft = (int) ((scaledVideoWidth - videoWidth) / 2.0F);
        int padTop = (int) ((scaledVideoHeight - videoHeight) / 2.0F);

        // Overlay the video centred on a black canvas of the chosen aspect ratio
        CommandBuilder commandBuilder = new CommandBuilder();
        commandBuilder.add("-i");
        // On Android 10 the input is the copy made by the export button's background task, because
        // the original path there is a content URI.
        commandBuilder.add(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ? scopedVideoPath : videoPath);
        commandBuilder.add("-ss");
        commandBuilder.add(timeFormat.format(0));
        commandBuilder.add("-to");
        // The -ss 0 to -to duration range keeps the whole clip, with both times formatted by the
        // UTC timeFormat.
        commandBuilder.add(timeFormat.format(player.getDuration()));
        commandBuilder.add("-filter_complex");
        commandBuilder.add("color=s=" + scaledVideoWidth + "x" + scaledVideoHeight + ":c=black[out1];[0:v]scale=" + videoWidth + ":" + videoHeight + "[out0];[out1][out0]overlay=x=" + padLeft + ":y=" + padTop + ",setsar=1:1");
        commandBuilder.add("-preset");
        commandBuilder.add("superfast");
        // The output goes to scopedOutputPath from Android 10 upward, but to tmpPath below it.
        commandBuilder.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? scopedOutputPath : tmpPath);

        // The same output choice as the command is repeated here, so ExportParams and the command
        // agree on where the file lands.
        exportParams = new ExportParams("Changing background", getIntent().getStringExtra("fileName"), videoPath, scopedVideoPath,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? scopedOutputPath : tmpPath, tmpPath, commandBuilder.build(false));
        startExport(exportParams);

        // The same "Background" function event goes to three analytics sinks.
        Analytics2.logEvent("Background");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("param", "Background");
        Analytics.trackEvent("Function", hashMap);
        Bundle bundle = new Bundle();
        bundle.putString("param","Background");
        FirebaseAnalytics.getInstance(this).logEvent("Function",bundle);
    }

    @Override
    public void onAspectRatioChanged(AspectRatio what) {
        aspectRatio = what;
        binding.playerView.setAspectRatio(aspectRatio.getRatio());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_canvas);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        binding.toolbar.getNavigationIcon().setColorFilter(Color.parseColor("#454545"), PorterDuff.Mode.SRC_IN);

        binding.playerView.requestFocus();

        RenderersFactory renderersFactory = new RenderersFactory(this);

        player = new VideoPlayer.Builder(this).setRenderersFactory(renderersFactory).build();
        player.setPlayWhenReady(true);
        player.setRepeatMode(0);
        // Each size report overwrites videoWidth and videoHeight, so an export uses the latest
        // decoded dimensions.
        player.addVideoSizeListener(new VideoSizeListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                videoWidth = width;
                videoHeight = height;
                Analytics2.setVideoWidth(width);
                Analytics2.setVideoHeight(height);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
            }
        });
        binding.playerView.setPlayer(player);
        binding.playerView.setUseController(false);

        // Android 10 passes a content URI instead of a file path
        Uri uri;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            uri = Uri.parse(videoPath);
        } else {
            uri = Uri.fromFile(new File(videoPath));
        }

        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();

        player.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                // Runs on each timeline change, so the logged duration is refreshed once the
                // media's length is known.
                Analytics2.setVideoDuration(durationFormat.format(player.getDuration()));
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // While playing, the pause icon is shown at once by the setVisibility call below
                // and hidden 320 ms later; when playback stops, the play icon stays visible.
                if (isPlaying) {
                    binding.playButton.setImageResource(R.drawable.ic_pause_32);

                    binding.playButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.playButton.setVisibility(View.INVISIBLE);
                        }
                    }, 320);
                } else {
                    binding.playButton.setImageResource(R.drawable.ic_play_32);
                }
                binding.playButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlayerError(PlaybackException error) {

                Analytics2.trackPlayError(error, videoPath, "canvas");

                if (!isFinishing()) {
                    new AlertDialog.Builder(VideoCanvasActivity.this)
                            .setCancelable(false)
                            .setTitle("Oops, Error!")
                            .setMessage("sorry, cannot play this video, it may be a damaged file, please try others.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .create()
                            .show();
                }
            }
        });

        binding.exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 10 the content URI is copied off the main thread. The progress dialog
                // opens before the copy, and the export starts in onPostExecute on the main thread
                // only after the copy returns.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    // Copy the source video to a readable path before exporting
                    new BackgroundTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            MediaSaver.saveVideo(VideoCanvasActivity.this, Uri.parse(videoPath), scopedVideoPath);
                            return null;
                        }

                        @Override
                        protected void onPreExecute() {
                            showProgressDialog();
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            exportCanvasVideo();
                        }
                    }.execute();
                } else {
                    // On other versions the export needs no copy, so it starts at once on the main
                    // thread.
                    showProgressDialog();
                    exportCanvasVideo();
                }
            }
        });

        binding.playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the video toggles playback; after the end, a tap restarts from the
                // beginning instead of calling play on a finished item.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    // State 4: playback has ended, so restart from the beginning
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        player.seekTo(0);
                        player.play();
                    } else {
                        player.play();
                    }
                }
            }
        });

        binding.cropRecycler.setLayoutManager(new LinearLayoutManagerFixBug(this, 0, false));
        CropRatioAdapter cropRatioAdapter = new CropRatioAdapter(true);
        cropRatioAdapter.setCropRatioListener(this);
        binding.cropRecycler.setAdapter(cropRatioAdapter);
        // The frame starts square until the user picks a ratio from the list.
        binding.playerView.setAspectRatio(1.0f);

        cachedExportButton = binding.exportButton;

        if (!AdGate.shouldShowAds()) {
            AdInitializer.getInstance().init("YOUR_AD_PLACEMENT_ID", getApplicationContext());
            // The ad container becomes visible only when a native ad loads and stays hidden on a
            // load error.
            AdManager.getInstance().loadNativeAd("YOUR_NATIVE_PLACEMENT_ID", new AdLoadListener() {
                @Override
                public void onAdLoadError() {
                    binding.adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(NativeAd ad) {
                    binding.adContainer.setVisibility(View.VISIBLE);
                    binding.adContainer.bindNativeAd(ad);
                }
            });
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released here because it was built in onCreate and holds decoder resources
        // until released.
        player.release();
        // Frees the native ad requested in onCreate under the same placement key.
        AdManager.getInstance().destroyAd("YOUR_NATIVE_PLACEMENT_ID");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the activity's pause and resume on to the player view, so the view's own
        // lifecycle handling follows the screen.
        binding.playerView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.playerView.onResume();
    }
}
