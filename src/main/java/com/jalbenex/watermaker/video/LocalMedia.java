package com.jalbenex.watermaker.video;

/**
 * One video or image of the media store: its file path, its content URI (androidQPath) and what the
 * picker and the Art list show.
 */
public class LocalMedia {
    public String path;
    public String androidQPath;
    public String fileName;
    public String mimeType;
    public long duration;
    public long size;
    public long bucketId;
    public String bucketName;

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
