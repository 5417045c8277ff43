// Stand-in for a Fetch2 internal (Downloader.ServerRequest) that SwitchRunnable names (unnamed): plain.
package unnamed;

public class DownloadServerRequest {
}
