// Stand-in for an ExoPlayer internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class ConcatHelper {
    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        return builder;
    }
}
