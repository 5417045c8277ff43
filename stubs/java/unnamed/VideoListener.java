// Stand-in for ExoPlayer 2's VideoListener (com.google.android.exoplayer2.video.VideoListener) under the name the app
// gives it (unnamed): every callback a no-op by default.
package unnamed;

public interface VideoListener {
    default void onVideoSizeChanged(VideoDimensions videoSize) {
    }

    default void onVideoSizeChanged(VideoSize videoSize) {
    }

    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onRenderedFirstFrame() {
    }
}
