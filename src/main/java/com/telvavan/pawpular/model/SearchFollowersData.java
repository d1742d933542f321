/*
 * Carries one user entry from a followers search: id, user and display names, about text, privacy
 * setting, follow state and image paths, all as strings. It moves between Android components as a
 * Parcelable. The Parcel constructor reads the eight strings in the same order writeToParcel
 * writes them. toString renders every field on one line.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchFollowersData implements Parcelable {

    private String userid;
    private String username;
    /**
     * Follow state is kept as text, so callers compare string values rather than test a boolean.
     */
    private String is_following;
    private String  displayname;
    private String aboutme;
    private String privacy;
    private String profile_img;
    private String profile_thumbimg;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIs_following() {
        return is_following;
    }

    public void setIs_following(String is_following) {
        this.is_following = is_following;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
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

    @Override
    public String toString() {
        // Each value is wrapped in single quotes after its field name. A null field prints as the
        // word null via string concatenation, e.g. userid='null'.
        return "SearchFollowersData{" +
                "userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", is_following='" + is_following + '\'' +
                ", displayname='" + displayname + '\'' +
                ", aboutme='" + aboutme + '\'' +
                ", privacy='" + privacy + '\'' +
                ", profile_img='" + profile_img + '\'' +
                ", profile_thumbimg='" + profile_thumbimg + '\'' +
                '}';
    }

    /**
     * Reads the eight strings in writeToParcel's order. Each readString takes the next string in
     * the stream, so the two sequences must stay aligned.
     */
    protected SearchFollowersData(Parcel in) {
        userid = in.readString();
        username = in.readString();
        is_following = in.readString();
        displayname = in.readString();
        aboutme = in.readString();
        privacy = in.readString();
        profile_img = in.readString();
        profile_thumbimg = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances. createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<SearchFollowersData> CREATOR = new Creator<SearchFollowersData>() {
        @Override
        public SearchFollowersData createFromParcel(Parcel in) {
            return new SearchFollowersData(in);
        }

        @Override
        public SearchFollowersData[] newArray(int size) {
            return new SearchFollowersData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because nothing written holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeString(is_following);
        dest.writeString(displayname);
        dest.writeString(aboutme);
        dest.writeString(privacy);
        dest.writeString(profile_img);
        dest.writeString(profile_thumbimg);
    }
}
