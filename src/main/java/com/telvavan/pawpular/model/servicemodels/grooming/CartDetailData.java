/*
 * The top of the cart tree: a list of per-pet CartData entries, the AmountDetailData figures and a
 * Currency, carried together through one parcel. Each part uses the matching Parcel call, a typed
 * list for the entries and writeParcelable for the two single objects. All three are read back in
 * the same order.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class CartDetailData implements Parcelable, Serializable {
    /**
     * The three fields are package-private, so classes in this package can reach them directly as
     * well as through the getters.
     */
    ArrayList<CartData> result;

    AmountDetailData amt_taxes;

    Currency currency_detail;

    public ArrayList<CartData> getResult() {
        return result;
    }

    public void setResult(ArrayList<CartData> result) {
        this.result = result;
    }

    public AmountDetailData getAmt_taxes() {
        return amt_taxes;
    }

    public void setAmt_taxes(AmountDetailData amt_taxes) {
        this.amt_taxes = amt_taxes;
    }

    public Currency getCurrency_detail() {
        return currency_detail;
    }

    public void setCurrency_detail(Currency currency_detail) {
        this.currency_detail = currency_detail;
    }

    protected CartDetailData(Parcel in) {
        // createTypedArrayList uses CartData.CREATOR for each element, so no per-element class
        // name is stored or needed.
        result = in.createTypedArrayList(CartData.CREATOR);
        amt_taxes = in.readParcelable(AmountDetailData.class.getClassLoader());
        currency_detail = in.readParcelable(Currency.class.getClassLoader());
    }

    public static final Creator<CartDetailData> CREATOR = new Creator<CartDetailData>() {
        @Override
        public CartDetailData createFromParcel(Parcel in) {
            return new CartDetailData(in);
        }

        @Override
        public CartDetailData[] newArray(int size) {
            return new CartDetailData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList pairs with createTypedArrayList in the constructor, and the two calls
        // must change together or reading will misparse the list.
        dest.writeTypedList(result);
        dest.writeParcelable(amt_taxes, flags);
        dest.writeParcelable(currency_detail, flags);
    }
}
