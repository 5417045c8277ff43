// Stand-in for an ad SDK internal that ViewClickDispatcher names (unnamed): plain.
package unnamed;

public class AdCache {
    public Object adView;
    public Object activity;
}
