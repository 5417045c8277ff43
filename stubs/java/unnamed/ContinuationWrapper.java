// Stand-in for a kotlinx.coroutines internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class ContinuationWrapper implements WrappedContinuation {
    public ContinuationWrapper(int capacity, BufferOverflow overflow, ResultSink context, FlowSource source) {
    }
}
