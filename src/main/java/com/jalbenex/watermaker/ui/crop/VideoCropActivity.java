/*
 * Plays a chosen video under a crop box that the user sizes and locks to an aspect ratio, then
 * exports the boxed area as a new video. The player's size callback stores the video's pixel size,
 * which cropVideo later needs to turn the box from on-screen coordinates into video pixels and to
 * clamp it to the frame. The crop button builds an argument list with the input path, a crop
 * filter and the output path, and hands it to startExport. On Android 10 the source is first
 * copied in the background to scopedInputPath, and only after that copy does cropVideo run. A
 * handler-driven runnable refreshes the time text and seek bar only while playback is running.
 */
package com.jalbenex.watermaker.ui.crop;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.anythink.nativead.api.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.analytics.Analytics;
import com.jalbenex.watermaker.ui.BaseActivity;
import com.jalbenex.watermaker.ui.fragment.ProgressFragment;
import com.jalbenex.watermaker.ui.widget.LinearLayoutManagerFixBug;
import com.jalbenex.watermaker.ui.widget.overlay.OverlayView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import unnamed.MediaItem;
import unnamed.AdManager;
import unnamed.AdLoadListener;
import unnamed.AspectRatio;
import unnamed.Timeline;
import unnamed.AdInitializer;
import unnamed.PlaybackException;
import unnamed.AdGate;
import unnamed.ActivityCropBinding;
import unnamed.BackgroundTask;
import unnamed.ExportParams;
import unnamed.MediaSaver;
import unnamed.Analytics2;
import unnamed.RenderersFactory;
import unnamed.CommandBuilder;
import unnamed.Player;
import unnamed.VideoPlayer;
import unnamed.VideoSizeListener;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * Receives aspect-ratio picks from the ratio list adapter, which onCreate registers as its
 * listener.
 */
public class VideoCropActivity extends BaseActivity implements CropRatioAdapter.CropRatioListener {
    public VideoPlayer videoPlayer;
    /**
     * Pixel size of the decoded video, set by onVideoSizeChanged and zero until the first report;
     * cropVideo scales and clamps against these.
     */
    private int videoWidth, videoHeight;
    private OverlayView cropOverlay;
    public ActivityCropBinding binding;
    public SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    public ProgressUpdater progressUpdater;
    private AspectRatio aspectRatio;

    /**
     * According to the ui zoom the cutting coordinates are converted to the video zoom cutting coordinates
     */
    private void cropVideo() {
        // Both rectangles are in overlay view coordinates; the bound rect is the on-screen area
        // the video occupies.
        RectF srcRect = cropOverlay.getCropRect();
        RectF boundRect = cropOverlay.getOverlayBoundRect();

        Matrix matrix = new Matrix();
        // One factor from shown width to real width is used for both axes. For a 1920-pixel-wide
        // video shown 960 wide, scale is 2, so a box (100,50,500,350) maps to (200,100,1000,700).
        float scale = (1.f * videoWidth / boundRect.width());
        matrix.postScale(scale, scale);

        RectF destRect = new RectF(srcRect);
        matrix.mapRect(destRect);

        Rect crop = new Rect();
        // Rounds each edge to whole pixels, because the crop filter takes integers.
        destRect.round(crop);

        // If either edge touches zero, both top and left move in by one while right and bottom
        // stay, so the width and height each shrink by one pixel.
        if (crop.top == 0 || crop.left == 0) {
            crop.top += 1;
            crop.left += 1;
        }

        // The ratio is taken before any clamping, so a clamped side keeps the box's shape. With
        // width 900 and height 600 the ratio is 1.5. If right is 1300 in a 1280-wide video, right
        // becomes 1279, the width becomes 879 when left is 400, and bottom becomes top + 586.
        float videoAspectRatio = (1.f * crop.width()) / crop.height();
        if (crop.right >= videoWidth) {
            crop.right = videoWidth - 1;
            crop.bottom = crop.top + (int) ((crop.width() / videoAspectRatio));
        }
        // Uses the ratio from before the first clamp, so a box that spills over both edges is
        // clamped on both.
        if (crop.bottom >= videoHeight) {
            crop.bottom = videoHeight - 1;
            crop.right = crop.left + (int) ((crop.height() * videoAspectRatio));
        }

        // Pausing and disabling the button keeps a second export from starting while this one
        // runs.
        binding.playerView.getPlayer().pause();
        binding.cropButton.setEnabled(false);

        // The same file name is used every time, so any earlier result is deleted before the new
        // export writes there.
        outputPath = getFilesDir().getAbsolutePath() + File.separator + "tmp.mp4";
        File file = new File(outputPath);
        if (file.exists()) {
            file.delete();
        }

        CommandBuilder builder = new CommandBuilder();
        builder.add("-i");
        // Only Android 10 reads the copy made by the crop button's background task. The output
        // below uses scopedOutputPath on Android 10 and later.
        builder.add(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ? scopedInputPath : inputPath);
        builder.add("-vf");
        // Crop filter arguments are width:height:x:y, taken from the clamped rectangle.
        String cropCommand = "crop=" + crop.width() + ":" + crop.height() + ":" + crop.left + ":" + crop.top;
        builder.add(cropCommand + "");
        builder.add("-preset");
        builder.add("superfast");
        builder.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? scopedOutputPath : outputPath);
        // The export carries both the path the command writes to and the plain outputPath, plus
        // the finished argument list.
        exportTask = new ExportParams("Cropping video",
                getIntent().getStringExtra("fileName"),
                inputPath, scopedInputPath, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? scopedOutputPath : outputPath, outputPath, builder.build(false));
        startExport(exportTask);

