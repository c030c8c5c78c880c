/*
 * Stand-in for the device's media index (the MediaStore provider, authority "media"), which is not
 * part of this app and which Robolectric's own fake does not answer as a device does. One SQLite
 * table holds the indexed files; the video, audio and files URIs of any volume query, insert and
 * delete its rows, and the video thumbnails URI reads an empty table. Register it with
 * Robolectric.setupContentProvider(MediaStoreStandIn.class, "media").
 */
package stubs.mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import video.player.maxhdvideoplayer.Extra1.Function1;

public class MediaStoreStandIn extends ContentProvider {

    private static final int VIDEO = 1, AUDIO = 2, FILES = 3, THUMBNAILS = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("media", "*/video/media", VIDEO);
        MATCHER.addURI("media", "*/video/media/#", VIDEO);
        MATCHER.addURI("media", "*/audio/media", AUDIO);
        MATCHER.addURI("media", "*/audio/media/#", AUDIO);
        MATCHER.addURI("media", "*/file", FILES);
        MATCHER.addURI("media", "*/file/#", FILES);
        MATCHER.addURI("media", "*/video/thumbnails", THUMBNAILS);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " _display_name TEXT, title TEXT, bucket_id TEXT, bucket_display_name TEXT,"
                        + " _size INTEGER, datetaken INTEGER, date_added INTEGER, duration INTEGER,"
                        + " width INTEGER, height INTEGER, resolution TEXT, mime_type TEXT, media_type INTEGER)");
                db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, video_id INTEGER, kind INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /**
     * The table a URI reads and the filter that keeps its rows: the media type for video and
     * audio, the row id for a URI that ends in one.
     */
    private static class Target {
        String table = "files";
        String where;
        List<String> args = new ArrayList<>();

        Target(Uri uri, String selection, String[] selectionArgs) {
            int match = MATCHER.match(uri);
            List<String> filters = new ArrayList<>();
            if (match == UriMatcher.NO_MATCH) {
                throw new IllegalArgumentException("Unknown URI " + uri);
            } else if (match == THUMBNAILS) {
                table = "thumbnails";
            } else if (match != FILES) {
                filters.add("media_type = ?");
                args.add(String.valueOf(mediaType(match)));
            }
            if (match != THUMBNAILS && uri.getLastPathSegment().matches("\\d+")) {
                filters.add("_id = ?");
                args.add(uri.getLastPathSegment());
            }
            if (selection != null) {
                filters.add("(" + selection + ")");
                if (selectionArgs != null) {
                    args.addAll(Arrays.asList(selectionArgs));
                }
            }
            where = filters.isEmpty() ? null : String.join(" AND ", filters);
        }

        String[] argArray() {
            return args.toArray(new String[0]);
        }
    }

    private static int mediaType(int match) {
        return match == AUDIO ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target target = new Target(uri, selection, selectionArgs);
        return helper.getReadableDatabase().query(target.table, projection, target.where, target.argArray(), null, null, sortOrder);
    }

    /**
     * Like the device, fills the bucket of a row from the folder of its _data path when the row
     * gives none.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        if (match != VIDEO && match != AUDIO) {
            throw new IllegalArgumentException("Insert not supported for " + uri);
        }
        ContentValues row = new ContentValues(values);
        File folder = new File(values.getAsString(MediaStore.MediaColumns.DATA)).getParentFile();
        if (!row.containsKey("bucket_id")) {
            row.put("bucket_id", Function1.getBucketId(folder.getPath()));
        }
        if (!row.containsKey("bucket_display_name")) {
            row.put("bucket_display_name", folder.getName());
        }
        row.put("media_type", mediaType(match));
        long id = helper.getWritableDatabase().insert("files", null, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target target = new Target(uri, selection, selectionArgs);
        return helper.getWritableDatabase().delete(target.table, target.where, target.argArray());
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app does not update media rows");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
