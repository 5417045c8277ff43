package com.jalbenex.watermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.jalbenex.watermaker.billing.BillingActivity;
import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;
import com.jalbenex.watermaker.ui.timeline.StickerTimelineView;
import com.jalbenex.watermaker.ui.timeline.TimelineView;
import com.jalbenex.watermaker.ui.widget.overlay.DynamicOverlayView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CropRect;
import unnamed.ExportTask;
import unnamed.PlayerBuilder;
import unnamed.PremiumChecker;
import unnamed.RemovalMode;
import unnamed.StickerSelectionListener;
import unnamed.StringDecoder;
import unnamed.VideoInfo;
import video.watermaker.remover.logo.videowatermark.R;

/**
 * The watermark remover. Its screen reads its extras and colours through hidden strings, so onCreate
 * stops at the first colour; the areas, their lanes and the export's regions are driven here directly.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoverTest {
    private WatermarkRemoverActivity remover;
    private DynamicOverlayView overlay;
    private TimelineView timeline;
    private File video;
    private final List<String> events = new ArrayList<>();
    private long clock = 1000;

    @Before
    public void openRemover() {
        video = AppHost.makeVideo("Movies", "logo.mp4", 2, 320, 240);
        // As the picker sends it for key 1.
        Intent intent = new Intent(AppHost.app(), WatermarkRemoverActivity.class);
        intent.putExtra(StringDecoder.decode(6262521238965939727L), video.getAbsolutePath());
        intent.putExtra(StringDecoder.decode(6262521217491103247L), video.getName());
        intent.putExtra(StringDecoder.decode(6262521178836397583L), 2000L);
        ActivityController<WatermarkRemoverActivity> controller =
                Robolectric.buildActivity(WatermarkRemoverActivity.class, intent);
        assertEquals("Unknown color", assertThrows(IllegalArgumentException.class, controller::create).getMessage());
        remover = controller.get();
        overlay = remover.binding.playerView.findViewById(R.id.OverlayView);
        timeline = remover.binding.timelineView;
        // The overlay over a 320x240 picture shown at twice its size.
        overlay.layout(0, 0, 640, 480);
        overlay.setTimelineView(timeline);
        overlay.setStickerItemChangeListener(new StickerSelectionListener() {
            @Override
            public void onAdd(CropRect item) {
                events.add("add " + item.id);
            }

            @Override
            public void onSelect(CropRect item) {
                events.add("select " + item.id);
            }

            @Override
            public void onRemove(CropRect item) {
                events.add("remove " + item.id);
            }
        });
    }

    @After
    public void unpaid() {
        PremiumChecker.markLifetime("");
    }

    private void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(clock, clock, action, x, y, 0));
        clock += 50;
    }

    private void drag(View view, float x0, float y0, float x1, float y1) {
        clock += 1000;
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    private CropRect last() {
        return overlay.getCropRect().get(overlay.getCropRect().size() - 1);
    }

    @Test
    public void areasAreDrawnUpToTheLimit() throws Exception {
        VideoInfo info = new VideoInfo(remover, video.getPath(), 42);
        assertEquals(320, info.width);
        timeline.setupTimeline(info.getFrameRate(), info.durationMs);
        timeline.setCurrentTime(500);

        // A drag over the video marks an area from the current time to the end.
        drag(overlay, 20, 20, 120, 100);
        assertEquals(Arrays.asList("add 1", "select 1"), events);
        assertEquals(new RectF(20, 20, 120, 100), last().bounds);
        assertEquals(500, last().startTime);
        assertEquals(info.durationMs, last().endTime);
        // A drag too small for an area marks nothing.
        drag(overlay, 300, 300, 310, 320);
        assertEquals(1, overlay.getCropRect().size());

        drag(overlay, 200, 20, 300, 100);
        assertEquals(2, last().id);
        // A third needs PRO: the sheet offers the paywall.
        drag(overlay, 20, 200, 120, 300);
        assertEquals(2, overlay.getCropRect().size());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.bt_full).performClick();
        Intent paywall = AppHost.nextStarted();
        assertEquals(BillingActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("RegionLimitNotice", paywall.getStringExtra("source"));

        PremiumChecker.markLifetime("life_time_39.99");
        drag(overlay, 20, 200, 120, 300);
        assertEquals(3, last().id);
        drag(overlay, 300, 200, 400, 300);
        assertEquals(3, overlay.getCropRect().size());
        assertEquals(remover.getString(R.string.max_number), ShadowToast.getTextOfLatestToast());

        // A double tap removes an area; its number goes to the next one drawn.
        events.clear();
        clock += 1000;
        touch(overlay, MotionEvent.ACTION_DOWN, 250, 60);
        touch(overlay, MotionEvent.ACTION_UP, 250, 60);
        touch(overlay, MotionEvent.ACTION_DOWN, 250, 60);
        touch(overlay, MotionEvent.ACTION_UP, 250, 60);
        assertEquals(Arrays.asList("select 2", "remove 2"), events);
        drag(overlay, 300, 200, 400, 300);
        assertEquals(2, last().id);
    }

    @Test
    public void areasResizeAndMoveInsideThePictureWhileInTheirSpan() {
        timeline.setupTimeline(42, 2000);
        timeline.setCurrentTime(1000);
        drag(overlay, 100, 100, 300, 250);
        CropRect area = last();
        // A corner drags out the box, up to the picture's edge.
        drag(overlay, 300, 250, 400, 300);
        assertEquals(new RectF(100, 100, 400, 300), area.bounds);
        drag(overlay, 400, 300, 900, 900);
        assertEquals(new RectF(100, 100, 640, 480), area.bounds);
        // A corner dragged over the opposite one leaves the smallest box.
        drag(overlay, 100, 100, 630, 470);
        assertEquals(new RectF(608, 448, 640, 480), area.bounds);
        // The body moves the box, which stays inside the picture.
        drag(overlay, 624, 464, -400, -400);
        assertEquals(new RectF(0, 0, 32, 32), area.bounds);

        // Before its span the area is hidden: a touch there selects nothing and a tap deselects.
        timeline.setCurrentTime(500);
        drag(overlay, 16, 16, 16, 16);
        assertEquals(null, overlay.getSelectedItem());
        timeline.setCurrentTime(1500);
        drag(overlay, 16, 16, 16, 16);
        assertEquals(area, overlay.getSelectedItem());
    }

    @Test
    public void laneHandlesSetTheAreaSpan() {
        timeline.setupTimeline(42, 2000);
        // The timeline laid out at 1/16 px a millisecond: the lanes follow its zoom.
        timeline.measure(View.MeasureSpec.makeMeasureSpec(125, View.MeasureSpec.EXACTLY), 0);
        drag(overlay, 100, 100, 300, 250);
        CropRect area = last();
        StickerTimelineView lane = remover.binding.laneView.stickerViews.get(0);
        lane.setStickerItem(area);
        int start = lane.viewWidth / 2;

        // An area not being edited shows no handles on its lane.
        drag(lane, start + 125, 5, start + 75, 5);
        assertEquals(2000, area.endTime);
        // The edited one: its end handle sets the end.
        area.locked = true;
        drag(lane, start + 125, 5, start + 75, 5);
        assertEquals(1200, area.endTime);
        // The start handle stops short of the end one, and at the video's start.
        drag(lane, start, 5, start + 70, 5);
        assertEquals(0, area.startTime);
        drag(lane, start, 5, start + 30, 5);
        assertEquals(480, area.startTime);
        drag(lane, start + 30, 5, start - 60, 5);
        assertEquals(0, area.startTime);
    }

    private CropRect area(float left, float top, float right, float bottom, int start, int end) {
        CropRect area = new CropRect(new RectF(left, top, right, bottom), overlay.overlayBounds, overlay.settings, 1);
        area.startTime = start;
        area.endTime = end;
        return area;
    }

    /** The delogo regions the export builds from the areas: "ffmpeg -y (option) (input) (option) (regions) ...". */
    private String regions(int overlayWidth, CropRect... areas) {
        overlay.layout(0, 0, overlayWidth, overlayWidth * 3 / 4);
        overlay.getCropRect().clear();
        overlay.getCropRect().addAll(Arrays.asList(areas));
        remover.downloadTask = null;
        new ExportTask(remover, null).onPostExecute(RemovalMode.ALL);
        return remover.downloadTask == null ? null : remover.downloadTask.command[5];
    }

    @Test
    public void exportMergesAreasIntoRegions() throws Exception {
        remover.overlayView = overlay;
        remover.videoInfo = new VideoInfo(remover, video.getPath(), 42);
        remover.videoWidth = remover.videoInfo.width;
        remover.videoHeight = remover.videoInfo.height;
        remover.binding.playerView.setPlayer(new PlayerBuilder(remover).build());

        String box = regions(320, area(10, 10, 100, 100, 0, 2000));
        assertNotNull(box);
        // The overlay's pixels scale to the video's.
        assertEquals(box, regions(640, area(20, 20, 200, 200, 0, 2000)));
        // An area inside another for the same time adds nothing.
        assertEquals(box, regions(320, area(10, 10, 100, 100, 0, 2000), area(20, 20, 60, 60, 500, 1500)));
        // The same box in touching spans is one region.
        assertEquals(box, regions(320, area(10, 10, 100, 100, 1000, 2000), area(10, 10, 100, 100, 0, 1000)));
        // Two boxes side by side in the same span, one region.
        assertEquals(box, regions(320, area(10, 10, 50, 100, 0, 2000), area(50, 10, 100, 100, 0, 2000)));
        // Boxes that overlap in an L stay apart, earliest first.
        String first = regions(320, area(10, 10, 100, 100, 0, 1000));
        String second = regions(320, area(50, 50, 150, 150, 500, 2000));
        String both = regions(320, area(50, 50, 150, 150, 500, 2000), area(10, 10, 100, 100, 0, 1000));
        assertTrue(both.startsWith(first) && both.endsWith(second) && both.length() > first.length() + second.length());
        // A box on the frame's edge keeps the pixel delogo needs around it.
        assertEquals(regions(320, area(1, 1, 318, 238, 0, 2000)), regions(320, area(0, 0, 320, 240, 0, 2000)));
        assertNotEquals(regions(320, area(2, 2, 318, 238, 0, 2000)), regions(320, area(0, 0, 320, 240, 0, 2000)));

        // Without a usable area nothing is exported.
        assertNull(regions(320, area(318, 0, 320, 100, 0, 2000)));
        // Each of the 12 exports counts in the day's tally.
        assertEquals(12, AppHost.app().getSharedPreferences("billing", 0).getInt("removeFrequency", 0));
    }
}
