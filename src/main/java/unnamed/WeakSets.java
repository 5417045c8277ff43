/*
 * Its static initializer builds a set view over a new WeakHashMap when the class loads.
 */
package unnamed;

import java.util.Collections;
import java.util.WeakHashMap;

public final class WeakSets {
    static {
        Collections.newSetFromMap(new WeakHashMap());
    }
}
