package com.jalbenex.watermaker;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbenex.watermaker.ui.EditFinishActivity;
import com.jalbenex.watermaker.ui.crop.VideoCropActivity;
import com.jalbenex.watermaker.ui.widget.overlay.OverlayView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import video.watermaker.remover.logo.videowatermark.R;

/** The crop screen: the box over the picture, its ratios and limits, and the export of the boxed part. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp-xhdpi")
public class CropTest {
    private static VideoCropActivity openCrop() {
        AppHost.installMediaStore();
        AppHost.bindExportService();
        File video = AppHost.makeVideo("Movies", "in.mp4", 1, 320, 240);
        // As the picker sends it for key 8.
        Intent intent = new Intent(AppHost.app(), VideoCropActivity.class);
        intent.putExtra("path", video.getAbsolutePath());
        intent.putExtra("fileName", video.getName());
        VideoCropActivity crop = Robolectric.buildActivity(VideoCropActivity.class, intent).setup().visible().get();
        AppHost.idle(100);
        return crop;
    }

    private static void pickRatio(VideoCropActivity crop, String label) {
        ViewGroup strip = crop.findViewById(R.id.recyclerView);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (label.contentEquals(((TextView) strip.getChildAt(i)).getText())) {
                strip.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no ratio " + label);
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void cropsTheVideoToTheDraggedBox() {
        VideoCropActivity crop = openCrop();
        OverlayView overlay = crop.findViewById(R.id.OverlayView);
        // The box lies over the picture alone: 320x240 shown at twice its size on this screen.
        assertEquals(new RectF(0, 0, 640, 480), overlay.getOverlayBoundRect());

        // The free box starts over the whole picture; its corners are dragged in.
        pickRatio(crop, "Free");
        assertEquals(new RectF(0, 0, 640, 480), overlay.getCropRect());
        drag(overlay, 0, 0, 80, 40);
        drag(overlay, 640, 480, 560, 400);
        assertEquals(new RectF(80, 40, 560, 400), overlay.getCropRect());

        crop.findViewById(R.id.cropButton).performClick();
        AppHost.waitFor("the cropped video", 20000, crop::isFinishing);
        Intent result = AppHost.started(EditFinishActivity.class);
        File saved;
        try (Cursor c = crop.getContentResolver().query(Uri.parse(result.getStringExtra("path")),
                new String[] {"_data"}, null, null, null)) {
            c.moveToFirst();
            saved = new File(c.getString(0));
        }
        // The box in video pixels: half of the view's.
        assertEquals("240", AppHost.probe(saved, "width"));
        assertEquals("180", AppHost.probe(saved, "height"));
    }

    @Test
    public void boxKeepsItsRatioInsideThePicture() {
        VideoCropActivity crop = openCrop();
        OverlayView overlay = crop.findViewById(R.id.OverlayView);
        // 1:1 at first, as high as the picture, centred.
        assertEquals(new RectF(80, 0, 560, 480), overlay.getCropRect());
        // A wide ratio too wide for the height is fitted across the width instead.
        pickRatio(crop, "16:9");
        assertEquals(new RectF(0, 60, 640, 420), overlay.getCropRect());
        // A tall one spans the height.
        pickRatio(crop, "9:16");
        assertEquals(new RectF(185, 0, 455, 480), overlay.getCropRect());

        // A corner dragged keeps the ratio: the height pulled decides the width.
        pickRatio(crop, "1:1");
        drag(overlay, 560, 480, 600, 200);
        assertEquals(new RectF(80, 0, 280, 200), overlay.getCropRect());
        // A corner dragged past the picture stops at its edge, still square.
        drag(overlay, 280, 200, 900, 900);
        assertEquals(new RectF(80, 0, 560, 480), overlay.getCropRect());
        // The box moved as a whole stays inside the picture.
        pickRatio(crop, "3:4");
        RectF box = new RectF(overlay.getCropRect());
        drag(overlay, box.centerX(), box.centerY(), box.centerX() - 900, box.centerY() + 900);
        assertEquals(new RectF(0, 480 - box.height(), box.width(), 480), overlay.getCropRect());
    }
}
