package video.player.maxhdvideoplayer.Model1;

/**
 * Element type of AlbumListFragment1's album_filesList; nothing reads a member of it.
 */
public class Video_Folder_Data1 {
}
