// Stand-in for an SDK internal (state observer) that TaskRunnable names (unnamed): plain, does nothing.
package unnamed;

public class StateObserver {
    public Object state;
    public Object listener;

    public void notifyState(Object listener, Object state) {
    }
}
