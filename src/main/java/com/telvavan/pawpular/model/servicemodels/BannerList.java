/*
 * Wraps a single banner URL string so it can be passed between Android components as a Parcelable.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerList implements Parcelable {
    private  String banner_url;

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }


    /**
     * Only one string is read and written, so there is no field order to keep; a null URL survives
     * the round trip as null.
     */
    protected BannerList(Parcel in) {
        banner_url = in.readString();
    }

    public static final Creator<BannerList> CREATOR = new Creator<BannerList>() {
        @Override
        public BannerList createFromParcel(Parcel in) {
            return new BannerList(in);
        }

        @Override
        public BannerList[] newArray(int size) {
            return new BannerList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(banner_url);
    }
}
