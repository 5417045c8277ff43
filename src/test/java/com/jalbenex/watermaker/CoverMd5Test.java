/*
 * Tests two screens that take a video path: the MD5 screen, which writes a copy with a different
 * hash, and the cover screen, which adds a cover picture to the video. open installs the media
 * store and starts the screen with a path extra. Results are judged on the files themselves,
 * hashed here or probed with ffprobe through AppHost.run. The fixed small screen set in @Config
 * gives the timeline strip a real width for the drag test. Each successful cover run goes through
 * assertStartedWithCover, which waits for the screen to finish and probes the file the result
 * screen receives.
 */
package com.jalbenex.watermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbenex.watermaker.ui.EditFinishActivity;
import com.jalbenex.watermaker.ui.VideoCoverActivity;
import com.jalbenex.watermaker.ui.VideoMD5Activity;
import com.jalbenex.watermaker.ui.VideoSelectActivity;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import video.watermaker.remover.logo.videowatermark.R;

/** The MD5 screen (a copy whose hash differs) and the cover screen (a frame or a picked image as the cover). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp-xhdpi")
public class CoverMd5Test {
    /**
     * Hex MD5 of the whole file, two lowercase digits per byte, to compare with the text the
     * screen shows.
     */
    private static String md5(File file) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Starts the screen with the absolute path as its path extra and idles 100 ms. The
     * missing-video test relies on the screen finishing during this setup.
     */
    private static <T extends Activity> T open(Class<T> screen, File video) {
        AppHost.installMediaStore();
        Intent intent = new Intent(AppHost.app(), screen);
        intent.putExtra("path", video.getAbsolutePath());
        T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        AppHost.idle(100);
        return activity;
    }

    @Test
    public void md5ScreenShowsTheOldAndTheNewHashOfItsCopy() throws Exception {
        File video = AppHost.makeVideo("Movies", "in.mp4", 1, 320, 240);
        VideoMD5Activity screen = open(VideoMD5Activity.class, video);
        // The latest dialog is the wait dialog shown while copying; it hides when the copy is
        // done.
        Dialog wait = ShadowDialog.getLatestDialog();
        AppHost.waitFor("the copy", 10000, () -> !wait.isShowing());
        // The copy is written as tmp.mp4 in the app's files directory.
        File copy = new File(screen.getFilesDir(), "tmp.mp4");
        assertEquals(md5(video), text(screen, R.id.tvSourcePath));
        assertEquals(md5(copy), text(screen, R.id.tvTargetPath));
        assertNotEquals(text(screen, R.id.tvSourcePath), text(screen, R.id.tvTargetPath));
        // The old hash is struck through; the copy is the video and one byte more.
        assertTrue((((TextView) screen.findViewById(R.id.tvSourcePath)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(video.length() + 1, copy.length());

        // "Copy" makes it again; "Next" plays the copy on the result screen.
        screen.findViewById(R.id.btnCopy).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // A second copy shows a new wait dialog, not the old one again.
        assertNotEquals(wait, again);
        AppHost.waitFor("the second copy", 10000, () -> !again.isShowing());
        // The shown hash is that of the rewritten tmp.mp4.
        assertEquals(md5(copy), text(screen, R.id.tvTargetPath));
        screen.findViewById(R.id.btnNext).performClick();
        assertTrue(screen.isFinishing());
        // The result screen plays the copy, not the source.
        assertEquals(copy.getPath(), AppHost.follow(EditFinishActivity.class).getIntent().getStringExtra("path"));
    }

    @Test
    public void coverScreenAttachesTheFrameScrubbedTo() {
        File video = AppHost.makeVideo("Movies", "in.mp4", 2, 320, 240);
        VideoCoverActivity screen = open(VideoCoverActivity.class, video);
        // The two-second clip's length as the screen shows it.
        assertEquals("00:02", text(screen, R.id.durationText));

        // Dragging the strip to the left moves the time under the cursor on, to one second.
        View strip = screen.findViewById(R.id.timelineView);
        // All events share one time, so the strip sees one continuous gesture that starts at its
        // centre.
        long t = SystemClock.uptimeMillis();
        float x = strip.getWidth() / 2f;
        float y = strip.getHeight() / 2f;
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each step moves 2 px left. The guard fails the test once x passes ten widths to the
        // left, so a strip that never reaches 00:01 can't loop forever.
        while (!"00:01".equals(text(screen, R.id.currentTimeText))) {
            assertTrue("the strip ends before one second", x > -strip.getWidth() * 10);
            x -= 2;
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));

        // Start grabs the frame under the cursor as the cover and runs the export.
        screen.findViewById(R.id.startButton).performClick();
        assertStartedWithCover(screen, "320");
    }

    @Test
    public void coverScreenAttachesAPickedImageOnTheVideosFrame() {
        File video = AppHost.makeVideo("Movies", "in.mp4", 1, 320, 240);
        File image = AppHost.makeImage("Pictures", "cover.png");
        VideoCoverActivity screen = open(VideoCoverActivity.class, video);

        screen.findViewById(R.id.selectVideoButton).performClick();
        // The pick is started for a result, so it sits in the shadow's for-result queue.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(VideoSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(3, pick.getIntExtra("video_select_key", 0));
        // Feeds the picker's answer back as if cover.png had been chosen.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", image.getPath()));
        ImageView cover = screen.findViewById(R.id.coverImageView);
        // Polls until the picked image has been loaded into the cover view.
        AppHost.waitFor("the picked cover", 10000, () -> cover.getDrawable() != null);

        screen.findViewById(R.id.startButton).performClick();
        // The picture is centred on a black frame of the video's size.
        assertStartedWithCover(screen, "320");
    }

    @Test
    public void coverScreenStaysAndSaysSoWhenFfmpegFails() {
        File video = AppHost.makeVideo("Movies", "in.mp4", 1, 320, 240);
        VideoCoverActivity screen = open(VideoCoverActivity.class, video);
        // The video is gone by the time the run starts, so ffmpeg can't read it.
        assertTrue(video.delete());
        View start = screen.findViewById(R.id.startButton);
        // Start disables the button during the run; its being enabled again marks the end of the
        // failed run.
        start.performClick();
        AppHost.waitFor("the failure", 10000, start::isEnabled);
        assertEquals(screen.getString(R.string.export_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // No result screen was started for the failure.
        assertNull(AppHost.started(EditFinishActivity.class));

        // With the video back, a second Start grabs a frame again instead of reusing the failed grab's path.
        AppHost.makeVideo("Movies", "in.mp4", 1, 320, 240);
        // With the file restored, a second Start must produce a video with a cover.
        start.performClick();
        assertStartedWithCover(screen, "320");
    }

    @Test
    public void md5AndCoverScreensCloseOnAMissingVideo() {
        File missing = new File(AppHost.app().getExternalCacheDir(), "gone.mp4");
        // Both screens finish during setup when the path names no file.
        assertTrue(open(VideoMD5Activity.class, missing).isFinishing());
        assertTrue(open(VideoCoverActivity.class, missing).isFinishing());
    }

    private static void assertStartedWithCover(VideoCoverActivity screen, String width) {
        // The button stays disabled while the run is in progress.
        assertTrue(!screen.findViewById(R.id.startButton).isEnabled());
        // Allows 20 s, twice the other waits, for the run to finish the screen.
        AppHost.waitFor("the video with its cover", 20000, screen::isFinishing);
        String path = AppHost.follow(EditFinishActivity.class).getIntent().getStringExtra("path");
        assertNotNull(path);
        File out = new File(path);
        // Stream v:1 is the output's second video stream; an attached_pic disposition of 1 marks
        // it as a cover picture.
        assertEquals("1", AppHost.run("ffprobe", "-v", "error", "-select_streams", "v:1", "-show_entries",
                "stream_disposition=attached_pic", "-of", "default=noprint_wrappers=1:nokey=1", path).trim());
        // The cover's width must equal the expected width, passed as text because ffprobe prints
        // text.
        assertEquals(width, AppHost.run("ffprobe", "-v", "error", "-select_streams", "v:1", "-show_entries",
                "stream=width", "-of", "default=noprint_wrappers=1:nokey=1", out.getPath()).trim());
    }
}
