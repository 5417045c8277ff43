// Stand-in for an androidx.core fonts internal (typeface callback) that SwitchRunnable names (unnamed): plain.
package unnamed;

import android.graphics.Typeface;

public interface TypefaceTarget {
    void applyTypeface(Typeface typeface);
}
