package com.jalbenex.watermaker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of a device's media framework for MediaMetadataRetriever (listed in
 * robolectric.properties): ffprobe reads a video's duration, size and rotation, ffmpeg decodes its
 * frames, and a file ffprobe can't open is refused with IllegalArgumentException, as on a device.
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowFfmpegRetriever {
    private final Map<Integer, String> metadata = new HashMap<>();
    private String path;

    @Implementation
    protected void setDataSource(String path) {
        String out;
        try {
            out = AppHost.run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                    "stream=width,height:stream_side_data=rotation:format=duration",
                    "-of", "default=noprint_wrappers=1", path);
        } catch (AssertionError e) {
            throw new IllegalArgumentException("setDataSource failed: " + path, e);
        }
        this.path = path;
        for (String line : out.split("\n")) {
            String[] pair = line.trim().split("=", 2);
            if (pair.length < 2 || pair[1].isEmpty() || pair[1].equals("N/A")) {
                continue;
            }
            switch (pair[0]) {
                case "width":
                    metadata.put(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, pair[1]);
                    break;
                case "height":
                    metadata.put(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, pair[1]);
                    break;
                case "rotation":
                    // ffprobe turns counter-clockwise, the platform clockwise.
                    metadata.put(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION,
                            String.valueOf(Math.floorMod(-Math.round(Double.parseDouble(pair[1])), 360)));
                    break;
                case "duration":
                    metadata.put(MediaMetadataRetriever.METADATA_KEY_DURATION,
                            String.valueOf(Math.round(Double.parseDouble(pair[1]) * 1000)));
                    break;
                default:
                    break;
            }
        }
    }

    /** A content URI is read from the file the media store keeps it in. */
    @Implementation
    protected void setDataSource(Context context, Uri uri) {
        String file = uri.getPath();
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null)) {
                file = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : uri.toString();
            }
        }
        setDataSource(file);
    }

    @Implementation
    protected String extractMetadata(int keyCode) {
        return metadata.get(keyCode);
    }

    /** The frame at timeUs, rotated as shown, or null when ffmpeg gives none. */
    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        try {
            File png = File.createTempFile("frame", ".png");
            try {
                AppHost.run("ffmpeg", "-y", "-loglevel", "error", "-ss", timeUs + "us", "-i", path,
                        "-frames:v", "1", png.getPath());
                return png.length() > 0 ? BitmapFactory.decodeFile(png.getPath()) : null;
            } finally {
                png.delete();
            }
        } catch (IOException | AssertionError e) {
            return null;
        }
    }
}
