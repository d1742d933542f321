/*
 * Holds one day entry for a picker list: the label is fixed at construction, while the selected
 * flag can be flipped in place as the user taps.
 */
package com.telvavan.pawpular.model;

/**
 * A weekday label with its selected flag, for the walk day picker.
 */
public class DaysData {

    private String day;
    private boolean selected;

    public DaysData(String day, boolean selected) {
        this.day = day;
        this.selected = selected;
    }

    public String getDay() {
        return day;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
