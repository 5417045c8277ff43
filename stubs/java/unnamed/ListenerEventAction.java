// Stand-in for an ExoPlayer internal (analytics listener event) that SwitchRunnable names (unnamed): plain.
package unnamed;

public class ListenerEventAction {
    public ListenerEventAction(int kind) {
    }
}
