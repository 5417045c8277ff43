/*
 * Plays a video chosen by path and, in the background, writes a copy of it to "tmp.mp4" in the app
 * files directory with one random byte added at the end, then shows the source and copy paths. A
 * PlayerController drives the preview, and a ProgressUpdater reposted on the Handler refreshes the
 * elapsed time while it plays. VideoCopyTask does the copy off the screen's thread, holding the
 * activity only weakly, and fills the two path labels when done. The next button hands the copy's
 * path to EditFinishActivity.
 */
package com.jalbenex.watermaker.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.jalbenex.watermaker.RemoverApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.TimeZone;

import unnamed.ActivityVideoMd5Binding;
import unnamed.BackgroundTask;
import unnamed.DataSourceFactory;
import unnamed.DimenUtils;
import unnamed.FileCopier;
import unnamed.FrameExtractor;
import unnamed.MediaItem;
import unnamed.Player;
import unnamed.PlayerController;
import unnamed.Timeline;

import video.watermaker.remover.logo.videowatermark.R;

public class VideoMD5Activity extends AppCompatActivity {

    private PlayerController player;
    private ActivityVideoMd5Binding binding;
    /**
     * Formats millisecond positions as minutes and seconds, e.g. 75000 ms gives "01:15".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    private FrameExtractor frameExtractor;
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity.
     */
    private Handler handler = new Handler();
    /**
     * Assigned after the player listener is added, but the listener only reads it once playback
     * starts.
     */
    private ProgressUpdater progressRunnable;
    /**
     * On Android Q this holds a content URI string; on other versions it holds a file system path.
     */
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With UTC, a duration is formatted as an elapsed span rather than shifted by the device's
        // time zone offset.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        binding = ActivityVideoMd5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        binding.toolbar.getNavigationIcon().setColorFilter(Color.parseColor("#454545"), PorterDuff.Mode.SRC_IN);

