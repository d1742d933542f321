/*
 * Builds group-member rows from two server reply shapes and carries them between screens through a
 * Parcel. Both from methods create one row per member record, copy the role and date fields, and
 * fill names, images and online state through setUser. The recent-chats path finds each user by id
 * in a separate list, while the detail path reads the user bean embedded in the record.
 * writeToParcel and the Parcel constructor must keep the same sixteen-field order, because the
 * strings in a Parcel carry no names.
 */
package com.telvavan.pawpular.chat.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvavan.pawpular.ui.chat.model.GroupDetailBean;
import com.telvavan.pawpular.ui.chat.model.GroupListBean;
import com.telvavan.pawpular.ui.chat.model.GroupSectionBean;
import com.telvavan.pawpular.ui.chat.model.GroupUsersDetailBean;
import com.telvavan.pawpular.ui.chat.model.InvitedByBean;
import com.telvavan.pawpular.ui.chat.model.UserDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One member of a chat group, keyed by group and member; passed to the member screens as a
 * Parcelable.
 */
public class GroupMembers implements Parcelable {

    private String groupId;
    private String friendId;
    private String firstName;
    private String lastName;
    private String ucdn;
    private String profileImg;
    private String cdnProfileImg;
    private String userName;
    private String isOnline;
    /**
     * Kept as the string from the server, not parsed to a boolean.
     */
    private String isAdmin;
    private String invitedByFirstName;
    private String invitedByLastName;
    private String invitedById;
    private String createdBy;
    /**
     * When counting members, Groups.from treats a member whose leave date is empty as still in the
     * group.
     */
    private String leftDate;
    private String joinDate;

    /**
     * An empty row for field-by-field filling, as both from methods do.
     */
    public GroupMembers() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go at the
     * same position in both, or every later field shifts into the wrong member.
     */
    protected GroupMembers(Parcel in) {
        groupId = in.readString();
        friendId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        ucdn = in.readString();
        profileImg = in.readString();
        cdnProfileImg = in.readString();
        userName = in.readString();
        isOnline = in.readString();
        isAdmin = in.readString();
        invitedByFirstName = in.readString();
        invitedByLastName = in.readString();
        invitedById = in.readString();
        createdBy = in.readString();
        leftDate = in.readString();
        joinDate = in.readString();
    }

    /**
     * Android finds this creator by the name CREATOR to rebuild members, and arrays of them, from
     * a Parcel.
     */
    public static final Creator<GroupMembers> CREATOR = new Creator<GroupMembers>() {
        @Override
        public GroupMembers createFromParcel(Parcel in) {
            return new GroupMembers(in);
        }

        @Override
        public GroupMembers[] newArray(int size) {
            return new GroupMembers[size];
        }
    };

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUcdn() {
        return ucdn;
    }

