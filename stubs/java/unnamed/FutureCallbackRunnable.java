// Stand-in for a WorkManager internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public class FutureCallbackRunnable implements Runnable {
    public FutureCallbackRunnable(Object owner, boolean flag, Object future, int kind) {
    }

    @Override
    public void run() {
    }
}
