// Stand-in for a Firebase internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import com.google.android.gms.tasks.Task;

public class ConfigSource {
    public Task fetchTask() {
        return null;
    }

    public Task activateTask() {
        return null;
    }
}
