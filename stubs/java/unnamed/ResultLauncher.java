// Stand-in for androidx.activity.result (ActivityResultLauncher, named under `unnamed`): launch starts the
// contract's intent for result (a permission request goes through Activity.requestPermissions) and the
// parsed result reaches the callback when ComponentActivity receives it.
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class ResultLauncher {
    private final Activity activity;
    private final int requestCode;
    private final PermissionRequestContract contract;
    private final ActivityResultListener callback;

    public ResultLauncher(Activity activity, int requestCode, PermissionRequestContract contract, ActivityResultListener callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        Intent intent = contract.createIntent(activity, input);
        if (PermissionRequestContract.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            activity.requestPermissions(intent.getStringArrayExtra(PermissionRequestContract.EXTRA_PERMISSIONS), requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void deliver(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }
}
