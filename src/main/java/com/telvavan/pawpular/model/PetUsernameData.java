/*
 * Holds a pet's id, names, profile image strings and category id, and can be passed either as a
 * Parcelable or through Java serialization. writeToParcel and the Parcel constructor exchange the
 * six strings in declaration order, and CREATOR lets the framework rebuild the object from that
 * sequence.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Java serialization works on the fields themselves and ignores the Parcel order, so the two ways
 * of passing this object do not depend on each other.
 */
public class PetUsernameData implements Parcelable, Serializable
{
    private String id, petname,displayname,profile_img,profile_thumb_img,category_id;

    /**
     * Any new field has to be read here at the same position writeToParcel writes it. Otherwise
     * every later string lands in the wrong field.
     */
    protected PetUsernameData(Parcel in) {
        id = in.readString();
        petname = in.readString();
        displayname = in.readString();
        profile_img = in.readString();
        profile_thumb_img = in.readString();
        category_id = in.readString();
    }

    public static final Creator<PetUsernameData> CREATOR = new Creator<PetUsernameData>()
    {
        @Override
        public PetUsernameData createFromParcel(Parcel in) {
            return new PetUsernameData(in);
        }

        @Override
        public PetUsernameData[] newArray(int size) {
            return new PetUsernameData[size];
        }
    };

    public String getId()
    {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getProfile_thumb_img() {
        return profile_thumb_img;
    }

    public void setProfile_thumb_img(String profile_thumb_img) {
        this.profile_thumb_img = profile_thumb_img;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * Returns 0 because only strings go into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(petname);
        dest.writeString(displayname);
        dest.writeString(profile_img);
        dest.writeString(profile_thumb_img);
        dest.writeString(category_id);
    }
}
