// Stand-in for an SDK internal (value consumer) that TaskRunnable names (unnamed): plain.
package unnamed;

public interface ValueConsumer {
    void accept(Object value);
}
