// Stand-in for a Fetch2 internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

import android.content.Context;

public class NetworkChecks {
    public static boolean isNetworkAvailable(Context context) {
        return false;
    }
}
