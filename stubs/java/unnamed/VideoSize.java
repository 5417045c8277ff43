// Stand-in for an ExoPlayer type (VideoSize) that SwitchRunnable names (unnamed): plain.
package unnamed;

public class VideoSize {
    public int width;
    public int height;
    public int rotationDegrees;
    public float pixelRatio = 1f;
}
