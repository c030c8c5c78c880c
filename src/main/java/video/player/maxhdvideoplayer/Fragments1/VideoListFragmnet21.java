/*
 * Shows one folder's videos in a single-column list and lets the user select, delete and share
 * them from a bottom toolbar. initView loads the list and group position from the arguments, binds
 * the shared static adapter to the RecyclerView and wires the toolbar buttons to the listener
 * inner classes. Deleting removes MediaStore rows, trims getArgument, then starts
 * NewGetFilesService1 with a GetFilesResultReceiver that reacts when loading finishes.
 * SaveFieldsTask turns a colon-separated multi-select preference into per-column preference values
 * and then refreshes both list adapters. The adapter's selected positions are used as indexes into
 * getArgument, so the two must describe the same items in the same order.
 */
package video.player.maxhdvideoplayer.Fragments1;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import video.player.maxhdvideoplayer.Ui.Adapters1.FilesGridAdapter1;
import video.player.maxhdvideoplayer.Utils1.Utils1;
import video.player.maxhdvideoplayer.widgets1.CustomTextView;
import video.player.maxhdvideoplayer.widgets1.DividerItemDecoration;

public class VideoListFragmnet21 extends Fragment {
    /**
     * Static, so all instances of this fragment share one adapter. initView binds whatever it
     * holds at that moment, and the toolbar listeners call it directly, so it must be set before
     * those buttons are used.
     */
    public static FilesGridAdapter1 imagesListAdapter;
    public CustomTextView tvLocation;
    public MainActivity1 MAIN_ACTIVITY;
    /**
     * The videos shown by this fragment. Adapter selection positions are looked up here, and a
     * confirmed delete removes entries from it in place.
     */
    public ArrayList<Video_Data1> getArgument = new ArrayList<>();
    /**
     * Cleared to an empty string by a delete that selected every item; GetFilesResultReceiver
     * reads it to decide between a toast and clearing the selection.
     */
    public String group_pos = "0";
    Button btn1;
    /**
     * Set by SaveFieldsTask for each column index found in the stored preference. They are fields
     * rather than locals, so their values carry over between runs of the task.
     */
    boolean thumbnail;
    boolean length;
    boolean file_extention;
    boolean resolution;
    boolean location;
    boolean size = false;
    ImageView menu_allselect, menu_delete, menu_share;
    ConnectionDetector1 cd;
    LinearLayout lin_last_play;
    Boolean isInternetPresent = false;
    Context mContext;
    private VideoListFragmnet21 fragment;
    private RecyclerView Image_recyclerview;
    private Utils1 utils1;
    private GetFilesResultReceiver resultReceiever;
    private ArrayList<Video_Data1> tempPhotoList;
    RelativeLayout toolbar_bottom;
    private boolean mUseBackKey;
    /**
     * Static fields are written by newInstance, so the most recent call's values apply to every
     * instance.
     */
    private static String FromNavigate = "";
    private static FragmentChange1 fragmentChange1Listener;
    private MenuItem menu_removeads;

