// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

import android.content.Context;

public class DeviceState {
    public static boolean isUnlocked(Context context) {
        return false;
    }
}
