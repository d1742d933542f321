/*
 * Carries read and delivery times for a set of chat messages, together with the receiving user,
 * the room or group, and a list of entries that each pair a message id with a user count. Gson
 * builds the bean from the annotated JSON keys. On the Parcelable side, five strings are written
 * and then the list, and the Parcel constructor reads them back in that order. The nested
 * MessageInfo is itself a Parcelable, so each list element can be written with its class and
 * rebuilt from it.
 */
package com.telvavan.pawpular.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageAckBean implements Parcelable {

    @SerializedName("reciever_user_id")
    private String reciever_user_id;
    @SerializedName("read_time")
    private String read_time;
    @SerializedName("delivered_time")
    private String delivered_time;
    @SerializedName("room_id")
    private String room_id;
    @SerializedName("group_id")
    private String group_id;

    /**
     * The JSON key message_ids holds an array of objects rather than bare ids; each element
     * becomes a MessageInfo.
     */
    @SerializedName("message_ids")
    private ArrayList<MessageInfo> messageInfos;

    public ArrayList<MessageInfo> getMessageInfos() {
        return messageInfos;
    }

    public void setMessageInfos(ArrayList<MessageInfo> messageInfos) {
        this.messageInfos = messageInfos;
    }

    public MessageAckBean() {

    }

    /**
     * The list is stored as given without a copy, so later changes the caller makes to that list
     * show through this object.
     */
    public MessageAckBean(String reciever_user_id, String read_time, String delivered_time, String room_id, String group_id, ArrayList<MessageInfo> messageInfos) {
        this.reciever_user_id = reciever_user_id;
        this.read_time = read_time;
        this.delivered_time = delivered_time;
        this.room_id = room_id;
        this.group_id = group_id;
        this.messageInfos = messageInfos;

    }

    public static final Creator<MessageAckBean> CREATOR = new Creator<MessageAckBean>() {
        @Override
        public MessageAckBean createFromParcel(Parcel in) {
            return new MessageAckBean(in);
        }

        @Override
        public MessageAckBean[] newArray(int size) {
            return new MessageAckBean[size];
        }
    };

    /**
     * Reads the five strings and then the list, in the exact order writeToParcel writes them;
     * readArrayList uses MessageInfo's class loader to resolve each element's CREATOR and returns
     * null if a null list was written.
     */
    protected MessageAckBean(Parcel in) {
        reciever_user_id = in.readString();
        read_time = in.readString();
        delivered_time = in.readString();
        room_id = in.readString();
        group_id = in.readString();
        messageInfos = in.readArrayList(MessageInfo.class.getClassLoader());
    }

    public String getReciever_user_id() {
        return reciever_user_id;
    }

    public void setReciever_user_id(String reciever_user_id) {
        this.reciever_user_id = reciever_user_id;
    }

    public String getRead_time() {
        return read_time;
    }

    public void setRead_time(String read_time) {
        this.read_time = read_time;
    }

    public String getDelivered_time() {
        return delivered_time;
    }

    public void setDelivered_time(String delivered_time) {
        this.delivered_time = delivered_time;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reciever_user_id);
        dest.writeString(read_time);
        dest.writeString(delivered_time);
        dest.writeString(room_id);
        dest.writeString(group_id);
        // writeList records the size and then each element with its class name, which is why the
        // reader needs a class loader; a null list is written as a length of -1.
        dest.writeList(messageInfos);
    }

    @Override
    public String toString() {
        return "MessageAckBean{" + "reciever_user_id='" + reciever_user_id + '\'' + ", read_time='" + read_time + '\'' + ", delivered_time='" + delivered_time + '\'' + ", room_id='" + room_id + '\'' + ", group_id='" + group_id + '\'' + '}';
    }

    /**
     * One entry of the message_ids array: a message id and a user count, both kept as the strings
     * received.
     */
    public static class MessageInfo implements Parcelable {
        @SerializedName("msg_id")
        String msg_id;
        @SerializedName("user_count")
        String user_count;

        public MessageInfo() {
        }

        /**
         * Read order mirrors writeToParcel below: msg_id, then user_count.
         */
        protected MessageInfo(Parcel in) {
            msg_id = in.readString();
            user_count = in.readString();
        }

        public static final Creator<MessageInfo> CREATOR = new Creator<MessageInfo>() {
            @Override
            public MessageInfo createFromParcel(Parcel in) {
                return new MessageInfo(in);
            }

            @Override
            public MessageInfo[] newArray(int size) {
                return new MessageInfo[size];
            }
        };

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public String getUser_count() {
            return user_count;
        }

        public void setUser_count(String user_count) {
            this.user_count = user_count;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(msg_id);
            dest.writeString(user_count);
        }
    }
}
