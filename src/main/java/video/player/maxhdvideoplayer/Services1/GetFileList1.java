/*
 * Reads the device MediaStore into app model objects: a flat list of image paths, videos grouped
 * by calendar day, and per-folder albums of images or videos. onStartCommand picks one scan by its
 * action extra and runs it on a new thread. The album scans dedupe buckets by id and fill each
 * album's list through getVideoData, which in turn calls getThumbnailPathForLocalFile once per
 * video. The list scans place their result in a Message with a fixed what code, and any exception
 * inside a scan is swallowed, leaving the result empty or partial.
 */
package video.player.maxhdvideoplayer.Services1;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TreeMap;

import video.player.maxhdvideoplayer.Model1.AlbumDetail1;
import video.player.maxhdvideoplayer.Model1.MediaFileListModel1;
import video.player.maxhdvideoplayer.Model1.Video_Data1;

/**
 * Started service that runs one MediaStore scan per start, chosen by the "action" extra. onBind
 * returns null, so the service cannot be bound. Each scan runs on a thread of its own, and the
 * service stops itself when the scan is done.
 */
public class GetFileList1 extends Service {

    /**
     * Public no-argument constructor that Android needs in order to instantiate a Service; it
     * holds no state, so all work starts in onStartCommand.
     */
    public GetFileList1() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent, as on a sticky restart, leaves action null. The later equalsIgnoreCase
        // call then throws, and the scan's catch swallows it, so nothing runs.
        String action = null;
        try {
            action = intent.getStringExtra("action");
        } catch (Exception e) {

        }

