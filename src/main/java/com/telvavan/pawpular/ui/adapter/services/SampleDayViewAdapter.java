/*
 * Supplies the calendar widget's day cells: each cell gets a layout holding a day-number view and
 * an availability view, and both are registered on the cell.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.ui.widget.calander.CalendarCellView;
import com.telvavan.pawpular.ui.widget.calander.DayViewAdapter;

public class SampleDayViewAdapter implements DayViewAdapter {
   public  SampleDayViewAdapter(){

   }
    @Override public void makeCellView(CalendarCellView parent) {
        // Inflated with no parent, so the root's layout attributes are ignored and addView gives
        // it the cell's default layout params.
        View rowView= LayoutInflater.from(parent.getContext()).inflate(R.layout.day_view_custom,null);
        parent.addView(rowView);
        TypefaceTextView dayview=rowView.findViewById(R.id.day_view);
        TextView availableOrBusyTextView=rowView.findViewById(R.id.availableOrBusyTextView);
        parent.setDayOfMonthTextView(dayview);
        parent.setAvailableOrBusyTextView(availableOrBusyTextView);
    }
}
