/*
 * Acts both as a Gson reply, where code and result carry a list of entries, and as each entry,
 * with bt_id and type. isChecked is a selection flag set only in code. In the parcel form the
 * result list nests recursively through this class's own CREATOR.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BusinessType implements Serializable,Parcelable {

    public static final Creator<BusinessType> CREATOR = new Creator<BusinessType>() {
        @Override
        public BusinessType createFromParcel(Parcel in) {
            return new BusinessType(in);
        }

        @Override
        public BusinessType[] newArray(int size) {
            return new BusinessType[size];
        }
    };

    @SerializedName("bt_id")
    private String bt_id;
    @SerializedName("type")
    private String type;
    @SerializedName("code")
    private int code;
    boolean isChecked;
    @SerializedName("result")
    ArrayList<BusinessType> result;

    /**
     * Reads code, result, bt_id and type in the order writeToParcel writes them. isChecked is not
     * parcelled, so it comes back false.
     */
    protected BusinessType(Parcel in) {
        code = in.readInt();
        result = in.createTypedArrayList(BusinessType.CREATOR);
        bt_id = in.readString();
        type = in.readString();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBt_id() {
        return bt_id;
    }

    public void setBt_id(String bt_id) {
        this.bt_id = bt_id;
    }

    /**
     * Returns the result list under a different name than its setter, setResult. It is null when
     * the reply had no result.
     */
    public ArrayList<BusinessType> getBusinessType() {
        return result;
    }

    public void setResult(ArrayList<BusinessType> result) {
        this.result = result;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        // writeTypedList calls writeToParcel on each element, so nested entries also write their
        // own result lists.
        dest.writeTypedList(result);
        dest.writeString(bt_id);
        dest.writeString(type);
    }
}
