/*
 * Carries one notification as six strings plus two nested Parcelable objects, a UserByData and a
 * NotData, and passes it across Android components via Parcel. The Parcel constructor reads the
 * fields back in the same sequence writeToParcel writes them, with the two nested objects in
 * second and third place. The no-argument constructor leaves every field null so callers can fill
 * it through the setters.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationsDataNew implements Parcelable {

    private String n_id, message, post_time, notify_type, is_read,notif_for ;
    private UserByData userBy;
    private NotData data;

    /**
     * readParcelable is given each nested class's own class loader so the framework can locate
     * UserByData and NotData. A null written by writeParcelable comes back as null here.
     */
    public NotificationsDataNew(Parcel in) {
        n_id = in.readString();
        userBy = in.readParcelable(UserByData.class.getClassLoader());
        data = in.readParcelable(NotData.class.getClassLoader());
        message = in.readString();
        post_time = in.readString();
        notify_type = in.readString();
        is_read = in.readString();
        notif_for = in.readString();
    }

    /**
     * Leaves every field null; an object built this way and parcelled at once round-trips as all
     * nulls.
     */
    public NotificationsDataNew() {

    }

    public static final Creator<NotificationsDataNew> CREATOR = new Creator<NotificationsDataNew>() {
        @Override
        public NotificationsDataNew createFromParcel(Parcel in) {
            return new NotificationsDataNew(in);
        }

        @Override
        public NotificationsDataNew[] newArray(int size) {
            return new NotificationsDataNew[size];
        }
    };

    public String getN_id() {
        return n_id;
    }

    public void setN_id(String n_id) {
        this.n_id = n_id;
    }

    public UserByData getUserBy() {
        return userBy;
    }

    public void setUserBy(UserByData userBy) {
        this.userBy = userBy;
    }

    public NotData getData() {
        return data;
    }

    public void setData(NotData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPost_time() {
        return post_time;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public String getNotify_type() {
        return notify_type;
    }

    public void setNotify_type(String notify_type) {
        this.notify_type = notify_type;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getNotif_for() {
        return notif_for;
    }

    public void setNotif_for(String notif_for) {
        this.notif_for = notif_for;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is handed on to both nested objects so they are written under the same conditions as
     * this one. Any new field must be added here and in the Parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(n_id);
        dest.writeParcelable(userBy, flags);
        dest.writeParcelable(data, flags);
        dest.writeString(message);
        dest.writeString(post_time);
        dest.writeString(notify_type);
        dest.writeString(is_read);
        dest.writeString(notif_for);
    }
}
