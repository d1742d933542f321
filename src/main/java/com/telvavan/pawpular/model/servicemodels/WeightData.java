/*
 * Holds one weight band's id, name and price plus a UI check flag, and can travel between screens
 * as a Serializable or as a Parcelable. Name, amount and the flag have setters; the id does not.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A pet weight band with its price, and the checked flag of the price picker.
 */
public class WeightData implements Serializable, Parcelable {

    private String weight_id;
    private String weight_name;
    private String amount;
    private boolean check;

    /**
     * Lets an entry be built by hand; every field starts as null or false.
     */
    public WeightData() {
    }

    /**
     * Reads in the order writeToParcel writes; the flag comes back from a single byte, and any
     * non-zero value means checked.
     */
    protected WeightData(Parcel in) {
        weight_id = in.readString();
        weight_name = in.readString();
        amount = in.readString();
        check = in.readByte() != 0;
    }

    public static final Creator<WeightData> CREATOR = new Creator<WeightData>() {
        @Override
        public WeightData createFromParcel(Parcel in) {
            return new WeightData(in);
        }

        @Override
        public WeightData[] newArray(int size) {
            return new WeightData[size];
        }
    };

    public String getWeight_id() {
        return weight_id;
    }

    public String getWeight_name() {
        return weight_name;
    }

    public void setWeight_name(String weight_name) {
        this.weight_name = weight_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(weight_id);
        dest.writeString(weight_name);
        dest.writeString(amount);
        // The flag is written as one byte, 1 when checked and 0 otherwise, which the parcel
        // constructor reads back.
        dest.writeByte((byte) (check ? 1 : 0));
    }
}
