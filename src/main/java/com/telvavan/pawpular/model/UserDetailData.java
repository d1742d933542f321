/*
 * Holds the details of the signed-in user and moves them between screens as a Parcelable. Most ids
 * and flags are strings, while the notification switches and the newUser and changeUname markers
 * are ints. The Parcel constructor and writeToParcel must list the thirty-four strings and then
 * the ten ints in one fixed order, and CREATOR rebuilds the record on the receiving side. Setters
 * exist for contact details, business and verification state and a few others; the remaining
 * fields are read-only on this object.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user's record ("userdetails"): login type, business and role, verification flags,
 * notification settings, location and Stripe state. Kept in the preferences as JSON and passed
 * between screens as a Parcelable.
 */
public class UserDetailData implements Parcelable {

    private String id;
    private String enc_id;
    private String node_userid;
    private String username;
    private String displayname;
    private String email;
    private String mobile;
    private String sex;
    private String dob;
    /**
     * The two thumbnail fields are separate. Each is read and parceled on its own, so a value set
     * in one is not visible through the getter of the other.
     */
    private String profile_thumbimg;
    private String profile_thumb_img;
    private String is_login;
    private String is_business;
    private String business_id;
    private String business_name;
    private String business_profile;
    private String b_enc_id;
    private String brd_id;
    private String brd_name;
    private String request;
    private String services;
    private String fb_verified;
    private String g_verified;
    private String m_verified;
    private String bg_check;
    private String is_subcribed;
    private String is_cancel_sub;
    private String stripe_user_id;
    private String stripe_deauthorized;
    /**
     * stripe_customer_idx has a getter but no setter, so it changes only through a new parse or a
     * Parcel.
     */
    private String stripe_customer_idx;
    private String user_lat;
    private String user_long;
    /**
     * user_lat and user_long are strings, so callers parse them before any numeric use; location
     * and search_radius are also kept as text.
     */
    private String location;
    private String search_radius;
    /**
     * The notification settings are ints rather than booleans. A key missing from the reply leaves
     * its field at 0, the same value as a 0 the server sends.
     */
    private int like_notif;
    private int funny_notif;
    private int comment_notif;
    private int tag_notif;
    private int share_post_notif;
    private int follow_notif;
    private int event_notif;
    private int post_notif;
    /**
     * newUser and changeUname are parceled after the notification fields and, like them, default
     * to 0 when absent.
     */
    private int newUser;
    private int changeUname;

    /**
     * Leaves every string null and every int 0 until fields are set.
     */
    public UserDetailData() {
    }

    /**
     * Reads thirty-four strings and then ten ints in the order writeToParcel writes them. The
     * Parcel holds no names or types, so swapping two string lines silently swaps their values,
     * and reading an int where a string was written corrupts every read after it. Any new field
     * must be added at the same position here and in writeToParcel.
     */
    protected UserDetailData(Parcel in) {
        id = in.readString();
        enc_id = in.readString();
        node_userid = in.readString();
        username = in.readString();
        displayname = in.readString();
        email = in.readString();
        mobile = in.readString();
        sex = in.readString();
        dob = in.readString();
        profile_thumbimg = in.readString();
        profile_thumb_img = in.readString();
        is_login = in.readString();
        is_business = in.readString();
        business_id = in.readString();
        business_name = in.readString();
        business_profile = in.readString();
        b_enc_id = in.readString();
        brd_id = in.readString();
        brd_name = in.readString();
        request = in.readString();
        services = in.readString();
        fb_verified = in.readString();
        g_verified = in.readString();
        m_verified = in.readString();
        bg_check = in.readString();
        is_subcribed = in.readString();
        is_cancel_sub = in.readString();
        stripe_user_id = in.readString();
        stripe_deauthorized = in.readString();
        stripe_customer_idx = in.readString();
        user_lat = in.readString();
        user_long = in.readString();
        location = in.readString();
        search_radius = in.readString();
        // The int block starts here, and it must begin at the same point as the writeInt calls in
        // writeToParcel.
        like_notif = in.readInt();
        funny_notif = in.readInt();
        comment_notif = in.readInt();
        tag_notif = in.readInt();
        share_post_notif = in.readInt();
        follow_notif = in.readInt();
        event_notif = in.readInt();
        post_notif = in.readInt();
        newUser = in.readInt();
        changeUname = in.readInt();
    }

