/*
 * One price row for a service category and weight band; every field has a setter, so rows can be
 * built and changed locally as the groomer edits them.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import com.google.gson.annotations.SerializedName;

/**
 * Price and discount of one grooming service for one weight band, as edited by the groomer.
 * alreadyUpdated marks a price that exists on the server (id_gm_service).
 */
public class GroomingWeightPriceData {

    private String id_gm_service;
    private String category_id;
    /**
     * SerializedName maps the reply's snake_case keys onto camel-case fields; renaming the Java
     * field keeps the mapping, but the annotation value must stay equal to the key.
     */
    @SerializedName("weight_id")
    private String weightId;
    @SerializedName("weight_name")
    private String weightName;
    private String price;
    /**
     * The JSON key is discount while the field is called discountedPrice; both hold the same
     * value, so go by the key, not the name.
     */
    @SerializedName("discount")
    private String discountedPrice;
    /**
     * Has no SerializedName, so Gson fills it only when the JSON has an alreadyUpdated key;
     * otherwise it stays false until a setter call.
     */
    private boolean alreadyUpdated;

    public String getId_gm_service() {
        return id_gm_service;
    }

    public void setId_gm_service(String id_gm_service) {
        this.id_gm_service = id_gm_service;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getWeightId() {
        return weightId;
    }

    public void setWeightId(String weightId) {
        this.weightId = weightId;
    }

    public String getWeightName() {
        return weightName;
    }

    public void setWeightName(String weightName) {
        this.weightName = weightName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public boolean isAlreadyUpdated() {
        return alreadyUpdated;
    }

    public void setAlreadyUpdated(boolean alreadyUpdated) {
        this.alreadyUpdated = alreadyUpdated;
    }
}
