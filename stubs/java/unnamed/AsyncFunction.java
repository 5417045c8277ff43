// Stand-in for a Guava-style future internal that AsyncStep names (unnamed): plain.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncFunction {
    ListenableFuture apply(Object input) throws Exception;
}
