package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/**
 * What an editor reads from its video before it shows it: duration and frame size (rotation applied),
 * and the timeline thumbnails, each thumbSize pixels high and as wide as the video's shape makes it.
 */
public class VideoInfo {
    public final MediaMetadataRetriever retriever;
    public final long durationMs;
    public final int width;
    public final int height;
    public final int thumbWidth;
    public final int thumbHeight;

    /** Throws when the video can't be opened. path is a file path or a content URI string. */
    public VideoInfo(Context context, String path, int thumbSize) throws Exception {
        retriever = new MediaMetadataRetriever();
        try {
            Uri uri = Uri.parse(path);
            if ("content".equals(uri.getScheme())) {
                retriever.setDataSource(context, uri);
            } else {
                retriever.setDataSource(path);
            }
        } catch (Exception e) {
            release();
            throw e;
        }
        long duration = number(MediaMetadataRetriever.METADATA_KEY_DURATION);
        int videoWidth = (int) number(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        int videoHeight = (int) number(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        long rotation = number(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        durationMs = duration;
        boolean turned = rotation == 90 || rotation == 270;
        width = turned ? videoHeight : videoWidth;
        height = turned ? videoWidth : videoHeight;
        thumbHeight = thumbSize;
        thumbWidth = width > 0 && height > 0 ? Math.max(1, Math.round(thumbSize * (float) width / height)) : thumbSize;
    }

    /** Width in pixels of one timeline thumbnail. */
    public int getFrameWidth() {
        return thumbWidth;
    }

    public int getFrameRate() {
        return getFrameWidth();
    }

    public int getFrameCount() {
        return getFrameWidth();
    }

    /** The thumbnail of the frame at (or the key frame nearest to) timeMs, or null when none can be read. */
    public Bitmap getFrame(long timeMs) {
        Bitmap frame;
        synchronized (retriever) {
            try {
                frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (RuntimeException e) {
                return null;
            }
        }
        if (frame == null || frame.getHeight() <= 0) {
            return null;
        }
        int scaledWidth = Math.max(1, Math.round(frame.getWidth() * (float) thumbHeight / frame.getHeight()));
        return Bitmap.createScaledBitmap(frame, scaledWidth, thumbHeight, true);
    }

    public void release() {
        synchronized (retriever) {
            try {
                retriever.release();
            } catch (Exception e) {
                // Already released.
            }
        }
    }

    private long number(int key) {
        String value = retriever.extractMetadata(key);
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
