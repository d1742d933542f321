/*
 * Holds a weekly schedule as one DayBean per weekday plus start time, end time and walk date
 * strings, and carries it through a Parcel. writeToParcel writes the three strings first and then
 * Monday through Sunday, and the Parcel constructor reads them in that same order, so the two must
 * stay in step. The only declared constructor takes a Parcel, so instances are built through
 * CREATOR and then adjusted with the setters.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TimingBean implements Parcelable {

    /**
     * The setters assign these capitalized fields directly, e.g. Monday = monday, which works
     * because parameter and field names differ only in case.
     */
    private DayBean Monday,Tuesday,Wednesday,Thursday,Friday,Saturday,Sunday;
    private String start_time,end_time,walk_date;

    public DayBean getMonday() {
        return Monday;
    }

    public void setMonday(DayBean monday) {
        Monday = monday;
    }

    public DayBean getTuesday() {
        return Tuesday;
    }

    public void setTuesday(DayBean tuesday) {
        Tuesday = tuesday;
    }

    public DayBean getWednesday() {
        return Wednesday;
    }

    public void setWednesday(DayBean wednesday) {
        Wednesday = wednesday;
    }

    public DayBean getThursday() {
        return Thursday;
    }

    public void setThursday(DayBean thursday) {
        Thursday = thursday;
    }

    public DayBean getFriday() {
        return Friday;
    }

    public void setFriday(DayBean friday) {
        Friday = friday;
    }

    public DayBean getSaturday() {
        return Saturday;
    }

    public void setSaturday(DayBean saturday) {
        Saturday = saturday;
    }

    public DayBean getSunday() {
        return Sunday;
    }

    public void setSunday(DayBean sunday) {
        Sunday = sunday;
    }

    /**
     * Strings are read before the days because writeToParcel writes them first; changing either
     * order alone misaligns every following value.
     */
    protected TimingBean(Parcel in) {
        start_time = in.readString();
        end_time = in.readString();
        walk_date = in.readString();
        // Each day is read with DayBean's class loader so readParcelable can resolve the class
        // name that writeParcelable stored; a day written as null comes back as null.
        Monday = in.readParcelable(DayBean.class.getClassLoader());
        Tuesday = in.readParcelable(DayBean.class.getClassLoader());
        Wednesday = in.readParcelable(DayBean.class.getClassLoader());
        Thursday = in.readParcelable(DayBean.class.getClassLoader());
        Friday = in.readParcelable(DayBean.class.getClassLoader());
        Saturday = in.readParcelable(DayBean.class.getClassLoader());
        Sunday = in.readParcelable(DayBean.class.getClassLoader());

    }

    public static final Creator<TimingBean> CREATOR = new Creator<TimingBean>() {
        @Override
        public TimingBean createFromParcel(Parcel in) {
            return new TimingBean(in);
        }

        @Override
        public TimingBean[] newArray(int size) {
            return new TimingBean[size];
        }
    };

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getWalk_date() {
        return walk_date;
    }

    public void setWalk_date(String walk_date) {
        this.walk_date = walk_date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(walk_date);
        // writeParcelable records the DayBean class name ahead of its contents, which
        // readParcelable needs; flags is passed on so each nested DayBean writes under the same
        // context.
        dest.writeParcelable(Monday,flags);
        dest.writeParcelable(Tuesday,flags);
        dest.writeParcelable(Wednesday,flags);
        dest.writeParcelable(Thursday,flags);
        dest.writeParcelable(Friday,flags);
        dest.writeParcelable(Saturday,flags);
        dest.writeParcelable(Sunday,flags);
    }
}
