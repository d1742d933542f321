/*
 * Holds one point of a walk as ten strings: two ids, a date, latitude and longitude, the is_start,
 * is_end and is_pause values, a pause comment and a date_time, and copies them across Android
 * parcels. writeToParcel and the Parcel constructor visit the fields in one fixed order, and
 * Android rebuilds instances through CREATOR. Any field added must go into both methods at the
 * same position.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

public class WalkRoute implements Parcelable {
    /**
     * Every field is package-private as well as having a getter and setter, so classes in this
     * package can read or change the fields directly.
     */
    String s_s_id;
    String s_b_id;
    String date;
    /**
     * Coordinates are kept as text, and nothing here parses or range-checks them, so a caller that
     * needs numbers must convert them and handle bad input itself.
     */
    String latitude;
    String longitude;
    String is_start;
    String is_end;
    String is_pause;
    String pause_comment;
    String date_time;

    /**
     * The no-argument constructor leaves all ten fields null, and each setter fills one of them.
     */
    public WalkRoute(){
    }

    /**
     * Reads the ten strings in exactly the order writeToParcel wrote them, and a null written by
     * writeString comes back as null.
     */
    protected WalkRoute(Parcel in) {
        s_s_id = in.readString();
        s_b_id = in.readString();
        date = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        is_start = in.readString();
        is_end = in.readString();
        is_pause = in.readString();
        pause_comment = in.readString();
        date_time = in.readString();
    }

    /**
     * Android looks up this static CREATOR to turn parcel bytes back into WalkRoute objects and to
     * allocate arrays of them.
     */
    public static final Creator<WalkRoute> CREATOR = new Creator<WalkRoute>() {
        @Override
        public WalkRoute createFromParcel(Parcel in) {
            return new WalkRoute(in);
        }

        @Override
        public WalkRoute[] newArray(int size) {
            return new WalkRoute[size];
        }
    };

    public String getS_s_id() {
        return s_s_id;
    }

    public void setS_s_id(String s_s_id) {
        this.s_s_id = s_s_id;
    }

    public String getS_b_id() {
        return s_b_id;
    }

    public void setS_b_id(String s_b_id) {
        this.s_b_id = s_b_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIs_start() {
        return is_start;
    }

    public void setIs_start(String is_start) {
        this.is_start = is_start;
    }

    public String getIs_end() {
        return is_end;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }

    public String getIs_pause() {
        return is_pause;
    }

    public void setIs_pause(String is_pause) {
        this.is_pause = is_pause;
    }

    public String getPause_comment() {
        return pause_comment;
    }

    public void setPause_comment(String pause_comment) {
        this.pause_comment = pause_comment;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout. Swapping two lines would shift
        // values into the wrong fields on read, for example latitude would land in date.
        dest.writeString(s_s_id);
        dest.writeString(s_b_id);
        dest.writeString(date);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(is_start);
        dest.writeString(is_end);
        dest.writeString(is_pause);
        dest.writeString(pause_comment);
        dest.writeString(date_time);
    }
}
