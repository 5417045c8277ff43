// Stand-in for a Fetch2 internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public class DownloadManagerException extends RuntimeException {
    public DownloadManagerException(int code, String message, boolean flag) {
        super(message);
    }
}
