// Stand-in for a kotlinx.coroutines internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public interface WrappedContinuation {
}
