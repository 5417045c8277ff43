// Stand-in for a Fetch2 internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class PriorityDownloadProcessor {
    public final Object lock = new Object();
    public Manager downloadManager;
    public Provider downloadProvider;
    public Object prioritySort;
    public InfoProvider networkInfoProvider;
    public DownloadNetworkType globalNetworkType;
    public Coordinator listenerCoordinator;
    public long backoffTime;
    public Log logger;

    public boolean canContinue() {
        return false;
    }

    public void scheduleNext() {
    }

    public static class Manager {
        public final Object lock = new Object();
        public boolean isClosed;
        public final Map<Integer, Object> activeDownloads = new HashMap<>();
        public int activeCount;
        public int concurrentLimit;
        public Registry runningRegistry;
        public ExecutorService executor;
        public Log logger;

        /**
         * Always false here, so no slot ever opens; Fetch2's download manager has room while it is
         * open and runs fewer downloads than its concurrent limit.
         */
        public boolean hasFreeSlot() {
            return false;
        }

        public boolean contains(int id) {
            return false;
        }
    }

    public static class Registry {
        public final Object lock = new Object();
        public Object entries;
    }

    public static class Provider {
        public Object databaseWrapper;
    }

    public static class InfoProvider {
        public Object context;
    }

    public static class Coordinator {
        public Object mainListener;
    }

    public static class Log {
        public void debug(String message) {
        }
    }
}