        videoPath = getIntent().getStringExtra("path");
        // Only sets a paint flag; the label's text comes later from VideoCopyTask.
        binding.tvSourcePath.setPaintFlags(binding.tvSourcePath.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // The path matches the destination file written by VideoCopyTask.
                EditFinishActivity.start(VideoMD5Activity.this, RemoverApp.getInstance().getFilesDir().getAbsolutePath() + File.separator + "tmp.mp4");
            }
        });

        binding.playerView.requestFocus();
        player = new PlayerController.PlayerControllerBuilder(this)
                .setDataSourceFactory(new DataSourceFactory(this))
                .build();
        player.setAutoPlay(true);

        player.addListener(new Player.EventListener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                binding.btnPlay.setImageResource(isPlaying ? R.drawable.pause : R.drawable.play);
                // Starts or stops the ProgressUpdater chain so the time label only updates while
                // playing.
                if (isPlaying) {
                    handler.post(progressRunnable);
                } else {
                    handler.removeCallbacks(progressRunnable);
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // 4: playback reached the end
                if (playbackState == 4) {
                    binding.tvCurrentTime.setText(timeFormat.format(player.getDuration()));
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                // Refreshes the duration once the player knows the timeline, replacing the value
                // taken from the FrameExtractor.
                binding.tvDuration.setText(timeFormat.format(player.getDuration()));
            }
        });
        binding.playerView.setPlayer(player);
        binding.playerView.setUseController(false);


        progressRunnable = new ProgressUpdater();
        Uri uri;
        // Must match the branch in doInBackground, which treats the Q value as a URI and others as
        // a path.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            uri = Uri.parse(videoPath);
        } else {
            uri = Uri.fromFile(new File(videoPath));
        }
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        binding.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.play();
                }
            }
        });

        // If the extractor cannot be built, the screen closes before the copy task is started.
        try {
            frameExtractor = new FrameExtractor(getApplicationContext(), videoPath, DimenUtils.dpToPx(this, 42.0F));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        binding.tvDuration.setText(timeFormat.format(frameExtractor.getDuration()));

        binding.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new VideoCopyTask(VideoMD5Activity.this).execute(videoPath);
            }
        });
        // Runs the copy once on open; the copy button can run it again, overwriting "tmp.mp4".
        new VideoCopyTask(this).execute(videoPath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // frameExtractor stays null when its constructor threw, so both releases are guarded.
        if (player != null) {
            player.release();
        }
        if (frameExtractor != null) {
            frameExtractor.release();
        }
    }


    /**
     * Static with a WeakReference, so a running copy does not keep a closed activity in memory.
     */
    static class VideoCopyTask extends BackgroundTask<String, Void, String[]> {
        private WeakReference<VideoMD5Activity> activityRef;

        private AlertDialog progressDialog;

        public VideoCopyTask(VideoMD5Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPostExecute(String[] strings) {
            VideoMD5Activity activity = activityRef.get();
            // After the activity is gone or closing, no dialog dismissal or label update is done.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            progressDialog.dismiss();
            // Null means the copy failed and the partial file was removed; the labels keep their
            // current text.
            if (strings == null) {
                return;
            }
            activity.binding.tvSourcePath.setText(strings[0]);
            activity.binding.tvTargetPath.setText(strings[1]);
        }

        @Override
        protected String[] doInBackground(String... strings) {
            try {
                Context context = RemoverApp.getInstance();
                String videoPath = strings[0];
                // The Q value is a URI, so its content is first copied to "tmp_src.mp4" to get a
                // readable file.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    videoPath = context.getFilesDir().getAbsolutePath() + File.separator + "tmp_src.mp4";
                    FileCopier.copy(context, Uri.parse(strings[0]), videoPath);
                }

                File srcFile = new File(videoPath);
                File dstFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + "tmp.mp4");
                // Both streams close via try-with-resources even when the read or write fails.
                try (InputStream in = new FileInputStream(srcFile); OutputStream out = new FileOutputStream(dstFile)) {
                    byte[] buffer = new byte[4096];
                    int length;
                    while ((length = in.read(buffer)) > 0) {
                        out.write(buffer, 0, length);
                    }
                    // write(int) keeps only the low 8 bits, so the copy is exactly one byte longer
                    // than the source, e.g. 1,000,000 bytes in gives 1,000,001 out.
                    Random random = new Random();
                    out.write(random.nextInt());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Deletes the partial output so no half-written "tmp.mp4" remains.
                    dstFile.delete();
                    return null;
                }
                String sourcePath = FileCopier.getPath(srcFile);
                String targetPath = FileCopier.getPath(dstFile);
                String result[] = new String[]{sourcePath, targetPath};
                return result;
            } catch (Throwable thrown) {
                // Errors from FileCopier or path lookup escape unchanged, unlike stream errors,
                // which return null.
                throw rethrow(thrown);
            }
        }

        @Override
        protected void onPreExecute() {
            VideoMD5Activity activity = activityRef.get();
            // The dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
            progressDialog = new AlertDialog.Builder(activity)
                    .setView(R.layout.dialog_progress)
                    .setCancelable(false)
                    .create();
            progressDialog.show();
            TextView tvDesc = progressDialog.findViewById(R.id.tv_desc);
            tvDesc.setText("稍等一会...");
        }

        // Passes checked exceptions from the helpers on without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.playerView.onPause();
        // Stops the update chain so it does not run while the screen is paused.
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.playerView.onResume();
        if (player != null && player.isPlaying()) {
            // Removing first ensures only one update chain is queued after resuming.
            handler.removeCallbacks(progressRunnable);
            handler.post(progressRunnable);
        }
    }

    private class ProgressUpdater implements Runnable {
        @Override
        public void run() {
            binding.tvCurrentTime.setText(timeFormat.format(player.getCurrentPosition()));
            // Reposts itself every 500 ms; the chain ends only when its callbacks are removed.
            handler.postDelayed(progressRunnable, 500);
        }
    }

}
