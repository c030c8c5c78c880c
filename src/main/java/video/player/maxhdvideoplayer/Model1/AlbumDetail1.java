/*
 * Holds one media folder as built by GetFileList1's album scans: its bucket id, display name,
 * parent directory path, the _id of its first-seen row and its list of Video_Data1. It implements
 * Serializable. The size, type, isLastOpen and bitmap1 fields are extra slots with plain getters
 * and setters, and those scans never fill them.
 */
package video.player.maxhdvideoplayer.Model1;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumDetail1 implements Serializable {
    /**
     * The _id of the first cursor row seen for this bucket, as a string.
     */
    public String id;
    public String foldername1;
    public String bucket_id;
    public ArrayList<Video_Data1> pathlist;
    /**
     * Parent directory of that first row's file, from GetParentPath.
     */
    public String FolderPath1;
    public Bitmap bitmap1;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String size;
    /**
     * Defaults to 0 until setIsLastOpen changes it.
     */
    public int isLastOpen = 0;

    public int getIsLastOpen() {
        return isLastOpen;
    }

    public void setIsLastOpen(int isLastOpen) {
        this.isLastOpen = isLastOpen;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Package access, so code outside Model1 reaches it only through getType and setType; it
     * defaults to 0.
     */
    int type;

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public ArrayList<Video_Data1> getPathlist() {
        return pathlist;
    }

    public void setPathlist(ArrayList<Video_Data1> pathlist) {
        this.pathlist = pathlist;
    }

    public Bitmap getBitmap1() {
        return bitmap1;
    }

    public void setBitmap1(Bitmap bitmap1) {
        this.bitmap1 = bitmap1;
    }

    public String getFoldername1() {
        return foldername1;
    }

    public void setFoldername1(String foldername1) {
        this.foldername1 = foldername1;
    }

    public String getBucket_id() {
        return bucket_id;
    }

    public void setBucket_id(String bucket_id) {
        this.bucket_id = bucket_id;
    }

    public String getFolderPath1() {
        return FolderPath1;
    }

    public void setFolderPath1(String folderPath1) {
        FolderPath1 = folderPath1;
    }

}
