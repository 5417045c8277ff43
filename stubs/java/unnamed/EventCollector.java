// Stand-in for an ExoPlayer internal that MultiModeAdapter and ActionRunnable.kt names (unnamed): plain.
package unnamed;

import android.util.SparseArray;

public class EventCollector {
    public final SparseArray<Object> eventSnapshots = new SparseArray<>();
    public QueueTracker periodQueueTracker;

    public Object generateEventTime(Object periodId) {
        return null;
    }

    public void sendEvent(Object eventTime, int eventId, CollectorEventAction action) {
    }

    public static class QueueTracker {
        public Object queue;
    }
}
