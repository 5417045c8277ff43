/*
 * Reads colours and whole-pixel sizes from the resources of the one Context it is built with,
 * resolving colours against that Context's theme.
 */
package com.jalbenex.watermaker.ui.widget.overlay;

import android.content.Context;

/** Colours and sizes of the overlays, read from resources. */
public class ResourceResolver {
    private final Context context;

    public ResourceResolver(Context context) {
        this.context = context;
    }

    public int getColor(int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }

    public int getDimension(int dimenRes) {
        // getDimensionPixelSize rounds the dimension to whole pixels.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Static: the int dp goes through DimenUtil.dpToPx, so the result is rounded half up.
     */
    public static int dpToPx(Context context, int dp) {
        return DimenUtil.dpToPx(context, dp);
    }
}
