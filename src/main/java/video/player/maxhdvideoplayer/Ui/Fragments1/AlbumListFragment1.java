/*
 * Shows the video folders held in the shared static Constant1.groups as a one-column list, through
 * the static albumListAdapter, with a bottom menu for multi-selection. The menu can select or
 * clear all folders, show the video count and total byte size of the selection, or delete it.
 * Deleting removes the MediaStore rows of every video in the chosen folders and then asks the
 * hosting MainActivity1 to rescan. The adapter must be assigned before the view is created,
 * because initView binds it and reads its selection count. The last-play button reopens the player
 * from saved preferences.
 */
package video.player.maxhdvideoplayer.Ui.Fragments1;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import video.player.maxhdvideoplayer.AppController1;
import video.player.maxhdvideoplayer.Extra1.ConnectionDetector1;
import video.player.maxhdvideoplayer.Extra1.Constant1;
import video.player.maxhdvideoplayer.Extra1.preferences1;
import video.player.maxhdvideoplayer.Model1.MediaFileListModel1;
import video.player.maxhdvideoplayer.Model1.Video_Data1;
import video.player.maxhdvideoplayer.Model1.Video_Folder_Data1;
import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Ui.Activityes1.MainActivity1;
import video.player.maxhdvideoplayer.Ui.Activityes1.VideoPlayActivity1;
import video.player.maxhdvideoplayer.Ui.Adapters1.AlbumAdapter1;
import video.player.maxhdvideoplayer.Utils1.Utils1;
import video.player.maxhdvideoplayer.widgets1.DividerItemDecoration;

public class AlbumListFragment1 extends Fragment {

    Boolean isInternetPresent = false;
    private Context mContext;
    /**
     * Shared by every instance and never created here, so it must be non-null before onCreateView
     * runs, or the call to BottomMenuHandlar in initView fails.
     */
    public static AlbumAdapter1 albumListAdapter;
    private RecyclerView album_recyclerview;
    private ProgressBar images_loader;
    private LinearLayout noMediaLayout;
    private boolean mUseBackKey;
    private ArrayList<MediaFileListModel1> testAlbumList;
    ConnectionDetector1 cd;
    private ArrayList<Video_Folder_Data1> album_filesList;
    /**
     * Static, so only the newInstance overload that takes a listener sets it, and every instance
     * sees the same value.
     */
    private static String type;
    private AlbumListFragment1 fragment;
    LinearLayout lin_bottom_menu, lin_fab_button, lin_last_play, lin_video_cutter;
    ImageView menu_allselect, menu_delete, menu_share;
    /**
     * Reloaded on each view creation; the newest view's load replaces the shared instance.
     */
    public static Animation startRotateAnimation;
    private Utils1 utils1;
    /**
     * Static, so the last newInstance(FragmentChange1) call wins for all instances; the String
     * overload leaves it unchanged.
     */
    private static FragmentChange1 fragmentChange1Listener;

    public AlbumListFragment1() {
    }

