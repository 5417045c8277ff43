// Stand-in for a Google Mobile Ads internal that ResourceHolder and AsyncStep names (unnamed): plain.
package unnamed;

public class LoadResult {
    public LoadResult(Object value, Object payload) {
    }
}
