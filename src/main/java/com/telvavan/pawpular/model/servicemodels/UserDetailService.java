/*
 * Holds one profile record as mostly string fields, plus nested reviews, timeline images,
 * subscription details, business types, services and two day calendars. Callers fill and read it
 * through plain getters and setters that store and return the references they are given, with no
 * copying or checks. The object can move between components in two ways. Java serialization covers
 * every non-transient field. An Android Parcel carries only a fixed subset, written by
 * writeToParcel and read back by the Parcel constructor in one strict order, so those two methods
 * stay correct only while their sequences match step for step.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvavan.pawpular.model.BusinessType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The only declared constructor takes a Parcel, so the compiler adds no no-argument constructor.
 * Plain new is possible only by passing a Parcel; CREATOR uses exactly that route.
 */
public class UserDetailService implements Serializable, Parcelable {

    /**
     * Coordinates, distance, radius and the verification flags are all kept as strings, so any
     * numeric or boolean meaning is left to the code that reads them. Each field stays null until
     * a setter, the Parcel constructor or deserialization assigns it.
     */
    private String id, user_id, node_userid, email, mobile, dob, privacy, sex,
            latitude, longitude, fb_verified, g_verified, m_verified, login_type,
            emer_name, emer_contact,
            username, displayname, profile_img, profile_thumb_img, aboutme,
            distance, location, service_user_id, search_radius;
    private String f_name, l_name;
    /**
     * These four fields are package-private rather than private, so classes in this package can
     * read and write them directly without the getters. Any change to them should check for such
     * direct uses.
     */
    String bg_check, is_subcribed, bg_verified_date, is_cancel_sub;
    private String doc_verified;
    private String zipcode, apt_build, street, b_cc, b_second_cc, b_phone_no, b_second_phone_no;
    private String region, country, city, city_name, state_name, country_name;
    private String social_profile_1, social_profile_2, social_profile_3;
    private String is_business, business_name, business_website, business_second_website;
    private String is_sp_profile_show;
    /**
     * This list is parceled as a typed list through BusinessType.CREATOR. It is exposed through
     * getBusinessTypes and setBusinessTypes, not through accessors named after the field.
     */
    private ArrayList<BusinessType> business_type;
    private SubcribedDetail subcribed_detail;

    private String business_desc, currency_name, currency_code, currency_symbol, currency_id;
    private String second_email, second_business_website, second_b_cc, second_b_phone_no, fax_number, emer_email;
    /**
     * The primitive counters start at 0 and go through writeInt or readInt, so unlike the string
     * fields they can never hold null.
     */
    private int business_like;

    /**
     * This list is parceled through TimeLineImage.CREATOR. A null list comes back as null and an
     * empty list comes back empty.
     */
    private ArrayList<TimeLineImage> timelineImages;
    private ReviewsDetailData reviewdetail;
    /**
     * This map has two levels of string keys leading to lists of DaysList. Like booked_days and
     * services, it has no Parcel slot, so a copy made through CREATOR has it null, while Java
     * serialization includes it.
     */
    private HashMap<String, HashMap<String, ArrayList<DaysList>>> off_days;
    private HashMap<String, HashMap<String, BookedDaysData>> booked_days;

    /**
     * The services map is keyed by Integer and is not written to a Parcel, so only Java
     * serialization or setServices gives it a value on a rebuilt object.
     */
    private HashMap<Integer, ServiceList> services;
    private String stripe_user_id;
    private String stripe_customer_idx;
    /**
     * Field initializers run before the Parcel constructor body, and that body replaces this "1"
     * with whatever string was parceled, possibly null.
     */
    private String stripe_deauthorized = "1";
    private String profile_url;
    private String sp_url;
    private String full_address, access_subscription;


    private String business_profile;
    /**
     * emer_cc has no Parcel slot, unlike emer_name, emer_contact and emer_email, so it is lost
     * when the object is copied through CREATOR.
     */
    private String emer_cc;
    private int business_follow;
    /**
     * total_rating is parceled as a double right after business_profile, with review_count
     * following as an int. Nothing here derives one from the other or from reviewdetail.
     */
    private double total_rating;
    private int review_count;
    private String is_reviewed;


    public String getBusiness_profile() {
        return business_profile;
    }

    public void setBusiness_profile(String business_profile) {
        this.business_profile = business_profile;
    }

