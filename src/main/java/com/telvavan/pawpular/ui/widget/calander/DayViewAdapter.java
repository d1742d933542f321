/*
 * Declares the one callback a calendar calls to let the caller build each day cell.
 */
package com.telvavan.pawpular.ui.widget.calander;

/**
 * Builds the content of each day cell of a CalendarPickerView and hands the cell the text views
 * the calendar fills in.
 */
public interface DayViewAdapter {
    void makeCellView(CalendarCellView parent);
}
