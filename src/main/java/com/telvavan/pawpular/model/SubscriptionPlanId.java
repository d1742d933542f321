/*
 * Holds a subscription's state: plan and price text, two fee figures stored as doubles,
 * subscription and customer identifiers, end date, transfer details, subscribed and cancelled
 * flags as strings, and an auto-renewal flag. It is passed between Android components as a
 * Parcelable. The Parcel constructor reads the eleven values in the same order writeToParcel
 * writes them. Doubles use readDouble/writeDouble slots, and the renewal flag travels as an int.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscriptionPlanId implements Parcelable {

    private String plan;
    private String price;
    /**
     * Primitive doubles, so they hold 0.0 until set or unparceled.
     */
    private double trans_free;
    private double trans_free_100;
    private String sub_id;
    private String end_date;
    private String transfer_detail;
    private String stripe_customer_idx;
    private String is_subcribed;
    private String is_cancel_sub;
    private Boolean add_auto_renewal;


    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getTrans_free() {
        return trans_free;
    }

    public void setTrans_free(double trans_free) {
        this.trans_free = trans_free;
    }

    public double getTrans_free_100() {
        return trans_free_100;
    }

    public void setTrans_free_100(double trans_free_100) {
        this.trans_free_100 = trans_free_100;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public String getSub_id() {
        return sub_id;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setTransfer_detail(String transfer_detail) {
        this.transfer_detail = transfer_detail;
    }

    public String getTransfer_detail() {
        return transfer_detail;
    }

    public void setStripe_customer_idx(String stripe_customer_idx) {
        this.stripe_customer_idx = stripe_customer_idx;
    }

    public String getStripe_customer_idx() {
        return stripe_customer_idx;
    }

    /**
     * Reads values in writeToParcel's order. Each read consumes the next slot, so a double read
     * where a string was written would corrupt everything after it.
     */
    protected SubscriptionPlanId(Parcel in) {
        plan = in.readString();
        price = in.readString();
        // These two reads must line up with the two writeDouble calls, which sit between price and
        // sub_id.
        trans_free = in.readDouble();
        trans_free_100 = in.readDouble();
        sub_id = in.readString();
        end_date = in.readString();
        transfer_detail = in.readString();
        stripe_customer_idx = in.readString();
        is_subcribed = in.readString();
        is_cancel_sub = in.readString();
        // Only an int of 1 restores true. Any other value, including the 0 written for false,
        // restores false. The flag therefore never comes back null.
        add_auto_renewal = in.readInt()==1;
    }

    /**
     * Android locates this field by name. createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<SubscriptionPlanId> CREATOR = new Creator<SubscriptionPlanId>() {
        @Override
        public SubscriptionPlanId createFromParcel(Parcel in) {
            return new SubscriptionPlanId(in);
        }

        @Override
        public SubscriptionPlanId[] newArray(int size) {
            return new SubscriptionPlanId[size];
        }
    };

    public String getIs_subcribed() {
        return is_subcribed;
    }

    public void setIs_subcribed(String is_subcribed) {
        this.is_subcribed = is_subcribed;
    }

    public String getIs_cancel_sub() {
        return is_cancel_sub;
    }

    public void setIs_cancel_sub(String is_cancel_sub) {
        this.is_cancel_sub = is_cancel_sub;
    }

    public void setAdd_auto_renewal(boolean add_auto_renewal) {
        this.add_auto_renewal = add_auto_renewal;
    }

    public boolean getAdd_auto_renewal() {
        return add_auto_renewal;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plan);
        dest.writeString(price);
        dest.writeDouble(trans_free);
        dest.writeDouble(trans_free_100);
        dest.writeString(sub_id);
        dest.writeString(end_date);
        dest.writeString(transfer_detail);
        dest.writeString(stripe_customer_idx);
        dest.writeString(is_subcribed);
        dest.writeString(is_cancel_sub);
        // true is written as 1 and false as 0, matching the == 1 test on the read side.
        dest.writeInt(add_auto_renewal?1:0);
    }
}
