/*
 * Reads the device's video library through the MediaStore content provider and turns the rows into
 * Video_Data1 objects, either one per folder (bucket) or one per file. It also has helpers for
 * formatting durations and byte counts, scaling bitmaps and deleting a media row. Most listing
 * methods first load a JSON list of root paths from preferences1 into an instance field. They keep
 * only videos under roots whose preferences1.get_dialog_path value is "0", then sort the result
 * with one of the static comparators, chosen in several methods by the stored "selected_index".
 * Because the root lists and the current item live in instance fields that each call overwrites,
 * one instance carries state from call to call.
 */
package video.player.maxhdvideoplayer.Extra1;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import video.player.maxhdvideoplayer.Model1.Video_Data1;

public class Function1 {
    /**
     * Full path of the folder that getSpcificAllVideo lists, built from the external storage
     * directory at class load.
     */
    public static final String VideoAlbum_BUCKET_NAME =
            Environment.getExternalStorageDirectory().toString()
                    + "/Video_Cutter";
    /**
     * Static fields are set in the order they are written, so this line must stay below
     * VideoAlbum_BUCKET_NAME; above it the name would still be null and the hashCode call inside
     * getBucketId would throw while the class loads.
     */
    public static final String VideoAlbum_BUCKET_ID = getBucketId(VideoAlbum_BUCKET_NAME);
    /**
     * Shared comparator instances; they hold no state, so the same objects serve every sort in the
     * class.
     */
    public static Comparator<Video_Data1> StringAscComparator = new BucketNameComparator();
    public static Comparator<Video_Data1> stringTitle = new TitleComparator();
    public static Comparator<Video_Data1> stringSize = new SizeComparator();
    public static Comparator<Video_Data1> stringDuration = new DurationComparator();
    public static Comparator<Video_Data1> stringType = new MimeTypeComparator();
    public static Comparator<Video_Data1> stringdate = new DateComparator();
    public static Comparator<Video_Data1> stringresolution = new ResolutionComparator();
    /**
     * Current item while getSpcificAllVideo and getAllVideo walk their cursors; each row gets a
     * new object, so items already added to a result are not changed later.
     */
    Video_Data1 video_data1;
    Context context;
    /**
     * Converts the root path list to and from the JSON string that preferences1 stores.
     */
    Gson gson = new Gson();
    Boolean isInternetPresent = false;
    /**
     * Roots loaded by getpaths; it stays empty until a non-empty JSON value has been read, and an
     * empty list makes the path filter in getAllVideo and getSpcificAllVideo reject every row.
     */
    ArrayList<String> no_of_path = new ArrayList<>();
    /**
     * Roots loaded by getGsonData and walked in order by getVideoFolder and getAllVideoBysize.
     */
    ArrayList<String> pathStringArrayList = new ArrayList<>();
    ConnectionDetector1 cd;

    /**
     * Anonymous TypeToken subclass that keeps the generic type List<String> at runtime, so Gson
     * can build a list of strings instead of a raw list.
     */
    Type type = new TypeToken<List<String>>() {
    }.getType();

    public Function1(Context context) {
        this.context = context;
    }

    /**
     * Loads the root list, seeding it with "/storage" when nothing is stored. The value is written
     * back in every case, so after the first call the preference always holds a JSON array.
     * Example: an empty stored string gives ["/storage"] and saves it.
     */
    public void getGsonData() {
        pathStringArrayList = new ArrayList<>();
        pathStringArrayList.add(0, "/storage");

        // An empty string means no list was saved yet; any other value replaces the default list.
        if (!preferences1.getPaths(context).equals("")) {
            pathStringArrayList = gson.fromJson(preferences1.getPaths(context), type);
        }
        preferences1.setPaths(context, gson.toJson(pathStringArrayList));
    }

