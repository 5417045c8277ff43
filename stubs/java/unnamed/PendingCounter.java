// Stand-in for an SDK internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public class PendingCounter {
    public int pendingCount;
}
