/*
 * Describes one group in a list as Gson maps it from JSON: its id, name, room, delete flag,
 * creation time, logo fields, the "gUsers" members as GroupUsersDetailBean entries, and a
 * userCount. As a Parcelable, writeToParcel and the Parcel constructor handle eleven values in one
 * fixed sequence, with userCount as the only int. The eight-argument constructor and toString
 * cover fewer fields than the Parcel methods.
 */
package com.telvavan.pawpular.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupListBean implements Parcelable {
    public static final Creator<GroupListBean> CREATOR = new Creator<GroupListBean>() {
        @Override
        public GroupListBean createFromParcel(Parcel in) {
            return new GroupListBean(in);
        }

        @Override
        public GroupListBean[] newArray(int size) {
            return new GroupListBean[size];
        }
    };

    @SerializedName("_id")
    private String groupId;

    @SerializedName("gName")
    private String groupName;

    /**
     * Mapped from the JSON key "__v"; Gson stores it as a string even when the JSON holds a
     * number.
     */
    @SerializedName("__v")
    private String __vGroup;

    @SerializedName("room")
    private String roomId;

    @SerializedName("is_delete")
    private String is_delete;

    @SerializedName("createdOn")
    private String createdOnGroup;

    @SerializedName("gLogo")
    private String profileImage;

    /**
     * Entries are GroupUsersDetailBean, while GroupSectionBean maps the same "gUsers" key to
     * GroupDetailBean, so the two group beans cannot be swapped for each other.
     */
    @SerializedName("gUsers")
    private List<GroupUsersDetailBean> groupUsers;

    @Expose
    private int userCount;

    /**
     * Mapped from "gLogo_aws", separately from profileImage, which holds "gLogo".
     */
    @SerializedName("gLogo_aws")
    private String cdnprofileImage;

    @SerializedName("u_cdn")
    private String u_cdn;

    public GroupListBean() {
    }

    /**
     * Sets eight fields; userCount stays 0, and cdnprofileImage and u_cdn stay null until they are
     * set.
     */
    public GroupListBean(String groupId, String groupName, String __v, String roomId, String is_delete, String createdOn, String profileImage, List<GroupUsersDetailBean> groupUsers) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.__vGroup = __v;
        this.roomId = roomId;
        this.is_delete = is_delete;
        this.createdOnGroup = createdOn;
        this.profileImage = profileImage;
        this.groupUsers = groupUsers;
    }

    /**
     * Reads values in writeToParcel's order, including readInt for userCount between the member
     * list and the two trailing strings; moving that int would misalign both of them.
     */
    protected GroupListBean(Parcel in) {
        groupId = in.readString();
        groupName = in.readString();
        __vGroup = in.readString();
        roomId = in.readString();
        is_delete = in.readString();
        createdOnGroup = in.readString();
        profileImage = in.readString();
        // Rebuilt through GroupUsersDetailBean.CREATOR; null if a null list was written.
        groupUsers = in.createTypedArrayList(GroupUsersDetailBean.CREATOR);
        userCount = in.readInt();
        cdnprofileImage = in.readString();
        u_cdn = in.readString();
    }

    /**
     * Returns u_cdn as stored, including null, unlike GroupSectionBean.getU_cdn, which substitutes
     * "0".
     */
    public String getU_cdn() {
        return u_cdn;
    }

    public void setU_cdn(String u_cdn) {
        this.u_cdn = u_cdn;
    }

    public String getCdnprofileImage() {
        return cdnprofileImage;
    }

    public void setCdnprofileImage(String cdnprofileImage) {
        this.cdnprofileImage = cdnprofileImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(__vGroup);
        dest.writeString(roomId);
        dest.writeString(is_delete);
        dest.writeString(createdOnGroup);
        dest.writeString(profileImage);
        dest.writeTypedList(groupUsers);
        dest.writeInt(userCount);
        dest.writeString(cdnprofileImage);
        dest.writeString(u_cdn);
    }


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String get__vGroup() {
        return __vGroup;
    }

    public void set__vGroup(String __v) {
        this.__vGroup = __v;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getCreatedOnGroup() {
        return createdOnGroup;
    }

    public void setCreatedOnGroup(String createdOn) {
        this.createdOnGroup = createdOn;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public List<GroupUsersDetailBean> getGroupUsers() {
        return groupUsers;
    }

    public void setGroupUsers(List<GroupUsersDetailBean> groupUsers) {
        this.groupUsers = groupUsers;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    /**
     * Output stops at userCount; cdnprofileImage and u_cdn do not appear in it.
     */
    @Override
    public String toString() {
        return "GroupListBean{" +
                "groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", __vGroup='" + __vGroup + '\'' +
                ", roomId='" + roomId + '\'' +
                ", is_delete='" + is_delete + '\'' +
                ", createdOnGroup='" + createdOnGroup + '\'' +
                ", profileImage='" + profileImage + '\'' +
                ", groupUsers=" + groupUsers +
                ", userCount=" + userCount +
                '}';
    }
}
