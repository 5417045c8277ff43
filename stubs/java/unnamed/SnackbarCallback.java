// Stand-in for Material Components' SnackbarManager.Callback (named under `unnamed`): how the snackbar queue
// shows or dismisses one snackbar.
package unnamed;

public interface SnackbarCallback {
    void show();

    void dismiss(int event);
}
