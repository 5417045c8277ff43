// Stand-in for an AndroidX core internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public class ApplicationTaskRunnable implements Runnable {
    public ApplicationTaskRunnable(int kind, Object application, Object callbacks) {
    }

    @Override
    public void run() {
    }
}
