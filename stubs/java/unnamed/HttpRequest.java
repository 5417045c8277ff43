// Stand-in for OkHttp's Request (unnamed): the okhttp3.Request that RequestBuilder builds for SwitchRunnable, and
// the cache entry and key that AdAnalyticsUtils' cache check reads.
package unnamed;

public class HttpRequest {
    public CacheEntry entry;
    public Object key;
    public okhttp3.Request request;
}
