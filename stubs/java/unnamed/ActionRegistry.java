// Stand-in for a Google Mobile Ads internal that AdAnalyticsUtils and AsyncStep names (unnamed): plain.
package unnamed;

public class ActionRegistry {
    public static ActionState state;
    public static ActionState INSTANCE;

    public static void warn(String message) {
    }
}
