/*
 * Holds one grooming package: its id, name, price strings, description and two string lists, plus
 * a cart id and an added flag that live only in memory. It can be passed as a Parcelable, where
 * the constructor taking a Parcel reads fields in exactly the order writeToParcel writes them, or
 * through Java serialization. The only constructor takes a Parcel, so outside code gets instances
 * from CREATOR or through Java deserialization.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class GroomerPackageData implements Parcelable, Serializable {
    String id_gm_pkg;
    String pkg_name;
    String pkg_dis;
    String total_price;
    String price;
    String pkg_desc;
    ArrayList<String> pkg_services;
    ArrayList<String> services;
    /**
     * cartId and isAdded are not part of the parcel format, so after a round trip through a Parcel
     * they come back as null and false whatever the source object held.
     */
    String cartId;
    boolean isAdded;

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    /**
     * Reads six strings and then two string lists in the same order writeToParcel writes them.
     * Reordering one side without the other shifts every later field into the wrong member.
     */
    protected GroomerPackageData(Parcel in) {
        id_gm_pkg = in.readString();
        pkg_name = in.readString();
        pkg_dis = in.readString();
        total_price = in.readString();
        price = in.readString();
        pkg_desc = in.readString();
        // createStringArrayList returns null when a null list was written, so pkg_services and
        // services may be null after unparceling.
        pkg_services = in.createStringArrayList();
        services = in.createStringArrayList();
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getId_gm_pkg() {
        return id_gm_pkg;
    }

    public void setId_gm_pkg(String id_gm_pkg) {
        this.id_gm_pkg = id_gm_pkg;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public String getPkg_dis() {
        return pkg_dis;
    }

    public void setPkg_dis(String pkg_dis) {
        this.pkg_dis = pkg_dis;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public ArrayList<String> getPkg_services() {
        return pkg_services;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public ArrayList<String> getServices() {
        return services;
    }

    public void setServices(ArrayList<String> services) {
        this.services = services;
    }

    public String getPkg_desc() {
        return pkg_desc;
    }

    public void setPkg_desc(String pkg_desc) {
        this.pkg_desc = pkg_desc;
    }

    public void setPkg_services(ArrayList<String> pkg_services) {
        this.pkg_services = pkg_services;
    }

    /**
     * The Parcelable contract needs this static CREATOR field so Android can rebuild instances and
     * arrays.
     */
    public static final Creator<GroomerPackageData> CREATOR = new Creator<GroomerPackageData>() {
        @Override
        public GroomerPackageData createFromParcel(Parcel in) {
            return new GroomerPackageData(in);
        }

        @Override
        public GroomerPackageData[] newArray(int size) {
            return new GroomerPackageData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the parceled fields in constructor order, with the two lists last; cartId and
        // isAdded are left out.
        parcel.writeString(id_gm_pkg);
        parcel.writeString(pkg_name);
        parcel.writeString(pkg_dis);
        parcel.writeString(total_price);
        parcel.writeString(price);
        parcel.writeString(pkg_desc);
        parcel.writeStringList(pkg_services);
        parcel.writeStringList(services);
    }

}
