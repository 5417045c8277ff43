/*
 * Turns process start and stop into foreground and background callbacks. The single instance
 * registers itself with ProcessLifecycleOwner when it is first created, and listeners join through
 * dispatcher. Each event builds one AppStateEvent, and every listener gets that same object.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the process lifecycle (started while any activity is started) and tells its listeners
 * when the app goes to the background and comes back.
 */
public final class AppForegroundTracker implements LifecycleObserver {
    /**
     * Creating this instance registers the observer, so first touching this field is what starts
     * tracking.
     */
    public static final AppForegroundTracker instance = new AppForegroundTracker();

    public final Dispatcher dispatcher = new Dispatcher();

    private AppForegroundTracker() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        AppStateEvent event = new AppStateEvent(true);
        for (ForegroundListener l : dispatcher.listeners) {
            l.onAppStateChanged(event);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        AppStateEvent event = new AppStateEvent(false);
        for (ForegroundListener l : dispatcher.listeners) {
            l.onAppBackground(event);
        }
    }

    public static final class Dispatcher {
        /**
         * Copy-on-write lets a listener be added while an event is being delivered; the running
         * loop keeps seeing the list as it was when it began.
         */
        final CopyOnWriteArrayList<ForegroundListener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(ForegroundListener listener) {
            // addIfAbsent keeps a listener that is added twice from being called twice.
            listeners.addIfAbsent(listener);
        }
    }
}
