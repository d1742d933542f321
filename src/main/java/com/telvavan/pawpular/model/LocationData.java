/*
 * Carries a place between screens as a Parcelable. A caller builds it with the no-argument
 * constructor and the setters, and the receiver rebuilds it from the Parcel through CREATOR.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked place: its address and coordinates as text.
 */
public class LocationData implements Parcelable {

    private String lat;
    private String logn;
    private String lng;
    private String address;

    /**
     * Leaves all four fields null until the setters are called.
     */
    public LocationData() {
    }

    /**
     * Reads the four strings in the exact order writeToParcel writes them, so reordering either
     * side shifts every value into the wrong field.
     */
    protected LocationData(Parcel in) {
        lat = in.readString();
        logn = in.readString();
        lng = in.readString();
        address = in.readString();
    }

    public static final Creator<LocationData> CREATOR = new Creator<LocationData>() {
        @Override
        public LocationData createFromParcel(Parcel in) {
            return new LocationData(in);
        }

        @Override
        public LocationData[] newArray(int size) {
            return new LocationData[size];
        }
    };

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLogn() {
        return logn;
    }

    public void setLogn(String logn) {
        this.logn = logn;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null field survives the trip, since Parcel writes a null String and reads it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lat);
        dest.writeString(logn);
        dest.writeString(lng);
        dest.writeString(address);
    }
}
