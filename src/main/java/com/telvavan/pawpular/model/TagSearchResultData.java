/*
 * Represents one hit from a tag search: id, type, user and display names, image paths, pet and tag
 * text, follow state and login type, all as strings. The fields are package-private, so other
 * classes in this package can reach them without the accessors. The Parcel constructor reads ten
 * strings in the same order writeToParcel writes them.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TagSearchResultData implements Parcelable {

    /**
     * No access modifier: these fields are visible to every class in com.telvavan.pawpular.model.
     */
    String id;
    String type;
    String username;
    String profile_img;
    String profile_thumbimg;
    String mypet;

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    String displayname;
    String tag;

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    String is_follow;
    String login_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getProfile_thumbimg() {
        return profile_thumbimg;
    }

    public void setProfile_thumbimg(String profile_thumbimg) {
        this.profile_thumbimg = profile_thumbimg;
    }

    public String getMypet() {
        return mypet;
    }

    public void setMypet(String mypet) {
        this.mypet = mypet;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The read order (id, username, profile_img, type, profile_thumbimg, tag, displayname,
     * is_follow, mypet, login_type) differs from declaration order. Only the match with
     * writeToParcel matters, because each readString takes the next string.
     */
    protected TagSearchResultData(Parcel in) {
        id = in.readString();
        username = in.readString();
        profile_img = in.readString();
        type = in.readString();
        profile_thumbimg = in.readString();
        tag = in.readString();
        displayname = in.readString();
        is_follow = in.readString();
        mypet = in.readString();
        login_type = in.readString();
    }

    /**
     * Android locates this field by name. createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<TagSearchResultData> CREATOR = new Creator<TagSearchResultData>() {
        @Override
        public TagSearchResultData createFromParcel(Parcel in) {
            return new TagSearchResultData(in);
        }

        @Override
        public TagSearchResultData[] newArray(int size) {
            return new TagSearchResultData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because only strings are written, no file descriptors.
        return 0;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getLogin_type() {
        return login_type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(profile_img);
        dest.writeString(type);
        dest.writeString(profile_thumbimg);
        dest.writeString(tag);
        dest.writeString(displayname);
        dest.writeString(is_follow);
        dest.writeString(mypet);
        dest.writeString(login_type);
    }
}
