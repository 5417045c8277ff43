// Stand-in for ExoPlayer 2's Timeline under the name the app gives it (unnamed): one window of a known length, or empty.
package unnamed;

public class Timeline {
    public final long durationMs;

    public Timeline() {
        this(-1);
    }

    public Timeline(long durationMs) {
        this.durationMs = durationMs;
    }

    public boolean isEmpty() {
        return durationMs < 0;
    }
}
