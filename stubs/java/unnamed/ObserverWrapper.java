// Stand-in for a Room internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import java.util.Set;

public class ObserverWrapper {
    public void notifyByTableInvalidStatus(Set<Integer> invalidatedTablesIds) {
    }
}
