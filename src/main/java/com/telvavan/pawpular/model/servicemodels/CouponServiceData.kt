/*
 * Holds one service name and lets it travel between Android components, either by Java
 * serialization or as a Parcelable.
 */
package com.telvavan.pawpular.model.servicemodels

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class CouponServiceData(
    val service_name:String
):Serializable,Parcelable{
    constructor(parcel: Parcel) : this(parcel.readString()) {
    }

    /**
     * Writes only service_name, and the Parcel constructor reads that one string back, so the two
     * must stay in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(service_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponServiceData> {
        override fun createFromParcel(parcel: Parcel): CouponServiceData {
            return CouponServiceData(parcel)
        }

        override fun newArray(size: Int): Array<CouponServiceData?> {
            return arrayOfNulls(size)
        }
    }
}
