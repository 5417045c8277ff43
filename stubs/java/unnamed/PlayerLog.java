// Stand-in for an ExoPlayer internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public class PlayerLog {
    public static void error(String message, Throwable error) {
    }
}
