/*
 * Serializable holder for a pet's id, name, display name and two profile image strings, plus a
 * nested AddedServiceDetail in data. Unlike the other fields, data is package-private, so classes
 * in this package can reach it directly as well as through getData and setData.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import java.io.Serializable;

public class GroomingPetDetail implements Serializable {
    private String pet_id;
    private String petname;
    private String profile_thumb_img;
    private String profile_img;
    private String displayname;

    /**
     * Serializing this object also serializes data, so AddedServiceDetail must be Serializable
     * whenever data is non-null.
     */
    AddedServiceDetail data;

    public String getPet_id() {
        return pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public String getPetname() {
        return petname;
    }

    public void setPetname(String petname) {
        this.petname = petname;
    }

    public String getProfile_thumb_img() {
        return profile_thumb_img;
    }

    public void setProfile_thumb_img(String profile_thumb_img) {
        this.profile_thumb_img = profile_thumb_img;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public AddedServiceDetail getData() {
        return data;
    }

    public void setData(AddedServiceDetail data) {
        this.data = data;
    }
}
