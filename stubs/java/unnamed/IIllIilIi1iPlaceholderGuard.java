// Stand-in for an SDK internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class IIllIilIi1iPlaceholderGuard {
}
