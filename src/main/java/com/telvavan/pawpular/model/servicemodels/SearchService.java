/*
 * Holds a profile, pets, provided services, timeline images, reviews, schedule maps and extra
 * details. Gson fills these from JSON through the @SerializedName keys, and Android can pass the
 * object between components as a Parcelable or Serializable. The Parcel constructor and
 * writeToParcel handle all twelve fields in one fixed sequence; the rest is getters and setters.
 * The public no-argument constructor leaves every field null until something fills it.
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

public class SearchService implements Parcelable, Serializable {

    @SerializedName("profile")
    private UserDetailService profile;

    @SerializedName("mypets")
    private ArrayList<PetsData> mypets;

    /**
     * Gson does not see the Java name servicesModels; only the annotation string decides which
     * JSON key fills this list.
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

    /**
     * Two levels of string keys end in a list of DayData for each inner key. OffDaysData declares
     * a DaysList value at the same depth instead.
     */
    @SerializedName("off_days")
    private HashMap<String,HashMap<String,List<DayData>>> off_days;

    @SerializedName("booked_days")
    private HashMap<String,HashMap<String, BookedDaysData>> booked_days;

    @SerializedName("extra_details")
    private ExtraDataList extraDataList;

    @SerializedName("special_timing")
    private String special_timing;

    /**
     * The min_price key is read into a WeightData object, so the JSON must carry an object there
     * and not a bare number.
     */
    @SerializedName("min_price")
    private WeightData weightData;

    /**
     * Reads must follow writeToParcel in the same order.
     */
    protected SearchService(Parcel in) {

        // Each typed list must be read with the CREATOR of the type that was written. A list
        // written as null comes back as null.
        mypets = in.createTypedArrayList(PetsData.CREATOR);
        servicesModels = in.createTypedArrayList(ServicesModel.CREATOR);
        timelineImages = in.createTypedArrayList(TimeLineImage.CREATOR);
        reviewsDetailData = in.readParcelable(ReviewsDetailData.class.getClassLoader());
        user_detals = in.readParcelable(UserDetailService.class.getClassLoader());
        // profile and user_detals are both UserDetailService and are read back to back, so
        // swapping these two lines would swap their contents without any error.
        profile = in.readParcelable(UserDetailService.class.getClassLoader());
        extraDataList = in.readParcelable(ExtraDataList.class.getClassLoader());
        special_timing = in.readString();
        weightData  = in.readParcelable(WeightData.class.getClassLoader());
        // readHashMap decodes keys and values through readValue using the given class loader. The
        // nested maps and lists in off_days come back as HashMap and ArrayList, whatever
        // implementation was written.
        services = in.readHashMap(ServiceList.class.getClassLoader());
        off_days = in.readHashMap(DayData.class.getClassLoader());
        booked_days = in.readHashMap(BookedDaysData.class.getClassLoader());
    }

    public static final Creator<SearchService> CREATOR = new Creator<SearchService>() {
        @Override
        public SearchService createFromParcel(Parcel in) {
            return new SearchService(in);
        }

        @Override
        public SearchService[] newArray(int size) {
            return new SearchService[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must stay in step with the Parcel constructor, so changing which fields are written
     * needs the same change on the read side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeTypedList(mypets);
        dest.writeTypedList(servicesModels);
        dest.writeTypedList(timelineImages);
        // writeParcelable stores the class name before the contents, which lets readParcelable
        // rebuild the right type. A null field reads back as null.
        dest.writeParcelable(reviewsDetailData, flags);
        dest.writeParcelable(user_detals, flags);
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(extraDataList, flags);
        dest.writeString(special_timing);
        dest.writeParcelable(weightData, flags);
        // writeMap sends every key and value through writeValue, which throws for a type it cannot
        // marshal. Each map's values therefore need to be Parcelable, Serializable or another type
        // Parcel supports.
        dest.writeMap(services);
        dest.writeMap(off_days);
        dest.writeMap(booked_days);

    }

    /**
     * All twelve fields stay null until Gson or the setters fill them.
     */
    public SearchService() {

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
