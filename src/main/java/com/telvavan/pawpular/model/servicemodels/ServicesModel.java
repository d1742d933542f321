/*
 * Holds an id and name pair for a service, filled from the "service_id" and "service_name" JSON
 * keys and carried between Android components as two strings in a Parcel.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServicesModel implements Serializable, Parcelable {

    @SerializedName("service_id")
    private String service_id;

    @SerializedName("service_name")
    private String service_name;

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    /**
     * Reads service_id and then service_name, the order writeToParcel writes them. This is the
     * only declared constructor.
     */
    protected ServicesModel(Parcel in) {
        service_id = in.readString();
        service_name = in.readString();
    }

    /**
     * The framework finds this field by name to rebuild instances, and newArray gives it typed
     * ServicesModel arrays.
     */
    public static final Creator<ServicesModel> CREATOR = new Creator<ServicesModel>() {
        @Override
        public ServicesModel createFromParcel(Parcel in) {
            return new ServicesModel(in);
        }

        @Override
        public ServicesModel[] newArray(int size) {
            return new ServicesModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written before the name, matching the read order in the Parcel constructor.
        dest.writeString(service_id);
        dest.writeString(service_name);

    }
}
