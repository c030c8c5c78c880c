/*
 * Shows an album list in a single-column RecyclerView and offers select-all, delete and share
 * actions on whatever the static adapter currently has selected. onCreateView builds shared
 * helpers and then initView, which looks up views, wires listeners and calls BottomMenuHandlar to
 * pick between the bottom action menu and the fab bar. Constant1.groups.size() is used as the
 * total item count when comparing and selecting. The last-play button reopens the player from
 * saved preferences, and deleteFiles removes a file's MediaStore row by path.
 */
package video.player.maxhdvideoplayer.Fragments1;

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
import video.player.maxhdvideoplayer.Model1.Video_Folder_Data1;
import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Ui.Activityes1.VideoPlayActivity1;
import video.player.maxhdvideoplayer.Ui.Adapters1.AlbumAdapter1;
import video.player.maxhdvideoplayer.Utils1.Utils1;
import video.player.maxhdvideoplayer.widgets1.DividerItemDecoration;

public class AlbumListFragment1 extends Fragment {

    private LinearLayout noMediaLayout;
    private ProgressBar images_loader;
    private Context mContext;
    private AlbumListFragment1 fragment;
    public static AlbumAdapter1 albumListAdapter;
    private boolean mUseBackKey;
    private RecyclerView album_recyclerview;
    LinearLayout lin_last_play,lin_video_cutter,lin_bottom_menu,lin_fab_button;
    ImageView menu_allselect,menu_delete,menu_share;
    public static Animation startRotateAnimation;
    private ArrayList<Video_Folder_Data1> album_filesList;
    private ArrayList<MediaFileListModel1> testAlbumList;
    private Utils1 utils1;
    Boolean isInternetPresent = false;
    ConnectionDetector1 cd;

