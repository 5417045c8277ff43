// Stand-in for a Guava-style future internal that ResourceHolder and MultiplexRunnable names (unnamed): plain.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Every helper here ignores its arguments and returns null, unlike Guava's Futures, whose helpers
 * return a future or the finished value.
 */
public class FutureUtils {
    public static ChainableFuture immediate(Object value) {
        return null;
    }

    public static ChainableFuture immediateFailed(Throwable error) {
        return null;
    }

    public static ChainableFuture transform(ListenableFuture input, Object function, Executor executor) {
        return null;
    }

    public static ChainableFuture transformAsync(ListenableFuture input, Object function, Executor executor) {
        return null;
    }

    public static ChainableFuture catching(ListenableFuture input, Class type, Object fallback, Executor executor) {
        return null;
    }

    public static ChainableFuture catchingAsync(ListenableFuture input, Class type, Object fallback, Executor executor) {
        return null;
    }

    public static Object getDone(Future future) throws ExecutionException {
        return null;
    }
}
