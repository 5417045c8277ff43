package com.jalbenex.watermaker.ui.widget.overlay;

import android.graphics.RectF;

import unnamed.ErrorReporter;

/** The overlay geometry helpers (unnamed.ViewUtils) as CropOverlay names them. */
public class OverlayUtils extends ErrorReporter {
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Grows the rect by amount on every side. */
    public static void expandRect(float amount, RectF rect) {
        rect.inset(-amount, -amount);
    }
}
