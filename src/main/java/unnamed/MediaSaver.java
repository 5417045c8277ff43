package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.jalbenex.watermaker.RemoverApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File side of the exports: copies a picked video (a content uri on Android 10) to a path ffmpeg can
 * read, and below Android 10 puts a finished video into the public Movies/WatermarkMaster album.
 */
public final class MediaSaver {
    public static final String ALBUM = "WatermarkMaster";

    private MediaSaver() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Copies the uri's content (content://, file:// or a plain path) to the file; false when it fails.
    public static boolean copyUriToFile(Context context, Uri uri, String path) {
        try (InputStream in = open(context, uri); OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean save(Context context, Uri uri, String path) {
        return copyUriToFile(context, uri, path);
    }

    public static boolean saveVideo(Context context, Uri uri, String path) {
        return copyUriToFile(context, uri, path);
    }

    /**
     * Below Android 10: the file goes into Movies/WatermarkMaster (unless it was written there) and is
     * scanned into the media store. Returns the album file's path.
     */
    public static String saveToAlbum(String path) {
        File source = new File(path);
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), ALBUM);
        album.mkdirs();
        File target = album.equals(source.getParentFile()) ? source : new File(album, source.getName());
        if (target != source && !copyUriToFile(RemoverApp.getInstance(), Uri.fromFile(source), target.getPath())) {
            return path;
        }
        MediaScannerConnection.scanFile(RemoverApp.getInstance(), new String[]{target.getPath()}, null, null);
        return target.getPath();
    }

    private static InputStream open(Context context, Uri uri) throws Exception {
        if (uri.getScheme() == null) {
            return new FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
