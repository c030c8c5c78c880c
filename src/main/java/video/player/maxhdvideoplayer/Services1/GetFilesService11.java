/*
 * Scans device storage for video files, picked by file extension, and hands the list back through
 * a ResultReceiver. onHandleIntent sends LOADING_FILES, looks up the internal and external storage
 * roots through Utils1, and chooses which folders to scan from the "action" extra. getAllFile then
 * walks each folder recursively, and FileDetails turns each matching file into a
 * MediaFileListModel1 that is appended to FilesList. The walk reads the action, emptyAlbum,
 * FilesList and storage-path fields set by onHandleIntent, so those must be set before any
 * LoadVideoFiles call. The service then sends LOADING_FILES_SUCCESSFULLY with the list under
 * "FilesList".
 */
package video.player.maxhdvideoplayer.Services1;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import video.player.maxhdvideoplayer.Model1.AlbumListModel1;
import video.player.maxhdvideoplayer.Model1.MediaFileListModel1;
import video.player.maxhdvideoplayer.Utils1.Utils1;

public class GetFilesService11 extends IntentService {

    public static final int LOADING_FILES = 10;
    public static final int LOADING_FILES_SUCCESSFULLY = 11;
    private String ExternalStoragePath = "";
    private String InternalStoragePath = "";
    private String action = "";
    private Utils1 utils1;
    private ArrayList<AlbumListModel1> AlbumsList;
    private ArrayList<MediaFileListModel1> FilesList;
    private boolean emptyAlbum;
    private CountDownTimer countDown;

    public GetFilesService11() {
        super("GetFilesService11");
    }

    public GetFilesService11(String str) {
        super(str);
    }

    protected void onHandleIntent(Intent intent) {
        // The caller must put a ResultReceiver under "receiver". The progress signal goes out
        // before any scanning starts.
        ResultReceiver resultReceiver = (ResultReceiver) intent.getParcelableExtra("receiver");
        resultReceiver.send(LOADING_FILES, Bundle.EMPTY);
        this.utils1 = new Utils1(this);
        try {
            this.action = intent.getStringExtra("action");

            // If StoragePath throws, the path fields keep their previous values and the scans
            // below still run.
            try {
                this.InternalStoragePath = utils1.StoragePath("InternalStorage");
                this.ExternalStoragePath = utils1.StoragePath("ExternalStorage");
            } catch (Exception ignored) {
            }
            // The actions are matched ignoring case. If the "action" extra is missing,
            // equalsIgnoreCase throws, the outer catch swallows it, and the result is still sent
            // with whatever FilesList already holds.
            if (this.action.equalsIgnoreCase("AllImages")) {
                this.FilesList = new ArrayList();
                this.FilesList.clear();
                String folderpath = intent.getStringExtra("albumDirPath");
                // An empty albumDirPath scans both storage roots in full, and any other value
                // scans only that folder's subtree. A missing extra throws here and falls through
                // to the outer catch.
                if (folderpath.equals("")) {
                    LoadVideoFiles(this.InternalStoragePath);
                    LoadVideoFiles(this.ExternalStoragePath);
                } else {
                    LoadVideoFiles(folderpath);
                }
            }
            if (this.action.equalsIgnoreCase("Camera")) {
                this.FilesList = new ArrayList();
                this.FilesList.clear();
                String folderpath = intent.getStringExtra("albumDirPath");
                Log.e("TAG", "onHandleIntent: " + folderpath);
                if (folderpath.equals("")) {
                    // Camera limits the default scan to the DCIM folder under each root.
                    LoadVideoFiles(this.InternalStoragePath + "/DCIM");
                    LoadVideoFiles(this.ExternalStoragePath + "/DCIM");
                } else {
                    LoadVideoFiles(folderpath);
                }
            }
            if (this.action.equalsIgnoreCase("Album")) {
                // Album and AllAlbum run the same steps: a full scan of both roots with emptyAlbum
                // reset.
                this.emptyAlbum = false;
                this.FilesList = new ArrayList();
                this.FilesList.clear();
                this.AlbumsList = new ArrayList();
                this.AlbumsList.clear();
                LoadVideoFiles(this.InternalStoragePath);
                LoadVideoFiles(this.ExternalStoragePath);
            }
            if (this.action.equalsIgnoreCase("AllAlbum")) {
                this.emptyAlbum = false;
                this.FilesList = new ArrayList();
                this.FilesList.clear();
                this.AlbumsList = new ArrayList();
                this.AlbumsList.clear();
                LoadVideoFiles(this.InternalStoragePath);
                LoadVideoFiles(this.ExternalStoragePath);
            }
        } catch (Exception ignore) {
        }
        // This send also runs after a caught exception, carrying any files added before the
        // failure, because the list is filled in place.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("FilesList", this.FilesList);
        resultReceiver.send(LOADING_FILES_SUCCESSFULLY, bundle);
    }

    /**
     * A path that does not exist or cannot be read makes listFiles return null, so nothing is
     * added for it.
     */
    private void LoadVideoFiles(String folderpath) {
        File mRoot = new File(folderpath);
        getAllFile(mRoot);
    }


