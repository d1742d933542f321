/*
 * Describes a timing choice with an id, a name, and start and end times, plus a check flag for UI
 * selection. It is parceled as four strings and appears in lists inside ServiceList and
 * TimeWeightData. isCheck is not part of the parcel, so a rebuilt copy starts unchecked.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TimeData implements Parcelable, Serializable {

    /**
     * Package-private fields that Gson fills from JSON keys of the same names.
     */
    String timing_id, timing_name, us_start_time, us_end_time;
    /**
     * In-memory state only; it starts false.
     */
    boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; isCheck keeps its default of
     * false.
     */
    protected TimeData(Parcel in) {
        timing_id = in.readString();
        timing_name = in.readString();
        us_start_time = in.readString();
        us_end_time = in.readString();
    }

    public static final Creator<TimeData> CREATOR = new Creator<TimeData>() {
        @Override
        public TimeData createFromParcel(Parcel in) {
            return new TimeData(in);
        }

        @Override
        public TimeData[] newArray(int size) {
            return new TimeData[size];
        }
    };

    public String getUs_start_time() {
        return us_start_time;
    }

    public void setUs_start_time(String us_start_time) {
        this.us_start_time = us_start_time;
    }

    public String getUs_end_time() {
        return us_end_time;
    }

    public void setUs_end_time(String us_end_time) {
        this.us_end_time = us_end_time;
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

    /**
     * A no-argument constructor for Gson and for instances built by hand; all fields start null or
     * false.
     */
    public TimeData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timing_id);
        dest.writeString(timing_name);
        dest.writeString(us_start_time);
        dest.writeString(us_end_time);
    }
}
