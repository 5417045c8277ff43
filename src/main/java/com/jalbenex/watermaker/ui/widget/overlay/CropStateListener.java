package com.jalbenex.watermaker.ui.widget.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** Paints a CropOverlay box: its border and its corner handles, with the widths of its options. */
public class CropStateListener implements CropListener {
    private final CropOverlayOptions options;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropStateListener(CropOverlayOptions options) {
        this.options = options;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(options.getBorderColor());
    }

    /** The paint of the box; its colour is the box's. */
    public Paint getPaint() {
        return paint;
    }

    public void drawCrop(Canvas canvas, RectF rect) {
        paint.setStrokeWidth(options.getBorderStrokeWidth());
        canvas.drawRect(rect, paint);
    }

    /** An L-shaped handle at (x, y) with arms dx and dy long. */
    public void drawHandle(Canvas canvas, float x, float y, float dx, float dy) {
        paint.setStrokeWidth(options.getCornerStrokeWidth());
        canvas.drawLine(x, y, x + dx, y, paint);
        canvas.drawLine(x, y, x, y + dy, paint);
    }
}
