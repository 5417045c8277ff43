// Stand-in for ExoPlayer 2's VideoListener under another name the app gives it (unnamed).
package unnamed;

public interface VideoSizeListener extends VideoListener {
}
