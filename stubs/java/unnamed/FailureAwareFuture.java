// Stand-in for a Guava internal (InternalFutureFailureAccess) that TaskRunnable names (unnamed): plain.
package unnamed;

public interface FailureAwareFuture {
    Throwable getFailure();
}