    /**
     * Same as getAllFile but only looks one level down. Files in subdirectories are never added.
     */
    public void getAllFileFromRoot(File mRoot) {
        File[] listFiles = mRoot.listFiles();
        if (listFiles == null || listFiles.length <= 0) {
            if (this.emptyAlbum && mRoot.exists() && this.action.equalsIgnoreCase("Album")) {
                File parentFile = new File(mRoot.getParent());
                if ((this.InternalStoragePath + "/Pictures").equalsIgnoreCase(parentFile.getPath()) || (this.ExternalStoragePath + "/Pictures").equalsIgnoreCase(parentFile.getPath())) {
                    if (mRoot.isDirectory()) {
                        this.FilesList.add(FolderDetails(mRoot));
                    }
                }
            }
            return;
        }
        for (File file : listFiles) {
            if (!file.isDirectory() && isValidFile(file)) {
                this.FilesList.add(FileDetails(file));
            }
        }
    }

    public void getAllFile(File mRoot) {
        File[] listFiles = mRoot.listFiles();
        if (listFiles == null || listFiles.length <= 0) {
            // An empty or unreadable folder is normally skipped. With emptyAlbum set and the
            // action "Album", an existing empty directory that sits directly in a root's Pictures
            // folder (for example <root>/Pictures/Trips) is added as a folder entry.
            if (this.emptyAlbum && mRoot.exists() && this.action.equalsIgnoreCase("Album")) {
                File parentFile = new File(mRoot.getParent());
                if ((this.InternalStoragePath + "/Pictures").equalsIgnoreCase(parentFile.getPath()) || (this.ExternalStoragePath + "/Pictures").equalsIgnoreCase(parentFile.getPath())) {
                    if (mRoot.isDirectory()) {
                        this.FilesList.add(FolderDetails(mRoot));
                    }
                }
            }
            return;
        }
        for (File file : listFiles) {
            if (file.isDirectory()) {
                // Hidden directories (names starting with '.') are not entered, nor are "Android"
                // or "intermediates" in any letter case. A directory name is never empty, so
                // charAt(0) is always valid.
                if (file.getName().charAt(0) != '.' && !file.getName().equalsIgnoreCase("Android") && !file.getName().equalsIgnoreCase("intermediates")) {
                    getAllFile(file);
                }
            } else if (isValidFile(file)) {
                this.FilesList.add(FileDetails(file));
            }
        }
    }

    private boolean isValidFile(File file) {
        String mFileName = file.getName();
        // The extension is the text after the last dot, so "Clip.MP4" gives "MP4" and matches
        // regardless of case. A name with no dot is compared whole.
        String mFileType = mFileName.substring(mFileName.lastIndexOf(".") + 1);
        return mFileType.equalsIgnoreCase("m4v") || mFileType.equalsIgnoreCase("wmv") || mFileType.equalsIgnoreCase("3gp") || mFileType.equalsIgnoreCase("mp4") || mFileType.equalsIgnoreCase("mkv") || mFileType.equalsIgnoreCase("flv") || mFileType.equalsIgnoreCase("avi");
    }


    /**
     * Describes a directory itself. Both parent fields get the folder's own name and path, not its
     * parent's.
     */
    private MediaFileListModel1 FolderDetails(File file) {
        MediaFileListModel1 item = new MediaFileListModel1();
        item.setFileName(file.getName());
        item.setFilePath(file.getAbsolutePath());
        item.setParentDirectory(file.getName());
        item.setParentDirectoryPath(file.getPath());
        try {
            // Integer division truncates at each step: 5,242,880 bytes gives 5120 KB and then "5
            // MB", while 700,000 bytes gives "683 KB".
            long file_size = file.length() / 1024;
            if (file_size >= 1024) {
                item.setFileSize((file_size / 1024) + " MB");
            } else {
                item.setFileSize(file_size + " KB");
            }
            // The last-modified time is what fills the "created" fields.
            Date fileCreatedTime = new Date(file.lastModified());
            item.setFileCreatedTime(fileCreatedTime.toString());
            item.setFileCreatedTimeDate(fileCreatedTime);
        } catch (Exception ignore) {
            item.setFileSize("unknown");
        }
        String fileName = file.toString();
        // The type is taken after the last dot of the whole path, so a dotless folder path yields
        // the whole path.
        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
        item.setFileType(fileType);
        return item;
    }


    private MediaFileListModel1 FileDetails(File file) {
        MediaFileListModel1 item = new MediaFileListModel1();
        item.setFileName(file.getName());
        item.setFilePath(file.getAbsolutePath());
        // The parent directory name and path come from the file's containing folder.
        File dirFile = new File(file.getParent());
        item.setParentDirectory(dirFile.getName());
        item.setParentDirectoryPath(dirFile.getPath());
        try {
            long file_size = file.length() / 1024;
            // Same truncating KB/MB rule as FolderDetails: anything under 1,048,576 bytes is shown
            // in KB.
            if (file_size >= 1024) {
                item.setFileSize((file_size / 1024) + " MB");
            } else {
                item.setFileSize(file_size + " KB");
            }
            Date fileCreatedTime = new Date(file.lastModified());
            item.setFileCreatedTime(fileCreatedTime.toString());
            item.setFileCreatedTimeDate(fileCreatedTime);
        } catch (Exception ignore) {
            item.setFileSize("unknown");
        }
        String fileName = file.toString();
        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
        item.setFileType(fileType);
        return item;
    }

}
