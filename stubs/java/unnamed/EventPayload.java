// Stand-in for an SDK internal (message payload) that TaskRunnable names (unnamed): plain.
package unnamed;

public class EventPayload {
}
