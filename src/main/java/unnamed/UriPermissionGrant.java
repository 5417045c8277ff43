/*
 * Maps export format names to MIME types and builds timestamped output file paths. grant only
 * passes its arguments to MediaSaver.copyUriToFile and returns that result.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

// Output paths and formats for the exports, and the readable copy of a picked video (Android 10).
public final class UriPermissionGrant {
    private UriPermissionGrant() {
    }

    public static boolean grant(Context context, Uri uri, String path) {
        return MediaSaver.copyUriToFile(context, uri, path);
    }

    /**
     * A null or unknown format, mp4 included, gives video/mp4. The switch is case-sensitive, so
     * "MOV" also falls through to mp4.
     */
    public static String mimeTypeOf(String format) {
        if (format == null) {
            return "video/mp4";
        }
        switch (format) {
            case "avi":
                return "video/x-msvideo";
            case "mov":
                return "video/quicktime";
            case "wmv":
                return "video/x-ms-wmv";
            case "flv":
                return "video/x-flv";
            case "mkv":
                return "video/x-matroska";
            case "webm":
                return "video/webm";
            case "3gp":
                return "video/3gpp";
            case "mpeg":
                return "video/mpeg";
            default:
                return "video/mp4";
        }
    }

    // Below Android 10 an export is written straight into the album folder.
    public static String createOutputPath(String extension) {
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                MediaSaver.ALBUM);
        // mkdirs is harmless when the folder already exists, and its result is not used.
        album.mkdirs();
        // The file name is the current time in milliseconds, a dot and the extension; for example,
        // mp4 at time 1234 gives 1234.mp4.
        return new File(album, System.currentTimeMillis() + "." + extension).getPath();
    }
}
