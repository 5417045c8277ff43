// Stand-in for a Guava internal (a ListenableFuture kind) that TaskRunnable names (unnamed): plain.
package unnamed;

import java.util.concurrent.Future;

public interface ObservableFuture<V> extends Future<V> {
}
