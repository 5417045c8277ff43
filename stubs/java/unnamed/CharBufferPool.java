// Stand-in for a kotlinx.serialization internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

import java.util.ArrayDeque;

public class CharBufferPool {
    public static int charsTotal;
    public static int maxCharsInPool;
    public static final ArrayDeque<char[]> arrays = new ArrayDeque<>();
}
