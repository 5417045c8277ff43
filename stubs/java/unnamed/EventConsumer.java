// Stand-in for an SDK internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public interface EventConsumer {
    void dispatchEvent(Object event);
}
