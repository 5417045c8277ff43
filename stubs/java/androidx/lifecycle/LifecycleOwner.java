// Stand-in for androidx.lifecycle (LifecycleOwner): something with a Lifecycle.
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
