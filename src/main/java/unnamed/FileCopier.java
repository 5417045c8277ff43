package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

// The MD5 and cover screens' file helpers: the readable copy of a picked video, and a file's MD5.
public final class FileCopier {
    private FileCopier() {
    }

    public static boolean copy(Context context, Uri uri, String path) {
        return MediaSaver.copyUriToFile(context, uri, path);
    }

    // The file's MD5 as 32 lower-case hex digits ("" when it can't be read).
    public static String getPath(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                digest.update(buffer, 0, length);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
