/*
 * Gson fills this user from server JSON, and the same object can travel between Android components
 * as a Parcelable. The three id fields come from three different keys, "_id", "userId" and
 * "user_id", and each is null when its key is missing from the reply. The online state is kept as
 * text, just as it arrives, and is not turned into a boolean.
 */
package com.telvavan.pawpular.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A chat user as the chat server sends it: the node id "_id", the user's "user_id" in a live
 * message's userinfo, names, images and online state.
 */
public class UserDataBean implements Parcelable {

    @SerializedName("_id")
    private String id;
    @SerializedName("userId")
    private String userId;
    /**
     * A different key from "userId" just above, so only replies that carry "user_id" fill this
     * field.
     */
    @SerializedName("user_id")
    private String messageUserId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("profileImg")
    private String profileImg;
    @SerializedName("cdn_profile_img")
    private String cdn_profile_img;
    /**
     * Taken from the "u_cdn" key and returned unchanged by getU_cdn.
     */
    @SerializedName("u_cdn")
    private String u_cdn;
    /**
     * Kept as text, so callers compare it as a string rather than test it as a boolean.
     */
    @SerializedName("isOnline")
    private String isOnline;

    /**
     * Used by Gson and other callers; all ten fields stay null until they are filled.
     */
    public UserDataBean() {
    }

    /**
     * Reads all ten strings in the same order writeToParcel writes them. A field added to one
     * method must go in the same place in the other, or every later field picks up the wrong
     * value.
     */
    protected UserDataBean(Parcel in) {
        id = in.readString();
        userId = in.readString();
        messageUserId = in.readString();
        userName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        profileImg = in.readString();
        cdn_profile_img = in.readString();
        u_cdn = in.readString();
        isOnline = in.readString();
    }

    /**
     * The Parcelable contract uses this to rebuild users, singly or as arrays, from a Parcel.
     */
    public static final Creator<UserDataBean> CREATOR = new Creator<UserDataBean>() {
        @Override
        public UserDataBean createFromParcel(Parcel in) {
            return new UserDataBean(in);
        }

        @Override
        public UserDataBean[] newArray(int size) {
            return new UserDataBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessageUserId() {
        return messageUserId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public String getCdn_profile_img() {
        return cdn_profile_img;
    }

    public String getU_cdn() {
        return u_cdn;
    }

    public String getIsOnline() {
        return isOnline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each field once. Parcel strings may be null, so fields that were missing come
        // back null after the round trip.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(messageUserId);
        dest.writeString(userName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(profileImg);
        dest.writeString(cdn_profile_img);
        dest.writeString(u_cdn);
        dest.writeString(isOnline);
    }
}
