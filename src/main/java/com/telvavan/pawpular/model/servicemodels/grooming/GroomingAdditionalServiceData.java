/*
 * Holds a pet type and a pet category id together with a regular price and a discounted price as
 * doubles. The constructor sets all four and the setters can change them. It implements neither
 * Parcelable nor Serializable, so it cannot be placed in a Bundle as either.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

public class GroomingAdditionalServiceData {
    String petType;
    String petCatId;
    /**
     * Nothing here checks that discountedPrice is at most price or that either price is
     * non-negative.
     */
    double price;
    double discountedPrice;

    public GroomingAdditionalServiceData(String petType, String petCatId, double price, double discountedPrice) {
        this.petType = petType;
        this.petCatId = petCatId;
        this.price = price;
        this.discountedPrice = discountedPrice;
    }

    public String getPetType() {
        return petType;
    }

    public void setPetType(String petType) {
        this.petType = petType;
    }

    public String getPetCatId() {
        return petCatId;
    }

    public void setPetCatId(String petCatId) {
        this.petCatId = petCatId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }
}
