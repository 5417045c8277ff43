// Stand-in for the desugared default methods of ExoPlayer 2's Player.Listener (unnamed): they do nothing.
package unnamed;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.List;

public final class ListenerDefaults {
    public static void onPlayWhenReadyChanged(Player.EventListener listener, boolean playWhenReady, int reason) {
    }

    public static void onPlaybackSuppressionReasonChanged(Player.EventListener listener, int reason) {
    }

    public static void onAvailableCommandsChanged(Player.EventListener listener, Player.Commands commands) {
    }

    public static void onMediaItemTransition(Player.EventListener listener, PlayerMediaItem mediaItem, int reason) {
    }

    public static void onTracksChanged(Player.EventListener listener, TrackGroupArray trackGroups,
            TrackSelections trackSelections) {
    }

    public static void onStaticMetadataChanged(Player.EventListener listener, List<?> metadataList) {
    }

    public static void onMediaMetadataChanged(Player.EventListener listener, MediaInfo mediaMetadata) {
    }

    public static void onPlayerErrorChanged(Player.EventListener listener, PlayerError error) {
    }

    /**
     * Does nothing here, while ExoPlayer's default onIsLoadingChanged passes isLoading on to the
     * deprecated onLoadingChanged.
     */
    public static void onIsLoadingChanged(Player.EventListener listener, boolean isLoading) {
    }

    public static void onEvents(Player.EventListener listener, PlayerApi player, Player.Events events) {
    }

    public static void onPlaybackParametersChanged(Player.EventListener listener, PlaybackSettings parameters) {
    }

    public static void onPositionDiscontinuity(Player.EventListener listener, Player.PositionInfo oldPosition,
            Player.PositionInfo newPosition, int reason) {
    }

    public static void onLoadingChanged(Player.EventListener listener, boolean isLoading) {
    }

    public static void onPlayerStateChanged(Player.EventListener listener, boolean playWhenReady, int playbackState) {
    }

    public static void onPositionDiscontinuity(Player.EventListener listener, int reason) {
    }

    public static void onRepeatModeChanged(Player.EventListener listener, int repeatMode) {
    }

    public static void onSeekProcessed(Player.EventListener listener) {
    }

    public static void onShuffleModeEnabledChanged(Player.EventListener listener, boolean shuffleModeEnabled) {
    }
}
