// Stand-in for a kotlinx.coroutines internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class SharedBuffer {
    public SharedBuffer(int replay, int capacity, BufferOverflow overflow) {
    }
}
