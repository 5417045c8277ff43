/*
 * Plain data holder with public fields and no behaviour. The outer object carries a numeric code,
 * a message, a processing time and one Data record. Data carries media URLs, counters and sizes,
 * and nests one Author and one MusicInfo.
 */
package com.jalbenex.watermaker.download;

public class TTData {
    public int code;
    public String msg;
    public double processed_time;
    public Data data;

    /**
     * Counts and sizes are long and create_time is a long number, while duration is an int. The
     * author and music_info fields hold the two sibling classes below.
     */
    public static class Data {
        public String id;
        public String region;
        public String title;
        public int duration;
        public String cover;
        public String origin_cover;
        public String play;
        public String wmplay;
        public String music;
        public long size;
        public long wm_size;
        public long download_count;
        public long share_count;
        public long play_count;
        public long comment_count;
        public long create_time;
        public String aweme_id;
        public Author author;
        public MusicInfo music_info;
        public long digg_count;
    }

    public static class Author {
        public String nickname;
        public String avatar;
        public String id;
        public String unique_id;
    }

    public static class MusicInfo {
        public String id;
        public String title;
        public String album;
        public String author;
        public String cover;
        public boolean original;
        public String play;
        public int duration;
    }
}
