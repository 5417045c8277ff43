// Stand-in for ExoPlayer 2's MediaItem under the name the app gives it (unnamed): the Uri to play.
package unnamed;

import android.net.Uri;

public class MediaItem {
    public final Uri uri;

    protected MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
