/*
 * Holds one coupon record as strings, such as amount, promo_code, start and end dates, user_ids
 * and service_ids, plus a list of CouponServiceData. It can cross components as a Parcel or
 * through Java serialization. The Parcel constructor and writeToParcel must handle the same
 * nineteen fields in the same order. The getters and setters only store and return references,
 * with no parsing or checks, so dates and numbers stay exactly as they were set.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvavan.pawpular.model.servicemodels.CouponServiceData;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponCodeData implements Parcelable, Serializable {

    /**
     * createFromParcel delegates to the protected Parcel constructor, the only constructor
     * declared here; newArray only allocates an empty array.
     */
    public static final Creator<CouponCodeData> CREATOR = new Creator<CouponCodeData>() {
        @Override
        public CouponCodeData createFromParcel(Parcel in) {
            return new CouponCodeData(in);
        }

        @Override
        public CouponCodeData[] newArray(int size) {
            return new CouponCodeData[size];
        }
    };

    private String p_c_id;
    private String amount;
    private String promo_code;
    private String c_type;
    private String is_for;
    private String start_date;
    private String end_date;
    private String user_ids;
    private String service_ids;
    private String c_limit;
    private String c_status;
    private String createdBy;
    private String created_on;
    private ArrayList<CouponServiceData> services;
    private String downtime;
    private String promo_desc;
    private String notify_date;
    private String notify_new_users;
    private String number_of_user;

    /**
     * Reads fields in parcel order, not declaration order. promo_desc is read before downtime
     * although downtime is declared first, and services comes between notify_date and
     * notify_new_users. Swapping two readString calls would raise no error; it would silently put
     * one string into the other field, so any order change must be copied exactly into
     * writeToParcel.
     */
    protected CouponCodeData(Parcel in) {
        p_c_id = in.readString();
        amount = in.readString();
        promo_code = in.readString();
        c_type = in.readString();
        is_for = in.readString();
        start_date = in.readString();
        end_date = in.readString();
        user_ids = in.readString();
        service_ids = in.readString();
        c_limit = in.readString();
        c_status = in.readString();
        createdBy = in.readString();
        created_on = in.readString();
        promo_desc = in.readString();
        downtime = in.readString();
        notify_date = in.readString();
        // Rebuilds each element with CouponServiceData.CREATOR. It returns null when the list was
        // written as null, so services can still be null after unparcelling.
        services = in.createTypedArrayList(CouponServiceData.CREATOR);
        notify_new_users = in.readString();
        number_of_user = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(p_c_id);
        dest.writeString(amount);
        dest.writeString(promo_code);
        dest.writeString(c_type);
        dest.writeString(is_for);
        dest.writeString(start_date);
        dest.writeString(end_date);
        dest.writeString(user_ids);
        dest.writeString(service_ids);
        dest.writeString(c_limit);
        dest.writeString(c_status);
        dest.writeString(createdBy);
        dest.writeString(created_on);
        // Must mirror the read order of the Parcel constructor
        dest.writeString(promo_desc);
        dest.writeString(downtime);
        dest.writeString(notify_date);
        // Writes a length and then each CouponServiceData through its own writeToParcel, or -1
        // when services is null.
        dest.writeTypedList(services);
        dest.writeString(notify_new_users);
        dest.writeString(number_of_user);
    }

    public String getP_c_id() {
        return p_c_id;
    }

    public void setP_c_id(String p_c_id) {
        this.p_c_id = p_c_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPromo_code() {
        return promo_code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public String getC_type() {
        return c_type;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public String getIs_for() {
        return is_for;
    }

    public void setIs_for(String is_for) {
        this.is_for = is_for;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(String user_ids) {
        this.user_ids = user_ids;
    }

    public String getService_ids() {
        return service_ids;
    }

    public void setService_ids(String service_ids) {
        this.service_ids = service_ids;
    }

    public String getC_limit() {
        return c_limit;
    }

    public void setC_limit(String c_limit) {
        this.c_limit = c_limit;
    }

    public String getC_status() {
        return c_status;
    }

    public void setC_status(String c_status) {
        this.c_status = c_status;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getPromo_desc() {
        return promo_desc;
    }

    public void setPromo_desc(String promo_desc) {
        this.promo_desc = promo_desc;
    }

    public String getDowntime() {
        return downtime;
    }

    public void setDowntime(String downtime) {
        this.downtime = downtime;
    }

    public ArrayList<CouponServiceData> getServices() {
        return services;
    }

    /**
     * Stores the caller's list itself, so later changes to that list appear in the next
     * writeToParcel.
     */
    public void setServices(ArrayList<CouponServiceData> services) {
        this.services = services;
    }

    public void setNotify_date(String notify_date) {
        this.notify_date = notify_date;
    }

    public String getNotify_date() {
        return notify_date;
    }

    public void setNotify_new_users(String notify_new_users) {
        this.notify_new_users = notify_new_users;
    }

    public String getNotify_new_users() {
        return notify_new_users;
    }

    public String getNumber_of_user() {
        return number_of_user;
    }

    public void setNumber_of_user(String number_of_user) {
        this.number_of_user = number_of_user;
    }
}
