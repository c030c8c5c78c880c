/*
 * Callback contract for handing a VideoListInfo1 to its receiver.
 */
package video.player.maxhdvideoplayer.newMethord1;

public interface VideoListFragmentInterface1 {
    void bindVideoList(VideoListInfo1 videoListInfo1);
}
