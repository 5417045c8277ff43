// Stand-in for a Room internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import android.database.Cursor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TrackedDatabase {
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
    public OpenHelper openHelper;
    public boolean isOpen;

    /**
     * Null in this stub, unlike Room, which returns a result Cursor.
     */
    public Cursor query(SimpleQuery query) {
        return null;
    }

    public static class OpenHelper {
        public WritableDatabase getWritableDatabase() {
            return null;
        }
    }
}
