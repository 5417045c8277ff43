// Stand-in for an SDK internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public interface TimedEventSink {
    void onEvent(long timeMillis, String text);
}
