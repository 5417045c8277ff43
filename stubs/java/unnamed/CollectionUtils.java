// Stand-in for a Kotlin collections internal (collectionSizeOrDefault) that MultiplexRunnable names (unnamed): plain.
package unnamed;

import java.util.Collection;

public class CollectionUtils {
    public static int sizeOrDefault(Iterable<?> items, int fallback) {
        return items instanceof Collection ? ((Collection<?>) items).size() : fallback;
    }
}
