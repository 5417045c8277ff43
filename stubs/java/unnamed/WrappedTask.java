// Stand-in for a Google Mobile Ads internal that AsyncStep names (unnamed): plain.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public class WrappedTask {
    public WrappedTask(int kind, Object target, Object extra) {
    }

    public ListenableFuture submit(RequestTask task, KeyHolder key, ResultHolder result) {
        return null;
    }
}