    /**
     * id has no Parcel slot, so an object rebuilt through CREATOR returns null here until setId is
     * called.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
    }

    public String getSp_url() {
        return sp_url;
    }

    public void setSp_url(String sp_url) {
        this.sp_url = sp_url;
    }

    public String getSearch_radius() {
        return search_radius;
    }

    public void setSearch_radius(String search_radius) {
        this.search_radius = search_radius;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNode_userid() {
        return node_userid;
    }

    public void setNode_userid(String node_userid) {
        this.node_userid = node_userid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDob() {
        return dob;
    }

    /**
     * Only setEmer_cc changes this value; setB_second_cc assigns a different field even though its
     * parameter is named emer_cc.
     */
    public String getEmer_cc() {
        return emer_cc;
    }

    public void setEmer_cc(String emer_cc) {
        this.emer_cc = emer_cc;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }


    public String getSocial_profile_1() {
        return social_profile_1;
    }

    public void setSocial_profile_1(String social_profile_1) {
        this.social_profile_1 = social_profile_1;
    }

    public String getSocial_profile_2() {
        return social_profile_2;
    }

    public void setSocial_profile_2(String social_profile_2) {
        this.social_profile_2 = social_profile_2;
    }


    public String getSocial_profile_3() {
        return social_profile_3;
    }

