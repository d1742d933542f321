/*
 * Gson maps one recent-chats entry onto these fields. The class has only getters and no Parcelable
 * support, so an entry exists only in the form it was parsed.
 */
package com.telvavan.pawpular.ui.chat.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the recent-chats reply: the room, its participants ("user_Ids"), the group for a
 * group room ("groupId"), the unread count and last message, and the last activity time.
 */
public class RecentChatFriendBean {

    @SerializedName("_id")
    private String id;

    @SerializedName("room")
    private String room;

    /**
     * Set only for group rooms; a key missing from the reply leaves its field null, so callers
     * check before use.
     */
    @SerializedName("groupId")
    private GroupSectionBean groupIdSection;

    /**
     * The room's participants, each parsed as a UserDataBean.
     */
    @SerializedName("user_Ids")
    private List<UserDataBean> userIds;

    @SerializedName("room_details")
    private RoomDetails roomDetails;

    /**
     * Kept as the server's text; nothing here turns it into a time.
     */
    @SerializedName("last_activity_time")
    private String lastActivityTime;

    public String getId() {
        return id;
    }

    public String getRoom() {
        return room;
    }

    public GroupSectionBean getGroupIdSection() {
        return groupIdSection;
    }

    public List<UserDataBean> getUserIds() {
        return userIds;
    }

    public RoomDetails getRoomDetails() {
        return roomDetails;
    }

    public String getLastActivityTime() {
        return lastActivityTime;
    }

    /**
     * Unread count (sent as text) and last message of the room.
     */
    public static class RoomDetails {

        /**
         * Text rather than a number, so callers convert it themselves and handle a missing value.
         */
        @SerializedName("total_unread")
        private String totalUnread;

        @SerializedName("last_message")
        private LastMessageDetailBean lastMessage;

        public String getTotalUnread() {
            return totalUnread;
        }

        public LastMessageDetailBean getLastMessage() {
            return lastMessage;
        }
    }
}
