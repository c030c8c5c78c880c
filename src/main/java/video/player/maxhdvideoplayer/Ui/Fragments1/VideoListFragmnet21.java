/*
 * Shows one folder's videos in a single-column list and lets the user select, delete or share
 * them. The video list arrives through fragment arguments in initView and is held in getArgument,
 * while the row adapter lives in the static imagesListAdapter, which the bottom-bar listeners
 * query for selected positions. A delete removes MediaStore entries and trims getArgument. It then
 * asks NewGetFilesService1 to rescan albums, and the result comes back through
 * GetFilesResultReceiver. SaveFieldsTask splits the stored multi-choice of display fields into
 * separate preference values and then redraws both this adapter and the album adapter.
 */
package video.player.maxhdvideoplayer.Ui.Fragments1;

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
     * Videos shown by this fragment, in adapter order. Selected adapter positions index straight
     * into this list, so it has to stay in step with the adapter's rows.
     */
    public ArrayList<Video_Data1> getArgument = new ArrayList<>();

    /**
     * Static, so each newInstance call overwrites this value for every instance of the fragment,
     * not just the one it creates.
     */
    private static String FromNavigate = "";
    Context mContext;
    public MainActivity1 MAIN_ACTIVITY;
    /**
     * Starts as "0" and is replaced by the "group_pos" argument in initView. A delete that removes
     * as many items as the list holds clears it to an empty string, and the result receiver checks
     * for that.
     */
    public String group_pos = "0";
    public CustomTextView tvLocation;
    /**
     * Static, so the same adapter is shared by all instances and can be reached from other
     * classes. initView attaches whatever it holds, and select-all, delete and share all read
     * their selection from it.
     */
    public static FilesGridAdapter1 imagesListAdapter;
    Button btn1;
    ConnectionDetector1 cd;
    Boolean isInternetPresent = false;
    /**
     * Flags that SaveFieldsTask sets for each display field found in the saved choice. Because
     * they are fields, a flag set to true stays true across later runs of the task in this
     * fragment.
     */
    boolean file_extention, resolution, location;
    boolean size = false;
    ImageView menu_allselect;
    ImageView menu_delete;
    ImageView menu_share;
    boolean length, thumbnail;
    RelativeLayout toolbar_bottom;
    LinearLayout lin_last_play;
    private RecyclerView Image_recyclerview;
    private ArrayList<Video_Data1> tempPhotoList;
    private VideoListFragmnet21 fragment;
    private boolean mUseBackKey;
    private Utils1 utils1;
    private MenuItem menu_removeads;
    private GetFilesResultReceiver resultReceiever;

    private static FragmentChange1 fragmentChange1Listener;

    /**
     * Puts the path into the arguments under "path" and stores the navigation tag and listener
     * statically. initView reads only "FilesList" and "group_pos" from the arguments, so the list
     * has content only when "FilesList" is present in the Bundle.
     */
    public static VideoListFragmnet21 newInstance(String pathURL, FragmentChange1 fragmentChange1, String fromNavigation) {
        FromNavigate = fromNavigation;
        fragmentChange1Listener = fragmentChange1;
        VideoListFragmnet21 fragment = new VideoListFragmnet21();
        Bundle args = new Bundle();
        args.putString("path", pathURL);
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
        // The view is inflated before the try block, so it is returned even if setup throws. Any
        // exception from setup is swallowed and can leave the screen partly wired.
        View view = inflater.inflate(R.layout.fragment_test2, container, false);
        try {
            setHasOptionsMenu(true);
            mContext = getActivity();
            mUseBackKey = true;
            Log.e("TAGG", "onCreate view:-------------- ");

            fragment = this;
            mContext = getActivity();

            utils1 = new Utils1(getActivity());
            // MAIN_ACTIVITY stays null when the host is some other activity.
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
     * Finds the views, reads the file list and group position from the arguments, attaches the
     * shared adapter and installs the click listeners. It runs from onCreateView, so every id it
     * looks up has to exist in fragment_test2.
     */
    private void initView(View view) {

        tvLocation = (CustomTextView) view.findViewById(R.id.location);
        lin_last_play = (LinearLayout) view.findViewById(R.id.lin_last_play_song_list);
        Image_recyclerview = (RecyclerView) view.findViewById(R.id.Image_recyclerview_new);

        // Rows have a fixed size, so the RecyclerView skips re-measuring on changes, and up to 20
        // off-screen rows are kept cached.
        Image_recyclerview.setHasFixedSize(true);
        Image_recyclerview.setItemViewCacheSize(20);
        Image_recyclerview.setDrawingCacheEnabled(true);
        Image_recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Image_recyclerview.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.devider)));
        Image_recyclerview.setItemAnimator(new DefaultItemAnimator());

        toolbar_bottom = (RelativeLayout) view.findViewById(R.id.toolbar_bottom);
        // The bottom bar starts hidden; select-all shows it once any item is selected, and a
        // delete hides it again.
        toolbar_bottom.setVisibility(View.GONE);

        menu_allselect = (ImageView) view.findViewById(R.id.menu_allselect);
        menu_delete = (ImageView) view.findViewById(R.id.menu_delete);
        menu_share = (ImageView) view.findViewById(R.id.menu_share);

        cd = new ConnectionDetector1(getActivity());
        // Connectivity is checked once here, and nothing else in this class updates
        // isInternetPresent.
        isInternetPresent = cd.isConnectingToInternet();
        mContext = getActivity();
        if (getArguments() != null) {
            getArgument = new ArrayList<>();
            // The caller puts the list under "FilesList"; without it the list stays empty.
            if (getArguments().getSerializable("FilesList") != null) {
                getArgument = (ArrayList<Video_Data1>) getArguments().getSerializable("FilesList");
            }
            Log.e("TAG", "onCreate: " + getArgument.size() + " >>  " + getArgument.toArray());

            group_pos = getArguments().getString("group_pos");
        }

        Image_recyclerview.setAdapter(imagesListAdapter);
        Image_recyclerview.setVisibility(View.VISIBLE);
        // A grid with a single column, so items are laid out as a vertical list.
        Image_recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        // The header shows the parent directory of the first file, e.g. "/sdcard/Movies/a.mp4"
        // gives "/sdcard/Movies"; an empty list has no header.
        if (getArgument.size() > 0) {
            tvLocation.setText(new File(getArgument.get(0).path).getParent().toString());
            Log.e("TAGG", " set Adapter :-------------- " + new File(getArgument.get(0).path).getParent().toString());
            tvLocation.setVisibility(View.VISIBLE);
        }
        btn1 = (Button)view.findViewById(R.id.button2);
        btn1.setOnClickListener(new ButtonClickListener());

        lin_last_play.setOnClickListener(new LastPlayClickListener());
        onBottomMenuClickEvent();
    }

    /**
     * Handlers for button2 and the last-played row; both only show a toast.
     */
    class ButtonClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Toast.makeText(getActivity(), " >>>Toast ", Toast.LENGTH_LONG).show();
        }
    }
    class LastPlayClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Toast.makeText(getActivity(), " >>>Toast ", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws this list and the album list when the fragment resumes, so their rows match the
        // current data.
        if (imagesListAdapter != null) {
            imagesListAdapter.notifyDataSetChanged();
        }

        if (AlbumListFragment1.albumListAdapter != null) {
            AlbumListFragment1.albumListAdapter.notifyDataSetChanged();
        }
    }
    public void BottomMenuHandlar(Context ctx) {

    }
    /**
     * Attaches the select-all, delete and share handlers to the bottom bar. It is called at the
     * end of initView, after those views have been found.
     */
    public void onBottomMenuClickEvent() {

        menu_allselect.setOnClickListener(new SelectAllClickListener());
        menu_delete.setOnClickListener(new DeleteClickListener());
        menu_share.setOnClickListener(new ShareClickListener());
    }

    /**
     * Turns a path string into a File and hands it to deleteFiles, which finds the MediaStore
     * record by path.
     */
    public void deleteVideoFromMediaStore(String path) {
        File file = new File(path);
        deleteFiles(file);
    }
    /**
     * Deletes the row in the external MediaStore Files table whose data column equals the file
     * path. The canonical path is tried first, with the absolute path as a fallback if resolving
     * it throws. If nothing matched and the two paths differ, the absolute path is tried as well.
     * Example: for a path that goes through a symbolic link, the resolved target is tried first
     * and the linked form is the retry.
     */
    public void deleteFiles(File file) {
        ContentResolver cr = AppController1.getInstance().getApplicationContext().getContentResolver();
        String absolutePath;

        try {
            absolutePath = file.getCanonicalPath();
        } catch (Exception e) {

            absolutePath = file.getAbsolutePath();
        }

        Uri uri = MediaStore.Files.getContentUri("external");

        // Audio.AudioColumns.DATA names the data column that all MediaStore file rows share, so it
        // matches video rows in the Files table too.
        int i = cr.delete(uri, MediaStore.Audio.AudioColumns.DATA + "=?", new String[]{absolutePath});
        if (i == 0 && !file.getAbsolutePath().equals(absolutePath)) {
            cr.delete(uri, MediaStore.Audio.AudioColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        }
    }

    /**
     * Asks for confirmation before deleting; only the Yes button runs the delete, and No just
     * cancels the dialog.
     */
    class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

            alertDialogBuilder.setTitle(" Delete ");
            alertDialogBuilder.setMessage("Are you sure?");
            alertDialogBuilder.setPositiveButton("Yes", new DeleteConfirmListener());

            alertDialogBuilder.setNegativeButton("No", new DeleteCancelListener());
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        class DeleteCancelListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }

        class DeleteConfirmListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Gathers the selected positions and their items. The positions index into
                // getArgument, so they are read before removeAll changes that list.
                SparseBooleanArray selected = imagesListAdapter.getSelectedIds();
                int[] selectedItemPositions = new int[selected.size()];
                ArrayList<Video_Data1> temp_array_play = new ArrayList<>();
                StringBuilder builder = new StringBuilder();
                /*Here getting all selected item positions*/
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.valueAt(i)) {
                        selectedItemPositions[i] = selected.keyAt(i);
                        builder.append(selected.keyAt(i));
                        builder.append(":");

                        temp_array_play.add(getArgument.get(selectedItemPositions[i]));
                        Log.e("selecteditem", String.valueOf(getArgument.get(selectedItemPositions[i]).path));


                    }
                }
                // When the selection holds as many entries as the list, the whole folder is being
                // deleted. Clearing group_pos lets the result receiver show its empty-folder toast
                // after the rescan.
                if (selected.size() == getArgument.size() ) {
                    group_pos = "";
                }
                /*Delete all selected files*/
                for (int i = 0; i < selectedItemPositions.length; i++) {
                    try {
                        // Only existing regular files have their MediaStore entry removed, so a
                        // missing path or a directory is skipped. An exception for one item is
                        // ignored, so the remaining items still go.
                        File mOutPutFile = new File(getArgument.get(selectedItemPositions[i]).path);
                        if (mOutPutFile.exists() && mOutPutFile.isFile()) {
                            deleteVideoFromMediaStore(getArgument.get(selectedItemPositions[i]).path);
                        }
                    } catch (Exception e) {
                    }
                }
                // Removes items by equality rather than by position, so the positions used in the
                // loop above stay valid until this point.
                getArgument.removeAll(temp_array_play);
                toolbar_bottom.setVisibility(View.GONE);
                // What is left after the deleted videos are taken out of the list.
                if(getArgument.size() > 0) {
                    imagesListAdapter.removeSelection();
                } else {
                    // With nothing left, the fragment leaves the back stack instead of showing an
                    // empty list.
                    getFragmentManager().popBackStack();
                }
                // The album rescan starts after every confirmed delete, whatever was removed.
                RefreshData();
            }
        }

    }

    /**
     * Shares the selected videos through one ACTION_SEND_MULTIPLE chooser, with file URIs built
     * from each path, and then clears the selection.
     */
    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            /*Send the selected videos*/
            SparseBooleanArray selected = imagesListAdapter.getSelectedIds();
            int[] selectedItemPositions = new int[selected.size()];
            ArrayList<Video_Data1> temp_array_play = new ArrayList<>();
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    selectedItemPositions[i] = selected.keyAt(i);
                    builder.append(selected.keyAt(i));
                    builder.append(":");
                    temp_array_play.add(getArgument.get(i));
                }
            }
            Intent mIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            mIntent.setType("video/*");
            // multiple data all file
            ArrayList<Uri> imageUriArray = new ArrayList<Uri>();
            for (int i = 0; i < selectedItemPositions.length; i++) {
                String path = getArgument.get(selectedItemPositions[i]).path;
                Log.e("path", path);
                Uri imageUri = Uri.fromFile(new File(path));
                imageUriArray.add(imageUri);
                Log.e("usi path", String.valueOf(imageUri));
                // The same list is put again on each pass, so after the loop the extra holds every
                // URI. With nothing selected, the extra is never set.
                mIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM , imageUriArray);
            }

            getActivity().startActivity(Intent.createChooser(mIntent, "share Video!"));
            imagesListAdapter.removeSelection();
            BottomMenuHandlar(getActivity());
        }
    }

    /**
     * Works as a toggle. When everything is already selected, the selection is cleared. Otherwise
     * each item whose view type is 1 is selected, and the bottom bar is shown or hidden to match.
     * Example: with 3 items, all of type 1 and none selected, the loop selects them and shows the
     * bar; a second tap sees 3 of 3 and clears them.
     */
    class SelectAllClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            if (imagesListAdapter.getSelectedCount() == getArgument.size()) {

                imagesListAdapter.removeSelection();
            } else {
                for (int i = 0; i < getArgument.size(); i++) {
                    if (getArgument.get(i).getViewType() == 1) {
                        imagesListAdapter.selectView(i, true);
                    }
                    boolean isItemSelected = imagesListAdapter.getSelectedCount() > 0;

                    if (isItemSelected && toolbar_bottom.getVisibility() == View.GONE) {
                        toolbar_bottom.setVisibility(View.VISIBLE);
                    } else if (!isItemSelected && toolbar_bottom.getVisibility() == View.VISIBLE) {
                        toolbar_bottom.setVisibility(View.GONE);
                    }
                    if (toolbar_bottom.getVisibility() == View.VISIBLE) {

                    } else {

                    }

                }

            }
        }
    }

    /**
     * Starts NewGetFilesService1 with the action "Album" and a new receiver. The receiver's
     * Handler is created on the calling thread, so results are delivered there. Exceptions, such
     * as when getActivity() is null after the fragment is detached, are dropped.
     */
    private void RefreshData() {
        resultReceiever = new GetFilesResultReceiver(new Handler());
        try {
            Intent intent = new Intent(getActivity(), NewGetFilesService1.class);
            intent.putExtra("receiver", resultReceiever);
            intent.putExtra("action", "Album");
            getActivity().startService(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Sorts the list in place with the comparator that matches the saved "selected_index": 0
     * title, 1 duration, 2 size, 3 date, 4 resolution, 5 type, 6 location. Any other index leaves
     * the order unchanged. The preference is read again in each branch.
     */
    public void sortArrayList(final ArrayList<Video_Data1> allFileDatas) {

        if (preferences1.getSelectedIndex(mContext, "selected_index") == 0) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringTitle);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 1) {
            Collections.sort(allFileDatas,  NewGetFilesService1.stringDuration);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 2) {
            Collections.sort(allFileDatas,  NewGetFilesService1.stringSize);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 3) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringdate);
        } else if (preferences1.getSelectedIndex(mContext, "selected_index") == 4){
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
     * Receives NewGetFilesService1 results on the handler's thread, and acts only on
     * LOADING_FILES_SUCCESSFULLY. If the returned list is non-empty and a full delete cleared
     * group_pos, a toast appears and the selection is left as it is; otherwise the adapter's
     * selection is cleared.
     */
    public class GetFilesResultReceiver extends ResultReceiver {
        public GetFilesResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            switch (resultCode) {
                case NewGetFilesService1.LOADING_FILES_SUCCESSFULLY:

                    // The service returns the list under the same "FilesList" key that the
                    // fragment arguments use.
                    ArrayList<Video_Data1> tempList = (ArrayList<Video_Data1>) resultData.getSerializable("FilesList");
                    if (tempList != null && tempList.size() > 0 && group_pos.isEmpty()) {
                        Toast.makeText(getActivity(), "This folder is empty", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    imagesListAdapter.removeSelection();
                    break;
            }
            super.onReceiveResult(resultCode, resultData);
        }

    }
    /* Saves the selected list display options */
    public class SaveFieldsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Splits the stored "multiselected_index" on ":". For each index from 0 to 5, it sets the
         * matching flag and saves that index under its own key. Fields that were not chosen get a
         * fixed value: 10 thumbnail, 20 length, 30 extension, 40 resolution, 50 location, 60 size.
         * Example: "0:4" saves thumbnail 0 and location 4, then length 20, extension 30,
         * resolution 40 and size 60.
         */
        @Override
        protected Void doInBackground(Void... params) {

            String[] tokens = preferences1.getMultiSelectedIndex(mContext, "multiselected_index").split(":");
            Integer[] ia = new Integer[tokens.length];
            for (int i = 0; i < tokens.length; ++i) {
                if (tokens[i] != null) {
                    ia[i] = Integer.parseInt(tokens[i]);
                    if (ia[i] == 0) {
                        preferences1.saveThumbnail(mContext, "thumbnail", ia[i]);
                        thumbnail = true;
                    } else if (ia[i] == 1) {
                        length = true;
                        preferences1.saveLength(mContext, "length", ia[i]);

                    } else if (ia[i] == 2) {
                        file_extention = true;
                        preferences1.saveFileExtention(mContext, "file_extention", ia[i]);

                    } else if (ia[i] == 3) {
                        resolution = true;
                        preferences1.saveResolution(mContext, "resolution", ia[i]);

                    } else if (ia[i] == 4) {
                        location = true;
                        preferences1.saveLocation(mContext, "location", ia[i]);

                    } else if (ia[i] == 5) {

                        size = true;

                        preferences1.saveSize(mContext, "size", ia[i]);

                    }
                }
            }
            // These values are written only for flags still false. Since the flags are fields, a
            // field chosen in this run or in an earlier one is not reset here.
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

        /**
         * Runs back on the main thread. The location header shows only when location was saved as
         * 4, the value a selected location token stores, and both adapters redraw to apply the new
         * fields.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(getActivity(), "Data Change", Toast.LENGTH_SHORT).show();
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

}
