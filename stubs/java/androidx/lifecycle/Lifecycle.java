// Stand-in for androidx.lifecycle (Lifecycle, with LifecycleRegistry's part): keeps observers and calls their
// @OnLifecycleEvent methods on each event; a late observer is brought up to the current state.
package androidx.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import unnamed.LifecycleObserver;

public class Lifecycle {
    public enum Event { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    private final ArrayList<LifecycleObserver> observers = new ArrayList<>();
    // 0 initialized, 1 created, 2 started, 3 resumed, -1 destroyed
    private int level;

    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
        Event[] upward = {Event.ON_CREATE, Event.ON_START, Event.ON_RESUME};
        for (int i = 0; i < level; i++) {
            dispatch(observer, upward[i]);
        }
    }

    /**
     * Each event is passed on as given, while androidx drops one that leaves the state unchanged.
     */
    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE: case ON_STOP: level = 1; break;
            case ON_START: case ON_PAUSE: level = 2; break;
            case ON_RESUME: level = 3; break;
            case ON_DESTROY: level = -1; break;
            default: break;
        }
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            dispatch(observer, event);
        }
    }

    private static void dispatch(Object observer, Event event) {
        for (Method method : observer.getClass().getMethods()) {
            OnLifecycleEvent on = method.getAnnotation(OnLifecycleEvent.class);
            // Methods with parameters are skipped here, while androidx also accepts a
            // LifecycleOwner parameter.
            if (on == null || method.getParameterCount() != 0 || (on.value() != event && on.value() != Event.ON_ANY)) {
                continue;
            }
            try {
                method.invoke(observer);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }
}
