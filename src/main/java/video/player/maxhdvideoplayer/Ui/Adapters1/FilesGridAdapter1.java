/*
 * Shows a list of videos in a RecyclerView and keeps track of which rows are selected. Each bind
 * reads the row's Video_Data1 and fills a DataViewHolder. Preferences decide whether the
 * thumbnail, file extension and size are shown, and the duration is read from the file itself.
 * Long-pressing a row starts multi-select mode, and later taps toggle rows until none are
 * selected. A normal tap passes the whole list and the tapped position to the owning
 * VideoListActivity11, and every selection change also calls that activity's BottomMenuHandlar.
 */
package video.player.maxhdvideoplayer.Ui.Adapters1;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import video.player.maxhdvideoplayer.Extra1.preferences1;
import video.player.maxhdvideoplayer.Model1.Video_Data1;
import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Ui.Activityes1.MainActivity1;
import video.player.maxhdvideoplayer.Ui.Activityes1.VideoListActivity11;
import video.player.maxhdvideoplayer.Utils1.Utils1;
import video.player.maxhdvideoplayer.widgets1.CustomTextView;
import video.player.maxhdvideoplayer.widgets1.roundedimageview.RoundedImageView;

public class FilesGridAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * VIEW_TYPE_ADVERTIZE and VIEW_TYPE_HEADER share the value 2. Only VIEW_TYPE_ITEM (1) is
     * matched in onCreateViewHolder and onBindViewHolder.
     */
    public final int VIEW_TYPE_ADVERTIZE = 2;
    public final int VIEW_TYPE_HEADER = 2;
    public final int VIEW_TYPE_ITEM = 1;
    VideoListActivity11 activity;
    /**
     * Passed unchanged to activity.startAct with the tapped position.
     */
    int group_pos = 0;
    /**
     * True while at least one row is selected; selectView recomputes it after every change.
     */
    public boolean multi_select_flag = false;
    private final Context mContext;
    private final ArrayList<Video_Data1> filesData;
    /**
     * Holds only selected positions, each mapped to true, because deselected positions are
     * deleted. Its size is therefore the selection count.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private final Utils1 utils1;
    /**
     * Set only when the context passed in is a MainActivity1; otherwise it stays null.
     */
    private MainActivity1 mainActivity1;

    public FilesGridAdapter1(VideoListActivity11 activity, Context mContext, ArrayList<Video_Data1> filesData, int group_pos) {
        this.mContext = mContext;
        this.filesData = filesData;
        this.group_pos = group_pos;
        this.activity = activity;
        Log.e("TAG", "FilesGridAdapter1: " + filesData.size());
        if (mContext instanceof MainActivity1) {
            mainActivity1 = ((MainActivity1) mContext);
        }
        utils1 = new Utils1(mContext);
        mSelectedItemsIds = new SparseBooleanArray();

        // Item ids are the adapter positions (see getItemId), so they are stable only while the
        // list order does not change.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        // The case is chosen by getItemViewType, which comes from each Video_Data1's own view
        // type.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                viewHolder = new DataViewHolder(inflater.inflate(R.layout.row_video_item, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        switch (holder1.getItemViewType()) {
            case VIEW_TYPE_ITEM:

                final Video_Data1 data1 = filesData.get(position);
                final DataViewHolder Dataholder = (DataViewHolder) holder1;
                // The thumbnail is loaded through Glide only when the thumbnail preference is 0;
                // otherwise the image view is left as it is.
                if (preferences1.getThumbnail(mContext, "thumbnail") == 0) {

                    try {

                        Glide.with(mContext).load(data1.path).into(Dataholder.thumbnail);
                    } catch (Exception e) {
                    }
                }
                Dataholder.duratio.setVisibility(View.VISIBLE);

                // A MediaPlayer is created for every bind just to read the duration, then released
                // at once. Any failure, such as a file the player cannot open, shows "00:00"
                // instead.
                try {
                    MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(filesData.get(position).path));
                    int duration = mp.getDuration();
                    mp.release();
                    Dataholder.duratio.setText(getDuration(duration));
                } catch (Exception e) {
                    Dataholder.duratio.setText("00:00");
                }
                // Preference value 2 keeps the extension and removes only a leading dot.
                // replaceFirst treats "." as a regex, but the name is known to start with a dot,
                // so the dot is what gets removed.
                if (preferences1.getFileExtention(mContext, "file_extention") == 2) {
                    String name = filesData.get(position).title;

                    if (name.startsWith(".")) {
                        name = name.replaceFirst(".", "");
                    }
                    Dataholder.video_name.setText(name);
                } else {
                    String name = filesData.get(position).title;
                    // The extension is cut at the last dot only when some dot sits after index 0.
                    // "clip.final.mp4" becomes "clip.final", while ".hidden.mp4" is shown in full
                    // because indexOf returns 0.
                    if (name.indexOf(".") > 0) {
                        name = name.substring(0, name.lastIndexOf("."));
                    }
                    Dataholder.video_name.setText(name);
                }
                Dataholder.resolution.setVisibility(View.VISIBLE);

                Dataholder.resolution.setText(filesData.get(position).width + "x" + filesData.get(position).height);
                Dataholder.date.setText(filesData.get(position).date);

                // The size is shown only when the size preference is 5. The stored size string is
                // parsed as a byte count.
                if (preferences1.getSize(mContext, "size") == 5) {
                    Dataholder.size.setVisibility(View.VISIBLE);
                    Dataholder.size.setText(String.valueOf(humanReadableByteCount(Long.parseLong(filesData.get(position).size))));
                } else {
                    Dataholder.size.setVisibility(View.GONE);
                }
                Dataholder.date.setText(filesData.get(position).date);
                if (preferences1.getSize(mContext, "size") == 5) {
                    Dataholder.size.setVisibility(View.VISIBLE);
                    Dataholder.size.setText(String.valueOf(humanReadableByteCount(Long.parseLong(filesData.get(position).size))));
                } else {
                    Dataholder.size.setVisibility(View.GONE);
                }
                // Colours are set on every bind, so a recycled holder never keeps colours from an
                // earlier row.
                if (preferences1.getSettings(mContext, filesData.get(position).bucket_name).equals(filesData.get(position).title)) {
                    Dataholder.duratio.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    Dataholder.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    Dataholder.size.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    Dataholder.date.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    Dataholder.location.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    Dataholder.resolution.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                } else {
                    Dataholder.duratio.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    Dataholder.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    Dataholder.size.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    Dataholder.date.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    Dataholder.location.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    Dataholder.resolution.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                }
                Log.i("jj", "onBindViewHolder: " + filesData.get(position).folderpath);
                Dataholder.location.setText(filesData.get(position).path);

                // The listeners capture this bound position. They act on whatever row was at that
                // position at bind time.
                final int clickPosition = position;
                Dataholder.mainlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("TAG", "onClick: " + clickPosition + " >> " + filesData.get(clickPosition).getViewType());

                        // In multi-select mode a tap toggles the row. Otherwise the whole list
                        // goes into the Bundle under "Data" and the activity opens the tapped
                        // item.
                        if (multi_select_flag) {
                            toggleSelection(clickPosition);
                        } else {
                            multi_select_flag = false;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Data", filesData);
                            activity.startAct(clickPosition, group_pos, bundle);
                        }

                    }
                });


                // SparseBooleanArray.get returns false for absent keys, so checked is never null.
                // Unselected rows always get the white background, which resets recycled holders.
                Boolean checked = mSelectedItemsIds.get(position);
                if (checked != null) {
                    if (checked) {
                        Dataholder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
                    } else {
                        Dataholder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                }


                // A long press toggles selection even when multi-select mode is off, so it is how
                // that mode starts. Returning true consumes the event so no click follows.
                Dataholder.mainlayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        toggleSelection(clickPosition);
                        return true;
                    }
                });


                break;
        }

    }

    /**
     * Replaces the map rather than clearing it. Any SparseBooleanArray handed out earlier by
     * getSelectedIds keeps its old contents.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
        multi_select_flag = false;
        activity.BottomMenuHandlar(mContext);
    }

    /**
     * Selecting stores true and deselecting deletes the key, so the map never holds false entries.
     * After rebinding all rows, the flag ends true exactly when the count is above zero, and the
     * activity is told to refresh its bottom menu.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds.put(position, value);
        } else {
            mSelectedItemsIds.delete(position);
        }
        notifyDataSetChanged();
        if (!multi_select_flag) {
            multi_select_flag = true;
        }
        if (getSelectedCount() <= 0) {
            multi_select_flag = false;

        }
        activity.BottomMenuHandlar(mContext);
    }


    public void toggleSelection(int position) {
        // For an unselected position, get returns false, so the toggle selects it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * Counts selected rows because deselected keys are removed in selectView.
     */
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the live map, not a copy, so callers see later changes.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView thumbnail;
        CustomTextView duratio;
        ImageView default_image;
        CustomTextView video_name, size, date, resolution, location;
        private final FrameLayout mainlayout;
        private final RelativeLayout selection_bg;

        public DataViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            duratio = itemLayoutView.findViewById(R.id._time);
            selection_bg = itemLayoutView.findViewById(R.id.selection_bg);
            mainlayout = (FrameLayout) itemLayoutView.findViewById(R.id.mainlayout);
            thumbnail = itemLayoutView.findViewById(R.id.video_img);
            default_image = itemLayoutView.findViewById(R.id.default_img);
            video_name = itemLayoutView.findViewById(R.id.video_name);
            size = itemLayoutView.findViewById(R.id.size);
            date = itemLayoutView.findViewById(R.id.date);
            location = itemLayoutView.findViewById(R.id.location);
            resolution = itemLayoutView.findViewById(R.id.resolution);

        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null list reports zero rows.
     */
    public int getItemCount() {
        return filesData == null ? 0 : filesData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return filesData.get(position).getViewType();
    }

    private String getViewType(int pos) {
        String type = "item";
        return type;
    }

    public boolean isMultiSelected() {
        return multi_select_flag;
    }

    public void addAll() {
        notifyDataSetChanged();
    }

    /**
     * Picks the largest binary unit whose value is strictly greater than 1 and formats it with one
     * decimal. For example, 1536 bytes gives k = 1.5 and returns "1.5 KB", and 5,242,880 bytes
     * gives m = 5.0 and returns "5.0 MB".
     */
    public String humanReadableByteCount(long bytes) {
        double kilobyte = 1024;
        double megabyte = kilobyte * 1024;
        double gigabyte = megabyte * 1024;
        double terabyte = gigabyte * 1024;


        // Used only for the bytes branch, so values up to 1024 print like "512.0 B".
        double value = bytes;

        double k = bytes / kilobyte;
        double m = ((bytes / kilobyte) / kilobyte);
        double g = (((bytes / kilobyte) / kilobyte) / kilobyte);
        double t = ((((bytes / kilobyte) / kilobyte) / kilobyte) / kilobyte);

        DecimalFormat dec = new DecimalFormat("0.0");

        if (t > 1) {
            return dec.format(t).concat(" TB");
        } else if (g > 1) {
            return dec.format(g).concat(" GB");
        } else if (m > 1) {
            return dec.format(m).concat(" MB");
        } else if (k > 1) {
            return dec.format(k).concat(" KB");
        } else {
            return dec.format(value).concat(" B");
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and shows hours only when there are
     * some. For example, 3,725,000 ms gives hour 1, min 2 and sec 5, formatted as "1:02:05".
     * 65,000 ms gives "01:05".
     */
    public static String getDuration(int milliseconds) {
        int sec = (milliseconds / 1000) % 60;
        int min = ((milliseconds / 1000) / 60) % 60;
        int hour = (milliseconds / 1000) / 3600;
        final StringBuilder mFormatBuilder;
        final Formatter mFormatter;

        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        // A fresh StringBuilder and Formatter are built on every call, so the output never carries
        // text from an earlier call.
        mFormatBuilder.setLength(0);

        if (hour > 0) {
            return mFormatter.format("%d:%02d:%02d", hour, min, sec).toString();
        } else if (sec == -1) {
            return mFormatter.format("").toString();

        } else {
            return mFormatter.format("%02d:%02d", min, sec).toString();
        }
    }

    /**
     * Produces minutes and zero-padded seconds with a trailing space. For example, 125,000 ms
     * gives "2:05 ". If the player cannot be created or read, the default "0:00" is returned.
     */
    private String getVideoLength(String file_path) {
        String timeString = "0:00";
        try {
            MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(file_path));
            int duration = mp.getDuration();
            mp.release();
            // Seconds are total seconds minus whole minutes in seconds: 125 - 120 = 5, padded to
            // "05" by DigitPad.
            timeString = String.format("%s:%s ", TimeUnit.MILLISECONDS.toMinutes(duration), DigitPad(TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));
        } catch (Exception e) {

        }

        return timeString;
    }

    /**
     * Pads a single-character number with a leading zero, so 5 becomes "05" and 12 stays "12".
     */
    public String DigitPad(long myNumber) {
        String mNumber = String.valueOf(myNumber);
        if (mNumber.length() < 2) {
            mNumber = "0" + mNumber;
        }
        return mNumber;
    }

}
