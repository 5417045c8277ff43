// Stand-in for an AndroidX core internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceFactory {
    public static final TypefaceFactory DEFAULT = new TypefaceFactory();

    public Typeface createFromFonts(Context context, FontEntry[] fonts, int style) {
        return null;
    }
}
