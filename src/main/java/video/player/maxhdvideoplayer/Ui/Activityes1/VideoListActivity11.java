/*
 * Shows the videos of one folder in a vertical list and lets the user play one, select several to
 * share or delete, re-sort the list and choose which details the rows display. The folder's list,
 * its index into Constant1.groups and its bucket id arrive as intent extras. getArgument holds
 * that list and feeds the adapter, the share and delete actions and the toolbar title. Selection
 * state lives in the static imagesListAdapter, and BottomMenuHandlar swaps the bottom action bar
 * and the last-play bar based on the selected count. Deletions remove MediaStore rows, shrink
 * getArgument and write it back into the shared group list. An interstitial ad is loaded on
 * creation, then shown and reloaded each time a video is opened through startAct.
 */
package video.player.maxhdvideoplayer.Ui.Activityes1;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import video.player.maxhdvideoplayer.AppController1;
import video.player.maxhdvideoplayer.Extra1.ConnectionDetector1;
import video.player.maxhdvideoplayer.Extra1.Constant1;
import video.player.maxhdvideoplayer.Extra1.preferences1;
import video.player.maxhdvideoplayer.Model1.Video_Data1;
import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Services1.NewGetFilesService1;
import video.player.maxhdvideoplayer.Ui.Adapters1.FilesGridAdapter1;
import video.player.maxhdvideoplayer.Ui.Adapters1.Search_Adapter1;
import video.player.maxhdvideoplayer.Ui.BaseActivity1;
import video.player.maxhdvideoplayer.Utils1.Utils1;
import video.player.maxhdvideoplayer.widgets1.ClearableAutoCompleteTextView;
import video.player.maxhdvideoplayer.widgets1.CustomTextView;

public class VideoListActivity11 extends BaseActivity1 {
    ConnectionDetector1 cd;
    /**
     * Flags set by SaveFieldsTask when the matching detail index is checked; opening the fields dialog
     * resets them.
     */
    boolean length, file_extention, resolution, location, size;
    public static Handler VideoFragment_Handler;
    public CustomTextView tvLocation1;
    boolean thumbnail;
    private RecyclerView Image_recyclerview;
    private ProgressBar images_loader;
    private LinearLayout noMediaLayout;
    Search_Adapter1 search_adapter1;
    /**
     * Static, so other classes can reach the current adapter. It is replaced each time initView
     * runs.
     */
    public static FilesGridAdapter1 imagesListAdapter;
    public ImageView iv_SearchView1;
    public CustomTextView tvTital;
    public ClearableAutoCompleteTextView searchBox;
    Context mContext;
    String bucket_id = "";
    public static int num = 1;
    /**
     * The folder's videos as received from the intent. Sorting, selection indexes, sharing and
     * deletion all index into this list.
     */
    ArrayList<Video_Data1> getArgument = new ArrayList<>();
    LinearLayout lin_last_play1;
    private ArrayList<Video_Data1> tempPhotoList;
    /**
     * Index of this folder in Constant1.groups, kept as a string. It must parse as an int for the
     * adapter constructor and for RefreshData; it stays "0" when the intent has no extras.
     */
    String group_pos = "0";
    RelativeLayout toolbar_bottom1;
    private Toolbar toolbar;
    Boolean isInternetPresent = false;
    private Utils1 utils1;
    ImageView menu_allselect, menu_delete, menu_share;
    private boolean readyToPurchase = false;
    InterstitialAd interstitialAd;


    /**
     * Opens the player at the given item and group with type "folder", copying any extras from
     * bundle. Request code 200 is used, but onActivityResult only calls super. If an ad is ready,
     * it is shown right after launch.
     */
    public void startAct(int position, int group_pos, Bundle bundle) {
        Intent intent = new Intent(this, VideoPlayActivity1.class);
        intent.putExtra("position", position);
        intent.putExtra("group", String.valueOf(group_pos));
        intent.putExtra("type", "folder");
        intent.putExtras(bundle);
        startActivityForResult(intent, 200);
        showFBInterestial();
    }

