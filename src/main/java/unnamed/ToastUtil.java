/*
 * Shows short toasts from a text or a string resource. Each call makes a new toast, and both
 * showToast forms lead to show.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, int resId) {
        show(context, context.getString(resId));
    }
}
