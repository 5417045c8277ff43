// Stand-in for a Fetch2 internal (FileDownloaderDelegate) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class DownloaderDelegate {
    public DownloaderDelegate(DownloadUpdater updater, ListenerDispatcher listener) {
    }
}
