// Stand-in for Material Components' SnackbarManager.SnackbarRecord (named under `unnamed`): one queued
// snackbar, its duration and a weak reference to its callback.
package unnamed;

import java.lang.ref.WeakReference;

public class SnackbarRecord {
    public int duration;
    public final WeakReference<SnackbarCallback> callbackRef;

    public SnackbarRecord(int duration, SnackbarCallback callback) {
        this.duration = duration;
        this.callbackRef = new WeakReference<>(callback);
    }
}
