// Stand-in for an OkHttp internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class CacheEntry {
    public static int tag;
    public boolean stale;
}
