// Stand-in for an AndroidX core internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class ObjectChecks {
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