    public void setUcdn(String ucdn) {
        this.ucdn = ucdn;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getCdnProfileImg() {
        return cdnProfileImg;
    }

    public void setCdnProfileImg(String cdnProfileImg) {
        this.cdnProfileImg = cdnProfileImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getInvitedByFirstName() {
        return invitedByFirstName;
    }

    public void setInvitedByFirstName(String invitedByFirstName) {
        this.invitedByFirstName = invitedByFirstName;
    }

    public String getInvitedByLastName() {
        return invitedByLastName;
    }

    public void setInvitedByLastName(String invitedByLastName) {
        this.invitedByLastName = invitedByLastName;
    }

    public String getInvitedById() {
        return invitedById;
    }

    public void setInvitedById(String invitedById) {
        this.invitedById = invitedById;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getLeftDate() {
        return leftDate;
    }

    public void setLeftDate(String leftDate) {
        this.leftDate = leftDate;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field for field; for example, swapping
        // firstName and lastName here alone would swap them on the receiving side.
        dest.writeString(groupId);
        dest.writeString(friendId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(ucdn);
        dest.writeString(profileImg);
        dest.writeString(cdnProfileImg);
        dest.writeString(userName);
        dest.writeString(isOnline);
        dest.writeString(isAdmin);
        dest.writeString(invitedByFirstName);
        dest.writeString(invitedByLastName);
        dest.writeString(invitedById);
        dest.writeString(createdBy);
        dest.writeString(leftDate);
        dest.writeString(joinDate);
    }

    /**
     * Members of a recent-chats group entry. The group's member records give the roles and dates;
     * names, images and online state come from the entry's user with the same id, when there is
     * one. Only the inviter's id is known here. A null member list throws.
     */
    public static List<GroupMembers> from(GroupSectionBean section, List<UserDataBean> users) {

        List<GroupMembers> list = new ArrayList<>();
        for (GroupDetailBean detail : section.getGroupUsers()) {
            GroupMembers member = new GroupMembers();
            member.setGroupId(section.getGroupId());
            member.setFriendId(detail.getGroupUserId());
            member.setIsAdmin(detail.getIsAdmin());
            // Because only the id is set, invitedByFirstName and invitedByLastName stay null for
            // these rows, unlike rows built from the detail reply.
            member.setInvitedById(detail.getInvitedBy());
            member.setCreatedBy(detail.getCreatedBy());
            member.setLeftDate(detail.getLeftDate());
            member.setJoinDate(detail.getJoinDate());
            // A null user list leaves every member without names, images or online state, but each
            // member is still added.
            if (users != null) {
                // A linear search for each member, so the cost is members times users; the first
                // user with a matching id wins, and break stops the scan.
                for (UserDataBean user : users) {
                    // Checking the member id first keeps equals from throwing: a record without an
                    // id never matches and keeps empty profile fields, and a user with a null id
                    // simply fails equals.
                    if (detail.getGroupUserId() != null && detail.getGroupUserId().equals(user.getId())) {
                        member.setUser(user);
                        break;
                    }
                }
            }
            // Added whether or not a user matched, so the list holds one entry per member record,
            // in the server's order.
            list.add(member);
        }
        return list;
    }

    /**
     * Members of a group from the group-detail reply, each with its user and inviter. A null
     * member list gives an empty list.
     */
    public static List<GroupMembers> from(GroupListBean bean) {

        List<GroupMembers> list = new ArrayList<>();
        if (bean.getGroupUsers() == null) {
            return list;
        }
        for (GroupUsersDetailBean detail : bean.getGroupUsers()) {
            GroupMembers member = new GroupMembers();
            member.setGroupId(bean.getGroupId());
            // Without embedded user data the member gets no friend id or profile fields, but the
            // row is still added.
            if (detail.getGroupUserData() != null) {
                // Here the friend id is the user's own id, whereas the other from method takes it
                // from the member record's groupUserId.
                member.setFriendId(detail.getGroupUserData().getId());
                member.setUser(detail.getGroupUserData());
            }
            InvitedByBean invitedBy = detail.getInvitedBy();
            // The inviter fields stay null when the reply has no inviter.
            if (invitedBy != null) {
                member.setInvitedById(invitedBy.getId());
                member.setInvitedByFirstName(invitedBy.getFirstName());
                member.setInvitedByLastName(invitedBy.getLastName());
            }
            member.setIsAdmin(detail.getIsAdmin());
            member.setCreatedBy(detail.getCreatedBy());
            member.setLeftDate(detail.getLeftDate());
            member.setJoinDate(detail.getJoinDate());
            list.add(member);
        }
        return list;
    }

    /**
     * Copies only profile fields; ids, roles and dates are set by the callers, so calling this
     * never overwrites them.
     */
    private void setUser(UserDataBean user) {
        setFirstName(user.getFirstName());
        setLastName(user.getLastName());
        setUserName(user.getUserName());
        // The bean's u_cdn and cdn_profile_img are stored as ucdn and cdnProfileImg.
        setUcdn(user.getU_cdn());
        setProfileImg(user.getProfileImg());
        setCdnProfileImg(user.getCdn_profile_img());
        setIsOnline(user.getIsOnline());
    }

}
