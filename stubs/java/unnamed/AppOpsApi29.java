// Stand-in for an AndroidX core internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

public class AppOpsApi29 {
    public static AppOpsManager getAppOpsManager(Context context) {
        return null;
    }

    public static int checkOpMode(AppOpsManager manager, String op, int uid, String packageName) {
        return 0;
    }

    public static String getOpPackageName(Context context) {
        return null;
    }
}
