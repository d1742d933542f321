/*
 * Holds one row of a recent-chats list: room, peer or group identity, avatar fields, last message
 * text and type, unread count and last activity time in milliseconds. Three static from factories
 * fill it. One handles a group chat from a RecentChatFriendBean, one a one-to-one chat paired with
 * a UserDataBean, and one a single Messages instance. None of them catches exceptions, so a
 * missing nested bean or an unread total that is not a number reaches the caller.
 */
package com.telvavan.pawpular.chat.entities;

import android.text.TextUtils;

import com.telvavan.pawpular.time.FastDatePrinter;
import com.telvavan.pawpular.ui.chat.model.GroupDetailBean;
import com.telvavan.pawpular.ui.chat.model.GroupSectionBean;
import com.telvavan.pawpular.ui.chat.model.RecentChatFriendBean;
import com.telvavan.pawpular.ui.chat.model.UserDataBean;

public class RecentMessages {

    private long lastActivityTime;
    private String roomId;
    private String lastMessage;
    private String isOnline;
    /**
     * The group factory stores the chat entry's id here, the one-to-one factory the other user's
     * id, and the Messages factory the message's friendId.
     */
    private String friendId;
    /**
     * Only the one-to-one factory sets it, to the chat entry id that the group factory keeps in
     * friendId instead.
     */
    private String recentFriendId;
    private int unReadCount;
    /**
     * The group factory copies it from the group section; the other two factories set "0".
     */
    private String custom;
    private String lastMessageType;
    private String profileImg;
    private String cdnProfileImg;
    private String ucdn;
    private String firstName;
    private String lastName;
    private String groupId;
    private String groupName;
    /**
     * Only the group factory sets it, to the number of members whose left date is empty.
     */
    private int userCount;

    public RecentMessages() {
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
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

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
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

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getRecentFriendId() {
        return recentFriendId;
    }

    public void setRecentFriendId(String recentFriendId) {
        this.recentFriendId = recentFriendId;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastMessageType() {
        return lastMessageType;
    }

    public void setLastMessageType(String lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    public long getLastActivityTime() {
        return lastActivityTime;
    }

    public void setLastActivityTime(long lastActivityTime) {
        this.lastActivityTime = lastActivityTime;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    /**
     * Builds a group-chat row: identity and avatar come from getGroupIdSection(), while the unread
     * count and last message come from getRoomDetails().
     */
    public static RecentMessages from(RecentChatFriendBean detailBean) {

        RecentMessages messages = new RecentMessages();
        int i = 0;
        GroupSectionBean groupDetails = detailBean.getGroupIdSection();
        messages.setRoomId(detailBean.getRoom());
        messages.setGroupId(groupDetails.getGroupId());
        messages.setGroupName(groupDetails.getGroupName());
        messages.setProfileImg(groupDetails.getProfileImage());
        messages.setCdnProfileImg(groupDetails.getCdn_profileImage());
        messages.setUcdn(groupDetails.getU_cdn());
        messages.setFriendId(detailBean.getId());
        messages.setCustom(groupDetails.getCustom());
        // Integer.parseInt turns "3" into 3 but throws NumberFormatException on a null, empty or
        // non-numeric total, which aborts the whole mapping.
        messages.setUnReadCount(Integer.parseInt(detailBean.getRoomDetails().getTotalUnread()));
        messages.setLastMessage(detailBean.getRoomDetails().getLastMessage().getMessageText());
        messages.setLastMessageType(detailBean.getRoomDetails().getLastMessage().getLastMessageType());
        messages.setLastActivityTime(FastDatePrinter.getTimeinMillis(detailBean.getLastActivityTime()));

        // Counts members still in the group, where a null or empty left date counts. For example,
        // three users, one with a left date set, give a user count of 2.
        for (GroupDetailBean user : groupDetails.getGroupUsers()) {
            if (TextUtils.isEmpty(user.getLeftDate())) {
                i += 1;
            }
        }

        messages.setUserCount(i);

        return messages;
    }

    /**
     * Builds a one-to-one row: person and online data come from userDetails, while the room,
     * unread count and last message come from detailBean.
     */
    public static RecentMessages from(RecentChatFriendBean detailBean, UserDataBean userDetails) {

        RecentMessages messages = new RecentMessages();

        messages.setRoomId(detailBean.getRoom());
        messages.setProfileImg(userDetails.getProfileImg());
        messages.setCdnProfileImg(userDetails.getCdn_profile_img());
        messages.setUcdn(userDetails.getU_cdn());
        messages.setFriendId(userDetails.getId());
        messages.setIsOnline(userDetails.getIsOnline());
        messages.setFirstName(userDetails.getFirstName());
        messages.setLastName(userDetails.getLastName());
        messages.setRecentFriendId(detailBean.getId());
        messages.setCustom("0");
        messages.setUnReadCount(Integer.parseInt(detailBean.getRoomDetails().getTotalUnread()));
        messages.setLastMessage(detailBean.getRoomDetails().getLastMessage().getMessageText());
        messages.setLastMessageType(detailBean.getRoomDetails().getLastMessage().getLastMessageType());
        messages.setLastActivityTime(FastDatePrinter.getTimeinMillis(detailBean.getLastActivityTime()));

        return messages;
    }

    /**
     * Builds a row from one message: lastMessage takes only messageT, and the type, time, avatar
     * and name fields are copied across. Room and friend come from the message too.
     */
    public static RecentMessages from(Messages messages) {

        RecentMessages userMessages = new RecentMessages();

        userMessages.setRoomId(messages.getRoomId());
        userMessages.setFriendId(messages.getFriendId());
        userMessages.setLastMessage(messages.getMessageT());
        userMessages.setLastMessageType(messages.getMessageType());
        userMessages.setLastActivityTime(messages.getTime());
        // The unread count is fixed at 1 and the online flag at "1" rather than taken from the
        // message.
        userMessages.setUnReadCount(1);
        userMessages.setCustom("0");
        userMessages.setProfileImg(messages.getProfileImg());
        userMessages.setCdnProfileImg(messages.getCdnProfileImg());
        userMessages.setUcdn(messages.getUcdn());
        userMessages.setFriendId(messages.getFriendId());
        userMessages.setIsOnline("1");
        userMessages.setFirstName(messages.getFirstName());
        userMessages.setLastName(messages.getLastName());

        return userMessages;
    }

}
