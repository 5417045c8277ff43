// Stand-in for ExoPlayer 2's MediaItem under another name the app gives it (unnamed).
package unnamed;

import android.net.Uri;

public class PlayerMediaItem extends MediaItem {
    protected PlayerMediaItem(Uri uri) {
        super(uri);
    }

    public static PlayerMediaItem fromUri(Uri uri) {
        return new PlayerMediaItem(uri);
    }
}
