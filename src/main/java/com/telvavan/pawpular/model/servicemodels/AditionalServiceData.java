/*
 * Carries one additional service entry, with its id, amount and name all as strings, and can be
 * moved by Java serialization or as an Android Parcelable. The Parcel constructor and
 * writeToParcel handle the three fields in the same order: id, then amount, then name.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AditionalServiceData implements Serializable, Parcelable {

    private String as_id;
    private String as_amount;
    private String as_name;

    /**
     * The only constructor, so code outside this package and its subclasses gets instances through
     * CREATOR or deserialization rather than by calling new.
     */
    protected AditionalServiceData(Parcel in) {
        as_id = in.readString();
        as_amount = in.readString();
        as_name = in.readString();
    }

    public static final Creator<AditionalServiceData> CREATOR = new Creator<AditionalServiceData>() {
        @Override
        public AditionalServiceData createFromParcel(Parcel in) {
            return new AditionalServiceData(in);
        }

        @Override
        public AditionalServiceData[] newArray(int size) {
            return new AditionalServiceData[size];
        }
    };

    public String getAs_id() {
        return as_id;
    }

    public void setAs_id(String as_id) {
        this.as_id = as_id;
    }

    public String getAs_amount() {
        return as_amount;
    }

    public void setAs_amount(String as_amount) {
        this.as_amount = as_amount;
    }

    public String getAs_name() {
        return as_name;
    }

    public void setAs_name(String as_name) {
        this.as_name = as_name;
    }

    /**
     * The amount is written as unparsed text, so whatever format it arrived in is kept across the
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(as_id);
        parcel.writeString(as_amount);
        parcel.writeString(as_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
