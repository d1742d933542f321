/*
 * A Parcelable and Serializable pair of strings giving the start and end of an off period. The
 * Parcel constructor reads date_start_off and then date_end_off, matching writeToParcel. Nothing
 * checks the date format or that the start comes before the end.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OffDaysGrooming implements Parcelable,Serializable {
    String date_start_off;
    String date_end_off;

    /**
     * This is the only constructor, so callers get instances from CREATOR or through Java
     * deserialization.
     */
    protected OffDaysGrooming(Parcel in) {
        date_start_off = in.readString();
        date_end_off = in.readString();
    }

    public String getDate_start_off() {
        return date_start_off;
    }

    public void setDate_start_off(String date_start_off) {
        this.date_start_off = date_start_off;
    }

    public String getDate_end_off() {
        return date_end_off;
    }

    public void setDate_end_off(String date_end_off) {
        this.date_end_off = date_end_off;
    }

    public static final Creator<OffDaysGrooming> CREATOR = new Creator<OffDaysGrooming>() {
        @Override
        public OffDaysGrooming createFromParcel(Parcel in) {
            return new OffDaysGrooming(in);
        }

        @Override
        public OffDaysGrooming[] newArray(int size) {
            return new OffDaysGrooming[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date_start_off);
        dest.writeString(date_end_off);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