        // Copied to a final local because the anonymous Runnable can capture only final or
        // effectively final variables, and action is reassigned inside the try.
        final String scanAction = action;
        // Each start spawns its own thread, so two starts run their scans concurrently; the scans
        // keep their data in locals and share only the content resolver.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Dispatch is case-insensitive: "photo" lists all image paths, "tools" builds
                    // video albums and "album" builds image albums. Any other value runs nothing
                    // and goes straight to stopSelf.
                    if (scanAction.equalsIgnoreCase("photo")) {
                        GetAllPhotos();
                    } else if (scanAction.equalsIgnoreCase("tools")) {
                        GetVideoAlbumLis();


                    } else if (scanAction.equalsIgnoreCase("album")) {
                        GetPhotoAlbumLis();
                    }

                } catch (Exception e) {

                }
                // stopSelf(startId) stops the service only if startId is still the latest start,
                // so with overlapping starts the service stays up until the newest one's scan
                // ends. It also runs after a swallowed exception.
                stopSelf(startId);
            }
        }).start();





        // Returns Service's default start mode; a restart under that mode can deliver the null
        // intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Collects the file path of every image, newest DATE_TAKEN first, into Image_List.
     */
    public void GetAllPhotos() {
        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.MediaColumns._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.MediaColumns.DATA};
            String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
            Cursor cur = getContentResolver().query(uri, projection, null, null, sortOrder);

            ArrayList<String> Image_List = new ArrayList<>();
            // moveToFirst returns false on an empty result, so the column lookups and the do-while
            // run only when at least one row exists, and no Message is built otherwise.
            if (cur.moveToFirst()) {

                int bucketColumn = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int datetaken = cur.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);

                int column_index = cur.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

                do {

                    String bucket;

                    bucket = cur.getString(bucketColumn);
                    String absoluteFilePath = cur.getString(column_index);
                    Image_List.add(absoluteFilePath);

                } while (cur.moveToNext());
                // The path list is placed in a Message with what 21, the same code the album scans
                // use.
                Message message = new Message();
                message.what = 21;
                message.obj = Image_List;
            }
            cur.close();
        } catch (Exception e) {

        }

    }

    /**
     * Groups every video into day buckets keyed by its file's last-modified day; DATE_TAKEN only
     * orders the cursor. Days come newest first through the reversed TreeMap, and within a day
     * files keep the cursor's DATE_TAKEN descending order.
     */
    public void GetAllVideos() {
        try {
            TreeMap<Date, ArrayList<MediaFileListModel1>> videosByDay = new TreeMap<Date, ArrayList<MediaFileListModel1>>(Collections.reverseOrder());

            ArrayList<MediaFileListModel1> Video_List;

            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.MediaColumns._ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_TAKEN, MediaStore.MediaColumns.DATA};
            String sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC";
            Cursor cur = getContentResolver().query(uri, projection, null, null, sortOrder);

            if (cur.moveToFirst()) {

                int bucketColumn = cur.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                int datetaken = cur.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);

                int column_index = cur.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

                do {

                    String bucket;

                    bucket = cur.getString(bucketColumn);
                    String absoluteFilePath = cur.getString(column_index);

                    // Formatting to dd/MM/yyyy and parsing back with df drops the time of day. So
                    // a file modified at 09:10 and one modified at 21:45 on the same day both map
                    // to that day's midnight Date and share one key. A path that no longer exists
                    // has lastModified 0 and lands in the day of time zero.
                    String date1 = new SimpleDateFormat("dd/MM/yyyy")
                            .format(new Date(new File(absoluteFilePath).lastModified()));

                    Video_List = new ArrayList<>();

                    try {
                        // If the day already has a list, the file is appended to it; otherwise the
                        // fresh list created above becomes the day's entry. A ParseException drops
                        // only that one video.
                        if (videosByDay.containsKey(df.parse(date1))) {
                            Video_List = videosByDay.get(df.parse(date1));
                            Video_List.add(FileDetails(new File(absoluteFilePath)));
                            videosByDay.put(df.parse(date1), Video_List);
                        } else {
                            Video_List.add(FileDetails(new File(absoluteFilePath)));
                            videosByDay.put(df.parse(date1), Video_List);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                } while (cur.moveToNext());
                // The day map is placed in a Message with what 2.
                Message message = new Message();
                message.what = 2;
                message.obj = videosByDay;
            }
            cur.close();
        } catch (Exception e) {

        }

    }




    /**
     * Builds one AlbumDetail1 per distinct image bucket, in the order each bucket first appears in
     * the unsorted cursor; that first row supplies the album's name, parent folder and id.
     */
    public void GetPhotoAlbumLis() {
        ArrayList<AlbumDetail1> folderListArray;
        try {
            folderListArray = new ArrayList<>();

            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA}, null, null, null);
            ArrayList<String> ids = new ArrayList<>();
            Log.e("array size", ids.size() + "===" + cursor.getCount());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    AlbumDetail1 albumDetails = new AlbumDetail1();
                    albumDetails.bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
                    // ids records bucket ids already turned into albums, so later rows of the same
                    // bucket are skipped. contains is a linear scan, so the cost grows with rows
                    // times buckets.
                    if (!ids.contains(albumDetails.getBucket_id())) {
                        albumDetails.foldername1 = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                        albumDetails.FolderPath1 = GetParentPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                        // Video.Media._ID names the same _id column as the image store, so this
                        // reads the first image row's id.
                        albumDetails.id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        // getVideoData queries the video store for rows with this bucket id, so
                        // the list holds the videos that share this folder's bucket id.
                        albumDetails.pathlist = getVideoData(getApplicationContext(), "" + albumDetails.getBucket_id());
                        folderListArray.add(albumDetails);
                        ids.add(albumDetails.getBucket_id());
                    }
                }
                cursor.close();
                // The album list is placed in a Message with what 21.
                Message message = new Message();
                message.what = 21;
                message.obj = folderListArray;
            }
            Log.e("array size folder", "" + folderListArray.size());
        } catch (Exception e) {

        }
    }

    /**
     * Returns the folder that contains path, after resolving a relative path against the working
     * directory: /sdcard/Movies/clip.mp4 gives /sdcard/Movies, and a bare root such as / gives
     * null.
     */
    public String GetParentPath(String path) {
        String parentpath = new File(path).getAbsoluteFile().getParent();
        return parentpath;

    }

    /**
     * Same as GetPhotoAlbumLis but over the video store. It builds one AlbumDetail1 per distinct
     * video bucket, each with its full video list from getVideoData. That costs one extra query
     * per bucket plus one thumbnail lookup per video.
     */
    public void GetVideoAlbumLis() {
        ArrayList<AlbumDetail1> folderListArray;
        try {
            folderListArray = new ArrayList<>();

            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.VideoColumns._ID, MediaStore.Video.VideoColumns.BUCKET_ID, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.DATA}, null, null, null);
            ArrayList<String> ids = new ArrayList<>();
            Log.e("array size", ids.size() + "===" + cursor.getCount());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    AlbumDetail1 albumDetails = new AlbumDetail1();
                    albumDetails.bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID));
                    if (!ids.contains(albumDetails.getBucket_id())) {
                        albumDetails.foldername1 = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME));
                        albumDetails.FolderPath1 = GetParentPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                        albumDetails.id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        albumDetails.pathlist = getVideoData(getApplicationContext(), "" + albumDetails.getBucket_id());
                        folderListArray.add(albumDetails);
                        ids.add(albumDetails.getBucket_id());
                    }
                }
                cursor.close();
                Message message = new Message();
                message.what = 21;
                message.obj = folderListArray;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the file paths of every video whose bucket id equals bucketid, in the provider's
     * default order; the id goes in as a selection argument, not joined into the SQL.
     */
    public ArrayList<String> getCameraVideoCover(String bucketid) {
        ArrayList<String> coverList = new ArrayList<>();
        String[] projection = { MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME };
        Cursor cursor =getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.BUCKET_ID + " = ?",
                new String[] { bucketid }, null);
        // An empty result skips the loop and returns an empty list; the cursor is closed either
        // way.
        if (cursor.moveToFirst()) {

            final int column_data = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA);
            final int column_bucket = cursor
                    .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME);

            do {

                final String data = cursor.getString(column_data);


                coverList.add(data);
            } while (cursor.moveToNext());


        }
        cursor.close();
        return coverList;
    }


    /**
     * Loads every video in one bucket as Video_Data1. The query orders them by DATE_TAKEN
     * ascending, then they are re-sorted by title ignoring case. Because Collections.sort is
     * stable, two videos whose names differ only in case keep their date order.
     */
    public static ArrayList<Video_Data1> getVideoData(Context mContext, String bucket_id2) {
        ArrayList<Video_Data1> VideoDataList = new ArrayList<Video_Data1>();

        String bucket_ids = null;
        String title = null;
        long date;
        int duration;
        String path = null;
        String bucket_names = null;
        String mime_type = null;
        String display_name = null;
        String size = null;
        String video_id = null;
        String v_thumbnail = null;
        String resolution = null;

        Cursor videocursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media._ID, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DISPLAY_NAME},
                MediaStore.Video.Media.BUCKET_ID + " = ?",    // The column to search.
                new String[]{bucket_id2},                // The values to search for.
                MediaStore.Video.Media.DATE_TAKEN + " ASC");                        // Sort order for the returned records

        if (videocursor.moveToFirst()) {
            do {
                path = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));
                title = videocursor.getString(videocursor
                        .getColumnIndex(MediaStore.Video.Media.TITLE));
                duration = videocursor.getInt(videocursor
                        .getColumnIndex(MediaStore.Video.Media.DURATION));
                bucket_ids = videocursor
                        .getString(videocursor
                                .getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                bucket_names = videocursor.getString(videocursor
                        .getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME));
                mime_type = videocursor.getString(videocursor
                        .getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                display_name = videocursor.getString(videocursor
                        .getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                video_id = videocursor.getString(videocursor
                        .getColumnIndex(MediaStore.Video.Media._ID));
                size = videocursor.getString(videocursor
                        .getColumnIndex(MediaStore.Video.Media.SIZE));
                // One thumbnail lookup per row, with the _ID string parsed as a long. The result
                // is a path, or null when no thumbnail row exists, or "0" if the lookup threw.
                v_thumbnail = getThumbnailPathForLocalFile(mContext, Long.parseLong(video_id));
                date = videocursor.getLong(videocursor
                        .getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                resolution = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));

                Log.e("TAG", "getVideoData:>>> " + bucket_id2);
                Log.e("size", "" + size);

                Video_Data1 vDT = new Video_Data1();
                vDT.path = path;
                // title takes DISPLAY_NAME, the value stringTitle sorts on.
                vDT.title = display_name;
                vDT.duration = duration;
                // bucket_id2 equals the row's BUCKET_ID because of the selection, so the argument
                // is stored directly.
                vDT.bucket_id = bucket_id2;
                vDT.video_thumnail = v_thumbnail;
                vDT.video_id = video_id;
                // size stays the raw byte count as text; the KB/MB formatting of FileDetails is
                // not applied here.
                vDT.size = size;
                vDT.mime_type = mime_type;
                vDT.bucket_name = bucket_names;
                // DATE_TAKEN is in milliseconds since the epoch; "MMM dd" renders it as an
                // abbreviated month name and a two-digit day in the device locale.
                vDT.date = DateFormat.format("MMM dd", new Date(date)).toString();

                VideoDataList.add(vDT);

            } while (videocursor.moveToNext());
        }
        videocursor.close();

        Collections.sort(VideoDataList, stringTitle);
        return VideoDataList;
    }


    /**
     * Orders videos by title ignoring case, so names that start with upper and lower case letters
     * interleave alphabetically instead of all capitals coming first.
     */
    public static Comparator<Video_Data1> stringTitle = new Comparator<Video_Data1>() {
        @Override
        public int compare(Video_Data1 lhs, Video_Data1 rhs) {

            return lhs.title.compareToIgnoreCase(rhs.title);
        }
    };


    /**
     * Returns the file path of a video's stored thumbnail. It gives null if MediaStore has no
     * thumbnail row for fileId, or "0" if any step throws.
     */
    public static String getThumbnailPathForLocalFile(Context context, long fileId) {

        String thumbnailpath = null;
        String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA};
        // getThumbnail blocks until MediaStore has generated a micro thumbnail when none exists,
        // so the query below can find a row; the returned Bitmap itself is discarded.
        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), fileId, MediaStore.Images.Thumbnails.MICRO_KIND, null);
        Cursor thumbCursor = null;
        try {

            // fileId is a long, so concatenating it into the selection yields a plain number; only
            // the first matching row's DATA is read.
            thumbCursor = context.getContentResolver().query(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns,
                    MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null);

            if (thumbCursor.moveToFirst()) {
                thumbnailpath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
            } else {
                thumbCursor.close();
            }
            thumbCursor.close();
        } catch (Throwable e) {
            if (thumbCursor != null) {
                thumbCursor.close();
            }
            thumbnailpath = "0";
        }

        return thumbnailpath;
    }

    /**
     * Image counterpart of getCameraVideoCover: it returns every image path in bucketId, in
     * default order, and logs each path with its album name.
     */
    public ArrayList<String> getCameraCover(String bucketId) {

        ArrayList<String> coverList = new ArrayList<>();
        String[] projection = { MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
        Cursor cursor =getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.BUCKET_ID + " = ?",
                new String[] { bucketId }, null);
        if (cursor.moveToFirst()) {

            final int column_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            final int column_bucket = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            do {

                final String data = cursor.getString(column_data);
                String album_name = cursor.getString(column_bucket);
                Log.e("data", data + "==" + album_name);


                coverList.add(data);
            } while (cursor.moveToNext());


        }
        cursor.close();
        return coverList;
    }

    /**
     * Describes one file on disk as a MediaFileListModel1: its name, absolute path, parent folder
     * name and path, size text, last-modified time and extension.
     */
    private MediaFileListModel1 FileDetails(File file) {

        MediaFileListModel1 item = new MediaFileListModel1();

        item.setFileName(file.getName());

        item.setFilePath(file.getAbsolutePath());

        File parent = new File(file.getParent());
        item.setParentDirectory(parent.getName());

        item.setParentDirectoryPath(parent.getPath());

        try {
            // Size is whole KB from integer division, switching to whole MB at 1024 KB and above,
            // both truncated. For example, 5,767,168 bytes gives 5632 KB, then 5 MB, and 512,000
            // bytes gives 500 KB. A missing file has length 0 and shows 0 KB.
            long sizeL = file.length() / 1024;

            if (sizeL >= 1024) {
                item.setFileSize((sizeL) / 1024 + " MB");
            } else {
                item.setFileSize(sizeL + " KB");

            }
            // The last-modified time serves as the creation time; it is stored both as
            // Date.toString text and as the Date itself.
            Date created = new Date(file.lastModified());
            item.setFileCreatedTime(created.toString());
            item.setFileCreatedTimeDate(created);

        } catch (Exception e) {
            item.setFileSize("unknown");
        }

        String fullName = file.getName();
        // A name with no dot has no extension.
        int dotPos = fullName.lastIndexOf(".");
        // Only the text after the last dot counts: clip.mp4 gives mp4, archive.tar.gz gives gz,
        // and a trailing dot gives an empty extension.
        String extension = dotPos < 0 ? "" : fullName.substring(dotPos + 1);


        item.setFileType(extension);
        return item;
    }
}
