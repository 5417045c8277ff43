package unnamed;

import android.content.Context;

/** dp to pixels for the timeline; init keeps the display density for later calls. */
public final class DisplayUtils {
    private static float density;

    private DisplayUtils() {
    }

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dp(Context context, float dp) {
        if (density == 0f) {
            init(context);
        }
        return (int) (dp * density + 0.5f);
    }
}