    /**
     * Stores the listener in the static field before it creates the fragment and passes an empty
     * argument bundle.
     */
    public static AlbumListFragment1 newInstance(FragmentChange1 fragmentChange) {
        fragmentChange1Listener = fragmentChange;
        AlbumListFragment1 fragment = new AlbumListFragment1();
        type = "album";
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts the task under the "fragment" argument key only; it does not touch the static type or
     * the listener.
     */
    public static AlbumListFragment1 newInstance(String task) {
        AlbumListFragment1 fragment = new AlbumListFragment1();
        Bundle args = new Bundle();
        args.putString("fragment", task);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_list, container, false);
        mUseBackKey = true;
        // mContext must be set before initView, which uses it for the layout manager and the
        // animation.
        mContext = getActivity();
        cd = new ConnectionDetector1(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        fragment = this;
        utils1 = new Utils1(getActivity());
        initView(view);
        setHasOptionsMenu(true);
        return view;
    }

    private void initView(View view) {
        lin_bottom_menu = (LinearLayout) view.findViewById(R.id.lin_bottom_menu);
        images_loader = (ProgressBar) view.findViewById(R.id.images_loader);
        noMediaLayout = (LinearLayout) view.findViewById(R.id.noMediaLayout);
        lin_fab_button = (LinearLayout) view.findViewById(R.id.lin_fab_button);
        lin_last_play = (LinearLayout) view.findViewById(R.id.lin_last_play);
        lin_video_cutter = (LinearLayout) view.findViewById(R.id.lin_video_cutter);

        menu_allselect = (ImageView) view.findViewById(R.id.menu_allselect);
        menu_delete = (ImageView) view.findViewById(R.id.menu_delete);
        menu_share = (ImageView) view.findViewById(R.id.menu_share);
        // Must run after the three menu icons are found; before that the fields are null.
        onBottomMenuClickEvent();

        album_recyclerview = (RecyclerView) view.findViewById(R.id.album_recyclerview);
        album_recyclerview.setHasFixedSize(true);
        album_recyclerview.setItemViewCacheSize(20);
        album_recyclerview.setDrawingCacheEnabled(true);
        album_recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        album_recyclerview.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.devider)));
        album_recyclerview.setItemAnimator(new DefaultItemAnimator());
        album_filesList = new ArrayList<Video_Folder_Data1>();
        album_recyclerview.setAdapter(albumListAdapter);
        // One span makes the grid a single-column list.
        album_recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        lin_last_play.setOnClickListener(new LastPlayClickListener());
        lin_video_cutter.setOnClickListener(new VideoCutterClickListener());

        startRotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.refresh_animation);
        // Matches the menu to any selection the shared adapter still holds, for example when the
        // view is recreated while folders are selected.
        BottomMenuHandlar(getActivity());
    }

    public void onBottomMenuClickEvent() {
        menu_allselect.setOnClickListener(new SelectAllClickListener());
        menu_delete.setOnClickListener(new DeleteClickListener());
        menu_share.setOnClickListener(new SharePropertiesClickListener());
    }


    /**
     * Launches VideoPlayActivity1 with the saved position parsed as an int, the saved group string
     * and type "lastplay", under request code 200, which onActivityResult passes only to super.
     */
    class LastPlayClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!preferences1.getSettings(mContext, "LAST_POSITON1").isEmpty() || !preferences1.getSettings(mContext, "LAST_GROUP_POSITON1").isEmpty()) {
                Intent intent = new Intent(mContext, VideoPlayActivity1.class);
                intent.putExtra("position", Integer.valueOf(preferences1.getSettings(mContext, "LAST_POSITON1")));
                intent.putExtra("group", preferences1.getSettings(mContext, "LAST_GROUP_POSITON1"));
                intent.putExtra("type", "lastplay");
                startActivityForResult(intent, 200);
            }
        }
    }

    class VideoCutterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        }
    }

    class SelectAllClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Works as a toggle. With 3 folders and 1 selected, this selects all 3, and a second
            // press clears them all.
            if (albumListAdapter.getSelectedCount() == Constant1.groups.size()) {
                albumListAdapter.removeSelection();
            } else {
                for (int i = 0; i < Constant1.groups.size(); i++) {
                    albumListAdapter.selectView(i, true);

                    boolean hasCheckedItems = albumListAdapter.getSelectedCount() > 0;
                    // Checked after each selection, so the menu becomes visible as soon as the
                    // first folder is selected.
                    if (hasCheckedItems && lin_bottom_menu.getVisibility() == View.GONE)
                        lin_bottom_menu.setVisibility(View.VISIBLE);
                    else if (!hasCheckedItems && lin_bottom_menu.getVisibility() == View.VISIBLE)
                        lin_bottom_menu.setVisibility(View.GONE);

                    if (lin_bottom_menu.getVisibility() == View.VISIBLE) {
                    }
                }
            }
        }
    }

    class SharePropertiesClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Gathers the keys the adapter marks true; selectedPositions has one slot per entry in
            // the sparse array.
            SparseBooleanArray selectedItem = albumListAdapter.getSelectedIds();
            int[] selectedPositions = new int[selectedItem.size()];
            ArrayList<Integer> delPositions = new ArrayList<>();
            StringBuilder selectedItems = new StringBuilder();
            for (int i = 0; i < selectedItem.size(); i++) {
                if (selectedItem.valueAt(i) == true) {
                    selectedPositions[i] = selectedItem.keyAt(i);
                    selectedItems.append(selectedItem.keyAt(i));
                    selectedItems.append(":");
                }
            }
            int videoCount = 0;
            long totalSize = 0;
            // Adds up the videos and their sizes over all selected folders; video.size is parsed
            // as a byte count. Folders of 3 and 2 videos give "5 videos".
            for (int i = 0; i < selectedPositions.length; i++) {
                for (Video_Data1 video : Constant1.groups.get(selectedPositions[i]).getPathlist()) {
                    videoCount++;
                    totalSize += Long.parseLong(video.size);
                }
            }
            // The dialog is built but not shown yet, so its custom-view text fields can be filled
            // first.
            final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                    .title("Properties")
                    .customView(R.layout.multiselectitem_detail_dialog, true)
                    .positiveText("Ok")
                    .onPositive(new PropertiesPositiveCallback())
                    .build();

            TextView txt_contains = (TextView) dialog.findViewById(R.id.contain_name);
            TextView txt_totalsize = (TextView) dialog.findViewById(R.id.totalsize_name);
            // The number of videos and their total size over the selected folders.
            DecimalFormat df = new DecimalFormat("###,###,###");
            txt_contains.setText(df.format(videoCount) + " videos");
            txt_totalsize.setText(getFileSize(totalSize));
            dialog.show();
            // The selection is cleared as soon as the dialog appears, and BottomMenuHandlar then
            // hides the menu and shows the fab again.
            albumListAdapter.removeSelection();
            BottomMenuHandlar(getActivity());
        }

        class PropertiesPositiveCallback implements MaterialDialog.SingleButtonCallback {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        }

    }


    /**
     * Asks for confirmation first; only "Yes" runs DeleteConfirmListener, and "No" just cancels
     * the dialog.
     */
    class DeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            alertDialogBuilder.setTitle(" Delete ");

            alertDialogBuilder.setMessage("Are you sure?");
            alertDialogBuilder.setPositiveButton("Yes", new DeleteConfirmListener());
            alertDialogBuilder.setNegativeButton("No", new DeleteCancelListener());

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        class DeleteConfirmListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                SparseBooleanArray selectedItem = albumListAdapter.getSelectedIds();
                int[] selectedPositions = new int[selectedItem.size()];
                StringBuilder selectedItems = new StringBuilder();
                for (int i = 0; i < selectedItem.size(); i++) {
                    if (selectedItem.valueAt(i) == true) {
                        selectedPositions[i] = selectedItem.keyAt(i);
                        selectedItems.append(selectedItem.keyAt(i));
                        selectedItems.append(":");
                    }
                }

                if (selectedItem.size() == Constant1.groups.size()) {
                }
                // Each video of each selected folder has its MediaStore row removed one at a time
                // through deleteFiles.
                for (int i = 0; i < selectedPositions.length; i++) {
                    for (Video_Data1 video : Constant1.groups.get(selectedPositions[i]).getPathlist()) {
                        deleteVideoFromMediaStore(video.path);
                    }
                }
                lin_bottom_menu.setVisibility(View.GONE);
                // Clears the selection only while any folder groups remain.
                if (Constant1.groups.size() > 0) {
                    albumListAdapter.removeSelection();
                }
                // The rescan happens in MainActivity1, so this fragment must be hosted by that
                // activity or the cast fails.
                RefreshData();
            }
        }

        class DeleteCancelListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }

    }

    /**
     * Picks the unit from the base-1024 logarithm, cut down to an int. 1536 gives 1.058, so group
     * 1 and "1.5 KB"; 5,242,880 gives group 2 and "5 MB". Zero or negative sizes return "0" with
     * no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public void deleteVideoFromMediaStore(String mFileName) {
        File file = new File(mFileName);
        deleteFiles(file);
    }

    /**
     * Uses the application's ContentResolver through AppController1, so the delete does not depend
     * on the fragment's own context.
     */
    public void deleteFiles(File file) {
        ContentResolver contentResolver = AppController1.getInstance().getApplicationContext().getContentResolver();
        String canonicalPath;
        try {
            // The canonical path is tried first; if resolving it throws, the absolute path is used
            // in its place.
            canonicalPath = file.getCanonicalPath();
        } catch (final Exception e) {
            canonicalPath = file.getAbsolutePath();
        }
        // The external Files URI covers rows of every media type, so one query reaches the video's
        // row whatever its kind.
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // If no row matched the canonical path and the absolute path differs from it, the delete
        // is retried with the absolute path, since the _data column may hold either form.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
                Log.e("TAG", "deleteFiles:--------- " + absolutePath);
            }
        }
    }

    private void RefreshData() {
        ((MainActivity1) getActivity()).scanFolders();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The bottom menu and the fab are kept mutually exclusive: any selection shows the menu and
     * hides the fab, and no selection does the reverse.
     */
    public void BottomMenuHandlar(Context context) {
        if (albumListAdapter.getSelectedCount() > 0) {
            lin_bottom_menu.setVisibility(View.VISIBLE);
            lin_fab_button.setVisibility(View.GONE);
        } else {
            lin_bottom_menu.setVisibility(View.GONE);
            lin_fab_button.setVisibility(View.VISIBLE);
        }
        if (lin_bottom_menu.getVisibility() == View.VISIBLE) {

        } else {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
