// Stand-in for an ad SDK internal (event to queued-event mapper) that TaskRunnable names (unnamed): plain.
package unnamed;

public class EventMapper {
    public static QueuedEvent map(Object event) {
        return new QueuedEvent();
    }
}
