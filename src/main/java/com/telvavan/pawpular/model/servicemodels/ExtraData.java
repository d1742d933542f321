/*
 * Represents one extra option: its id, name, type and the added_by value, a count decoded from
 * JSON, and a selection flag. Gson fills it, mapping count from the c_count key. ExtraDataList
 * groups instances into lists and parcels each element through this class's CREATOR.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraData implements Parcelable, Serializable {

    String et_id,et_name,et_type,added_by;

    /**
     * The Java name differs from the JSON key, so Gson fills this field from c_count; changing the
     * annotation string would leave it null.
     */
    @SerializedName("c_count")
    String count;

    /**
     * Starts false unless the JSON carries an isSelected key or setSelected is called.
     */
    boolean isSelected;

    /**
     * Reads the four strings in the same order writeToParcel writes them.
     */
    protected ExtraData(Parcel in) {
        et_id =in.readString();
        et_name = in.readString();
        et_type = in.readString();
        added_by = in.readString();
    }

    public static final Creator<ExtraData> CREATOR = new Creator<ExtraData>() {
        @Override
        public ExtraData createFromParcel(Parcel in) {
            return new ExtraData(in);
        }

        @Override
        public ExtraData[] newArray(int size) {
            return new ExtraData[size];
        }
    };

    public String getEt_id() {
        return et_id;
    }

    public void setEt_id(String et_id) {
        this.et_id = et_id;
    }

    public String getEt_name() {
        return et_name;
    }

    public void setEt_name(String et_name) {
        this.et_name = et_name;
    }

    public String getEt_type() {
        return et_type;
    }

    public void setEt_type(String et_type) {
        this.et_type = et_type;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setAdded_by(String added_by) {
        this.added_by = added_by;
    }

    public String getAdded_by() {
        return added_by;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(et_id);
        parcel.writeString(et_name);
        parcel.writeString(et_type);
        parcel.writeString(added_by);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prints only id, name and type, each in quotes; for example ids 5, x and y give
     * ExtraData{et_id='5', et_name='x', et_type='y'}.
     */
    @Override
    public String toString() {
        return "ExtraData{" +
                "et_id='" + et_id + '\'' +
                ", et_name='" + et_name + '\'' +
                ", et_type='" + et_type + '\'' +
                '}';
    }
}
