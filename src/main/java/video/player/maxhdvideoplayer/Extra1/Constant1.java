package video.player.maxhdvideoplayer.Extra1;

import java.util.ArrayList;

import video.player.maxhdvideoplayer.Model1.AlbumDetail1;

/**
 * State shared between screens: the video folders that the main screen lists, one AlbumDetail1 per
 * bucket, and whether the player is playing a search result.
 */
public class Constant1 {
    public static ArrayList<AlbumDetail1> groups = new ArrayList<>();
    public static boolean searchable1 = false;
}
