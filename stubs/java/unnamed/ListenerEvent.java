// Stand-in for an ExoPlayer internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public interface ListenerEvent {
    void invoke(Object listener);
}
