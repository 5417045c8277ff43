// Stand-in for a Kotlin collections internal (first) that MultiplexRunnable names (unnamed): plain.
package unnamed;

import java.util.List;

public class ListUtils {
    public static Object first(List<?> list) {
        return list.get(0);
    }
}
