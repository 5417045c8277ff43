// Stand-in for a WorkManager (Room) internal that ResourceHolder names (unnamed): plain.
package unnamed;

import android.database.Cursor;

public class BaseDatabase {
    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }

    public Cursor query(RoomQuery query) {
        return null;
    }
}
