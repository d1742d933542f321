/*
 * Holds the details of one booking: location and coordinates, instructions, payment transaction
 * id, amounts, tax and discount figures, request and cancellation state, and service id and name,
 * plus a nested card id and coupon detail. It can be moved by Java serialization or as a
 * Parcelable. The Parcel constructor and writeToParcel move twenty strings and then the two nested
 * objects in one fixed order. All money and tax values stay as strings, and nothing here computes
 * or checks them.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvavan.pawpular.model.CouponCodeData;

import java.io.Serializable;

public class BookedDetail implements Parcelable, Serializable {
    private String booking_id;
    private String latitude;
    private String longitude;
    private String location;
    private String instruction;
    private String payment_trans_id;
    private String total_amount;
    /**
     * Fields without private, here and card_id below, are package-private and can be set directly
     * by classes in this package.
     */
    String request;
    String request_type;
    String booked_time;
    String canceled;
    String cancel_reason;
    String service_id;
    String service_name;
    /**
     * tax, afterTax and tax_percent are only stored and returned; their relation to total_amount
     * is not computed or enforced here.
     */
    private String tax;
    private String afterTax;
    private String tax_percent;

    public CouponCodeData getCoupon_detail() {
        return coupon_detail;
    }

    public void setCoupon_detail(CouponCodeData coupon_detail) {
        this.coupon_detail = coupon_detail;
    }

    /**
     * Declared after its accessors. Field position in the class does not affect the parcel, which
     * follows the read and write methods.
     */
    private CouponCodeData coupon_detail;


    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getAfterTax() {
        return afterTax;
    }

    public void setAfterTax(String afterTax) {
        this.afterTax = afterTax;
    }

    private String after_discount;
    private String discount;

    public String getExtra_tax() {
        return extra_tax;
    }

    public void setExtra_tax(String extra_tax) {
        this.extra_tax = extra_tax;
    }

    private String extra_tax;

    public String getRequest_type() {
        return request_type;
    }

    public void setRequest_type(String request_type) {
        this.request_type = request_type;
    }

    /**
     * A nested Parcelable written second to last. It may be null, which writeParcelable and
     * readParcelable carry through.
     */
    CardId card_id;

    /**
     * The parcel order differs from declaration order: service_id and service_name come right
     * after booking_id, and the money fields follow total_amount as tax, afterTax, tax_percent,
     * after_discount, discount, extra_tax. Values carry no names, so adding a read here without
     * the same write would shift every later field; for example, tax would receive afterTax's
     * value.
     */
    protected BookedDetail(Parcel in) {
        booking_id = in.readString();
        service_id =  in.readString();
        service_name = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        location = in.readString();
        instruction = in.readString();
        payment_trans_id = in.readString();
        total_amount = in.readString();
        request = in.readString();
        request_type =in.readString();
        booked_time = in.readString();
        canceled = in.readString();
        cancel_reason = in.readString();
        tax = in.readString();
        afterTax = in.readString();
        tax_percent = in.readString();
        after_discount = in.readString();
        discount = in.readString();
        extra_tax = in.readString();
        // The two nested objects come last, card_id before coupon_detail, and each is found
        // through its own class's loader.
        card_id = in.readParcelable(CardId.class.getClassLoader());
        coupon_detail = in.readParcelable(CouponCodeData.class.getClassLoader());
    }

    public static final Creator<BookedDetail> CREATOR = new Creator<BookedDetail>() {
        @Override
        public BookedDetail createFromParcel(Parcel in) {
            return new BookedDetail(in);
        }

        @Override
        public BookedDetail[] newArray(int size) {
            return new BookedDetail[size];
        }
    };

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * The parameter spelling differs from the field, but it still sets latitude.
     */
    public void setLatitude(String latitute) {
        this.latitude = latitute;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getPayment_trans_id() {
        return payment_trans_id;
    }

    public void setPayment_trans_id(String payment_trans_id) {
        this.payment_trans_id = payment_trans_id;
    }

    public String getAfter_discount() {
        return after_discount;
    }

    public void setAfter_discount(String after_discount) {
        this.after_discount = after_discount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getBooked_time() {
        return booked_time;
    }

    public void setBooked_time(String booked_time) {
        this.booked_time = booked_time;
    }

    public String getCanceled() {
        return canceled;
    }

    public void setCanceled(String canceled) {
        this.canceled = canceled;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public CardId getCard_id() {
        return card_id;
    }

    public void setCard_id(CardId card_id) {
        this.card_id = card_id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag i is forwarded unchanged to both nested writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must mirror the read order of the Parcel constructor
        parcel.writeString(booking_id);
        parcel.writeString(service_id);
        parcel.writeString(service_name);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeString(location);
        parcel.writeString(instruction);
        parcel.writeString(payment_trans_id);
        parcel.writeString(total_amount);
        parcel.writeString(request);
        parcel.writeString(request_type);
        parcel.writeString(booked_time);
        parcel.writeString(canceled);
        parcel.writeString(cancel_reason);
        parcel.writeString(tax);
        parcel.writeString(afterTax);
        parcel.writeString(tax_percent);
        parcel.writeString(after_discount);
        parcel.writeString(discount);
        parcel.writeString(extra_tax);
        parcel.writeParcelable(card_id,i);
        parcel.writeParcelable(coupon_detail,i);
    }

    /**
     * tax_percent is seventeenth in the parcel, between afterTax and after_discount, even though
     * its accessors are declared last.
     */
    public String getTax_percent() {
        return tax_percent;
    }

    public void setTax_percent(String tax_percent) {
        this.tax_percent = tax_percent;
    }
}
