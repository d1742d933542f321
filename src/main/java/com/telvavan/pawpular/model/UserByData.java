/*
 * Passes a notification's sender between screens as a Parcelable, and CREATOR rebuilds it from the
 * Parcel. Every field is a string with a getter and no setter.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user a notification comes from ("userBy").
 */
public class UserByData implements Parcelable {

    private String id;
    private String username;
    private String displayname;
    private String profile_thumbimg;
    private String type;

    /**
     * Reads id, username, displayname, profile_thumbimg and type in the order writeToParcel writes
     * them. The two methods must stay in step, or values land in the wrong fields.
     */
    protected UserByData(Parcel in) {
        id = in.readString();
        username = in.readString();
        displayname = in.readString();
        profile_thumbimg = in.readString();
        type = in.readString();
    }

    public static final Creator<UserByData> CREATOR = new Creator<UserByData>() {
        @Override
        public UserByData createFromParcel(Parcel in) {
            return new UserByData(in);
        }

        @Override
        public UserByData[] newArray(int size) {
            return new UserByData[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getProfile_thumbimg() {
        return profile_thumbimg;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null type or thumbnail is written as null and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(displayname);
        dest.writeString(profile_thumbimg);
        dest.writeString(type);
    }
}
