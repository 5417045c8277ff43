package unnamed;

import android.content.Context;
import android.net.Uri;

/** The compress screen's name for copying a picked content Uri into a readable file (API 29). */
public final class UriFiles {
    private UriFiles() {
    }

    public static void copy(Context context, Uri uri, String path) {
        MediaSaver.save(context, uri, path);
    }
}
