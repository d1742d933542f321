/*
 * Groups ExtraData options into four lists decoded from the single-letter JSON keys L, P, C and S.
 * The whole set can travel as a Parcel or through Java serialization. Parceling writes and reads
 * the lists in the fixed order L, P, C, S, each with a count prefix. The reader must use that same
 * order and ExtraData.CREATOR for every list, or elements would land in the wrong list.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExtraDataList implements Parcelable, Serializable {

    /**
     * Each key maps to a JSON array of ExtraData objects. A missing key leaves its list null, and
     * a null list stays null after parceling.
     */
    @SerializedName("L")
    List<ExtraData> languageList;
    @SerializedName("P")
    List<ExtraData> propertyList;
    @SerializedName("C")
    List<ExtraData> chuldList;
    @SerializedName("S")
    List<ExtraData> skillsList;


    /**
     * Must read the lists in the same order writeToParcel writes them. For each element, only the
     * fields that ExtraData itself parcels survive the round trip.
     */
    protected ExtraDataList(Parcel in) {
        languageList = in.createTypedArrayList(ExtraData.CREATOR);
        propertyList = in.createTypedArrayList(ExtraData.CREATOR);
        chuldList = in.createTypedArrayList(ExtraData.CREATOR);
        skillsList = in.createTypedArrayList(ExtraData.CREATOR);
    }

    public List<ExtraData> getLanguageList() {
        return languageList;
    }

    public void setLanguageList(List<ExtraData> languageList) {
        this.languageList = languageList;
    }

    public List<ExtraData> getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(List<ExtraData> propertyList) {
        this.propertyList = propertyList;
    }

    public List<ExtraData> getChuldList() {
        return chuldList;
    }

    public void setChuldList(List<ExtraData> chuldList) {
        this.chuldList = chuldList;
    }

    public List<ExtraData> getSkillsList() {
        return skillsList;
    }

    public void setSkillsList(List<ExtraData> skillsList) {
        this.skillsList = skillsList;
    }

    public static final Creator<ExtraDataList> CREATOR = new Creator<ExtraDataList>() {
        @Override
        public ExtraDataList createFromParcel(Parcel in) {
            return new ExtraDataList(in);
        }

        @Override
        public ExtraDataList[] newArray(int size) {
            return new ExtraDataList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(languageList);
        parcel.writeTypedList(propertyList);
        parcel.writeTypedList(chuldList);
        parcel.writeTypedList(skillsList);
    }

    /**
     * Builds its text from each list's own toString, so element output follows ExtraData.toString.
     */
    @Override
    public String toString() {
        return "ExtraDataList{" +
                "languageList=" + languageList +
                ", propertyList=" + propertyList +
                ", chuldList=" + chuldList +
                ", skillsList=" + skillsList +
                '}';
    }
}
