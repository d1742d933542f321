/*
 * Shows a single-choice list of service timings as pill-styled rows. Tapping a row checks it,
 * unchecks all others and broadcasts the choice through NotificationCenter.serviceTimings with the
 * timing id and name, or with no arguments when the choice is cleared. The check flag lives on
 * each TimeData item in mList, and getSelectedItems reads it back. setEditData adds a second list,
 * selectedtime, whose timing ids decide which row is checked on every bind and which the click
 * handler rewrites to hold only the new choice. setData replaces only the rows.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.ServiceListing;
import com.telvavan.pawpular.model.servicemodels.TimeData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.NotificationCenter;

import java.util.ArrayList;

public class TimeServiceAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;
    private ArrayList<TimeData> mList;
    private String radius;
    /**
     * When set, this list drives the check state: bindView marks a row checked when its timing id
     * equals an entry's, and the click handler keeps it to at most one entry.
     */
    ArrayList<ServiceListing> selectedtime;

    public TimeServiceAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.distance_row_layout_new, parent, false);

        return new ItemviewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {
            if (holder instanceof ItemviewHolder) {
                ItemviewHolder itemHolder = (ItemviewHolder) holder;
                bindView(itemHolder, position);

            }
        } catch (Exception ex) {

        }


    }

    private void bindView(ItemviewHolder itemHolder, int position) {

        TimeData ts = mList.get(position);
        itemHolder.distanceText.setText(ts.getTiming_name().trim());

        // With selectedtime set, the loop rebuilds the flag: a matching id sets it, posts
        // serviceTimings and stops, and each non-match before that sets it false. For example,
        // selectedtime holding id "2" checks the row with id "2" and unchecks the row with id "5".
        // Because the post happens on every rebind of the matched row, listeners can get the same
        // id more than once. If selectedtime is empty the loop does not run and the stored flag
        // stands.
        if (selectedtime != null) {
            for (int i = 0; i < selectedtime.size(); i++) {
                if (selectedtime.get(i).getTiming_id().equals(mList.get(position).getTiming_id())) {
                    mList.get(position).setCheck(true);
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.serviceTimings, ts.getTiming_id(), ts.getTiming_name());
                    break;
                } else {
                    mList.get(position).setCheck(false);
                }
            }
        }

        // Checked rows get the selected drawable and white text; other rows get the unselected
        // drawable and progress_shader_color text.
        if (ts.isCheck()) {
            itemHolder.distanceText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.miles_selected));
            itemHolder.distanceText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            itemHolder.distanceText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.miles_unselect));
            itemHolder.distanceText.setTextColor(activity.getResources().getColor(R.color.progress_shader_color));
        }

        itemHolder.frameLayout.setOnClickListener((v) -> {


            if (selectedtime != null) {


                // Choosing a new row clears every flag and resets selectedtime to one placeholder
                // ServiceListing that carries only this row's timing id. The rebind below then
                // finds the same match and keeps the row checked.
                if (!ts.isCheck()) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(false);
                    }
                    selectedtime.clear();
                    selectedtime.add(new ServiceListing("", "", "", "", "", "", ""));
                    selectedtime.get(selectedtime.size() - 1).setTiming_id(mList.get(position).getTiming_id());
                    mList.get(position).setCheck(true);
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.serviceTimings, ts.getTiming_id(), ts.getTiming_name());


                } else {
                    mList.get(position).setCheck(false);
                    // Posting with no arguments tells listeners the selection was cleared;
                    // selectedtime is emptied here, so the next rebind leaves that row unchecked.
                    selectedtime.clear();
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.serviceTimings);
                }


            } else {
                // Without selectedtime, the flags in mList alone hold the single choice, and
                // tapping the checked row clears it.
                if (!ts.isCheck()) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(false);
                    }

                    mList.get(position).setCheck(true);
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.serviceTimings, ts.getTiming_id(), ts.getTiming_name());

                } else {
                    mList.get(position).setCheck(false);
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.serviceTimings);
                }
            }


            // Rebinds every row so the previous choice loses its highlight.
            notifyDataSetChanged();
        });
    }

    /**
     * Returns the rows whose flag is set, or an empty list when no data has been set.
     */
    public ArrayList<TimeData> getSelectedItems() {
        ArrayList<TimeData> selectedList = new ArrayList<>();
        if (mList != null)
            for (TimeData ts : mList) {
                if (ts.isCheck()) {
                    selectedList.add(ts);
                }
            }

        return selectedList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class ItemviewHolder extends RecyclerView.ViewHolder {

        private TypefaceTextView distanceText;
        private FrameLayout frameLayout;

        public ItemviewHolder(View v) {
            super(v);
            distanceText = (TypefaceTextView) v.findViewById(R.id.distanceText);
            frameLayout = v.findViewById(R.id.frameLayout);
        }
    }


    /**
     * Enters edit mode. Both lists are stored by reference, so clicks in this adapter clear and
     * refill the caller's selectedtime list.
     */
    public void setEditData(ArrayList<TimeData> mList, ArrayList<ServiceListing> selectedtime) {
        this.mList = mList;
        this.selectedtime = selectedtime;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows only; a selectedtime list from an earlier setEditData stays in force.
     */
    public void setData(ArrayList<TimeData> list) {
        this.mList = list;
        notifyDataSetChanged();
    }
}
