package com.jalbenex.watermaker.ui.widget.overlay.text;

import android.graphics.RectF;

/** Geometry of the stickers' boxes; every method changes the rect in place. */
public class OverlayUtils {
    /** Scales the rect about its centre. */
    public static void scaleRect(RectF rect, float factor) {
        float halfWidth = rect.width() * factor / 2f;
        float halfHeight = rect.height() * factor / 2f;
        float cx = rect.centerX();
        float cy = rect.centerY();
        rect.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
    }

    /** Moves the rect, keeping its size, so that its centre turns by degrees about (cx, cy). */
    public static void rotateRect(RectF rect, float cx, float cy, float degrees) {
        double radians = Math.toRadians(degrees);
        float dx = rect.centerX() - cx;
        float dy = rect.centerY() - cy;
        float x = (float) (cx + dx * Math.cos(radians) - dy * Math.sin(radians));
        float y = (float) (cy + dx * Math.sin(radians) + dy * Math.cos(radians));
        rect.offset(x - rect.centerX(), y - rect.centerY());
    }
}
