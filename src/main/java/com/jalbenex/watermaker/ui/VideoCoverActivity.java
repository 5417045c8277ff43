/*
 * Lets the user pick a cover for a video and writes a copy of the video with that image embedded
 * as its cover picture. The screen plays the video with a scrubbable frame timeline. The start
 * button uses either an image chosen through VideoSelectActivity, which CoverImageLoadTask centres
 * on a black PNG the size of the video, or a frame that ffmpeg grabs at the current playback
 * second. Both routes leave the image in tmp.png in the app's files directory, and a second ffmpeg
 * run muxes it into tmp.mp4. ffmpeg results come back as messages on the handler, which chains the
 * frame grab into the attach step and, on success, closes this screen and opens EditFinishActivity
 * with the output.
 */
package com.jalbenex.watermaker.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.jalbenex.watermaker.ui.timeline.TimelineView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import unnamed.ActivityVideoCoverBinding;
import unnamed.BackgroundTask;
import unnamed.DataSourceFactory;
import unnamed.DimenUtils;
import unnamed.FfmpegCommand;
import unnamed.FfmpegRunner;
import unnamed.FileCopier;
import unnamed.FrameCacheEntry;
import unnamed.FetchFrameListener;
import unnamed.FrameExtractor;
import unnamed.MediaItem;
import unnamed.Player;
import unnamed.PlayerCallbacks;
import unnamed.PlayerController;
import unnamed.ProgressListener;
import unnamed.ScrollListener;
import unnamed.ThumbnailDecoder;
import unnamed.Timeline;

import video.watermaker.remover.logo.videowatermark.R;

public class VideoCoverActivity extends AppCompatActivity {
    private static final int SELECT_COVER_REQUEST_CODE = 1001;

    /**
     * Formats millisecond positions as minutes:seconds; onCreate sets it to UTC so that, for
     * example, 75000 ms prints as "01:15" whatever the device time zone is.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    private ActivityVideoCoverBinding binding;
    private FrameExtractor frameExtractor;
    private ImageView coverImageView;
    private PlayerController player;
    private ProgressUpdater progressUpdater;
    /**
     * On Android 10 this holds a content Uri string; on other versions it holds a file path (see
     * how onCreate builds the player Uri).
     */
    private String videoPath;
    /**
     * The image chosen by the user and written by CoverImageLoadTask; null or empty means the
     * start button grabs the current frame instead.
     */
    private String coverPath;
    /**
     * On Android 10 the video is copied here before each export so that ffmpeg reads a real file
     * rather than the content Uri.
     */
    private String sourceCopyPath;

    /**
     * Filled by the player's onVideoSize callback; CoverImageLoadTask sizes its canvas with these,
     * so a cover can only be composed after the video has reported its size.
     */
    private int videoWidth;

    private int videoHeight;


