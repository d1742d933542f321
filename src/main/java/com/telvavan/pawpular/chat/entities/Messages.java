/*
 * Holds one chat message as flat fields and converts it to and from other shapes. Two static from
 * factories fill it from a chat-history bean or a message bean, and the nested Builder fills it
 * field by field. toMsgJson and toStartServiceChat turn it into JSONObject payloads. The factories
 * set messageDirection by comparing the caller's id with the ids in the source, derive
 * clientMessageId when the source has none, and turn date values into milliseconds with
 * FastDatePrinter.getTimeinMillis. toMsgJson may store a generated clientMessageId on the message
 * passed in, so later calls with that message reuse the id.
 */
package com.telvavan.pawpular.chat.entities;

import android.text.TextUtils;

import com.telvavan.pawpular.time.FastDatePrinter;
import com.telvavan.pawpular.ui.chat.model.ChatHistoryBean;
import com.telvavan.pawpular.ui.chat.model.MessageBean;
import com.telvavan.pawpular.ui.chat.model.MessageStatusBean;

import org.json.JSONObject;

public class Messages {

    /**
     * Milliseconds from FastDatePrinter.getTimeinMillis in both factories.
     * RecentMessages.from(Messages) copies it as the last activity time.
     */
    private long time;
    /**
     * toMsgJson addresses the payload by this room when it is non-empty. Otherwise it falls back
     * to friendId, sent as user_id.
     */
    private String roomId;
    /**
     * Taken from the source when present. For type SP the factories build myId, a dash and the
     * source time in millis. If it is still empty, toMsgJson builds userId, a dash and the current
     * millis, e.g. "u7-12345".
     */
    private String clientMessageId;
    /**
     * Text body. toMsgJson always writes it under key T, whatever message_type it settles on.
     */
    private String messageT;
    private String messageI;
    private String messageS;
    private String messageV;
    private String messageVI;
    /**
     * The messageL* fields mirror MessageBean.Link. If any of title, Img, Can or Page URL is
     * non-empty, toMsgJson emits an L object holding all five.
     */
    private String messageLTitle;
    private String messageLCanUrl;
    private String messageLPageUrl;
    private String messageLImgUrl;
    private String messageLPlay;
    /**
     * In from(ChatHistoryBean) this is the sender's getId, and in from(MessageBean) the sender's
     * getMessageUserId. The JSON builders send it as user_id or other_user_id.
     */
    private String friendId;
    private String userId;
    private String userName;
    private String firstName;
    private String lastName;
    private String profileImg;
    private String messageType;
    private String messageid;
    private String ucdn;
    private String cdnProfileImg;
    /**
     * Set to 1 in from(ChatHistoryBean) when another participant's status has a read time.
     * from(MessageBean) copies the bean's value unchanged.
     */
    private int readStatus;
    /**
     * Set to 1 in from(ChatHistoryBean) when another participant's status has a delivered time.
     * from(MessageBean) copies the bean's value unchanged.
     */
    private int deliveredStatus;
    private String userCount;
    private int updateStatus;
    /**
     * The factories set it to 1 when the sender ids match myId. Otherwise it stays 0, or in
     * from(MessageBean) keeps whatever the bean supplied.
     */
    private int messageDirection;
    private int sentReadStatus;
    public boolean isForService;

    private boolean isToSetDate;

    /**
     * Leaves every field at its default of null, 0 or false. The factories and setters fill it
     * afterwards.
     */
    public Messages() {
    }

    public String getClientMessageId() {
        return clientMessageId;
    }

