/*
 * Bundles a rating summary, held as two strings, with a list of ReviewData entries so they can
 * travel together as a Parcelable or through Java serialization. The Parcel constructor and
 * writeToParcel are a matched pair. Each ReviewData in the list is parcelled through its own
 * writeToParcel and rebuilt through its CREATOR.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ReviewsDetailData implements Parcelable, Serializable {

    private String rating_avg,review_total;

    private List<ReviewData> reviews;

    /**
     * Restores rating_avg, review_total and reviews from a Parcel, in the order writeToParcel writes them.
     */
    protected ReviewsDetailData(Parcel in) {
        rating_avg = in.readString();
        review_total = in.readString();
        // readArrayList needs ReviewData's class loader to find the CREATOR for each element. A
        // list written as null comes back as null rather than empty.
        reviews = in.readArrayList(ReviewData.class.getClassLoader());
    }

    public String getRating_avg() {
        return rating_avg;
    }

    public void setRating_avg(String rating_avg) {
        this.rating_avg = rating_avg;
    }

    public List<ReviewData> getReviews() {
        return reviews;
    }

    public void setReviews(List<ReviewData> reviews) {
        this.reviews = reviews;
    }

    public static final Creator<ReviewsDetailData> CREATOR = new Creator<ReviewsDetailData>() {
        @Override
        public ReviewsDetailData createFromParcel(Parcel in) {
            return new ReviewsDetailData(in);
        }

        @Override
        public ReviewsDetailData[] newArray(int size) {
            return new ReviewsDetailData[size];
        }
    };

    public String getReview_total() {
        return review_total;
    }

    public void setReview_total(String review_total) {
        this.review_total = review_total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes two strings and the review list, matching the reads in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rating_avg);
        dest.writeString(review_total);
        // writeList tags each element with its type, which lets readArrayList rebuild the elements
        // without a typed CREATOR.
        dest.writeList(reviews);
    }

}
