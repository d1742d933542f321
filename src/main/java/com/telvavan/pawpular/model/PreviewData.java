/*
 * Holds a profile-preview record that Gson fills through the @SerializedName keys. It covers
 * business details, emergency contact, address and coordinates, rating figures, nested service,
 * timing, timeline-image and pet lists, and user profile objects. An instance can be passed
 * between Android components as a Parcelable: the Parcel constructor reads values back in exactly
 * the order writeToParcel writes them. It also implements java.io.Serializable. Apart from that
 * parcel pair, the members are plain accessors with no checks or derived values. Counts, ratings
 * and coordinates stay as strings for callers to parse.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telvavan.pawpular.model.servicemodels.ExtraDataList;
import com.telvavan.pawpular.model.servicemodels.ReviewsDetailData;
import com.telvavan.pawpular.model.servicemodels.TimeLineImage;
import com.telvavan.pawpular.model.servicemodels.UserDetailService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreviewData implements Parcelable, Serializable {

    @Expose
    @SerializedName("business_name")
    private String businessName;
    @Expose
    @SerializedName("services")
    private List<ServiceData> services;
    @Expose
    @SerializedName("business_desc")
    private String businessDesc;
    @Expose
    @SerializedName("business_profile")
    private String businessProfile;
    @Expose
    @SerializedName("emer_cc")
    private String emerCc;
    @Expose
    @SerializedName("emer_email")
    private String emerEmail;
    @Expose
    @SerializedName("emer_contact")
    private String emerContact;
    @Expose
    @SerializedName("emer_name")
    private String emerName;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("street")
    private String street;
    @Expose
    @SerializedName("city_name")
    private String cityName;
    @Expose
    @SerializedName("state_name")
    private String stateName;
    @Expose
    @SerializedName("country_name")
    private String countryName;
    @Expose
    @SerializedName("zipcode")
    private String zipcode;
    /**
     * Review count and total rating arrive as text. Callers must parse them, and parsing fails on
     * null or non-numeric values.
     */
    @Expose
    @SerializedName("review_count")
    private String reviewCount;
    @Expose
    @SerializedName("total_rating")
    private String totalRating;
    @Expose
    @SerializedName("location")
    private String location;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    /**
     * Coordinates are kept as strings. Converting them with something like Double.parseDouble is
     * left to the caller and throws on null or malformed text.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("search_radius")
    private String searchRadius;
    @Expose
    @SerializedName("currency_id")
    private String currencyId;
    @Expose
    @SerializedName("apt_build")
    private String aptBuild;
    @Expose
    @SerializedName("full_address")
    private String fullAddress;
    /**
     * Boxed so a missing JSON key leaves null rather than 0. That is why the parcel code stores a
     * presence byte before this value.
     */
    @Expose
    @SerializedName("review_stars")
    private Integer reviewStars;
    @Expose
    @SerializedName("displayname")
    private String displayname;
    @Expose
    @SerializedName("extra_details")
    private ExtraDataList extraDetails;
    @Expose
    @SerializedName("business_timing")
    private List<BusinessTimeSlot> businessTiming;
    @Expose
    @SerializedName("timelineImages")
    private List<TimeLineImage> timelineImages;
    /**
     * Declared as ArrayList rather than List because the Parcel constructor assigns it from
     * createTypedArrayList, which returns an ArrayList.
     */
    @SerializedName("mypets")
    private ArrayList<PetsData> mypets;
    @Expose
    @SerializedName("login_type")
    private String logintype;
    @SerializedName("profile")
    private UserDetailService profile;
    /**
     * Primitive int, so it holds 0 when the JSON has no status key or the object was built without
     * one.
     */
    @SerializedName("status")
    private int status;
    /**
     * Same type as profile but mapped from the separate user_details key, so the two may hold
     * different objects or either may be null.
     */
    @SerializedName("user_details")
    private UserDetailService user_detals;
    @SerializedName("total_like")
    private String total_like;
    @SerializedName("total_followers")
    private String total_followers;

    @SerializedName("reviewdetail")
    private ReviewsDetailData reviewsDetailData;


    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public String getBusinessDesc() {
        return businessDesc;
    }

    public void setBusinessDesc(String businessDesc) {
        this.businessDesc = businessDesc;
    }

    public String getBusinessProfile() {
        return businessProfile;
    }

    public void setBusinessProfile(String businessProfile) {
        this.businessProfile = businessProfile;
    }

    public String getEmerCc() {
        return emerCc;
    }

    public void setEmerCc(String emerCc) {
        this.emerCc = emerCc;
    }

    public String getEmerEmail() {
        return emerEmail;
    }

    public void setEmerEmail(String emerEmail) {
        this.emerEmail = emerEmail;
    }

    public String getEmerContact() {
        return emerContact;
    }

    public void setEmerContact(String emerContact) {
        this.emerContact = emerContact;
    }

    public String getEmerName() {
        return emerName;
    }

    public void setEmerName(String emerName) {
        this.emerName = emerName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(String totalRating) {
        this.totalRating = totalRating;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getSearchRadius() {
        return searchRadius;
    }

    public void setSearchRadius(String searchRadius) {
        this.searchRadius = searchRadius;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getAptBuild() {
        return aptBuild;
    }

    public void setAptBuild(String aptBuild) {
        this.aptBuild = aptBuild;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    /**
     * Returns the stored list itself, not a copy. A caller that adds to or removes from it changes
     * this object's list.
     */
    public List<ServiceData> getServices() {
        return services;
    }

    public void setServices(List<ServiceData> services) {
        this.services = services;
    }

    public Integer getReviewStars() {
        return reviewStars;
    }

    public void setReviewStars(Integer reviewStars) {
        this.reviewStars = reviewStars;
    }

    public ExtraDataList getExtraDetails() {
        return extraDetails;
    }

    public void setExtraDetails(ExtraDataList extraDetails) {
        this.extraDetails = extraDetails;
    }

    public List<BusinessTimeSlot> getBusinessTiming() {
        return businessTiming;
    }

    public void setBusinessTiming(List<BusinessTimeSlot> businessTiming) {
        this.businessTiming = businessTiming;
    }

    public List<TimeLineImage> getTimelineImages() {
        return timelineImages;
    }

    public void setTimelineImages(List<TimeLineImage> timelineImages) {
        this.timelineImages = timelineImages;
    }

    public ArrayList<PetsData> getMypets() {
        return mypets;
    }

    public void setMypets(ArrayList<PetsData> mypets) {
        this.mypets = mypets;
    }

    public UserDetailService getProfile() {
        return profile;
    }

    public void setProfile(UserDetailService profile) {
        this.profile = profile;
    }

    public ReviewsDetailData getReviewsDetailData() {
        return reviewsDetailData;
    }

    public void setReviewsDetailData(ReviewsDetailData reviewsDetailData) {
        this.reviewsDetailData = reviewsDetailData;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserDetailService getUser_detals() {
        return user_detals;
    }

    public void setUser_detals(UserDetailService user_detals) {
        this.user_detals = user_detals;
    }

    public void setTotal_like(String total_like) {
        this.total_like = total_like;
    }

    public String getTotal_like() {
        return total_like;
    }

    /**
     * Rebuilds an instance by reading values in the same sequence writeToParcel wrote them. A
     * Parcel carries no field names, so adding, removing or reordering a read without the matching
     * write shifts every later value into the wrong field.
     */
    protected PreviewData(Parcel in) {
        businessName = in.readString();
        displayname = in.readString();
        logintype = in.readString();
        businessDesc = in.readString();
        businessProfile = in.readString();
        emerCc = in.readString();
        emerEmail = in.readString();
        emerContact = in.readString();
        emerName = in.readString();
        street = in.readString();
        cityName = in.readString();
        stateName = in.readString();
        countryName = in.readString();
        zipcode = in.readString();
        reviewCount = in.readString();
        totalRating = in.readString();
        location = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        searchRadius = in.readString();
        currencyId = in.readString();
        aptBuild = in.readString();
        fullAddress = in.readString();
        // A byte flags whether reviewStars was present. 0 restores null and reads no int. Any
        // other byte reads the next int: bytes [1, 4] give 4.
        if (in.readByte() == 0) {
            reviewStars = null;
        } else {
            reviewStars = in.readInt();
        }
        // Each nested Parcelable is read with its class's loader so the Parcel can load the
        // concrete class named in the stream.
        extraDetails = in.readParcelable(ExtraDataList.class.getClassLoader());
        // Typed lists store no class names, so the element CREATOR must be supplied here. If null
        // was written, the list comes back as null rather than empty.
        timelineImages = in.createTypedArrayList(TimeLineImage.CREATOR);
        mypets = in.createTypedArrayList(PetsData.CREATOR);
        profile = in.readParcelable(UserDetailService.class.getClassLoader());
        reviewsDetailData = in.readParcelable(ReviewsDetailData.class.getClassLoader());
        // status is read as a plain int, sitting between reviewsDetailData and user_detals exactly
        // as on the write side.
        status = in.readInt();
        user_detals = in.readParcelable(UserDetailService.class.getClassLoader());
        total_like = in.readString();
        total_followers = in.readString();
        // mobile is read last because it is the final value writeToParcel writes.
        mobile = in.readString();
    }

    /**
     * Android looks up this static field by name when unparceling. createFromParcel delegates to
     * the protected Parcel constructor, and newArray allocates typed arrays for the framework.
     */
    public static final Creator<PreviewData> CREATOR = new Creator<PreviewData>() {
        @Override
        public PreviewData createFromParcel(Parcel in) {
            return new PreviewData(in);
        }

        @Override
        public PreviewData[] newArray(int size) {
            return new PreviewData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public void setTotal_followers(String total_followers) {
        this.total_followers = total_followers;
    }

    public String getTotal_followers() {
        return total_followers;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessName);
        dest.writeString(displayname);
        dest.writeString(logintype);
        dest.writeString(businessDesc);
        dest.writeString(businessProfile);
        dest.writeString(emerCc);
        dest.writeString(emerEmail);
        dest.writeString(emerContact);
        dest.writeString(emerName);
        dest.writeString(street);
        dest.writeString(cityName);
        dest.writeString(stateName);
        dest.writeString(countryName);
        dest.writeString(zipcode);
        dest.writeString(reviewCount);
        dest.writeString(totalRating);
        dest.writeString(location);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(searchRadius);
        dest.writeString(currencyId);
        dest.writeString(aptBuild);
        dest.writeString(fullAddress);
        // A nullable Integer cannot go straight into writeInt. A 0 byte marks null, and a 1 byte
        // is followed by the value, e.g. 4 becomes [1, 4].
        if (reviewStars == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(reviewStars);
        }
        // writeParcelable records the object's class name before its contents, which is what lets
        // readParcelable pick the right creator on the other side.
        dest.writeParcelable(extraDetails, flags);
        // writeTypedList writes the element count and then each element without its class name.
        // The reader must therefore know the element type.
        dest.writeTypedList(timelineImages);
        dest.writeTypedList(mypets);
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(reviewsDetailData, flags);
        dest.writeInt(status);
        dest.writeParcelable(user_detals, flags);
        dest.writeString(total_like);
        dest.writeString(total_followers);
        dest.writeString(mobile);
    }
}
