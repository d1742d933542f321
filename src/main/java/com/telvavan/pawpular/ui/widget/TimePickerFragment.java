/*
 * Dialog fragment that shows a 12-hour time picker seeded from a chosen date string, and writes
 * the picked time as hh:mm AM/PM into a TypefaceTextView. Date strings are parsed with one of two
 * US-locale patterns, one for text containing Today. setTimeZone should come before
 * setSelectedDate and getSelectedDate, because both read timeZone when they run. setSelectedDate
 * must run before the dialog is created for the picker to open at that time.
 */
package com.telvavan.pawpular.ui.widget;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    Date selectedTime, dateToCheck;
    TypefaceTextView typefaceTextView,endDateTypeface;
    boolean isStartDate;
    String selectedDateStr;
    TimeZone timeZone;

    public void setSelectedDateStr(String selectedDateStr) {
        this.selectedDateStr = selectedDateStr;
    }

    /**
     * Empty input means now; otherwise the pattern depends on whether the text contains Today. A
     * parse failure is only logged and leaves selectedTime as it was. This parse does not set
     * timeZone on the format, so the text is read in the default zone.
     */
    public void setSelectedDate(String selectedDateStr) {
        try {
            SimpleDateFormat sdf = null;
            if (TextUtils.isEmpty(selectedDateStr)) {
                selectedTime = new Date();
            } else if (selectedDateStr.contains("Today")) {
                sdf = new SimpleDateFormat("'Today', MMM dd yyyy hh:mm a", Locale.US);
            } else {
                sdf = new SimpleDateFormat("EEE, MMM dd yyyy hh:mm a", Locale.US);
            }
            if (sdf != null) {
                selectedTime = sdf.parse(selectedDateStr);
            }
            Calendar c = Calendar.getInstance(timeZone);
            // dateToCheck is the current instant; the zone given to Calendar changes its fields,
            // not the Date it returns.
            dateToCheck = c.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public void setTypefaceTextView(TypefaceTextView imageView) {
        this.typefaceTextView = imageView;
    }
    public void setEndDateTypeface(TypefaceTextView endDateTypeface) {
        this.endDateTypeface = endDateTypeface;
    }
    public void setStartDate(boolean startDate){
        isStartDate = startDate;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        // With no selected time the picker opens at now, and hour and minute are read in the
        // default zone.
        if (selectedTime != null) c.setTime(selectedTime);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, this, hour, minute, false);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        try {
            String formatedT = "AM";
            // 12-hour conversion: 15 becomes 03 PM, 12 stays 12 PM, and 0 shows as 00 AM.
            if (hourOfDay >= 12) {
                formatedT = "PM";
            }
            if (hourOfDay > 12) {
                hourOfDay = hourOfDay - 12;
            }
            if (isStartDate) {
                if (typefaceTextView != null){
                    typefaceTextView.setText(getTimeValue(hourOfDay) + ":" + getTimeValue(minute) + " " + formatedT);
                }
            } else {
                if (typefaceTextView != null){
                    typefaceTextView.setText(getTimeValue(hourOfDay) + ":" + getTimeValue(minute) + " " + formatedT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getTimeValue(int value) {
        return (value > 9 ? value + "" : "0" + value);
    }

    /**
     * Like setSelectedDate, but returns the result instead of storing it and parses in timeZone.
     * Empty input gives now, and a parse failure gives null.
     */
    public Date getSelectedDate(String selectedDateStr) {
        try {
            SimpleDateFormat sdf = null;
            if (TextUtils.isEmpty(selectedDateStr)) {
                return new Date();
            } else if (selectedDateStr.contains("Today")) {
                sdf = new SimpleDateFormat("'Today', MMM dd yyyy hh:mm a", Locale.US);
            } else {
                sdf = new SimpleDateFormat("EEE, MMM dd yyyy hh:mm a", Locale.US);
            }
            if (sdf != null) {
                sdf.setTimeZone(timeZone);
                return sdf.parse(selectedDateStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
