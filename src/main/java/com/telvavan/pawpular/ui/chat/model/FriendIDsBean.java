/*
 * Pairs an entry id (JSON "_id") with a full UserDataBean for one friend, mapped by Gson and
 * passed around as a Parcelable. FriendMainBean holds a list of these, and both Parcel methods
 * handle Id first and then userId.
 */
package com.telvavan.pawpular.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FriendIDsBean implements Parcelable {
    public static final Creator<FriendIDsBean> CREATOR = new Creator<FriendIDsBean>() {
        @Override
        public FriendIDsBean createFromParcel(Parcel in) {
            return new FriendIDsBean(in);
        }

        @Override
        public FriendIDsBean[] newArray(int size) {
            return new FriendIDsBean[size];
        }
    };

    @SerializedName("_id")
    private String Id;

    /**
     * Holds the friend's user details as an object, even though the JSON key is "userId".
     */
    @SerializedName("userId")
    private UserDataBean userId;

    public FriendIDsBean() {
    }

    public FriendIDsBean(String id, UserDataBean userId) {
        Id = id;
        this.userId = userId;
    }

    protected FriendIDsBean(Parcel in) {
        Id = in.readString();
        // The nested UserDataBean is read with its own class loader; a null written by
        // writeParcelable comes back as null.
        userId = in.readParcelable(UserDataBean.class.getClassLoader());
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public UserDataBean getUserId() {
        return userId;
    }

    public void setUserId(UserDataBean userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeParcelable(userId, flags);
    }

    @Override
    public String toString() {
        return "FriendIDsBean{" +
                "Id='" + Id + '\'' +
                ", userId=" + userId +
                '}';
    }
}
