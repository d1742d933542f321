/*
 * Holds a display name, a profile thumbnail reference and a nested review detail object, and can
 * be moved by serialization or as a Parcelable. The nested ReviewsDetailData travels inside the
 * same parcel between the two strings, so the constructor and writeToParcel must both keep the
 * order name, review, thumbnail.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BookedData implements Serializable, Parcelable {

    private String displayname;

    private ReviewsDetailData reviewdetail;

    private String profile_thumb_img;

    protected BookedData(Parcel in) {
        displayname = in.readString();
        // Uses ReviewsDetailData's class loader to locate its CREATOR; if null was written,
        // reviewdetail stays null.
        reviewdetail = in.readParcelable(ReviewsDetailData.class.getClassLoader());
        profile_thumb_img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(displayname);
        parcel.writeParcelable(reviewdetail,i);
        parcel.writeString(profile_thumb_img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookedData> CREATOR = new Creator<BookedData>() {
        @Override
        public BookedData createFromParcel(Parcel in) {
            return new BookedData(in);
        }

        @Override
        public BookedData[] newArray(int size) {
            return new BookedData[size];
        }
    };

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getDisplayname() {
        return displayname;
    }

    public ReviewsDetailData getReviewdetail() {
        return reviewdetail;
    }

    public void setReviewdetail(ReviewsDetailData reviewdetail) {
        this.reviewdetail = reviewdetail;
    }

    /**
     * The accessor names drop the second underscore but still read and write the profile_thumb_img
     * field.
     */
    public String getProfile_thumbimg() {
        return profile_thumb_img;
    }

    public void setProfile_thumbimg(String profile_thumbimg) {
        this.profile_thumb_img = profile_thumbimg;
    }

}
