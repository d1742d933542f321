/*
 * Describes one priced grooming service: a discount and its start and end strings, weight and
 * category ids with names, a service name, and two ids, id_gm_service and id_gservice. Like the
 * package model it travels either as a Parcelable, reading back eleven strings in the order they
 * are written, or through Java serialization. cartId and isAdded are kept only in memory. The only
 * constructor reads a Parcel, so instances come from CREATOR or from deserialization.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GroomerServiceData implements Parcelable, Serializable {
    String id_gm_service;
    /**
     * Price and discount are kept as strings, so any arithmetic needs parsing first, and that
     * parsing must cope with null or non-numeric values.
     */
    String price;
    String discount;
    /**
     * isAdded and cartId are not written by writeToParcel, so an unparceled copy has false and
     * null here regardless of the source object.
     */
    boolean isAdded;
    String cartId;
    String dis_start;
    String dis_ends;
    String service_name;
    String weight_id;
    String weight_name;
    String category_id;
    String category_name;
    String id_gservice;

    /**
     * Read order must match writeToParcel exactly: id_gm_service, price, discount, dis_start,
     * dis_ends, service_name, weight_id, weight_name, category_id, category_name, id_gservice.
     * This order differs from the field declarations, so add a new field at the end of both
     * methods instead of following the field list.
     */
    protected GroomerServiceData(Parcel in) {
        id_gm_service = in.readString();
        price = in.readString();
        discount = in.readString();
        dis_start = in.readString();
        dis_ends = in.readString();
        service_name = in.readString();
        weight_id = in.readString();
        weight_name = in.readString();
        category_id = in.readString();
        category_name = in.readString();
        id_gservice = in.readString();
    }


    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getId_gm_service() {
        return id_gm_service;
    }

    public void setId_gm_service(String id_gm_service) {
        this.id_gm_service = id_gm_service;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDis_start() {
        return dis_start;
    }

    public void setDis_start(String dis_start) {
        this.dis_start = dis_start;
    }

    public String getDis_ends() {
        return dis_ends;
    }

    public void setDis_ends(String dis_ends) {
        this.dis_ends = dis_ends;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getWeight_id() {
        return weight_id;
    }

    public void setWeight_id(String weight_id) {
        this.weight_id = weight_id;
    }

    public String getWeight_name() {
        return weight_name;
    }

    public void setWeight_name(String weight_name) {
        this.weight_name = weight_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getId_gservice() {
        return id_gservice;
    }

    public void setId_gservice(String id_gservice) {
        this.id_gservice = id_gservice;
    }

    public static final Creator<GroomerServiceData> CREATOR = new Creator<GroomerServiceData>() {
        @Override
        public GroomerServiceData createFromParcel(Parcel in) {
            return new GroomerServiceData(in);
        }

        @Override
        public GroomerServiceData[] newArray(int size) {
            return new GroomerServiceData[size];
        }
    };

    /**
     * Static accessor that returns the same CREATOR instance as the field.
     */
    public static Creator<GroomerServiceData> getCREATOR() {
        return CREATOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the eleven strings in the constructor's read order; a null string is written as
        // null and read back as null.
        dest.writeString(id_gm_service);
        dest.writeString(price);
        dest.writeString(discount);
        dest.writeString(dis_start);
        dest.writeString(dis_ends);
        dest.writeString(service_name);
        dest.writeString(weight_id);
        dest.writeString(weight_name);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeString(id_gservice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
