// Stand-in for a Firebase components internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class DependencySpec {
    public Object type;

    public static DependencySpec of(Class<?> type) {
        return new DependencySpec();
    }
}
