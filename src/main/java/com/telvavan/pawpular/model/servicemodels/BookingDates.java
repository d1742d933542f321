/*
 * Holds one booking date entry as plain strings: its date, start, end and pause values, a code and
 * its verification value, and start and end times. It can travel between Android components as a
 * Parcel or through Java serialization. A Parcel is read by position, so the Parcel constructor
 * and writeToParcel must walk the nine fields in exactly the same sequence. The platform uses the
 * CREATOR field to rebuild single instances and arrays.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BookingDates implements Parcelable, Serializable {

    private String sbd_id;
    String bk_date,is_start,is_end,is_pause,start_time,end_time,b_otp,otp_verified;

    /**
     * Reads the fields in the order writeToParcel writes them, with b_otp and otp_verified before
     * the two times, unlike the declaration order. Swapping any pair here or in writeToParcel
     * would silently shift values into the wrong fields.
     */
    protected BookingDates(Parcel in) {
        sbd_id = in.readString();
        bk_date = in.readString();
        is_start = in.readString();
        is_end = in.readString();
        is_pause = in.readString();
        b_otp = in.readString();
        otp_verified = in.readString();
        start_time = in.readString();
        end_time = in.readString();
    }

    /**
     * Parcelable requires this field: the platform looks up this static CREATOR by name to rebuild
     * objects and arrays.
     */
    public static final Creator<BookingDates> CREATOR = new Creator<BookingDates>() {
        @Override
        public BookingDates createFromParcel(Parcel in) {
            return new BookingDates(in);
        }

        @Override
        public BookingDates[] newArray(int size) {
            return new BookingDates[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sbd_id);
        dest.writeString(bk_date);
        dest.writeString(is_start);
        dest.writeString(is_end);
        dest.writeString(is_pause);
        dest.writeString(b_otp);
        dest.writeString(otp_verified);
        dest.writeString(start_time);
        dest.writeString(end_time);
    }

    public String getB_otp() {
        return b_otp;
    }

    public void setB_otp(String b_otp) {
        this.b_otp = b_otp;
    }

    public String getOtp_verified() {
        return otp_verified;
    }

    public void setOtp_verified(String otp_verified) {
        this.otp_verified = otp_verified;
    }

    public String getSbd_id() {
        return sbd_id;
    }

    public void setSbd_id(String sbd_id) {
        this.sbd_id = sbd_id;
    }

    public String getBk_date() {
        return bk_date;
    }

    public void setBk_date(String bk_date) {
        this.bk_date = bk_date;
    }

    public String getIs_start() {
        return is_start;
    }

    public void setIs_start(String is_start) {
        this.is_start = is_start;
    }

    public String getIs_end() {
        return is_end;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }

    public String getIs_pause() {
        return is_pause;
    }

    public void setIs_pause(String is_pause) {
        this.is_pause = is_pause;
    }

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
}
