/*
 * Contract for updating a list after the video at a position is renamed or deleted.
 */
package video.player.maxhdvideoplayer.newMethord1;

public interface VideoListUpdateManager1 {
    public void updateForRenameVideo(int position, String oldVideoPath, String newVideoPath);

    public void updateForDeleteVideo(int position);
}
