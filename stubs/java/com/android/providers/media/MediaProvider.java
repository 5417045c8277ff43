// Stand-in for the device's media store (the "media" content provider, com.android.providers.media.MediaProvider),
// which Robolectric lacks: rows in an in-memory SQLite table over files under a root folder. It serves
// MediaStore.Files, Video.Media, Images.Media and Audio.Media (query, insert, open, update, delete).
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import com.jalbenex.watermaker.video.ffmpeg.FFmpegCmd;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Rows live in an in-memory SQLite database that vanishes with the process. Unlike the device
 * provider, this one checks no caller permission, owner or volume name, and it serves fewer
 * collections and columns.
 */
public class MediaProvider extends ContentProvider {
    public static final String AUTHORITY = "media";

    private static final String TABLE = "files";
    private static final int TYPE_ANY = -1;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_AUDIO = 2;
    private static final int TYPE_VIDEO = 3;
    private static final Set<String> COLUMNS = new HashSet<>(Arrays.asList("_data", "_display_name", "title",
            "mime_type", "media_type", "duration", "_size", "width", "height", "orientation", "bucket_id",
            "bucket_display_name", "relative_path", "volume_name", "date_added", "date_modified", "date_taken",
            "is_pending"));

    private File root;
    private SQLiteDatabase db;

