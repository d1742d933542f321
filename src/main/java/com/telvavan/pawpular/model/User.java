/*
 * Carries the user's id, session id and display details as a Parcelable, and CREATOR rebuilds it
 * on the receiving side. The class has getters and no setters, so values change only by building a
 * new object.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Signed-in user record with the session id, and a user shown in lists.
 */
public class User implements Parcelable {

    private String userid;
    /**
     * Travels with the rest of the record whenever a User is parceled.
     */
    private String sessionid;
    private String username;
    private String displayname;
    private String profile_thumb_img;

    /**
     * Reads the five strings in the same order writeToParcel writes them. Because sessionid sits
     * second, inserting a field before it on one side only would shift the session id into another
     * field.
     */
    protected User(Parcel in) {
        userid = in.readString();
        sessionid = in.readString();
        username = in.readString();
        displayname = in.readString();
        profile_thumb_img = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getUserid() {
        return userid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getUsername() {
        return username;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getProfile_thumb_img() {
        return profile_thumb_img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(sessionid);
        dest.writeString(username);
        dest.writeString(displayname);
        dest.writeString(profile_thumb_img);
    }
}
