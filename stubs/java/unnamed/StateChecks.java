// Stand-in for an ExoPlayer internal (Assertions.checkState) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class StateChecks {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
