package unnamed;

import android.content.Context;

/** ContextCompat.getColor under the name the cut screen uses. */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
