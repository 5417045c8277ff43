// Stand-in for an SDK internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public class CallbackWrapper {
    public Object delegate;

    public void remove(Object key) {
    }
}