    private AlertDialog progressDialog;
    private TextView progressText;
    private FfmpegRunner commandRunner;
    /**
     * Set to tmp.mp4 by attachCoverToVideo and handed to EditFinishActivity when MSG_FINISHED
     * arrives.
     */
    private String outputPath;
    /**
     * Message codes handled by the handler below, which is passed to the FfmpegRunner in onCreate.
     */
    private static final int MSG_PROGRESS = 1002;
    private static final int MSG_FINISHED = 1112;
    private static final int MSG_DECODED = 2012;
    private static final int MSG_FAILED = 9012;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_PROGRESS:{
                    int progress = msg.arg1;
                    // The percentage is shown only while the progress dialog is up; for example,
                    // arg1 = 42 shows "42%".
                    if(progressDialog!=null && progressDialog.isShowing()) {
                        if (progressText != null) {
                            progressText.setText(progress+"%");
                        }
                    }
                    break;
                }
                // The frame grab finished and tmp.png now holds the extracted image, so the
                // attach step runs with it.
                case MSG_DECODED:{
                    // Clears the busy flag that extractCoverFrame set, before the second ffmpeg
                    // run starts.
                    commandRunner.setBusy(false);
                    attachCoverToVideo(getFilesDir().getAbsolutePath() + File.separator + "tmp.png");
                    break;
                }
                case MSG_FINISHED:{
                    binding.startButton.setEnabled(true);
                    try {
                        // Any exception from dismissing is only logged, so the finish and hand-off
                        // below still happen.
                        if(progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // This screen is closed, and the result screen opens with the path of the
                    // muxed video.
                    finish();
                    EditFinishActivity.start(VideoCoverActivity.this,outputPath);
                    break;
                }
                // ffmpeg failed: the screen stays, says so, and can start again.
                case MSG_FAILED:{
                    // The busy flag is cleared and the start button re-enabled here as well, so a
                    // failed frame grab or a failed attach both leave the screen ready for another
                    // try.
                    commandRunner.setBusy(false);
                    binding.startButton.setEnabled(true);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(VideoCoverActivity.this, R.string.export_failed, Toast.LENGTH_LONG).show();
                    break;
                }
            }
        }
    };

    private void extractCoverFrame() {
        // This local shadows the coverPath field; it is the same tmp.png that CoverImageLoadTask
        // writes, and any leftover from an earlier run is deleted first.
        String coverPath = getFilesDir().getAbsolutePath() + File.separator + "tmp.png";
        File coverFile = new File(coverPath);
        if(coverFile.exists()){
            coverFile.delete();
        }
        FfmpegCommand command = new FfmpegCommand();
        // Placing -ss before -i makes ffmpeg seek the input before decoding; a position of 12750
        // ms becomes "12".
        command.add("-ss");
        // Only whole seconds are passed, so the sub-second part of the position is dropped.
        command.add(String.valueOf(player.getCurrentPosition() / 1000));
        command.add("-i");
        // On Android 10, ffmpeg reads the copy made by the start button, because videoPath there
        // is a content Uri string.
        command.add(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ? sourceCopyPath : videoPath);
        command.add("-f");
        command.add("image2");
        // Exactly one frame is written as an image2 picture, and -an leaves out audio.
        command.add("-vframes");
        command.add("1");
        command.add("-an");
        command.add(coverPath);
        // The busy flag stays set until MSG_DECODED or MSG_FAILED clears it.
        commandRunner.setBusy(true);
        commandRunner.run(command.build(true));
    }

    private void attachCoverToVideo(String input){
        // Playback is paused and the start button disabled until MSG_FINISHED or MSG_FAILED
        // re-enables it.
        binding.playerView.getPlayer().pause();
        binding.startButton.setEnabled(false);

        // The dialog cannot be cancelled, so the user waits for ffmpeg; tv_progress is looked up
        // only after show(), because the dialog's content view is inflated when it is shown.
        progressDialog = new AlertDialog.Builder(this).setView(R.layout.dialog_progress).setCancelable(false).create();
        progressDialog.show();
        progressText = progressDialog.findViewById(R.id.tv_progress);


        // The output always goes to tmp.mp4, and an older copy is deleted first.
        outputPath = getFilesDir().getAbsolutePath()+ File.separator+"tmp.mp4";
        File outFile = new File(outputPath);
        if(outFile.exists()){
            outFile.delete();
        }
        FfmpegCommand command = new FfmpegCommand();
        command.add("-i");
        command.add(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ? sourceCopyPath : videoPath);
        command.add("-i");
        command.add(input);
        // "-map 0" keeps every stream of the video and "-map 1" adds the image; "-c copy" copies
        // all streams unchanged, without re-encoding.
        command.add("-map");
        command.add("0");
        command.add("-map");
        command.add("1");
        command.add("-c");
        command.add("copy");

        // The output's second video stream, which is the image when the source has one video
        // stream, is instead encoded as PNG and flagged attached_pic so that players show it as
        // the cover.
        command.add("-c:v:1");
        command.add("png");
        command.add("-disposition:v:1");
        command.add("attached_pic");

        command.add(outputPath);
        commandRunner.run(command.build(true));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == SELECT_COVER_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            // The picker returns the chosen image's path in the "path" extra; decoding and
            // composing happen off the main thread in CoverImageLoadTask.
            String path = data.getStringExtra("path");
            CoverImageLoadTask task = new CoverImageLoadTask(this);
            task.execute(path);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // UTC keeps a millisecond count from being shifted by the local time zone when it is
        // formatted.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        binding = ActivityVideoCoverBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        videoPath = getIntent().getStringExtra("path");
        // A fixed file in app storage, overwritten by each Android 10 export.
        sourceCopyPath = getFilesDir().getAbsolutePath() + File.separator + "tmp_src.mp4";
        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so that a second tap cannot start a parallel export while the
                // copy or ffmpeg is running.
                binding.startButton.setEnabled(false);
                if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q){
                    new BackgroundTask<Void,Void,Void>(){

                        @Override
                        protected void onPostExecute(Void result) {
                            // Runs on the main thread after the copy finishes, so ffmpeg never
                            // starts on a partial copy.
                            if(TextUtils.isEmpty(coverPath)) {
                                extractCoverFrame();
                            }else {
                                attachCoverToVideo(coverPath);
                            }
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            FileCopier.copy(VideoCoverActivity.this,Uri.parse(videoPath),sourceCopyPath);
                            return null;
                        }
                    }.execute();
                }else {
                    // Other versions skip the copy because ffmpeg can read videoPath directly.
                    if(TextUtils.isEmpty(coverPath)) {
                        extractCoverFrame();
                    }else {
                        attachCoverToVideo(coverPath);
                    }
                }
            }
        });
        binding.playerView.requestFocus();
        player = new PlayerController.Builder(this)
                .setDataSourceFactory(new DataSourceFactory(this))
                .build();
        player.setPlayWhenReady(true);
        player.setRepeatMode(0);
        player.addEventCallbacks(new PlayerCallbacks() {
            @Override
            public void onVideoSize(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                videoWidth = width;
                videoHeight = height;
            }

            @Override
            public void onSurfaceSize(int width, int height) {

            }
        });
        binding.playerView.setPlayer(player);
        binding.playerView.setUseController(false);
        coverImageView = binding.playerView.findViewById(R.id.coverImageView);
        // A long press clears the chosen cover, so the next export falls back to grabbing the
        // current frame.
        coverImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                coverImageView.setImageBitmap(null);
                coverPath = null;
                return true;
            }
        });
        binding.selectVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoCoverActivity.this, VideoSelectActivity.class);
                intent.putExtra("video_select_key", 3);
                startActivityForResult(intent, SELECT_COVER_REQUEST_CODE);
            }
        });
        progressUpdater = new ProgressUpdater();
        // The same Android 10 split as the ffmpeg input: a content Uri is parsed, and any other
        // value is treated as a file path.
        Uri uri = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ? Uri.parse(videoPath) : Uri.fromFile(new File(videoPath));
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // 4: playback has ended
                if(state == 4){
                    binding.currentTimeText.setText(timeFormat.format(player.getDuration()));
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                binding.playPauseButton.setImageResource(isPlaying? R.drawable.pause : R.drawable.play);
                if (isPlaying) {
                    // ProgressUpdater reposts itself every 300 ms, so it is posted once when
                    // playback starts and removed when it stops.
                    handler.post(progressUpdater);
                    binding.timelineView.setCurrentTimeSmoothly(player.getCurrentPosition());
                }else {
                    binding.timelineView.setCurrentTimeSmoothly(-1);
                    handler.removeCallbacks(progressUpdater);

                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                binding.durationText.setText(timeFormat.format( player.getDuration()));
            }
        });
        binding.playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    // 4: playback has ended, restart from the beginning
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        // After playback has ended, play restarts from 0 rather than doing nothing
                        // at the end.
                        player.seekTo(0);
                        player.play();
                    } else {
                        player.play();
                    }
                }
            }
        });

        try {
            // If the extractor cannot be built, the activity finishes and the rest of setup,
            // including the timeline listeners and the ffmpeg runner, is skipped.
            frameExtractor = new FrameExtractor(getApplicationContext(), videoPath, DimenUtils.dpToPx(this,42));
        }catch (Exception e){
            e.printStackTrace();
            finish();
            return;
        }
        int frameCount = frameExtractor.getFrameCount();
        // The timeline spans 0 to the extractor's duration, with one slot per frame the extractor
        // reports.
        binding.timelineView.setVideoRange(0, frameExtractor.getDuration(), 0, frameCount);

        binding.durationText.setText(timeFormat.format(frameExtractor.getDuration()));
        binding.timelineView.setOnProgressListener(new ProgressListener() {
            @Override
            public void onProgressChanged(long frameIndex, long position, long time, boolean formUser) {
                // Changes that are not from the user are ignored, so moving the timeline in code
                // does not seek the player back.
                if (formUser) {
                    binding.currentTimeText.setText(timeFormat.format(time));
                    player.seekTo(time);
                }
            }

            @Override
            public void onStartTrackingTouch(long frameIndex, long position, long time) {
                binding.currentTimeText.setText(timeFormat.format(time));
                player.seekTo(time);
            }


        });
        binding.timelineView.setOnScrollListener(new ScrollListener() {
            @Override
            public void onScrollStop(long frameIndex, long position, long time) {
                player.seekTo((int) time);
                binding.currentTimeText.setText(timeFormat.format(time));
            }

            @Override
            public void onScroll(long frameIndex, long position, long time, float percent) {
                player.seekTo(time);
                binding.currentTimeText.setText(timeFormat.format(time));

            }
        });

        binding.timelineView.setNotifyFetchFrameListener(new FetchFrameListener() {
            @Override
            public void onFetchFrame(long frameTime) {
                // A time that already has a bitmap is done; a time with no entry gets an empty
                // placeholder so later lookups find it; a time whose entry exists without a bitmap
                // is requested again.
                FrameCacheEntry entry = binding.timelineView.getFrame(frameTime);
                if (entry != null && entry.bitmap != null) {
                    return;
                }
                if (entry == null) {
                    FrameCacheEntry cacheEntry = new FrameCacheEntry();
                    cacheEntry.time = frameTime;
                    binding.timelineView.addFrame(cacheEntry);
                }
                FrameExtractor.FrameCallback<Bitmap> frameCallback = new FrameExtractor.FrameCallback<Bitmap>() {
                    @Override
                    public void onFrame(Bitmap frame) {
                        if (frame != null) {
                            // The entry is looked up again by time when the frame arrives, and the
                            // bitmap is stored there before the timeline is redrawn.
                            binding.timelineView.getFrame(frameTime).bitmap = frame;
                            binding.timelineView.invalidate();
                        }
                    }
                };
                frameExtractor.extractFrame(frameTime, frameCallback, (int) frameTime);
            }

            @Override
            public void onPreFetch(long preFetchTime, long endTime, long step) {
                // Times from preFetchTime to endTime inclusive, in steps of step, are requested;
                // for example 0, 1000 and 500 request 0, 500 and 1000. Times that already have any
                // entry, even a pending one, are skipped.
                for (long prefetchTime = preFetchTime; prefetchTime <= endTime; prefetchTime += step) {
                    if (binding.timelineView.getFrame(prefetchTime) !=null) {
                        continue;
                    }
                    FrameCacheEntry cacheEntry = new FrameCacheEntry();
                    cacheEntry.time = prefetchTime;
                    binding.timelineView.addFrame(cacheEntry);
                    FrameExtractor.FrameCallback<Bitmap> frameCallback = new FrameExtractor.FrameCallback<Bitmap>() {
                        @Override
                        public void onFrame(Bitmap frame) {
                            if(frame != null) {
                                // This callback writes straight into the entry it created, instead
                                // of looking it up again by time.
                                cacheEntry.bitmap = frame;
                                binding.timelineView.invalidate();
                            }
                        }
                    };
                    frameExtractor.prefetchFrame(prefetchTime, frameCallback, (int) prefetchTime);

                }
            }
        });

        // The runner gets this handler, so ffmpeg progress and results arrive in handleMessage on
        // the main thread.
        commandRunner = new FfmpegRunner(handler,"");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(player!=null) {
            player.release();
        }
        if(frameExtractor!=null) {
            frameExtractor.release();
        }
        // The player and the frame extractor are released only when they were created, because
        // onCreate can stop early.
        binding.timelineView.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.playerView.onPause();
        // This stops the 300 ms text updates while the screen is not visible.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.playerView.onResume();
        if (player != null && player.isPlaying()) {
            // Any pending run is removed before posting, so only one update chain runs after a
            // resume.
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        }
    }

    /**
     * Shows the player position every 300 ms by reposting itself; only removeCallbacks stops it.
     */
    private class ProgressUpdater implements Runnable {

        @Override
        public void run() {
            binding.currentTimeText.setText(timeFormat.format(player.getCurrentPosition()));
            handler.postDelayed(progressUpdater,300);
        }
    }

    /**
     * Holds the activity through a WeakReference, so a pending task does not keep a closed screen
     * in memory. It returns the written image path, or "" on any failure.
     */
    static class CoverImageLoadTask extends BackgroundTask<String,Void,String>{

        private WeakReference<VideoCoverActivity> activityRef;

        public CoverImageLoadTask(VideoCoverActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPostExecute(String result) {
            VideoCoverActivity activity = activityRef.get();
            // On failure the result is "": decodeFile then yields no bitmap, which clears the
            // preview, and the empty coverPath makes the start button grab a frame instead.
            if(activity!=null && !activity.isFinishing()) {
                Bitmap bitmap = BitmapFactory.decodeFile(result);
                activity.coverImageView.setImageBitmap(bitmap);
                activity.coverPath = result;
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            VideoCoverActivity activity = activityRef.get();
            if (activity!=null) {
                String path = strings[0];
                Uri uri = null;
                if(path.startsWith("content")){
                    uri = Uri.parse(path);
                }else {
                    uri = Uri.fromFile(new File(path));
                }
                // The decode bound is the shorter video side; a 1920x1080 video asks for at most
                // 1080x1080.
                int size = Math.min(activity.videoWidth, activity.videoHeight);
                ThumbnailDecoder.Result result = ThumbnailDecoder.decode(activity, uri, size,size);
                // One retry is made after requesting garbage collection, in case the first decode
                // failed for lack of memory.
                if (result == null || result.bitmap==null) {
                    System.gc();
                    result = ThumbnailDecoder.decode(activity, uri, size,size);
                }
                if (result == null || result.bitmap == null) {
                    return "";
                }
                Bitmap bitmap = Bitmap.createBitmap(activity.videoWidth, activity.videoHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.BLACK);
                // The decoded image is centred on black; an 800x600 image on a 1920x1080 canvas is
                // drawn at (560, 240).
                canvas.drawBitmap(result.bitmap,(activity.videoWidth - result.bitmap.getWidth())/2.0f,(activity.videoHeight - result.bitmap.getHeight())/2.0f,null);

                String coverPath = activity.getFilesDir().getAbsolutePath() + File.separator + "tmp.png";
                try (FileOutputStream out = new FileOutputStream(coverPath)) {
                    // PNG is lossless, so Android ignores the quality value of 90 for this format.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    return "";
                }
                return coverPath;
            }
            return "";
        }
    }
}
