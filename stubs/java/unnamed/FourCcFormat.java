// Stand-in for an ExoPlayer internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class FourCcFormat {
    public static String format(int fourCc) {
        return "";
    }
}
