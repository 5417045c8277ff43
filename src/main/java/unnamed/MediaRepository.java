/*
 * Reads rows of the external media store into LocalMedia objects and groups them into folders.
 * query is the single cursor reader. loadPage adds a size filter, an optional bucket filter and a
 * LIMIT/OFFSET window. loadFolders reads every row once to count them per bucket. Each query picks
 * the video or image table from videoMode at call time, and the count and page tasks make those
 * calls from their background threads.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jalbenex.watermaker.video.LocalMedia;
import com.jalbenex.watermaker.video.LocalMediaFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The media-store queries of the picker and the Art list, newest first. videoMode picks videos or
 * images; pages are 1-based and PAGE_SIZE long; bucket id -1 means every folder.
 */
public final class MediaRepository {
    public static final int PAGE_SIZE = 60;
    /**
     * query reads these columns by index 0 to 7, so inserting or reordering one shifts every
     * cursor read there.
     */
    private static final String[] PROJECTION = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME};
    private static MediaRepository instance;

    final Context context;
    public volatile boolean videoMode = true;

    private MediaRepository(Context context) {
        this.context = context;
    }

    public static synchronized MediaRepository from(Context context) {
        if (instance == null) {
            instance = new MediaRepository(context.getApplicationContext());
        }
        return instance;
    }

    private Uri contentUri() {
        return videoMode ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /** One page of the bucket (or of all media for -1). */
    public List<LocalMedia> loadPage(long bucketId, int page) {
        // Rows the store lists with zero bytes are left out of both pages and folder counts.
        String selection = MediaStore.MediaColumns.SIZE + ">0";
        String[] args = null;
        if (bucketId != -1L) {
            selection += " AND " + MediaStore.MediaColumns.BUCKET_ID + "=?";
            args = new String[] {String.valueOf(bucketId)};
        }
        // Example: page 3 gives (3 - 1) * 60 = 120, so rows 121 to 180. A page of 0 or below is
        // treated as page 1, with offset 0.
        return query(contentUri(), selection, args, PAGE_SIZE, (Math.max(page, 1) - 1) * PAGE_SIZE);
    }

    /** The folders that hold media, after an "all" folder (bucket id -1) that counts every item; none if empty. */
    public List<LocalMediaFolder> loadFolders(String allName) {
        // LinkedHashMap keeps buckets in first-seen order; the rows come newest first, so the
        // folder holding the most recent item comes right after the "all" entry.
        Map<Long, LocalMediaFolder> buckets = new LinkedHashMap<>();
        List<LocalMedia> all = query(contentUri(), MediaStore.MediaColumns.SIZE + ">0", null, 0, 0);
        LocalMediaFolder allFolder = new LocalMediaFolder();
        allFolder.bucketId = -1L;
        allFolder.name = allName;
        allFolder.count = all.size();
        List<LocalMediaFolder> folders = new ArrayList<>();
        // No media gives an empty list rather than an "all" entry with count 0, and MediaCountTask
        // then reports a total of 0.
        if (all.isEmpty()) {
            return folders;
        }
        folders.add(allFolder);
        for (LocalMedia media : all) {
            LocalMediaFolder folder = buckets.get(media.bucketId);
            if (folder == null) {
                folder = new LocalMediaFolder();
                folder.bucketId = media.bucketId;
                folder.name = media.bucketName;
                buckets.put(media.bucketId, folder);
            }
            folder.count++;
        }
        // Example: rows in buckets A, B, A give [all 3, A 2, B 1].
        folders.addAll(buckets.values());
        return folders;
    }

    /** Rows of uri that match the selection, newest first; limit 0 means no paging. */
    public List<LocalMedia> query(Uri uri, String selection, String[] selectionArgs, int limit, int offset) {
        Bundle queryArgs = new Bundle();
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        // With a limit of 0 or less, no LIMIT or OFFSET is sent, the offset argument is ignored
        // and every matching row comes back.
        if (limit > 0) {
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
        }
        List<LocalMedia> result = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, PROJECTION, queryArgs, null)) {
            // A null cursor leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                LocalMedia media = new LocalMedia();
                // The item's content uri is the table uri with the row id appended, e.g. id 42 on
                // the video table; the rename listener updates the store through this value.
                media.androidQPath = ContentUris.withAppendedId(uri, cursor.getLong(0)).toString();
                media.path = cursor.getString(1);
                media.fileName = cursor.getString(2);
                media.mimeType = cursor.getString(3);
                media.size = cursor.getLong(4);
                media.duration = cursor.getLong(5);
                media.bucketId = cursor.getLong(6);
                media.bucketName = cursor.getString(7);
                result.add(media);
            }
        } catch (RuntimeException e) {
            // A failure during the read is logged, and the rows read before it are still returned.
            e.printStackTrace();
        }
        return result;
    }
}
