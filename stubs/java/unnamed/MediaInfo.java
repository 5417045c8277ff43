// Stand-in for ExoPlayer 2's MediaMetadata under the name the app gives it (unnamed): plain.
package unnamed;

public class MediaInfo {
}
