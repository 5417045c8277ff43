package com.jalbenex.watermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalbenex.watermaker.ui.EditFinishActivity;
import com.jalbenex.watermaker.ui.canvas.VideoCanvasActivity;
import com.jalbenex.watermaker.ui.fragment.ProgressFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PremiumChecker;
import unnamed.RateDialog;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The export pipeline through the canvas screen: the job runs in the export service, is saved to the media store
 * and opens the result screen; the interrupt question, the background run with its notification and cancel action,
 * and the queue behind a running job.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp-xhdpi")
public class ExportTest {
    private ExecutorEditService service;

    @Before
    public void setUp() {
        AppHost.installMediaStore();
        service = AppHost.bindExportService();
        PremiumChecker.markLifetime("");
    }

    @After
    public void stopLeftExport() {
        // A failed test must not leave its long export on the one ffmpeg thread for the next test.
        if (service.getCurrentTask() != null) {
            service.cancelTask(service.getCurrentTask().getOutPath());
        }
    }

    private static ActivityController<VideoCanvasActivity> openCanvas(File video) {
        // As the picker sends it for key 6.
        Intent intent = new Intent(AppHost.app(), VideoCanvasActivity.class);
        intent.putExtra("path", video.getAbsolutePath());
        intent.putExtra("fileName", video.getName());
        ActivityController<VideoCanvasActivity> controller =
                Robolectric.buildActivity(VideoCanvasActivity.class, intent).setup().visible();
        AppHost.idle(100);
        return controller;
    }