    // Makes a provider over the root folder and attaches it to the context. Tests and the start command then
    // register it: ShadowContentResolver.registerProviderInternal(MediaProvider.AUTHORITY, provider).
    public static MediaProvider register(Context context, File root) {
        MediaProvider provider = new MediaProvider();
        provider.root = root;
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        provider.attachInfo(context, info);
        return provider;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, mime_type TEXT, media_type INTEGER DEFAULT 0, duration INTEGER, _size INTEGER,"
                + " width INTEGER, height INTEGER, orientation INTEGER DEFAULT 0, bucket_id INTEGER,"
                + " bucket_display_name TEXT, relative_path TEXT, volume_name TEXT DEFAULT 'external_primary',"
                + " date_added INTEGER, date_modified INTEGER, date_taken INTEGER, is_pending INTEGER DEFAULT 0)");
        return true;
    }

    // Adds rows for an existing file, or for every file in a folder, under the root (duration and size by ffprobe).
    public void scan(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                scan(child);
            }
            return;
        }
        String mime = mimeType(file.getName());
        ContentValues row = new ContentValues();
        fillPath(row, file);
        row.put("mime_type", mime);
        row.put("media_type", mediaType(mime));
        row.put("date_added", file.lastModified() / 1000);
        row.put("date_modified", file.lastModified() / 1000);
        probe(row, file, mediaType(mime));
        db.insert(TABLE, null, row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, selection, selectionArgs, sortOrder, (String) null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        // Of the query args, only the SQL selection, its args, the sort and the limit are read.
        // MediaStore's match-pending and match-trashed args, which the device provider honours,
        // are ignored here.
        Bundle args = queryArgs != null ? queryArgs : Bundle.EMPTY;
        String sort = args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        String[] sortColumns = args.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS);
        if (sort == null && sortColumns != null) {
            boolean descending = args.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, 0) == 1;
            sort = String.join(descending ? " DESC, " : ", ", sortColumns) + (descending ? " DESC" : "");
        }
        String limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        if (limit == null && args.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            limit = args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) + "," + args.getInt(ContentResolver.QUERY_ARG_LIMIT);
        }
        return query(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), sort, limit);
    }

    private Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder,
            String limit) {
        refresh();
        List<String> args = new ArrayList<>();
        // Only a selection that names is_pending lets pending rows through a list query. The
        // device provider decides this by query argument.
        String where = where(uri, selection, selectionArgs, args);
        // Pending rows stay hidden from list queries, as on a device.
        if (itemId(uri) < 0 && (selection == null || !selection.contains("is_pending"))) {
            where = "is_pending=0 AND " + where;
        }
        Cursor cursor = db.query(TABLE, projection, where, args.toArray(new String[0]), null, null, sortOrder, limit);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int type = mediaType(uri);
        if (type == 0 || itemId(uri) >= 0) {
            return null;
        }
        ContentValues row = known(values);
        String name = row.getAsString("_display_name");
        String mime = row.getAsString("mime_type");
        if (name == null || name.isEmpty()) {
            name = "media_" + System.currentTimeMillis();
        }
        // As the platform makes a file name of a display name: what a file name can't hold becomes '_'.
        name = name.replaceAll("[\\x00-\\x1f\\x7f\"*/:<>?\\\\|]", "_");
        if (mime == null) {
            mime = mimeType(name);
            row.put("mime_type", mime);
        }
        if (type == TYPE_ANY) {
            type = mediaType(mime);
        }
        // Any relative_path is accepted here, while the device provider rejects a top folder that
        // doesn't suit the collection, such as Music for images.
        String relative = row.getAsString("relative_path");
        if (relative == null || relative.isEmpty()) {
            relative = type == TYPE_VIDEO ? "Movies" : type == TYPE_IMAGE ? "Pictures" : type == TYPE_AUDIO ? "Music"
                    : "Download";
        }
        File dir = new File(root, relative);
        dir.mkdirs();
        File file = new File(dir, name);
        int dot = name.lastIndexOf('.');
        for (int n = 1; file.exists(); n++) {
            file = new File(dir, dot > 0 ? name.substring(0, dot) + " (" + n + ")" + name.substring(dot) : name + " (" + n + ")");
        }
        fillPath(row, file);
        row.put("media_type", type);
        long now = System.currentTimeMillis() / 1000;
        if (!row.containsKey("date_added")) {
            row.put("date_added", now);
        }
        row.put("date_modified", now);
        long id = db.insert(TABLE, null, row);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = itemId(uri) >= 0 ? fileOf(uri) : null;
        if (file == null) {
            throw new FileNotFoundException("No media item for " + uri);
        }
        if (mode.contains("w")) {
            file.getParentFile().mkdirs();
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // A changed relative_path is only written to the row and moves no file, while the device
        // provider moves the file to the new folder.
        ContentValues row = known(values);
        String newName = row.getAsString("_display_name");
        row.remove("_display_name");
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        int count = 0;
        try (Cursor cursor = db.query(TABLE, new String[] {"_id", "_data"}, where, args.toArray(new String[0]),
                null, null, null)) {
            while (cursor.moveToNext()) {
                ContentValues changed = new ContentValues(row);
                if (newName != null) {
                    // A new display name renames the file in its folder.
                    File from = new File(cursor.getString(1));
                    File to = new File(from.getParentFile(), newName.replace('/', '_'));
                    if (!from.exists() || from.renameTo(to)) {
                        fillPath(changed, to);
                    }
                }
                if (changed.size() > 0) {
                    count += db.update(TABLE, changed, "_id=?", new String[] {cursor.getString(0)});
                }
            }
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        String[] whereArgs = args.toArray(new String[0]);
        try (Cursor cursor = db.query(TABLE, new String[] {"_data"}, where, whereArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
            }
        }
        return db.delete(TABLE, where, whereArgs);
    }

    @Override
    public String getType(Uri uri) {
        if (itemId(uri) < 0) {
            return null;
        }
        try (Cursor cursor = db.query(TABLE, new String[] {"mime_type"}, "_id=?",
                new String[] {String.valueOf(itemId(uri))}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    // content://media/<volume>/file[/id] or content://media/<volume>/{video,images,audio}/media[/id].
    private static int mediaType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String kind = segments.size() >= 2 ? segments.get(1) : "";
        switch (kind) {
            case "file":
                return TYPE_ANY;
            case "video":
                return TYPE_VIDEO;
            case "images":
                return TYPE_IMAGE;
            case "audio":
                return TYPE_AUDIO;
            // Other collections, such as downloads, give 0 here, so insert returns null, and query
            // or delete match rows of every media type.
            default:
                return 0;
        }
    }

    private static long itemId(Uri uri) {
        List<String> segments = uri.getPathSegments();
        int idIndex = mediaType(uri) == TYPE_ANY ? 2 : 3;
        try {
            return segments.size() > idIndex ? Long.parseLong(segments.get(idIndex)) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        StringBuilder where = new StringBuilder("1");
        int type = mediaType(uri);
        if (type > 0) {
            where.append(" AND media_type=?");
            args.add(String.valueOf(type));
        }
        long id = itemId(uri);
        if (id >= 0) {
            where.append(" AND _id=?");
            args.add(String.valueOf(id));
        }
        if (selection != null && !selection.isEmpty()) {
            where.append(" AND (").append(selection).append(')');
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
        }
        return where.toString();
    }

    private File fileOf(Uri uri) {
        try (Cursor cursor = db.query(TABLE, new String[] {"_data"}, "_id=?",
                new String[] {String.valueOf(itemId(uri))}, null, null, null)) {
            return cursor.moveToFirst() ? new File(cursor.getString(0)) : null;
        }
    }

    private static ContentValues known(ContentValues values) {
        ContentValues row = new ContentValues();
        if (values != null) {
            for (String key : values.keySet()) {
                if (COLUMNS.contains(key)) {
                    row.putObject(key, values.get(key));
                }
            }
        }
        return row;
    }

    private void fillPath(ContentValues row, File file) {
        File dir = file.getParentFile();
        String relative = root.toURI().relativize(dir.toURI()).getPath();
        String name = file.getName();
        row.put("_data", file.getPath());
        row.put("_display_name", name);
        row.put("title", name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
        row.put("relative_path", relative.endsWith("/") ? relative : relative + "/");
        row.put("bucket_id", dir.getPath().toLowerCase(Locale.ROOT).hashCode());
        row.put("bucket_display_name", dir.getName());
        row.put("_size", file.length());
    }

    // Brings sizes up to date and reads duration and size of finished files that have none yet.
    private void refresh() {
        try (Cursor cursor = db.query(TABLE, new String[] {"_id", "_data", "_size", "width", "media_type"},
                "is_pending=0", null, null, null, null)) {
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(1));
                ContentValues row = new ContentValues();
                if (file.length() != cursor.getLong(2)) {
                    row.put("_size", file.length());
                }
                int type = cursor.getInt(4);
                if (cursor.isNull(3) && file.length() > 0 && (type == TYPE_VIDEO || type == TYPE_IMAGE)) {
                    probe(row, file, type);
                }
                if (row.size() > 0) {
                    db.update(TABLE, row, "_id=?", new String[] {cursor.getString(0)});
                }
            }
        }
    }

    private static void probe(ContentValues row, File file, int type) {
        // Only duration, width and height come from the probe; orientation stays 0 and date_taken
        // stays empty, which the device scanner reads from the file's metadata.
        long[] info = FFmpegCmd.probe(file.getPath());
        if (info != null) {
            if (info[0] >= 0 && type != TYPE_IMAGE) {
                row.put("duration", info[0]);
            }
            row.put("width", info[1]);
            row.put("height", info[2]);
        }
    }

    private static int mediaType(String mime) {
        return mime.startsWith("video/") ? TYPE_VIDEO : mime.startsWith("image/") ? TYPE_IMAGE
                : mime.startsWith("audio/") ? TYPE_AUDIO : 0;
    }

    private static String mimeType(String name) {
        // Only the extensions below are known. Any other, or a name with no dot such as "clip"
        // (whole name taken as the extension), gives application/octet-stream and so media type 0.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "mp4":
            case "m4v":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            case "mkv":
                return "video/x-matroska";
            case "webm":
                return "video/webm";
            case "mov":
                return "video/quicktime";
            case "avi":
                return "video/avi";
            case "flv":
                return "video/x-flv";
            case "mpeg":
            case "mpg":
                return "video/mpeg";
            case "wmv":
                return "video/x-ms-wmv";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "webp":
                return "image/webp";
            case "gif":
                return "image/gif";
            case "mp3":
                return "audio/mpeg";
            case "m4a":
            case "aac":
                return "audio/aac";
            default:
                return "application/octet-stream";
        }
    }
}
