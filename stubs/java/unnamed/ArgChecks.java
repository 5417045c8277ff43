// Stand-in for an ExoPlayer / GMS base internal that ResourceHolder and TaskRunnable names (unnamed): plain.
package unnamed;

public class ArgChecks {
    public static void checkArgument(String message, boolean expression, Object arg) {
    }

    public static <T> T checkNotNull(T value) {
        return value;
    }
}
