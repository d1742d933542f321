/*
 * Groups a list of packages with a list of individual services. It parcels both lists by handing
 * each element to its own class's writeToParcel and CREATOR. Packages are always written and read
 * before services, and Java serialization also works because both element types are Serializable.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class GroomerServiceDetailData implements Parcelable ,Serializable{
    ArrayList<GroomerPackageData> packages;
    ArrayList<GroomerServiceData> services;

    protected GroomerServiceDetailData(Parcel in) {
        // createTypedArrayList returns null if a null list was written. Each element is rebuilt
        // with GroomerPackageData.CREATOR, so the element format is whatever that class writes.
        packages = in.createTypedArrayList(GroomerPackageData.CREATOR);
        services = in.createTypedArrayList(GroomerServiceData.CREATOR);
    }

    public ArrayList<GroomerPackageData> getPackages() {
        return packages;
    }

    public void setPackages(ArrayList<GroomerPackageData> packages) {
        this.packages = packages;
    }

    public ArrayList<GroomerServiceData> getServices() {
        return services;
    }

    public void setServices(ArrayList<GroomerServiceData> services) {
        this.services = services;
    }

    public static final Creator<GroomerServiceDetailData> CREATOR = new Creator<GroomerServiceDetailData>() {
        @Override
        public GroomerServiceDetailData createFromParcel(Parcel in) {
            return new GroomerServiceDetailData(in);
        }

        @Override
        public GroomerServiceDetailData[] newArray(int size) {
            return new GroomerServiceDetailData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList writes each element's own writeToParcel output, so the elements'
        // in-memory fields such as cartId and isAdded are not carried across.
        parcel.writeTypedList(packages);
        parcel.writeTypedList(services);
    }

}
