package video.player.maxhdvideoplayer.Ui.Activityes1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import video.player.maxhdvideoplayer.Extra1.Constant1;
import video.player.maxhdvideoplayer.Model1.AlbumDetail1;
import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Services1.NewGetFilesService1;
import video.player.maxhdvideoplayer.Ui.Adapters1.AlbumAdapter1;
import video.player.maxhdvideoplayer.Ui.Fragments1.AlbumListFragment1;

/**
 * The start screen: the video folders in AlbumListFragment1, filled by a NewGetFilesService1 scan.
 */
public class MainActivity1 extends AppCompatActivity {

    AlbumListFragment1 albumListFragment1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The fragment's view needs the adapter; it gets its own list, since AddAll empties the
        // list it held before copying the new one in.
        AlbumListFragment1.albumListAdapter = new AlbumAdapter1(this, this, new ArrayList<AlbumDetail1>());
        albumListFragment1 = AlbumListFragment1.newInstance("album");
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, albumListFragment1).commit();
        scanFolders();
    }

    /**
     * Back from another screen: rescans, so the list shows the media store as it is now.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        scanFolders();
    }

    /**
     * Starts the folder scan; when it is done the adapter shows Constant1.groups.
     */
    public void scanFolders() {
        Intent intent = new Intent(this, NewGetFilesService1.class);
        intent.putExtra("action", "Album");
        intent.putExtra("receiver", new FolderListReceiver(new Handler()));
        startService(intent);
    }

    public void BottomMenuHandlar(Context context) {
        albumListFragment1.BottomMenuHandlar(context);
    }

    class FolderListReceiver extends ResultReceiver {
        FolderListReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode == NewGetFilesService1.LOADING_FILES_SUCCESSFULLY) {
                AlbumListFragment1.albumListAdapter.AddAll(Constant1.groups);
            }
        }
    }
}
