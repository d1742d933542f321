/*
 * A frame that only holds references to the day's text views, which the DayViewAdapter creates and
 * registers; CalendarPickerView reads them on every bind.
 */
package com.telvavan.pawpular.ui.widget.calander;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One day of a CalendarPickerView month. Its content comes from a DayViewAdapter, which names
 * the text view for the day number and the one for the day's off or booked note.
 */
public class CalendarCellView extends FrameLayout {

    private TextView dayOfMonthTextView;
    private TextView availableOrBusyTextView;

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDayOfMonthTextView(TextView textView) {
        dayOfMonthTextView = textView;
    }

    public TextView getDayOfMonthTextView() {
        return dayOfMonthTextView;
    }

    public void setAvailableOrBusyTextView(TextView textView) {
        availableOrBusyTextView = textView;
    }

    /**
     * Null unless the DayViewAdapter set one; the default adapter sets none, and
     * CalendarPickerView then skips the note.
     */
    public TextView getAvailableOrBusyTextView() {
        return availableOrBusyTextView;
    }
}
