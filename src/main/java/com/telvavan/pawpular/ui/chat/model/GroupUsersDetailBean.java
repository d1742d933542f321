/*
 * Holds one member entry of a chat group, built by Gson from JSON and passed between Android
 * components as a Parcelable. Gson fills the fields through the annotated keys, starting from the
 * no-argument constructor. The Parcel constructor and writeToParcel copy the same six fields in
 * one fixed order. The nested user and inviter objects travel as their own Parcelables, so each
 * needs its own CREATOR. The JSON key _id carries a whole UserDataBean object rather than a plain
 * id string.
 */
package com.telvavan.pawpular.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GroupUsersDetailBean implements Parcelable {

    /**
     * Gson maps the _id key to a nested user object, so it expects a JSON object at that key, not
     * a string.
     */
    @SerializedName("_id")
    private UserDataBean groupUserData;
    @SerializedName("left_date")
    private String leftDate;
    @SerializedName("invitedBy")
    private InvitedByBean invitedBy;
    @SerializedName("join_date")
    private String joinDate;
    @SerializedName("createdBy")
    private String createdBy;
    /**
     * Kept as the String received from JSON; nothing in this class turns it into a boolean.
     */
    @SerializedName("isAdmin")
    private String isAdmin;

    /**
     * Used by Gson and by callers that fill the bean through setters; every field starts as null.
     */
    public GroupUsersDetailBean() {

    }

    public GroupUsersDetailBean(UserDataBean groupUserData, String leftDate, InvitedByBean invitedBy, String joinDate, String createdBy, String isAdmin) {
        this.groupUserData = groupUserData;
        this.leftDate = leftDate;
        this.invitedBy = invitedBy;
        this.joinDate = joinDate;
        this.createdBy = createdBy;
        this.isAdmin = isAdmin;
    }

    public UserDataBean getGroupUserData() {
        return groupUserData;
    }

    public void setGroupUserData(UserDataBean groupUserData) {
        this.groupUserData = groupUserData;
    }

    public String getLeftDate() {
        return leftDate;
    }

    public void setLeftDate(String leftDate) {
        this.leftDate = leftDate;
    }

    public InvitedByBean getInvitedBy() {
        return invitedBy;
    }

    public void setInvitedBy(InvitedByBean invitedBy) {
        this.invitedBy = invitedBy;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * The fields must be read in exactly the order writeToParcel writes them: groupUserData,
     * leftDate, invitedBy, joinDate, createdBy, isAdmin. Any change on one side must be mirrored on the other, or every
     * later field is read from the wrong slot.
     */
    protected GroupUsersDetailBean(Parcel in) {
        // readParcelable needs UserDataBean's class loader to find its CREATOR, and it yields null
        // when writeToParcel wrote a null user.
        groupUserData = in.readParcelable(UserDataBean.class.getClassLoader());
        leftDate = in.readString();
        invitedBy = in.readParcelable(InvitedByBean.class.getClassLoader());
        joinDate = in.readString();
        createdBy = in.readString();
        isAdmin = in.readString();
    }

    /**
     * Android looks up this public static field by name when it rebuilds a GroupUsersDetailBean
     * from a Parcel; newArray lets typed arrays of the bean be created.
     */
    public static final Creator<GroupUsersDetailBean> CREATOR = new Creator<GroupUsersDetailBean>() {
        @Override
        public GroupUsersDetailBean createFromParcel(Parcel in) {
            return new GroupUsersDetailBean(in);
        }

        @Override
        public GroupUsersDetailBean[] newArray(int size) {
            return new GroupUsersDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed on so the nested Parcelables see the same write flags as this object.
        dest.writeParcelable(groupUserData, flags);
        dest.writeString(leftDate);
        dest.writeParcelable(invitedBy, flags);
        dest.writeString(joinDate);
        dest.writeString(createdBy);
        dest.writeString(isAdmin);
    }

    @Override
    public String toString() {
        return "GroupUsersDetailBean{" + "groupUserData=" + groupUserData + ", leftDate='" + leftDate + '\'' + ", invitedBy=" + invitedBy + ", joinDate='" + joinDate + '\'' + ", createdBy='" + createdBy + '\'' + ", isAdmin='" + isAdmin + '\'' + '}';
    }
}
