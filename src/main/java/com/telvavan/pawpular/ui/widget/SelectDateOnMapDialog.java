/*
 * A ShowAllDatesDialog subclass that fills in the hooks the parent calls: a title resource and the
 * list's item click handling. The dates and the selected date go to the parent's constructor. A
 * tap reads the string at the tapped position from the inherited dates list, passes it to the
 * listener and dismisses.
 */
package com.telvavan.pawpular.ui.widget;

import android.widget.ListView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.List;

/**
 * Lets the user pick one of a booking's dates for the map; the current date is marked. Picking a
 * date hands it, as it came (yyyy-MM-dd), to the SetDateListener and closes the dialog.
 */
public class SelectDateOnMapDialog extends ShowAllDatesDialog {

    /**
     * This is optional; without it, tapping a date only closes the dialog.
     */
    private SetDateListener setDateListener;

    /**
     * The system needs this no-argument constructor to recreate the fragment.
     */
    public SelectDateOnMapDialog() {
    }

    public SelectDateOnMapDialog(BaseActivity activity, List<String> dates, String selectedDate) {
        super(activity, dates, selectedDate);
    }

    public void setSetDateListener(SetDateListener setDateListener) {
        this.setDateListener = setDateListener;
    }

    @Override
    int getTitle() {
        // The parent shows this string resource as the dialog title.
        return R.string.select_date;
    }

    @Override
    void setUpList(ListView listView) {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (setDateListener != null) {
                // The list position is used as the index into dates, so the list rows must follow
                // the order of dates.
                setDateListener.onDateSet(dates.get(position));
            }
            // The dialog is dismissed whether or not a listener is set.
            dismiss();
        });
    }

    public interface SetDateListener {
        void onDateSet(String date);
    }
}
