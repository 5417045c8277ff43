// Stand-in for an SDK internal (task dispatcher) that TaskRunnable names (unnamed): plain, does nothing.
package unnamed;

public class TaskDispatcher {
    public void dispatch(DispatchTarget target, DispatchMode mode) {
    }
}
