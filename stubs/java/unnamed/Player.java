// Stand-in for ExoPlayer 2's Player (com.google.android.exoplayer2.Player) under the name the app gives it (unnamed):
// the state constants, the listener interfaces (every callback a no-op by default) and what callers use on the type.
package unnamed;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.List;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    void pause();

    void setPlayWhenReady(boolean playWhenReady);

    // The deprecated listener. The overloads taking the app's other names for a type forward to the main one.
    interface EventListener {
        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onTimelineChanged(MediaTimeline timeline, int reason) {
            onTimelineChanged((Timeline) timeline, reason);
        }

        default void onMediaItemTransition(PlayerMediaItem mediaItem, int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelections trackSelections) {
        }

        default void onStaticMetadataChanged(List<?> metadataList) {
        }

        default void onMediaMetadataChanged(MediaInfo mediaMetadata) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onAvailableCommandsChanged(Commands availableCommands) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPlayerError(PlayerError error) {
            onPlayerError((PlaybackException) error);
        }

        default void onPlayerErrorChanged(PlayerError error) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackSettings playbackParameters) {
        }

        default void onSeekProcessed() {
        }

        default void onEvents(PlayerApi player, Events events) {
        }
    }

    interface Listener extends EventListener {
    }

    /**
     * Commands, Events and PositionInfo are empty here, while ExoPlayer's have contents: Commands
     * and Events answer contains(), and PositionInfo holds the window index and positions.
     */
    final class Commands {
    }

    final class Events {
    }

    final class PositionInfo {
    }
}
