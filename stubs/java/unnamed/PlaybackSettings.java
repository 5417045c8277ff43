// Stand-in for ExoPlayer 2's PlaybackParameters under another name the app gives it (unnamed).
package unnamed;

public class PlaybackSettings extends PlaybackParameters {
    public PlaybackSettings(float speed) {
        super(speed);
    }
}
