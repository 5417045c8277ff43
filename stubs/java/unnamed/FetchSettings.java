// Stand-in for an ExoPlayer internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class FetchSettings {
    public long timestamp;
}
