package video.player.maxhdvideoplayer.moreapps;

/**
 * Element type of Apis.apps_list; nothing reads a member of it.
 */
public class MoreHolder {
}
