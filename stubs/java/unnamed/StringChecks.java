// Stand-in for a Kotlin runtime internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class StringChecks {
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
