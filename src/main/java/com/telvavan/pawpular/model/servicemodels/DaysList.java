/*
 * Wraps a list of DayData so the whole list can be sent as one Parcelable or Serializable object.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class DaysList implements Serializable, Parcelable {

    private ArrayList<DayData> dayData;

    protected DaysList(Parcel in) {
        // Reads the count-prefixed list that writeTypedList produced and decodes each element with
        // DayData.CREATOR. A list that was null on the writing side comes back null, not empty.
        dayData = in.createTypedArrayList(DayData.CREATOR);
    }

    public DaysList() {
    }

    public static final Creator<DaysList> CREATOR = new Creator<DaysList>() {
        @Override
        public DaysList createFromParcel(Parcel in) {
            return new DaysList(in);
        }

        @Override
        public DaysList[] newArray(int size) {
            return new DaysList[size];
        }
    };

    public ArrayList<DayData> getDayData() {
        return dayData;
    }

    public void setDayData(ArrayList<DayData> dayData) {
        this.dayData = dayData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(dayData);
    }
}
