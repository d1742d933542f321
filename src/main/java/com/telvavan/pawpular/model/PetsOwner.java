/*
 * Describes a pet owner's profile as twelve strings plus a list of MyPetsData entries, and can be
 * passed between components as a Parcelable or through Java serialization. writeToParcel appends
 * the strings in declaration order and then the list, and the Parcel constructor reads them back
 * in that same order. CREATOR is what the framework uses to rebuild instances, and PetsData passes
 * it to createTypedArrayList to rebuild its petowners list.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class PetsOwner implements Parcelable, Serializable {
    /**
     * Counts such as followers, followings, posts and totalpetfollowings are kept as strings, so
     * any arithmetic on them needs parsing by the caller.
     */
    private String privacy, ownerid, displayname, profileimg, profile_thumbimg, aboutme, username, followers, followings, is_follow, posts, totalpetfollowings;

    /**
     * my_pets is the last entry in the parcel. Its elements are rebuilt through
     * MyPetsData.CREATOR, so MyPetsData must implement Parcelable.
     */
    private ArrayList<MyPetsData> my_pets;


    /**
     * Twelve readString calls come before the list. Adding a string field means inserting its read
     * here and its write in writeToParcel at the same position, before the list, or the list bytes
     * would be read as strings.
     */
    protected PetsOwner(Parcel in) {
        privacy = in.readString();
        ownerid = in.readString();
        displayname = in.readString();
        profileimg = in.readString();
        profile_thumbimg = in.readString();
        aboutme = in.readString();
        username = in.readString();
        followers = in.readString();
        followings = in.readString();
        is_follow = in.readString();
        posts = in.readString();
        totalpetfollowings = in.readString();
        my_pets = in.createTypedArrayList(MyPetsData.CREATOR);
    }

    /**
     * The framework finds this field by the name CREATOR. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<PetsOwner> CREATOR = new Creator<PetsOwner>() {
        @Override
        public PetsOwner createFromParcel(Parcel in) {
            return new PetsOwner(in);
        }

        @Override
        public PetsOwner[] newArray(int size) {
            return new PetsOwner[size];
        }
    };

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getProfileimg() {
        return profileimg;
    }

    public void setProfileimg(String profileimg) {
        this.profileimg = profileimg;
    }

    public String getProfile_thumbimg() {
        return profile_thumbimg;
    }

    public void setProfile_thumbimg(String profile_thumbimg) {
        this.profile_thumbimg = profile_thumbimg;
    }

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFollowers() {
        return followers;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    public String getFollowings() {
        return followings;
    }

    public void setFollowings(String followings) {
        this.followings = followings;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getPosts() {
        return posts;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public String getTotalpetfollowings() {
        return totalpetfollowings;
    }

    public void setTotalpetfollowings(String totalpetfollowings) {
        this.totalpetfollowings = totalpetfollowings;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object and
     * in any later parcel.
     */
    public ArrayList<MyPetsData> getMy_pets() {
        return my_pets;
    }

    public void setMy_pets(ArrayList<MyPetsData> my_pets) {
        this.my_pets = my_pets;
    }

    /**
     * Returns 0 because only strings and a typed list are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes the list size and then each element without its class name, which is
     * why the read side must name MyPetsData.CREATOR explicitly. A null my_pets is written as a
     * size of -1 and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(privacy);
        dest.writeString(ownerid);
        dest.writeString(displayname);
        dest.writeString(profileimg);
        dest.writeString(profile_thumbimg);
        dest.writeString(aboutme);
        dest.writeString(username);
        dest.writeString(followers);
        dest.writeString(followings);
        dest.writeString(is_follow);
        dest.writeString(posts);
        dest.writeString(totalpetfollowings);
        dest.writeTypedList(my_pets);
    }
}
