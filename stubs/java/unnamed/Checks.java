// Stand-in for an SDK internal that DispatchRunnable and MultiplexRunnable names (unnamed): plain.
package unnamed;

public class Checks {
    public static void checkNotNull(Object value) {
    }

    public static void checkNotNull(Object value, String name) {
    }
}
