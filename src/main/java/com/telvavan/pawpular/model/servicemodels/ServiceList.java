/*
 * Holds one service's settings as read from JSON by Gson: nested lists of categories, weights and
 * timings, an optional additional-service object, and status strings. It can also be passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must keep
 * exactly the same field order, because a Parcel is read back by position with no field names. A
 * new field has to be added at the same position in both.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceList implements Serializable, Parcelable {

    /**
     * The JSON key "additional_service" maps to this differently named field; every other field
     * uses its own name as its JSON key.
     */
    @SerializedName("additional_service")
    private AditionalServiceData aditionalServiceData;
    private String special_timing;
    private String service_onoff;
    private String requestcount;
    private String upcoming;
    private String inprogress;
    private String us_start_time;
    private String us_end_time;
    private String service_name;
    /**
     * The only primitive field, so a value missing from the JSON leaves 0 rather than null.
     */
    private int all_cat;

    /**
     * Gson fills these three lists from JSON arrays under the keys "category", "weights" and
     * "timings".
     */
    private ArrayList<Category> category;
    private ArrayList<WeightData> weights;
    private ArrayList<TimeData> timings;

    /**
     * A no-argument constructor that Gson can use when creating instances from JSON; every field
     * starts null or 0.
     */
    public ServiceList() {
    }

    /**
     * Rebuilds an instance written by writeToParcel. A list written as null comes back null from
     * createTypedArrayList, and each element is rebuilt through its class's CREATOR.
     */
    protected ServiceList(Parcel in) {
        service_onoff = in.readString();
        requestcount = in.readString();
        category = in.createTypedArrayList(Category.CREATOR);
        weights = in.createTypedArrayList(WeightData.CREATOR);
        timings = in.createTypedArrayList(TimeData.CREATOR);
        aditionalServiceData = in.readParcelable(UserDetailService.class.getClassLoader());
        special_timing = in.readString();
        upcoming = in.readString();
        inprogress = in.readString();
        us_start_time = in.readString();
        us_end_time = in.readString();
        service_name = in.readString();
        all_cat = in.readInt();
    }

    /**
     * The Android framework looks up this static field by name to unparcel the class, and newArray
     * lets it build typed ServiceList arrays.
     */
    public static final Creator<ServiceList> CREATOR = new Creator<ServiceList>() {
        @Override
        public ServiceList createFromParcel(Parcel in) {
            return new ServiceList(in);
        }

        @Override
        public ServiceList[] newArray(int size) {
            return new ServiceList[size];
        }
    };

    public String getService_onoff() {
        return service_onoff;
    }

    public void setService_onoff(String service_onoff) {
        this.service_onoff = service_onoff;
    }

    public ArrayList<Category> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<Category> category) {
        this.category = category;
    }

    public ArrayList<WeightData> getWeights() {
        return weights;
    }

    public void setWeights(ArrayList<WeightData> weights) {
        this.weights = weights;
    }

    public ArrayList<TimeData> getTimings() {
        return timings;
    }

    public void setTimings(ArrayList<TimeData> timings) {
        this.timings = timings;
    }

    public String getRequestcount() {
        return requestcount;
    }

    public void setRequestcount(String requestcount) {
        this.requestcount = requestcount;
    }

    public AditionalServiceData getAditionalServiceData() {
        return aditionalServiceData;
    }

    public String getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(String upcoming) {
        this.upcoming = upcoming;
    }

    public String getInprogress() {
        return inprogress;
    }

    public void setInprogress(String inprogress) {
        this.inprogress = inprogress;
    }

    public void setAditionalServiceData(AditionalServiceData aditionalServiceData) {
        this.aditionalServiceData = aditionalServiceData;
    }

    public String getSpecial_timing() {
        return special_timing;
    }

    public void setSpecial_timing(String special_timing) {
        this.special_timing = special_timing;
    }

    public void setUs_start_time(String us_start_time) {
        this.us_start_time = us_start_time;
    }

    public void setUs_end_time(String us_end_time) {
        this.us_end_time = us_end_time;
    }

    public String getUs_start_time() {
        return us_start_time;
    }

    public String getUs_end_time() {
        return us_end_time;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public int getAll_cat() {
        return all_cat;
    }

    public void setAll_cat(int all_cat) {
        this.all_cat = all_cat;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Must match the read order of the Parcel constructor
        dest.writeString(service_onoff);
        dest.writeString(requestcount);
        dest.writeTypedList(category);
        dest.writeTypedList(weights);
        dest.writeTypedList(timings);
        // flags is passed through so the nested object is written in the same mode as this one.
        dest.writeParcelable(aditionalServiceData, flags);
        dest.writeString(special_timing);
        dest.writeString(upcoming);
        dest.writeString(inprogress);
        dest.writeString(us_start_time);
        dest.writeString(us_end_time);
        dest.writeString(service_name);
        // The int is written last and read last; moving it on only one side would shift every
        // value read after it.
        dest.writeInt(all_cat);
    }
}
