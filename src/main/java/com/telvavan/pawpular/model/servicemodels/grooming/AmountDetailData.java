/*
 * Carries a cart's money figures as six strings: tax, after-tax amount, tax percent, extra tax,
 * total and discount. It passes them through parcels field by field. No arithmetic happens here,
 * so values are stored exactly as given and any parsing or summing is left to callers.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AmountDetailData implements Parcelable, Serializable {
    /**
     * None of the fields has a default, so a field that is never set stays null. writeString
     * stores that null, and it survives a parcel round trip as null.
     */
    private String tax;

    private String afterTax;

    private String tax_percent;

    private String extra_tax;

    private String total_amount;

    private String discount_amount;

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

    public String getTax_percent() {
        return tax_percent;
    }

    public void setTax_percent(String tax_percent) {
        this.tax_percent = tax_percent;
    }

    public String getExtra_tax() {
        return extra_tax;
    }

    public void setExtra_tax(String extra_tax) {
        this.extra_tax = extra_tax;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    /**
     * The read order must mirror writeToParcel: tax, afterTax, tax_percent, extra_tax,
     * total_amount, discount_amount.
     */
    protected AmountDetailData(Parcel in) {
        tax = in.readString();
        afterTax = in.readString();
        tax_percent = in.readString();
        extra_tax = in.readString();
        total_amount = in.readString();
        discount_amount = in.readString();
    }

    /**
     * CartDetailData reaches this creator through readParcelable, using this class's loader.
     */
    public static final Creator<AmountDetailData> CREATOR = new Creator<AmountDetailData>() {
        @Override
        public AmountDetailData createFromParcel(Parcel in) {
            return new AmountDetailData(in);
        }

        @Override
        public AmountDetailData[] newArray(int size) {
            return new AmountDetailData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the writer side of the same six-field layout. Adding a field means inserting it
        // at the same position here and in the Parcel constructor.
        dest.writeString(tax);
        dest.writeString(afterTax);
        dest.writeString(tax_percent);
        dest.writeString(extra_tax);
        dest.writeString(total_amount);
        dest.writeString(discount_amount);
    }
}
