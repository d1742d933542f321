/*
 * Describes one cart line, holding service fields and package fields side by side. These include
 * ids, price, discount with its start and end values, names, a total price, a list of package
 * service strings and three currency strings. AddedServiceDetail keeps two lists of these and
 * parcels them as typed lists through CREATOR. The parcel layout is twelve strings, then the
 * string list, then the three currency strings.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class CartServicesDetail implements Parcelable, Serializable {

    private String gm_id;

    private String id_cart;

    private String id_gm_service;

    /**
     * Prices and discounts are plain strings. Nothing in this class derives total_price from price
     * and discount, so each value is stored as given.
     */
    private String price;

    private String discount;

    /**
     * dis_start and dis_ends are kept as raw strings, with no parsing and no check that one comes
     * before the other.
     */
    private String dis_start;

    private String dis_ends;

    private String service_name;

    private String id_gm_pkg;

    private String pkg_name;

    private String pkg_dis;

    private String total_price;

    /**
     * The list is read back with createStringArrayList, so a rebuilt copy holds a new ArrayList,
     * or null if null was written.
     */
    private ArrayList<String> pkg_services;

    private boolean isPackage;

    public boolean isPackage() {
        return isPackage;
    }

    public void setPackage(boolean aPackage) {
        isPackage = aPackage;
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

    public void setPkg_services(ArrayList<String> pkg_services) {
        this.pkg_services = pkg_services;
    }

    public String getGm_id() {
        return gm_id;
    }

    public void setGm_id(String gm_id) {
        this.gm_id = gm_id;
    }

    public String getId_cart() {
        return id_cart;
    }

    public void setId_cart(String id_cart) {
        this.id_cart = id_cart;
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

    /**
     * The read order is the twelve strings, then the string list, then currency_code,
     * currency_name and currency_symbol. This is the same sequence writeToParcel uses, even though
     * the currency fields are declared at the end of the class.
     */
    protected CartServicesDetail(Parcel in) {
        gm_id = in.readString();
        id_cart = in.readString();
        id_gm_service = in.readString();
        price = in.readString();
        discount = in.readString();
        dis_start = in.readString();
        dis_ends = in.readString();
        service_name = in.readString();
        id_gm_pkg = in.readString();
        pkg_name = in.readString();
        pkg_dis = in.readString();
        total_price = in.readString();
        // This read must sit between total_price and currency_code, because writeStringList is
        // called at that point in writeToParcel.
        pkg_services = in.createStringArrayList();
        currency_code = in.readString();
        currency_name = in.readString();
        currency_symbol = in.readString();
    }

    /**
     * AddedServiceDetail passes this creator to createTypedArrayList, which calls createFromParcel
     * once for each list element.
     */
    public static final Creator<CartServicesDetail> CREATOR = new Creator<CartServicesDetail>() {
        @Override
        public CartServicesDetail createFromParcel(Parcel in) {
            return new CartServicesDetail(in);
        }

        @Override
        public CartServicesDetail[] newArray(int size) {
            return new CartServicesDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gm_id);
        dest.writeString(id_cart);
        dest.writeString(id_gm_service);
        dest.writeString(price);
        dest.writeString(discount);
        dest.writeString(dis_start);
        dest.writeString(dis_ends);
        dest.writeString(service_name);
        dest.writeString(id_gm_pkg);
        dest.writeString(pkg_name);
        dest.writeString(pkg_dis);
        dest.writeString(total_price);
        // writeStringList stores a count and then each string. A null list is stored as -1 and
        // read back as null.
        dest.writeStringList(pkg_services);
        // The currency strings are written as code, name, symbol, the reverse of their declaration
        // order. Only the parcel order has to match, not the declaration order.
        dest.writeString(currency_code);
        dest.writeString(currency_name);
        dest.writeString(currency_symbol);
    }

    private String currency_symbol;

    private String currency_name;

    private String currency_code;
}
