// Stand-in for an ExoPlayer internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class QueueConsumer {
    public QueueConsumer(Object owner, int kind) {
    }
}
