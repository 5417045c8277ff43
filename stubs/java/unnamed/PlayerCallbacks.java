// Stand-in for ExoPlayer 2's VideoListener under another name the app gives it (unnamed), with its two callbacks
// renamed.
package unnamed;

public interface PlayerCallbacks extends VideoListener {
    void onVideoSize(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onSurfaceSize(int width, int height);

    @Override
    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        onVideoSize(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    default void onSurfaceSizeChanged(int width, int height) {
        onSurfaceSize(width, height);
    }
}
