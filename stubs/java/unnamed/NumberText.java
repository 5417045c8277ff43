// Stand-in for an SDK internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class NumberText {
    public static int builderCapacity(int value, int extra) {
        return extra;
    }

    public static String format(int value) {
        return String.valueOf(value);
    }
}
