package video.player.maxhdvideoplayer.Utils1;

import java.util.ArrayList;
import java.util.HashMap;

import video.player.maxhdvideoplayer.Model1.Video_Data1;

/**
 * Flattens the folder map (folder name to its videos) back into one list, folder by folder.
 */
public class FolderListGenerator1 {
    public static ArrayList<Video_Data1> getSavedVideoListFromFolderHashMap(HashMap<String, ArrayList<Video_Data1>> folderListHashMap) {
        ArrayList<Video_Data1> savedVideoList = new ArrayList<>();
        for (ArrayList<Video_Data1> folderVideos : folderListHashMap.values()) {
            savedVideoList.addAll(folderVideos);
        }
        return savedVideoList;
    }
}
