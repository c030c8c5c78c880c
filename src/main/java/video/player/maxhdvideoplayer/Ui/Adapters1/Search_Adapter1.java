package video.player.maxhdvideoplayer.Ui.Adapters1;

/**
 * Type of VideoListActivity11's search_adapter1 field; nothing calls a member of it.
 */
public class Search_Adapter1 {
}
