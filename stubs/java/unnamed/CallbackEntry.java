// Stand-in for an SDK internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public class CallbackEntry {
    public CallbackWrapper callback;
    public Object key;
    public Object value;

    public void setDetached(boolean detached) {
    }
}
