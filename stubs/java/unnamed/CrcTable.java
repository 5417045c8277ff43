// Stand-in for an ExoPlayer internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class CrcTable {
    public static final int[] table = new int[256];
    public static String label;
}
