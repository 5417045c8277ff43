package unnamed;

import android.net.Uri;

import java.io.File;

/** Turns a stored download target (a content Uri or a file path) into its Uri. */
public final class PathUtils {
    private PathUtils() {
    }

    public static Uri resolve(String path) {
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }
}
