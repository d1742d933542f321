/*
 * Carries a saved payment card's details as strings: expiry month and year, last four digits,
 * brand, card id and mode. It can pass between Android components as a Parcel or through Java
 * serialization. The Parcel constructor and writeToParcel handle the six fields in the same order,
 * which the positional Parcel format requires.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CardId implements Parcelable, Serializable {

    String exp_year,last4,brand,card_id,exp_month,mode;

    /**
     * In the shown code only CREATOR calls this constructor, so instances come from a Parcel or
     * from a deserializer, never from a public constructor.
     */
    protected CardId(Parcel in) {
        exp_year = in.readString();
        last4 = in.readString();
        brand = in.readString();
        card_id = in.readString();
        exp_month = in.readString();
        mode = in.readString();
    }

    public static final Creator<CardId> CREATOR = new Creator<CardId>() {
        @Override
        public CardId createFromParcel(Parcel in) {
            return new CardId(in);
        }

        @Override
        public CardId[] newArray(int size) {
            return new CardId[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exp_year);
        dest.writeString(last4);
        dest.writeString(brand);
        dest.writeString(card_id);
        dest.writeString(exp_month);
        dest.writeString(mode);
    }

    public String getExp_year() {
        return exp_year;
    }

    public void setExp_year(String exp_year) {
        this.exp_year = exp_year;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getExp_month() {
        return exp_month;
    }

    public void setExp_month(String exp_month) {
        this.exp_month = exp_month;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
