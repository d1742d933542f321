/*
 * Holds one notification record as fourteen strings and moves it between Android components
 * through the Parcel mechanism. writeToParcel appends the fields in a fixed sequence, and the
 * Parcel constructor reads them back in exactly that sequence. CREATOR is the hook the framework
 * calls to rebuild instances from a parcel. The getters and setters only read or replace single
 * fields and play no part in the parcel format.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationData implements Parcelable
{
    /**
     * The declaration order here is not the parcel order: u_replace and p_replace travel right
     * after username, and notif_for comes before notif_type. The sequence in the constructor and
     * writeToParcel is the one that counts.
     */
    private String userid, notifid, postid, username, type, displayname, status, u_replace, p_replace, message;
    private String notif_type, notif_for, post_type, profile_thumbimg;

    /**
     * This Parcel constructor is the only constructor, so its fourteen reads must mirror
     * writeToParcel one for one. Inserting a field on one side only would shift every later read
     * onto the wrong value, for example type would receive the string written as u_replace.
     */
    protected NotificationData(Parcel in)
    {
        userid = in.readString();
        notifid = in.readString();
        postid = in.readString();
        username = in.readString();
        u_replace = in.readString();
        p_replace = in.readString();
        type = in.readString();
        displayname = in.readString();
        status = in.readString();
        notif_for = in.readString();
        notif_type = in.readString();
        post_type = in.readString();
        profile_thumbimg = in.readString();
        message = in.readString();
    }

    /**
     * The framework finds this static field by its name CREATOR when it unparcels the class.
     * newArray only allocates an array of the requested size, with every slot null.
     */
    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNotifid() {
        return notifid;
    }

    public void setNotifid(String notifid) {
        this.notifid = notifid;
    }

    public String getPostid() {
        return postid;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * u_replace and p_replace are carried as plain strings; nothing in this class fills or
     * interprets them.
     */
    public String getU_replace() {
        return u_replace;
    }

    public void setU_replace(String u_replace) {
        this.u_replace = u_replace;
    }

    public String getP_replace() {
        return p_replace;
    }

    public void setP_replace(String p_replace) {
        this.p_replace = p_replace;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotif_for() {
        return notif_for;
    }

    public void setNotif_for(String notif_for) {
        this.notif_for = notif_for;
    }

    public String getNotif_type() {
        return notif_type;
    }

    public void setNotif_type(String notif_type) {
        this.notif_type = notif_type;
    }

    public String getPost_type() {
        return post_type;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public String getProfile_thumbimg() {
        return profile_thumbimg;
    }

    public void setProfile_thumbimg(String profile_thumbimg) {
        this.profile_thumbimg = profile_thumbimg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the constructor reads them. writeString accepts null and the
     * matching readString returns null, so unset fields survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(notifid);
        dest.writeString(postid);
        dest.writeString(username);
        dest.writeString(u_replace);
        dest.writeString(p_replace);
        dest.writeString(type);
        dest.writeString(displayname);
        dest.writeString(status);
        dest.writeString(notif_for);
        dest.writeString(notif_type);
        dest.writeString(post_type);
        dest.writeString(profile_thumbimg);
        dest.writeString(message);
    }
}
