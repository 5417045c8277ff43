// Stand-in for androidx.lifecycle (ProcessLifecycleOwner): the app's lifecycle, started while any activity
// (ComponentActivity reports to it) is started. A new Application object is a new process (each Robolectric test
// makes one): activities of an older one no longer count.
package androidx.lifecycle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final Lifecycle lifecycle = new Lifecycle();
    private int startedCount;
    private Object process;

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

    public void activityStarted(Object application) {
        if (application != process) {
            process = application;
            startedCount = 0;
        }
        if (++startedCount == 1) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    public void activityStopped(Object application) {
        if (application == process && startedCount > 0 && --startedCount == 0) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }
}
