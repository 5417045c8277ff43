// Stand-in for androidx.lifecycle (LifecycleObserver, named under `unnamed`): marker for Lifecycle observers.
package unnamed;

public interface LifecycleObserver {
}
