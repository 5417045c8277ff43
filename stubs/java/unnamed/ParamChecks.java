// Stand-in for a Kotlin runtime internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class ParamChecks {
    public static void requireNotNull(Object value, String name) {
    }
}
