// Stand-in for an ExoPlayer internal (analytics event action) that SwitchRunnable names (unnamed): plain.
package unnamed;

public class PlaybackEventAction {
    public PlaybackEventAction(int kind) {
    }
}
