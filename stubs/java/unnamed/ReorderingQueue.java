// Stand-in for an ExoPlayer internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class ReorderingQueue {
    public ReorderingQueue(QueueConsumer consumer) {
    }

    public void setMaxSize(int maxSize) {
    }

    public void add(long timeUs, ByteReader data) {
    }
}
