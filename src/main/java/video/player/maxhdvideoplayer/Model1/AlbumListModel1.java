/*
 * Carries a folder's name, its path and a list of file paths across Android Parcels. writeToParcel
 * writes the three fields, and the Parcel constructor reads them back in that same order. CREATOR
 * is the static factory that Android looks up to rebuild single instances and arrays.
 */
package video.player.maxhdvideoplayer.Model1;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlbumListModel1 implements Parcelable {
    public static final Parcelable.Creator<AlbumListModel1> CREATOR = new Parcelable.Creator<AlbumListModel1>() {
        public AlbumListModel1 createFromParcel(Parcel in) {
            return new AlbumListModel1(in);
        }

        public AlbumListModel1[] newArray(int size) {
            return new AlbumListModel1[size];
        }
    };
    public String foldername;
    public String folderpath;
    public ArrayList<String> innerfilePath;

    /**
     * Fields must be read in exactly the order writeToParcel writes them; swapping two reads would
     * put the path into the name slot. A list written as null comes back null.
     */
    protected AlbumListModel1(Parcel in) {
        this.foldername = in.readString();
        this.folderpath = in.readString();
        this.innerfilePath = in.createStringArrayList();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.foldername);
        dest.writeString(this.folderpath);
        dest.writeStringList(this.innerfilePath);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getFoldername() {
        return this.foldername;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public String getFolderpath() {
        return this.folderpath;
    }

    public void setFolderpath(String folderpath) {
        this.folderpath = folderpath;
    }

    public ArrayList<String> getInnerfilePath() {
        return this.innerfilePath;
    }

    public void setInnerfilePath(ArrayList<String> innerfilePath) {
        this.innerfilePath = innerfilePath;
    }
}
