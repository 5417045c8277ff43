// Stand-in for an ExoPlayer internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

import android.util.SparseBooleanArray;

public class FlagCollection {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public int getFlag(int index) {
        return 0;
    }
}