    public void setSocial_profile_3(String social_profile_3) {
        this.social_profile_3 = social_profile_3;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getFb_verified() {
        return fb_verified;
    }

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

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getEmer_name() {
        return emer_name;
    }

    public void setEmer_name(String emer_name) {
        this.emer_name = emer_name;
    }

    public String getEmer_contact() {
        return emer_contact;
    }

    public void setEmer_contact(String emer_contact) {
        this.emer_contact = emer_contact;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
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

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getService_user_id() {
        return service_user_id;
    }

    public void setService_user_id(String service_user_id) {
        this.service_user_id = service_user_id;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getL_name() {
        return l_name;
    }

    public void setL_name(String l_name) {
        this.l_name = l_name;
    }

    public ReviewsDetailData getReviewdetail() {
        return reviewdetail;
    }

    public void setReviewdetail(ReviewsDetailData reviewdetail) {
        this.reviewdetail = reviewdetail;
    }

    /**
     * Returns the stored list itself, so any change a caller makes shows up in this object and in
     * its next writeToParcel.
     */
    public ArrayList<TimeLineImage> getTimelineImages() {
        return timelineImages;
    }

    public void setTimelineImages(ArrayList<TimeLineImage> timelineImages) {
        this.timelineImages = timelineImages;
    }

    public String getStripe_user_id() {
        return stripe_user_id;
    }

    public void setStripe_user_id(String stripe_user_id) {
        this.stripe_user_id = stripe_user_id;
    }

    public String getStripe_customer_idx() {
        return stripe_customer_idx;
    }

    public void setStripe_customer_idx(String stripe_customer_idx) {
        this.stripe_customer_idx = stripe_customer_idx;
    }

    public String getStripe_deauthorized() {
        return stripe_deauthorized;
    }

    public void setStripe_deauthorized(String stripe_deauthorized) {
        this.stripe_deauthorized = stripe_deauthorized;
    }


    /**
     * Returns the live map. It is not part of the parcel format, so it is null on copies rebuilt
     * through CREATOR.
     */
    public HashMap<Integer, ServiceList> getServices() {
        return services;
    }

    /**
     * Stores the caller's map reference as is; later changes the caller makes to that map are
     * visible through getServices.
     */
    public void setServices(HashMap<Integer, ServiceList> services) {
        this.services = services;
    }

    /**
     * Returns the live nested map; callers walk two string keys to reach a list of DaysList.
     */
    public HashMap<String, HashMap<String, ArrayList<DaysList>>> getOff_days() {
        return off_days;
    }

    public void setOff_days(HashMap<String, HashMap<String, ArrayList<DaysList>>> off_days) {
        this.off_days = off_days;
    }


    public String getIs_reviewed() {
        return is_reviewed;
    }

    public void setIs_reviewed(String is_reviewed) {
        this.is_reviewed = is_reviewed;
    }

    /**
     * booked_days, like off_days, is carried by Java serialization but not by the Parcel format.
     */
    public HashMap<String, HashMap<String, BookedDaysData>> getBooked_days() {
        return booked_days;
    }

    public void setBooked_days(HashMap<String, HashMap<String, BookedDaysData>> booked_days) {
        this.booked_days = booked_days;
    }


    /**
     * bg_check is also reachable directly by package code, so this getter is not the only reader.
     */
    public String getBg_check() {
        return bg_check;
    }

    public void setBg_check(String bg_check) {
        this.bg_check = bg_check;
    }

    public String getIs_cancel_sub() {
        return is_cancel_sub;
    }

    public void setIs_cancel_sub(String is_cancel_sub) {
        this.is_cancel_sub = is_cancel_sub;
    }

    public String getIs_subcribed() {
        return is_subcribed;
    }

    public void setIs_subcribed(String is_subcribed) {
        this.is_subcribed = is_subcribed;
    }

    public SubcribedDetail getSubcribed_detail() {
        return subcribed_detail;
    }

    public void setSubcribed_detail(SubcribedDetail subcribed_detail) {
        this.subcribed_detail = subcribed_detail;
    }

    public String getBg_verified_date() {
        return bg_verified_date;
    }

    public void setBg_verified_date(String bg_verified_date) {
        this.bg_verified_date = bg_verified_date;
    }


    public String getDoc_verified() {
        return doc_verified;
    }

    public void setDoc_verified(String doc_verified) {
        this.doc_verified = doc_verified;
    }


    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getApt_build() {
        return apt_build;
    }

    public void setApt_build(String apt_build) {
        this.apt_build = apt_build;
    }


    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }


    public String getCountry() {
        return country;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIs_business() {
        return is_business;
    }

    public void setIs_business(String is_business) {
        this.is_business = is_business;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getBusiness_website() {
        return business_website;
    }

    public void setBusiness_website(String business_website) {
        this.business_website = business_website;
    }

    public String getB_cc() {
        return b_cc;
    }

    public void setB_cc(String b_cc) {
        this.b_cc = b_cc;
    }

    public String getB_phone_no() {
        return b_phone_no;
    }

    public void setB_phone_no(String b_phone_no) {
        this.b_phone_no = b_phone_no;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getBusiness_desc() {
        return business_desc;
    }

    public void setBusiness_desc(String business_desc) {
        this.business_desc = business_desc;
    }


    public void setSecond_email(String second_email) {
        this.second_email = second_email;
    }

    public String getSecond_email() {
        return second_email;
    }

    public void setSecond_b_cc(String second_b_cc) {
        this.second_b_cc = second_b_cc;
    }

    public String getSecond_b_cc() {
        return second_b_cc;
    }

    /**
     * second_business_website has no Parcel slot, so a value set here is dropped on a CREATOR
     * round trip. It is a separate field from business_second_website, which is parceled.
     */
    public void setSecond_business_website(String second_business_website) {
        this.second_business_website = second_business_website;
    }

    public String getSecond_business_website() {
        return second_business_website;
    }

    public void setSecond_b_phone_no(String second_b_phone_no) {
        this.second_b_phone_no = second_b_phone_no;
    }

    public String getSecond_b_phone_no() {
        return second_b_phone_no;
    }

    /**
     * The lowercase f after "set" is part of this method's real name, and callers must use it as
     * spelled. fax_number is not parceled.
     */
    public void setfax_number(String fax_number) {
        this.fax_number = fax_number;
    }

    public String getFax_number() {
        return fax_number;
    }


    public String getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(String currency_id) {
        this.currency_id = currency_id;
    }


    public int getBusiness_like() {
        return business_like;
    }

    public void setEmer_email(String emer_email) {
        this.emer_email = emer_email;
    }

    public String getEmer_email() {
        return emer_email;
    }

    public void setBusiness_like(int business_like) {
        this.business_like = business_like;
    }


    public String getFull_address() {
        return full_address;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public void setIs_sp_profile_show(String is_sp_profile_show) {
        this.is_sp_profile_show = is_sp_profile_show;
    }

    public String getIs_sp_profile_show() {
        return is_sp_profile_show;
    }

    public void setAccess_subscription(String access_subscription) {
        this.access_subscription = access_subscription;
    }

    public String getAccess_subscription() {
        return access_subscription;
    }

    public void setB_second_phone_no(String b_second_phone_no) {
        this.b_second_phone_no = b_second_phone_no;
    }

    public String getB_second_phone_no() {
        return b_second_phone_no;
    }

    /**
     * Despite its parameter name, this assigns only b_second_cc; the emer_cc field is left
     * unchanged.
     */
    public void setB_second_cc(String emer_cc) {
        this.b_second_cc = emer_cc;
    }

    public String getB_second_cc() {
        return b_second_cc;
    }

    public void setBusiness_second_website(String business_second_website) {
        this.business_second_website = business_second_website;
    }

    public String getBusiness_second_website() {
        return business_second_website;
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. Parcel
     * values carry no field names, so each read takes the next slot in sequence. Adding, removing
     * or reordering one read on this side alone shifts every later field, putting strings into the
     * wrong fields or misreading the int and double slots. Fields with no read here keep their
     * defaults: id, emer_cc, fax_number, second_business_website, services, off_days and
     * booked_days.
     */
    protected UserDetailService(Parcel in) {
        // The first slot is an int and must match the writeInt of business_follow at the top of
        // writeToParcel.
        business_follow = in.readInt();
        business_desc = in.readString();
        business_website = in.readString();
        b_cc = in.readString();
        b_phone_no = in.readString();
        currency_code = in.readString();
        currency_name = in.readString();
        currency_symbol = in.readString();
        is_business = in.readString();
        username = in.readString();
        user_id = in.readString();
        node_userid = in.readString();
        email = in.readString();
        mobile = in.readString();
        dob = in.readString();
        privacy = in.readString();
        sex = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        fb_verified = in.readString();
        g_verified = in.readString();
        m_verified = in.readString();
        login_type = in.readString();
        emer_name = in.readString();
        emer_contact = in.readString();
        // username is read a second time to match its second writeString. The later value wins,
        // and it equals the first because both writes send the same field.
        username = in.readString();
        displayname = in.readString();
        profile_img = in.readString();
        profile_thumb_img = in.readString();
        aboutme = in.readString();
        distance = in.readString();
        location = in.readString();
        service_user_id = in.readString();
        search_radius = in.readString();
        is_reviewed = in.readString();
        // createTypedArrayList returns null when the writer sent a null list, so timelineImages
        // can be null after this line.
        timelineImages = in.createTypedArrayList(TimeLineImage.CREATOR);
        // The ReviewsDetailData class loader is passed so the Parcel can resolve the nested class
        // by name. A null reviewdetail that was written comes back as null.
        reviewdetail = in.readParcelable(ReviewsDetailData.class.getClassLoader());
        stripe_customer_idx = in.readString();
        // This read overwrites the "1" default with the parceled string, so the default does not
        // survive this path.
        stripe_deauthorized = in.readString();
        stripe_user_id = in.readString();
        f_name = in.readString();
        l_name = in.readString();
        bg_check = in.readString();
        is_subcribed = in.readString();
        bg_verified_date = in.readString();
        is_cancel_sub = in.readString();
        doc_verified = in.readString();
        zipcode = in.readString();
        apt_build = in.readString();
        street = in.readString();
        // subcribed_detail is read as a nested Parcelable using its own class loader, in the slot
        // right after street, and may be null.
        subcribed_detail = in.readParcelable(SubcribedDetail.class.getClassLoader());
        region = in.readString();
        country = in.readString();
        city = in.readString();
        city_name = in.readString();
        state_name = in.readString();
        country_name = in.readString();
        social_profile_1 = in.readString();
        social_profile_2 = in.readString();
        social_profile_3 = in.readString();
        sp_url = in.readString();
        profile_url = in.readString();
        // is_business and business_desc are read again here to mirror their repeated writes. The
        // slot must stay on both sides even though it repeats values already read.
        is_business = in.readString();
        business_desc = in.readString();
        business_name = in.readString();
        business_profile = in.readString();
        // The next two values must be read with readDouble and then readInt, matching their
        // writes. Reading a string here would misalign every field after it.
        total_rating = in.readDouble();
        review_count = in.readInt();
        second_email = in.readString();
        second_b_cc = in.readString();
        second_b_phone_no = in.readString();
        currency_id = in.readString();
        business_like = in.readInt();
        emer_email = in.readString();
        full_address = in.readString();
        is_sp_profile_show = in.readString();
        // The business types come back through BusinessType.CREATOR; a null list written earlier
        // comes back as null.
        business_type = in.createTypedArrayList(BusinessType.CREATOR);
        access_subscription = in.readString();
        b_second_phone_no = in.readString();
        b_second_cc = in.readString();
        // This is the last slot. Any new parceled field must be added after it and after the
        // matching final write in writeToParcel.
        business_second_website = in.readString();
    }

    /**
     * Flattens the fields into dest in the fixed order the Parcel constructor reads them. flags is
     * passed on to the nested writes for reviewdetail and subcribed_detail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // business_follow goes first as an int, matching the first readInt in the constructor.
        dest.writeInt(business_follow);
        dest.writeString(business_desc);
        dest.writeString(business_website);
        dest.writeString(b_cc);
        dest.writeString(b_phone_no);
        dest.writeString(currency_code);
        dest.writeString(currency_name);
        dest.writeString(currency_symbol);
        dest.writeString(is_business);
        dest.writeString(username);
        dest.writeString(user_id);
        dest.writeString(node_userid);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(dob);
        dest.writeString(privacy);
        dest.writeString(sex);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(fb_verified);
        dest.writeString(g_verified);
        dest.writeString(m_verified);
        dest.writeString(login_type);
        dest.writeString(emer_name);
        dest.writeString(emer_contact);
        // This second write of username fills the slot that the constructor's second
        // readString(username) expects.
        dest.writeString(username);
        dest.writeString(displayname);
        dest.writeString(profile_img);
        dest.writeString(profile_thumb_img);
        dest.writeString(aboutme);
        dest.writeString(distance);
        dest.writeString(location);
        dest.writeString(service_user_id);
        dest.writeString(search_radius);
        dest.writeString(is_reviewed);
        // writeTypedList writes a marker for a null list, which lets the reader return null
        // instead of an empty list.
        dest.writeTypedList(timelineImages);
        dest.writeParcelable(reviewdetail, flags);
        dest.writeString(stripe_customer_idx);
        dest.writeString(stripe_deauthorized);
        dest.writeString(stripe_user_id);
        dest.writeString(f_name);
        dest.writeString(l_name);
        dest.writeString(bg_check);
        dest.writeString(is_subcribed);
        dest.writeString(bg_verified_date);
        dest.writeString(is_cancel_sub);
        dest.writeString(doc_verified);
        dest.writeString(zipcode);
        dest.writeString(apt_build);
        dest.writeString(street);
        dest.writeParcelable(subcribed_detail, flags);
        dest.writeString(region);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(city_name);
        dest.writeString(state_name);
        dest.writeString(country_name);
        dest.writeString(social_profile_1);
        dest.writeString(social_profile_2);
        dest.writeString(social_profile_3);
        dest.writeString(sp_url);
        dest.writeString(profile_url);
        // is_business and business_desc are written again here. The reader consumes these slots as
        // well, so both writes must stay.
        dest.writeString(is_business);
        dest.writeString(business_desc);
        dest.writeString(business_name);
        dest.writeString(business_profile);
        // total_rating and review_count are the only non-string values written between the strings
        // here, apart from business_like further down.
        dest.writeDouble(total_rating);
        dest.writeInt(review_count);
        dest.writeString(second_email);
        dest.writeString(second_b_cc);
        dest.writeString(second_b_phone_no);
        dest.writeString(currency_id);
        dest.writeInt(business_like);
        dest.writeString(emer_email);
        dest.writeString(full_address);
        dest.writeString(is_sp_profile_show);
        dest.writeTypedList(business_type);
        dest.writeString(access_subscription);
        dest.writeString(b_second_phone_no);
        dest.writeString(b_second_cc);
        // This is the final write. Its position must match the last read in the Parcel
        // constructor.
        dest.writeString(business_second_website);
    }

    /**
     * Returning 0 declares that the parcel holds no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name when unparcelling. createFromParcel forwards
     * to the Parcel constructor.
     */
    public static final Creator<UserDetailService> CREATOR = new Creator<UserDetailService>() {
        @Override
        public UserDetailService createFromParcel(Parcel in) {
            return new UserDetailService(in);
        }

        @Override
        public UserDetailService[] newArray(int size) {
            return new UserDetailService[size];
        }
    };


    public int getBusiness_follow() {
        return business_follow;
    }

    public void setBusiness_follow(int business_follow) {
        this.business_follow = business_follow;
    }

    /**
     * Returns the stored rating as is; an object that was never set or parceled gives 0.0.
     */
    public double getTotal_rating() {
        return total_rating;
    }

    public void setTotal_rating(double total_rating) {
        this.total_rating = total_rating;
    }

    public int getReview_count() {
        return review_count;
    }

    public void setReview_count(int review_count) {
        this.review_count = review_count;
    }

    /**
     * Returns the stored business type list itself, not a copy, so changes a caller makes affect
     * this object and its next writeToParcel.
     */
    public ArrayList<BusinessType> getBusinessTypes() {
        return business_type;
    }

    /**
     * Stores the given list reference; passing null makes writeToParcel send a null list, which
     * reads back as null.
     */
    public void setBusinessTypes(ArrayList<BusinessType> business_type) {
        this.business_type = business_type;
    }
}
