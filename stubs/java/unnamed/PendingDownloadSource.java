// Stand-in for a Fetch2 internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

import java.util.List;

public interface PendingDownloadSource {
    List<?> getPendingDownloadsSorted(Object prioritySort);
}
