/*
 * Bundles one GroomersData, a list of OffDaysGrooming, one GroomerServiceDetailData and one
 * GroomingTimingsData, and moves them across parcels as a single object. The three single parts
 * are written with their class names, and the off-day list is a typed list read back through
 * OffDaysGrooming.CREATOR. Reads follow the write order: grm_detail, offdays, details, timing.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class GroomerDetailData implements Parcelable, Serializable {

    /**
     * The four fields are package-private and have no defaults, so unset ones are null. The parcel
     * calls write a null and read it back as null.
     */
    GroomersData grm_detail ;

    ArrayList<OffDaysGrooming> offdays;

    GroomerServiceDetailData details;

    GroomingTimingsData timing;

    public GroomersData getGrm_detail() {
        return grm_detail;
    }

    public void setGrm_detail(GroomersData grm_detail) {
        this.grm_detail = grm_detail;
    }

    public ArrayList<OffDaysGrooming> getOffdays() {
        return offdays;
    }

    public void setOffdays(ArrayList<OffDaysGrooming> offdays) {
        this.offdays = offdays;
    }

    public GroomerServiceDetailData getDetails() {
        return details;
    }

    public void setDetails(GroomerServiceDetailData details) {
        this.details = details;
    }

    public GroomingTimingsData getTiming() {
        return timing;
    }

    public void setTiming(GroomingTimingsData timing) {
        this.timing = timing;
    }

    /**
     * The class loader of each nested type is passed so readParcelable can resolve the class name
     * written by writeParcelable.
     */
    protected GroomerDetailData(Parcel in) {
        grm_detail = in.readParcelable(GroomersData.class.getClassLoader());
        offdays = in.createTypedArrayList(OffDaysGrooming.CREATOR);
        details = in.readParcelable(GroomerServiceDetailData.class.getClassLoader());
        timing = in.readParcelable(GroomingTimingsData.class.getClassLoader());
    }

    /**
     * Android calls this creator to rebuild a GroomerDetailData from parcel data and to allocate
     * arrays of them.
     */
    public static final Creator<GroomerDetailData> CREATOR = new Creator<GroomerDetailData>() {
        @Override
        public GroomerDetailData createFromParcel(Parcel in) {
            return new GroomerDetailData(in);
        }

        @Override
        public GroomerDetailData[] newArray(int size) {
            return new GroomerDetailData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(grm_detail, flags);
        // The typed list sits between two writeParcelable calls, and moving it here alone would
        // misalign the reads in the constructor.
        dest.writeTypedList(offdays);
        dest.writeParcelable(details, flags);
        dest.writeParcelable(timing, flags);
    }
}
