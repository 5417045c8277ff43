// Stand-in for SDK internals (a Fetch2 error Func; a GMA pinger error callback) that MultiplexRunnable and ConfigHolder.kt name (unnamed): plain.
package unnamed;

public interface ResultCallback {
    default void onResult(Object result) {
    }

    default void onError(Throwable error) {
    }
}
