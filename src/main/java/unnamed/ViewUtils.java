package unnamed;

import android.content.res.Resources;
import android.graphics.RectF;

/** Geometry helpers of the overlay views. */
public class ViewUtils {
    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** value limited to [0, max]. */
    public static float clamp(float value, float max) {
        return Math.max(0f, Math.min(value, max));
    }

    /** out = start moved by (dx, dy), pushed back inside (0, 0, width, height) with its size kept. */
    public static void moveRect(RectF start, float dx, float dy, int width, int height, RectF out) {
        float left = Math.max(0f, Math.min(start.left + dx, width - start.width()));
        float top = Math.max(0f, Math.min(start.top + dy, height - start.height()));
        out.set(left, top, left + start.width(), top + start.height());
    }
}
