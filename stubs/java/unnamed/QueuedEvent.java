// Stand-in for an ad SDK internal (queued event) that TaskRunnable names (unnamed): plain.
package unnamed;

public class QueuedEvent {
}
