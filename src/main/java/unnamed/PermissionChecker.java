package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

/**
 * check: the picker's media access. 1 = full access, 2 = limited to media the user picked (API 34+),
 * 3 = no access. Below API 33 READ_EXTERNAL_STORAGE stands for both media permissions.
 * debug/error: the log of an ANR monitor's branch in DispatchRunnable.
 */
public final class PermissionChecker {
    public static final int FULL = 1;
    public static final int LIMITED = 2;
    public static final int DENIED = 3;
    private static final String TAG = "PermissionChecker";

    private PermissionChecker() {
    }

    public static int check(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return FULL;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && context.checkSelfPermission(
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
            return LIMITED;
        }
        return DENIED;
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(Locale.US, format, args));
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
