package unnamed;

import android.graphics.Color;

public final class ColorMath {
    private ColorMath() {
    }

    /** The colour with its alpha replaced, alpha 0..255. */
    public static int withAlpha(int color, int alpha) {
        return Color.argb(Math.max(0, Math.min(255, alpha)), Color.red(color), Color.green(color), Color.blue(color));
    }
}
