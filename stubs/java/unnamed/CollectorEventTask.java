// Stand-in for an ExoPlayer internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public class CollectorEventTask {
    public EventCollector collector;
}
