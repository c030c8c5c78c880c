/*
 * Contract for a manager that reloads videos under an integer sorting parameter and reports
 * results to a registered listener, with separate listener types for video and album updates.
 */
package video.player.maxhdvideoplayer.newMethord1;

public interface VideoListManager1 {
    void getVideosWithNewSorting(int sortingParam);

    void registerListener(VideoListManagerListener videoListManagerListener);

    void unRegisterListener();

    public interface VideoListManagerListener {
        void onVideoListUpdate(VideoListInfo1 videoListInfo1);
    }

    public interface AlbumListManagerListener {
        void onAlbumListUpdate(VideoListInfo1 videoListInfo1);
    }

}
