// Stand-in for an ad SDK internal (event queue) that TaskRunnable names (unnamed): plain.
package unnamed;

import java.util.ArrayDeque;

public class AdEventQueue {
    public final ArrayDeque<Object> events = new ArrayDeque<>();
}
