package unnamed;

/** A playback error as the editors' PlaybackListener receives it. */
public final class ErrorReport {
    public final PlaybackException error;

    public ErrorReport(PlaybackException error) {
        this.error = error;
    }
}
