/*
 * Carries one day's start and end times as strings through a Parcel, written and read in the same
 * order.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Walk times on one weekday.
 */
public class DayBean implements Parcelable {

    private String start_time;
    private String end_time;

    protected DayBean(Parcel in) {
        // start_time is read before end_time to match writeToParcel; swapping either side swaps
        // the two times.
        start_time = in.readString();
        end_time = in.readString();
    }

    /**
     * Android finds this static CREATOR by name when rebuilding a DayBean, including arrays
     * through newArray.
     */
    public static final Creator<DayBean> CREATOR = new Creator<DayBean>() {
        @Override
        public DayBean createFromParcel(Parcel in) {
            return new DayBean(in);
        }

        @Override
        public DayBean[] newArray(int size) {
            return new DayBean[size];
        }
    };

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(start_time);
        dest.writeString(end_time);
    }
}
