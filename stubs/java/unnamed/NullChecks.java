// Stand-in for an SDK internal that AdAnalyticsUtils and ResourceHolder names (unnamed): plain.
package unnamed;

public class NullChecks {
    public static void requireNonNull(Object value, String message) {
    }

    public static void checkNotNull(Object value, String message) {
    }
}
