// Stand-in for an OkHttp internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public class TaskLogs {
    public static void log(QueuedTask task, TaskQueue queue, String message) {
    }

    public static String formatDuration(long nanos) {
        return "";
    }
}
