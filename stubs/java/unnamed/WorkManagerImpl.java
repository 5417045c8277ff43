// Stand-in for a WorkManager internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import android.content.Context;

public class WorkManagerImpl {
    public Database database;

    public static WorkManagerImpl getInstance(Context context) {
        return null;
    }

    public static class Database {
        public WorkSpecDao workSpecDao() {
            return null;
        }
    }

    public static class WorkSpecDao {
        public WorkSpec getWorkSpec(String id) {
            return null;
        }
    }
}
