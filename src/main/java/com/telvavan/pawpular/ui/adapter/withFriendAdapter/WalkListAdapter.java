/*
 * Shows walk entries as RecyclerView rows with the owner's avatar, name and read-only rating, the
 * walk's title and description, its schedule and its public or private status. setData replaces
 * the rows and addAll appends to them; neither calls notifyDataSetChanged, while clear does. Both
 * also store a put_for tag, which every row click hands to the ItemClickListener along with the
 * entry and its position. Server start and end times pass through convertServerDate, which shifts
 * them by the local timezone offset, before the once and repeat helpers format them as a "start To
 * end" range.
 */
package com.telvavan.pawpular.ui.adapter.withFriendAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.UpcomingBean;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.GlideUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WalkListAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until setData or addAll gets a non-null list, and getItemCount reports 0 until
     * then.
     */
    private List<UpcomingBean> mUpcomingData;
    LayoutInflater inflater;
    BaseActivity activity;

    /**
     * Holds the tag from the latest setData or addAll call, so one tag applies to every row,
     * including rows added earlier.
     */
    private String put_for;

    public WalkListAdapter(BaseActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void clear() {
        if (mUpcomingData != null) {
            mUpcomingData.clear();
        }
        notifyDataSetChanged();
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every row uses the same layout. attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new MyWalkinsViewHolder(LayoutInflater.from(activity).inflate(R.layout.my_walk_adater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyWalkinsViewHolder) {
            MyWalkinsViewHolder rowViewHolder = (MyWalkinsViewHolder) holder;
            if (mUpcomingData != null) {
                UpcomingBean upcoming = mUpcomingData.get(position);
                GlideUtils.loadcircleImage(upcoming.getUser().getProfile_thumb_img(), rowViewHolder.userImage, R.drawable.blue_profile_pic);

                rowViewHolder.tvUsername.setText(upcoming.getUser().getDisplayname());
                // The rating arrives as a string and must parse as a float.
                rowViewHolder.ratingBar.setScore(Float.parseFloat(upcoming.getUser().getRating()));

                // The booked marker shows only when the signed-in user's id matches the walk
                // owner's id, ignoring case.
                if (PreferenceStore.getInstance().getId().equalsIgnoreCase(upcoming.getUser().getUser_id())) {
                    rowViewHolder.booked.setVisibility(View.VISIBLE);
                } else {
                    rowViewHolder.booked.setVisibility(View.GONE);
                }
                rowViewHolder.tvPostTitle.setText(upcoming.getWalkdetail().getTitle());
                rowViewHolder.tvPostDescription.setText(upcoming.getWalkdetail().getAbout());

                // "O" is a one-off walk: the date comes from walk_date and the time range comes
                // from the timing's start and end times.
                if (upcoming.getWalkdetail().getSchedule_type().equalsIgnoreCase("O")) {
                    rowViewHolder.once.setText(activity.getString(R.string.once));
                    rowViewHolder.once.setCompoundDrawablesWithIntrinsicBounds(R.drawable.once_icon, 0, 0, 0);
                    String date = AndroidUtilities.Customdatenew1(upcoming.getWalkdetail().getTiming().getWalk_date());
                    convertOnceData(upcoming, rowViewHolder.time);
                    rowViewHolder.date.setText(date);
                } else if (upcoming.getWalkdetail().getSchedule_type().equalsIgnoreCase("W")) {
                    rowViewHolder.once.setText(activity.getString(R.string.repeat));
                    // For a repeating walk, getStringTime returns the date text at index 0 and the
                    // start and end times at indexes 1 and 2.
                    String[] time = AndroidUtilities.getStringTime(upcoming.getWalkdetail().getTiming());
                    rowViewHolder.date.setText(time[0]);
                    convertRepeatData(rowViewHolder.time, time[1], time[2]);
                    rowViewHolder.once.setCompoundDrawablesWithIntrinsicBounds(R.drawable.repeat_icon, 0, 0, 0);
                }

                if (upcoming.getWalkdetail().getIs_private().equalsIgnoreCase("0")) {
                    rowViewHolder.tvPublic.setText(activity.getString(R.string.public_text));
                    rowViewHolder.tvPublic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_icon, 0, 0, 0);
                } else if (upcoming.getWalkdetail().getIs_private().equalsIgnoreCase("1")) {
                    rowViewHolder.tvPublic.setText(activity.getString(R.string.private_text));
                    rowViewHolder.tvPublic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock_icon, 0, 0, 0);
                }

                // The lambda captures this row's position at bind time, but it reads put_for at
                // click time, so a later setData or addAll changes the tag it sends.
                rowViewHolder.relativeLayout.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClickListener(upcoming, position, put_for);
                    }
                });
            }
            rowViewHolder.ratingBar.setFocusable(false);
            // Returning true consumes every touch, which makes the rating bar display-only. This
            // runs even when no data is bound.
            rowViewHolder.ratingBar.setOnTouchListener((v, event) -> true);
        }
    }

    /**
     * Formats the time range for a repeating walk from the two time strings taken out of
     * getStringTime's result.
     */
    private void convertRepeatData(TypefaceTextView time, String startTime, String endTime) {
        String startDate = convertServerDate(startTime);
        String EndDate = convertServerDate(endTime);

        // Date.toString() gives "EEE MMM dd HH:mm:ss zzz yyyy", so token 3 is the clock time. For
        // example, "Thu Jan 01 15:00:00 IST 1970" gives "15:00:00".
        String[] timeSt1 = startDate.split(" ");
        String st1 = AndroidUtilities.Convertedtime(timeSt1[3].toString());
        String[] timeET2 = EndDate.split(" ");
        String ET1 = AndroidUtilities.Convertedtime(timeET2[3].toString());

        time.setText(st1 + " To " + ET1);

    }

    /**
     * Same formatting as convertRepeatData, but it reads the start and end times directly from the
     * walk's timing.
     */
    private void convertOnceData(UpcomingBean upcoming, TypefaceTextView time) {
        String startDate = convertServerDate(upcoming.getWalkdetail().getTiming().getStart_time());
        String EndDate = convertServerDate(upcoming.getWalkdetail().getTiming().getEnd_time());

        String[] timeSt1 = startDate.split(" ");
        String st1 = AndroidUtilities.Convertedtime(timeSt1[3].toString());
        String[] timeET2 = EndDate.split(" ");
        String ET1 = AndroidUtilities.Convertedtime(timeET2[3].toString());

        time.setText(st1 + " To " + ET1);
    }

    // Shifts an HH:mm server time by the local timezone offset; returns Date.toString() form.
    public String convertServerDate(String serverDate) {
        try {
            // Only a time is parsed, so the date falls on January 1, 1970. For example, "09:30"
            // with an offset of 19,800,000 ms (5 h 30 m) becomes 15:00 that day.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            Date value = null;
            try {
                value = formatter.parse(serverDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            // If parsing failed, value is null, setTime throws, and the outer catch makes the
            // method return null.
            calendar.setTime(value);
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AndroidUtilities.getCurrentTimezoneOffset());
            return calendar.getTime().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mUpcomingData == null ? 0 : mUpcomingData.size();
    }

    /**
     * Copies the elements into a fresh list, so later changes to the caller's list do not affect
     * the adapter. A null list is ignored, and the old rows and tag stay.
     */
    public void setData(List<UpcomingBean> data, String put_for) {
        if (data == null)
            return;
        mUpcomingData = new ArrayList<>();
        mUpcomingData.addAll(data);
        this.put_for = put_for;
    }

    /**
     * Appends to the current rows and creates the list on first use. A null list is ignored
     * without touching the tag.
     */
    public void addAll(List<UpcomingBean> data, String put_for) {
        if (data == null) {
            return;
        }
        if (mUpcomingData == null)
            mUpcomingData = new ArrayList<>();

        mUpcomingData.addAll(data);
        this.put_for = put_for;
    }

    /**
     * Returns the adapter's own list rather than a copy, so any change made through it shows up in
     * the rows.
     */
    public List<UpcomingBean> getDataList() {
        return mUpcomingData;
    }

    boolean isToLoad;

    public void setIsToLoad(boolean isToLoad) {
        this.isToLoad = isToLoad;
    }

    /**
     * Looks up each row view once, when the holder is created, so binding does not search the
     * layout again.
     */
    private class MyWalkinsViewHolder extends RecyclerView.ViewHolder {

        public ImageView userImage;
        public TypefaceTextView tvUsername;
        public TypefaceTextView tvPublic;
        public TypefaceTextView once;
        public TypefaceTextView tvPostTitle;
        public ImageView booked;
        public TypefaceTextView date, time;
        public TypefaceTextView tvPostDescription;
        public CustomRatingBar ratingBar;
        public RelativeLayout relativeLayout;

        public MyWalkinsViewHolder(View v) {
            super(v);
            userImage = v.findViewById(R.id.userImage);
            tvUsername = v.findViewById(R.id.tvUsername);
            ratingBar = v.findViewById(R.id.ratingBar);
            tvPostTitle = v.findViewById(R.id.tvPostTitle);
            tvPostDescription = v.findViewById(R.id.tvPostDescription);
            date = v.findViewById(R.id.date);
            time = v.findViewById(R.id.time);
            tvPublic = v.findViewById(R.id.tvPublic);
            once = v.findViewById(R.id.once);
            relativeLayout = v.findViewById(R.id.relativeLayout);
            booked = v.findViewById(R.id.booked);
        }
    }

    /**
     * Receives the clicked entry, its adapter position and the current put_for tag.
     */
    public interface ItemClickListener {
        void onItemClickListener(UpcomingBean upcomingBean, int pos, String put_for);
    }

}
