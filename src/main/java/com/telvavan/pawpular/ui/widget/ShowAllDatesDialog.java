/*
 * Shows a booking's dates in a dialog. The dates are reformatted for display and put in a
 * single-choice list that keeps the order of the given strings, and the row whose raw string
 * equals selectedDate is checked. onViewCreated drives this and calls getTitle and setUpList,
 * which package classes can override to change the title or let the list take taps.
 */
package com.telvavan.pawpular.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists all dates of a booking, given as yyyy-MM-dd and shown as "05 Mar 2021"; the selected date,
 * if it is one of them, is marked.
 */
public class ShowAllDatesDialog extends DialogFragment {

    /**
     * Null when the system recreates the dialog through the empty constructor; onViewCreated then
     * falls back to getActivity() for the adapter's context.
     */
    BaseActivity activity;
    List<String> dates = new ArrayList<>();
    String selectedDate;

    public ShowAllDatesDialog() {
    }

    /**
     * The dates are held only in fields, so after the fragment is recreated by the system the list
     * is empty.
     */
    public ShowAllDatesDialog(BaseActivity activity, List<String> dates, String selectedDate) {
        this.activity = activity;
        this.dates = dates;
        this.selectedDate = selectedDate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window's title bar is removed, and the title goes on dates_title in the inflated
        // layout instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background leaves only what the inflated layout draws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dates_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.dates_title)).setText(getTitle());
        ListView listView = view.findViewById(R.id.dates_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(activity != null ? activity : getActivity(), android.R.layout.simple_list_item_single_choice, formatDates(dates)));
        // indexOf compares raw strings, so selectedDate must have the same yyyy-MM-dd form as the
        // entries. The index is also the right row because formatDates keeps one entry per date in
        // the same order. A null or absent date leaves no row checked.
        int selected = dates.indexOf(selectedDate);
        if (selected >= 0) {
            listView.setItemChecked(selected, true);
        }
        setUpList(listView);
        view.findViewById(R.id.close_button).setOnClickListener(v -> dismiss());
    }

    int getTitle() {
        return R.string.booking_dates;
    }

    /**
     * The list only shows the dates here.
     */
    void setUpList(ListView listView) {
        // A disabled list ignores taps, so the user cannot change the row checked in
        // onViewCreated.
        listView.setEnabled(false);
    }

    /**
     * A date that does not parse is shown as it came.
     */
    static List<String> formatDates(List<String> dates) {
        // Both formats use the device locale, so in English "2021-03-05" becomes "05 Mar 2021"; in
        // other languages the month name follows the device language.
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat out = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        List<String> result = new ArrayList<>();
        for (String date : dates) {
            String shown = date;
            try {
                Date parsed = in.parse(date);
                if (parsed != null) {
                    shown = out.format(parsed);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every input adds exactly one entry, formatted or not, so positions match the input
            // list.
            result.add(shown);
        }
        return result;
    }
}
