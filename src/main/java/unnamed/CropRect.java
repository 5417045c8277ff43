package unnamed;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * A box over the video with a time span: a remover area (numbered by id, coloured by that number) or,
 * as CropRegion, the crop screen's box. The four handles (top-left, top-right, bottom-left,
 * bottom-right) share the corner points; bounds is rebuilt from handles 0 and 3.
 */
public class CropRect extends StickerTimelineItem {
    /** The area numbers; their count is the most areas the overlay takes. */
    public static final int[] ids = {1, 2, 3};
    /** Half the side of a handle's touch square. */
    public static final float hitPadding = ViewUtils.dpToPx(24);

    public int id;
    public boolean selected;
    public RectF bounds;
    public RectF containerBounds;
    public CropSettings settings;
    public CropHandle[] handles;
    /** The handle each pointer id drags. */
    public SparseArray<CropHandle> pointerHandles = new SparseArray<>();
    /** Down point and box of a whole-box drag; null when none runs. */
    public PointF dragPoint;
    public RectF dragStartBounds;
    public CropSettingsListener handlePainter;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint textPaint;
    public Paint labelBgPaint;
    /** Signed arm lengths of the four corner handles, in handle order. */
    public float[][] cornerSizes;

    protected CropRect() {
    }

    public CropRect(RectF bounds, RectF containerBounds, CropSettings settings, int id) {
        this.bounds = bounds;
        this.containerBounds = containerBounds;
        this.settings = settings;
        this.id = id;
        int number = numberOf(id);
        color = number > 0 ? colorPalette[number - 1] : colorPalette[0];
        PointF topLeft = new PointF(bounds.left, bounds.top);
        PointF topRight = new PointF(bounds.right, bounds.top);
        PointF bottomLeft = new PointF(bounds.left, bounds.bottom);
        PointF bottomRight = new PointF(bounds.right, bounds.bottom);
        handles = new CropHandle[] {
                new CropHandle(this, topLeft, topRight, bottomLeft),
                new CropHandle(this, topRight, topLeft, bottomRight),
                new CropHandle(this, bottomLeft, bottomRight, topLeft),
                new CropHandle(this, bottomRight, bottomLeft, topRight)};
        handlePainter = new CropSettingsListener(settings);
        handlePainter.cornerColor = color;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor((color & 0x00FFFFFF) | 0x33000000);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(color);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xDD000000);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(ViewUtils.dpToPx(11));
        labelBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelBgPaint.setStyle(Paint.Style.FILL);
        labelBgPaint.setColor(color);
        updateHandleOffsets(settings.handleRadius, settings.handleRadius);
    }

    /** 1-based number of an area id, 0 for an unknown id. */
    public static int numberOf(int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The number an area colour stands for, as text. */
    public static String colorLabel(int color) {
        return String.valueOf(indexOf(color));
    }

    /** Arms of ox and oy pointing into the box from each corner. */
    public void updateHandleOffsets(float ox, float oy) {
        cornerSizes = new float[][] {{ox, oy}, {-ox, oy}, {ox, -oy}, {-ox, -oy}};
    }
}
