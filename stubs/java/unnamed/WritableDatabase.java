// Stand-in for a Room internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public class WritableDatabase {
    public Object sqliteDb;

    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }
}
