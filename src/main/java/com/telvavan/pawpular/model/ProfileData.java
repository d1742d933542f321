/*
 * Holds a parsed profile and passes it between screens as a Parcelable. Counts such as followers
 * and posts, and flags such as is_follow and is_block, are strings, so callers parse or compare
 * them as text. writeToParcel and the Parcel constructor form a pair that must list the twenty-six
 * strings and then the four typed lists in one order, and CREATOR rebuilds the object on the
 * receiving side. Only is_follow has a setter, so it is the one field a caller can change after
 * parsing.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A user profile as the "myprofile" reply carries it: counts, follow/block state, pets,
 * blocked users, hidden pets and service documents.
 */
public class ProfileData implements Parcelable {

    private String userid;
    private String node_userid;
    private String username;
    private String displayname;
    private String email;
    private String mobile;
    private String sex;
    private String dob;
    private String aboutme;
    private String privacy;
    private String profile_img;
    private String profile_thumbimg;
    private String is_follow;
    private String is_block;
    private String followers;
    private String followings;
    private String posts;
    private String totalpetfollowings;
    private String business_f_count;
    private String is_business;
    private String services;
    private String bg_check;
    private String doc_verified;
    private String is_cancel_sub;
    private String is_subcribed;
    private String stripe_customer_idx;
    /**
     * Each list's item type must itself be a Parcelable with a CREATOR, because the Parcel
     * constructor rebuilds the lists through those creators.
     */
    private ArrayList<PetsData> my_pets;
    private ArrayList<BlockedUserData> block_user;
    private ArrayList<HiddenPetsData> hide_pets;
    private ArrayList<DocsData> view_service_doc;

    /**
     * Reads fields in exactly the order writeToParcel writes them: twenty-six strings, then
     * my_pets, block_user, hide_pets and view_service_doc. A Parcel carries no field names, so
     * moving, adding or dropping a line on one side without the other makes every later read land
     * in the wrong field or fail on the typed lists.
     */
    protected ProfileData(Parcel in) {
        userid = in.readString();
        node_userid = in.readString();
        username = in.readString();
        displayname = in.readString();
        email = in.readString();
        mobile = in.readString();
        sex = in.readString();
        dob = in.readString();
        aboutme = in.readString();
        privacy = in.readString();
        profile_img = in.readString();
        profile_thumbimg = in.readString();
        is_follow = in.readString();
        is_block = in.readString();
        followers = in.readString();
        followings = in.readString();
        posts = in.readString();
        totalpetfollowings = in.readString();
        business_f_count = in.readString();
        is_business = in.readString();
        services = in.readString();
        bg_check = in.readString();
        doc_verified = in.readString();
        is_cancel_sub = in.readString();
        is_subcribed = in.readString();
        stripe_customer_idx = in.readString();
        // createTypedArrayList returns null when the writer passed a null list, so a profile
        // parsed without my_pets still has a null list after the round trip rather than an empty
        // one; the same holds for the three lists below.
        my_pets = in.createTypedArrayList(PetsData.CREATOR);
        block_user = in.createTypedArrayList(BlockedUserData.CREATOR);
        hide_pets = in.createTypedArrayList(HiddenPetsData.CREATOR);
        view_service_doc = in.createTypedArrayList(DocsData.CREATOR);
    }

    public static final Creator<ProfileData> CREATOR = new Creator<ProfileData>() {
        @Override
        public ProfileData createFromParcel(Parcel in) {
            return new ProfileData(in);
        }

        @Override
        public ProfileData[] newArray(int size) {
            return new ProfileData[size];
        }
    };

    public String getUserid() {
        return userid;
    }

    public String getNode_userid() {
        return node_userid;
    }

    public String getUsername() {
        return username;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getDob() {
        return dob;
    }

    public String getAboutme() {
        return aboutme;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public String getProfile_thumbimg() {
        return profile_thumbimg;
    }

    public String getIs_follow() {
        return is_follow;
    }

    /**
     * Lets a caller record a follow or unfollow on this object in place; the followers count is
     * not adjusted here.
     */
    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_block() {
        return is_block;
    }

    public String getFollowers() {
        return followers;
    }

    public String getFollowings() {
        return followings;
    }

    public String getPosts() {
        return posts;
    }

    public String getTotalpetfollowings() {
        return totalpetfollowings;
    }

    public String getBusiness_f_count() {
        return business_f_count;
    }

    public String getIs_business() {
        return is_business;
    }

    public String getServices() {
        return services;
    }

    public String getBg_check() {
        return bg_check;
    }

    public String getDoc_verified() {
        return doc_verified;
    }

    public String getIs_cancel_sub() {
        return is_cancel_sub;
    }

    public String getIs_subcribed() {
        return is_subcribed;
    }

    public String getStripe_customer_idx() {
        return stripe_customer_idx;
    }

    /**
     * Returns the list itself, so changes a caller makes to it show in this object and in anything
     * parceled from it later.
     */
    public ArrayList<PetsData> getMy_pets() {
        return my_pets;
    }

    public ArrayList<BlockedUserData> getBlock_user() {
        return block_user;
    }

    public ArrayList<HiddenPetsData> getHide_pets() {
        return hide_pets;
    }

    public ArrayList<DocsData> getView_service_doc() {
        return view_service_doc;
    }

    /**
     * Returns 0, since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twenty-six strings first and the four lists last, so a new field has to go at the
     * same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(node_userid);
        dest.writeString(username);
        dest.writeString(displayname);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(sex);
        dest.writeString(dob);
        dest.writeString(aboutme);
        dest.writeString(privacy);
        dest.writeString(profile_img);
        dest.writeString(profile_thumbimg);
        dest.writeString(is_follow);
        dest.writeString(is_block);
        dest.writeString(followers);
        dest.writeString(followings);
        dest.writeString(posts);
        dest.writeString(totalpetfollowings);
        dest.writeString(business_f_count);
        dest.writeString(is_business);
        dest.writeString(services);
        dest.writeString(bg_check);
        dest.writeString(doc_verified);
        dest.writeString(is_cancel_sub);
        dest.writeString(is_subcribed);
        dest.writeString(stripe_customer_idx);
        dest.writeTypedList(my_pets);
        dest.writeTypedList(block_user);
        dest.writeTypedList(hide_pets);
        dest.writeTypedList(view_service_doc);
    }
}
