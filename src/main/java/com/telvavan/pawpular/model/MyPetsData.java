/*
 * Describes a pet that can travel in an Intent either as a Parcelable or as a Serializable. Its
 * one declared constructor reads from a Parcel, and the three getters are the only access to its
 * fields.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A pet of a pet owner.
 */
public class MyPetsData implements Serializable, Parcelable {

    private String petid;
    private String petname;
    private String petthumbimg;

    /**
     * Reads id, name and thumbnail in the same order writeToParcel writes them, so the two methods
     * must change together.
     */
    protected MyPetsData(Parcel in) {
        petid = in.readString();
        petname = in.readString();
        petthumbimg = in.readString();
    }

    public static final Creator<MyPetsData> CREATOR = new Creator<MyPetsData>() {
        @Override
        public MyPetsData createFromParcel(Parcel in) {
            return new MyPetsData(in);
        }

        @Override
        public MyPetsData[] newArray(int size) {
            return new MyPetsData[size];
        }
    };

    public String getPetid() {
        return petid;
    }

    public String getPetname() {
        return petname;
    }

    public String getPetthumbimg() {
        return petthumbimg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(petid);
        dest.writeString(petname);
        dest.writeString(petthumbimg);
    }
}
