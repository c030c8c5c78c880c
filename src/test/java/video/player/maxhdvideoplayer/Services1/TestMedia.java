package video.player.maxhdvideoplayer.Services1;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import stubs.mediastore.MediaStoreStandIn;
import video.player.maxhdvideoplayer.Model1.Video_Data1;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the media store rows and files the jobs read, the device's part of running a
 * started service, and the text a list shows.
 */
public class TestMedia {

    public static void registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    /**
     * Writes a file of the given size and indexes it as a video of the given length and size in
     * pixels; the folder is the file's parent, as on a device.
     */
    public static File addVideo(File folder, String name, long size, int durationMs, int width, int height) throws IOException {
        return addVideo(folder, name, size, durationMs, width, height, System.currentTimeMillis());
    }

    public static File addVideo(File folder, String name, long size, int durationMs, int width, int height, long dateTaken) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        ContentValues values = row(file, "video/" + name.substring(name.lastIndexOf('.') + 1), dateTaken);
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        values.put(MediaStore.Video.Media.WIDTH, width);
        values.put(MediaStore.Video.Media.HEIGHT, height);
        values.put(MediaStore.Video.Media.RESOLUTION, width + "x" + height);
        Context context = RuntimeEnvironment.getApplication();
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // The device's player knows the file's length, whether it is opened by path or by URI.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(durationMs, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(file.getAbsolutePath())), info);
        return file;
    }

    /**
     * The media store row a device's scanner makes for a video file: path, name, title, size,
     * date and MIME type.
     */
    public static ContentValues row(File file, String mimeType, long dateTaken) {
        String name = file.getName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.TITLE, name.substring(0, name.lastIndexOf('.')));
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
        return values;
    }

    /**
     * Runs a service that the app started, as the device would, and delivers what it sent back.
     */
    public static void runService(Intent intent) {
        String name = intent.getComponent().getClassName();
        if (name.equals(NewGetFilesService1.class.getName())) {
            Robolectric.buildIntentService(NewGetFilesService1.class, intent).create().get().onHandleIntent(intent);
        } else if (name.equals(GetFilesService11.class.getName())) {
            Robolectric.buildIntentService(GetFilesService11.class, intent).create().get().onHandleIntent(intent);
        } else {
            throw new IllegalArgumentException("No runner for " + name);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> titles(List<Video_Data1> videos) {
        List<String> titles = new ArrayList<>();
        for (Video_Data1 video : videos) {
            titles.add(video.title);
        }
        return titles;
    }

    /**
     * Lays the list out on a 1080x1920 screen and returns its rows.
     */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * The visible texts of a row, joined with " | ".
     */
    public static String text(View row) {
        StringBuilder out = new StringBuilder();
        collect(row, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
