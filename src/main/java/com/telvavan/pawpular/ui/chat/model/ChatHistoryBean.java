/*
 * Holds one chat-history entry as Gson maps it from JSON and lets Android pass it between
 * components as a Parcelable. Gson creates the object and fills the private fields by their
 * @SerializedName keys, and nested values arrive as their own bean types: a MessageBean.Message, a
 * UserDataBean, a ChatIdBean and a list of MessageStatusBean. writeToParcel and the Parcel
 * constructor must handle the eight fields in the same sequence, because a Parcel holds values by
 * position, not by name.
 */
package com.telvavan.pawpular.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatHistoryBean implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel;
     * createFromParcel hands off to the protected Parcel constructor.
     */
    public static final Creator<ChatHistoryBean> CREATOR = new Creator<ChatHistoryBean>() {
        @Override
        public ChatHistoryBean createFromParcel(Parcel in) {
            return new ChatHistoryBean(in);
        }

        @Override
        public ChatHistoryBean[] newArray(int size) {
            return new ChatHistoryBean[size];
        }
    };

    /**
     * Filled from the JSON key "message", not "lastMessage"; renaming the field is harmless, but
     * changing the annotation changes which key Gson reads.
     */
    @SerializedName("message")
    private MessageBean.Message lastMessage;

    @SerializedName("client_msg_id")
    private String clientMsgId;

    @SerializedName("_id")
    private String _id;

    @SerializedName("message_type")
    private String messageType;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * Despite the name, this holds a whole UserDataBean object rather than an id string.
     */
    @SerializedName("user_id")
    private UserDataBean userId;

    @SerializedName("msg_status")
    private List<MessageStatusBean> msgStatus;

    @SerializedName("chat_id")
    private ChatIdBean chatId;

    /**
     * Gson can build the object with this constructor and then set fields by reflection, so every
     * field starts as null until the JSON supplies it.
     */
    public ChatHistoryBean() {
    }

    public ChatHistoryBean(MessageBean.Message lastMessage, String clientMsgId, String _id, String messageType, String createdAt, UserDataBean userId, List<MessageStatusBean> msgStatus, ChatIdBean chatId) {
        this.lastMessage = lastMessage;
        this.clientMsgId = clientMsgId;
        this._id = _id;
        this.messageType = messageType;
        this.createdAt = createdAt;
        this.userId = userId;
        this.msgStatus = msgStatus;
        this.chatId = chatId;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, removing or reordering a
     * read here without the matching change there shifts every later value onto the wrong field.
     */
    protected ChatHistoryBean(Parcel in) {
        lastMessage = in.readParcelable(MessageBean.Message.class.getClassLoader());
        clientMsgId = in.readString();
        _id = in.readString();
        messageType = in.readString();
        createdAt = in.readString();
        userId = in.readParcelable(UserDataBean.class.getClassLoader());
        // Returns null when the writer was given a null list, so msgStatus can still be null after
        // a round trip.
        msgStatus = in.createTypedArrayList(MessageStatusBean.CREATOR);
        chatId = in.readParcelable(ChatIdBean.class.getClassLoader());
    }

    public MessageBean.Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageBean.Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public UserDataBean getUserId() {
        return userId;
    }

    public void setUserId(UserDataBean userId) {
        this.userId = userId;
    }

    public List<MessageStatusBean> getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(List<MessageStatusBean> msgStatus) {
        this.msgStatus = msgStatus;
    }

    public ChatIdBean getChatId() {
        return chatId;
    }

    public void setChatId(ChatIdBean chatId) {
        this.chatId = chatId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(lastMessage, flags);
        dest.writeString(clientMsgId);
        dest.writeString(_id);
        dest.writeString(messageType);
        dest.writeString(createdAt);
        dest.writeParcelable(userId, flags);
        // writeTypedList writes a count and then each element, or -1 for a null list, which
        // createTypedArrayList turns back into null.
        dest.writeTypedList(msgStatus);
        dest.writeParcelable(chatId, flags);
    }

    @Override
    public String toString() {
        return "ChatHistoryBean{" +
                "lastMessage=" + lastMessage +
                ", clientMsgId='" + clientMsgId + '\'' +
                ", _id='" + _id + '\'' +
                ", messageType='" + messageType + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", userId=" + userId +
                ", msgStatus=" + msgStatus +
                ", chatId=" + chatId +
                '}';
    }
}
