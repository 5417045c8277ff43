// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncLoader {
    ListenableFuture loadAsync(ValueNode node, LoadOptions options);
}
