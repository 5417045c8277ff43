// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.util.concurrent.Executor;

public class CachedLoad {
    public Object result;

    public CachedLoad(KeyedEntry entry, AdRequestContext request, Executor executor) {
    }

    public Object fallbackPayload() {
        return null;
    }
}
