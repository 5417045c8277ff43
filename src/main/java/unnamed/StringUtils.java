package unnamed;

/** Small text helpers of the overlay labels. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The number behind a prefix: 2 and "#" give "#2". */
    public static String concat(int number, String prefix) {
        return prefix + number;
    }
}
