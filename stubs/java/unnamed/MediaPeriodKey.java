// Stand-in for an ExoPlayer internal (MediaSource.MediaPeriodId) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class MediaPeriodKey {
    public Object periodUid;

    public boolean isAd() {
        return false;
    }
}
