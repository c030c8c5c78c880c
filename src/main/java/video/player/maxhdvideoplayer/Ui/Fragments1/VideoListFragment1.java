/*
 * Shows one group of videos, handed in through the fragment arguments, as a vertical list with a
 * bottom bar to select all, delete and share, plus an options menu to sort, pick the shown fields,
 * open settings or play a network stream. initView fills getArgument from the "FilesList"
 * argument. Every later action works on that list together with the static adapter's selection,
 * which is a SparseBooleanArray keyed by list position. Deleting removes MediaStore rows for the
 * selected paths, drops the items from the list and then asks NewGetFilesService1 to reload
 * through GetFilesResultReceiver. Sort and field choices go into preferences1 first and are read
 * back from there: sortArrayList reads the saved index, and SaveFieldsTask turns the saved
 * colon-separated indices into one stored value per field.
 */
package video.player.maxhdvideoplayer.Ui.Fragments1;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import video.player.maxhdvideoplayer.AppController1;
import video.player.maxhdvideoplayer.Extra1.ConnectionDetector1;
import video.player.maxhdvideoplayer.Extra1.preferences1;
import video.player.maxhdvideoplayer.Model1.Video_Data1;
import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Services1.NewGetFilesService1;
import video.player.maxhdvideoplayer.Ui.Activityes1.MainActivity1;
import video.player.maxhdvideoplayer.Ui.Activityes1.SettingActivity11;
import video.player.maxhdvideoplayer.Ui.Activityes1.VideoPlayActivity1;
import video.player.maxhdvideoplayer.Ui.Adapters1.FilesGridAdapter1;
import video.player.maxhdvideoplayer.Utils1.Utils1;
import video.player.maxhdvideoplayer.widgets1.CustomTextView;

public class VideoListFragment1 extends Fragment {

    /**
     * Static, so one adapter is shared by every instance of this fragment and is reachable from
     * other classes. The click handlers, the menu callbacks and SaveFieldsTask call it directly,
     * so it must be set before the list is used; only onResume checks for null.
     */
    public static FilesGridAdapter1 imagesListAdapter;
    Context mContext;
    public MainActivity1 MAIN_ACTIVITY;
    /**
     * The videos on screen; positions in the adapter's selection index straight into this list. It
     * starts empty so that size() works when no arguments arrive.
     */
    ArrayList<Video_Data1> getArgument = new ArrayList<>();
    private RecyclerView Image_recyclerview;
    private Menu menu;
    LinearLayout lin_last_play;
    public CustomTextView tvLocation;
    /**
     * Static and written by newInstance, so each call replaces it for every instance.
     */
    private static FragmentChange1 fragmentChange1Listener;
    private GetFilesResultReceiver resultReceiever;
    private ProgressBar images_loader;
    private LinearLayout noMediaLayout;
    private boolean mUseBackKey;
    private VideoListFragment1 fragment;
    private ArrayList<Video_Data1> tempPhotoList;
    RelativeLayout toolbar_bottom;
    Button btn1;
    private Utils1 utils1;
    ImageView menu_share, menu_delete, menu_allselect;
    private static String FromNavigate = "";
    /**
     * Sent to the player as "group". initView overwrites it from the "group_pos" argument, where
     * getString gives null if the key is missing, and it is set to "" when every item is deleted.
     */
    String group_pos = "0";
    Boolean isInternetPresent = false;
    private MenuItem menu_removeads;
    ConnectionDetector1 cd;
    /**
     * Reset when the fields dialog opens; SaveFieldsTask sets each flag whose field index is found
     * in the saved string, and writes a fallback value for the fields still false.
     */
    boolean thumbnail, length, file_extention, resolution, location, size;

