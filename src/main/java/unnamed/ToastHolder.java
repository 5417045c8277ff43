package unnamed;

import android.widget.Toast;

/** One toast reused for repeated messages, so they replace each other instead of queueing. */
public final class ToastHolder {
    public static Toast toast;

    private ToastHolder() {
    }
}
