/*
 * Describes one off-day entry: a date, a timing id and name, and a spec id. BookingService decodes
 * these from JSON maps, and DaysList parcels them as a typed list. The Parcel order puts spec_id
 * first, unlike the declaration order, and the constructor and writeToParcel must stay in step or
 * fields will swap.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DayData implements Serializable, Parcelable {

    private String off_date,timing_id,timing_name,spec_id;

    protected DayData(Parcel in) {
        spec_id = in.readString();
        off_date = in.readString();
        timing_id = in.readString();
        timing_name = in.readString();
    }


    public String getOff_date() {
        return off_date;
    }

    public void setOff_date(String off_date) {
        this.off_date = off_date;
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

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(spec_id);
        dest.writeString(off_date);
        dest.writeString(timing_id);
        dest.writeString(timing_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * DaysList passes this CREATOR to createTypedArrayList, so renaming or removing it breaks
     * unparceling of whole lists as well as single entries.
     */
    public static final Creator<DayData> CREATOR = new Creator<DayData>() {
        @Override
        public DayData createFromParcel(Parcel in) {
            return new DayData(in);
        }

        @Override
        public DayData[] newArray(int size) {
            return new DayData[size];
        }
    };
}
