// Stand-in for a Fetch2 internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public interface DownloadEventListener {
    void onWaitingNetwork(Object download);
}
