/*
 * Holds one user's read and delivery state for a message, both as Gson reads it from JSON and as
 * it passes through a Parcel. The Parcel form writes the id and the two time strings, then the
 * nested UserDataBean, then the two int statuses. The Parcel constructor reads them back in that
 * same order.
 */
package com.telvavan.pawpular.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MessageStatusBean implements Parcelable {

    @SerializedName("_id")
    private String id;

    /**
     * Kept as an int, so Gson leaves it at 0 when the key is absent and throws on a value that is
     * not a number.
     */
    @SerializedName("read_status")
    private int readStatus;
    @SerializedName("delivered_status")
    private int deliveredStatus;

    @SerializedName("read_time")
    private String readTime;
    @SerializedName("delivered_time")
    private String deliveredTime;
    /**
     * The userId key holds a whole user object, which is read as a UserDataBean.
     */
    @SerializedName("userId")
    private UserDataBean userId;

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

    public MessageStatusBean() {

    }

    /**
     * The two int statuses are not parameters here; they stay 0 until their setters are called.
     */
    public MessageStatusBean(String id, String readTime, String deliveredTime, UserDataBean userId) {
        this.id = id;
        this.readTime = readTime;
        this.deliveredTime = deliveredTime;
        this.userId = userId;
    }

    /**
     * Reads the strings, then the user object, then readStatus and deliveredStatus as ints. The
     * ints come last on both sides, so moving a field on only one side shifts every later value.
     */
    protected MessageStatusBean(Parcel in) {
        id = in.readString();
        readTime = in.readString();
        deliveredTime = in.readString();
        userId = in.readParcelable(UserDataBean.class.getClassLoader());
        readStatus = in.readInt();
        deliveredStatus = in.readInt();
    }

    public static final Creator<MessageStatusBean> CREATOR = new Creator<MessageStatusBean>() {
        @Override
        public MessageStatusBean createFromParcel(Parcel in) {
            return new MessageStatusBean(in);
        }

        @Override
        public MessageStatusBean[] newArray(int size) {
            return new MessageStatusBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getDeliveredTime() {
        return deliveredTime;
    }

    public void setDeliveredTime(String deliveredTime) {
        this.deliveredTime = deliveredTime;
    }

    public UserDataBean getUserId() {
        return userId;
    }

    public void setUserId(UserDataBean userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(readTime);
        dest.writeString(deliveredTime);
        dest.writeParcelable(userId, flags);
        dest.writeInt(readStatus);
        dest.writeInt(deliveredStatus);
    }

    @Override
    public String toString() {
        return "MessageStatusBean{" +
                "id='" + id + '\'' +
                ", readTime='" + readTime + '\'' +
                ", deliveredTime='" + deliveredTime + '\'' +
                ", userId=" + userId +
                '}';
    }


}
