// Stand-in for an ExoPlayer internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class BuilderHelper {
    public static StringBuilder newBuilder(int length, int count, String text) {
        return new StringBuilder();
    }
}
