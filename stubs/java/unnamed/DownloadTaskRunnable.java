// Stand-in for a Fetch2 internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public class DownloadTaskRunnable implements Runnable {
    public DownloadTaskRunnable(int kind, Object download, Object manager) {
    }

    @Override
    public void run() {
    }
}
