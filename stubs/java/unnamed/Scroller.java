// Stand-in for an AndroidX core internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public class Scroller {
    public long startTime;
    public long finishTime;
    public long lastTime;
    public float velocity;
    public int durationMs;
    public float scale;

    public float interpolate(long now) {
        return 0f;
    }
}
