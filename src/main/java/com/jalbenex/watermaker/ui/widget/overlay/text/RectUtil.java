package com.jalbenex.watermaker.ui.widget.overlay.text;

import android.graphics.RectF;

/** OverlayUtils under the names the text sticker uses. */
public final class RectUtil extends OverlayUtils {
    public static void scale(RectF rect, float factor) {
        scaleRect(rect, factor);
    }

    public static void rotate(RectF rect, float cx, float cy, float degrees) {
        rotateRect(rect, cx, cy, degrees);
    }
}
