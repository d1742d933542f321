/*
 * Holds the profile, pet, business and follow-state values for one list entry, and carries them
 * between Android components as a Parcel. Plain getters and setters fill and read the fields. The
 * Parcel constructor and writeToParcel must keep the same field order, because Parcel data carries
 * no field names. Two selection flags live only in memory. equals matches entries by userid and,
 * when both sides have one, by petid, while hashCode uses userid alone.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowersData implements Parcelable {
    private String userid;
    private String username;
    /**
     * is_following and isfollowing are separate fields with separate accessors, and both are
     * parceled. Setting one never changes the other.
     */
    private String is_following;
    private String isfollowing;
    private String displayname;
    private String aboutme;
    private String privacy;
    private String profile_img;
    private String profile_thumbimg;
    private String petname;
    private String type;
    private String id;
    private String petthumbimg;
    private String petid;
    private String node_userid;
    private String profile_thumb_img;
    private String login_type;
    /**
     * Neither selection flag is written to the Parcel, so an object rebuilt from a Parcel has both
     * flags false.
     */
    private boolean isSelected, isAlreadySelected;
    /**
     * is_business and alreadyfollowed are ints moved with writeInt/readInt. They default to 0 and,
     * unlike the String fields, can never be null.
     */
    private int is_business;
    private String business_name;
    private String business_profile;
    private String business_desc;
    private int alreadyfollowed;

    /**
     * Leaves every String null, both ints 0 and both flags false, ready to be filled by the
     * setters.
     */
    public FollowersData() {
    }

    public boolean isAlreadySelected() {
        return isAlreadySelected;
    }

    /**
     * Writes the same isAlreadySelected flag as setAlreadySelected, so the two setters are
     * interchangeable.
     */
    public void setAlreadyAdded(boolean alreadyAdded) {
        isAlreadySelected = alreadyAdded;
    }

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

    public String getIsfollowing() {
        return isfollowing;
    }

    public void setIsfollowing(String isfollowing) {
        this.isfollowing = isfollowing;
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

    public String getPetname() {
        return petname;
    }
    /**
     * getPetId/setPetId and getPetid/setPetid all read and write the single petid field. equals
     * calls getPetId on the other object.
     */
    public String getPetId(){
        return petid;
    }
    public void setPetId(String petId){
        this.petid = petId;
    }
    public void setPetname(String petname) {
        this.petname = petname;
    }
    /**
     * getNodeId/setNodeId share node_userid with getNode_userid/setNode_userid.
     */
    public String getNodeId(){
        return node_userid;
    }
    public void setNodeId(String nodeId){
        this.node_userid = nodeId;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: alreadyfollowed, the three
     * business strings, is_business, and then the rest down to login_type. Moving one read without
     * its matching write shifts every later field; for example, is_business would then be read
     * from a String slot. The selection flags are not read and keep their default false.
     */
    protected FollowersData(Parcel in) {
        alreadyfollowed = in.readInt();
        business_desc = in.readString();
        business_profile = in.readString();
        business_name = in.readString();
        is_business = in.readInt();
        userid = in.readString();
        petid = in.readString();
        username = in.readString();
        isfollowing = in.readString();
        displayname = in.readString();
        aboutme = in.readString();
        privacy = in.readString();
        profile_img = in.readString();
        profile_thumbimg = in.readString();
        petname = in.readString();
        is_following = in.readString();
        node_userid = in.readString();
        type = in.readString();
        id = in.readString();
        petthumbimg = in.readString();
        profile_thumb_img = in.readString();
        login_type = in.readString();
    }

    public String getPetid() {
        return petid;
    }

    public void setPetid(String petid) {
        this.petid = petid;
    }

    public String getNode_userid() {
        return node_userid;
    }

    public void setNode_userid(String node_userid) {
        this.node_userid = node_userid;
    }


    /**
     * Android finds this factory by the name CREATOR and uses it to rebuild single objects and
     * arrays from a Parcel.
     */
    public static final Creator<FollowersData> CREATOR = new Creator<FollowersData>() {
        @Override
        public FollowersData createFromParcel(Parcel in) {
            return new FollowersData(in);
        }

        @Override
        public FollowersData[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new FollowersData[size];
        }
    };

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setAlreadySelected(boolean alreadySelected) {
        isAlreadySelected = alreadySelected;
    }

    public int getIs_business() {
        return is_business;
    }

    public void setIs_business(int is_business) {
        this.is_business = is_business;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getBusiness_profile() {
        return business_profile;
    }

    public void setBusiness_profile(String business_profile) {
        this.business_profile = business_profile;
    }

    public String getBusiness_desc() {
        return business_desc;
    }

    public void setBusiness_desc(String business_desc) {
        this.business_desc = business_desc;
    }

    public int getAlreadyfollowed() {
        return alreadyfollowed;
    }

    public void setAlreadyfollowed(int alreadyfollowed) {
        this.alreadyfollowed = alreadyfollowed;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getpetthumbimg() {
        return petthumbimg;
    }

    public void setpetthumbimg(String setpetthumbimg) {
        this.petthumbimg = setpetthumbimg;
    }

    /**
     * profile_thumb_img is a separate field from profile_thumbimg, and both are parceled.
     */
    public String getProfile_thumb_img() {
        return profile_thumb_img;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public void setProfile_thumb_img(String profile_thumb_img) {
        this.profile_thumb_img = profile_thumb_img;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order must match the Parcel constructor
        parcel.writeInt(alreadyfollowed);
        parcel.writeString(business_desc);
        parcel.writeString(business_profile);
        parcel.writeString(business_name);
        parcel.writeInt(is_business);
        parcel.writeString(userid);
        parcel.writeString(petid);
        parcel.writeString(username);
        parcel.writeString(isfollowing);
        parcel.writeString(displayname);
        parcel.writeString(aboutme);
        parcel.writeString(privacy);
        parcel.writeString(profile_img);
        parcel.writeString(profile_thumbimg);
        parcel.writeString(petname);
        parcel.writeString(is_following);
        parcel.writeString(node_userid);
        parcel.writeString(type);
        parcel.writeString(id);
        parcel.writeString(petthumbimg);
        parcel.writeString(profile_thumb_img);
        // login_type is the last value written. A new field belongs after it here, and after the
        // login_type read in the constructor.
        parcel.writeString(login_type);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so null returns false before any field is touched.
        if (!(obj instanceof FollowersData)) return false;
        if (this == obj) return true;
        // eq starts true, so when this object's userid is null the userid check is skipped and the
        // result rests on petid alone.
        boolean eq = true;
        FollowersData toFollowersData = (FollowersData) obj;
        // Example: this userid "7" against another userid "7" leaves eq true, while another userid
        // "8" makes it false.
        if (userid != null)
            eq = userid.equals(toFollowersData.getUserid());
        // petid is compared only when both sides have one. So userid "7" with petid "3" equals
        // userid "7" with petid null, but not userid "7" with petid "4".
        if (petid != null && toFollowersData.getPetId() != null)
            eq = eq && petid.equals(toFollowersData.getPetId());
        return eq;
    }

    @Override
    public int hashCode() {
        // Only userid feeds the hash, so entries that differ just in petid share a hash. With
        // userid null the result is 17; otherwise it is 17 * 31 + userid.hashCode(), which is 527
        // plus the string's hash.
        int hash = 17;
        if (userid != null)
            hash = hash * 31 + userid.hashCode();
        return hash;
    }

}
