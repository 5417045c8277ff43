// Stand-in for an ExoPlayer internal (analytics listener event) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class EventAction {
    public EventAction(int kind) {
    }
}
