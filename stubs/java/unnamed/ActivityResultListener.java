// Stand-in for androidx.activity.result (ActivityResultCallback, named under `unnamed`): receives a launcher's
// parsed result.
package unnamed;

public interface ActivityResultListener {
    void onActivityResult(Object result);
}
