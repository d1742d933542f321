/*
 * Holds one list of strings per weekday, Monday through Sunday, and parcels them as seven string
 * lists in that fixed order. The Parcel constructor and writeToParcel must keep the same day
 * order. Otherwise the days shift, so that, for example, Tuesday's list would be read into Monday.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class GroomingTimingsData implements Parcelable,Serializable {
    /**
     * Any day may be null, because createStringArrayList gives null when a null list was written
     * and the setters accept null, so check before iterating.
     */
    ArrayList<String> Monday;
    ArrayList<String> Tuesday;
    ArrayList<String> Wednesday;
    ArrayList<String> Thursday;
    ArrayList<String> Friday;
    ArrayList<String> Saturday;
    ArrayList<String> Sunday;

    /**
     * Reads the seven lists in Monday-to-Sunday order, mirroring writeToParcel.
     */
    protected GroomingTimingsData(Parcel in) {
        Monday = in.createStringArrayList();
        Tuesday = in.createStringArrayList();
        Wednesday = in.createStringArrayList();
        Thursday = in.createStringArrayList();
        Friday = in.createStringArrayList();
        Saturday = in.createStringArrayList();
        Sunday = in.createStringArrayList();
    }

    public ArrayList<String> getMonday() {
        return Monday;
    }

    /**
     * The setters store the caller's list itself, so later changes to that list show through the
     * getter.
     */
    public void setMonday(ArrayList<String> monday) {
        Monday = monday;
    }

    public ArrayList<String> getTuesday() {
        return Tuesday;
    }

    public void setTuesday(ArrayList<String> tuesday) {
        Tuesday = tuesday;
    }

    public ArrayList<String> getWednesday() {
        return Wednesday;
    }

    public void setWednesday(ArrayList<String> wednesday) {
        Wednesday = wednesday;
    }

    public ArrayList<String> getThursday() {
        return Thursday;
    }

    public void setThursday(ArrayList<String> thursday) {
        Thursday = thursday;
    }

    public ArrayList<String> getFriday() {
        return Friday;
    }

    public void setFriday(ArrayList<String> friday) {
        Friday = friday;
    }

    public ArrayList<String> getSaturday() {
        return Saturday;
    }

    public void setSaturday(ArrayList<String> saturday) {
        Saturday = saturday;
    }

    public ArrayList<String> getSunday() {
        return Sunday;
    }

    public void setSunday(ArrayList<String> sunday) {
        Sunday = sunday;
    }

    public static final Creator<GroomingTimingsData> CREATOR = new Creator<GroomingTimingsData>() {
        @Override
        public GroomingTimingsData createFromParcel(Parcel in) {
            return new GroomingTimingsData(in);
        }

        @Override
        public GroomingTimingsData[] newArray(int size) {
            return new GroomingTimingsData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList writes a length and then each string, or -1 for a null list, which the
        // constructor reads back as null.
        dest.writeStringList(Monday);
        dest.writeStringList(Tuesday);
        dest.writeStringList(Wednesday);
        dest.writeStringList(Thursday);
        dest.writeStringList(Friday);
        dest.writeStringList(Saturday);
        dest.writeStringList(Sunday);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