    /**
     * Stores path under "path". initView reads only "FilesList" and "group_pos", so a fragment
     * built only through this method starts with an empty list and no location text.
     */
    public static VideoListFragmnet21 newInstance(String path, FragmentChange1 fragmentChange1Listener, String from) {
        FromNavigate = from;
        VideoListFragmnet21.fragmentChange1Listener = fragmentChange1Listener;
        VideoListFragmnet21 fragment = new VideoListFragmnet21();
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test2, container, false);
        // Any exception during setup is swallowed, so the inflated view is still returned even if
        // some listeners were never attached.
        try {
            setHasOptionsMenu(true);
            mContext = getActivity();
            mUseBackKey = true;
            Log.e("TAGG", "onCreate view:-------------- ");

            fragment = this;
            mContext = getActivity();
            utils1 = new Utils1(getActivity());
            // MAIN_ACTIVITY stays null when the host activity is not MainActivity1.
            if (mContext instanceof MainActivity1) {
                MAIN_ACTIVITY = (MainActivity1) mContext;
            }

            setHasOptionsMenu(true);

            initView(view);

        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Every lookup goes through the inflated view, so this must run after inflation and before the
     * listeners can fire.
     */
    private void initView(View view) {
        tvLocation = (CustomTextView) view.findViewById(R.id.location);
        lin_last_play = (LinearLayout) view.findViewById(R.id.lin_last_play_song_list);
        Image_recyclerview = (RecyclerView) view.findViewById(R.id.Image_recyclerview_new);
        // A fixed size plus a 20-view cache keeps more rows ready while scrolling, at the cost of
        // memory.
        Image_recyclerview.setHasFixedSize(true);
        Image_recyclerview.setItemViewCacheSize(20);
        Image_recyclerview.setDrawingCacheEnabled(true);
        Image_recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Image_recyclerview.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.devider)));
        Image_recyclerview.setItemAnimator(new DefaultItemAnimator());
        toolbar_bottom = (RelativeLayout) view.findViewById(R.id.toolbar_bottom);
        toolbar_bottom.setVisibility(View.GONE);
        menu_allselect = (ImageView) view.findViewById(R.id.menu_allselect);
        menu_delete = (ImageView) view.findViewById(R.id.menu_delete);
        menu_share = (ImageView) view.findViewById(R.id.menu_share);
        cd = new ConnectionDetector1(getActivity());
        // Connectivity is sampled once, when the view is created, and is not updated afterwards.
        isInternetPresent = cd.isConnectingToInternet();
        mContext = getActivity();
        // initView reads "FilesList" and "group_pos" from the arguments; without a list it stays
        // empty. Element 0 supplies the folder shown in tvLocation.
        if (getArguments() != null) {
            getArgument = new ArrayList<>();
            if (getArguments().getSerializable("FilesList") != null) {
                getArgument = (ArrayList) getArguments().getSerializable("FilesList");
            }
            Log.e("TAG", "onCreate: " + getArgument.size() + " >>  " + getArgument.toArray());
            group_pos = getArguments().getString("group_pos");
        }
        Image_recyclerview.setAdapter(imagesListAdapter);
        Image_recyclerview.setVisibility(View.VISIBLE);
        // A GridLayoutManager with span 1 lays the items out as a plain vertical list.
        Image_recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        if (getArgument.size() > 0) {
            // The location label is the parent folder of the first item; for example,
            // /storage/Movies/a.mp4 shows /storage/Movies.
            tvLocation.setText(new File(getArgument.get(0).path).getParent().toString());
            Log.e("TAGG", " set Adapter :-------------- " + new File(getArgument.get(0).path).getParent().toString());
            tvLocation.setVisibility(View.VISIBLE);
        }
        btn1 = (Button) view.findViewById(R.id.button2);
        btn1.setOnClickListener(new ToastClickListener());
        lin_last_play.setOnClickListener(new LastPlayClickListener());
        onBottomMenuClickEvent();
    }


    /**
     * Redraws both static adapters so that changes made while this fragment was hidden appear on
     * return. Each adapter is null-checked first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (imagesListAdapter != null) {
            imagesListAdapter.notifyDataSetChanged();
        }
        if (AlbumListFragment1.albumListAdapter != null) {
            AlbumListFragment1.albumListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Has an empty body; ShareClickListener calls it after clearing the selection.
     */
    public void BottomMenuHandlar(Context mContext) {
    }

    public void onBottomMenuClickEvent() {
        menu_allselect.setOnClickListener(new SelectAllClickListener());

        menu_delete.setOnClickListener(new DeleteClickListener());

        menu_share.setOnClickListener(new ShareClickListener());

    }

    /**
     * Removes the MediaStore entry for path through deleteFiles. The File object is used only to
     * resolve the path.
     */
    public void deleteVideoFromMediaStore(String path) {
        deleteFiles(new File(path));
    }

    /**
     * Matches the MediaStore row on its _data column. It tries the canonical path first and falls
     * back to the absolute path if resolving it throws.
     */
    public void deleteFiles(File file) {
        String canonicalPath;
        ContentResolver contentResolver = AppController1.getInstance().getApplicationContext().getContentResolver();
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = file.getAbsolutePath();
        }
        // The "external" Files URI covers every media type on external storage, so a video row is
        // found here regardless of its type.
        Uri MEDIA_OBJECT_CONTENT_URI = MediaStore.Files.getContentUri("external");
        // The second delete runs only when the first matched nothing and the two paths differ. For
        // example, a symlinked /sdcard path whose row stores the link form would be missed by the
        // canonical query and caught by the absolute one.
        if (contentResolver.delete(MEDIA_OBJECT_CONTENT_URI, "_data=?", new String[]{canonicalPath}) == 0 && !file.getAbsolutePath().equals(canonicalPath)) {
            contentResolver.delete(MEDIA_OBJECT_CONTENT_URI, "_data=?", new String[]{file.getAbsolutePath()});
        }
    }

    /**
     * Starts NewGetFilesService1 with action "Album" and a new receiver. The Handler binds to the
     * calling thread's looper, so onReceiveResult runs there. Failures such as a detached activity
     * are swallowed.
     */
    private void RefreshData() {

        resultReceiever = new GetFilesResultReceiver(new Handler());

        try {
            Intent intent = new Intent(getActivity(),
                    NewGetFilesService1.class);
            intent.putExtra("receiver", resultReceiever);
            intent.putExtra("action", "Album");
            getActivity().startService(intent);
        } catch (Exception e) {

        }


    }


    /**
     * Handles results from NewGetFilesService1. Only LOADING_FILES_SUCCESSFULLY is acted on; every
     * other code falls through to the default branch.
     */
    public class GetFilesResultReceiver extends ResultReceiver {

        public GetFilesResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            switch (resultCode) {
                case NewGetFilesService1.LOADING_FILES_SUCCESSFULLY:
                    ArrayList<Video_Data1> tempList = (ArrayList) resultData.getSerializable("FilesList");
                    // The toast shows only when the returned list has items and group_pos was
                    // emptied by deleting every item. In every other case the adapter selection is
                    // cleared.
                    if (tempList != null && tempList.size() > 0 && group_pos.isEmpty()) {
                        Toast.makeText(getActivity(), "This folder is empty", Toast.LENGTH_SHORT).show();
                    } else {
                        imagesListAdapter.removeSelection();

                    }
                    break;
                default:
                    break;
            }
            super.onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * Sorts the given list in place with the comparator chosen by the saved "selected_index".
     * Values 0 to 6 map to title, duration, size, date, resolution, type and location; for
     * example, 2 sorts by size. Any other value leaves the order unchanged.
     */
    public void sortArrayList(ArrayList<Video_Data1> getArgument) {

        if (preferences1.getSelectedIndex(mContext, "selected_index") == 0) {
            Collections.sort(getArgument, NewGetFilesService1.stringTitle);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 1) {
            Collections.sort(getArgument, NewGetFilesService1.stringDuration);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 2) {
            Collections.sort(getArgument, NewGetFilesService1.stringSize);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 3) {
            Collections.sort(getArgument, NewGetFilesService1.stringdate);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 4) {
            Collections.sort(getArgument, NewGetFilesService1.stringresolution);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 5) {
            Collections.sort(getArgument, NewGetFilesService1.stringType);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 6) {
            Collections.sort(getArgument, NewGetFilesService1.stringLocation);
        }

    }

    public void sortFolderList() {

    }

    /**
     * Does the preference writes in doInBackground off the main thread, then updates the views in
     * onPostExecute on the main thread.
     */
    public class SaveFieldsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected Void doInBackground(Void... voids) {

            String value = preferences1.getMultiSelectedIndex(mContext, "multiselected_index");
            // For example, "0:3" splits into ["0","3"]. That saves thumbnail as 0 and resolution
            // as 3 and sets their flags; the columns left out then receive their fixed values.
            String[] str = value.split(":");

            Integer[] int_arr = new Integer[str.length];

            // parse each stored index and save the matching column setting
            for (int i = 0; i < str.length; i++) {
                if (str[i] != null) {
                    int_arr[i] = Integer.parseInt(str[i]);
                    // Column indexes 0 to 5 map to thumbnail, length, file extension, resolution,
                    // location and size. Each present column saves its own index as the value.
                    if (int_arr[i] == 0) {
                        preferences1.saveThumbnail(mContext, "thumbnail", int_arr[i]);
                        thumbnail = true;
                    } else if (int_arr[i] == 1) {
                        length = true;
                        preferences1.saveLength(mContext, "length", int_arr[i]);
                    } else if (int_arr[i] == 2) {
                        file_extention = true;
                        preferences1.saveFileExtention(mContext, "file_extention", int_arr[i]);
                    } else if (int_arr[i] == 3) {
                        resolution = true;
                        preferences1.saveResolution(mContext, "resolution", int_arr[i]);
                    } else if (int_arr[i] == 4) {
                        location = true;
                        preferences1.saveLocation(mContext, "location", int_arr[i]);
                    } else if (int_arr[i] == 5) {
                        size = true;
                        preferences1.saveSize(mContext, "size", int_arr[i]);
                    }

                }
            }


            // A column whose flag is still false saves a fixed value instead: 10, 20, 30, 40, 50
            // or 60 in column order.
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
            // Location is stored as 4 only when index 4 was in the list, so the 50 written for a
            // missing location hides the label.
            if (preferences1.getLocation(mContext, "location") == 4){
                tvLocation.setVisibility(View.VISIBLE);
            }else {
                tvLocation.setVisibility(View.GONE);
            }
            imagesListAdapter.notifyDataSetChanged();
            if (AlbumListFragment1.albumListAdapter != null) {
                AlbumListFragment1.albumListAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Works as a toggle. If the selected count equals the list size, the selection is cleared;
     * otherwise each item with view type 1 is selected.
     */
    class SelectAllClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (imagesListAdapter.getSelectedCount() == getArgument.size()) {
                imagesListAdapter.removeSelection();
            } else {
                for (int i = 0; i < getArgument.size(); i++) {
                    if (getArgument.get(i).getViewType() == 1)
                        imagesListAdapter.selectView(i, true);


                    // The toolbar check runs inside the loop after each item, so the toolbar
                    // appears as soon as the first item is selected.
                    boolean hasCheckedItems = imagesListAdapter.getSelectedCount() > 0; //check if list contains any checked items
                    if (hasCheckedItems && toolbar_bottom.getVisibility() == View.GONE)
                        toolbar_bottom.setVisibility(View.VISIBLE);
                    else if (!hasCheckedItems && toolbar_bottom.getVisibility() == View.VISIBLE)
                        toolbar_bottom.setVisibility(View.GONE);

                    if (toolbar_bottom.getVisibility() == View.VISIBLE) {

                    } else {

                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation first; the file and list changes happen only in
     * ConfirmDeleteClickListener.
     */
    class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            // set title
            alertDialogBuilder.setTitle(" Delete ");
            // set dialog message
            alertDialogBuilder.setMessage("Are you sure?");
            alertDialogBuilder.setPositiveButton("Yes", new ConfirmDeleteClickListener());
            alertDialogBuilder.setNegativeButton("No", new CancelDeleteClickListener());
            // create alert dialog
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();

        }

        class CancelDeleteClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }

        class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Keys of the SparseBooleanArray are adapter positions, used here as indexes into
                // getArgument. The matching objects are collected in temp_array_play for removal
                // later.
                SparseBooleanArray selected = imagesListAdapter.getSelectedIds();
                int[] item_pos_array_get = new int[selected.size()];
                ArrayList<Video_Data1> temp_array_play = new ArrayList<Video_Data1>();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.valueAt(i)) {
                        item_pos_array_get[i] = selected.keyAt(i);
                        sb.append(selected.keyAt(i)).append(":");
                        temp_array_play.add(getArgument.get(item_pos_array_get[i]));
                        Log.e("selecteditem", String.valueOf(getArgument.get(item_pos_array_get[i]).path));
                    }
                }
                // Selecting as many entries as the list holds marks the folder as emptied through
                // group_pos.
                if (selected.size() == getArgument.size()) {
                    group_pos = "";
                }

                // Only existing regular files get their MediaStore entry deleted, and a failure on
                // one item does not stop the rest.
                for (int i = 0; i < item_pos_array_get.length; i++) {
                    try {
                        File mOutPutFile = new File(getArgument.get(item_pos_array_get[i]).path);
                        if (mOutPutFile.exists() && mOutPutFile.isFile()) {
                            deleteVideoFromMediaStore(getArgument.get(item_pos_array_get[i]).path);
                        }

                    } catch (Exception e) {

                    }
                }
                // Removing by object after the loop keeps the index lookups above valid. Removing
                // by index during the loop would shift every later position.
                getArgument.removeAll(temp_array_play);

                toolbar_bottom.setVisibility(View.GONE);
                // If nothing is left, this fragment is popped off the back stack; otherwise only
                // the selection is cleared.
                if (getArgument.size() > 0) {
                    imagesListAdapter.removeSelection();
                } else {
                    getFragmentManager().popBackStack();
                }
                // The reload starts after the local list has already been trimmed, so the view
                // reflects the delete before the service reports back.
                RefreshData();


            }


        }


    }

    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SparseBooleanArray selected = imagesListAdapter.getSelectedIds();
            int[] item_pos_array_get = new int[selected.size()];
            ArrayList<Video_Data1> temp_array_play = new ArrayList<Video_Data1>();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    item_pos_array_get[i] = selected.keyAt(i);
                    sb.append(selected.keyAt(i)).append(":");

                    temp_array_play.add(getArgument.get(item_pos_array_get[i]));

                }
            }
            Intent intent2 = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent2.setType("video/*");
            ArrayList<Uri> imageUriArray = new ArrayList<Uri>();

            for (int i = 0; i < item_pos_array_get.length; i++) {


                String path = getArgument.get(item_pos_array_get[i]).path;
                Log.e("path", path);

                Uri image = Uri.fromFile(new File(path));
                imageUriArray.add(image);
                Log.e("usi path", String.valueOf(image));

                // The same list object is stored as the extra on every pass, so after the loop it
                // holds every URI.
                intent2.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriArray);


            }
            // The chooser lets the user pick a target app; the selection is cleared right after it
            // starts, without waiting for the share to finish.
            getActivity().startActivity(Intent.createChooser(intent2, "share Video!"));
            imagesListAdapter.removeSelection();
            BottomMenuHandlar(getActivity());


        }
    }

    /**
     * Attached to the last-played row in initView; it shows only a fixed toast.
     */
    class LastPlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Toast.makeText(getActivity(), " >>>Toast ", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Attached to button2 in initView; it shows the same fixed toast.
     */
    class ToastClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Toast.makeText(getActivity(), " >>>Toast ", Toast.LENGTH_LONG).show();

        }
    }

}
