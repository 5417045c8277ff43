package com.jalbenex.watermaker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.jalbenex.watermaker.video.ffmpeg.FFmpegCmd;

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
        long[] info = FFmpegCmd.probe(path);
        if (info == null) {
            throw new IllegalArgumentException("setDataSource failed: " + path);
        }
        this.path = path;
        if (info[0] >= 0) {
            metadata.put(MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(info[0]));
        }
        if (info[1] > 0 && info[2] > 0) {
            metadata.put(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(info[1]));
            metadata.put(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(info[2]));
            // ffprobe turns counter-clockwise, the platform clockwise.
            metadata.put(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, String.valueOf(Math.floorMod(-info[3], 360)));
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
