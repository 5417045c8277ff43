package unnamed;

import com.tonyodev.fetch2.Fetch;

/**
 * The process-wide Fetch. DownloadActivity and DownloadService both initialise it with the same
 * configuration; only the first call builds it, so both listen to the same downloads.
 */
public final class FetchHolder {
    public static final FetchHolder INSTANCE = new FetchHolder();

    private Fetch fetch;

    private FetchHolder() {
    }

    public synchronized void init(FetchConfig config) {
        if (fetch == null) {
            fetch = Fetch.Impl.getInstance(config);
        }
    }

    public synchronized Fetch getFetch() {
        return fetch;
    }
}
