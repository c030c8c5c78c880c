/*
 * Keeps a context, an optional listener and a main-thread handler. Each getVideosWithNewSorting
 * call queries Function1 on the calling thread, sorts, builds a fresh VideoListInfo1 and posts it
 * to the main looper. The constructor runs one load before any listener exists, but the posted
 * task reads the listener field only when it runs, so registering right after construction on the
 * main thread still receives that first result.
 */
package video.player.maxhdvideoplayer.newMethord1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

import video.player.maxhdvideoplayer.Extra1.Function1;
import video.player.maxhdvideoplayer.Model1.Video_Data1;

/**
 * Loads every video of the media store on each call, orders it by a VideoListingActivity1 sort code, groups it
 * by folder and picks the videos changed in the last 7 days, then hands the lists to the
 * registered listener on the main thread.
 */
public class VideoListManager11Impl1 implements VideoListManager1 {

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
     */
    static final long NEW_VIDEO_AGE = 7L * 24 * 60 * 60 * 1000;

    private final Context context;
    private VideoListManagerListener videoListManagerListener;
    /**
     * Results reach the listener on the main thread whichever thread loads them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VideoListManager11Impl1(Context context, int sortingParam) {
        this.context = context;
        getVideosWithNewSorting(sortingParam);
    }

    /**
     * Sort codes: NAME_ASC, NAME_DESC, DATE_ASC, DATE_DESC, SIZE_ASC, SIZE_DESC.
     */
    static Comparator<Video_Data1> comparatorFor(int sortingParam) {
        // Each ASC/DESC pair uses one Function1 comparator and its reverse: for names the ASC code
        // takes it unchanged, for dates and sizes the DESC code does. Any other code, NAME_ASC
        // included, falls to stringTitle.
        switch (sortingParam) {
            case VideoListingActivity1.NAME_DESC:
                return Collections.reverseOrder(Function1.stringTitle);
            case VideoListingActivity1.DATE_ASC:
                return Collections.reverseOrder(Function1.stringdate);
            case VideoListingActivity1.DATE_DESC:
                return Function1.stringdate;
            case VideoListingActivity1.SIZE_ASC:
                return Collections.reverseOrder(Function1.stringSize);
            case VideoListingActivity1.SIZE_DESC:
                return Function1.stringSize;
            default:
                return Function1.stringTitle;
        }
    }

    @Override
    public void getVideosWithNewSorting(int sortingParam) {
        // The media query runs synchronously here, on whatever thread called.
        ArrayList<Video_Data1> allVideos = new Function1(context).getAllVideo();
        Collections.sort(allVideos, comparatorFor(sortingParam));
        final VideoListInfo1 videoListInfo1 = new VideoListInfo1();
        long newSince = System.currentTimeMillis() - NEW_VIDEO_AGE;
        // The linked map keeps folders in the order their first video appears in the sorted list,
        // and each folder's videos stay sorted; sorted [a in Movies, b in Camera, c in Movies]
        // gives Movies [a, c], then Camera [b].
        LinkedHashMap<String, ArrayList<Video_Data1>> folders = new LinkedHashMap<>();
        for (Video_Data1 video : allVideos) {
            // Keyed by bucket_name alone, so folders with the same name share one list.
            if (!folders.containsKey(video.bucket_name)) {
                folders.put(video.bucket_name, new ArrayList<Video_Data1>());
            }
            folders.get(video.bucket_name).add(video);
            // The boundary is inclusive: date1 equal to newSince counts as new.
            if (video.date1 >= newSince) {
                videoListInfo1.newVideoListBackUp.add(video);
            }
        }
        // Working lists and backups are separate lists holding the same video objects, so trimming
        // a working list leaves its backup whole.
        videoListInfo1.videoListBackUp.addAll(allVideos);
        videoListInfo1.videosList.addAll(allVideos);
        videoListInfo1.newVideoList.addAll(videoListInfo1.newVideoListBackUp);
        videoListInfo1.folderListHashMapBackUp = folders;
        // A shallow copy: its keys can change on their own, but each folder's list is the same
        // object as in the backup.
        videoListInfo1.folderListHashMap = new LinkedHashMap<>(folders);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A listener unregistered before the task runs gets nothing.
                if (videoListManagerListener != null) {
                    videoListManagerListener.onVideoListUpdate(videoListInfo1);
                }
            }
        });
    }

    @Override
    public void registerListener(VideoListManagerListener videoListManagerListener) {
        this.videoListManagerListener = videoListManagerListener;
    }

    @Override
    public void unRegisterListener() {
        this.videoListManagerListener = null;
    }
}
