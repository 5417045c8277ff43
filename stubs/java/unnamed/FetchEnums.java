// Stand-in for Fetch2's downloader type (com.tonyodev.fetch2core.Downloader.FileDownloaderType) under the name the app
// gives it (unnamed).
package unnamed;

public final class FetchEnums {
    public enum Prioritization {
        SEQUENTIAL,
        PARALLEL
    }
}