    public void setClientMessageId(String clientMessageId) {
        this.clientMessageId = clientMessageId;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getMessageT() {
        return messageT;
    }

    public void setMessageT(String messageT) {
        this.messageT = messageT;
    }

    public String getMessageI() {
        return messageI;
    }

    public void setMessageI(String messageI) {
        this.messageI = messageI;
    }

    public String getMessageS() {
        return messageS;
    }

    public void setMessageS(String messageS) {
        this.messageS = messageS;
    }

    public String getMessageV() {
        return messageV;
    }

    public void setMessageV(String messageV) {
        this.messageV = messageV;
    }

    public String getMessageVI() {
        return messageVI;
    }

    public void setMessageVI(String messageVI) {
        this.messageVI = messageVI;
    }

    public String getMessageLTitle() {
        return messageLTitle;
    }

    public void setMessageLTitle(String messageLTitle) {
        this.messageLTitle = messageLTitle;
    }

    public String getMessageLCanUrl() {
        return messageLCanUrl;
    }

    public void setMessageLCanUrl(String messageLCanUrl) {
        this.messageLCanUrl = messageLCanUrl;
    }

    public String getMessageLPageUrl() {
        return messageLPageUrl;
    }

    public void setMessageLPageUrl(String messageLPageUrl) {
        this.messageLPageUrl = messageLPageUrl;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getMessageLImgUrl() {
        return messageLImgUrl;
    }

    public void setMessageLImgUrl(String messageLImgUrl) {
        this.messageLImgUrl = messageLImgUrl;
    }

    public String getMessageLPlay() {
        return messageLPlay;
    }

    public void setMessageLPlay(String messageLPlay) {
        this.messageLPlay = messageLPlay;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public boolean isToSetDate() {
        return isToSetDate;
    }

    public void setToSetDate(boolean toSetDate) {
        isToSetDate = toSetDate;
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

    public void setCdnProfileImg(String cdn_profile_img) {
        this.cdnProfileImg = cdn_profile_img;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getSentReadStatus() {
        return sentReadStatus;
    }

    public void setSentReadStatus(int sentReadStatus) {
        this.sentReadStatus = sentReadStatus;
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

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public int getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(int messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Only reachable through Builder.build. It copies the builder's values in through the public
     * setters, so the instance has no link to the builder afterwards.
     */
    private Messages(Builder builder) {
        setClientMessageId(builder.clientMessageId);
        setRoomId(builder.roomId);
        setMessageT(builder.messageT);
        setMessageI(builder.messageI);
        setMessageS(builder.messageS);
        setMessageV(builder.messageV);
        setMessageVI(builder.messageVI);
        setMessageLTitle(builder.messageLTitle);
        setMessageLCanUrl(builder.messageLCanUrl);
        setMessageLPageUrl(builder.messageLPageUrl);
        setMessageLPlay(builder.messageLPlay);
        setFriendId(builder.friendId);
        setUserId(builder.userId);
        setUserName(builder.userName);
        setFirstName(builder.firstName);
        setLastName(builder.lastName);
        setProfileImg(builder.profileImg);
        setMessageType(builder.messageType);
        setMessageDirection(builder.messageDirection);
        setReadStatus(builder.readStatus);
        setSentReadStatus(builder.sentReadStatus);
        setDeliveredStatus(builder.deliveredStatus);
        setUserCount(builder.userCount);
        setUpdateStatus(builder.updateStatus);
        setTime(builder.time);
        setMessageid(builder.messageid);
        setUcdn(builder.ucdn);
        setCdnProfileImg(builder.cdnProfileImg);

    }

    /**
     * Maps a chat-history entry: sender details come from getUserId(), content from
     * getLastMessage() and the room from getChatId(). The instance is created first inside the
     * try, so the result is never null. Any exception thrown later is printed, and the partly
     * filled msg is returned with the fields set before the failure.
     */
    public static Messages from(ChatHistoryBean chatHistoryBean, String myId) {

        Messages msg = null;
        try {

            msg = new Messages();

            msg.setFriendId(chatHistoryBean.getUserId().getId());
            msg.setFirstName(chatHistoryBean.getUserId().getFirstName());
            msg.setUserName(chatHistoryBean.getUserId().getUserName());
            msg.setLastName(chatHistoryBean.getUserId().getLastName());
            msg.setProfileImg(chatHistoryBean.getUserId().getProfileImg());
            msg.setUserId(chatHistoryBean.getUserId().getUserId());
            msg.setUcdn(chatHistoryBean.getUserId().getU_cdn());
            msg.setCdnProfileImg(chatHistoryBean.getUserId().getCdn_profile_img());

            // Direction becomes 1 (own message) when myId equals any of the sender's three id
            // fields. An empty or null myId skips the check and leaves direction at 0.
            if (!TextUtils.isEmpty(myId) && (myId.equals(chatHistoryBean.getUserId().getId()) || myId.equals(chatHistoryBean.getUserId().getUserId()) || myId.equals(chatHistoryBean.getUserId().getMessageUserId()))) {
                msg.setMessageDirection(1);
            }
            msg.setMessageid(chatHistoryBean.get_id());
            msg.setMessageType(chatHistoryBean.getMessageType());

            // Prefers the server's client id. An SP entry without one gets myId, a dash and the
            // created-at millis. For example, myId "a1" and 5000 ms give "a1-5000", so the same
            // entry maps to the same id on every call.
            if (!TextUtils.isEmpty(chatHistoryBean.getClientMsgId())) {
                msg.setClientMessageId(chatHistoryBean.getClientMsgId());
            } else if (!TextUtils.isEmpty(chatHistoryBean.getMessageType()) && chatHistoryBean.getMessageType().equalsIgnoreCase("SP")) {
                msg.setClientMessageId(myId + "-" + String.valueOf(FastDatePrinter.getTimeinMillis(chatHistoryBean.getCreatedAt())));
            }

            msg.setMessageT(chatHistoryBean.getLastMessage().getText());
            msg.setMessageI(chatHistoryBean.getLastMessage().getImage());
            msg.setMessageS(chatHistoryBean.getLastMessage().getStciker());
            msg.setMessageV(chatHistoryBean.getLastMessage().getVideo());
            msg.setMessageVI(chatHistoryBean.getLastMessage().getVideoImage());
            // Link fields are set only when the last message has a link. Otherwise they stay null,
            // and toMsgJson then writes no L object.
            MessageBean.Link linkData = chatHistoryBean.getLastMessage().getLink();
            if (linkData != null) {
                msg.setMessageLTitle(linkData.getTitle());
                msg.setMessageLCanUrl(linkData.getCanUrl());
                msg.setMessageLPageUrl(linkData.getPageUrl());
                msg.setMessageLImgUrl(linkData.getLinkImageUrl());
                msg.setMessageLPlay(linkData.getPlay());
            }

            msg.setRoomId(chatHistoryBean.getChatId().getRoom());
            msg.setTime(FastDatePrinter.getTimeinMillis(chatHistoryBean.getCreatedAt()));

            // Entries whose user id equals myId are skipped. A delivered or read time from any
            // other participant sets that flag to 1, and the loop never clears a flag back to 0. A
            // null myId or a null status list throws here, and the catch returns msg with
            // everything before the loop already filled.
            for (MessageStatusBean status : chatHistoryBean.getMsgStatus()) {

                if (!myId.equals(status.getUserId().getId())) {

                    if (status.getDeliveredTime() != null) {
                        msg.setDeliveredStatus(1);
                    }
                    if (status.getReadTime() != null) {
                        msg.setReadStatus(1);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;

    }

    /**
     * Maps a live message bean. Sender fields are read only when getUserinfo() is non-null. The
     * delivered and read flags are copied straight from the bean, and the time comes from
     * getTime(). Exceptions are printed and the partly filled msg is returned.
     */
    public static Messages from(MessageBean messageBean, String myId) {

        Messages msg = null;
        try {

            msg = new Messages();

            if (messageBean.getUserinfo() != null) {
                msg.setFriendId(messageBean.getUserinfo().getMessageUserId());
                msg.setFirstName(messageBean.getUserinfo().getFirstName());
                msg.setUserName(messageBean.getUserinfo().getUserName());
                msg.setLastName(messageBean.getUserinfo().getLastName());
                msg.setProfileImg(messageBean.getUserinfo().getProfileImg());
                msg.setUserId(messageBean.getUserinfo().getUserId());
                msg.setUcdn(messageBean.getUserinfo().getU_cdn());
                msg.setCdnProfileImg(messageBean.getUserinfo().getCdn_profile_img());
                msg.setMessageDirection(messageBean.getMessageDirection());

                // A bean direction of 0 becomes 1 when the sender id equals myId; any nonzero
                // direction is kept. A null myId throws here, which ends the mapping early.
                if (msg.getMessageDirection() == 0 && myId.equals(messageBean.getUserinfo().getMessageUserId())) {
                    msg.setMessageDirection(1);
                }
            }

            msg.setMessageid(messageBean.getMessageId());
            msg.setMessageType(messageBean.getMessageType());

            // Same rule as the history factory, but the synthetic SP id uses the bean's time
            // instead of the created-at value.
            if (!TextUtils.isEmpty(messageBean.getClientMessageId())) {
                msg.setClientMessageId(messageBean.getClientMessageId());
            } else if (!TextUtils.isEmpty(messageBean.getMessageType()) && messageBean.getMessageType().equalsIgnoreCase("SP")) {
                msg.setClientMessageId(myId + "-" + String.valueOf(FastDatePrinter.getTimeinMillis(messageBean.getTime())));
            }

            msg.setMessageT(messageBean.getMessage().getText());
            msg.setMessageI(messageBean.getMessage().getImage());
            msg.setMessageS(messageBean.getMessage().getStciker());
            msg.setMessageV(messageBean.getMessage().getVideo());
            msg.setMessageVI(messageBean.getMessage().getVideoImage());
            MessageBean.Link linkData = messageBean.getMessage().getLink();
            if (linkData != null) {
                msg.setMessageLTitle(linkData.getTitle());
                msg.setMessageLCanUrl(linkData.getCanUrl());
                msg.setMessageLPageUrl(linkData.getPageUrl());
                msg.setMessageLImgUrl(linkData.getLinkImageUrl());
                msg.setMessageLPlay(linkData.getPlay());
            }

            // The room comes directly from the bean, not from a nested chat object as in the
            // history factory.
            msg.setRoomId(messageBean.getRoomId());
            msg.setTime(FastDatePrinter.getTimeinMillis(messageBean.getTime()));
            msg.setDeliveredStatus(messageBean.getDeliveredStatus());
            msg.setReadStatus(messageBean.getReadStatus());


        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;

    }

    /**
     * Builds the outgoing send payload with keys room or user_id, client_msg_id, an empty message
     * string, and message_details. message_details holds message_type and a message object. It
     * reads the message argument rather than this. It returns null if any step throws, after
     * printing the trace.
     */
    public JSONObject toMsgJson(Messages message, String userId) {

        JSONObject object = new JSONObject();
        JSONObject innerMsg = new JSONObject();
        JSONObject messageObj = new JSONObject();
        try {

            if (!TextUtils.isEmpty(message.roomId)) {
                object.put("room", message.roomId);
            } else {
                object.put("user_id", message.friendId);
            }

            // The generated id is written back onto the message, so a second call with the same
            // object sends the same client_msg_id and does not make a new timestamp.
            if (TextUtils.isEmpty(message.clientMessageId)) {
                message.clientMessageId = userId + "-" + String.valueOf(System.currentTimeMillis());
            }
            object.put("client_msg_id", message.clientMessageId);
            object.put("message", "");
            messageObj.put("T", message.messageT);
            innerMsg.put("message_type", "T");

            // An image alone means type I. An image with a video goes to the next branch instead,
            // which writes V and VI but not I.
            if (!TextUtils.isEmpty(message.messageI) && TextUtils.isEmpty(message.messageV)) {
                messageObj.put("I", message.messageI);
                innerMsg.put("message_type", "I");
            }

            if (!TextUtils.isEmpty(message.messageI) && !TextUtils.isEmpty(message.messageV)) {
                messageObj.put("V", message.messageV);
                messageObj.put("VI", message.messageVI);
                innerMsg.put("message_type", "V");
            }

            // Any one of four link fields triggers the L object. play is copied into it but does
            // not trigger it on its own.
            if (!TextUtils.isEmpty(message.messageLTitle) || !TextUtils.isEmpty(message.messageLImgUrl)
                    || !TextUtils.isEmpty(message.messageLCanUrl) || !TextUtils.isEmpty(message.messageLPageUrl)) {
                JSONObject linkObject = new JSONObject();
                linkObject.put("canUrl", message.messageLCanUrl);
                linkObject.put("linkImageUrl", message.messageLImgUrl);
                linkObject.put("pageUrl", message.messageLPageUrl);
                linkObject.put("title", message.messageLTitle);
                linkObject.put("play", message.messageLPlay);

                messageObj.put("L", linkObject);
                innerMsg.put("message_type", "L");
            }

            innerMsg.put("message", messageObj);
            object.put("message_details", innerMsg);


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return object;
    }

    /**
     * Builds the payload that starts a service chat: chat_id is myId, other_user_id is the
     * message's friendId and msg is its text. Returns null if building throws.
     */
    public JSONObject toStartServiceChat(Messages message, String myId) {

        JSONObject object = new JSONObject();
        try {

            object.put("chat_id", myId);
            object.put("other_user_id", message.friendId);
            object.put("msg", message.getMessageT());


        } catch (Exception e) {
            return null;
        }

        return object;
    }


    /**
     * Fluent builder: each setter stores its value and returns this, so calls chain. Fields never
     * set stay null or 0 in the built message.
     */
    public static final class Builder {
        private String messageT;
        private String messageI;
        private String messageS;
        private String messageV;
        private String messageVI;
        private String messageLTitle;
        private String messageLCanUrl;
        private String messageLPageUrl;
        private String messageLPlay;
        private String friendId;
        private String userId;
        private String userName;
        private String firstName;
        private String lastName;
        private String profileImg;
        private String messageType;
        private String messageid;
        private String ucdn;
        private String cdnProfileImg;
        private int readStatus;
        private String roomId;
        private String clientMessageId;
        private int deliveredStatus;
        private String userCount;
        private int updateStatus;
        private int messageDirection;
        private int sentReadStatus;
        private long time;

        public Builder() {
        }

        public Builder clientMessageId(String val) {
            clientMessageId = val;
            return this;
        }

        public Builder roomId(String val) {
            roomId = val;
            return this;
        }

        public Builder messageT(String val) {
            messageT = val;
            return this;
        }

        public Builder messageI(String val) {
            messageI = val;
            return this;
        }

        public Builder messageS(String val) {
            messageS = val;
            return this;
        }

        public Builder messageV(String val) {
            messageV = val;
            return this;
        }

        public Builder messageVI(String val) {
            messageVI = val;
            return this;
        }

        public Builder messageLTitle(String val) {
            messageLTitle = val;
            return this;
        }

        public Builder messageLCanUrl(String val) {
            messageLCanUrl = val;
            return this;
        }

        public Builder messageLPageUrl(String val) {
            messageLPageUrl = val;
            return this;
        }

        public Builder messageLPlay(String val) {
            messageLPlay = val;
            return this;
        }

        public Builder friendId(String val) {
            friendId = val;
            return this;
        }

        public Builder userId(String val) {
            userId = val;
            return this;
        }

        public Builder userName(String val) {
            userName = val;
            return this;
        }

        public Builder firstName(String val) {
            firstName = val;
            return this;
        }

        public Builder lastName(String val) {
            lastName = val;
            return this;
        }

        public Builder profileImg(String val) {
            profileImg = val;
            return this;
        }

        public Builder messageType(String val) {
            messageType = val;
            return this;
        }


        public Builder messageDirection(int val) {
            messageDirection = val;
            return this;
        }

        public Builder readStatus(int val) {
            readStatus = val;
            return this;
        }

        public Builder sentReadStatus(int val) {
            sentReadStatus = val;
            return this;
        }

        public Builder deliveredStatus(int val) {
            deliveredStatus = val;
            return this;
        }

        public Builder userCount(String val) {
            userCount = val;
            return this;
        }

        public Builder updateStatus(int val) {
            updateStatus = val;
            return this;
        }

        public Builder time(long val) {
            time = val;
            return this;
        }

        public Builder messageid(String val) {
            messageid = val;
            return this;
        }

        public Builder ucdn(String val) {
            ucdn = val;
            return this;
        }

        public Builder cdnProfileImg(String cdn_profile_img) {
            cdnProfileImg = cdn_profile_img;
            return this;
        }

        /**
         * Each call creates a new Messages from the current values, so one builder can produce
         * several independent instances.
         */
        public Messages build() {
            return new Messages(this);
        }
    }
}
