// Stand-in for a Fetch2 internal (DownloadManagerImpl) that MultiplexRunnable names (unnamed): plain, starts nothing.
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Bare fields only; getFileDownloader gives null here, unlike Fetch2, which builds a downloader
 * per download.
 */
public class DownloadManagerImpl {
    public final Object lock = new Object();
    public final Map<Integer, FileDownloader> currentDownloads = new HashMap<>();
    public DownloadUpdater downloadUpdater;
    public ListenerProvider listenerProvider;
    public ActivityRef coordinator;
    public Logger logger;
    public DownloadProvider downloadProvider;
    public Context context;

    public FileDownloader getFileDownloader(Object download) {
        return null;
    }

    public void removeDownloadMappings(Object download) {
    }

    public static class ListenerProvider {
        public Object mainListener;
    }

    public static class DownloadProvider {
        public void refresh() {
        }
    }

    public static class Logger {
        public void debug(String message) {
        }

        public void error(String message, Throwable error) {
        }
    }
}
