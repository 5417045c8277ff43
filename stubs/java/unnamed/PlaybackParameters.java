// Stand-in for ExoPlayer 2's PlaybackParameters under the name the app gives it (unnamed): the playback speed.
package unnamed;

public class PlaybackParameters {
    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
