/*
 * Describes the chat a message belongs to, as Gson maps it from JSON: ids, a room, a group id,
 * timestamps kept as raw strings, and the member ids. It is nested inside ChatHistoryBean and
 * travels with it through a Parcel, so its own writeToParcel and Parcel constructor must keep the
 * same six-field order.
 */
package com.telvavan.pawpular.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatIdBean implements Parcelable {
    /**
     * Static creator that Android requires to rebuild ChatIdBean objects from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<ChatIdBean> CREATOR = new Creator<ChatIdBean>() {
        @Override
        public ChatIdBean createFromParcel(Parcel in) {
            return new ChatIdBean(in);
        }

        @Override
        public ChatIdBean[] newArray(int size) {
            return new ChatIdBean[size];
        }
    };

    @SerializedName("createdOn")
    private String createdOn;

    @SerializedName("_id")
    private String _id;

    @SerializedName("room")
    private String room;

    @SerializedName("groupId")
    private String groupId;

    /**
     * Kept as the raw JSON string; nothing here parses it into a date.
     */
    @SerializedName("last_activity_time")
    private String last_activity_time;

    /**
     * Mapped from the JSON key "user_Ids"; a list of plain id strings, not user objects.
     */
    @SerializedName("user_Ids")
    private List<String> user_Ids;

    public ChatIdBean() {
    }

    public ChatIdBean(String createdOn, String _id, String room, String groupId, String last_activity_time, List<String> user_Ids) {
        this.createdOn = createdOn;
        this._id = _id;
        this.room = room;
        this.groupId = groupId;
        this.last_activity_time = last_activity_time;
        this.user_Ids = user_Ids;
    }

    /**
     * Reads the six fields in the order writeToParcel writes them; any string that was null when
     * written comes back as null.
     */
    protected ChatIdBean(Parcel in) {
        createdOn = in.readString();
        _id = in.readString();
        room = in.readString();
        groupId = in.readString();
        last_activity_time = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a missing
        // member list stays null rather than becoming empty.
        user_Ids = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createdOn);
        dest.writeString(_id);
        dest.writeString(room);
        dest.writeString(groupId);
        dest.writeString(last_activity_time);
        dest.writeStringList(user_Ids);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLast_activity_time() {
        return last_activity_time;
    }

    public void setLast_activity_time(String last_activity_time) {
        this.last_activity_time = last_activity_time;
    }

    public List<String> getUser_Ids() {
        return user_Ids;
    }

    public void setUser_Ids(List<String> user_Ids) {
        this.user_Ids = user_Ids;
    }

    @Override
    public String toString() {
        return "ChatIdBean{" +
                "createdOn='" + createdOn + '\'' +
                ", _id='" + _id + '\'' +
                ", room='" + room + '\'' +
                ", groupId='" + groupId + '\'' +
                ", last_activity_time='" + last_activity_time + '\'' +
                ", user_Ids=" + user_Ids +
                '}';
    }
}
