/*
 * Gson reads rating_avg and review_total into string fields. Both carry @Expose, so they are
 * filled whether or not the Gson instance limits itself to exposed fields.
 */
package com.telvavan.pawpular.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Review summary of a job: average rating and number of reviews.
 */
public class ReviewdetailModel implements Serializable {

    @SerializedName("rating_avg")
    @Expose
    private String ratingAvg;
    @SerializedName("review_total")
    @Expose
    private String reviewTotal;

    public String getRatingAvg() {
        return ratingAvg;
    }

    public String getReviewTotal() {
        return reviewTotal;
    }
}
