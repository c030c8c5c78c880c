/*
 * View contract that binds folder names together with their video list info.
 */
package video.player.maxhdvideoplayer.newMethord1;

import java.util.List;

public interface ListFragmentView11 extends ViewMvp1 {
    void bindVideoList(List<String> folderList, VideoListInfo1 videoListInfo1);
}
