// Stand-in for Fetch2's HttpUrlConnectionDownloader(FileDownloaderType) under the name the app gives it (unnamed):
// the stand-in always downloads one file after the other.
package unnamed;

public class PrioritySetting {
    public PrioritySetting(FetchEnums.Prioritization prioritization) {
    }
}
