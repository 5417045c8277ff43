// Stand-in for androidx.core (ViewCompat's static view map, named under `unnamed`): callers only read it.
package unnamed;

import java.util.WeakHashMap;

public final class ViewCompatState {
    public static final WeakHashMap viewMap = new WeakHashMap();
    public static final WeakHashMap viewStates = viewMap;
    public static final WeakHashMap stateMap = viewMap;

    private ViewCompatState() {
    }
}
