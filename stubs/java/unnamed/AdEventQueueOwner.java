// Stand-in for an ad SDK internal (owner of an event queue) that TaskRunnable names (unnamed): plain.
package unnamed;

public class AdEventQueueOwner {
    public AdEventQueue eventQueue;
}
