// Stand-in for a Fetch2 internal (FileDownloader.Delegate block update) that SwitchRunnable names (unnamed): plain.
package unnamed;

public interface SliceProgressDelegate {
    void onDownloadBlockUpdated(Object download, Object downloadBlock, int totalBlocks);
}
