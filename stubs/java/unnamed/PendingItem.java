// Stand-in for a Google Mobile Ads internal that AsyncStep names (unnamed): plain.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

public class PendingItem {
    public static ListenableFuture immediateFuture(Object value) {
        return null;
    }

    public static ListenableFuture transform(Object input, Object function, Executor executor) {
        return null;
    }
}
