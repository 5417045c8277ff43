// Stand-in for ExoPlayer 2's PlaybackException under another name the app gives it (unnamed); the stand-in player
// reports its errors as this.
package unnamed;

public class PlayerError extends PlaybackException {
    public PlayerError(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
