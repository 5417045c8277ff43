// Stand-in for an SDK internal (forwarding target and its queue) that TaskRunnable names (unnamed): plain.
package unnamed;

import java.util.concurrent.ExecutorService;

public class ForwardTarget {
    public Worker kind;

    public static class Worker {
        public ExecutorService queue;
    }
}
