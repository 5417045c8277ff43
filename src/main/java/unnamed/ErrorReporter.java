package unnamed;

import android.graphics.RectF;

/** The overlay geometry helpers (ViewUtils) as the crop screen's overlay names them. */
public class ErrorReporter extends ViewUtils {
    public static void moveCropRect(RectF start, float dx, float dy, int width, int height, RectF out) {
        moveRect(start, dx, dy, width, height, out);
    }
}
