/*
 * Holds the per-recipient delivery state of one message as a flat row built from a chat-history
 * bean. The static from method copies the message id and type, picks one recipient from the
 * message's status list, and copies that person's profile fields together with the read and
 * delivered times and flags. Plain setters let other code fill or update a row field by field.
 */
package com.telvavan.pawpular.chat.entities;

import com.telvavan.pawpular.ui.chat.model.ChatHistoryBean;
import com.telvavan.pawpular.ui.chat.model.MessageStatusBean;
import com.telvavan.pawpular.ui.chat.model.UserDataBean;

/**
 * Delivery and read state of a message for one recipient, keyed by message and recipient.
 */
public class MessageStatus {

    private String messageId;
    private String firstName;
    private String lastName;
    private String profileImg;
    private String ucdn;
    private String cdnProfileImg;
    private String readTime;
    private String messageType;
    private String deliveredTime;
    private int readStatus;
    private int deliveredStatus;
    /**
     * A count stored as a String; for example, "2" for two recipients besides the current user.
     */
    private String userCount;
    /**
     * Holds the chosen user's getId(), while recieverUserId holds the same user's getUserId(); the
     * two come from different getters.
     */
    private String friendId;
    private String recieverUserId;

    public MessageStatus() {
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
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

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getDeliveredTime() {
        return deliveredTime;
    }

    public void setDeliveredTime(String deliveredTime) {
        this.deliveredTime = deliveredTime;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getDeliveredStatus() {
        return deliveredStatus;
    }

    public void setDeliveredStatus(int deliveredStatus) {
        this.deliveredStatus = deliveredStatus;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getRecieverUserId() {
        return recieverUserId;
    }

    public void setRecieverUserId(String recieverUserId) {
        this.recieverUserId = recieverUserId;
    }

    /**
     * Status row of a chat-history entry: the first recipient other than myId, with that
     * recipient's times and flags. userCount is the number of recipients besides myId. With no
     * such recipient the sender is used and the flags stay 0. Any exception, such as a null
     * nested bean, is printed and the partly filled object is returned, as Messages.from does.
     */
    public static MessageStatus from(ChatHistoryBean chatHistoryBean, String myId) {

        // Declared outside the try so that whatever was filled before an exception can still be
        // returned.
        MessageStatus status = null;
        try {

            status = new MessageStatus();
            status.setMessageId(chatHistoryBean.get_id());
            status.setMessageType(chatHistoryBean.getMessageType());

            // Starts as the sender, which is the fallback when no other recipient is found.
            UserDataBean user = chatHistoryBean.getUserId();
            MessageStatusBean recipient = null;
            int count = 0;
            // A null status list means no recipients, so count stays 0 and the sender is used.
            if (chatHistoryBean.getMsgStatus() != null) {
                for (MessageStatusBean bean : chatHistoryBean.getMsgStatus()) {
                    // A null myId, or a status entry with a null userId, throws here and is caught
                    // below. The row then keeps only the message id and type, without userCount.
                    if (!myId.equals(bean.getUserId().getId())) {
                        // Every other recipient is counted, but only the first becomes the row's
                        // recipient; for example, statuses for me, A and B give count 2 and
                        // recipient A.
                        count += 1;
                        if (recipient == null) {
                            recipient = bean;
                        }
                    }
                }
            }
            status.setUserCount(String.valueOf(count));

            // When this is skipped, the read and delivered times stay null.
            if (recipient != null) {
                // Switches the source of the profile fields from the sender to the chosen
                // recipient.
                user = recipient.getUserId();
                status.setReadTime(recipient.getReadTime());
                status.setDeliveredTime(recipient.getDeliveredTime());
                status.setReadStatus(recipient.getReadStatus());
                status.setDeliveredStatus(recipient.getDeliveredStatus());
            }

            // A null sender with no other recipient throws here after userCount is set, so the row
            // keeps its id, type and count.
            status.setFriendId(user.getId());
            status.setRecieverUserId(user.getUserId());
            status.setFirstName(user.getFirstName());
            status.setLastName(user.getLastName());
            status.setProfileImg(user.getProfileImg());
            status.setUcdn(user.getU_cdn());
            status.setCdnProfileImg(user.getCdn_profile_img());

        } catch (Exception e) {
            // The trace goes only to standard error; the caller gets no signal that the row is
            // incomplete.
            e.printStackTrace();
        }
        return status;
    }

}
