/*
 * Lists time slots as tappable buttons whose look follows a check flag on each TimeData.
 * setDayData records the timing ids from a list of DayData. A later setData pre-checks every slot
 * whose id is among them, so setDayData must run first for that preselection. Taps change the
 * flags on the shared TimeData objects and redraw every row. getSelectedTimeList collects the
 * checked ones.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.DayData;
import com.telvavan.pawpular.model.servicemodels.TimeData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.List;

public class AddHolidayAvailabilityAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, not a copy, so flags set here are visible to the caller.
     */
    List<TimeData> list;
    BaseActivity activity;
    /**
     * Starts empty, so a setData without an earlier setDayData pre-checks nothing.
     */
    private ArrayList<String> dayData = new ArrayList<>();

    public AddHolidayAvailabilityAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.available_time_row_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        final TimeData timeData = list.get(i);
        ItemViewHolder holder1 = (ItemViewHolder) holder;

        holder1.tvTimeSlot.setText(list.get(i).getTiming_name().toUpperCase());

        // Both branches set background and text colour, so a recycled holder never keeps another
        // row's look.
        if (timeData.isCheck()) {
            holder1.tvTimeSlot.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.miles_selected));
            holder1.tvTimeSlot.setTextColor(activity.getResources().getColor(R.color.white));
        } else {

            holder1.tvTimeSlot.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.miles_unselect));
            holder1.tvTimeSlot.setTextColor(activity.getResources().getColor(R.color.progress_shader_color));
        }


        holder1.tvTimeSlot.setOnClickListener(view -> {

            // Timing id "20" is exclusive: selecting it clears every other slot,
            // and selecting any other slot clears the last entry
            if ("20".equals(list.get(i).getTiming_id())) {

                // Example with slots A, B and "20": tapping "20" while unchecked clears A and B
                // and then checks "20". Tapping it again only unchecks it.
                if (!list.get(i).isCheck()) {
                    for (TimeData data : list) {
                        data.setCheck(false);
                    }
                    list.get(i).setCheck(true);
                } else {
                    list.get(i).setCheck(false);
                }
            } else {
                if (!list.get(i).isCheck()) {
                    list.get(i).setCheck(true);
                } else {
                    list.get(i).setCheck(false);
                }
                // This runs after the toggle, whatever the last slot's id is. If "20" sits last,
                // as in [A, "20"] with "20" checked, tapping A checks A and unchecks "20".
                list.get(list.size() - 1).setCheck(false);
            }
            notifyDataSetChanged();
        });
    }

    /**
     * Returns a new list of the checked TimeData objects in display order, or an empty list when
     * none are checked. setData must have stored a list first.
     */
    public List<TimeData> getSelectedTimeList() {
        List<TimeData> list = new ArrayList<>();
        for (TimeData timeData : this.list) {
            if (timeData.isCheck()) {
                list.add(timeData);
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<TimeData> data) {

        if (data == null) return;
        // Existing check flags are kept. This loop only adds checks and never clears one.
        this.list = data;
        for (TimeData timeData : this.list) {
            if (dayData != null && dayData.contains(timeData.getTiming_id())) {
                timeData.setCheck(true);
            }
        }
        notifyDataSetChanged();
    }

    public void setDayData(ArrayList<DayData> dayData) {

        if (dayData == null) return;

        // Replaces the stored ids rather than appending. It affects only later setData calls, not
        // rows already bound.
        this.dayData = new ArrayList<>();
        for (DayData data : dayData) {
            this.dayData.add(data.getTiming_id());
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TypefaceTextView tvTimeSlot;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTimeSlot = itemView.findViewById(R.id.tvTimeSlot);
        }
    }
}
