/*
 * Lays the window's content out under the status bar and makes the bar transparent, in one static
 * call per window.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Lets the splash draw behind a transparent status bar. */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void makeTransparent(Window window) {
        // LAYOUT_STABLE keeps the insets the same while the system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
