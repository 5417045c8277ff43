// Stand-in for an SDK internal that AdAnalyticsUtils and TaskRunnable names (unnamed): plain.
package unnamed;

public class Messages {
    public static String withValue(int value, String message) {
        return message + value;
    }

    public static String format(String template, Object arg) {
        return template;
    }
}
