// Stand-in for an SDK internal (holder of a blocking queue) that TaskRunnable names (unnamed): plain.
package unnamed;

import java.util.concurrent.BlockingQueue;

public class BlockingQueueHolder {
    public BlockingQueue<Object> payload;
}
