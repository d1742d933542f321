/*
 * Groups one CartGroomerDetail with two lists of CartServicesDetail, named services and packages,
 * and passes the group through a parcel by nesting those types. Both writing and reading go
 * groomer, then services, then packages, and that order must stay matched.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class AddedServiceDetail implements Parcelable, Serializable {

    private CartGroomerDetail g_detail;

    private ArrayList<CartServicesDetail> services;

    public CartGroomerDetail getG_detail() {
        return g_detail;
    }

    public void setG_detail(CartGroomerDetail g_detail) {
        this.g_detail = g_detail;
    }

    public ArrayList<CartServicesDetail> getServices() {
        return services;
    }

    public ArrayList<CartServicesDetail> getPackages() {
        return packages;
    }

    public void setPackages(ArrayList<CartServicesDetail> packages) {
        this.packages = packages;
    }

    /**
     * The field is declared after its accessors, but the parcel layout still places it third,
     * after services.
     */
    private ArrayList<CartServicesDetail> packages;

public void setServices(ArrayList<CartServicesDetail> services) {
        this.services = services;
    }

    /**
     * This is the only declared constructor, and it is protected, so code outside this package
     * gets instances through CREATOR. The lists come back as new ArrayLists built with
     * CartServicesDetail.CREATOR, or null if null was written.
     */
    protected AddedServiceDetail(Parcel in) {
        g_detail = in.readParcelable(CartGroomerDetail.class.getClassLoader());
        services = in.createTypedArrayList(CartServicesDetail.CREATOR);
        packages = in.createTypedArrayList(CartServicesDetail.CREATOR);
    }

    public static final Creator<AddedServiceDetail> CREATOR = new Creator<AddedServiceDetail>() {
        @Override
        public AddedServiceDetail createFromParcel(Parcel in) {
            return new AddedServiceDetail(in);
        }

        @Override
        public AddedServiceDetail[] newArray(int size) {
            return new AddedServiceDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the data, which is why the reader passes a
        // class loader to find CartGroomerDetail.
        dest.writeParcelable(g_detail, flags);
        // writeTypedList stores a count and then each element without a class name, which matches
        // createTypedArrayList on the read side. A null list is written as a count of -1 and read
        // back as null.
        dest.writeTypedList(services);
        dest.writeTypedList(packages);
    }
}
