// Stand-in for an ExoPlayer internal (MediaSourceInfoHolder) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class MediaSourceHolder {
    public MediaTimeline timeline;
}
