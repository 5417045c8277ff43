// Stand-in for a kotlinx.coroutines internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public enum CoroutineState {
    COROUTINE_SUSPENDED
}
