/*
 * Holds two two-level maps, off_days with DaysList values and booked_days with BookedDaysData
 * values, each keyed by an outer string and then an inner string. The class only stores and
 * returns them and has no Parcel or Serializable support.
 */
package com.telvavan.pawpular.model.servicemodels;

import java.util.HashMap;

public class OffDaysData {

    private HashMap<String, HashMap<String, DaysList>> off_days;
    private HashMap<String, HashMap<String, BookedDaysData>> booked_days;

    public HashMap<String, HashMap<String, DaysList>> getOff_days() {
        return off_days;
    }

    public void setOff_days(HashMap<String, HashMap<String, DaysList>> off_days) {
        this.off_days = off_days;
    }

    public HashMap<String, HashMap<String, BookedDaysData>> getBooked_days() {
        return booked_days;
    }

    public void setBooked_days(HashMap<String, HashMap<String, BookedDaysData>> booked_days) {
        this.booked_days = booked_days;
    }


}
