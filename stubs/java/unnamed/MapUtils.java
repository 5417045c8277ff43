// Stand-in for a Kotlin collections internal (toMutableMap) that MultiplexRunnable names (unnamed): plain, copies the map.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapUtils {
    public static <K, V> Map<K, V> toMutableMap(Map<K, V> map) {
        return new LinkedHashMap<>(map);
    }
}
