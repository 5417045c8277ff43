// Stand-in for a Google Mobile Ads internal (JS bridge holder) that TaskRunnable names (unnamed): plain.
package unnamed;

public class JsBridgeHolder {
    public Object bridge;
}
