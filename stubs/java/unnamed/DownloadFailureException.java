// Stand-in for a Fetch2 internal (FetchException) that SwitchRunnable names (unnamed): plain.
package unnamed;

public class DownloadFailureException extends RuntimeException {
    public DownloadFailureException(int code, String message, boolean retry) {
        super(message);
    }
}
