// Stand-in for an ExoPlayer internal (ExoPlayerImplInternal.PlaybackInfoUpdate) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class PlaybackInfoUpdate {
    public Object playbackInfo;
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasPlayWhenReadyChangeReason;
    public int playWhenReadyChangeReason;
}
