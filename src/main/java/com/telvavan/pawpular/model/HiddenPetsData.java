/*
 * Holds a pet's id, two names and two image strings, and moves them between Android components as
 * a Parcel. The Parcel constructor reads the five strings in the same order that writeToParcel
 * writes them.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HiddenPetsData implements Parcelable {
    /**
     * The fields are package-private, so classes in the same package can read and write them
     * without using the accessors.
     */
    String petid;
    String petname;
    String displayname;
    String petimg;
    String petthumbimg;

    /**
     * This is the only constructor, so instances come from a Parcel. The read order petid,
     * petname, displayname, petimg, petthumbimg must match writeToParcel, or values land in the
     * wrong fields.
     */
    protected HiddenPetsData(Parcel in) {
        petid = in.readString();
        petname = in.readString();
        displayname = in.readString();
        petimg = in.readString();
        petthumbimg = in.readString();
    }

    public String getPetid() {
        return petid;
    }

    public void setPetid(String petid) {
        this.petid = petid;
    }

    public String getPetname() {
        return petname;
    }

    public void setPetname(String petname) {
        this.petname = petname;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getPetimg() {
        return petimg;
    }

    public void setPetimg(String petimg) {
        this.petimg = petimg;
    }

    public String getPetthumbimg() {
        return petthumbimg;
    }

    public void setPetthumbimg(String petthumbimg) {
        this.petthumbimg = petthumbimg;
    }

    public static final Creator<HiddenPetsData> CREATOR = new Creator<HiddenPetsData>() {
        @Override
        public HiddenPetsData createFromParcel(Parcel in) {
            return new HiddenPetsData(in);
        }

        @Override
        public HiddenPetsData[] newArray(int size) {
            return new HiddenPetsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(petid);
        dest.writeString(petname);
        dest.writeString(displayname);
        dest.writeString(petimg);
        dest.writeString(petthumbimg);
    }
}
