/*
 * Describes one video row. GetFileList1.getVideoData fills it with the path, the display name as
 * title, duration, bucket, thumbnail path, id, raw byte size, mime type and a short date string.
 * It leaves height, width, folderpath, frameatTime, date1 and No_of_Video at their defaults. It
 * implements Serializable.
 */
package video.player.maxhdvideoplayer.Model1;

import java.io.Serializable;

public class Video_Data1 implements Serializable {
    public String path;
    public String title;
    /**
     * Duration in milliseconds, as MediaStore reports it.
     */
    public int duration;
    public String bucket_name;
    public String bucket_id;
    public int No_of_Video;
    public String video_thumnail;
    public String video_id;
    public String size;
    public String date;
    public long date1;
    public int height;
    public int width;
    public String mime_type;
    /**
     * Starts at 1 for every new instance.
     */
    public int viewType = 1;
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
    public String folderpath;
    public String frameatTime;
    /**
     * Two instances are equal when their path strings match, whatever the other fields hold. So
     * List.contains, indexOf and remove treat two objects with the same path as one video.
     */
    @Override
    public boolean equals(Object object) {
        boolean areEqual = false;
        if (object != null && object instanceof Video_Data1) {
            areEqual = this.path.equals(((Video_Data1) object).path);
        }
        return areEqual;
    }

    @Override
    public String toString() {
        // Lists every field except viewType, with each string field in single quotes.
        return "Video_Data1{" +
                "path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", bucket_name='" + bucket_name + '\'' +
                ", bucket_id='" + bucket_id + '\'' +
                ", No_of_Video=" + No_of_Video +
                ", video_thumnail='" + video_thumnail + '\'' +
                ", video_id='" + video_id + '\'' +
                ", size='" + size + '\'' +
                ", date='" + date + '\'' +
                ", date1=" + date1 +
                ", height=" + height +
                ", width=" + width +
                ", mime_type='" + mime_type + '\'' +
                ", folderpath='" + folderpath + '\'' +
                ", frameatTime='" + frameatTime + '\'' +
                '}';
    }
}
