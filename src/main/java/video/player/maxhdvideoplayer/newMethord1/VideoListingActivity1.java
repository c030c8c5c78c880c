/*
 * Screen that creates a video list manager sorted newest-date-first, registers itself as its
 * listener, and on each update resets the current video, folder and new-video collections from
 * their backups. onCreate must run before anything else so the manager exists. Both callbacks
 * replace mVideoListInfo1, and fetchFolderList reads that field, so it depends on an update or
 * bind having arrived first.
 */
package video.player.maxhdvideoplayer.newMethord1;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Utils1.FolderListGenerator1;

public class VideoListingActivity1 extends AppCompatActivity implements VideoListFragmentInterface1, VideoListManager1.VideoListManagerListener {


	VideoListManager11Impl1 mVideoListManagerImpl;
	VideoListInfo1 mVideoListInfo1;

	/**
	 * Sort codes; DATE_DESC (3) is the one passed to the manager in onCreate.
	 */
	public static final int NAME_ASC = 0;
	public static final int NAME_DESC = 1;
	public static final int DATE_ASC = 2;
	public static final int DATE_DESC = 3;
	public static final int SIZE_ASC = 4;
	public static final int SIZE_DESC = 5;

	ArrayList<String> mFolderNames = new ArrayList<String>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_test);

		mVideoListManagerImpl = new VideoListManager11Impl1(this, DATE_DESC);

		mVideoListManagerImpl.registerListener(this);
	}




	/**
	 * Needs mVideoListInfo1 set by bindVideoList or onVideoListUpdate first; mFolderNames is
	 * replaced with a new list rather than emptied.
	 */
	public void fetchFolderList() {
		mFolderNames = new ArrayList<String>();
		mFolderNames.addAll(mVideoListInfo1.getFolderListHashMap().keySet());
	}

	@Override
	public void bindVideoList(VideoListInfo1 videoListInfo1) {
		this.mVideoListInfo1 = videoListInfo1;

		mFolderNames = new ArrayList<String>();
		mFolderNames.addAll(videoListInfo1.getFolderListHashMap().keySet());
		Log.e("TAG", "bindVideoList: "+videoListInfo1.getFolderListHashMap().size() );
	}

	@Override
	public void onVideoListUpdate(VideoListInfo1 videoListInfo1) {

		this.mVideoListInfo1 = videoListInfo1;
		if (mVideoListInfo1.getVideosList() != null)
			mVideoListInfo1.getVideosList().clear();

		// After the clear, the working list holds exactly the backup's entries, so repeated
		// updates never stack up duplicates.
		mVideoListInfo1.getVideosList().addAll(mVideoListInfo1.getVideoListBackUp());

		if (mVideoListInfo1.getFolderListHashMap() != null)
			mVideoListInfo1.getFolderListHashMap().clear();

		mVideoListInfo1.getFolderListHashMap().putAll(mVideoListInfo1.getFolderListHashMapBackUp());

		if (mVideoListInfo1.getNewVideoList() != null)
			mVideoListInfo1.getNewVideoList().clear();

		mVideoListInfo1.getNewVideoList().addAll(mVideoListInfo1.getNewVideoListBackUp());

		// The saved list is built from the folder map restored just above, so this has to follow
		// that putAll.
		mVideoListInfo1.setSavedVideoList(FolderListGenerator1.getSavedVideoListFromFolderHashMap(mVideoListInfo1.getFolderListHashMap()));

		// Runs after the map is restored so the folder names match its new keys.
		fetchFolderList();

		// Shows the new-video count and then the folder count, for example 4 new videos in 2
		// folders gives " >>>=== 4 >> 2".
		Toast.makeText(getApplicationContext(), " >>>=== "+mVideoListInfo1.getNewVideoList().size() + " >> "+mVideoListInfo1.getFolderListHashMap().size(), Toast.LENGTH_SHORT).show();
	}
}
