/*
 * Describes one pet's entry in a cart: a pet id and names, two profile image values, a weight id
 * and name, and an AddedServiceDetail holding the groomer, services and packages chosen for that
 * pet. CartDetailData keeps a list of these, and this class nests AddedServiceDetail, so parceling
 * walks down the tree. The seven strings go first, then the nested object is written together with
 * its class name.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CartData implements Parcelable, Serializable {
    private String pet_id;

    private String displayname;

    private String petname;

    private String profile_img;

    private String profile_thumb_img;

    private String weight_id;

    private String weight_name;

    /**
     * The nested selection may be null. In that case writeParcelable writes a null marker, and
     * readParcelable turns it back into null.
     */
    private AddedServiceDetail data;

    public String getPet_id() {
        return pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getPetname() {
        return petname;
    }

    public void setPetname(String petname) {
        this.petname = petname;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getProfile_thumb_img() {
        return profile_thumb_img;
    }

    public void setProfile_thumb_img(String profile_thumb_img) {
        this.profile_thumb_img = profile_thumb_img;
    }

    public String getWeight_id() {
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

    public AddedServiceDetail getData() {
        return data;
    }

    public void setData(AddedServiceDetail data) {
        this.data = data;
    }

    /**
     * Reads the seven strings and then the nested object. The class loader of AddedServiceDetail
     * is passed so that the class name recorded by writeParcelable can be resolved.
     */
    protected CartData(Parcel in) {
        pet_id = in.readString();
        displayname = in.readString();
        petname = in.readString();
        profile_img = in.readString();
        profile_thumb_img = in.readString();
        weight_id = in.readString();
        weight_name = in.readString();
        data = in.readParcelable(AddedServiceDetail.class.getClassLoader());
    }

    public static final Creator<CartData> CREATOR = new Creator<CartData>() {
        @Override
        public CartData createFromParcel(Parcel in) {
            return new CartData(in);
        }

        @Override
        public CartData[] newArray(int size) {
            return new CartData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first and the nested parcelable goes last, and the Parcel constructor depends
        // on this sequence.
        dest.writeString(pet_id);
        dest.writeString(displayname);
        dest.writeString(petname);
        dest.writeString(profile_img);
        dest.writeString(profile_thumb_img);
        dest.writeString(weight_id);
        dest.writeString(weight_name);
        // The incoming flags are passed down, so the nested object is written with the same write
        // flags as this one.
        dest.writeParcelable(data, flags);
    }
}
