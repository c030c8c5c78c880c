package video.player.maxhdvideoplayer.Services1;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

import video.player.maxhdvideoplayer.Extra1.Constant1;
import video.player.maxhdvideoplayer.Extra1.Function1;
import video.player.maxhdvideoplayer.Model1.AlbumDetail1;
import video.player.maxhdvideoplayer.Model1.Video_Data1;

/**
 * Background scan of the media store's video folders. Action "Album" rebuilds Constant1.groups,
 * one AlbumDetail1 per bucket with its videos, and sends the folder list back through the
 * ResultReceiver in the "receiver" extra; the comparators order videos and folders for the lists.
 */
public class NewGetFilesService1 extends IntentService {

    public static final int LOADING_FILES = 10;
    public static final int LOADING_FILES_SUCCESSFULLY = 11;

    public static Comparator<Video_Data1> stringTitle = Function1.stringTitle;
    public static Comparator<Video_Data1> stringDuration = Function1.stringDuration;
    public static Comparator<Video_Data1> stringSize = Function1.stringSize;
    public static Comparator<Video_Data1> stringdate = Function1.stringdate;
    public static Comparator<Video_Data1> stringresolution = Function1.stringresolution;
    public static Comparator<Video_Data1> stringType = Function1.stringType;

    /**
     * Orders by path, ascending and case-insensitive, so videos of one folder stay together.
     */
    public static Comparator<Video_Data1> stringLocation = new Comparator<Video_Data1>() {
        @Override
        public int compare(Video_Data1 o1, Video_Data1 o2) {
            return o1.path.compareToIgnoreCase(o2.path);
        }
    };

    public static Comparator<AlbumDetail1> stringFolderTitle = new Comparator<AlbumDetail1>() {
        @Override
        public int compare(AlbumDetail1 o1, AlbumDetail1 o2) {
            return o1.foldername1.compareToIgnoreCase(o2.foldername1);
        }
    };

    /**
     * Largest folder first, like stringSize for videos.
     */
    public static Comparator<AlbumDetail1> stringFolderSize = new Comparator<AlbumDetail1>() {
        @Override
        public int compare(AlbumDetail1 o1, AlbumDetail1 o2) {
            return Long.compare(Long.parseLong(o2.size), Long.parseLong(o1.size));
        }
    };

    public static Comparator<AlbumDetail1> stringFolderLocation = new Comparator<AlbumDetail1>() {
        @Override
        public int compare(AlbumDetail1 o1, AlbumDetail1 o2) {
            return o1.FolderPath1.compareToIgnoreCase(o2.FolderPath1);
        }
    };

    public NewGetFilesService1() {
        super("NewGetFilesService1");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver resultReceiver = (ResultReceiver) intent.getParcelableExtra("receiver");
        resultReceiver.send(LOADING_FILES, Bundle.EMPTY);
        ArrayList<AlbumDetail1> folderList = null;
        if ("Album".equalsIgnoreCase(intent.getStringExtra("action"))) {
            Function1 function1 = new Function1(this);
            folderList = new ArrayList<>();
            // getVideoFolder gives one entry per bucket, already in the saved sort order.
            for (Video_Data1 folder : function1.getVideoFolder()) {
                AlbumDetail1 albumDetail1 = new AlbumDetail1();
                albumDetail1.bucket_id = folder.bucket_id;
                albumDetail1.FolderPath1 = new File(folder.path).getParent();
                albumDetail1.size = folder.size;
                albumDetail1.pathlist = function1.getVideoData(folder.bucket_id);
                // The raw bucket name ("0" stays "0"), as the player saves it as last_bucket.
                albumDetail1.foldername1 = albumDetail1.pathlist.isEmpty() ? folder.bucket_name : albumDetail1.pathlist.get(0).bucket_name;
                folderList.add(albumDetail1);
            }
            Constant1.groups = folderList;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("FilesList", folderList);
        resultReceiver.send(LOADING_FILES_SUCCESSFULLY, bundle);
    }
}
