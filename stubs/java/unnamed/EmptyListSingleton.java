// Stand-in for a Kotlin runtime internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

import java.util.Collections;
import java.util.List;

public class EmptyListSingleton {
    public static final List<Object> INSTANCE = Collections.emptyList();
}
