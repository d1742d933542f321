/*
 * Holds a timing id and name pair parceled as two strings, id first. Unlike TimeData it has no
 * start or end times and no selection flag.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

public class Timing implements Parcelable {

    String timing_id;
    String timing_name;

    /**
     * The read order must match writeToParcel: timing_id, then timing_name.
     */
    protected Timing(Parcel in) {
        timing_id = in.readString();
        timing_name = in.readString();
    }

    /**
     * The framework finds this field by name to rebuild Timing objects and typed arrays.
     */
    public static final Creator<Timing> CREATOR = new Creator<Timing>() {
        @Override
        public Timing createFromParcel(Parcel in) {
            return new Timing(in);
        }

        @Override
        public Timing[] newArray(int size) {
            return new Timing[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timing_id);
        dest.writeString(timing_name);
    }

    public String getTiming_id() {
        return timing_id;
    }

    public void setTiming_id(String timing_id) {
        this.timing_id = timing_id;
    }

    public String getTiming_name() {
        return timing_name;
    }

    public void setTiming_name(String timing_name) {
        this.timing_name = timing_name;
    }
}
