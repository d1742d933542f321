/*
 * Carries the preview of a chat's last message, its text and its type as plain strings. Gson fills
 * it from JSON, and it is copied across components as a Parcelable whose read and write both
 * handle messageText first, then lastMessageType.
 */
package com.telvavan.pawpular.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LastMessageDetailBean implements Parcelable {

    /**
     * The single-letter JSON key T holds the text, the same key that Message.text in MessageBean
     * uses.
     */
    @SerializedName("T")
    private String messageText;
    @SerializedName("last_message_type")
    private String lastMessageType;

    public LastMessageDetailBean() {

    }

    public LastMessageDetailBean(String messageText, String lastMessageType) {
        this.messageText = messageText;
        this.lastMessageType = lastMessageType;
    }

    /**
     * Reads in the order writeToParcel writes; swapping the two reads would put the type into the
     * text field and the text into the type field.
     */
    protected LastMessageDetailBean(Parcel in) {
        messageText = in.readString();
        lastMessageType = in.readString();
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * final.
     */
    public static final Creator<LastMessageDetailBean> CREATOR = new Creator<LastMessageDetailBean>() {
        @Override
        public LastMessageDetailBean createFromParcel(Parcel in) {
            return new LastMessageDetailBean(in);
        }

        @Override
        public LastMessageDetailBean[] newArray(int size) {
            return new LastMessageDetailBean[size];
        }
    };

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getLastMessageType() {
        return lastMessageType;
    }

    public void setLastMessageType(String lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageText);
        dest.writeString(lastMessageType);
    }

    @Override
    public String toString() {
        return "LastMessageDetailBean{" +
                "messageText='" + messageText + '\'' +
                ", lastMessageType='" + lastMessageType + '\'' +
                '}';
    }
}
