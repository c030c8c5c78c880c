/*
 * Holds one video file's names, paths, size, creation time and type as public fields with plain
 * setters, and carries it across a Parcel. CREATOR rebuilds instances through the Parcel
 * constructor, which reads six strings, the date as a long, then the type string.
 */
package video.player.maxhdvideoplayer.Model1;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A video file found on storage, passed back through a Parcel; the constructor reads fields in the
 * same order writeToParcel writes them.
 */
public class MediaFileListModel1 implements Parcelable {
    /**
     * Android calls this to rebuild single objects and arrays from a Parcel; createFromParcel
     * hands the whole job to the protected constructor.
     */
    public static final Parcelable.Creator<MediaFileListModel1> CREATOR = new Parcelable.Creator<MediaFileListModel1>() {
        public MediaFileListModel1 createFromParcel(Parcel in) {
            return new MediaFileListModel1(in);
        }

        public MediaFileListModel1[] newArray(int size) {
            return new MediaFileListModel1[size];
        }
    };
    /**
     * Every string may be null, since Parcel's writeString and readString carry null through
     * unchanged.
     */
    public String fileName;
    public String filePath;
    public String parentDirectory;
    public String parentDirectoryPath;
    /**
     * Size and creation time are kept as text; the creation time is also held as a Date in
     * fileCreatedTimeDate, and the two are set independently.
     */
    public String fileSize;
    public String fileCreatedTime;
    public Date fileCreatedTimeDate;
    public String fileType;

    /**
     * Leaves every field null for the setters or direct assignment to fill.
     */
    public MediaFileListModel1() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; a field added in one place but not the
     * other shifts every later read.
     */
    protected MediaFileListModel1(Parcel in) {
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.parentDirectory = in.readString();
        this.parentDirectoryPath = in.readString();
        this.fileSize = in.readString();
        this.fileCreatedTime = in.readString();
        // -1 stands for a missing date.
        long time = in.readLong();
        this.fileCreatedTimeDate = time == -1 ? null : new Date(time);
        this.fileType = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeString(this.parentDirectory);
        dest.writeString(this.parentDirectoryPath);
        dest.writeString(this.fileSize);
        dest.writeString(this.fileCreatedTime);
        // A null date is written as the marker -1, so the reading side can tell that no date was
        // set.
        dest.writeLong(this.fileCreatedTimeDate == null ? -1 : this.fileCreatedTimeDate.getTime());
        dest.writeString(this.fileType);
    }

    /**
     * Zero because nothing written here is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setParentDirectory(String parentDirectory) {
        this.parentDirectory = parentDirectory;
    }

    public void setParentDirectoryPath(String parentDirectoryPath) {
        this.parentDirectoryPath = parentDirectoryPath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileCreatedTime(String fileCreatedTime) {
        this.fileCreatedTime = fileCreatedTime;
    }

    public void setFileCreatedTimeDate(Date fileCreatedTimeDate) {
        this.fileCreatedTimeDate = fileCreatedTimeDate;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
