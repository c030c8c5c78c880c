/*
 * RecyclerView adapter that lists video folders (AlbumDetail1), with each row showing the folder
 * name and its video count. A tap opens VideoListActivity11 with that folder's paths, and a long
 * press toggles multi-select. Selection is stored in a SparseBooleanArray keyed by adapter
 * position, and every selection change calls the host's BottomMenuHandlar so the host can update
 * its bottom menu. An AdMob interstitial is created and loaded each time a view holder is created,
 * and it is shown after a folder is opened if it has finished loading.
 */
package video.player.maxhdvideoplayer.Ui.Adapters1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.util.ArrayList;

import video.player.maxhdvideoplayer.Extra1.preferences1;
import video.player.maxhdvideoplayer.Model1.AlbumDetail1;
import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Ui.Activityes1.MainActivity1;
import video.player.maxhdvideoplayer.Ui.Activityes1.VideoListActivity11;
import video.player.maxhdvideoplayer.Utils1.Utils1;
import video.player.maxhdvideoplayer.widgets1.CustomTextView;

public class AlbumAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by a new list whenever AddAll runs.
     */
    ArrayList<AlbumDetail1> data1 = new ArrayList<>();
    /**
     * While true, a tap toggles the row's selection instead of opening the folder.
     */
    public boolean multi_select_flag1 = false;
    /**
     * Position of the folder opened last, so its isLastOpen flag can be cleared on the next open.
     * AddAll resets it to 0.
     */
    int oldLastOpen = 0;
    Context mContext;
    MainActivity1 activity1;
    InterstitialAd mInterstitialAdMob;
    private Utils1 utils1;
    /**
     * Keys are row positions, so entries are only meaningful until the list changes.
     */
    private SparseBooleanArray mSelectedItemsIds1;
    /**
     * Sets only the context. The selection map, Utils1 and host activity are set only by the other
     * constructor.
     */
    public AlbumAdapter1(Activity context) {
        mContext = context;
    }
    public AlbumAdapter1(MainActivity1 activity, Context context, ArrayList<AlbumDetail1> data1) {
        this.data1 = data1;
        this.mContext = context;
        this.activity1 = activity;
        utils1 = new Utils1(context);
        mSelectedItemsIds1 = new SparseBooleanArray();
    }

    /**
     * Copies the entries into a fresh list and drops the selection, since the old positions no
     * longer refer to the same folders.
     */
    public void AddAll(ArrayList<AlbumDetail1> data) {
        data1.clear();
        data1 = new ArrayList<>();
        mSelectedItemsIds1 = new SparseBooleanArray();
        oldLastOpen = 0;
        data1.addAll(data);
        Log.e("TAG", "AddAll: " + data.size() + " >>> " + data1.size());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad mob
        mInterstitialAdMob = createAdmobFullAd();
        // mInterstitialAdMob holds only the newest ad, so each created row replaces the previous
        // one and starts a new load.
        loadAdmobAd();

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album_items, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        final ViewHolder holder = (ViewHolder) holders;
        try {
            // A folder named "0" is shown as "Internal Memory".
            if (data1.get(position).getFoldername1().equalsIgnoreCase("0")) {
                holder.folder_name.setText("Internal Memory");
            } else {
                holder.folder_name.setText(data1.get(position).getFoldername1());
            }
            // The count is the size of the path list, for example 3 paths give "3 Video".
            holder.No_of_video.setText(data1.get(position).getPathlist().size() + " Video");
            // With last_played set to "1", the last_bucket row gets the accent colour and the
            // other rows the default colours.
            if(preferences1.getSettings(mContext,"last_played").equals("1")) {
                if(!preferences1.getSettings(mContext,"last_bucket").equals(data1.get(position).getFoldername1())) {
                    holder.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holder.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                } else {
                    holder.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    holder.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                }
            } else {
                holder.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            }
        } catch (Exception e) {

        }
        // get returns false for a position not in the map, so unselected rows are reset to white,
        // which clears the highlight of a recycled row.
        Boolean checked = mSelectedItemsIds1.get(position);
        if (checked != null) {
            if (checked) {
                holder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
            } else {
                holder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }
        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multi_select_flag1 == true) {
                    toggleSelection(position);
                } else {
                    multi_select_flag1 = false;

                    Log.e("TAG", "onClick:-- " + position + " >>> " + oldLastOpen);
                    // The folder opened before loses its flag and this one takes it.
                    data1.get(oldLastOpen).setIsLastOpen(0);
                    data1.get(position).setIsLastOpen(1);
                    oldLastOpen = position;

                    // The folder's paths go as a serializable "FilesList", its position as the
                    // string "group_pos", and its "bucket_id".
                    Bundle data = new Bundle();
                    data.putSerializable("FilesList", data1.get(position).getPathlist());
                    data.putString("group_pos", String.valueOf(position));
                    data.putString("bucket_id", data1.get(position).getBucket_id());
                    Intent intent = new Intent(mContext, VideoListActivity11.class);
                    intent.putExtras(data);
                    mContext.startActivity(intent);

                    // Called after the activity is started, and does nothing unless the ad has
                    // finished loading.
                    ShowGoogleInterstitial();
                }
            }
        });
        holder.rootview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no tap follows it.
                toggleSelection(position);
                return true;
            }
        });
    }

    /**
     * Each new ad carries a listener that reloads after it is closed, so the next one is ready.
     */
    private InterstitialAd createAdmobFullAd() {
        InterstitialAd mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                loadAdmobAd();
            }
        });
        return mInterstitialAd;
    }

    private void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }

    private void ShowGoogleInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }


    /**
     * Leaves multi-select mode, drops every selected position, redraws all rows and lets the host
     * update its menu.
     */
    public void removeSelection() {
        multi_select_flag1 = false;
        mSelectedItemsIds1 = new SparseBooleanArray();
        notifyDataSetChanged();
        activity1.BottomMenuHandlar(mContext);
    }

    public boolean isMultiSelected() {
        return multi_select_flag1;
    }

    /**
     * Deleting rather than storing false keeps the map's size equal to the selected count. For
     * example, deselecting the only selected row empties the map, so the flag set just above is
     * turned back off.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds1.put(position, value);
        } else {
            mSelectedItemsIds1.delete(position);
        }
        this.notifyDataSetChanged();
        if (multi_select_flag1 == false) {
            multi_select_flag1 = true;
        }
        if (getSelectedCount() <= 0) {
            multi_select_flag1 = false;
        }
        activity1.BottomMenuHandlar(mContext);
    }

    public void toggleSelection(int position) {
        // A position missing from the map reads as false, so the first toggle selects it.
        selectView(position, !mSelectedItemsIds1.get(position));
    }

    public int getSelectedCount() {
        return mSelectedItemsIds1.size();
    }

    public SparseBooleanArray getSelectedIds() {
        // Returns the adapter's own map, keyed by position, not a copy.
        return mSelectedItemsIds1;
    }

    @Override
    public int getItemCount() {
        return data1.size();
    }

    /**
     * Picks the largest unit whose value is above 1 and formats it with one decimal. 1,572,864
     * bytes give "1.5 MB", but exactly 1024 bytes give k = 1.0, which is not above 1, so the
     * result is "1024.0 B".
     */
    public String humanReadableByteCount(long bytes) {
        double b = bytes;
        double k = bytes / 1024.0;
        double m = ((bytes / 1024.0) / 1024.0);
        double g = (((bytes / 1024.0) / 1024.0) / 1024.0);
        double t = ((((bytes / 1024.0) / 1024.0) / 1024.0) / 1024.0);

        DecimalFormat dec = new DecimalFormat("0.0");

        return t > 1 ? dec.format(t).concat(" TB")
                : g > 1 ? dec.format(g).concat(" GB")
                : m > 1 ? dec.format(m).concat(" MB")
                : k > 1 ? dec.format(k).concat(" KB")
                : dec.format(b).concat(" B");
    }


    /**
     * Looks up the row views from row_album_items once so binding can reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout rootview;
        RelativeLayout selection_bg;
        CustomTextView folder_name, No_of_video;

        public ViewHolder(View itemView) {
            super(itemView);
            rootview = (FrameLayout) itemView.findViewById(R.id.rootview);
            selection_bg = (RelativeLayout) itemView.findViewById(R.id.selection_bg);
            folder_name = (CustomTextView) itemView.findViewById(R.id.folder_name);
            No_of_video = (CustomTextView) itemView.findViewById(R.id.no_video);
        }
    }
}
