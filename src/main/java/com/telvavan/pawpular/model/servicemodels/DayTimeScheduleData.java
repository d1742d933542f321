/*
 * Holds one weekday's schedule row: its name, an open flag and a list of time slots, serializable
 * as a single object.
 */
package com.telvavan.pawpular.model.servicemodels;

import java.io.Serializable;
import java.util.ArrayList;

public class DayTimeScheduleData implements Serializable {
    private String dayName = "";
    /**
     * The constructor does not set this list, so it stays null until setTimeData is called;
     * callers that iterate it must check for null first.
     */
    ArrayList<BusinessScheduleTimeData> timeData;
    boolean isOpen;
    public DayTimeScheduleData(String dayName, String sunTo4Start,String sunTo4End,String sunTo4between,String sunTo4Text, boolean isChecked) {
        this.dayName = dayName;
        this.isOpen = isChecked;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public ArrayList<BusinessScheduleTimeData> getTimeData() {
        return timeData;
    }

    public void setTimeData(ArrayList<BusinessScheduleTimeData> timeData) {
        this.timeData = timeData;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
