// Stand-in for an ExoPlayer internal (PlaybackInfo) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class PlaybackSnapshot {
    public MediaTimeline timeline;
    public MediaPeriodKey periodId;
    public long discontinuityStartPositionUs;
    public long positionUs;
}
