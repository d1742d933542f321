/*
 * Holds a user's display details, such as name, thumbnail, rating and review count, plus a
 * selection flag, and carries them through a Parcel as ten positional String slots. writeToParcel
 * and the Parcel constructor must list the slots in the same order, since each value is tied to
 * its field only by position. isChecked is never parceled, so an instance rebuilt through CREATOR
 * starts unchecked.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserClass implements Parcelable {
    /**
     * rating and review_count are Strings; callers parse them before any numeric use. userid is
     * neither written to nor read from the Parcel, so it is null after a Parcel round trip unless
     * set again.
     */
    private String user_id,displayname,profile_thumb_img,rating,review_count,username,is_invited,node_userid,profile_thumbimg,userid;
    /**
     * In-memory selection state only; it is not part of the Parcel.
     */
    private boolean isChecked;

    /**
     * Reads ten strings in the same sequence writeToParcel writes them; a change to one sequence
     * must be copied to the other or later fields shift.
     */
    protected UserClass(Parcel in) {
        user_id = in.readString();
        displayname = in.readString();
        profile_thumb_img = in.readString();
        rating = in.readString();
        review_count = in.readString();
        username = in.readString();
        is_invited = in.readString();
        user_id =in.readString();
        node_userid =in.readString();
        profile_thumbimg =in.readString();
    }

    /**
     * Writes ten strings; flags is not needed because every slot is a plain String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(displayname);
        dest.writeString(profile_thumb_img);
        dest.writeString(rating);
        dest.writeString(review_count);
        dest.writeString(username);
        dest.writeString(is_invited);
        dest.writeString(user_id);
        dest.writeString(node_userid);
        dest.writeString(profile_thumbimg);
    }

    public static final Creator<UserClass> CREATOR = new Creator<UserClass>() {
        @Override
        public UserClass createFromParcel(Parcel in) {
            return new UserClass(in);
        }

        @Override
        public UserClass[] newArray(int size) {
            return new UserClass[size];
        }
    };

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getProfile_thumb_img() {
        return profile_thumb_img;
    }

    public void setProfile_thumb_img(String profile_thumb_img) {
        this.profile_thumb_img = profile_thumb_img;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getReview_count() {
        return review_count;
    }

    public void setReview_count(String review_count) {
        this.review_count = review_count;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIs_invited() {
        return is_invited;
    }

    public void setIs_invited(String is_invited) {
        this.is_invited = is_invited;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNode_userid() {
        return node_userid;
    }

    public void setNode_userid(String node_userid) {
        this.node_userid = node_userid;
    }

    public String getProfile_thumbimg() {
        return profile_thumbimg;
    }

    public void setProfile_thumbimg(String profile_thumbimg) {
        this.profile_thumbimg = profile_thumbimg;
    }

    /**
     * Returns the flag set through setChecked; false for any instance built from a Parcel.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