    /**
     * Builds one entry per bucket for each enabled root. For each video row it fills the entry and
     * looks up the bucket's file count and total size, but only the first row seen for a bucket id
     * is kept. The list is re-sorted after each root by the saved index: 0 by bucket name, 2 by
     * total size largest first, 3 by the modified time of the first kept file, newest first; other
     * values keep insertion order.
     */
    public ArrayList<Video_Data1> getVideoFolder() {
        ArrayList<Video_Data1> videoDatas = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();

        Cursor videocursor = null;
        String selection = MediaStore.Video.Media.DATA + " like?";

        String[] parameters = new String[]
                {
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.MIME_TYPE
                };

        // Refreshes pathStringArrayList, which the loop below walks.
        getGsonData();

        for (int i = 0; i < pathStringArrayList.size(); i++) {
            // Only roots whose dialog flag reads "0" are queried. Other roots are skipped.
            if (preferences1.get_dialog_path(context, pathStringArrayList.get(i)).equals("0")) {
                // Takes the last path segment to spot the "/storage" root: "/storage".split("/")
                // gives ["", "storage"]. Trailing slashes are dropped by split, so "/storage/"
                // matches too, while "/storage/emulated/0" ends in "0" and goes to the LIKE query.
                String[] bits = pathStringArrayList.get(i).split("/");
                String lastOne = bits[bits.length - 1];
                Log.e("lastonestring", String.valueOf(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
                if (lastOne.equalsIgnoreCase("storage")) {
                    // The "storage" root uses no selection, so every video in the external table
                    // is returned.
                    videocursor = context.getContentResolver().query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            parameters, null, null, null);
                } else {
                    // Matches the DATA paths under the root.
                    videocursor = context.getContentResolver().query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            parameters, selection, new String[]{pathStringArrayList.get(i) + "%"}, null);
                }
            }


            // A disabled root leaves videocursor null, because it is reset after each close below,
            // so nothing is read for that root.
            if (videocursor != null) {
                if (videocursor.moveToFirst()) {
                    do {
                        String videoPath = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        String title = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                        int duration = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        String bucket_id = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                        String bucket_name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        String type = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));


                        Video_Data1 video_data1 = new Video_Data1();
                        video_data1.path = videoPath;
                        video_data1.title = title;
                        video_data1.duration = duration;
                        video_data1.bucket_id = bucket_id;
                        // The bucket display name "0" is shown as "Internal Memory".
                        if (bucket_name.equals("0"))
                            video_data1.bucket_name = "Internal Memory";
                        else
                            video_data1.bucket_name = bucket_name;
                        // Both lookups run a separate query for every row, including rows whose
                        // bucket was already added, so time grows with the number of videos.
                        video_data1.No_of_Video = get_noof_video(bucket_id);
                        // Stored as a decimal string; SizeComparator parses it back with
                        // Long.parseLong.
                        video_data1.size = String.valueOf(get_bucket_size(bucket_id));

                        File file = new File(videoPath);
                        video_data1.date1 = file.lastModified();

                        // The ids list keeps the result to one entry per bucket id across all
                        // roots, so a bucket under two enabled roots appears once.
                        if (!ids.contains(bucket_id)) {
                            Log.e("videoname", videoPath + "  >>>> " + title);
                            videoDatas.add(video_data1);
                            ids.add(bucket_id);
                        }
                    } while (videocursor.moveToNext());
                }
                // Sorting inside the root loop means the final order is the one from the last root
                // that was read.
                if (preferences1.getSelectedIndex(context, "selected_index") == 0) {
                    Collections.sort(videoDatas, StringAscComparator);
                } else if (preferences1.getSelectedIndex(context, "selected_index") == 2) {
                    Collections.sort(videoDatas, stringSize);
                } else if (preferences1.getSelectedIndex(context, "selected_index") == 3) {
                    Collections.sort(videoDatas, stringdate);
                }
                videocursor.close();
                videocursor = null;
            }
        }
        return videoDatas;
    }

    /**
     * Counts a bucket's videos by stepping through every matching row; a bucket with no rows gives
     * 0. The sort order and extra columns do not change the count.
     */
    public int get_noof_video(String bucket_id) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION
        }, MediaStore.Video.Media.BUCKET_ID + " = ?", new String[]{bucket_id}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        int Count = 0;
        // moveToFirst is false on an empty cursor, so the do-while never counts a missing first
        // row.
        if (cursor.moveToFirst()) {
            do {
                Count++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Count;
    }

    /**
     * Adds up the SIZE column of every video in the bucket as a long, so totals above the int
     * range are kept; an empty bucket gives 0.
     */
    public long get_bucket_size(String bucket_id) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE
        }, MediaStore.Video.Media.BUCKET_ID + " = ?", new String[]{bucket_id}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        long size = 0;
        if (cursor.moveToFirst()) {
            do {
                size += cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return size;
    }

    /**
     * Loads the saved root list into no_of_path. Unlike getGsonData it adds no default and writes
     * nothing back, so with nothing stored the list keeps its earlier contents.
     */
    public void getpaths() {
        if (!preferences1.getPaths(context).equals("")) {
            no_of_path = gson.fromJson(preferences1.getPaths(context), type);
        }
    }

    /**
     * Lists the videos of the VideoAlbum_BUCKET_ID bucket that lie under an enabled root, sorted
     * by display name without regard to case. Rows that throw while being read are skipped one by
     * one instead of ending the scan.
     */
    public ArrayList<Video_Data1> getSpcificAllVideo() {
        ArrayList<Video_Data1> videoDatas = new ArrayList<>();
        Cursor videocursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME
        }, MediaStore.Video.Media.BUCKET_ID + " = ?", new String[]{VideoAlbum_BUCKET_ID}, null);

        // Must run before the loop, which filters by no_of_path.
        getpaths();

        if (videocursor != null) {
            if (videocursor.moveToFirst()) {
                do {
                    // Catches per row: a null _ID makes Long.parseLong throw and a null bucket
                    // name throws on equalsIgnoreCase; either way only that row is left out.
                    try {
                        String videoPath = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        String title = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                        int duration = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        String bucket_id = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                        String bucket_name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        String type = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                        String name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                        String videoId = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media._ID));
                        String videosize = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                        // One thumbnail lookup (and possible generation) per row, which is the
                        // costly step of this loop.
                        String v_thumbnail = getThumbnailPathForLocalFile(Long.parseLong(videoId));
                        long date = videocursor.getLong(videocursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                        int v_height = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                        int v_width = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.WIDTH));


                        video_data1 = new Video_Data1();

                        Log.d("TAG", "getAllVideo: " + videoPath);
                        video_data1.path = videoPath;
                        // The title field gets DISPLAY_NAME (file name), not TITLE, so the later
                        // title sort orders by file name.
                        video_data1.title = name;
                        video_data1.duration = duration;
                        video_data1.bucket_id = bucket_id;
                        video_data1.video_thumnail = v_thumbnail;
                        video_data1.size = videosize;
                        video_data1.mime_type = type;
                        video_data1.height = v_height;
                        video_data1.width = v_width;

                        if (bucket_name.equalsIgnoreCase("0"))
                            bucket_name = "Internal Memory";
                        video_data1.bucket_name = bucket_name;
                        File file = new File(videoPath);

                        // The date label comes from the file's last-modified time, e.g. "Mar 05",
                        // not from DATE_TAKEN.
                        String date1 = DateFormat.format("MMM dd", new Date(file.lastModified())).toString();

                        Log.e("File last modified : ", DateFormat.format("MMM dd", new Date(file.lastModified())).toString());
                        video_data1.date = date1;
                        video_data1.viewType = 1;
                        // Adds the row under the first enabled root whose path is a prefix of the
                        // file path; break stops a second add when roots nest.
                        for (int i = 0; i < no_of_path.size(); i++) {
                            if (preferences1.get_dialog_path(context, no_of_path.get(i)).equalsIgnoreCase("0")) {
                                if (videoPath.startsWith(no_of_path.get(i))) {
                                    videoDatas.add(video_data1);
                                    break;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                } while (videocursor.moveToNext());
                Log.d("TAG", "getAllVideo: " + videoDatas.size());
            }
            videocursor.close();
        }
        // Re-sorts by the display name placed in title, case-insensitively.
        Collections.sort(videoDatas, stringTitle);
        return videoDatas;
    }

    /**
     * Returns the decimal text of the lower-cased path's String.hashCode; case differences in the
     * path give the same id, and the value can be negative.
     */
    public static String getBucketId(String path) {
        return String.valueOf(path.toLowerCase().hashCode());
    }

    /**
     * Same scan as getSpcificAllVideo but over every video in the external table, and it also
     * fills date1 with the file's last-modified time. The query orders by DISPLAY_NAME, yet the
     * final case-insensitive title sort sets the returned order.
     */
    public ArrayList<Video_Data1> getAllVideo() {
        // Sets the connectivity fields; the rest of this method does not read them.
        cd = new ConnectionDetector1(context);
        isInternetPresent = cd.isConnectingToInternet();
        ArrayList<Video_Data1> videoDatas = new ArrayList<>();
        Cursor videocursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME
        }, null, null, MediaStore.Video.Media.DISPLAY_NAME + " ASC");
        getpaths();
        if (videocursor != null) {
            if (videocursor.moveToFirst()) {
                do {
                    try {
                        String videoPath = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        String title = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                        int duration = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        String bucket_id = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                        String bucket_name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        String type = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                        String name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                        String videoId = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media._ID));
                        String videosize = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                        String v_thumbnail = getThumbnailPathForLocalFile(Long.parseLong(videoId));

                        long date = videocursor.getLong(videocursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                        int v_height = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                        int v_width = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.WIDTH));

                        video_data1 = new Video_Data1();
                        Log.d("TAG", "getAllVideo: " + videoPath);
                        video_data1.path = videoPath;
                        video_data1.title = name;
                        video_data1.duration = duration;
                        video_data1.bucket_id = bucket_id;
                        video_data1.video_thumnail = v_thumbnail;
                        video_data1.size = videosize;
                        video_data1.mime_type = type;
                        video_data1.height = v_height;
                        video_data1.width = v_width;

                        if (bucket_name.equalsIgnoreCase("0"))
                            bucket_name = "Internal Memory";
                        video_data1.bucket_name = bucket_name;
                        File file = new File(videoPath);

                        String date1 = DateFormat.format("MMM dd", new Date(file.lastModified())).toString();

                        Log.e("File last modified : ", DateFormat.format("MMM dd", new Date(file.lastModified())).toString());
                        video_data1.date = date1;
                        video_data1.viewType = 1;
                        video_data1.date1 = file.lastModified();
                        // Enabled-root filter: the video is kept once if its path starts with any
                        // root whose flag is "0"; with no_of_path empty nothing is kept.
                        for (int i = 0; i < no_of_path.size(); i++) {
                            if (preferences1.get_dialog_path(context, no_of_path.get(i)).equalsIgnoreCase("0")) {
                                if (videoPath.startsWith(no_of_path.get(i))) {
                                    videoDatas.add(video_data1);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                } while (videocursor.moveToNext());
                Log.d("TAG", "getAllVideo: " + videoDatas.size());
            }
            videocursor.close();
        }
        Collections.sort(videoDatas, stringTitle);
        return videoDatas;
    }

    /**
     * Scales a bitmap so its longer side equals maxImageSize while keeping the aspect ratio.
     * Example: 1920x1080 with 480 gives ratio min(0.25, 0.444) = 0.25 and a 480x270 result. Sizes
     * above maxImageSize shrink and smaller ones grow; filter is passed to createScaledBitmap to
     * pick smoothed or nearest-pixel sampling.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width, height, filter);
        return newBitmap;
    }

    /**
     * Lists every video in one bucket, unfiltered by the root flags. DATE_TAKEN is used for both
     * date1 and the "MMM dd" label here, while the other listers use the file's modified time. The
     * query orders by DATE_TAKEN, but the returned list is sorted by display name.
     */
    public ArrayList<Video_Data1> getVideoData(String bucket_id) {
        ArrayList<Video_Data1> videoDatas = new ArrayList<>();
        Cursor videocursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME
        }, MediaStore.Video.Media.BUCKET_ID + " = ?", new String[]{bucket_id},
                MediaStore.Video.Media.DATE_TAKEN + " ASC");

        // No try block here, so a row that fails to parse (for example a null _ID) ends the whole
        // call with an exception.
        if (videocursor.moveToFirst()) {
            do {
                String videoPath = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String title = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                int duration = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                String bucket_name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String type = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                String name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String videoId = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media._ID));
                String videosize = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String v_thumbnail = getThumbnailPathForLocalFile(Long.parseLong(videoId));
                long date = videocursor.getLong(videocursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                String resolution = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                Log.e("size", "" + videosize);

                Video_Data1 video_data1 = new Video_Data1();

                video_data1.path = videoPath;
                video_data1.title = name;
                video_data1.duration = duration;
                // Uses the argument, not the BUCKET_ID column read just above, for every item.
                video_data1.bucket_id = bucket_id;
                video_data1.video_thumnail = v_thumbnail;
                video_data1.video_id = videoId;
                video_data1.size = videosize;
                video_data1.mime_type = type;
                video_data1.bucket_name = bucket_name;
                video_data1.date1 = date;
                // RESOLUTION reads "<width>x<height>", for example "1920x1080".
                if (resolution != null) {
                    String[] widthAndHeight = resolution.split("x");
                    video_data1.width = Integer.parseInt(widthAndHeight[0]);
                    video_data1.height = Integer.parseInt(widthAndHeight[1]);
                }

                String date1 = DateFormat.format("MMM dd",  new java.util.Date(date)).toString();
                video_data1.date = date1;

                videoDatas.add(video_data1);
            } while (videocursor.moveToNext());
        }
        videocursor.close();
        Collections.sort(videoDatas, stringTitle);
        return videoDatas;
    }

    /**
     * Returns the file path of a video's micro thumbnail, or null when none is found or any
     * Throwable is raised. The getThumbnail call's Bitmap is not kept; it runs first so that the
     * thumbnail row the query looks up can exist.
     */
    public String getThumbnailPathForLocalFile(long fileId) {
        String thumbData = null;
        String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA};
        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        Cursor thumbCursor = null;
        try {
            // fileId is a long, so joining it into the selection can only add digits and a sign.
            thumbCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null);
            if (thumbCursor.moveToFirst()) {
                thumbData = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
            } else thumbCursor.close();
            thumbCursor.close();
        } catch (Throwable e) {
            if (thumbCursor != null) {
                thumbCursor.close();
            }
        }
        return thumbData;
    }


    /**
     * Lists every video under the enabled roots, one entry per row with no bucket merging, so a
     * file under two enabled roots is added once for each. For indexes 3 and 6 the query itself
     * orders by DATE_TAKEN or DATA; after each root the list is re-sorted by the saved index (0
     * name, 1 duration, 2 size, 3 modified time, 4 pixel count, 5 MIME type), and index 6 keeps
     * query order.
     */
    public ArrayList<Video_Data1> getAllVideoBysize() {
        ArrayList<Video_Data1> videoDatas = new ArrayList<>();
        Cursor videocursor = null;
        String[] parameters = new String[]
                {
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DATE_TAKEN,
                        MediaStore.Video.Media.WIDTH,
                        MediaStore.Video.Media.HEIGHT,
                        MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.DISPLAY_NAME
                };
        String selection = MediaStore.Video.Media.DATA + " like?";

        // Refreshes pathStringArrayList before the root loop.
        getGsonData();

        for (int i = 0; i < pathStringArrayList.size(); i++) {

            if (preferences1.get_dialog_path(context, pathStringArrayList.get(i)).equals("0")) {
                String[] bits = pathStringArrayList.get(i).split("/");
                String lastOne = bits[bits.length - 1];
                Log.e("lastonestring", lastOne);

                // The "storage" root, found by its last path segment as in getVideoFolder, queries
                // the whole external table without a selection.
                if (lastOne.equalsIgnoreCase("storage")) {
                    if (preferences1.getSelectedIndex(context, "selected_index") == 3) {
                        videocursor = context.getContentResolver().query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                parameters, null, null, MediaStore.Video.Media.DATE_TAKEN + " ASC");
                    } else if (preferences1.getSelectedIndex(context, "selected_index") == 6) {
                        videocursor = context.getContentResolver().query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                parameters, null, null, MediaStore.Video.Media.DATA + " ASC");
                    } else {
                        videocursor = context.getContentResolver().query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                parameters, null, null, null);
                    }
                } else {
                    if (preferences1.getSelectedIndex(context, "selected_index") == 3) {
                        // The pattern matches the DATA paths under the root.
                        videocursor = context.getContentResolver().query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                parameters, selection, new String[]{pathStringArrayList.get(i) + "%"},
                                MediaStore.Video.Media.DATE_TAKEN + " ASC");
                    } else if (preferences1.getSelectedIndex(context, "selected_index") == 6) {
                        videocursor = context.getContentResolver().query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                parameters, selection, new String[]{pathStringArrayList.get(i) + "%"},
                                MediaStore.Video.Media.DATA + " ASC");
                    } else {
                        videocursor = context.getContentResolver().query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                parameters, selection, new String[]{pathStringArrayList.get(i) + "%"}, null);
                    }
                }
            }
            // Only an enabled root has a cursor; it is closed after its rows are added.
            if (videocursor != null && videocursor.moveToFirst()) {
                do {
                    String videoPath = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    String title = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                    int duration = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    String bucket_id = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String bucket_name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    String type = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    String name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    String videoId = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String videosize = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    int v_height = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                    int v_width = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                    String mime_type = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    long date = videocursor.getLong(videocursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                    String v_thumbnail = getThumbnailPathForLocalFile(Long.parseLong(videoId));
                    Video_Data1 video_data1 = new Video_Data1();
                    video_data1.path = videoPath;
                    video_data1.title = name;
                    video_data1.duration = duration;
                    video_data1.bucket_id = bucket_id;
                    video_data1.video_thumnail = v_thumbnail;
                    video_data1.size = videosize;
                    video_data1.width = v_width;
                    video_data1.height = v_height;
                    video_data1.mime_type = mime_type;
                    video_data1.bucket_name = bucket_name;
                    File file = new File(videoPath);

                    String date1 = DateFormat.format("MMM dd", new Date(file.lastModified())).toString();

                    Log.e("File last modified : ", DateFormat.format("MMM dd", new Date(file.lastModified())).toString());
                    video_data1.date = date1;
                    // date1 holds the file's modified time, so the index 3 sort below orders by
                    // that rather than the DATE_TAKEN query order.
                    video_data1.date1 = file.lastModified();
                    videoDatas.add(video_data1);
                } while (videocursor.moveToNext());
            }
            // Closing and nulling here keeps the next, possibly disabled, root from reusing this
            // cursor.
            if (videocursor != null) {
                videocursor.close();
                videocursor = null;
            }
            // The saved index is read again for each comparison branch and for each root; the sort
            // runs over all rows gathered so far.
            if (preferences1.getSelectedIndex(context, "selected_index") == 0) {
                Collections.sort(videoDatas, stringTitle);
            } else if (preferences1.getSelectedIndex(context, "selected_index") == 1) {
                Collections.sort(videoDatas, stringDuration);
            } else if (preferences1.getSelectedIndex(context, "selected_index") == 2) {
                Collections.sort(videoDatas, stringSize);
            } else if (preferences1.getSelectedIndex(context, "selected_index") == 3) {
                Collections.sort(videoDatas, stringdate);
            } else if (preferences1.getSelectedIndex(context, "selected_index") == 4) {
                Collections.sort(videoDatas, stringresolution);
            } else if (preferences1.getSelectedIndex(context, "selected_index") == 5) {
                Collections.sort(videoDatas, stringType);
            }
        }
        return videoDatas;
    }

    /**
     * Turns milliseconds into "H:MM:SS" when an hour or more, else "MM:SS". Example: 3725000 ms
     * gives 3725 s, so hour 1, minute 2, second 5 and "1:02:05"; 65000 ms gives "01:05". The hour
     * count is not capped at 24.
     */
    public String getDuration(int duration) {
        // Integer division drops the leftover milliseconds, so 59999 ms shows as "00:59".
        int formatSecond = duration / 1000 % 60;
        int formatMinute = duration / 1000 / 60 % 60;
        int formatHour = duration / 1000 / 60 / 60;
        StringBuilder mFormatBuilder = new StringBuilder();

        // Default-locale formatting, so digits follow the device's locale.
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        if (formatHour > 0)
            return mFormatter.format("%d:%02d:%02d",
                    formatHour, formatMinute, formatSecond).toString();
        else
            return mFormatter.format("%02d:%02d",
                    formatMinute, formatSecond).toString();
    }

    /**
     * Picks the largest binary unit whose value is strictly greater than 1 and prints one decimal.
     * Example: 1536 bytes gives kb 1.5 and "1.5 KB". Because the test is strict, exactly 1024
     * bytes stays in bytes and prints "1024.0 B".
     */
    public String humanReadableByteCount(long bytes) {
        double byte1 = bytes;
        double kb = bytes / 1024.0;
        double mb = bytes / 1024.0 / 1024.0;
        double gb = bytes / 1024.0 / 1024.0 / 1024.0;
        double tb = bytes / 1024.0 / 1024.0 / 1024.0 / 1024.0;

        // DecimalFormat rounds half-even and uses the default locale's decimal separator.
        DecimalFormat dec = new DecimalFormat("0.0");

        if (tb > 1) {
            return dec.format(tb).concat(" TB");
        } else if (gb > 1) {
            return dec.format(gb).concat(" GB");
        } else if (mb > 1) {
            return dec.format(mb).concat(" MB");
        } else if (kb > 1) {
            return dec.format(kb).concat(" KB");
        } else {
            return dec.format(byte1).concat(" B");
        }
    }

    /**
     * Deletes the row with this id from the audio media table, not the video table; errors are
     * printed and not thrown to the caller.
     */
    public static void deleteSongFromMediaStore(Context context, long songId) {
        try {
            context.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ascending by bucket display name, case ignored; a null name throws during the sort.
     */
    static class BucketNameComparator implements Comparator<Video_Data1> {
        @Override
        public int compare(Video_Data1 o1, Video_Data1 o2) {
            return o1.bucket_name.compareToIgnoreCase(o2.bucket_name);
        }
    }

    /**
     * Ascending by title, case ignored; in the per-file listers title holds the display name.
     */
    static class TitleComparator implements Comparator<Video_Data1> {
        @Override
        public int compare(Video_Data1 o1, Video_Data1 o2) {
            return o1.title.compareToIgnoreCase(o2.title);
        }
    }

    /**
     * Largest first: comparing o2 before o1 reverses the order. Sizes are stored as strings and
     * parsed on every comparison, so a null or non-numeric size makes the sort throw.
     */
    static class SizeComparator implements Comparator<Video_Data1> { //stringSize
        @Override
        public int compare(Video_Data1 o1, Video_Data1 o2) {
            // sizes can exceed the int range (files or folders over 2 GB)
            return Long.compare(Long.parseLong(o2.size), Long.parseLong(o1.size));
        }
    }

    /**
     * Longest first, by subtracting o1's duration from o2's.
     */
    static class DurationComparator implements Comparator<Video_Data1> {
        @Override
        public int compare(Video_Data1 o1, Video_Data1 o2) {
            return o2.duration - o1.duration;
        }
    }

    /**
     * Reverse alphabetical by MIME type, case ignored, because o2 is compared to o1.
     */
    static class MimeTypeComparator implements Comparator<Video_Data1> {
        @Override
        public int compare(Video_Data1 o1, Video_Data1 o2) {

            return o2.mime_type.compareToIgnoreCase(o1.mime_type);
        }
    }

    /**
     * Newest first by date1: a larger timestamp returns -1 and sorts earlier, and equal times
     * return 0 so the stable sort keeps their current order.
     */
    static class DateComparator implements Comparator<Video_Data1> {
        @Override
        public int compare(Video_Data1 o1, Video_Data1 o2) {
            return (o1.date1 > o2.date1 ? -1 :
                    (o1.date1 < o2.date1 ? 1 : 0));
        }
    }

    /**
     * Largest pixel count (width times height) first; each comparison also writes the difference
     * to the log, so large lists log many lines.
     */
    static class ResolutionComparator implements Comparator<Video_Data1> {
        @Override
        public int compare(Video_Data1 o1, Video_Data1 o2) {
            Log.e("sortingresolution", String.valueOf((o2.width * o2.height) - (o1.width * o1.height)));
            return (o2.width * o2.height) - (o1.width * o1.height);

        }
    }


}
