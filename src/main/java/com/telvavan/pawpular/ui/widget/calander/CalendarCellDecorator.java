/*
 * Hook run on every day cell after binding, so callers can restyle it per date.
 */
package com.telvavan.pawpular.ui.widget.calander;

import java.util.Date;

/**
 * Adjusts a day cell after CalendarPickerView has filled it in for the given date.
 */
public interface CalendarCellDecorator {
    void decorate(CalendarCellView cellView, Date date);
}
