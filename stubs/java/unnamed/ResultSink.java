// Stand-in for an SDK internal that AdAnalyticsUtils and MultiplexRunnable names (unnamed): plain.
package unnamed;

public interface ResultSink {
    default void setResult(Object value) {
    }

    default void setException(Throwable error) {
    }
}
