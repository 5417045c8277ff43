// Stand-in for an ExoPlayer internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public interface IterationFinishedEvent {
    void onIterationFinished(Object listener, Object flags);
}
