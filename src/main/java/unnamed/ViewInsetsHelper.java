/*
 * Gives two method names for one action: both pass the view and listener straight to
 * ViewInsets.setOnApplyWindowInsetsListener.
 */
package unnamed;

import android.view.View;

public final class ViewInsetsHelper {
    private ViewInsetsHelper() {
    }

    public static void applyInsets(View view, InsetsListener listener) {
        ViewInsets.setOnApplyWindowInsetsListener(view, listener);
    }

    public static void setInsetsListener(View view, InsetsListener listener) {
        ViewInsets.setOnApplyWindowInsetsListener(view, listener);
    }
}
