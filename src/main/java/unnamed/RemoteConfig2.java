package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Remote settings with their local defaults (no remote source is configured, so each key reads its
 * default, bounded to [min, max]), and the app's one shared toast.
 */
public final class RemoteConfig2 {
    public static Toast toast;

    private RemoteConfig2() {
    }

    public static long getLong(String key, long def, long min, long max) {
        return Math.max(min, Math.min(max, def));
    }

    public static void showMessage(Activity activity, String message) {
        if (toast == null) {
            toast = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
