// Stand-in for an SDK internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public class SerialJobTask extends SerialTask {
    public SerialJobTask(SerialJob job) {
    }
}
