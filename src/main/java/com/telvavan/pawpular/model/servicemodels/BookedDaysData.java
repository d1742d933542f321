/*
 * Records one booked date with its done flag, user ids, weight and timing ids and their names, all
 * as strings, so it can be passed by serialization or as a Parcelable. The Parcel constructor
 * restores every field from the stream that writeToParcel produces.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BookedDaysData implements Parcelable, Serializable {
    /**
     * These fields are package-private, so other classes in this package can read and set them
     * directly without the accessors.
     */
    String b_date;
    String is_done;
    String us_ids;
    String weight_id;
    String timing_id;
    String timing_name;
    String weight_name;


    /**
     * Public no-arg constructor for callers that fill fields through setters; every field starts
     * null.
     */
    public BookedDaysData() {

    }

    /**
     * Reads eight strings to match the eight writes. is_done appears both second and last, and the
     * final read assigns it again from that last value. Both reads must stay so that the fields
     * between them line up.
     */
    protected BookedDaysData(Parcel in) {
        b_date = in.readString();
        is_done = in.readString();
        us_ids = in.readString();
        weight_id = in.readString();
        timing_id = in.readString();
        timing_name = in.readString();
        weight_name = in.readString();
        is_done = in.readString();
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(b_date);
        parcel.writeString(is_done);
        parcel.writeString(us_ids);
        parcel.writeString(weight_id);
        parcel.writeString(timing_id);
        parcel.writeString(timing_name);
        parcel.writeString(weight_name);
        // Writing is_done again at the end keeps the stream at eight strings, the count the Parcel
        // constructor consumes.
        parcel.writeString(is_done);
    }

    public static final Creator<BookedDaysData> CREATOR = new Creator<BookedDaysData>() {
        @Override
        public BookedDaysData createFromParcel(Parcel in) {
            return new BookedDaysData(in);
        }

        @Override
        public BookedDaysData[] newArray(int size) {
            return new BookedDaysData[size];
        }
    };

    public String getB_date() {
        return b_date;
    }

    public void setB_date(String b_date) {
        this.b_date = b_date;
    }

    public String getUs_ids() {
        return us_ids;
    }

    public void setUs_ids(String us_ids) {
        this.us_ids = us_ids;
    }

    public String getWeight_id() {
        return weight_id;
    }

    public void setWeight_id(String weight_id) {
        this.weight_id = weight_id;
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

    public String getWeight_name() {
        return weight_name;
    }

    public void setWeight_name(String weight_name) {
        this.weight_name = weight_name;
    }

    public String getIs_done() {
        return is_done;
    }

    public void setIs_done(String is_done) {
        this.is_done = is_done;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
