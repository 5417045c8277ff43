// Stand-in for ExoPlayer 2's MediaItem.fromUri under another name the app gives it (unnamed).
package unnamed;

import android.net.Uri;

public final class MediaItemFactory {
    public static MediaItem fromUri(Uri uri) {
        return MediaItem.fromUri(uri);
    }

    public static MediaItem create(Uri uri) {
        return MediaItem.fromUri(uri);
    }
}
