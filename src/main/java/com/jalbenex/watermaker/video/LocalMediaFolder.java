package com.jalbenex.watermaker.video;

/**
 * One bucket (folder) of the media store for the picker's folder popup; bucketId -1 is "all".
 */
public class LocalMediaFolder {
    public long bucketId;
    public String name;
    public int count;
}
