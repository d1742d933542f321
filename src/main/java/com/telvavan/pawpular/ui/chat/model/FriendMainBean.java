/*
 * Represents a user's friend list: a record id, the owning user's id as a plain string, and the
 * FriendIDsBean entries under "friend_ids". Each entry carries its own UserDataBean, so parceling
 * this bean writes the whole nested chain.
 */
package com.telvavan.pawpular.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendMainBean implements Parcelable {

    public static final Creator<FriendMainBean> CREATOR = new Creator<FriendMainBean>() {
        @Override
        public FriendMainBean createFromParcel(Parcel in) {
            return new FriendMainBean(in);
        }

        @Override
        public FriendMainBean[] newArray(int size) {
            return new FriendMainBean[size];
        }
    };

    @SerializedName("_id")
    private String Id;

    /**
     * A plain string id here, unlike FriendIDsBean.userId, which is a full UserDataBean.
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("friend_ids")
    private List<FriendIDsBean> friendId;

    public FriendMainBean() {
    }

    public FriendMainBean(String id, String userId, List<FriendIDsBean> friendId) {
        Id = id;
        this.userId = userId;
        this.friendId = friendId;
    }

    /**
     * Reads Id, then userId, then the friend list, mirroring writeToParcel; the list is rebuilt
     * through FriendIDsBean.CREATOR and is null if a null list was written.
     */
    protected FriendMainBean(Parcel in) {
        Id = in.readString();
        userId = in.readString();
        friendId = in.createTypedArrayList(FriendIDsBean.CREATOR);
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<FriendIDsBean> getFriendId() {
        return friendId;
    }

    public void setFriendId(List<FriendIDsBean> friendId) {
        this.friendId = friendId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(userId);
        // writeTypedList has each FriendIDsBean write itself without a class-name header, which is
        // why the reader must name FriendIDsBean.CREATOR explicitly.
        dest.writeTypedList(friendId);
    }

    @Override
    public String toString() {
        return "FriendMainBean{" +
                "Id='" + Id + '\'' +
                ", userId='" + userId + '\'' +
                ", friendId=" + friendId +
                '}';
    }
}
