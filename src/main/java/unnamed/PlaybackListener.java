package unnamed;

/**
 * The editors' player callbacks in the app's own terms, fed from the player's events: the play state,
 * errors, the playback state (3 ready, 4 ended) and a timeline change (with its reason).
 */
public interface PlaybackListener extends Player.Listener {
    void onPlayStateChanged(boolean playing);

    void onError(ErrorReport errorReport);

    void onProgressChanged(int playbackState);

    void onDurationChanged(int reason);

    @Override
    default void onIsPlayingChanged(boolean isPlaying) {
        onPlayStateChanged(isPlaying);
    }

    @Override
    default void onPlaybackStateChanged(int playbackState) {
        onProgressChanged(playbackState);
    }

    @Override
    default void onTimelineChanged(Timeline timeline, int reason) {
        onDurationChanged(reason);
    }

    @Override
    default void onPlayerError(PlaybackException error) {
        onError(new ErrorReport(error));
    }
}
