// Stand-in for androidx.lifecycle (ProcessLifecycleOwner): the app's lifecycle, started while any activity
// (ComponentActivity reports to it) is started.
package androidx.lifecycle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final Lifecycle lifecycle = new Lifecycle();
    private int startedCount;

    private ProcessLifecycleOwner() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public static ProcessLifecycleOwner get() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void activityStarted() {
        if (++startedCount == 1) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    public void activityStopped() {
        if (startedCount > 0 && --startedCount == 0) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }
}
