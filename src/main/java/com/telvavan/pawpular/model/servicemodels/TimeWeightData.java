/*
 * Pairs a list of weight options with a list of timing options and parcels both as typed lists,
 * weights first.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TimeWeightData implements Parcelable {

    List<WeightData> weight;
    List<TimeData> timing;

    /**
     * createTypedArrayList rebuilds each element through its type's CREATOR, and a list written as
     * null reads back as null. Reading timing before weight would misread both lists.
     */
    protected TimeWeightData(Parcel in) {
        weight = in.createTypedArrayList(WeightData.CREATOR);
        timing = in.createTypedArrayList(TimeData.CREATOR);
    }

    /**
     * The framework looks up this field by name to recreate instances from a Parcel.
     */
    public static final Creator<TimeWeightData> CREATOR = new Creator<TimeWeightData>() {
        @Override
        public TimeWeightData createFromParcel(Parcel in) {
            return new TimeWeightData(in);
        }

        @Override
        public TimeWeightData[] newArray(int size) {
            return new TimeWeightData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The weights go before the timings, matching the Parcel constructor.
        dest.writeTypedList(weight);
        dest.writeTypedList(timing);
    }

    public List<WeightData> getWeight() {
        return weight;
    }

    public void setWeight(List<WeightData> weight) {
        this.weight = weight;
    }

    public List<TimeData> getTiming() {
        return timing;
    }

    public void setTiming(List<TimeData> timing) {
        this.timing = timing;
    }
}
