// Stand-in for an ExoPlayer internal (Timeline.Period) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class PeriodInfo {
    public long positionInWindowUs;
}
