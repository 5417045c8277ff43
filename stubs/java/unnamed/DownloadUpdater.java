// Stand-in for a Fetch2 internal (DownloadInfoUpdater) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class DownloadUpdater {
}
