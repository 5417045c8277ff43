// Stand-in for a Kotlin runtime internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

import java.util.List;

public class CollectionHelpers {
    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }
}
