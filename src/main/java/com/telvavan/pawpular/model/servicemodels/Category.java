/*
 * Wraps one category id so it can pass between screens either as a Parcelable or as a
 * Serializable.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A pet category a service accepts.
 */
public class Category implements Serializable, Parcelable {

    private String category_id;

    /**
     * Reads the single string that writeToParcel writes. A second field would need its read and
     * its write added at the same position on both sides.
     */
    protected Category(Parcel in) {
        category_id = in.readString();
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getCategory_id() {
        return category_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category_id);
    }
}
