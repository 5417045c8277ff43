// Stand-in for an OkHttp internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class HttpResponse {
    public int statusCode;

    public static String getHeader(HttpResponse response, String name) {
        return null;
    }

    public CacheControl cacheControl() {
        return new CacheControl();
    }

    public static class CacheControl {
        public int maxAge = -1;
        public boolean noCache;
        public boolean noStore;
        public boolean mustRevalidate;
    }
}
