// Stand-in for ExoPlayer 2's PlaybackException under the name the app gives it (unnamed).
package unnamed;

public class PlaybackException extends Exception {
    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
