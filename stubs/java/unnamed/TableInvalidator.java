// Stand-in for a Room internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TableInvalidator {
    public TrackedDatabase database;
    public Tracker tracker;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean();
    public final List<Object> observers = new ArrayList<>();

    public boolean canRefresh() {
        return false;
    }

    public static class Tracker {
        public void notifyObservers() {
        }
    }
}
