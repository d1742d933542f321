/*
 * Represents a pet profile with owner, post, weight and extra-service details, and travels between
 * Android components as a Parcelable or through Java serialization. The Parcel constructor and
 * writeToParcel walk the same long fixed sequence: strings, two typed lists, more strings, one
 * nested AditionalServiceData, then mypet, the int isowner, enc_id and weight. CREATOR hands that
 * constructor to the framework. The getters and setters only read or replace single fields.
 * selectPet is the one field kept only in memory, outside the parcel format.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvavan.pawpular.model.servicemodels.AditionalServiceData;

import java.io.Serializable;
import java.util.ArrayList;

public class PetsData implements Parcelable, Serializable {
    /**
     * Declaration order differs from parcel order. For example, p_profile_thumb_img and
     * p_profile_img are declared near the top but travel near the end, after petdname.
     */
    private String petid, p_profile_thumb_img, p_profile_img, cat_id, petname, aboutpet, displayname, breed, color, gender, age, petimg, profile_img, petthumbimg, followers, posts, is_follow, privacy, category_id, profile_thumbimg, username, id, pet_id, pet_displayname, pet_profile_thumb_img, mypet ;
    /**
     * isowner is the only int in the parcel; it is written with writeInt, so the read side must
     * call readInt at the same spot.
     */
    private int isowner;
    /**
     * Both lists are parcelled with writeTypedList and rebuilt through the element types' CREATOR
     * fields, so PostData and PetsOwner must themselves be Parcelable. A null list is written as a
     * marker and comes back null, not empty.
     */
    private ArrayList<PostData> postdetails;
    private ArrayList<PetsOwner> petowners;
    private String petdname, pet_weight_id,weight_id, weight_name,pet_weight_name, weight, enc_id;
    /**
     * selectPet is not written to the parcel, so a copy rebuilt from a parcel starts with false
     * whatever the sender had set.
     */
    private boolean selectPet;
    /**
     * Travels as a nested Parcelable, between pet_weight_name and mypet in the parcel sequence.
     */
    private AditionalServiceData aditionalServiceData;

    /**
     * Reads must follow writeToParcel step for step. The two typed lists sit between is_follow and
     * privacy, so moving either call shifts every value after it.
     */
    protected PetsData(Parcel in) {
        petid = in.readString();
        cat_id = in.readString();
        petname = in.readString();
        aboutpet = in.readString();
        displayname = in.readString();
        breed = in.readString();
        color = in.readString();
        gender = in.readString();
        age = in.readString();
        petimg = in.readString();
        profile_img = in.readString();
        petthumbimg = in.readString();
        followers = in.readString();
        posts = in.readString();
        is_follow = in.readString();
        // petowners is read before postdetails, the same order writeToParcel uses. Swapping them
        // would feed the bytes of the PostData list to the PetsOwner creator.
        petowners = in.createTypedArrayList(PetsOwner.CREATOR);
        postdetails = in.createTypedArrayList(PostData.CREATOR);
        privacy = in.readString();
        category_id = in.readString();
        profile_thumbimg = in.readString();
        username = in.readString();
        id = in.readString();
        pet_id = in.readString();
        pet_displayname = in.readString();
        pet_profile_thumb_img = in.readString();
        petdname = in.readString();
        p_profile_img = in.readString();
        p_profile_thumb_img = in.readString();
        pet_weight_id = in.readString();
        weight_id = in.readString();
        weight_name = in.readString();
        pet_weight_name = in.readString();
        // Uses AditionalServiceData's class loader so the framework can locate that class while
        // unparcelling; a null written on the other side comes back as null.
        aditionalServiceData = in.readParcelable(AditionalServiceData.class.getClassLoader());
        mypet = in.readString();
        // mypet, isowner, enc_id and weight are the last four entries; anything new should be
        // appended after them on both sides.
        isowner = in.readInt();
        enc_id = in.readString();
        weight = in.readString();
    }

    /**
     * The framework finds this field by the name CREATOR. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<PetsData> CREATOR = new Creator<PetsData>() {
        @Override
        public PetsData createFromParcel(Parcel in) {
            return new PetsData(in);
        }

        @Override
        public PetsData[] newArray(int size) {
            return new PetsData[size];
        }
    };

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPetid() {
        return petid;
    }

    public void setPetid(String petid) {
        this.petid = petid;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getProfile_thumbimg() {
        return profile_thumbimg;
    }

    public void setProfile_thumbimg(String profile_thumbimg) {
        this.profile_thumbimg = profile_thumbimg;
    }

    public ArrayList<PostData> getPostdetails() {
        return postdetails;
    }

    public void setPostdetails(ArrayList<PostData> postdetails) {
        this.postdetails = postdetails;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getPetname() {
        return petname;
    }

    public void setPetname(String petname) {
        this.petname = petname;
    }

    public String getAboutpet() {
        return aboutpet;
    }

    public void setAboutpet(String aboutpet) {
        this.aboutpet = aboutpet;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getBreed() {
        return breed;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPetimg() {
        return petimg;
    }

    public void setPetimg(String petimg) {
        this.petimg = petimg;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getPetthumbimg() {
        return petthumbimg;
    }

    public void setPetthumbimg(String petthumbimg) {
        this.petthumbimg = petthumbimg;
    }

    public String getFollowers() {
        return followers;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    public String getPosts() {
        return posts;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public ArrayList<PetsOwner> getPetowners() {
        return petowners;
    }

    public void setPetowners(ArrayList<PetsOwner> petowners) {
        this.petowners = petowners;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPet_id() {
        return pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    /**
     * pet_displayname and petdname are separate fields with separate parcel slots, so setting one
     * leaves the other unchanged.
     */
    public String getPet_displayname() {
        return pet_displayname;
    }

    public String getPetdname() {
        return petdname;
    }

    public String getMypet() {
        return mypet;
    }

    public void setMypet(String mypet) {
        this.mypet = mypet;
    }

    public void setPet_displayname(String pet_displayname) {
        this.pet_displayname = pet_displayname;
    }

    public void setPetdname(String petdname) {
        this.petdname = petdname;
    }

    public String getPet_profile_thumb_img() {
        return pet_profile_thumb_img;
    }

    public String getP_profile_img() {
        return p_profile_img;
    }

    public void setPet_profile_thumb_img(String pet_profile_thumb_img) {
        this.pet_profile_thumb_img = pet_profile_thumb_img;
    }

    public void setP_profile_img(String p_profile_img) {
        this.p_profile_img = p_profile_img;
    }

    public String getP_profile_thumb_img() {
        return p_profile_thumb_img;
    }

    public void setP_profile_thumb_img(String p_profile_thumb_img) {
        this.p_profile_thumb_img = p_profile_thumb_img;
    }

    public String getPet_weight_name() {
        return pet_weight_name;
    }

    public void setPet_weight_name(String pet_weight_name) {
        this.pet_weight_name = pet_weight_name;
    }

    public String getPet_weight_id() {
        return pet_weight_id;
    }

    public void setPet_weight_id(String pet_weight_id) {
        this.pet_weight_id = pet_weight_id;
    }

    public String getWeight_id()
    {
        return weight_id;
    }

    public void setWeight_id(String weight_id) {
        this.weight_id = weight_id;
    }

    public String getWeight_name() {
        return weight_name;
    }

    public void setWeight_name(String weight_name) {
        this.weight_name = weight_name;
    }

    public boolean isSelectPet() {
        return selectPet;
    }

    public void setSelectPet(boolean selectPet) {
        this.selectPet = selectPet;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public AditionalServiceData getAditionalServiceData() {
        return aditionalServiceData;
    }

    public void setAditionalServiceData(AditionalServiceData aditionalServiceData) {
        this.aditionalServiceData = aditionalServiceData;
    }

    /**
     * Unlike followers, posts and is_follow, which are strings, isowner is held as an int.
     */
    public int getIsowner() {
        return isowner;
    }

    public void setIsowner(int isowner) {
        this.isowner = isowner;
    }

    public void setEnc_id(String enc_id) {
        this.enc_id = enc_id;
    }

    public String getEnc_id() {
        return enc_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the Parcel constructor entry by entry. writeParcelable records the nested object's
     * class name before its contents, which the class-loader read in the constructor depends on,
     * and it writes a null marker when aditionalServiceData is null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(petid);
        dest.writeString(cat_id);
        dest.writeString(petname);
        dest.writeString(aboutpet);
        dest.writeString(displayname);
        dest.writeString(breed);
        dest.writeString(color);
        dest.writeString(gender);
        dest.writeString(age);
        dest.writeString(petimg);
        dest.writeString(profile_img);
        dest.writeString(petthumbimg);
        dest.writeString(followers);
        dest.writeString(posts);
        dest.writeString(is_follow);
        dest.writeTypedList(petowners);
        dest.writeTypedList(postdetails);
        dest.writeString(privacy);
        dest.writeString(category_id);
        dest.writeString(profile_thumbimg);
        dest.writeString(username);
        dest.writeString(id);
        dest.writeString(pet_id);
        dest.writeString(pet_displayname);
        dest.writeString(pet_profile_thumb_img);
        dest.writeString(petdname);
        dest.writeString(p_profile_img);
        dest.writeString(p_profile_thumb_img);
        dest.writeString(pet_weight_id);
        dest.writeString(weight_id);
        dest.writeString(weight_name);
        dest.writeString(pet_weight_name);
        // flags is passed through so the nested object is written under the same conditions as
        // this one.
        dest.writeParcelable(aditionalServiceData, flags);
        dest.writeString(mypet);
        dest.writeInt(isowner);
        dest.writeString(enc_id);
        dest.writeString(weight);
    }
}
