// Stand-in for an SDK internal (queued item) that TaskRunnable names (unnamed): plain.
package unnamed;

public class QueuedItem {
}
