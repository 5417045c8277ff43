// Stand-in for an SDK internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class CacheStore {
    public static int hashString(String value) {
        return 0;
    }

    public static CacheEntry loadEntry(Object key) {
        return null;
    }
}
