/*
 * Holds one review and its reply as strings plus a show-more flag, and can cross Android component
 * boundaries either as a Parcelable or through Java serialization. The Parcel constructor and
 * writeToParcel form a matched pair over the same twenty-one strings and one byte; everything else
 * is getters and setters. is_show_more is the only non-string field. Flags such as is_guest and
 * by_you stay strings, so callers compare text rather than booleans.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ReviewData implements Serializable, Parcelable {

    /**
     * These fields have package access, so classes in this package can read and write them
     * directly without going through the setters.
     */
    String rating,review,added_date,username,displayname,user_id,by_u,r_r_id,profile_thumb_img,id_review
            ,gmr_review,gmr_rating,r_addon,profile_img,login_type,by_you,reply_id,reply_text,reply_by_name,reply_by_id,is_guest;
    /**
     * This field is a primitive, so unlike the string fields it can never hold null.
     */
    boolean is_show_more;

    protected ReviewData(Parcel in) {

        // Each readString takes the next value in writeToParcel's sequence, and there are no field
        // tags. One missing or extra read shifts every later value into the wrong field.
        rating = in.readString();
        review = in.readString();
        added_date = in.readString();
        username = in.readString();
        displayname = in.readString();
        user_id = in.readString();
        by_u = in.readString();
        r_r_id = in.readString();
        profile_thumb_img = in.readString();
        id_review = in.readString();
        gmr_review = in.readString();
        gmr_rating = in.readString();
        r_addon = in.readString();
        profile_img = in.readString();
        login_type = in.readString();
        by_you = in.readString();
        // The flag sits between by_you and reply_id in the parcel. Any nonzero byte reads as true,
        // and writeToParcel only writes 1 or 0, so true and false round-trip exactly.
        is_show_more = in.readByte() != 0;
        reply_id = in.readString();
        reply_text = in.readString();
        reply_by_name = in.readString();
        reply_by_id = in.readString();
        is_guest = in.readString();
    }

    /**
     * Parcel looks up CREATOR to rebuild a ReviewData, including when ReviewsDetailData reads its
     * review list element by element.
     */
    public static final Creator<ReviewData> CREATOR = new Creator<ReviewData>() {
        @Override
        public ReviewData createFromParcel(Parcel in) {
            return new ReviewData(in);
        }

        @Override
        public ReviewData[] newArray(int size) {
            return new ReviewData[size];
        }
    };

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getAdded_date() {
        return added_date;
    }

    public void setAdded_date(String added_date) {
        this.added_date = added_date;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBy_u() {
        return by_u;
    }

    public void setBy_u(String by_u) {
        this.by_u = by_u;
    }

    public String getR_r_id() {
        return r_r_id;
    }

    public void setR_r_id(String r_r_id) {
        this.r_r_id = r_r_id;
    }

    public String getProfile_thumb_img() {
        return profile_thumb_img;
    }

    public void setProfile_thumb_img(String profile_thumb_img) {
        this.profile_thumb_img = profile_thumb_img;
    }

    public String getId_review() {
        return id_review;
    }

    public void setId_review(String id_review) {
        this.id_review = id_review;
    }

    public String getGmr_review() {
        return gmr_review;
    }

    public void setGmr_review(String gmr_review) {
        this.gmr_review = gmr_review;
    }

    public String getGmr_rating() {
        return gmr_rating;
    }

    public void setGmr_rating(String gmr_rating) {
        this.gmr_rating = gmr_rating;
    }

    public String getR_addon() {
        return r_addon;
    }

    public void setR_addon(String r_addon) {
        this.r_addon = r_addon;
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

    public String getBy_you() {
        return by_you;
    }

    public void setBy_you(String by_you) {
        this.by_you = by_you;
    }

    /**
     * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setIs_show_more(Boolean is_show_more) {
        this.is_show_more = is_show_more;
    }

    public boolean getIs_show_more() {
        return is_show_more;
    }


    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_text(String reply_text) {
        this.reply_text = reply_text;
    }

    public String getReply_text() {
        return reply_text;
    }

    public void setReply_by_name(String reply_by_name) {
        this.reply_by_name = reply_by_name;
    }

    public String getReply_by_name() {
        return reply_by_name;
    }

    public void setReply_by_id(String reply_by_id) {
        this.reply_by_id = reply_by_id;
    }

    public String getIs_guest() {
        return is_guest;
    }

    public void setIs_guest(String is_guest) {
        this.is_guest = is_guest;
    }


    public String getReply_by_id() {
        return reply_by_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes sixteen strings, then the flag byte, then five more strings. The constructor
        // reads this exact sequence, so a new field has to be added at the same position on both
        // sides.
        dest.writeString(rating);
        dest.writeString(review);
        dest.writeString(added_date);
        dest.writeString(username);
        dest.writeString(displayname);
        dest.writeString(user_id);
        dest.writeString(by_u);
        dest.writeString(r_r_id);
        dest.writeString(profile_thumb_img);
        dest.writeString(id_review);
        dest.writeString(gmr_review);
        dest.writeString(gmr_rating);
        dest.writeString(r_addon);
        dest.writeString(profile_img);
        dest.writeString(login_type);
        dest.writeString(by_you);
        dest.writeByte((byte) (is_show_more ? 1 : 0));
        dest.writeString(reply_id);
        dest.writeString(reply_text);
        dest.writeString(reply_by_name);
        dest.writeString(reply_by_id);
        dest.writeString(is_guest);
    }

}
