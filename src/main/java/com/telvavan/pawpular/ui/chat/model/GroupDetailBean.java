/*
 * Holds one member's record inside a group, as Gson maps the "gUsers" entries of GroupSectionBean:
 * record id, deleted flag, join and leave dates, creator, admin flag and inviter, all kept as
 * strings. GroupSectionBean parcels a list of these with writeTypedList, so the seven strings here
 * must be written and read in one fixed order.
 */
package com.telvavan.pawpular.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GroupDetailBean implements Parcelable {
    /**
     * Used by createTypedArrayList in GroupSectionBean to rebuild each member entry from a Parcel.
     */
    public static final Creator<GroupDetailBean> CREATOR = new Creator<GroupDetailBean>() {
        @Override
        public GroupDetailBean createFromParcel(Parcel in) {
            return new GroupDetailBean(in);
        }

        @Override
        public GroupDetailBean[] newArray(int size) {
            return new GroupDetailBean[size];
        }
    };

    public GroupDetailBean() {
    }

    /**
     * The first argument is stored in groupUserId, the field mapped from "_id"; there is no field
     * named groupId.
     */
    public GroupDetailBean(String groupId, String deleted, String joinDate, String leftDate, String createdBy, String isAdmin, String invitedBy) {
        this.groupUserId = groupId;
        this.deleted = deleted;
        this.joinDate = joinDate;
        this.leftDate = leftDate;
        this.createdBy = createdBy;
        this.isAdmin = isAdmin;
        this.invitedBy = invitedBy;
    }

    @SerializedName("_id")
    private String groupUserId;

    @SerializedName("deleted")
    private String deleted;

    @SerializedName("join_date")
    private String joinDate;

    @SerializedName("left_date")
    private String leftDate;

    @SerializedName("createdBy")
    private String createdBy;

    /**
     * Kept as a string, like deleted, so any yes/no test on it has to compare text.
     */
    @SerializedName("isAdmin")
    private String isAdmin;

    @SerializedName("invitedBy")
    private String invitedBy;

    public String getGroupUserId() {
        return groupUserId;
    }

    public void setGroupUserId(String groupUserId) {
        this.groupUserId = groupUserId;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public String getLeftDate() {
        return leftDate;
    }

    public void setLeftDate(String leftDate) {
        this.leftDate = leftDate;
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

    public String getInvitedBy() {
        return invitedBy;
    }

    public void setInvitedBy(String invitedBy) {
        this.invitedBy = invitedBy;
    }

    /**
     * Reads the seven strings in the same order writeToParcel writes them; that these fields are
     * declared after the constructors has no effect, because only the sequence of read and write
     * calls counts.
     */
    protected GroupDetailBean(Parcel in) {
        groupUserId = in.readString();
        deleted = in.readString();
        joinDate = in.readString();
        leftDate = in.readString();
        createdBy = in.readString();
        isAdmin = in.readString();
        invitedBy = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupUserId);
        dest.writeString(deleted);
        dest.writeString(joinDate);
        dest.writeString(leftDate);
        dest.writeString(createdBy);
        dest.writeString(isAdmin);
        dest.writeString(invitedBy);
    }
}
