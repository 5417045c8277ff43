// Stand-in for an ExoPlayer internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public class Failures {
    public static RuntimeException unexpected(Object value) {
        return new IllegalStateException();
    }
}
