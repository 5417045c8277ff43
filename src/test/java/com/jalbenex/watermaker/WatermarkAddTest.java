package com.jalbenex.watermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.jalbenex.watermaker.ui.TextEditFragment;
import com.jalbenex.watermaker.ui.WatermarkAddActivity;
import com.jalbenex.watermaker.ui.timeline.StickerTimelineView;
import com.jalbenex.watermaker.ui.timeline.TimelineView;
import com.jalbenex.watermaker.ui.widget.ColorPickView;
import com.jalbenex.watermaker.ui.widget.overlay.text.TextDrawLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityTextWatermakerBinding;
import unnamed.ActivityWatermarkAddBinding;
import unnamed.ButtonClickListener;
import unnamed.StickerItem2;
import unnamed.StringDecoder;
import unnamed.TextItem;
import unnamed.TimelineItem;
import unnamed.TransformMatrix;
import unnamed.VideoLoadTask;
import video.watermaker.remover.logo.videowatermark.R;

/**
 * The add-watermark screen (picker key 2). Its onCreate stops at a hidden colour, so the rules it rests
 * on are run on its own layout in a plain host, joined as onCreate joins them, with touches as a user
 * makes them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkAddTest {
    private static final long DURATION = 10_000L;

    private FragmentActivity host;
    private ActivityWatermarkAddBinding views;
    private TextDrawLayout draw;
    private TimelineView timeline;
    private StickerTimelineView lane;
    /** The screen object as its buttons' listeners and the sticker task know it (never started). */
    private WatermarkAddActivity screen;

    @After
    public void refillColourPool() {
        TimelineItem.items.clear();
        for (int color : TimelineItem.colorPalette) {
            TimelineItem.items.add(color);
        }
    }

    /** The screen's layout in a plain host, with the links onCreate makes after its stop. */
    private void openHost() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        host.setContentView(R.layout.activity_text_watermaker);
        views = new ActivityTextWatermakerBinding(host.findViewById(R.id.root));
        timeline = views.timeline;
        draw = host.findViewById(R.id.textDrawLayout);
        lane = host.findViewById(R.id.stickerTimeline);
        timeline.setupTimeline(42, DURATION);
        timeline.setTextDrawLayout(draw);
        draw.setTimelineView(timeline);
        draw.selectionListeners.add(timeline);
        screen = Robolectric.buildActivity(WatermarkAddActivity.class).get();
        screen.binding = views;
        screen.textDrawLayout = draw;
        views.addButton.setOnClickListener(new ButtonClickListener(screen, 3));
        views.undoButton.setOnClickListener(new ButtonClickListener(screen, 0));
        views.redoButton.setOnClickListener(new ButtonClickListener(screen, 1));
        AppHost.idle(100);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap; the draw layout acts once no second tap can follow. */
    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        AppHost.idle(400);
    }

    private static void drag(View view, float x, float y, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
        AppHost.idle(400);
    }

    /** The draw layout drawn alone; the pixel under (x, y). */
    private static int pixel(View view, float x, float y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) x, (int) y);
    }

    private static void tapCircle(ColorPickView colours, int index, int count) {
        tap(colours, colours.getWidth() * (2 * index + 1) / (2f * count), colours.getHeight() / 2f);
    }

    private static boolean shows(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    private TextItem lastText() {
        TextItem last = null;
        for (TextItem text : draw.getTextBank().values()) {
            last = text;
        }
        return last;
    }

    @Test
    public void pickedVideoOpensTheScreenWhichStopsAtItsHiddenToolbarColour() {
        File video = AppHost.makeVideo("Movies", "clip.mp4", 1, 160, 120);
        // As the picker's ClickDispatcher sends key 2: the path and name under hidden extra names.
        Intent intent = new Intent(AppHost.app(), WatermarkAddActivity.class)
                .putExtra(StringDecoder.decode(6262531843240193551L), video.getAbsolutePath())
                .putExtra(StringDecoder.decode(6262531821765357071L), video.getName());
        ActivityController<WatermarkAddActivity> controller = Robolectric.buildActivity(WatermarkAddActivity.class, intent);
        try {
            controller.create();
            throw new AssertionError("onCreate ran past the hidden colour");
        } catch (IllegalArgumentException stop) {
            assertEquals("parseColor", stop.getStackTrace()[0].getMethodName());
        }
        // The layout is bound and shown before the stop; the player and timeline are not joined yet.
        WatermarkAddActivity screen = controller.get();
        assertNotNull(screen.binding.timeline);
        assertSame(screen.binding.root, screen.findViewById(R.id.root));
        assertNull(screen.textDrawLayout);
    }

    @Test
    public void textsAndStickersAreSelectedMovedScaledAndDeletedByTouch() {
        openHost();
        timeline.setCurrentTime(2000);
        views.addButton.performClick();
        TextItem text = lastText();
        // A new text runs from the playhead to the end, selected, in the middle, with the pool's first colour.
        assertEquals(2000, text.startTime);
        assertEquals(DURATION, text.endTime);
        assertTrue(text.selected);
        assertEquals(TimelineItem.colorPalette[0], text.color);
        assertEquals(TimelineItem.colorPalette.length - 1, TimelineItem.items.size());
        assertEquals(draw.getWidth() / 2f, text.bounds.centerX(), 1f);
        assertEquals(draw.getHeight() / 2f, text.bounds.centerY(), 1f);
        assertSame(text, lane.getStickerItem());
        draw.updateSelectedText(true, "Sale");
        List<String> asked = new ArrayList<>();
        draw.setOnTextEditListener(new TextDrawLayout.OnTextEditListener() {
            @Override
            public void onEditRequested() {
                asked.add("edit");
            }

            @Override
            public void onTextSelected(TextItem item) {
                asked.add("select");
            }
        });

        // A tap on empty space deselects; a tap on the text selects it, a second one asks for its words.
        tap(draw, 5, 5);
        assertFalse(text.selected);
        assertFalse(draw.hasSelection());
        assertEquals(View.INVISIBLE, lane.getVisibility());
        tap(draw, text.bounds.centerX(), text.bounds.centerY());
        assertTrue(text.selected);
        assertSame(text, lane.getStickerItem());
        tap(draw, text.bounds.centerX(), text.bounds.centerY());
        assertEquals(List.of("select", "edit"), asked);

        // A drag inside moves it; the corner handle scales and turns it about its middle.
        RectF before = new RectF(text.bounds);
        drag(draw, before.centerX(), before.centerY(), before.centerX() + 20, before.centerY() - 15);
        assertEquals(before.left + 20, text.bounds.left, 0.01f);
        assertEquals(before.top - 15, text.bounds.top, 0.01f);
        float cx = text.bounds.centerX();
        float cy = text.bounds.centerY();
        float hx = text.scaleHandle.centerX();
        float hy = text.scaleHandle.centerY();
        drag(draw, hx, hy, 2 * hx - cx, 2 * hy - cy);
        assertEquals(2 * before.width(), text.bounds.width(), 1f);
        assertEquals(cx, text.bounds.centerX(), 0.5f);
        hx = text.scaleHandle.centerX();
        hy = text.scaleHandle.centerY();
        drag(draw, hx, hy, cx - (hy - cy), cy + (hx - cx));
        // The export sizes and turns the text's PNG by these.
        TransformMatrix placed = new TransformMatrix(text.matrix);
        assertEquals(2f, placed.getScale(), 0.02f);
        assertEquals(90f, placed.getRotation(), 0.5f);

        // An image sticker from a picked file: it starts at the playhead, selected, and keeps the file.
        File png = AppHost.makeImage("Pictures", "logo.png");
        VideoLoadTask load = new VideoLoadTask();
        load.activityRef = new WeakReference<>(screen);
        load.videoPath = png.getAbsolutePath();
        load.execute(new String[] {null});
        AppHost.waitFor("the sticker", 5000, () -> draw.getStickerBank().size() == 1);
        StickerItem2 sticker = draw.getStickerBank().values().iterator().next();
        assertEquals(png.getAbsolutePath(), sticker.path);
        assertEquals(160, sticker.bitmap.getWidth());
        assertEquals(2000, sticker.startTime);
        assertEquals(TimelineItem.colorPalette[1], sticker.color);
        assertFalse(text.selected);
        assertSame(sticker, lane.getStickerItem());

        // Where the sticker covers the text, a tap picks the sticker, which is drawn on top.
        tap(draw, 5, 5);
        float sx = sticker.bounds.centerX();
        float sy = sticker.bounds.centerY();
        assertTrue(text.bounds.contains(sx, sy));
        tap(draw, sx, sy);
        assertTrue(sticker.selected);
        assertFalse(text.selected);
        drag(draw, sx, sy, sx - 30, sy + 10);
        assertEquals(sx - 30, sticker.bounds.centerX(), 0.01f);

        // The delete handle takes each out and gives its colour back to the pool.
        tap(draw, sticker.deleteHandle.centerX(), sticker.deleteHandle.centerY());
        assertTrue(draw.getStickerBank().isEmpty());
        assertFalse(draw.hasSelection());
        assertEquals(View.INVISIBLE, lane.getVisibility());
        tap(draw, text.bounds.centerX(), text.bounds.centerY());
        tap(draw, text.deleteHandle.centerX(), text.deleteHandle.centerY());
        assertTrue(draw.getTextBank().isEmpty());
        assertEquals(TimelineItem.colorPalette.length, TimelineItem.items.size());
    }

    @Test
    public void undoAndRedoReplayAddsAndDeletesAndThePoolLimitsTheItems() {
        openHost();
        views.addButton.performClick();
        TextItem first = lastText();
        views.addButton.performClick();
        TextItem second = lastText();
        tap(draw, second.deleteHandle.centerX(), second.deleteHandle.centerY());
        assertEquals(List.of(first), new ArrayList<>(draw.getTextBank().values()));

        // Undone, the delete puts the text back as the selection, which the lane shows.
        views.undoButton.performClick();
        assertEquals(List.of(first, second), new ArrayList<>(draw.getTextBank().values()));
        assertTrue(second.selected);
        assertSame(second, lane.getStickerItem());
        // Undoing the add of one text while another is selected leaves nothing selected, as the lane shows.
        drag(draw, second.bounds.centerX(), second.bounds.centerY(), second.bounds.centerX() + 30, second.bounds.centerY());
        tap(draw, first.bounds.left + 5, first.bounds.centerY());
        assertTrue(first.selected);
        views.undoButton.performClick();
        assertFalse(draw.hasSelection());
        assertEquals(View.INVISIBLE, lane.getVisibility());
        views.undoButton.performClick();
        assertTrue(draw.getTextBank().isEmpty());
        assertEquals(TimelineItem.colorPalette.length, TimelineItem.items.size());
        views.undoButton.performClick();
        assertTrue(draw.getTextBank().isEmpty());

        views.redoButton.performClick();
        views.redoButton.performClick();
        assertEquals(List.of(first, second), new ArrayList<>(draw.getTextBank().values()));
        assertFalse(TimelineItem.items.contains(second.color));
        // A new add drops what was left to redo (the delete).
        views.addButton.performClick();
        views.redoButton.performClick();
        assertEquals(3, draw.getTextBank().size());

        // Each item holds one palette colour: once all are taken, the add button only says so.
        for (int i = 3; i < TimelineItem.colorPalette.length; i++) {
            views.addButton.performClick();
        }
        assertEquals(TimelineItem.colorPalette.length, draw.getTextBank().size());
        views.addButton.performClick();
        assertEquals(TimelineItem.colorPalette.length, draw.getTextBank().size());
        assertEquals(host.getString(R.string.max_watermarks), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void panelColoursTheSelectedTextItsBackgroundAndShadow() {
        openHost();
        views.addButton.performClick();
        draw.updateSelectedText(true, "Sale");
        TextItem text = lastText();
        TextEditFragment panel = new TextEditFragment();
        panel.setTextDrawLayout(draw);
        views.textEditPanel.setVisibility(View.VISIBLE);
        host.getSupportFragmentManager().beginTransaction().add(R.id.textEditPanel, panel).commitAllowingStateLoss();
        AppHost.idle(100);
        ColorPickView colours = host.findViewById(R.id.colorPickView);
        SeekBar alpha = host.findViewById(R.id.alphaSeekBar);
        int orange = Color.parseColor("#FE873D");

        // Text tab: nine colours, the third orange; the alpha bar then makes it see-through.
        tapCircle(colours, 2, 9);
        assertEquals(orange, text.getStyle().textColor);
        assertTrue(shows(text.bitmap, orange));
        tap(alpha, alpha.getWidth() / 2f, alpha.getHeight() / 2f);
        int faded = text.getStyle().textColor;
        assertEquals(255 - alpha.getProgress(), Color.alpha(faded));
        assertTrue(Color.alpha(faded) > 100 && Color.alpha(faded) < 160);
        assertEquals(orange & 0xFFFFFF, faded & 0xFFFFFF);

        // Background tab: "no colour" comes first, then white.
        host.findViewById(R.id.tv_color).performClick();
        tapCircle(colours, 1, 10);
        assertEquals(Color.WHITE, text.getStyle().backgroundColor);
        assertEquals(Color.WHITE, text.bitmap.getPixel(0, 0));
        tapCircle(colours, 0, 10);
        assertEquals(Color.TRANSPARENT, text.bitmap.getPixel(0, 0));

        // Shadow tab: a colour for the shadow; its switch turned off takes the background away.
        host.findViewById(R.id.tv_shadow).performClick();
        tapCircle(colours, 2, 10);
        int dark = Color.parseColor("#212121");
        assertEquals(dark, text.getStyle().shadowColor);
        assertTrue(shows(text.bitmap, dark));
        host.findViewById(R.id.tv_color).performClick();
        tapCircle(colours, 3, 10);
        host.findViewById(R.id.tv_shadow).performClick();
        host.findViewById(R.id.switchBackground).performClick();
        assertEquals(Color.TRANSPARENT, text.getStyle().backgroundColor);
        assertEquals(orange & 0xFFFFFF, text.getStyle().textColor & 0xFFFFFF);
    }

    @Test
    public void laneHandlesSetTheSpanAndTheTextShowsOnlyInsideIt() {
        openHost();
        views.addButton.performClick();
        draw.updateSelectedText(true, "Sale");
        draw.setTextBackgroundColor(Color.WHITE);
        TextItem text = lastText();
        float x = text.bounds.centerX();
        float y = text.bounds.centerY();
        assertEquals(Color.WHITE, pixel(draw, x, y));

        // The lane shows the selected text's span; its handles set the start and the end.
        drag(lane, lane.timeToX(text.endTime), 5, lane.timeToX(4000), 5);
        assertEquals(4000, text.endTime, 50);
        drag(lane, lane.timeToX(0), 5, lane.timeToX(1000), 5);
        assertEquals(1000, text.startTime, 50);

        // Dragging the timeline moves the playhead; the text shows only inside its span.
        assertEquals(0, timeline.getCurrentTime());
        assertEquals(0, pixel(draw, x, y));
        drag(timeline, 200, 40, 170, 40);
        long inside = timeline.getCurrentTime();
        assertTrue(inside + "", inside > 1000 && inside < 4000);
        assertEquals(Color.WHITE, pixel(draw, x, y));
        drag(timeline, 200, 40, 160, 40);
        assertTrue(timeline.getCurrentTime() > 4000);
        assertEquals(0, pixel(draw, x, y));
    }
}
