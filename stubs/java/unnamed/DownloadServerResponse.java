// Stand-in for a Fetch2 internal (Downloader.Response) that SwitchRunnable names (unnamed): plain.
package unnamed;

import java.io.InputStream;

public class DownloadServerResponse {
    public boolean isSuccessful;
    public InputStream byteStream;
}
