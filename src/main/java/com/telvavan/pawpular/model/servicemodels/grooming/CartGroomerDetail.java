/*
 * Keeps the groomer attached to a cart entry, stored as five strings: g_id, fname, lname, gmr_img
 * and gmr_img_thumb. It copies them through parcels. AddedServiceDetail writes one of these with
 * writeParcelable, so this five-string layout is read as a unit inside that parent.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CartGroomerDetail implements Parcelable , Serializable {
    /**
     * All five fields start out null. Apart from setters, the only declared constructor that fills
     * them is the parcel one.
     */
    private String g_id;

    private String fname;

    private String lname;

    private String gmr_img;

    private String gmr_img_thumb;

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getGmr_img() {
        return gmr_img;
    }

    public void setGmr_img(String gmr_img) {
        this.gmr_img = gmr_img;
    }

    public String getGmr_img_thumb() {
        return gmr_img_thumb;
    }

    public void setGmr_img_thumb(String gmr_img_thumb) {
        this.gmr_img_thumb = gmr_img_thumb;
    }

    /**
     * Reads g_id, fname, lname, gmr_img and gmr_img_thumb in that order, which matches
     * writeToParcel.
     */
    protected CartGroomerDetail(Parcel in) {
        g_id = in.readString();
        fname = in.readString();
        lname = in.readString();
        gmr_img = in.readString();
        gmr_img_thumb = in.readString();
    }

    /**
     * AddedServiceDetail's readParcelable reaches this creator through the class loader it passes.
     */
    public static final Creator<CartGroomerDetail> CREATOR = new Creator<CartGroomerDetail>() {
        @Override
        public CartGroomerDetail createFromParcel(Parcel in) {
            return new CartGroomerDetail(in);
        }

        @Override
        public CartGroomerDetail[] newArray(int size) {
            return new CartGroomerDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes five strings in a fixed order. The read constructor must follow any change made
        // here.
        dest.writeString(g_id);
        dest.writeString(fname);
        dest.writeString(lname);
        dest.writeString(gmr_img);
        dest.writeString(gmr_img_thumb);
    }
}
