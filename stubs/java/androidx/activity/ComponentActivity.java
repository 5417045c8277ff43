// Stand-in for androidx.activity (ComponentActivity): an Activity with a Lifecycle (also reported to
// ProcessLifecycleOwner), an OnBackPressedDispatcher in front of onBackPressed, and result launchers.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import unnamed.ActivityResultListener;
import unnamed.PermissionRequestContract;
import unnamed.ResultLauncher;

/**
 * An Activity that sends each lifecycle event to its Lifecycle and routes Back through an
 * OnBackPressedDispatcher whose fallback is the framework's Back. It also routes activity and
 * permission results to launchers keyed by request code. Permission results reach the launcher as
 * RESULT_OK, with the permissions and grant results as extras.
 */
public class ComponentActivity extends Activity implements LifecycleOwner {
    private static final int FIRST_REQUEST_CODE = 0x7a00;

    private final Lifecycle lifecycle = new Lifecycle();
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(() -> access$001(this));
    private final SparseArray<ResultLauncher> launchers = new SparseArray<>();

    /** The dispatcher's fallback: the framework's Back (finish). */
    public static void access$001(ComponentActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    public void invalidateMenu() {
        invalidateOptionsMenu();
    }

    public final ResultLauncher registerForActivityResult(PermissionRequestContract contract, ActivityResultListener callback) {
        // In this stub, request codes count up from 0x7a00 by the number of launchers already
        // registered. In androidx, the registry picks random request codes instead.
        int requestCode = FIRST_REQUEST_CODE + launchers.size();
        ResultLauncher launcher = new ResultLauncher(this, requestCode, contract, callback);
        launchers.put(requestCode, launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultLauncher launcher = launchers.get(requestCode);
        if (launcher != null) {
            launcher.deliver(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ResultLauncher launcher = launchers.get(requestCode);
        if (launcher == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        Intent data = new Intent()
                .putExtra(PermissionRequestContract.EXTRA_PERMISSIONS, permissions)
                .putExtra(PermissionRequestContract.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
        launcher.deliver(RESULT_OK, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        ProcessLifecycleOwner.get().activityStarted(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        ProcessLifecycleOwner.get().activityStopped(getApplication());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
