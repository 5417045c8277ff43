// Stand-in for a Guava internal (SequentialExecutor) that TaskRunnable names (unnamed): plain, holds its queue and state.
package unnamed;

import java.util.ArrayDeque;
import java.util.logging.Logger;

public class SequentialExecutor {
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());

    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int state = 1;
    public long counter;
}
