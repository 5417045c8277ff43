// Stand-in for an ExoPlayer internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class FrameSpec {
    public int layer;
    public int channelMode;
    public int unit;
    public int minLength;
    public int expected;
    public int kind;
    public long maxValue;
}