        // The same "Crop" function event is reported to three analytics services.
        Analytics2.trackFunction("Crop");
        Map<String, String> params = new HashMap<>();
        params.put("param", "Crop");
        Analytics.trackEvent("Function", params);

        Bundle bundle = new Bundle();
        bundle.putString("param", "Crop");
        FirebaseAnalytics.getInstance(this).logEvent("Function", bundle);
    }

    /**
     * The fileName extra is read again in cropVideo as the export's display name.
     */
    public static void launch(Context context, String path, String fileName) {
        Intent intent = new Intent(context, VideoCropActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fileName", fileName);
        context.startActivity(intent);
    }

    /**
     * Skipped while the activity is finishing, so no dialog is attached to a closing window.
     */
    private void showProgressDialog() {
        if (!isFinishing()) {
            progressDialog = ProgressFragment.show(this, R.string.dialog_title_crop, this);
        }
    }

    @Override
    public void onAspectRatioChanged(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        cropOverlay.setAspectRatio(aspectRatio);
    }

    /**
     * Told by the overlay when its box changes: cropping needs a box with an area.
     */
    public void onCropRectChanged() {
        binding.cropButton.setEnabled(!cropOverlay.getCropRect().isEmpty());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Durations are formatted as times of day, so no zone offset may be added
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_crop);
        setToolbar(binding.toolbar);

        ActionBar actionBar = actionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Tints the toolbar's back arrow a dark grey.
        binding.toolbar.getNavigationIcon().setColorFilter(Color.parseColor("#454545"), PorterDuff.Mode.SRC_IN);
        binding.playerView.requestFocus();

        videoPlayer = new VideoPlayer.Builder(this)
                .setRenderersFactory(new RenderersFactory(this))
                .build();
        // Playback starts by itself as soon as prepare finishes.
        videoPlayer.setPlayWhenReady(true);
        videoPlayer.setRepeatMode(0);
        videoPlayer.addVideoListener(new VideoSizeListener() {
            @Override
            public void onSurfaceSizeChanged(int w, int h) {

            }

            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // Written on each size report, so cropVideo always uses the latest decoded size.
                VideoCropActivity.this.videoWidth = videoWidth;
                VideoCropActivity.this.videoHeight = videoHeight;
                Analytics2.setVideoWidth(videoWidth);
                Analytics2.setVideoHeight(videoHeight);
                new StringBuilder().append("VideoWidth: ").append(VideoCropActivity.this.videoWidth)
                        .append(" ,VideoHeight:").append(VideoCropActivity.this.videoHeight);
            }
        });

        binding.playerView.setPlayer(videoPlayer);
        binding.playerView.setUseController(false);
        // The overlay is part of the player view's layout, drawn over the video.
        cropOverlay =  binding.playerView.findViewById(R.id.OverlayView);

        progressUpdater = new ProgressUpdater();

        // On Android 10 inputPath holds a URI string; on other versions it is a plain file path.
        Uri videoUri = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ? Uri.parse(inputPath) : Uri.fromFile(new File(inputPath));
        videoPlayer.setMediaItem(MediaItem.fromUri(videoUri));
        videoPlayer.prepare();
        videoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                // The dialog cannot be dismissed by tapping outside it; its only button closes the
                // activity.
                Analytics2.trackPlayError(error, inputPath, "crop");

                if (!isFinishing()) {
                    new AlertDialog.Builder(VideoCropActivity.this)
                            .setCancelable(false)
                            .setTitle("Oops, Error!")
                            .setMessage("sorry, cannot play this video, it may be a damaged file, please try others.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            })
                            .create().show();
                }
            }
            
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // 4: playback has ended
                if (playbackState == 4) {
                    // At the end of playback the updater has stopped, so the full duration and a
                    // full seek bar are set here directly.
                    binding.currentTimeText.setText(timeFormat.format(videoPlayer.getDuration()));
                    binding.seekBar.setProgress(binding.seekBar.getMax());
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                // Refreshed whenever the timeline changes, since the duration becomes known only
                // after the media has loaded.
                String duration = timeFormat.format(videoPlayer.getDuration());
                binding.durationText.setText(duration);
                Analytics2.setVideoDuration(duration);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // The progress runnable follows the playing state, so it runs only while the video
                // is actually moving.
                binding.playButton.setImageResource(isPlaying  ? R.drawable.ic_pause_32 : R.drawable.ic_play_32);
                if(isPlaying) {
                    handler.post(progressUpdater);
                } else {
                    handler.removeCallbacks(progressUpdater);
                }
            }
        });

        binding.cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background task shows the dialog before the copy, and cropVideo runs on the
                // main thread once the copy is done. Other versions crop at once.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    // On Android 10 the source is first copied to a file path that the cropper can read
                    new BackgroundTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            MediaSaver.copyUriToFile(VideoCropActivity.this, Uri.parse(inputPath), scopedInputPath);
                            return null;
                        }

                        @Override
                        protected void onPreExecute() {
                            showProgressDialog();
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            cropVideo();
                        }
                    }.execute();
                } else {
                    showProgressDialog();
                    cropVideo();
                }
            }
        });
        binding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                } else {
                    // After the video has ended, play alone would not restart it, so the button
                    // first seeks back to the start.
                    if (videoPlayer.getPlaybackState() == Player.STATE_ENDED) {
                        videoPlayer.seekTo(0);
                        videoPlayer.play();
                    } else {
                        videoPlayer.play();
                    }
                }
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; progress set by the updater also fires this callback and
                // must not seek.
                if(fromUser) {
                    // Maps bar progress to milliseconds: with a 60000 ms video, max 100 and
                    // progress 25, it seeks to 15000.
                    int duration = (int) (videoPlayer.getDuration() * progress * 1.f / binding.seekBar.getMax());
                    videoPlayer.seekTo(duration);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManagerFixBug(this, 0, false));
        CropRatioAdapter adapter = new CropRatioAdapter(false);
        adapter.setListener(this);
        // The adapter reports picks back through onAspectRatioChanged.
        binding.recyclerView.setAdapter(adapter);

        // Ads load only for users who are not ad-free. The container is shown when an ad arrives
        // and hidden on error or when ads are off.
        if (!AdGate.isAdFree()) {
            AdInitializer.getInstance().init("YOUR_AD_PLACEMENT_ID", getApplicationContext());
            AdManager.getInstance().loadNativeAd("YOUR_NATIVE_PLACEMENT_ID", new AdLoadListener() {
                @Override
                public void onAdLoaded(NativeAd nativeAd) {
                    binding.adContainer.setVisibility(View.VISIBLE);
                    binding.adContainer.bindNativeAd(nativeAd);
                }

                @Override
                public void onAdLoadError() {
                    binding.adContainer.setVisibility(View.GONE);
                }
            });
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }

        cropButton = binding.cropButton;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player, then drops every pending handler message so the updater cannot
        // touch the released player.
        videoPlayer.release();
        handler.removeCallbacksAndMessages(null);

        AdManager.getInstance().destroyNativeAd("YOUR_NATIVE_PLACEMENT_ID");
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.playerView.onPause();
        // Progress updates stop while paused. They start again on resume if the player is still
        // playing, or when playback next reports that it is playing.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.playerView.onResume();
        if (videoPlayer.isPlaying()) {
            // Removing before posting keeps two update chains from running at once.
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        }
    }

    /**
     * Runs on the handler and reposts itself every 300 ms until it is removed on pause, stop or
     * destroy.
     */
    private class ProgressUpdater implements Runnable {
        @Override
        public void run() {
            binding.currentTimeText.setText(timeFormat.format(videoPlayer.getCurrentPosition()));
            // Position as a share of the bar's max: at 30000 ms of 120000 with max 1000, progress
            // is 250.
            binding.seekBar.setProgress((int) (videoPlayer.getCurrentPosition() * binding.seekBar.getMax() / videoPlayer.getDuration()));
            handler.postDelayed(progressUpdater, 300);
        }
    }
}
