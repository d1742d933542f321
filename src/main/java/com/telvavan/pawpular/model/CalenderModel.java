/*
 * Carries b_date, jobs and a usernames array between components as a Parcelable. The only declared
 * constructor is the protected one that reads from a Parcel.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CalenderModel implements Parcelable {
    public static final Creator<CalenderModel> CREATOR = new Creator<CalenderModel>() {
        @Override
        public CalenderModel createFromParcel(Parcel in) {
            return new CalenderModel(in);
        }

        @Override
        public CalenderModel[] newArray(int size) {
            return new CalenderModel[size];
        }
    };

    private String b_date;
    private String jobs;
    /**
     * Package-private, and getUsernames returns this same array, so callers share it rather than
     * get a copy.
     */
    String usernames[];

    public String getB_date() {
        return b_date;
    }

    public void setB_date(String b_date) {
        this.b_date = b_date;
    }

    public String getJobs() {
        return jobs;
    }

    public void setJobs(String jobs) {
        this.jobs = jobs;
    }

    public String[] getUsernames() {
        return usernames;
    }

    public void setUsernames(String[] usernames) {
        this.usernames = usernames;
    }

    /**
     * Reads in the order writeToParcel writes. A null usernames array is written with length -1,
     * and createStringArray returns null for it, so null survives the round trip.
     */
    protected CalenderModel(Parcel in) {
        b_date = in.readString();
        jobs = in.readString();
        usernames = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b_date);
        dest.writeString(jobs);
        dest.writeStringArray(usernames);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
