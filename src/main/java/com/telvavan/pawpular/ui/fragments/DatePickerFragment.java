/*
 * Wraps a DatePickerDialog that opens on a given "yyyy-MM-dd" date, or on today when that string
 * is missing or invalid, and hands the picked date back to a Datelistner as a string. Dates after
 * the current moment cannot be picked.
 */
package com.telvavan.pawpular.ui.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Supplied only by the two-argument constructor; the no-argument constructor leaves it and
     * dateVal null.
     */
    Datelistner datelistner;
    private String dateVal;

    public DatePickerFragment() {
    }

    public DatePickerFragment(Datelistner datelistner, String dateVal) {
        this.datelistner = datelistner;
        this.dateVal = dateVal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the picker has lost its listener, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int year, month, day;
        if (dateVal != null && isDateValid(dateVal)) {
            String[] date = dateVal.split("-");
            // For example "2019-07-15" opens the dialog at year 2019, month index 6, day 15.
            year = Integer.parseInt(date[0]);
            // the stored month is 1-based, the dialog expects 0-based
            month = Integer.parseInt(date[1]) - 1;
            day = Integer.parseInt(date[2]);
        } else {
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The month and day are not zero-padded: 5 March 2020 is sent as "2020-3-5".
        String formatDate = year + "-" + (month + 1) + "-" + day;
        datelistner.setDateListner(formatDate);
    }

    public boolean isDateValid(String date) {
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // Non-lenient parsing rejects out-of-range fields such as month 13 or day 32 instead
            // of rolling them into the next month or year, so such a value falls back to today.
            df.setLenient(false);
            df.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public interface Datelistner {
        void setDateListner(String date);
    }
}
