/*
 * Carries one notification as eleven strings and lets Android pass it between components as a
 * Parcelable. The Parcel constructor and writeToParcel handle the same fields in the same order,
 * from id through notif_time, so a parcel written by one is read back field for field by the
 * other. The getters and setters only expose each field. The only declared constructor takes a
 * Parcel and is protected, so code outside the package and its subclasses gets instances through
 * CREATOR.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationServiceData implements Parcelable {

    private String id,displayname,username,profile_thumb_img,profile_img,login_type,notif_type,is_for_id,
            message,service_notif_id,notif_time;

    protected NotificationServiceData(Parcel in) {

        // The read order here is the wire format: each readString takes the next string that
        // writeToParcel wrote. Inserting or moving a field on only one side shifts every later
        // value into the wrong field. A field written as null comes back as null.
        id = in.readString();
        displayname = in.readString();
        username = in.readString();
        profile_thumb_img = in.readString();
        profile_img = in.readString();
        login_type = in.readString();
        notif_type = in.readString();
        is_for_id = in.readString();
        message = in.readString();
        service_notif_id = in.readString();
        notif_time = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size arrays for
     * typed-array reads; both only delegate.
     */
    public static final Parcelable.Creator<NotificationServiceData> CREATOR = new Parcelable.Creator<NotificationServiceData>() {
        @Override
        public NotificationServiceData createFromParcel(Parcel in) {
            return new NotificationServiceData(in);
        }

        @Override
        public NotificationServiceData[] newArray(int size) {
            return new NotificationServiceData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor's reads. service_notif_id goes before
        // notif_time here, even though their getters appear in the other order.
        dest.writeString(id);
        dest.writeString(displayname);
        dest.writeString(username);
        dest.writeString(profile_thumb_img);
        dest.writeString(profile_img);
        dest.writeString(login_type);
        dest.writeString(notif_type);
        dest.writeString(is_for_id);
        dest.writeString(message);
        dest.writeString(service_notif_id);
        dest.writeString(notif_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProfile_thumb_img() {
        return profile_thumb_img;
    }

    public void setProfile_thumb_img(String profile_thumb_img) {
        this.profile_thumb_img = profile_thumb_img;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getNotif_type() {
        return notif_type;
    }

    public void setNotif_type(String notif_type) {
        this.notif_type = notif_type;
    }

    public String getIs_for_id() {
        return is_for_id;
    }

    public void setIs_for_id(String is_for_id) {
        this.is_for_id = is_for_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNotif_time() {
        return notif_time;
    }

    public void setNotif_time(String notif_time) {
        this.notif_time = notif_time;
    }

    public String getService_notif_id() {
        return service_notif_id;
    }

    public void setService_notif_id(String service_notif_id) {
        this.service_notif_id = service_notif_id;
    }
}
