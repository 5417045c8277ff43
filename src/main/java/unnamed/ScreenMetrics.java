package unnamed;

import android.content.Context;

/** Sizes of the device screen in pixels. */
public final class ScreenMetrics {
    private ScreenMetrics() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
