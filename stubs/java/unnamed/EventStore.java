// Stand-in for a Google DataTransport internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Null here, unlike DataTransport, which returns its open SQLite database.
 */
public class EventStore implements MetricsSource, CleanupSource {
    public Clock clock;
    public Config config;

    public SQLiteDatabase getDb() {
        return null;
    }

    public void recordLogEventDropped(long count, Object reason, String transportName) {
    }

    public static Object tryWithCursor(Cursor cursor, StoreCallback callback) {
        return null;
    }

    public static class Clock {
        public long getTime() {
            return 0L;
        }
    }

    public static class Config {
        public long eventCleanUpAge;
    }
}