    public static final Creator<UserDetailData> CREATOR = new Creator<UserDetailData>() {
        @Override
        public UserDetailData createFromParcel(Parcel in) {
            return new UserDetailData(in);
        }

        @Override
        public UserDetailData[] newArray(int size) {
            return new UserDetailData[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getEnc_id() {
        return enc_id;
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

    /**
     * Updates this object only; nothing here sends the change to the server or to stored
     * preferences.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getProfile_thumbimg() {
        return profile_thumbimg;
    }

    public String getProfile_thumb_img() {
        return profile_thumb_img;
    }

    public String getIs_login() {
        return is_login;
    }

    /**
     * is_login is a string, so callers compare its text; setting it changes this object only.
     */
    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public String getIs_business() {
        return is_business;
    }

    /**
     * is_business is a string flag; setting it leaves business_id and the other business fields as
     * they were.
     */
    public void setIs_business(String is_business) {
        this.is_business = is_business;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getBusiness_profile() {
        return business_profile;
    }

    public String getB_enc_id() {
        return b_enc_id;
    }

    public void setB_enc_id(String b_enc_id) {
        this.b_enc_id = b_enc_id;
    }

    public String getBrd_id() {
        return brd_id;
    }

    public void setBrd_id(String brd_id) {
        this.brd_id = brd_id;
    }

    public String getBrd_name() {
        return brd_name;
    }

    public void setBrd_name(String brd_name) {
        this.brd_name = brd_name;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public String getFb_verified() {
        return fb_verified;
    }

    /**
     * Each verification flag is a string with its own setter, so one source can be marked without
     * touching the others.
     */
    public void setFb_verified(String fb_verified) {
        this.fb_verified = fb_verified;
    }

    public String getG_verified() {
        return g_verified;
    }

    public void setG_verified(String g_verified) {
        this.g_verified = g_verified;
    }

    public String getM_verified() {
        return m_verified;
    }

    public void setM_verified(String m_verified) {
        this.m_verified = m_verified;
    }

    public String getBg_check() {
        return bg_check;
    }

    public String getIs_subcribed() {
        return is_subcribed;
    }

    public String getIs_cancel_sub() {
        return is_cancel_sub;
    }

    public String getStripe_user_id() {
        return stripe_user_id;
    }

    /**
     * stripe_user_id and stripe_deauthorized are set independently, and writing one does not clear
     * or change the other.
     */
    public void setStripe_user_id(String stripe_user_id) {
        this.stripe_user_id = stripe_user_id;
    }

    public String getStripe_deauthorized() {
        return stripe_deauthorized;
    }

    public void setStripe_deauthorized(String stripe_deauthorized) {
        this.stripe_deauthorized = stripe_deauthorized;
    }

    public String getStripe_customer_idx() {
        return stripe_customer_idx;
    }

    public String getUser_lat() {
        return user_lat;
    }

    public String getUser_long() {
        return user_long;
    }

    public String getLocation() {
        return location;
    }

    public String getSearch_radius() {
        return search_radius;
    }

    /**
     * Returns the stored int as is; no range of values is enforced here.
     */
    public int getLike_notif() {
        return like_notif;
    }

    public int getFunny_notif() {
        return funny_notif;
    }

    public int getComment_notif() {
        return comment_notif;
    }

    public int getTag_notif() {
        return tag_notif;
    }

    public int getShare_post_notif() {
        return share_post_notif;
    }

    public int getFollow_notif() {
        return follow_notif;
    }

    public int getEvent_notif() {
        return event_notif;
    }

    public int getPost_notif() {
        return post_notif;
    }

    /**
     * Returns 0 both when the reply sent 0 and when it left the key out.
     */
    public int getNewUser() {
        return newUser;
    }

    public int getChangeUname() {
        return changeUname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings from id to search_radius, then the ten ints from like_notif to
     * changeUname. The Parcel constructor reads against this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(enc_id);
        dest.writeString(node_userid);
        dest.writeString(username);
        dest.writeString(displayname);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(sex);
        dest.writeString(dob);
        dest.writeString(profile_thumbimg);
        dest.writeString(profile_thumb_img);
        dest.writeString(is_login);
        dest.writeString(is_business);
        dest.writeString(business_id);
        dest.writeString(business_name);
        dest.writeString(business_profile);
        dest.writeString(b_enc_id);
        dest.writeString(brd_id);
        dest.writeString(brd_name);
        dest.writeString(request);
        dest.writeString(services);
        dest.writeString(fb_verified);
        dest.writeString(g_verified);
        dest.writeString(m_verified);
        dest.writeString(bg_check);
        dest.writeString(is_subcribed);
        dest.writeString(is_cancel_sub);
        dest.writeString(stripe_user_id);
        dest.writeString(stripe_deauthorized);
        dest.writeString(stripe_customer_idx);
        dest.writeString(user_lat);
        dest.writeString(user_long);
        dest.writeString(location);
        dest.writeString(search_radius);
        dest.writeInt(like_notif);
        dest.writeInt(funny_notif);
        dest.writeInt(comment_notif);
        dest.writeInt(tag_notif);
        dest.writeInt(share_post_notif);
        dest.writeInt(follow_notif);
        dest.writeInt(event_notif);
        dest.writeInt(post_notif);
        dest.writeInt(newUser);
        dest.writeInt(changeUname);
    }
}
