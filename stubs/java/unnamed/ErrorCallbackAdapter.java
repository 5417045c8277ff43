// Stand-in for an SDK internal (error callback) that TaskRunnable names (unnamed): plain.
package unnamed;

public class ErrorCallbackAdapter {
    public ErrorCallbackAdapter(int kind) {
    }
}
