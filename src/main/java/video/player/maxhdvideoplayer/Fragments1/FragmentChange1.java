/*
 * Callback for reporting a fragment change with position, folder name, type and video list.
 */
package video.player.maxhdvideoplayer.Fragments1;

import java.util.ArrayList;

import video.player.maxhdvideoplayer.Model1.Video_Data1;

public interface FragmentChange1 {
     void OnFragmentChange(int c_position, String foldername, String type, ArrayList<Video_Data1> eachChildList);
}
