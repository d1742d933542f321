/*
 * Models one groomer business as search and detail replies deliver it: identity, business text,
 * images, location, distance, rating figures, a follow state and a timeline of images. It can be
 * passed between screens as a Serializable or as a Parcelable; the parcel form writes every field,
 * timeline included, and rebuilds them in the same order. Apart from business_follow, which
 * callers change through its setter, the fields are read-only once the object exists.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvavan.pawpular.model.servicemodels.TimeLineImage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A groomer (business) as the grooming search and detail replies carry it.
 */
public class GroomersData implements Serializable, Parcelable {

    private String id_groomer;
    private String user_id;
    /**
     * Kept as the string the reply carries; nothing here parses it into a boolean.
     */
    private String is_business;
    private String business_name;
    private String business_desc;
    private String business_profile;
    private String displayname;
    private String profile_thumb_img;
    private String gmr_img_thumb;
    private String location;
    /**
     * Distance and the three rating fields are strings as received; nothing here turns them into
     * numbers, so callers must parse them before any arithmetic.
     */
    private String distance;
    private String currency_symbol;
    private String g_rating;
    private String g_review;
    private String total_rating;
    /**
     * The only int field and the only one with a setter, so the follow state can change locally
     * without rebuilding the object; it is parcelled with writeInt and read back with readInt.
     */
    private int business_follow;
    /**
     * Its elements must be Parcelable for the typed-list parcel calls, which is why
     * TimeLineImage.CREATOR is used; the getter returns this same list.
     */
    private ArrayList<TimeLineImage> g_timeline;

    /**
     * Field order must match writeToParcel exactly: fifteen strings, then the int, then the typed
     * list. A new field has to go in at the same position in both methods.
     */
    protected GroomersData(Parcel in) {
        id_groomer = in.readString();
        user_id = in.readString();
        is_business = in.readString();
        business_name = in.readString();
        business_desc = in.readString();
        business_profile = in.readString();
        displayname = in.readString();
        profile_thumb_img = in.readString();
        gmr_img_thumb = in.readString();
        location = in.readString();
        distance = in.readString();
        currency_symbol = in.readString();
        g_rating = in.readString();
        g_review = in.readString();
        total_rating = in.readString();
        business_follow = in.readInt();
        // Rebuilds the list with TimeLineImage.CREATOR; a list that writeTypedList wrote as null
        // comes back as null, not as an empty list.
        g_timeline = in.createTypedArrayList(TimeLineImage.CREATOR);
    }

    public static final Creator<GroomersData> CREATOR = new Creator<GroomersData>() {
        @Override
        public GroomersData createFromParcel(Parcel in) {
            return new GroomersData(in);
        }

        @Override
        public GroomersData[] newArray(int size) {
            return new GroomersData[size];
        }
    };

    public String getId_groomer() {
        return id_groomer;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getIs_business() {
        return is_business;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getBusiness_desc() {
        return business_desc;
    }

    public String getBusiness_profile() {
        return business_profile;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getProfile_thumb_img() {
        return profile_thumb_img;
    }

    public String getGmr_img_thumb() {
        return gmr_img_thumb;
    }

    public String getLocation() {
        return location;
    }

    public String getDistance() {
        return distance;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public String getG_rating() {
        return g_rating;
    }

    public String getG_review() {
        return g_review;
    }

    public String getTotal_rating() {
        return total_rating;
    }

    public int getBusiness_follow() {
        return business_follow;
    }

    public void setBusiness_follow(int business_follow) {
        this.business_follow = business_follow;
    }

    public ArrayList<TimeLineImage> getG_timeline() {
        return g_timeline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id_groomer);
        dest.writeString(user_id);
        dest.writeString(is_business);
        dest.writeString(business_name);
        dest.writeString(business_desc);
        dest.writeString(business_profile);
        dest.writeString(displayname);
        dest.writeString(profile_thumb_img);
        dest.writeString(gmr_img_thumb);
        dest.writeString(location);
        dest.writeString(distance);
        dest.writeString(currency_symbol);
        dest.writeString(g_rating);
        dest.writeString(g_review);
        dest.writeString(total_rating);
        dest.writeInt(business_follow);
        dest.writeTypedList(g_timeline);
    }
}
