// Stand-in for an SDK internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public interface ElementPredicate {
    boolean test(Object element);
}
