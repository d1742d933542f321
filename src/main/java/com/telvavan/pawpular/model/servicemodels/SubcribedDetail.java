/*
 * Carries one subscription's amount and date range as strings, and can be passed between screens
 * as a Serializable or as a Parcelable.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The provider's current subscription period.
 */
public class SubcribedDetail implements Serializable, Parcelable {

    private String amount;
    private String start_date;
    private String end_date;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other swaps the amount and the dates.
     */
    protected SubcribedDetail(Parcel in) {
        amount = in.readString();
        start_date = in.readString();
        end_date = in.readString();
    }

    /**
     * Parcelable needs this to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<SubcribedDetail> CREATOR = new Creator<SubcribedDetail>() {
        @Override
        public SubcribedDetail createFromParcel(Parcel in) {
            return new SubcribedDetail(in);
        }

        @Override
        public SubcribedDetail[] newArray(int size) {
            return new SubcribedDetail[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(start_date);
        dest.writeString(end_date);
    }
}
