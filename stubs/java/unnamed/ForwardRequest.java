// Stand-in for an SDK internal (forwarded request) that TaskRunnable names (unnamed): plain, does nothing.
package unnamed;

public class ForwardRequest implements Runnable {
    @Override
    public void run() {
    }
}
