// Stand-in for the desugared default methods of ExoPlayer 2's VideoListener (unnamed): they do nothing.
package unnamed;

public final class VideoListenerDefaults {
    public static void onVideoSizeChanged(VideoListener listener, VideoDimensions videoSize) {
    }

    public static void onRenderedFirstFrame(VideoListener listener) {
    }
}
