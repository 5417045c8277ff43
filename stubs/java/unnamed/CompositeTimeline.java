// Stand-in for an ExoPlayer internal (PlaylistTimeline) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public abstract class CompositeTimeline extends MediaTimeline {
    public MediaTimeline[] timelines = new MediaTimeline[0];
}
