/*
 * Holds booked days as a map from string keys to lists of DayData, and declares itself
 * Serializable and Parcelable. Its parcel methods move no data: the constructor reads nothing and
 * writeToParcel writes nothing. An instance rebuilt through CREATOR therefore has a null map.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class BookedDays implements Serializable, Parcelable {

    private HashMap<String, List<DayData>> booked_days;

    protected BookedDays(Parcel in) {
    }

    public static final Creator<BookedDays> CREATOR = new Creator<BookedDays>() {
        @Override
        public BookedDays createFromParcel(Parcel in) {
            return new BookedDays(in);
        }

        @Override
        public BookedDays[] newArray(int size) {
            return new BookedDays[size];
        }
    };

    /**
     * Returns the stored map itself, so edits to it change this object.
     */
    public HashMap<String, List<DayData>> getBooked_days() {
        return booked_days;
    }

    public void setBooked_days(HashMap<String, List<DayData>> booked_days) {
        this.booked_days = booked_days;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
