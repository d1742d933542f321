/*
 * Shows time slots as buttons where each tap flips that one slot's check flag, with no slot
 * excluding others, and then redraws all rows. setData stores the caller's list as is, and
 * getSelectedTimeList reads the flags back out of it.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.TimeData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.List;

public class AvalabilityTimeAdapter extends RecyclerView.Adapter {

    BaseActivity activity;
    /**
     * Not a copy: flags changed by taps live in the caller's TimeData objects.
     */
    List<TimeData> list;

    public AvalabilityTimeAdapter(BaseActivity activity) {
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

        ItemViewHolder holder1 = (ItemViewHolder) holder;
        final TimeData timeData = list.get(i);
        holder1.tvTimeSlot.setText(timeData.getTiming_name().toUpperCase());

        // Both branches set background and text colour, so recycled holders are fully reset.
        if (timeData.isCheck()) {
            holder1.tvTimeSlot.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.miles_selected));
            holder1.tvTimeSlot.setTextColor(activity.getResources().getColor(R.color.white));
        } else {

            holder1.tvTimeSlot.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.miles_unselect));
            holder1.tvTimeSlot.setTextColor(activity.getResources().getColor(R.color.progress_shader_color));
        }

        holder1.tvTimeSlot.setOnClickListener(view -> {

            // Reads the flag through the captured timeData and writes through list.get(i). While
            // the list is unchanged, both are the element bound at position i, so a checked slot
            // becomes unchecked and the reverse.
            if (timeData.isCheck()) {
                list.get(i).setCheck(false);
            } else {
                list.get(i).setCheck(true);
            }

            notifyDataSetChanged();
        });

    }

    /**
     * Unlike the holiday adapter, a null list is stored here and makes the count zero.
     */
    public void setData(List<TimeData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list of checked slots in display order, empty when none are checked. setData
     * must have stored a non-null list first.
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

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TypefaceTextView tvTimeSlot;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTimeSlot = itemView.findViewById(R.id.tvTimeSlot);
        }
    }
}
