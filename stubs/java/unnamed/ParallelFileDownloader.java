// Stand-in for a Fetch2 internal (ParallelFileDownloaderImpl) that SwitchRunnable names (unnamed): plain, downloads nothing.
package unnamed;

public class ParallelFileDownloader {
    public String tempDirectory = "";
    public Downloader downloader;
    public Object interruptMonitor;
    public volatile boolean interrupted;
    public volatile boolean terminated;
    public boolean totalUnknown;
    public final Object lock = new Object();
    public SliceOutputWriter outputWriter;
    public long downloadedBytes;
    public SliceProgressDelegate progressDelegate;
    public int blockCount;
    public final Logger logger = new Logger();
    public Throwable lastError;
    private final DownloadRef download = new DownloadRef();

    public DownloadRef getDownload() {
        return download;
    }

    public void onSliceFinished() {
    }

    public static class DownloadRef {
        public String namespace = "";
        public int id;
    }

    public interface Downloader {
        DownloadServerResponse execute(DownloadServerRequest request, Object interruptMonitor);

        void onRequestAccepted(DownloadServerRequest request);

        void disconnect(DownloadServerResponse response);
    }

    /**
     * error() drops the message and throwable here, whereas Fetch2's logger writes them to the
     * Android log when logging is on.
     */
    public static class Logger {
        public void error(String message, Throwable error) {
        }
    }
}
