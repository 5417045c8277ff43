// Stand-in for an ExoPlayer internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public class NumberUtil {
    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
