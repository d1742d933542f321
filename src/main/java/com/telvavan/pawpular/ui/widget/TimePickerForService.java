/*
 * Dialog fragment that opens a 12-hour time picker and writes the picked time, as hh:mm AM/PM,
 * into one of two TextViews chosen by isStartDate. The caller sets the target views and the flag
 * before the dialog is shown.
 */
package com.telvavan.pawpular.ui.widget;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.TimePicker;

import com.telvavan.pawpular.util.AndroidUtilities;

import java.util.Calendar;
import java.util.Date;

public class TimePickerForService extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    Date selectedTime;
    private TextView typefaceTextView;
    private boolean isStartDate;
    private TextView endDateTypeface;
    private String selectedDropTime;
    private String selectedPickUpTime;

    public void setTypefaceTextView(TextView imageView) {
        this.typefaceTextView = imageView;
    }
    public void setEndDateTypeface(TextView endDateTypeface) {
        this.endDateTypeface = endDateTypeface;
    }
    public void setStartDate(boolean startDate){
        isStartDate = startDate;
    }

    public void setSelectedDropTime(String selectedDropTime) {
        this.selectedDropTime = selectedDropTime;
    }

    public void setSelectedPickUpTime(String selectedPickUpTime) {
        this.selectedPickUpTime = selectedPickUpTime;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(selectedDropTime) && "Start time".equalsIgnoreCase(selectedDropTime)) {
            AndroidUtilities.convertServiceTime(selectedDropTime);
        }

        // c holds the current clock time, so the picker always opens at now; the final false
        // selects 12-hour mode.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, this, hour, minute, false);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        try {
            String formatedT = "AM";
            // Converts to 12-hour form: 0 stays 0 and shows as 00 AM, 12 shows as 12 PM, and 13
            // becomes 01 PM.
            if (hourOfDay >= 12) {
                formatedT = "PM";
            }
            if (hourOfDay > 12) {
                hourOfDay = hourOfDay - 12;
            }
            // isStartDate picks the target view, and a missing target is skipped without error.
            if (isStartDate) {
                if (typefaceTextView != null){
                    typefaceTextView.setText(getTimeValue(hourOfDay) + ":" + getTimeValue(minute) + " " + formatedT);
                }
            } else {
                if (endDateTypeface != null){
                    endDateTypeface.setText(getTimeValue(hourOfDay) + ":" + getTimeValue(minute) + " " + formatedT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pads single digits with a leading zero, e.g. 5 gives 05 while 10 stays 10.
     */
    private String getTimeValue(int value) {
        return (value > 9 ? value + "" : "0" + value);
    }
}
