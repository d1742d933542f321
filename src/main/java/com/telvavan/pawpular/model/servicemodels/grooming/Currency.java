/*
 * Holds the currency detail attached to a cart as nine strings: stripe_account_details,
 * currency_id, rate, currency_name, currency_symbol, currency_decimalplace, currency_position,
 * currency_html and currency_code. These are parceled in declaration order. toString prints every
 * field with its name.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Currency implements Serializable, Parcelable {
    /**
     * This value is stored and parceled like the other fields, and this class does not read or
     * interpret it.
     */
    private String stripe_account_details;

    private String currency_id;

    /**
     * The rate is kept as text and nothing here parses it, so callers that convert amounts must
     * parse it and handle null or malformed values themselves.
     */
    private String rate;

    private String currency_name;

    private String currency_symbol;

    /**
     * currency_decimalplace and currency_position are also text, with no range or value checks in
     * this class.
     */
    private String currency_decimalplace;

    private String currency_position;

    private String currency_html;

    private String currency_code;

    public String getStripe_account_details() {
        return stripe_account_details;
    }

    public void setStripe_account_details(String stripe_account_details) {
        this.stripe_account_details = stripe_account_details;
    }

    public String getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(String currency_id) {
        this.currency_id = currency_id;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getCurrency_decimalplace() {
        return currency_decimalplace;
    }

    public void setCurrency_decimalplace(String currency_decimalplace) {
        this.currency_decimalplace = currency_decimalplace;
    }

    public String getCurrency_position() {
        return currency_position;
    }

    public void setCurrency_position(String currency_position) {
        this.currency_position = currency_position;
    }

    public String getCurrency_html() {
        return currency_html;
    }

    public void setCurrency_html(String currency_html) {
        this.currency_html = currency_html;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into the text "null", so a half-filled object
        // still prints without throwing. For example, with only currency_code set to "USD", every
        // other field shows as "null".
        return "ClassPojo [stripe_account_details = " + stripe_account_details + ", currency_id = " + currency_id + ", rate = " + rate + ", currency_name = " + currency_name + ", currency_symbol = " + currency_symbol + ", currency_decimalplace = " + currency_decimalplace + ", currency_position = " + currency_position + ", currency_html = " + currency_html + ", currency_code = " + currency_code + "]";
    }

    /**
     * Reads the nine strings in declaration order, matching writeToParcel. CartDetailData reaches
     * this constructor through readParcelable with this class's loader.
     */
    protected Currency(Parcel in) {
        stripe_account_details = in.readString();
        currency_id = in.readString();
        rate = in.readString();
        currency_name = in.readString();
        currency_symbol = in.readString();
        currency_decimalplace = in.readString();
        currency_position = in.readString();
        currency_html = in.readString();
        currency_code = in.readString();
    }

    /**
     * Android calls this creator to rebuild a Currency from parcel data and to allocate arrays of
     * them.
     */
    public static final Creator<Currency> CREATOR = new Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel in) {
            return new Currency(in);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the writer side of the nine-string layout. Inserting a field before rate here,
        // without the same change in the constructor, would make rate read the new value and shift
        // every later field by one.
        dest.writeString(stripe_account_details);
        dest.writeString(currency_id);
        dest.writeString(rate);
        dest.writeString(currency_name);
        dest.writeString(currency_symbol);
        dest.writeString(currency_decimalplace);
        dest.writeString(currency_position);
        dest.writeString(currency_html);
        dest.writeString(currency_code);
    }
}
