// Stand-in for a Google Play services internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class Guards {
    public static void checkNotNull(Object value) {
    }
}
