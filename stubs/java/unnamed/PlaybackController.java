// Stand-in for an ExoPlayer internal (ExoPlayerImpl playback-info handling) that MultiplexRunnable names (unnamed): plain.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PlaybackController {
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public PlaybackSnapshot playbackInfo;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public final List<Object> mediaSourceHolders = new ArrayList<>();
    public PeriodInfo period = new PeriodInfo();

    /**
     * Empty here: playbackInfo stays as it was and no listener hears of it, unlike ExoPlayer,
     * which stores and reports it.
     */
    public void updatePlaybackInfo(PlaybackSnapshot info, int timelineChangeReason, int playWhenReadyChangeReason,
            boolean seekProcessed, boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs,
            int mediaItemTransitionReason) {
    }
}
