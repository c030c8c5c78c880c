/*
 * Callback that passes a position, folder name, video name and video list onward.
 */
package video.player.maxhdvideoplayer.Ui.Fragments1;

import java.util.ArrayList;

import video.player.maxhdvideoplayer.Model1.Video_Data1;

public interface FragmentChange1 {
    public void OnFragmentChange(int postions, String folderName, String videoName, ArrayList<Video_Data1> video_Data);
}
