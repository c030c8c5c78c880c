package video.player.maxhdvideoplayer.newMethord1;

import java.util.ArrayList;
import java.util.HashMap;

import video.player.maxhdvideoplayer.Model1.Video_Data1;

/**
 * The lists a video list manager hands to its listener: every video, the videos by folder name and
 * the new videos, each with a backup copy that the working list can be restored from.
 */
public class VideoListInfo1 {
    public ArrayList<Video_Data1> videosList = new ArrayList<>();
    public ArrayList<Video_Data1> videoListBackUp = new ArrayList<>();
    public HashMap<String, ArrayList<Video_Data1>> folderListHashMap = new HashMap<>();
    public HashMap<String, ArrayList<Video_Data1>> folderListHashMapBackUp = new HashMap<>();
    public ArrayList<Video_Data1> newVideoList = new ArrayList<>();
    public ArrayList<Video_Data1> newVideoListBackUp = new ArrayList<>();
    public ArrayList<Video_Data1> savedVideoList = new ArrayList<>();

    public ArrayList<Video_Data1> getVideosList() {
        return videosList;
    }

    public ArrayList<Video_Data1> getVideoListBackUp() {
        return videoListBackUp;
    }

    public HashMap<String, ArrayList<Video_Data1>> getFolderListHashMap() {
        return folderListHashMap;
    }

    public HashMap<String, ArrayList<Video_Data1>> getFolderListHashMapBackUp() {
        return folderListHashMapBackUp;
    }

    public ArrayList<Video_Data1> getNewVideoList() {
        return newVideoList;
    }

    public ArrayList<Video_Data1> getNewVideoListBackUp() {
        return newVideoListBackUp;
    }

    public void setSavedVideoList(ArrayList<Video_Data1> savedVideoList) {
        this.savedVideoList = savedVideoList;
    }
}