    /**
     * Binds the custom toolbar and hides the search icon and search box. isBack turns the home/up
     * button on (true) or off (false); onCreate always passes true.
     */
    public void setToolbarData1(boolean isBack) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTital = (CustomTextView) toolbar.findViewById(R.id.tv_tital);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow));
        iv_SearchView1 = (ImageView) toolbar.findViewById(R.id.search_icon);
        searchBox = (ClearableAutoCompleteTextView) toolbar.findViewById(R.id.search_box);
        iv_SearchView1.setVisibility(View.GONE);
        searchBox.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (isBack) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }
    /**
     * Layout must be set before setToolbarData1 and initView, since both look up views in it.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_video_list);
        LoadFBInterestial();
        mContext = getApplicationContext();
        setToolbarData1(true);
        initView();
    }
    /**
     * Builds a fresh interstitial and starts loading it. The listener callbacks are empty, so
     * nothing reacts to load failures or dismissal.
     */
    private void LoadFBInterestial() {
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override public void onError(Ad ad, AdError error) {
            }

            @Override public void onAdLoaded(Ad ad) {
            }

            @Override public void onAdClicked(Ad ad) {
                // Interstitial ad was clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression is logged
            }

        });
        interstitialAd.loadAd();
    }

    /**
     * Shows the ad only if one has finished loading; otherwise the call does nothing. After
     * showing, a new ad is created and loaded so the next call has one ready.
     */
    private void showFBInterestial() {
        if(interstitialAd != null) {
            if(interstitialAd.isAdLoaded()) {
                interstitialAd.show();
                LoadFBInterestial();
            }
        }
    }

    /**
     * Binds views, reads the folder data from the intent, builds the list and adapter, then wires
     * the bottom menu. The list and bottom toolbar start hidden; the list becomes visible once the
     * adapter is attached.
     */
    private void initView() {
        tvLocation1 = (CustomTextView) findViewById(R.id.location);
        lin_last_play1 = (LinearLayout) findViewById(R.id.lin_last_play);
        images_loader = (ProgressBar) findViewById(R.id.images_loader);
        noMediaLayout = (LinearLayout) findViewById(R.id.noMediaLayout);
        Image_recyclerview =  findViewById(R.id.Image_recyclerview2);
        Image_recyclerview.setVisibility(View.GONE);
        toolbar_bottom1 = (RelativeLayout) findViewById(R.id.toolbar_bottom);
        toolbar_bottom1.setVisibility(View.GONE);

        menu_allselect = (ImageView) findViewById(R.id.menu_allselect);
        menu_delete = (ImageView) findViewById(R.id.menu_delete);
        menu_share = (ImageView) findViewById(R.id.menu_share);

        cd = new ConnectionDetector1(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        ArrayList<Video_Data1> tempData = new ArrayList<>();
        // Any failure while reading extras is swallowed, leaving the defaults: an empty list,
        // group "0" and an empty bucket id.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                getArgument = (ArrayList<Video_Data1>) bundle.getSerializable("FilesList");
                group_pos = bundle.getString("group_pos");
                bucket_id = bundle.getString("bucket_id");
            }
        } catch (Exception e) {
        }
        Log.e("TAG", "lin_video_cutter: " + getArgument.size() + " ?? " + group_pos);
        if (tempData.size() <= 0 && tempData == null) {
            Toast.makeText(getApplicationContext(), "No any data", Toast.LENGTH_SHORT).show();
        } else {
            // tempData is never filled, so this branch decides the flow. The location label shows
            // the parent folder of the first video's path.
            Image_recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            imagesListAdapter = new FilesGridAdapter1(this, mContext, getArgument, Integer.valueOf(group_pos));
            Image_recyclerview.setAdapter(imagesListAdapter);
            Image_recyclerview.setVisibility(View.VISIBLE);
            tvLocation1.setText(new File(getArgument.get(0).path).getParent().toString());
            // A stored location value of 4 means the location detail was checked in the settings
            // dialog (SaveFieldsTask saves 4 then, 50 otherwise), so only then is the folder path label
            // shown.
            if (preferences1.getLocation(mContext, "location") == 4)
                tvLocation1.setVisibility(View.VISIBLE);
            else
                tvLocation1.setVisibility(View.GONE);
        }
        lin_last_play1.setOnClickListener(new LastPlayClickListener());
        onBottomMenuClickEvent();
        // Runs once here so the title and the bottom bars match the initial, empty selection.
        BottomMenuHandlar(getApplicationContext());
        Log.e("TAG", "run: " + new Random().nextInt(3));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    /**
     * Collects the checked indexes of the detail-settings dialog into a colon-separated string.
     * For example, checking 0 and 3 stores "0:" and then "0:3:". The save runs inside the loop, so
     * the last write holds every index. With nothing checked, "0:1:5" is stored instead.
     */
    class MultiChoiceSettingsCallback implements MaterialDialog.ListCallbackMultiChoice {
        @Override
        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {

            StringBuilder builder = new StringBuilder();
            if (which.length > 0) {
                for (Integer number : which) {
                    builder = builder.append(number).append(":");
                    preferences1.saveMultiSelectedIndex(getApplicationContext(), "multiselected_index", builder.toString());
                }
            } else {
                preferences1.saveMultiSelectedIndex(getApplicationContext(), "multiselected_index", "0:1:5");
            }
            return true;
        }
    }

    /**
     * Applying the settings dialog parses the saved indexes in the background with SaveFieldsTask.
     * onPostExecute then refreshes the list.
     */
    class ApplySettingsCallback implements MaterialDialog.SingleButtonCallback {

        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            new SaveFieldsTask().execute();
            dialog.dismiss();
        }
    }

    class DialogCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {

        }
    }

    /**
     * Stores the chosen sort index, sorts getArgument in place with the matching comparator, then
     * reattaches and refreshes the adapter so rows show the new order.
     */
    class SortChoiceCallback implements MaterialDialog.ListCallbackSingleChoice {

        @Override
        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
            preferences1.saveSelectedIndex(mContext, "selected_index", which);
            sortArrayList(getArgument);
            Image_recyclerview.setAdapter(imagesListAdapter);
            imagesListAdapter.notifyDataSetChanged();
            return true;
        }
    }

    /**
     * Sorts the shared folder list Constant1.groups by the stored sort index. Only 0 (title), 2
     * (size) and 6 (location) have a comparator; other indexes leave the order unchanged. Failures
     * while sorting by location are ignored.
     */
    public void sortFolderList() {
        if ((preferences1.getSelectedIndex(mContext, "selected_index") == 0)) {
            Collections.sort(Constant1.groups, NewGetFilesService1.stringFolderTitle);

        } else if ((preferences1.getSelectedIndex(mContext, "selected_index") == 2)) {
            Collections.sort(Constant1.groups, NewGetFilesService1.stringFolderSize);

        } else if ((preferences1.getSelectedIndex(mContext, "selected_index") == 6)) {
            try {
                Collections.sort(Constant1.groups, NewGetFilesService1.stringFolderLocation);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filie_list_settings, menu);
        return true;
    }

    /**
     * The toolbar menu: the sort and fields dialogs, the settings screen and the network stream
     * dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.sort_by) {
            new MaterialDialog.Builder(this)
                    .title("Sort by")
                    .items(R.array.sort_by)
                    .itemsCallbackSingleChoice(preferences1.getSelectedIndex(mContext, "selected_index"), new SortChoiceCallback())
                    .show();
        } else if (id == R.id.fields) {
            // Each opening starts from no detail checked, so SaveFieldsTask saves the fallback for any
            // detail left unchecked this time.
            thumbnail = length = file_extention = resolution = location = size = false;
            String[] value = preferences1.getMultiSelectedIndex(mContext, "multiselected_index").split(":");
            Integer[] checked = new Integer[value.length];
            for (int i = 0; i < value.length; i++) {
                checked[i] = Integer.parseInt(value[i]);
            }
            new MaterialDialog.Builder(this)
                    .title("Fields")
                    .items(R.array.fields)
                    .itemsCallbackMultiChoice(checked, new MultiChoiceSettingsCallback())
                    .onPositive(new ApplySettingsCallback())
                    .cancelListener(new DialogCancelListener())
                    .alwaysCallMultiChoiceCallback()
                    .positiveText("Ok")
                    .negativeText("Cancel")
                    .show();
        } else if (id == R.id.settings) {
            startActivityForResult(new Intent(this, SettingActivity11.class), 100);
        } else if (id == R.id.NetworkStream) {
            OpenNetworkStreamDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for a stream address; a valid one is played with type "URL", with a connection only.
     */
    public void OpenNetworkStreamDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_network_stream);
        final EditText eturl = (EditText) dialog.findViewById(R.id.et_url);
        dialog.findViewById(R.id.dialogButtonOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cd.isConnectingToInternet()) {
                    String VIDEO_PATH = eturl.getText().toString();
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
        dialog.findViewById(R.id.dialogButtonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Null or empty input gives false without calling URLUtil. Anything else is judged by
     * URLUtil.isValidUrl.
     */
    public static boolean isValidURL(String url) {
        return TextUtils.isEmpty(url) ? false : URLUtil.isValidUrl(url);
    }
    /**
     * With no multi-selection, back leaves the activity. On the first such exit, while rateCount
     * is 0, it also sets the app-wide rate flag and bumps rateCount so this happens only once.
     * With a selection active and items present, back clears the selection instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (!imagesListAdapter.isMultiSelected()) {
            if (AppController1.rateCount == 0) {
                AppController1.flagForRate = true;
                AppController1.rateCount = 1;
            }
            super.onBackPressed();
        } else if (getArgument.size() > 0) {
            imagesListAdapter.removeSelection();
        }
    }

    /**
     * Starts the player at position 0 with type "lastplay" for this group. Both branches launch
     * the same intent; the comparison between the stored setting for the bucket and the first
     * title only decides which log line is written. An empty list does nothing.
     */
    class LastPlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.e("TAG", "onBindViewHolder: " + getArgument.size());
            if (getArgument.size() > 0) {
                if (preferences1.getSettings(mContext, getArgument.get(0).bucket_name).equals(getArgument.get(0).title)) {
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

    /**
     * Attaches the select-all, delete and share handlers to the bottom action bar. Delete asks for
     * confirmation first.
     */
    public void onBottomMenuClickEvent() {
        menu_allselect.setOnClickListener(new SelectAllClickListener());
        menu_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VideoListActivity11.this);
                alertDialogBuilder.setTitle(String.format(" %s ", "Delete"));
                alertDialogBuilder.setMessage("Are you sure?");
                alertDialogBuilder.setPositiveButton("Yes", new DeleteConfirmListener());
                alertDialogBuilder.setNegativeButton("No", new DeleteCancelListener());
                alertDialogBuilder.create().show();
            }

            class DeleteCancelListener implements DialogInterface.OnClickListener {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }

            // Gathers the selected keys from the adapter's SparseBooleanArray into position[],
            // then deletes each file's MediaStore entry. getArgument is copied first so position[]
            // keeps indexing the original order while items are removed by reference.
            class DeleteConfirmListener implements DialogInterface.OnClickListener {
                public void onClick(DialogInterface dialog, int id) {
                    SparseBooleanArray selected = imagesListAdapter.getSelectedIds();
                    int[] position = new int[selected.size()];

                    ArrayList<Video_Data1> temp_array_play = new ArrayList<>();
                    StringBuilder message = new StringBuilder();
                    for (int i = 0; i < selected.size(); i++) {
                        if (selected.valueAt(i)) {
                            position[i] = selected.keyAt(i);
                            message.append(selected.keyAt(i)).append(":");
                            temp_array_play.add(getArgument.get(position[i]));
                            Log.e("selecteditem", String.valueOf(getArgument.get(position[i]).path));
                        }
                    }
                    ArrayList<Video_Data1> tempdata = new ArrayList<>();
                    tempdata.addAll(getArgument);
                    // Files that do not exist, or are not regular files, skip the MediaStore
                    // delete but are still removed from the list. Exceptions during the check are
                    // ignored.
                    for (int j = 0; j < position.length; j++) {
                        Video_Data1 video_data1 = tempdata.get(position[j]);
                        try {
                            File mOutPutFile = new File(tempdata.get(position[j]).path);
                            if (mOutPutFile.exists() && mOutPutFile.isFile()) {
                                deleteVideoFromMediaStore(tempdata.get(position[j]).path);
                            }
                        } catch (Exception e) {
                        }
                        getArgument.remove(video_data1);
                    }
                    // Writes the shortened list back to the shared group, then hides the action
                    // bar. If items remain, the selection is cleared; if none do, the screen
                    // goes back to the folder list.
                    RefreshData();
                    toolbar_bottom1.setVisibility(View.GONE);
                    if (getArgument.size() > 0) {
                        imagesListAdapter.removeSelection();
                    } else {
                        finish();
                    }
                }
            }
        });
        menu_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SparseBooleanArray selected = imagesListAdapter.getSelectedIds();
                int[] position = new int[selected.size()];
                ArrayList<Video_Data1> temp_array_play = new ArrayList<>();
                StringBuilder message = new StringBuilder();
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.valueAt(i)) {
                        position[i] = selected.keyAt(i);
                        message.append(selected.keyAt(i)).append(":");
                        temp_array_play.add(getArgument.get(position[i]));
                    }
                }
                Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
                share.setType("video/*");
                Uri uri;
                ArrayList<Uri> imageUriArray = new ArrayList<>();
                for (int j = 0; j < position.length; j++) {
                    String imagePath = getArgument.get(position[j]).path;
                    Log.e("path", imagePath);
                    uri = Uri.fromFile(new File(imagePath));
                    imageUriArray.add(uri);
                    Log.e("usi path", String.valueOf(uri));
                    // The extra is re-put on every pass with the same growing list, so after the
                    // loop it holds every selected URI.
                    share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriArray);
                }
                startActivity(Intent.createChooser(share, "share Video!"));
                imagesListAdapter.removeSelection();
                BottomMenuHandlar(getApplicationContext());
            }

        });
    }

    public void deleteVideoFromMediaStore(String path) {
        deleteFiles(new File(path));
    }

    /**
     * Removes the file's row from the external MediaStore files table by matching the _data
     * column. The canonical path is tried first, falling back to the absolute path if resolving it
     * throws. If that matches no row and the two paths differ, the absolute path is tried as a
     * second match, e.g. when a symlinked directory makes them differ.
     */
    public void deleteFiles(File file) {
        ContentResolver contentResolver = AppController1.getInstance().getApplicationContext().getContentResolver();
        String absolutePath;
        try {
            absolutePath = file.getCanonicalPath();
        } catch (Exception ignored) {
            absolutePath = file.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        if (contentResolver.delete(uri, "_data=?", new String[]{absolutePath}) == 0 && !file.getAbsolutePath().equals(absolutePath)) {
            contentResolver.delete(uri, "_data=?", new String[]{file.getAbsolutePath()});
        }
    }

    /**
     * Replaces the path list of group group_pos in Constant1.groups with the current list, so the
     * shared group data reflects deletions, then redraws the rows. group_pos must parse as an int
     * here.
     */
    private void RefreshData() {
        Constant1.groups.get(Integer.parseInt(group_pos)).setPathlist(getArgument);
        imagesListAdapter.notifyDataSetChanged();
    }

    /**
     * Any selected item shows the bottom action bar and hides the last-play bar; no selection does
     * the reverse. The title then reads, e.g., "3 selected", or otherwise the first item's bucket
     * name, which requires getArgument to be non-empty.
     */
    public void BottomMenuHandlar(Context context) {
        if (imagesListAdapter.getSelectedCount() > 0) {
            toolbar_bottom1.setVisibility(View.VISIBLE);
            lin_last_play1.setVisibility(View.GONE);
        } else {
            toolbar_bottom1.setVisibility(View.GONE);
            lin_last_play1.setVisibility(View.VISIBLE);
        }
        if (toolbar_bottom1.getVisibility() == View.VISIBLE) {
            tvTital.setText(imagesListAdapter.getSelectedCount() + " selected");
        } else {

            tvTital.setText(getArgument.get(0).bucket_name);
        }
    }

    /**
     * Toggles: if every item is already selected, the selection is cleared. Otherwise every item
     * whose view type is 1 is selected, and the action bar and "N selected" title are updated
     * after each one.
     */
    class SelectAllClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (imagesListAdapter.getSelectedCount() == getArgument.size()) {
                imagesListAdapter.removeSelection();
            } else {
                boolean hasCheckedItems;
                for (int i = 0; i < getArgument.size(); i++) {
                    if (getArgument.get(i).getViewType() == 1) {
                        imagesListAdapter.selectView(i, true);
                    }
                    hasCheckedItems = (imagesListAdapter.getSelectedCount() > 0);
                    if (hasCheckedItems && toolbar_bottom1.getVisibility() == View.GONE) {
                        toolbar_bottom1.setVisibility(View.VISIBLE);
                    } else if (!hasCheckedItems && toolbar_bottom1.getVisibility() == View.VISIBLE) {
                        toolbar_bottom1.setVisibility(View.GONE);
                    }
                    if (toolbar_bottom1.getVisibility() == View.VISIBLE) {
                        tvTital.setText(imagesListAdapter.getSelectedCount() + " selected");
                    }
                }
            }
        }
    }

    /**
     * Sorts the given list in place with the comparator for the stored sort index: 0 title, 1
     * duration, 2 size, 3 date, 4 resolution, 5 type, 6 location. Any other index leaves the order
     * as is.
     */
    public void sortArrayList(ArrayList<Video_Data1> allFileDatas) {
        if ((preferences1.getSelectedIndex(mContext, "selected_index") == 0)) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringTitle);
        } else if ((preferences1.getSelectedIndex(mContext, "selected_index") == 1)) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringDuration);
        } else if ((preferences1.getSelectedIndex(mContext, "selected_index") == 2)) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringSize);
        } else if ((preferences1.getSelectedIndex(mContext, "selected_index") == 3)) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringdate);
        } else if ((preferences1.getSelectedIndex(mContext, "selected_index") == 4)) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringresolution);
        } else if ((preferences1.getSelectedIndex(mContext, "selected_index") == 5)) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringType);
        } else if ((preferences1.getSelectedIndex(mContext, "selected_index") == 6)) {
            Collections.sort(allFileDatas, NewGetFilesService1.stringLocation);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Turns the saved multi-selection string into one preference per detail: each checked index
     * stores its own number, and each unchecked one a fixed fallback value. Results are applied on
     * the UI thread in onPostExecute.
     */
    public class SaveFieldsTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }


        @Override
        protected Void doInBackground(Void... params)
        {
            // split drops trailing empty strings, so "0:1:" gives tokens "0" and "1", parsed as 0
            // and 1. That sets thumbnail and length and saves 0 and 1 under their keys.
            String[] tokens = preferences1.getMultiSelectedIndex(mContext, "multiselected_index").split(":");
            Integer[] intList = new Integer[tokens.length];
            for (int i = 0; i < tokens.length; i++) {
                if (tokens[i] != null) {
                    intList[i] = Integer.parseInt(tokens[i]);
                    if (intList[i] == 0) {
                        preferences1.saveThumbnail(mContext, "thumbnail", intList[i]);
                        thumbnail = true;
                    } else if (intList[i] == 1) {
                        length = true;
                        preferences1.saveLength(mContext, "length", intList[i]);
                    } else if (intList[i] == 2) {
                        file_extention = true;
                        preferences1.saveFileExtention(mContext, "file_extention", intList[i]);
                    } else if (intList[i] == 3) {
                        resolution = true;
                        preferences1.saveResolution(mContext, "resolution", intList[i]);
                    } else if (intList[i] == 4) {
                        location = true;
                        preferences1.saveLocation(mContext, "location", intList[i]);
                    } else if (intList[i] == 5) {
                        size = true;
                        preferences1.saveSize(mContext, "size", intList[i]);
                    }
                }
            }
            // Details whose flag is still false get their fallback constant, so reading them back
            // never matches a checked index. For example, location gets 50, not 4.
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
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            Toast.makeText(getApplicationContext(), "Data Change", Toast.LENGTH_SHORT).show();
            // Re-applies the location label rule with the freshly saved value, then redraws the
            // rows so they reflect the new detail settings.
            if (preferences1.getLocation(mContext, "location") == 4)
                tvLocation1.setVisibility(View.VISIBLE);
            else
                tvLocation1.setVisibility(View.GONE);
            imagesListAdapter.notifyDataSetChanged();
        }
    }

}
