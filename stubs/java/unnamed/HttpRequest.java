// Stand-in for an OkHttp internal that AdAnalyticsUtils and SwitchRunnable names (unnamed): plain.
package unnamed;

public class HttpRequest {
    public CacheEntry entry;
    public Object key;
}
