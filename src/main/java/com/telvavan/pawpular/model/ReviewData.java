/*
 * Carries one review as a Parcelable so that reviews can pass between screens; the rating is a
 * string and is left unparsed.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A review left after a walk.
 */
public class ReviewData implements Parcelable {

    private String review_id;
    private String userid;
    private String displayname;
    private String rating;
    private String review;

    /**
     * Reads review_id, userid, displayname, rating and review in the same order writeToParcel
     * writes them. A Parcel has no field names, so both methods must change together.
     */
    protected ReviewData(Parcel in) {
        review_id = in.readString();
        userid = in.readString();
        displayname = in.readString();
        rating = in.readString();
        review = in.readString();
    }

    public static final Creator<ReviewData> CREATOR = new Creator<ReviewData>() {
        @Override
        public ReviewData createFromParcel(Parcel in) {
            return new ReviewData(in);
        }

        @Override
        public ReviewData[] newArray(int size) {
            return new ReviewData[size];
        }
    };

    public String getReview_id() {
        return review_id;
    }

    public String getUserid() {
        return userid;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null fields are written and read back as null, so a review without text still has a null
     * review after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(review_id);
        dest.writeString(userid);
        dest.writeString(displayname);
        dest.writeString(rating);
        dest.writeString(review);
    }
}
