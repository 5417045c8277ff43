// Stand-in for an SDK internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public interface Flusher {
    void flush();
}
