/*
 * Builds group rows either from a recent-chats entry or from the group-detail reply. Each builder
 * copies the group's names, images, creation time and delete flag, and derives userCount by
 * counting the members who have not left. Both set roomId first; the detail path takes the room
 * from the reply, while the recent-chats path takes it from its caller.
 */
package com.telvavan.pawpular.chat.entities;

import android.text.TextUtils;

import com.telvavan.pawpular.ui.chat.model.GroupDetailBean;
import com.telvavan.pawpular.ui.chat.model.GroupListBean;
import com.telvavan.pawpular.ui.chat.model.GroupSectionBean;
import com.telvavan.pawpular.ui.chat.model.GroupUsersDetailBean;

/**
 * A chat group, keyed by its room id.
 */
public class Groups {

    private String roomId;
    private String groupId;
    private String groupName;
    private String profileImg;
    private String ucdn;
    private String cdnProfileImg;
    private String createdOn;
    /**
     * Derived, not copied: the number of members whose leave date was empty when the row was
     * built. Nothing in this class updates it later.
     */
    private int userCount;
    private String isDelete;
    /**
     * Filled only by the recent-chats builder; rows built from the detail reply leave it null.
     */
    private String custom;

    /**
     * An empty row for field-by-field filling; userCount starts at 0.
     */
    public Groups() {
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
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

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getUcdn() {
        return ucdn;
    }

    public void setUcdn(String ucdn) {
        this.ucdn = ucdn;
    }

    public String getCdnProfileImg() {
        return cdnProfileImg;
    }

    public void setCdnProfileImg(String cdnProfileImg) {
        this.cdnProfileImg = cdnProfileImg;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    /**
     * Group of a recent-chats entry, stored under the entry's room. userCount counts the members
     * with an empty leave date; a null member list throws.
     */
    public static Groups from(GroupSectionBean section, String room) {

        Groups groups = new Groups();
        // A running count of current members, written into userCount after the loop.
        int i = 0;
        // The room id comes from the caller rather than from the section.
        groups.setRoomId(room);
        groups.setGroupId(section.getGroupId());
        groups.setGroupName(section.getGroupName());
        groups.setProfileImg(section.getProfileImage());
        groups.setUcdn(section.getU_cdn());
        groups.setCdnProfileImg(section.getCdn_profileImage());
        groups.setCreatedOn(section.getCreatedOnGroup());
        groups.setIsDelete(section.getIs_delete());
        // Only this builder copies custom.
        groups.setCustom(section.getCustom());

        for (GroupDetailBean user : section.getGroupUsers()) {
            // TextUtils.isEmpty treats null and "" alike, so both count as still in the group; for
            // example, leave dates null, "" and a real date give a count of 2.
            if (TextUtils.isEmpty(user.getLeftDate())) {
                i += 1;
            }
        }
        groups.setUserCount(i);

        return groups;
    }

    /**
     * Group from the group-detail reply. A group without a room gives null, since the room is the
     * key. userCount counts the members with an empty leave date.
     */
    public static Groups from(GroupListBean bean) {

        // Checked before anything is built; a null and an empty room id both return null, so
        // callers must handle a null group.
        if (TextUtils.isEmpty(bean.getRoomId())) {
            return null;
        }

        Groups groups = new Groups();
        int i = 0;
        groups.setRoomId(bean.getRoomId());
        groups.setGroupId(bean.getGroupId());
        groups.setGroupName(bean.getGroupName());
        groups.setProfileImg(bean.getProfileImage());
        groups.setUcdn(bean.getU_cdn());
        // The detail reply's getter is getCdnprofileImage, unlike getCdn_profileImage on the
        // recent-chats entry.
        groups.setCdnProfileImg(bean.getCdnprofileImage());
        groups.setCreatedOn(bean.getCreatedOnGroup());
        groups.setIsDelete(bean.getIs_delete());

        // Unlike the recent-chats builder, this one accepts a missing member list and gives a
        // count of 0.
        if (bean.getGroupUsers() != null) {
            for (GroupUsersDetailBean user : bean.getGroupUsers()) {
                if (TextUtils.isEmpty(user.getLeftDate())) {
                    i += 1;
                }
            }
        }
        groups.setUserCount(i);

        return groups;
    }

}
