// Stand-in for a Google Mobile Ads internal that AsyncStep names (unnamed): plain.
package unnamed;

public class OverlayLoader {
    public Source source;

    public OverlayLoader(Object key, Object value, RequestHolder request, WrappedTask task) {
    }

    public Object load() {
        return null;
    }

    public static class Source {
        public Object zzb() {
            return null;
        }
    }
}
