/*
 * Describes a group as Gson maps it from JSON, with its members under "gUsers" read as
 * GroupDetailBean records, an extra "custom" string, logo fields and a userCount. As a Parcelable
 * it writes and reads eleven values in one fixed order, nesting each GroupDetailBean through
 * writeTypedList. getU_cdn is the only accessor that alters a value, turning a missing u_cdn into
 * "0".
 */
package com.telvavan.pawpular.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupSectionBean implements Parcelable {
    public static final Creator<GroupSectionBean> CREATOR = new Creator<GroupSectionBean>() {
        @Override
        public GroupSectionBean createFromParcel(Parcel in) {
            return new GroupSectionBean(in);
        }

        @Override
        public GroupSectionBean[] newArray(int size) {
            return new GroupSectionBean[size];
        }
    };

    @SerializedName("_id")
    private String groupId;

    @SerializedName("gName")
    private String groupName;

    @SerializedName("gLogo")
    private String profileImage;

    @SerializedName("__v")
    private String __vGroup;

    @SerializedName("is_delete")
    private String is_delete;

    @SerializedName("createdOn")
    private String createdOnGroup;

    /**
     * Each element is one member's GroupDetailBean record, rebuilt on unparceling through
     * GroupDetailBean.CREATOR.
     */
    @SerializedName("gUsers")
    private List<GroupDetailBean> groupUsers;

    @Expose
    private int userCount;
    @SerializedName("gLogo_aws")
    private String cdn_profileImage;

    @SerializedName("u_cdn")
    private String u_cdn;

    /**
     * Kept as the raw "custom" string; nothing in this class parses it.
     */
    @SerializedName("custom")
    private String custom;

    public GroupSectionBean() {
    }

    /**
     * Sets eight fields, including userCount; cdn_profileImage, u_cdn and custom stay null.
     */
    public GroupSectionBean(String groupId, String groupName, String profileImage, String __v, String is_delete, String createdOn, List<GroupDetailBean> groupUsers, int userCount) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.profileImage = profileImage;
        this.__vGroup = __v;
        this.is_delete = is_delete;
        this.createdOnGroup = createdOn;
        this.groupUsers = groupUsers;
        this.userCount = userCount;
    }


    /**
     * This read order, like writeToParcel, differs from GroupListBean's because profileImage comes
     * third here, so Parcel code cannot be copied between the two classes without checking the
     * sequence.
     */
    protected GroupSectionBean(Parcel in) {
        groupId = in.readString();
        groupName = in.readString();
        profileImage = in.readString();
        __vGroup = in.readString();
        is_delete = in.readString();
        createdOnGroup = in.readString();
        groupUsers = in.createTypedArrayList(GroupDetailBean.CREATOR);
        // The int sits between the member list and the three trailing strings; reading it anywhere
        // else would shift cdn_profileImage, u_cdn and custom.
        userCount = in.readInt();
        cdn_profileImage = in.readString();
        u_cdn = in.readString();
        custom = in.readString();
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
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

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String get__vGroup() {
        return __vGroup;
    }

    public void set__vGroup(String __v) {
        this.__vGroup = __v;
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

    public List<GroupDetailBean> getGroupUsers() {
        return groupUsers;
    }

    public void setGroupUsers(List<GroupDetailBean> groupUsers) {
        this.groupUsers = groupUsers;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    /**
     * Gives "0" when u_cdn is null and the stored text otherwise; for example, a bean parsed from
     * JSON without "u_cdn" reports "0", while one with "u_cdn": "1" reports "1".
     */
    public String getU_cdn() {
        if (u_cdn == null) {
            return "0";
        } else {
            return u_cdn;
        }
    }

    public void setU_cdn(String u_cdn) {
        this.u_cdn = u_cdn;
    }

    public String getCdn_profileImage() {
        return cdn_profileImage;
    }

    public void setCdn_profileImage(String cdn_profileImage) {
        this.cdn_profileImage = cdn_profileImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(profileImage);
        dest.writeString(__vGroup);
        dest.writeString(is_delete);
        dest.writeString(createdOnGroup);
        dest.writeTypedList(groupUsers);
        dest.writeInt(userCount);
        dest.writeString(cdn_profileImage);
        // Writes the raw field, not getU_cdn(), so a null u_cdn stays null across a Parcel round
        // trip and only the getter shows "0".
        dest.writeString(u_cdn);
        dest.writeString(custom);
    }

    /**
     * Leaves out cdn_profileImage and u_cdn, and prints custom without the quotes that the other
     * strings get.
     */
    @Override
    public String toString() {
        return "GroupSectionBean{" +
                "groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", profileImage='" + profileImage + '\'' +
                ", __vGroup='" + __vGroup + '\'' +
                ", is_delete='" + is_delete + '\'' +
                ", createdOnGroup='" + createdOnGroup + '\'' +
                ", groupUsers=" + groupUsers +
                ", userCount=" + userCount +
                ", custom=" + custom +
                '}';
    }
}
