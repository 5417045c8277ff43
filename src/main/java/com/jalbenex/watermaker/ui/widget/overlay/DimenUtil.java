/*
 * Turns dp into pixels with the display density of the given Context's resources, either as an
 * exact float or as a rounded int.
 */
package com.jalbenex.watermaker.ui.widget.overlay;

import android.content.Context;

/** dp to pixels for the overlays. */
public final class DimenUtil {
    private DimenUtil() {
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds half up for non-negative values: 10 dp at density
        // 2.625 is 26.25 px, so 26.
        return (int) (dpToPxFloat(context, dp) + 0.5f);
    }
}
