/*
 * Represents one selectable time slot with a label, a checked state and an id, and supplies the
 * fixed set of three slots to choose from.
 */
package com.telvavan.pawpular.model;

import java.util.ArrayList;

public class Time {

    private String time;
    /**
     * Selection state of the slot; false when built with the no-argument constructor.
     */
    private  boolean checked;
    private String timeId;

    public Time() {
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTime() {
        return time;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public Time(String time, boolean checked, String timeId) {
        this.time = time;
        this.checked = checked;
        this.timeId = timeId;
    }

    /**
     * Builds a new list on each call, so checking a slot in one returned list leaves other lists
     * untouched. Ids run "1" to "3" in the order the slots are added, all unchecked.
     */
    public ArrayList<Time> getTimeListForService() {
        ArrayList<Time> timeArrayList = new ArrayList<>();
        timeArrayList.add(new Time("6am to 11am",false,"1"));
        timeArrayList.add(new Time("11am to 3pm",false,"2"));
        timeArrayList.add(new Time("3pm to 10pm",false,"3"));
        return timeArrayList;
    }
}
