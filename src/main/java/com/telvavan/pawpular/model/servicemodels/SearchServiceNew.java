/*
 * Keeps the same twelve fields, JSON keys and parcel layout as SearchService, as a separate type.
 * Gson fills it from JSON through @SerializedName, and Android can move it between components as a
 * Parcelable or Serializable. The Parcel constructor and writeToParcel handle all twelve fields in
 * one fixed sequence: typed lists first, then the single parcelables and the string, then the
 * three maps. The rest is getters, setters and a no-argument constructor that leaves every field
 * null.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telvavan.pawpular.model.PetsData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchServiceNew implements Parcelable, Serializable {

    @SerializedName("profile")
    private UserDetailService profile;

    @SerializedName("mypets")
    private ArrayList<PetsData> mypets;

    /**
     * Only the annotation string services_provided decides which JSON key fills this list; Gson
     * does not see the Java name servicesModels.
     */
    @SerializedName("services_provided")
    private ArrayList<ServicesModel> servicesModels;

    @SerializedName("timelineImages")
    private ArrayList<TimeLineImage> timelineImages;

    @SerializedName("services")
    private HashMap<String,ServiceList> services;

    @SerializedName("reviewdetail")
    private ReviewsDetailData reviewsDetailData;

    @SerializedName("user_detals")
    private UserDetailService user_detals;

    @SerializedName("off_days")
    private HashMap<String,HashMap<String,List<DayData>>> off_days;

    @SerializedName("booked_days")
    private HashMap<String,HashMap<String, BookedDaysData>> booked_days;

    @SerializedName("extra_details")
    private ExtraDataList extraDataList;

    @SerializedName("special_timing")
    private String special_timing;

    /**
     * A min_price value is parsed as a WeightData object, so the JSON must carry an object there
     * rather than a bare number.
     */
    @SerializedName("min_price")
    private WeightData weightData;

    /**
     * Reads must follow writeToParcel field for field.
     */
    protected SearchServiceNew(Parcel in) {

        // createTypedArrayList must get the CREATOR of the type that writeTypedList wrote, because
        // the list stores no class names. A null list reads back as null.
        mypets = in.createTypedArrayList(PetsData.CREATOR);
        servicesModels = in.createTypedArrayList(ServicesModel.CREATOR);
        timelineImages = in.createTypedArrayList(TimeLineImage.CREATOR);
        // readParcelable finds the class by the name that writeParcelable stored and loads it with
        // this class loader. A field written as null is read back as null.
        reviewsDetailData = in.readParcelable(ReviewsDetailData.class.getClassLoader());
        // user_detals is read before profile and both are UserDetailService, so reordering either
        // side swaps them silently instead of failing.
        user_detals = in.readParcelable(UserDetailService.class.getClassLoader());
        profile = in.readParcelable(UserDetailService.class.getClassLoader());
        extraDataList = in.readParcelable(ExtraDataList.class.getClassLoader());
        special_timing = in.readString();
        weightData  = in.readParcelable(WeightData.class.getClassLoader());
        // Map values come back through readValue, so nested maps become HashMap and nested lists
        // become ArrayList, regardless of the implementations that were written.
        services = in.readHashMap(ServiceList.class.getClassLoader());
        off_days = in.readHashMap(DayData.class.getClassLoader());
        booked_days = in.readHashMap(BookedDaysData.class.getClassLoader());
    }

    public static final Creator<SearchServiceNew> CREATOR = new Creator<SearchServiceNew>() {
        @Override
        public SearchServiceNew createFromParcel(Parcel in) {
            return new SearchServiceNew(in);
        }

        @Override
        public SearchServiceNew[] newArray(int size) {
            return new SearchServiceNew[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor, so a change to the written set needs the
     * matching read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeTypedList calls each element's writeToParcel directly without class names, which
        // matches the typed reads in the constructor.
        dest.writeTypedList(mypets);
        dest.writeTypedList(servicesModels);
        dest.writeTypedList(timelineImages);
        dest.writeParcelable(reviewsDetailData, flags);
        dest.writeParcelable(user_detals, flags);
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(extraDataList, flags);
        dest.writeString(special_timing);
        dest.writeParcelable(weightData, flags);
        // writeMap sends every key and value through writeValue, which throws for a value type it
        // cannot marshal. Each map's values need to be Parcelable, Serializable or another type
        // Parcel supports.
        dest.writeMap(services);
        dest.writeMap(off_days);
        dest.writeMap(booked_days);

    }

    /**
     * The fields stay null until Gson or the setters set them.
     */
    public SearchServiceNew() {

    }

    public ArrayList<PetsData> getMypets() {
        return mypets;
    }

    public void setMypets(ArrayList<PetsData> mypets) {
        this.mypets = mypets;
    }

    public ArrayList<ServicesModel> getServicesModels() {
        return servicesModels;
    }

    public void setServicesModels(ArrayList<ServicesModel> servicesModels) {
        this.servicesModels = servicesModels;
    }

    public ArrayList<TimeLineImage> getTimelineImages() {
        return timelineImages;
    }

    public void setTimelineImages(ArrayList<TimeLineImage> timelineImages) {
        this.timelineImages = timelineImages;
    }

    public HashMap<String, ServiceList> getServices() {
        return services;
    }

    public void setServices(HashMap<String, ServiceList> services) {
        this.services = services;
    }

    public ReviewsDetailData getReviewsDetailData() {
        return reviewsDetailData;
    }

    public void setReviewsDetailData(ReviewsDetailData reviewsDetailData) {
        this.reviewsDetailData = reviewsDetailData;
    }

    public UserDetailService getUser_detals() {
        return user_detals;
    }

    public void setUser_detals(UserDetailService user_detals) {
        this.user_detals = user_detals;
    }

    public UserDetailService getProfile() {
        return profile;
    }

    public void setProfile(UserDetailService profile) {
        this.profile = profile;
    }

    public HashMap<String, HashMap<String, List<DayData>>> getOff_days() {
        return off_days;
    }

    public void setOff_days(HashMap<String, HashMap<String, List<DayData>>> off_days) {
        this.off_days = off_days;
    }

    public HashMap<String, HashMap<String, BookedDaysData>> getBooked_days() {
        return booked_days;
    }

    public void setBooked_days(HashMap<String, HashMap<String, BookedDaysData>> booked_days) {
        this.booked_days = booked_days;
    }

    public ExtraDataList getExtraDataList() {
        return extraDataList;
    }

    public void setExtraDataList(ExtraDataList extraDataList) {
        this.extraDataList = extraDataList;
    }

    public String getSpecial_timing() {
        return special_timing;
    }

    public void setSpecial_timing(String special_timing) {
        this.special_timing = special_timing;
    }

    public WeightData getWeightData() {
        return weightData;
    }

    public void setWeightData(WeightData weightData) {
        this.weightData = weightData;
    }
}
