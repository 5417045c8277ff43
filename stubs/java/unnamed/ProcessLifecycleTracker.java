// Stand-in for an AndroidX Lifecycle internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public class ProcessLifecycleTracker {
    public int resumedCount;
    public int startedCount;
    public boolean pauseSent;
    public boolean stopSent;
    public Registry registry;

    public static class Registry {
        public void iilLiILi(LifecycleEventType event) {
        }
    }
}
