/*
 * Holds the inviting member's id and names, which Gson fills from the "_id", "firstName" and
 * "lastName" keys, and carries them between Android components as a Parcelable.
 */
package com.telvavan.pawpular.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The group member who invited another member ("invitedBy").
 */
public class InvitedByBean implements Parcelable {

    @SerializedName("_id")
    private String id;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;

    /**
     * Used by Gson and other callers; every field stays null until it is filled.
     */
    public InvitedByBean() {
    }

    /**
     * Reads the strings in the same order writeToParcel writes them, so the two must always be
     * changed together.
     */
    protected InvitedByBean(Parcel in) {
        id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
    }

    /**
     * The Parcelable contract uses this to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<InvitedByBean> CREATOR = new Creator<InvitedByBean>() {
        @Override
        public InvitedByBean createFromParcel(Parcel in) {
            return new InvitedByBean(in);
        }

        @Override
        public InvitedByBean[] newArray(int size) {
            return new InvitedByBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
    }
}
