/*
 * Carries a blocked user's id, names and profile image between Android components as a Parcelable.
 * writeToParcel writes the four strings and the Parcel constructor reads them back.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user the signed-in user has blocked.
 */
public class BlockedUserData implements Parcelable {

    private String userid;
    private String username;
    private String displayname;
    private String profImg;

    protected BlockedUserData(Parcel in) {
        // Reads in the exact order writeToParcel writes: userid, username, displayname, profImg.
        // Changing one side alone shifts every value into the wrong field.
        userid = in.readString();
        username = in.readString();
        displayname = in.readString();
        profImg = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild objects, and arrays through
     * newArray, from a Parcel.
     */
    public static final Creator<BlockedUserData> CREATOR = new Creator<BlockedUserData>() {
        @Override
        public BlockedUserData createFromParcel(Parcel in) {
            return new BlockedUserData(in);
        }

        @Override
        public BlockedUserData[] newArray(int size) {
            return new BlockedUserData[size];
        }
    };

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getProfImg() {
        return profImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeString(displayname);
        dest.writeString(profImg);
    }
}
