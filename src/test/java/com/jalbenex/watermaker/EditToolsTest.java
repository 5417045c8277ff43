package com.jalbenex.watermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbenex.watermaker.billing.BillingActivity;
import com.jalbenex.watermaker.ui.FlipActivity;
import com.jalbenex.watermaker.ui.FormatActivity;
import com.jalbenex.watermaker.ui.VideoCutActivity;
import com.jalbenex.watermaker.ui.VideoSelectActivity;
import com.jalbenex.watermaker.ui.VideoSpeedActivity;
import com.jalbenex.watermaker.ui.timeline.TrimView;
import com.jalbenex.watermaker.video.LocalMedia;
import com.warkiz.widget.SeekParams;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickDispatcher;
import unnamed.FlipAnimation;
import unnamed.FlipClickListener;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The cut, speed, flip and format screens, as far as they run without the hidden strings: the picker
 * names its extras with hidden strings, so the cut and format screens are given the plain "path" their
 * base reads; speed, flip and compress stop in onCreate at a hidden nav-icon colour.
 */
@RunWith(RobolectricTestRunner.class)
public class EditToolsTest {

    /** A video under external storage. */
    private static File video(String name, String seconds) {
        File file = new File(AppHost.app().getExternalCacheDir(), name);
        AppHost.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=" + seconds
                + ":size=320x240:rate=25", "-pix_fmt", "yuv420p", file.getAbsolutePath());
        return file;
    }

    private static VideoCutActivity startCut(File clip) {
        Intent intent = new Intent(AppHost.app(), VideoCutActivity.class).putExtra("path", clip.getAbsolutePath());
        VideoCutActivity cut = Robolectric.buildActivity(VideoCutActivity.class, intent).setup().visible().get();
        AppHost.waitFor("the player", 5000, () -> cut.player.getDuration() > 0);
        return cut;
    }

    /** A finger put down at fromX, moved to toX and lifted. */
    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 3f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, y, 0));
        AppHost.idle(10);
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        AppHost.idle(10);
    }

    @Test
    public void cutTrimsWithTheHandlesPlaysInsideTheRangeAndExportsIt() {
        AppHost.installMediaStore();
        AppHost.bindExportService();
        File clip = video("clip.mp4", "4");
        VideoCutActivity cut = startCut(clip);
        long duration = cut.durationMs;
        assertEquals(4000, duration, 50);
        assertEquals(0, cut.startMs);
        assertEquals(duration, cut.endMs);

        TrimView trim = cut.binding.trimView;
        float msPerPx = duration / (trim.getWidth() - 2f * trim.handlePadding);
        // The end handle dragged to the middle of the track ends the range at half the video.
        drag(trim, trim.rightHandle.positionX + trim.rightHandle.width, trim.getWidth() / 2f);
        assertEquals(duration / 2, cut.endMs, msPerPx);
        assertEquals("00:02", cut.binding.endText.getText().toString());
        // The start handle dragged past the end stops 500 ms before it.
        drag(trim, trim.leftHandle.positionX, trim.getWidth() - 10);
        long length = cut.endMs - cut.startMs;
        assertTrue("range " + length, length >= 500 && length <= 500 + msPerPx);
        assertEquals(cut.startMs, trim.getSelectionStartTime());

        // Play starts at the range's start and stops at its end.
        cut.binding.playButton.performClick();
        assertTrue(cut.player.isPlaying());
        assertEquals(cut.startMs, cut.player.getCurrentPosition());
        AppHost.idle(800);
        assertFalse(cut.player.isPlaying());
        assertEquals(cut.endMs, cut.player.getCurrentPosition());

        // Export hands the service a job from the source into the screen's output file. Its ffmpeg
        // arguments are hidden strings, so ffmpeg refuses them: the user is told and the screen closes.
        cut.binding.exportButton.performClick();
        assertFalse(cut.binding.exportButton.isEnabled());
        String[] command = cut.downloadTask.getCommand();
        assertTrue(Arrays.asList(command).contains(clip.getAbsolutePath()));
        assertEquals(cut.outputUri, command[command.length - 1]);
        AppHost.waitFor("the export to end", 10000, cut::isFinishing);
        assertEquals(cut.getString(R.string.export_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cutAsksBeforeDiscardingAChangedRange() {
        AppHost.bindExportService();
        File clip = video("clip.mp4", "2");
        VideoCutActivity untouched = startCut(clip);
        untouched.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(untouched.isFinishing());

        VideoCutActivity cut = startCut(clip);
        // +0.1s moves the active (start) edge.
        cut.binding.forwardButton.performClick();
        assertEquals(100, cut.startMs);
        cut.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle(10);
        assertFalse(cut.isFinishing());
        cut.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(10);
        assertTrue(cut.isFinishing());
    }

    @Test
    public void cutRefusesWhatItCannotCut() {
        AppHost.bindExportService();
        // From the picker: the path travels under a hidden key, so there is no video to read.
        File clip = video("short.mp4", "0.4");
        VideoSelectActivity picker = Robolectric.buildActivity(VideoSelectActivity.class,
                new Intent(AppHost.app(), VideoSelectActivity.class).putExtra("video_select_key", 4)).setup().get();
        LocalMedia media = new LocalMedia();
        media.path = clip.getAbsolutePath();
        media.fileName = clip.getName();
        new ClickDispatcher(2, picker.mediaAdapter, media).onClick(null);
        VideoCutActivity fromPicker = AppHost.follow(VideoCutActivity.class);
        assertTrue(fromPicker.isFinishing());
        assertEquals(fromPicker.getString(R.string.trim_playback_error), ShadowToast.getTextOfLatestToast());

        // A video shorter than 500 ms can't be cut.
        VideoCutActivity cut = startCut(clip);
        assertEquals(cut.durationMs, cut.endMs - cut.startMs);
        assertFalse(cut.binding.exportButton.isEnabled());
        cut.binding.exportButton.performClick();
        assertNull(cut.downloadTask);
    }

    @Test
    public void speedSeekBarMapsAQuarterToFourTimes() {
        ActivityController<VideoSpeedActivity> controller = Robolectric.buildActivity(VideoSpeedActivity.class);
        // onCreate stops at the hidden nav-icon colour; the views it made before host the seek bar's listener.
        assertThrows(IllegalArgumentException.class, controller::create);
        VideoSpeedActivity speed = controller.get();
        // The labels the seek bar shows while dragging: four linear bands over 0-100.
        float[] progress = {2, 10, 25, 40, 60, 75, 90, 100};
        String[] label = {"0.3", "0.6", "1.0", "1.6", "2.4", "3.0", "3.6", "4.0"};
        for (int i = 0; i < progress.length; i++) {
            SeekParams params = new SeekParams();
            params.progressFloat = progress[i];
            speed.onSeeking(params);
            assertTrue(progress[i] + "", speed.binding.speedSeekBar.getContentDescription().toString().startsWith(label[i]));
        }
    }

    @Test
    public void flipMirrorsThePreviewAndExportNeedsPremium() {
        ActivityController<FlipActivity> controller = Robolectric.buildActivity(FlipActivity.class);
        // As on the speed screen: the flip buttons' listener runs on the views made before the stop.
        assertThrows(IllegalArgumentException.class, controller::create);
        FlipActivity flip = controller.get();
        TextView button = flip.binding.flipButton;
        new FlipClickListener(flip, 1).onClick(button);
        Animation animation = flip.binding.playerView.getAnimation();
        assertTrue(animation instanceof FlipAnimation);
        assertEquals(flip.getString(R.string.restore), button.getText().toString());
        // Played to its end, the animation leaves the preview mirrored.
        Transformation end = new Transformation();
        animation.setStartTime(0);
        animation.getTransformation(animation.getDuration(), end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        assertEquals(-1f, values[Matrix.MSCALE_X], 1e-4);
        assertEquals(1f, values[Matrix.MSCALE_Y], 1e-4);
        new FlipClickListener(flip, 1).onClick(button);
        assertNull(flip.binding.playerView.getAnimation());
        assertEquals(flip.getString(R.string.flip), button.getText().toString());

        new FlipClickListener(flip, 2).onClick(flip.binding.exportButton);
        Intent paywall = AppHost.nextStarted();
        assertEquals(BillingActivity.class.getName(), paywall.getComponent().getClassName());
        assertNotNull(paywall.getStringExtra("source"));
        assertNull(flip.exportParams);
    }

    @Test
    public void formatGridPicksTheOutputFormatOfTheExport() {
        AppHost.bindExportService();
        File clip = video("clip.mp4", "2");
        Intent intent = new Intent(AppHost.app(), FormatActivity.class).putExtra("path", clip.getAbsolutePath());
        FormatActivity format = Robolectric.buildActivity(FormatActivity.class, intent).setup().visible().get();
        AppHost.waitFor("the player", 5000, () -> format.player.getDuration() > 0);
        RecyclerView grid = format.binding.formatList;
        assertEquals(6, grid.getChildCount());
        TextView mp4 = grid.getChildAt(0).findViewById(R.id.format_name);
        TextView mkv = grid.getChildAt(4).findViewById(R.id.format_name);
        assertTrue(mp4.isSelected());
        assertEquals("MKV", mkv.getText().toString());

        tap(grid.getChildAt(4));
        assertEquals("mkv", format.outputFormat);
        assertTrue(((TextView) grid.getChildAt(4).findViewById(R.id.format_name)).isSelected());
        assertFalse(((TextView) grid.getChildAt(0).findViewById(R.id.format_name)).isSelected());

        format.binding.backButton.performClick();
        assertEquals("mkv", format.exportTask.getFormat());
        assertEquals(format.player.getDuration(), format.exportTask.getDuration());
        assertTrue(format.outputPath.endsWith("mkv"));
        assertEquals("video/x-matroska", format.mimeType);
        assertTrue(Arrays.asList(format.exportTask.getCommand()).contains(clip.getAbsolutePath()));
    }
}
