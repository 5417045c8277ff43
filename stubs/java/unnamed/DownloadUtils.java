// Stand-in for a Fetch2 internal (FetchUtils request and slice helpers) that SwitchRunnable names (unnamed): plain.
package unnamed;

public class DownloadUtils {
    public static DownloadServerRequest getRequestForDownload(Object download, long rangeStart, Object rangeEnd,
            int segment, int kind) {
        return new DownloadServerRequest();
    }

    public static String getSliceMetaFilePath(int downloadId, int position, String tempDirectory) {
        return tempDirectory + "/" + downloadId + "." + position + ".data";
    }
}
