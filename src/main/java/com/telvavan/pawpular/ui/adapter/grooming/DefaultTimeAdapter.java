/*
 * Lists time slots as tappable chips and lets the user pick one or none. setData supplies the
 * "HH:mm" strings together with the day they belong to. Each bind highlights the chip that equals
 * selectedTime and, when that day is today, disables chips whose time has already passed. A tap
 * toggles selectedTime and redraws the whole list, and the host reads the choice through
 * getSelectedTime.
 */
package com.telvavan.pawpular.ui.adapter.grooming;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.ui.widget.calander.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DefaultTimeAdapter extends RecyclerView.Adapter {
    private BaseActivity activity;
    ArrayList<String> timeArr;
    /**
     * Empty means no slot is picked, and getSelectedTime returns it as it is.
     */
    String selectedTime = "";
    Date selectedDate;

    public DefaultTimeAdapter(BaseActivity activity){
        this.activity = activity;
    }
    public void setData(ArrayList<String> timeArr,Date selectedDate){
        // Clears the previous pick so a time chosen for another day is not carried over to the new
        // slots.
        selectedTime = "";
        this.selectedDate=selectedDate;
        this.timeArr = timeArr;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View cView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.distance_row_layout_new, viewGroup, false);
        return new ItemviewHolder(cView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemviewHolder holder = (ItemviewHolder) viewHolder;
        String time = timeArr.get(i);
        holder.distanceText.setText(time);
        // Every chip is restyled on each bind, because a recycled chip keeps the colours of the
        // time it showed last.
        if (selectedTime.equals(time)) {
            holder.distanceText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.miles_selected));
            holder.distanceText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.distanceText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.miles_unselect));
            holder.distanceText.setTextColor(activity.getResources().getColor(R.color.progress_shader_color));
        }
        boolean isEnabled = isEnabled(time);
        holder.frameLayout.setEnabled(isEnabled);
        // Tapping the picked chip clears the pick, and tapping any other chip replaces it.
        // Redrawing all rows removes the highlight from the chip that was picked before.
        holder.frameLayout.setOnClickListener(view -> {
            if (!selectedTime.equals(time)){
                selectedTime= time;
            }else {
                selectedTime = "";
            }
            notifyDataSetChanged();
        });

    }

    /**
     * Returns false only for a slot earlier than the current clock time, and only when sameDate
     * matches today with selectedDate. With the clock at 14:30, "14:15" is disabled while "14:30"
     * and "15:00" stay enabled. Any exception, such as a null selectedDate or a slot string
     * without a colon, is caught and leaves the slot enabled.
     */
    private boolean isEnabled(String time) {
        boolean enabled = true;
        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat("HH:mm");
        String dateString = sdf.format(new Date());
        Calendar c=Calendar.getInstance();
        Calendar cSelected=Calendar.getInstance();
        // Formatting today as yyyy-MM-dd and parsing it back sets c to midnight, which drops the
        // clock time before the day comparison.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString1 = sdf.format(c.getTime());
        try {
             c.setTime(sdf.parse(dateString1));
            cSelected.setTime(selectedDate);
             if (CalendarPickerView.sameDate(c,cSelected)){
                 int hour = Integer.parseInt(time.split(":")[0]);
                 int hour2 =   Integer.parseInt(dateString.split(":")[0]);

                 int min = Integer.parseInt(time.split(":")[1]);
                 int min2 =   Integer.parseInt(dateString.split(":")[1]);
                 // Hours decide first, and minutes are compared only when the hours are equal.
                 if (hour >= hour2) {
                     if (hour == hour2) {
                         if (min >= min2) {
                             enabled = true;
                         } else
                             enabled = false;
                     } else {
                         enabled = true;
                     }
                 } else
                     enabled = false;
             }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;
    }

    public String getSelectedTime() {
        return selectedTime;
    }

    @Override
    public int getItemCount() {
        return timeArr == null ? 0 : timeArr.size();
    }

    class ItemviewHolder extends RecyclerView.ViewHolder {
        private TypefaceTextView distanceText;
        private FrameLayout frameLayout;

        public ItemviewHolder(View itemView) {
            super(itemView);
            distanceText = (TypefaceTextView) itemView.findViewById(R.id.distanceText);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.frameLayout);
        }
    }
}
