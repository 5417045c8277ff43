// Stand-in for ExoPlayer 2's VideoSize (com.google.android.exoplayer2.video.VideoSize) under the name the app gives it
// (unnamed).
package unnamed;

public class VideoDimensions {
    public final int width;
    public final int height;
    public final int unappliedRotationDegrees;
    public final float pixelWidthHeightRatio;

    public VideoDimensions(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}