    /**
     * The listener and origin go into static fields rather than the bundle, so they are shared by
     * all instances; only the path is stored in the arguments, under "path".
     */
    public static VideoListFragment1 newInstance(String path, FragmentChange1 fragmentChange, String from) {
        FromNavigate = from;
        fragmentChange1Listener = fragmentChange;
        VideoListFragment1 fragment = new VideoListFragment1();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        // Without this the options-menu callbacks below are never called for this fragment.
        setHasOptionsMenu(true);

        // Any exception during setup is swallowed, and the inflated view is still returned.
        try {


            mContext = getActivity();
            mUseBackKey = true;
            Log.e("TAGG", "onCreate view:-------------- ");
            fragment = this;
            mContext = getActivity();
            utils1 = new Utils1(getActivity());
            initView(view);
            // MAIN_ACTIVITY stays null when the host is some other activity.
            if (mContext instanceof MainActivity1) {
                MAIN_ACTIVITY = (MainActivity1) mContext;
            }
        } catch (Exception e) {

        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows on return, for example from the player or settings, because the adapter may
        // read display preferences that changed meanwhile.
        if (imagesListAdapter != null) {
            imagesListAdapter.notifyDataSetChanged();
        }
    }

    private void initView(View view) {
        tvLocation = (CustomTextView) view.findViewById(R.id.location);
        lin_last_play = (LinearLayout) view.findViewById(R.id.lin_last_play);
        images_loader = (ProgressBar) view.findViewById(R.id.images_loader);
        noMediaLayout = (LinearLayout) view.findViewById(R.id.noMediaLayout);

        Image_recyclerview = (RecyclerView) view.findViewById(R.id.Image_recyclerview2);
        // The list stays hidden until there is at least one item to show.
        Image_recyclerview.setVisibility(View.GONE);

        toolbar_bottom = (RelativeLayout) view.findViewById(R.id.toolbar_bottom);
        // The bottom bar only appears once something is selected (see BottomMenuHandlar and
        // SelectAllClickListener).
        toolbar_bottom.setVisibility(View.GONE);

        menu_allselect = (ImageView) view.findViewById(R.id.menu_allselect);
        menu_delete = (ImageView) view.findViewById(R.id.menu_delete);
        menu_share = (ImageView) view.findViewById(R.id.menu_share);
        // The bottom-bar listeners are attached before any data is loaded, so a tap can reach them
        // even while the list is empty.
        onBottomMenuClickEvent();
        try {
            cd = new ConnectionDetector1(getActivity());
            // Connectivity is read once here; the network-stream dialog reads it again when OK is
            // pressed.
            isInternetPresent = cd.isConnectingToInternet();

            mContext = getActivity();

            if (getArguments() != null) {

                // Cleared first, so an argument bundle without "FilesList" leaves an empty list
                // rather than stale items.
                getArgument = new ArrayList<>();


                // The list and group position come from the fragment arguments under "FilesList"
                // and "group_pos"; without a list the fragment shows an empty one.
                if (getArguments().getSerializable("FilesList") != null) {
                    getArgument = (ArrayList<Video_Data1>) getArguments().getSerializable("FilesList");
                }
                group_pos = getArguments().getString("group_pos");


            }
        } catch (Exception e) {

        }


        Log.e("TAG", "lin_video_cutter: " + getArgument.size() + " ?? " + group_pos);
        // The adapter, layout manager and folder label are set up only when at least one item
        // exists; otherwise a toast is shown and the list stays hidden.
        if (getArgument != null && getArgument.size() > 0) {

            Image_recyclerview.setAdapter(imagesListAdapter);
            Image_recyclerview.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            Log.e("TAGG", " set Adapter :-------------- ");
            Image_recyclerview.setLayoutManager(linearLayoutManager);

            // The label is the parent folder of the first item; for example, a path of
            // "/sdcard/Movies/a.mp4" shows "/sdcard/Movies". This assumes every item in the group
            // sits in the same folder.
            tvLocation.setText(new File(getArgument.get(0).path).getParent().toString());

            // SaveFieldsTask stores 4 under "location" when field index 4 is chosen and 50 when it
            // is not, so the label shows only while that field is enabled.
            if (preferences1.getLocation(mContext, "location") == 4) {
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                tvLocation.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(getActivity(), "No any data", Toast.LENGTH_SHORT).show();
        }



        lin_last_play.setOnClickListener(new LastPlayClickListener());
    }

    /**
     * Does nothing for an empty list. Either branch of the comparison between the saved setting
     * for the first item's bucket and its title starts VideoPlayActivity1 with position 0, this
     * group and type "lastplay", using request code 200.
     */
    class LastPlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.e("TAG", "onBindViewHolder: " + getArgument.size());
            if (getArgument.size() > 0) {
                Log.e("TAG", "onBindViewHolder: " + preferences1.getSettings(mContext, getArgument.get(0).bucket_name) + "   >   " + getArgument.get(0).title + " >> " + 0);
                if (preferences1.getSettings(mContext, getArgument.get(0).bucket_name).equals(getArgument.get(0).title)) {
                    Log.e("TAG", "onClick:------ " + group_pos);
                    Intent intent = new Intent(mContext, VideoPlayActivity1.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("group", group_pos);
                    intent.putExtra("type", "lastplay");
                    startActivityForResult(intent, 200);
                } else {
                    Log.e("TAG", "onClick:------ 0000000000");
                    Intent intent = new Intent(mContext, VideoPlayActivity1.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("group", group_pos);
                    intent.putExtra("type", "lastplay");
                    startActivityForResult(intent, 200);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onBottomMenuClickEvent() {
        menu_allselect.setOnClickListener(new SelectAllClickListener());
        menu_delete.setOnClickListener(new DeleteClickListener());
        menu_share.setOnClickListener(new ShareClickListener());
    }

    /**
     * If the selection count already equals the list size, the selection is cleared. Otherwise
     * every item whose view type is 1 is selected. For example, with 3 items and all 3 selected, a
     * tap clears them; with 1 selected, a tap selects the rest.
     */
    class SelectAllClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (imagesListAdapter.getSelectedCount() == getArgument.size()) {
                imagesListAdapter.removeSelection();
            } else {

                for (int i = 0; i < getArgument.size(); i++) {
                    if (getArgument.get(i).getViewType() == 1) {
                        imagesListAdapter.selectView(i, true);
                    }

                    // Bar visibility is re-checked after each item, so it matches the selection
                    // count as soon as the first selectable item is marked.
                    boolean hasCheckedItems = imagesListAdapter.getSelectedCount() > 0;
                    if (hasCheckedItems && toolbar_bottom.getVisibility() == View.GONE) {
                        toolbar_bottom.setVisibility(View.VISIBLE);
                    } else if (!hasCheckedItems && toolbar_bottom.getVisibility() == View.VISIBLE) {
                        toolbar_bottom.setVisibility(View.GONE);
                    }

                    if (toolbar_bottom.getVisibility() == View.VISIBLE) {
                    }
                }
            }
        }
    }

    class DeleteClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {

            // Nothing is removed until the user confirms; "No" just cancels the dialog.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            alertDialogBuilder.setTitle(" Delete ");
            alertDialogBuilder.setMessage("Are you sure?");
            alertDialogBuilder.setPositiveButton("Yes", new ConfirmDeleteListener());

            alertDialogBuilder.setNegativeButton("No", new CancelDeleteListener());
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

        class CancelDeleteListener implements DialogInterface.OnClickListener {


            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }

        class ConfirmDeleteListener implements DialogInterface.OnClickListener {


            public void onClick(DialogInterface dialog, int id) {
                SparseBooleanArray selected = imagesListAdapter
                        .getSelectedIds();//Get selected ids on delete click
                // Sized by the number of entries in the sparse array, including entries whose
                // value is false; such slots are left at 0.
                int selectedid[] = new int[selected.size()];
                ArrayList<Video_Data1> temp_array_play = new ArrayList<>();
                StringBuilder values = new StringBuilder();

                // Collects the selected positions and their items before anything changes, since
                // the positions are only valid against the list as it is now.
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.valueAt(i)) {
                        selectedid[i] = selected.keyAt(i);
                        values.append(selected.keyAt(i)).append(":");
                        temp_array_play.add(getArgument.get(selectedid[i]));
                        Log.e("selecteditem", String.valueOf(getArgument.get(selectedid[i]).path));
                    }
                }

                // Compares the count of selection entries, not of true values, with the list size;
                // if they match, the group position is cleared.
                if (selected.size() == getArgument.size()) {
                    group_pos = "";
                }

                // Removes MediaStore rows only for paths that still exist as regular files. An
                // exception for one path is ignored, and the loop goes on to the next.
                for (int i = 0; i < selectedid.length; i++) {


                    try {
                        File mOutPutFile = new File(getArgument.get(selectedid[i]).path);
                        if ((mOutPutFile.exists() && mOutPutFile.isFile())) {
                            deleteVideoFromMediaStore(getArgument.get(selectedid[i]).path);
                        }
                    } catch (Exception ee) {
                    }
                }
                // Items are dropped from the list only after the positions have been used;
                // removing them earlier would shift the indices.
                getArgument.removeAll(temp_array_play);
                toolbar_bottom.setVisibility(View.GONE);

                // If items remain, the selection is cleared; if the group is now empty, the
                // fragment pops itself off the back stack.
                if (getArgument.size() > 0) {
                    imagesListAdapter.removeSelection();
                } else {
                    getFragmentManager().popBackStack();
                }
                // Starts a background reload of the albums so the other screens drop the deleted
                // entries as well.
                RefreshData();
            }
        }
    }

    public void deleteVideoFromMediaStore(final String data) {
        deleteFiles(new File(data));
    }

    /**
     * Deletes the MediaStore Files row whose DATA column equals the file's canonical path. If no
     * row matched and the absolute path differs, for example because a symbolic link is in the
     * path, it tries once more with the absolute path.
     */
    public void deleteFiles(File file) {
        final ContentResolver resolver = AppController1.getInstance()
                .getApplicationContext().getContentResolver();
        String canonicalPath;
        try {
            // getCanonicalPath can throw an IOException; the absolute path is used then.
            canonicalPath = file.getCanonicalPath();
        } catch (final Exception e) {
            canonicalPath = file.getAbsolutePath();
        }

        final Uri filesUri = MediaStore.Files.getContentUri("external");
        final int result = resolver.delete(filesUri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(filesUri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }


    private void RefreshData() {
        // The receiver's Handler is bound to the calling thread's looper, so onReceiveResult runs
        // on that thread (the main thread when called from the dialog).
        resultReceiever = new GetFilesResultReceiver(new Handler());
        try {
            Intent intent = new Intent(getActivity(), NewGetFilesService1.class);
            intent.putExtra("receiver", resultReceiever);
            intent.putExtra("action", "Album");
            // Any exception, such as one from a detached fragment whose getActivity() is null, is
            // swallowed, and the reload is skipped.
            getActivity().startService(intent);
        } catch (Exception e) {

        }

    }

    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Gathers the selected positions the same way the delete confirmation does, then
            // shares their files together.
            SparseBooleanArray selected = imagesListAdapter
                    .getSelectedIds();//Get selected ids on share click
            int selectedid[] = new int[selected.size()];
            ArrayList<Video_Data1> temp_array_play = new ArrayList<>();
            StringBuilder values = new StringBuilder();

            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    selectedid[i] = selected.keyAt(i);
                    values.append(selected.keyAt(i)).append(":");
                    temp_array_play.add(getArgument.get(selectedid[i]));

                }
            }

            Intent intent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
            intent.setType("video/*");
            ArrayList<Uri> imageUriArray = new ArrayList<Uri>();

            for (int i = 0; i < selectedid.length; i++) {
                String path = getArgument.get(selectedid[i]).path;
                Log.e("path", path);
                Uri shareImagePath = Uri.fromFile(new File(path));
                imageUriArray.add(shareImagePath);
                Log.e("usi path", String.valueOf(shareImagePath));

                // The same list object is put again on each pass, so the extra ends up holding
                // every Uri that was added.
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriArray);
            }
            getActivity().startActivity(Intent.createChooser(intent, "share Video!"));
            // The selection is cleared and the bar refreshed right after the chooser is launched,
            // whether or not the user finishes sharing.
            imagesListAdapter.removeSelection();
            BottomMenuHandlar(getActivity());
        }
    }


    /**
     * Receives the reply from the reload started by RefreshData. Only LOADING_FILES_SUCCESSFULLY
     * is handled: when its list is null or empty the selection is cleared, and a non-empty list
     * changes nothing here. Other codes are passed to the superclass only.
     */
    public class GetFilesResultReceiver extends ResultReceiver {
        public GetFilesResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            switch (resultCode) {
                case NewGetFilesService1.LOADING_FILES_SUCCESSFULLY:
                    ArrayList<Video_Data1> tempList1 = (ArrayList<Video_Data1>) resultData
                            .getSerializable("FilesList");

                    if (tempList1 != null && tempList1.size() > 0) {

                    } else {
                        imagesListAdapter.removeSelection();
                    }

                    break;
            }
            super.onReceiveResult(resultCode, resultData);
        }


    }


    /**
     * The bottom action bar and the last-play row take turns: the bar shows while at least one
     * item is selected, and the last-play row shows otherwise.
     */
    public void BottomMenuHandlar(Context mActivity) {
        if (imagesListAdapter.getSelectedCount() > 0) {
            toolbar_bottom.setVisibility(View.VISIBLE);

            lin_last_play.setVisibility(View.GONE);
        } else {
            toolbar_bottom.setVisibility(View.GONE);

            lin_last_play.setVisibility(View.VISIBLE);
        }

        if (toolbar_bottom.getVisibility() == View.VISIBLE) {

        } else {

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clearing first removes items that the host activity has already added, so this
        // fragment's menu does not appear next to them.
        menu.clear();
        inflater.inflate(R.menu.menu_filie_list_settings, menu);
        super.onCreateOptionsMenu(menu, inflater);

        menu.setGroupVisible(R.id.my_move, true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Keeps the prepared menu for later use by this fragment.
        this.menu = menu;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.sort_by) {
            new MaterialDialog.Builder(mContext)
                    .title("Sort by")
                    .items(R.array.sort_by)
                    .itemsCallbackSingleChoice(preferences1.getSelectedIndex(mContext, "selected_index"), new SortChoiceListener())
                    .show();
        } else if (id == R.id.fields) {
            thumbnail = false;
            length = false;
            file_extention = false;
            resolution = false;
            location = false;
            size = false;
            // The saved selection is a colon-separated list of field indices; for example "0:1:5"
            // becomes {0, 1, 5}, and those rows are pre-checked in the dialog.
            String values = preferences1.getMultiSelectedIndex(getActivity(), "multiselected_index");
            String[] value = values.split(":");
            Integer value1[] = new Integer[value.length];
            for (int i = 0; i < value.length; i++) {
                if (value[i] != null) {
                    value1[i] = Integer.parseInt(value[i]);
                }
            }
            new MaterialDialog.Builder(mContext)
                    .title("Fields")
                    .items(R.array.fields)
                    .itemsCallbackMultiChoice(value1, new FieldsChoiceListener())
                    .onPositive(new FieldsPositiveListener())
                    .cancelListener(new FieldsCancelListener())
                    .alwaysCallMultiChoiceCallback()
                    .positiveText("Ok")
                    .negativeText("Cancle")
                    .show();
        } else if (id == R.id.settings) {
            // Request code 100; onActivityResult here does nothing specific with it.
            startActivityForResult(new Intent(getActivity(), SettingActivity11.class), 100);
        } else if (id == R.id.NetworkStream) {
            OpenNetworkStreamDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    class SortChoiceListener implements MaterialDialog.ListCallbackSingleChoice {

        @Override
        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
            // The choice is saved before sorting, because sortArrayList reads the index back from
            // preferences.
            preferences1.saveSelectedIndex(mContext, "selected_index", which);
            sortArrayList(getArgument);
            // Re-attaching the adapter rebinds every row after the in-place sort.
            Image_recyclerview.setAdapter(imagesListAdapter);

            sortFolderList();
            imagesListAdapter.notifyDataSetChanged();

            return true;
        }

    }

    /**
     * Sorts the given list in place with the comparator chosen by the saved index: 0 by title, 1
     * by duration, 2 by size, 3 by date, 4 by resolution, 5 by type, 6 by location. Any other
     * index leaves the order unchanged.
     */
    public void sortArrayList(ArrayList<Video_Data1> allFileDatas) {

        if (preferences1.getSelectedIndex(mContext, "selected_index") == 0) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringTitle);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 1) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringDuration);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 2) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringSize);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 3) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringdate);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 4) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringresolution);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 5) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringType);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 6) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringLocation);
        }
    }

    public void sortFolderList() {
    }


    /**
     * Turns the saved field indices into one preference per field. A chosen field stores its own
     * index, and an unchosen one stores a fixed value from 10 to 60. For example, "0:4" stores
     * thumbnail 0 and location 4, plus length 20, file_extention 30, resolution 40 and size 60.
     * Readers such as initView test for the index value, so location == 4 means it is on.
     */
    public class SaveFieldsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The preference writes run off the main thread, and the field flags they set belong
            // to the fragment.
            String values = preferences1.getMultiSelectedIndex(mContext, "multiselected_index");
            String[] value = values.split(":");
            Integer value1[] = new Integer[value.length];
            for (int i = 0; i < value.length; i++) {
                if (value[i] != null) {
                    value1[i] = Integer.parseInt(value[i]);
                    if (value1[i] == 0) {
                        preferences1.saveThumbnail(mContext, "thumbnail", value1[i]);
                        thumbnail = true;
                    } else if (value1[i] == 1) {
                        length = true;
                        preferences1.saveLength(mContext, "length", value1[i]);
                    } else if (value1[i] == 2) {
                        file_extention = true;
                        preferences1.saveFileExtention(mContext, "file_extention", value1[i]);
                    } else if (value1[i] == 3) {
                        resolution = true;
                        preferences1.saveResolution(mContext, "resolution", value1[i]);
                    } else if (value1[i] == 4) {
                        location = true;
                        preferences1.saveLocation(mContext, "location", value1[i]);
                    } else if (value1[i] == 5) {
                        size = true;
                        preferences1.saveSize(mContext, "size", value1[i]);
                    }
                }
            }

            // Each field left unflagged by the loop gets its fallback value, so no stale index
            // from an earlier choice survives.
            if (!thumbnail) {
                preferences1.saveThumbnail(mContext, "thumbnail", 10);
            }
            if (!length) {
                preferences1.saveLength(mContext, "length", 20);
            }

            if (!file_extention) {
                preferences1.saveFileExtention(mContext, "file_extention", 30);
            }
            if (!resolution) {
                preferences1.saveResolution(mContext, "resolution", 40);
            }
            if (!location) {
                preferences1.saveLocation(mContext, "location", 50);
            }
            if (!size) {
                preferences1.saveSize(mContext, "size", 60);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(getActivity(), "Data Change", Toast.LENGTH_SHORT).show();
            // Runs on the main thread after the writes, so the location label and both list
            // adapters see the new values.
            if (preferences1.getLocation(mContext, "location") == 4) {
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                tvLocation.setVisibility(View.GONE);
            }
            imagesListAdapter.notifyDataSetChanged();
            if (AlbumListFragment1.albumListAdapter != null) {
                AlbumListFragment1.albumListAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Builds "i:" for each checked index and saves after every append, so the last save holds the
     * full string. For example, {0, 3} saves "0:3:", and split drops the trailing empty part when
     * it is read back. Unchecking everything saves "0:1:5" instead.
     */
    class FieldsChoiceListener implements MaterialDialog.ListCallbackMultiChoice {
        @Override
        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
            StringBuilder str = new StringBuilder();
            if (which.length > 0) {
                for (Integer i : which) {
                    str.append(i).append(":");
                    preferences1.saveMultiSelectedIndex(getActivity(), "multiselected_index", str.toString());
                }
            } else {
                preferences1.saveMultiSelectedIndex(getActivity(), "multiselected_index", "0:1:5");
            }
            // Returning true accepts the toggle, so the checkbox change stays on screen.
            return true;
        }


    }

    class FieldsPositiveListener implements MaterialDialog.SingleButtonCallback {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // The task reads the string that FieldsChoiceListener has already saved, so it relies
            // on that callback having run for the final checks.
            new SaveFieldsTask().execute();
            dialog.dismiss();
        }
    }

    class FieldsCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {

        }
    }

    /**
     * If the model already begins with the manufacturer, the capitalised model alone is returned.
     * Otherwise the capitalised manufacturer comes before the model.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // For example, manufacturer "acme" with model "acme phone" gives "Acme Phone", while model
        // "phone x" gives "Acme phone x", because the model itself is not capitalised on that
        // path.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases the first letter of each whitespace-separated word and leaves every other
     * character as it is; null or empty input is returned unchanged. A non-letter does not end the
     * wait for a letter, so "2nd go" becomes "2Nd Go".
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    public void OpenNetworkStreamDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_network_stream);

        TextView text = (TextView) dialog.findViewById(R.id.text1);
        final EditText eturl = (EditText) dialog.findViewById(R.id.et_url);

        TextView dialogButtonCancel = (TextView) dialog.findViewById(R.id.dialogButtonCancel);

        TextView ok = (TextView) dialog.findViewById(R.id.dialogButtonOK);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked again at the moment OK is pressed. When offline, nothing
                // happens and the dialog stays open.
                cd = new ConnectionDetector1(getActivity());
                isInternetPresent = cd.isConnectingToInternet();


                if (isInternetPresent) {

                    String VIDEO_PATH = eturl.getText().toString();
                    // A valid URL opens the player with it under "VURL" and type "URL"; an invalid
                    // one shows a toast. Either way the dialog is then dismissed.
                    if (isValidURL(VIDEO_PATH)) {
                        Intent intent = new Intent(mContext, VideoPlayActivity1.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("VURL", VIDEO_PATH);
                        intent.putExtra("type", "URL");
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "Video url is invalid.", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            }
        });

        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Null or empty input gives false; anything else is judged by URLUtil.isValidUrl, which checks
     * the string's scheme prefix.
     */
    static public boolean isValidURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return URLUtil.isValidUrl(url);
    }


}
