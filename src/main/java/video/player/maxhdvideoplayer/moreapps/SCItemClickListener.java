/*
 * Callback that receives the string id of a clicked item.
 */
package video.player.maxhdvideoplayer.moreapps;

public interface SCItemClickListener {
    public void onSCItemClick(String id);
}
