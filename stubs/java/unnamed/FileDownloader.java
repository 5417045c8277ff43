// Stand-in for a Fetch2 internal (FileDownloader) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public interface FileDownloader extends Runnable {
    void setDelegate(DownloaderDelegate delegate);
}
