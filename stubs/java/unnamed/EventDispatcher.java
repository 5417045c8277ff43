// Stand-in for an SDK internal that ResourceHolder, MultiplexRunnable and ServiceConnectionHandler name
// (unnamed): an ExoPlayer listener-event dispatch, also posted to as a message target. Plain.
package unnamed;

public interface EventDispatcher {
    void dispatch(Object listener);

    default void post(Object message) {
    }

    default Object createEventTime() {
        return null;
    }

    default void sendEvent(Object eventTime, int eventId, EventAction action) {
    }
}