    private static void export(VideoCanvasActivity canvas, String ratio) {
        ViewGroup strip = canvas.findViewById(R.id.cropRecycler);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (ratio.contentEquals(((TextView) strip.getChildAt(i)).getText())) {
                strip.getChildAt(i).performClick();
                // The preview takes the new shape at the next layout pass; the export reads its size.
                AppHost.idle(50);
                canvas.findViewById(R.id.exportButton).performClick();
                AppHost.idle(10);
                return;
            }
        }
        throw new AssertionError("no ratio " + ratio);
    }

    /** A ten-minute video, made quickly by repeating a short one, so its export runs long enough to be stopped. */
    private static File longVideo() {
        File part = AppHost.makeVideo("Download", "part.mp4", 2, 320, 240);
        File out = new File(part.getParentFile().getParentFile(), "Movies/long.mp4");
        out.getParentFile().mkdirs();
        AppHost.run("ffmpeg", "-y", "-v", "error", "-stream_loop", "299", "-i", part.getPath(), "-c", "copy", out.getPath());
        return out;
    }

    private static ProgressFragment progress(VideoCanvasActivity canvas) {
        ProgressFragment shown = canvas.progressFragment;
        return shown != null && shown.getView() != null ? shown : null;
    }

    /** The files the media store holds under Movies/WatermarkMaster. */
    private static List<File> savedVideos() {
        List<File> files = new ArrayList<>();
        try (Cursor c = AppHost.app().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_data"}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                File file = new File(c.getString(0));
                if (file.getParent().endsWith("Movies/WatermarkMaster")) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    private static NotificationManager notifications() {
        return (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void canvasExportSavesASquareVideoAndTheResultScreenPlaysIt() throws Exception {
        File video = AppHost.makeVideo("Movies", "in.mp4", 2, 320, 240);
        VideoCanvasActivity canvas = openCanvas(video).get();
        export(canvas, "1:1");
        assertNotNull("the progress screen", progress(canvas));
        assertFalse(canvas.findViewById(R.id.exportButton).isEnabled());

        AppHost.waitFor("the export", 30000, canvas::isFinishing);
        Intent intent = AppHost.started(EditFinishActivity.class);
        assertNotNull(intent);
        List<File> saved = savedVideos();
        assertEquals(1, saved.size());
        assertEquals(AppHost.probe(saved.get(0), "width"), AppHost.probe(saved.get(0), "height"));
        assertEquals(2.0, Double.parseDouble(AppHost.probe(saved.get(0), "format=duration")), 0.2);
        try (Cursor c = canvas.getContentResolver().query(Uri.parse(intent.getStringExtra("path")),
                new String[] {"_data"}, null, null, null)) {
            c.moveToFirst();
            assertEquals(saved.get(0).getPath(), c.getString(0));
        }

        // The result screen: the first playback offers the rate dialog; it waits for play.
        EditFinishActivity result = Robolectric.buildActivity(EditFinishActivity.class, intent).setup().visible().get();
        AppHost.idle(100);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog && rate.isShowing());
        rate.findViewById(R.id.iv_close).performClick();
        assertEquals("00:02", ((TextView) result.findViewById(R.id.durationText)).getText().toString());
        assertFalse(result.player.isPlaying());
        result.findViewById(R.id.playButton).performClick();
        assertTrue(result.player.isPlaying());
        AppHost.idle(1100);
        assertEquals("00:01", ((TextView) result.findViewById(R.id.currentTimeText)).getText().toString());

        // A touch on the bar seeks there: a quarter of the way in is half a second.
        result.findViewById(R.id.playButton).performClick();
        SeekBar bar = result.findViewById(R.id.seekBar);
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 4f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        assertEquals(500, result.player.getCurrentPosition(), 40);

        // Within four hours of the last offer, the next result screen doesn't ask again; in a zone half an
        // hour off UTC it still shows the length, not the zone's wall clock.
        int shown = ShadowDialog.getShownDialogs().size();
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            EditFinishActivity next = Robolectric.buildActivity(EditFinishActivity.class, intent).setup().visible().get();
            AppHost.idle(100);
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
            assertEquals("00:02", ((TextView) next.findViewById(R.id.durationText)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void exportThatCannotBeSavedClosesItsScreen() throws Exception {
        // A plain file stands where the Movies/WatermarkMaster folder would go, so the result can't be copied there.
        File video = AppHost.makeVideo("Movies", "in.mp4", 2, 320, 240);
        assertTrue(new File(video.getParentFile(), "WatermarkMaster").createNewFile());
        VideoCanvasActivity canvas = openCanvas(video).get();
        export(canvas, "1:1");
        AppHost.waitFor("the failed save", 30000, canvas::isFinishing);
        assertNull(AppHost.started(EditFinishActivity.class));
        assertNull(service.getCurrentTask());
    }

    @Test
    public void interruptQuestionKeepsOrStopsTheExport() {
        File video = longVideo();
        VideoCanvasActivity canvas = openCanvas(video).get();
        export(canvas, "1:1");
        AppHost.waitFor("the progress screen", 5000, () -> progress(canvas) != null);
        View screen = progress(canvas).getView();

        // Back asks first; "no" keeps the export going.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(canvas.getString(R.string.interrupt_dialog_title), shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(50);
        assertFalse(canvas.isFinishing());
        assertNotNull(progress(canvas));
        assertNotNull(service.getCurrentTask());

        // "yes" stops it: the screen closes, nothing is saved and the service is free.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.waitFor("the cancelled export", 20000, () -> service.getCurrentTask() == null);
        assertTrue(canvas.isFinishing());
        assertNull(AppHost.started(EditFinishActivity.class));
        assertEquals(List.of(), savedVideos());
    }

    @Test
    public void backgroundExportIsCancelledFromItsNotificationAndTheQueuedOneRuns() {
        PremiumChecker.markLifetime("life_time_39.99");
        File longVideo = longVideo();
        File shortVideo = AppHost.makeVideo("Movies", "short.mp4", 2, 320, 240);

        // A premium user sends the first export to the background: the screen closes, the notification shows.
        ActivityController<VideoCanvasActivity> first = openCanvas(longVideo);
        export(first.get(), "1:1");
        progress(first.get()).getView().findViewById(R.id.backgroundButton).performClick();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
        AppHost.waitFor("the progress notification", 10000,
                () -> shadowOf(notifications()).getNotification(1000) != null);
        Notification running = shadowOf(notifications()).getNotification(1000);

        // A second export waits behind it.
        VideoCanvasActivity second = openCanvas(shortVideo).get();
        export(second, "16:9");
        AppHost.idle(50);
        TextView shown = progress(second).getView().findViewById(R.id.tv_wait);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(second.getString(R.string.wait_exe), shown.getText().toString());
        assertFalse(second.isFinishing());

        // The notification's cancel action reaches the service, which drops the first and runs the second.
        FrameLayout parent = new FrameLayout(AppHost.app());
        View views = running.contentView.apply(AppHost.app(), parent);
        while (shadowOf(AppHost.app()).getNextStartedService() != null) {
            // drop the starts that kept the service alive
        }
        views.findViewById(R.id.tv_cancel).performClick();
        Intent cancel = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals("video.watermaker.remover.logo.videowatermark.notification.cancel", cancel.getAction());
        service.onStartCommand(cancel, 0, 1);
        AppHost.waitFor("the queued export", 30000, second::isFinishing);
        assertNotNull(AppHost.started(EditFinishActivity.class));
        List<File> saved = savedVideos();
        assertEquals(1, saved.size());
        assertEquals("2", AppHost.probe(saved.get(0), "format=duration").substring(0, 1));
        assertNull(shadowOf(notifications()).getNotification(1000));
    }
}
