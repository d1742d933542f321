/*
 * Gson mapping for a booking detail, where @SerializedName ties the JSON keys booked_detail,
 * service_userdetails and pet_detail to differently named fields. is_reviewed has no annotation,
 * so Gson matches it by its own field name.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import com.google.gson.annotations.SerializedName;
import com.telvavan.pawpular.model.servicemodels.ReviewData;

import java.io.Serializable;
import java.util.ArrayList;

public class GroomingBookingDetailData implements Serializable {
    @SerializedName("booked_detail")
    GroomingOrderDetail order_detail;
    @SerializedName("service_userdetails")
    GroomersData gmr_detail;
    /**
     * The pet_detail key fills a list named result, read with getResult and replaced with
     * setResult.
     */
    @SerializedName("pet_detail")
            ArrayList<CartData> result;

    public ArrayList<ReviewData> getIs_reviewed() {
        return is_reviewed;
    }

    /**
     * Declared after its getter; the field's position has no effect on Gson or on Java
     * serialization.
     */
    private ArrayList<ReviewData> is_reviewed;

    public GroomingOrderDetail getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(GroomingOrderDetail order_detail) {
        this.order_detail = order_detail;
    }


    public GroomersData getGmr_detail() {
        return gmr_detail;
    }

    public void setGmr_detail(GroomersData gmr_detail) {
        this.gmr_detail = gmr_detail;
    }

    public ArrayList<CartData> getResult() {
        return result;
    }

    public void setResult(ArrayList<CartData> result) {
        this.result = result;
    }

    public void setIs_reviewed(ArrayList<ReviewData> is_reviewed) {
        this.is_reviewed = is_reviewed;
    }
}
