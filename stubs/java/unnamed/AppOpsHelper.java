// Stand-in for an AndroidX core internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

public class AppOpsHelper {
    public static String permissionToOp(String permission) {
        return null;
    }

    public static int checkOpModeForPackage(AppOpsManager manager, String op, String packageName) {
        return 0;
    }

    public static <T> T getSystemService(Context context, Class<T> type) {
        return null;
    }
}
