/*
 * Describes a priced service option that links a service entry to a weight and a timing by their
 * ids and names, with an amount and a status. It is read from JSON through the @SerializedName
 * keys and can be passed as a Parcelable. The seven strings are written and read in the same
 * order, us_id first and status last. Every value, the amount included, is kept as a string, so
 * any arithmetic or comparison must parse it first.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceListing implements Parcelable, Serializable {

    /**
     * The annotations repeat the field names, so a Java rename of a field leaves its JSON key
     * unchanged.
     */
    @SerializedName("us_id")
    private String us_id;

    /**
     * Stored as text, so "12.50" and "12.5" compare unequal as strings; parse before calculating.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("weight_id")
    private String weight_id;

    @SerializedName("timing_id")
    private String timing_id;

    @SerializedName("timing_name")
    private String timing_name;

    @SerializedName("weight_name")
    private String weight_name;

    @SerializedName("status")
    private String status;


    public String getUs_id() {
        return us_id;
    }

    public void setUs_id(String us_id) {
        this.us_id = us_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Arguments follow the field and parcel order: us_id, amount, weight_id, timing_id,
     * timing_name, weight_name, status.
     */
    public ServiceListing(String us_id, String amount, String weight_id, String timing_id, String timing_name, String weight_name, String status) {
        this.us_id = us_id;
        this.amount = amount;
        this.weight_id = weight_id;
        this.timing_id = timing_id;
        this.timing_name = timing_name;
        this.weight_name = weight_name;
        this.status = status;
    }

    /**
     * Mirror of writeToParcel; for example, reading status before weight_name would swap those two
     * values.
     */
    protected ServiceListing(Parcel in) {
        us_id = in.readString();
        amount = in.readString();
        weight_id = in.readString();
        timing_id = in.readString();
        timing_name = in.readString();
        weight_name = in.readString();
        status = in.readString();
    }

    /**
     * Looked up by name by the framework to rebuild ServiceListing objects and typed arrays from a
     * Parcel.
     */
    public static final Creator<ServiceListing> CREATOR = new Creator<ServiceListing>() {
        @Override
        public ServiceListing createFromParcel(Parcel in) {
            return new ServiceListing(in);
        }

        @Override
        public ServiceListing[] newArray(int size) {
            return new ServiceListing[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field, because values carry
        // no names.
        dest.writeString(us_id);
        dest.writeString(amount);
        dest.writeString(weight_id);
        dest.writeString(timing_id);
        dest.writeString(timing_name);
        dest.writeString(weight_name);
        dest.writeString(status);
    }
}