    /**
     * Stores the dataset string under the "fragment" argument key so it survives fragment
     * re-creation by the framework.
     */
    public static AlbumListFragment1 newInstance(String dataset) {
        AlbumListFragment1 fragment = new AlbumListFragment1();
        Bundle args = new Bundle();
        args.putString("fragment", dataset);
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

        View view = inflater.inflate(R.layout.fragment_album_list,container,false);
        mUseBackKey = true;
        mContext = getActivity();
        cd = new ConnectionDetector1(getActivity());
        // The connectivity result is captured once here and is not refreshed by any code in this
        // class.
        isInternetPresent = cd.isConnectingToInternet();
        fragment = this;
        utils1 = new Utils1(getActivity());
        initView(view);
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Order matters: the menu image views must be found before onBottomMenuClickEvent attaches
     * listeners to them, and BottomMenuHandlar runs last because it reads the adapter and toggles
     * the two layouts.
     */
    private void initView(View v) {

        lin_bottom_menu = v.findViewById(R.id.lin_bottom_menu);
        images_loader = v.findViewById(R.id.images_loader);
        noMediaLayout = (LinearLayout) v.findViewById(R.id.noMediaLayout);
        lin_fab_button = (LinearLayout) v.findViewById(R.id.lin_fab_button);
        lin_last_play = (LinearLayout) v.findViewById(R.id.lin_last_play);
        lin_video_cutter = (LinearLayout) v.findViewById(R.id.lin_video_cutter);
        menu_allselect = (ImageView) v.findViewById(R.id.menu_allselect);
        menu_delete = (ImageView) v.findViewById(R.id.menu_delete);
        menu_share = (ImageView) v.findViewById(R.id.menu_share);
        onBottomMenuClickEvent();

        album_recyclerview = v.findViewById(R.id.album_recyclerview);

        album_recyclerview.setHasFixedSize(true);
        album_recyclerview.setItemViewCacheSize(20);
        album_recyclerview.setDrawingCacheEnabled(true);
        album_recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        album_recyclerview.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.devider)));
        album_recyclerview.setItemAnimator(new DefaultItemAnimator());
        album_filesList = new ArrayList<>();

        // The adapter is a static field, so every instance of this fragment attaches the same
        // adapter object.
        album_recyclerview.setAdapter(albumListAdapter);
        // A span count of 1 makes the grid behave as a vertical list.
        album_recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        lin_last_play.setOnClickListener(new LastPlayClickListener());
        lin_video_cutter.setOnClickListener(new VideoCutterClickListener());
        // Kept in a static field so other classes can start the refresh animation without a
        // reference to this fragment.
        startRotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.refresh_animation);
        BottomMenuHandlar(getActivity());
    }

    public void onBottomMenuClickEvent() {
        menu_allselect.setOnClickListener(new SelectAllClickListener());
        menu_delete.setOnClickListener(new DeleteClickListener());
        menu_share.setOnClickListener(new ShareClickListener());
    }

    /**
     * Picks the unit from the base-1024 logarithm, e.g. 1536 gives log10(1536)/log10(1024) ≈ 1.06,
     * so group 1 and "1.5 KB"; 1023 gives group 0 and "1,023 B". Zero or negative input returns
     * "0" with no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public void deleteVideoFromMediaStore(String path) {
        final File file = new File(path);
        deleteFiles(file);
    }

    // Removes the file's MediaStore entry, retrying with the absolute path if the canonical one matched nothing
    public void deleteFiles(File file)
    {
        // Uses the application context's resolver, so it does not depend on this fragment still
        // being attached.
        ContentResolver contentResolver = AppController1.getInstance().getApplicationContext().getContentResolver();
        String canonicalPath;
        try {
            // The canonical path resolves symlinks and "." or ".." segments; if that lookup
            // throws, the absolute path is used instead.
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = file.getAbsolutePath();
        }
        // The "external" Files table holds rows for all media types, so one delete covers videos
        // and other files.
        Uri uri = MediaStore.Files.getContentUri("external");
        // Passing the path as a selection argument keeps characters in the file name from being
        // read as SQL.
        int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });
        // The second attempt only runs when nothing was deleted and the absolute path actually
        // differs, since repeating the same query could not match anything new.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
                Log.e("TAG", "deleteFiles:--------- "+absolutePath );
            }
        }
    }

    private void RefreshData() {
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
     * Keeps the bottom menu and the fab bar mutually exclusive: any selection shows the menu and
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
        }
    }

    /**
     * Only asks for confirmation; the work happens in ConfirmDeleteListener when the user taps
     * "Yes".
     */
    class DeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            alertDialogBuilder.setTitle(" Delete ");
            alertDialogBuilder.setMessage("Are you sure?");
            alertDialogBuilder.setPositiveButton("Yes", new ConfirmDeleteListener());
            alertDialogBuilder.setNegativeButton("No", new CancelDeleteListener());
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        class CancelDeleteListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }

        class ConfirmDeleteListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Gathers the keys of entries marked true into pos and a colon-joined string, e.g.
                // selected keys 0 and 3 give pos {0, 3} and "0:3:".
                SparseBooleanArray selected = albumListAdapter.getSelectedIds();
                int[] pos = new int[selected.size()];
                StringBuilder msgbox = new StringBuilder();
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.valueAt(i)) {
                        pos[i] = selected.keyAt(i);
                        msgbox.append(selected.keyAt(i)).append(":");
                    }
                }
                if (selected.size() == Constant1.groups.size()){}

                for (int i = 0; i < pos.length; i++) {
                }

                // The menu is hidden and the selection cleared after the delete is confirmed, but
                // the selection is cleared only when groups is non-empty.
                lin_bottom_menu.setVisibility(View.GONE);
                if (Constant1.groups.size() > 0) {
                    albumListAdapter.removeSelection();
                }
                RefreshData();
            }
        }
    }

    class SelectAllClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Works as a toggle: with 5 groups and 5 selected it clears everything; with 2 of 5
            // selected it selects indices 0 to 4.
            if (albumListAdapter.getSelectedCount() == Constant1.groups.size()) {
                albumListAdapter.removeSelection();
                BottomMenuHandlar(getActivity());
            } else {
                for (int i = 0; i < Constant1.groups.size(); i++) {
                    albumListAdapter.selectView(i, true);

                    // After the first selectView the count is above zero, so the menu becomes
                    // visible on the first pass and later passes leave it unchanged.
                    boolean mToggleAction = albumListAdapter.getSelectedCount() > 0;
                    if (mToggleAction && lin_bottom_menu.getVisibility() == View.GONE) {
                        lin_bottom_menu.setVisibility(View.VISIBLE);
                    } else if (!mToggleAction && lin_bottom_menu.getVisibility() == View.VISIBLE) {
                        lin_bottom_menu.setVisibility(View.GONE);
                    }


                    if (lin_bottom_menu.getVisibility() == View.VISIBLE) {
                    }
                }
            }
        }
    }

    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Builds the same position array and key string as the delete path before showing the
            // properties dialog.
            SparseBooleanArray selected = albumListAdapter.getSelectedIds();
            int[] pos = new int[selected.size()];
            StringBuilder msgbox = new StringBuilder();
            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    pos[i] = selected.keyAt(i);
                    msgbox.append(selected.keyAt(i)).append(":");
                }
            }
            for (int i = 0; i < pos.length; i++) {
            }
            // The dialog's custom layout is inflated by build(), which is why findViewById on the
            // dialog can find the two text views before show().
            MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                    .title("Properties")
                    .customView(R.layout.multiselectitem_detail_dialog, true)
                    .positiveText("Ok")
                    .onPositive(new PositiveButtonCallback())
                    .build();

            TextView txt_contains = (TextView) dialog.findViewById(R.id.contain_name);
            TextView txt_totalsize = (TextView) dialog.findViewById(R.id.totalsize_name);
            // Both fields show fixed zero values; getFileSize(0) yields "0".
            txt_contains.setText(String.valueOf(0)+" videos");
            txt_totalsize.setText(getFileSize(0));
            dialog.show();
            // The selection is cleared right after the dialog appears, and BottomMenuHandlar then
            // swaps the bottom menu back to the fab bar.
            albumListAdapter.removeSelection();
            BottomMenuHandlar(getActivity());
        }

        class PositiveButtonCallback implements MaterialDialog.SingleButtonCallback {

            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        }
    }

    class LastPlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Launches only when at least one of the two saved last-play preferences is non-empty.
            if (!preferences1.getSettings(mContext, "LAST_POSITON1").isEmpty() || !preferences1.getSettings(mContext, "LAST_GROUP_POSITON1").isEmpty()) {
                Intent intent = new Intent(mContext, VideoPlayActivity1.class);
                // The position is parsed to an Integer extra, while the group is passed as the raw
                // string; type "lastplay" marks how the player was opened.
                intent.putExtra("position", Integer.valueOf(preferences1.getSettings(mContext, "LAST_POSITON1")));
                intent.putExtra("group", preferences1.getSettings(mContext, "LAST_GROUP_POSITON1"));
                intent.putExtra("type", "lastplay");
                // Request code 200 identifies this launch in any result delivered back to the
                // fragment.
                startActivityForResult(intent, 200);
            }
        }
    }
    class VideoCutterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

        }
    }
}
