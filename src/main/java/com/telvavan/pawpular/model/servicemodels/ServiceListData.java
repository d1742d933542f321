/*
 * Describes a service row that the UI can mark as selected. It is built from an id and a name,
 * filled in by setters, and passed between components as a Parcelable. The ten strings travel
 * through the parcel in a fixed order shared by the Parcel constructor and writeToParcel.
 * isSelected is left out of the parcel, so a copy rebuilt from a Parcel starts unselected.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceListData implements Parcelable {

    private String id;
    private String service_name;
    private String status;
    private String description;
    private String requestcount;
    private String special_timing;
    private String upcoming;
    private String inprogress;
    private String selected_img;
    private String unselected_img;
    /**
     * Package-private in-memory selection state that is not parceled; it starts false by Java's
     * default.
     */
    boolean isSelected;

    /**
     * The only public constructor; every other string stays null until its setter is called.
     */
    public ServiceListData(String id, String service_name) {
        this.id = id;
        this.service_name = service_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRequestcount() {
        return requestcount;
    }

    public void setRequestcount(String requestcount) {
        this.requestcount = requestcount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSpecial_timing() {
        return special_timing;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSpecial_timing(String special_timing) {
        this.special_timing = special_timing;
    }

    public String getSelected_img() {
        return selected_img;
    }

    public String getUnselected_img() {
        return unselected_img;
    }

    public void setSelected_img(String selected_img) {
        this.selected_img = selected_img;
    }

    public void setUnselected_img(String unselected_img) {
        this.unselected_img = unselected_img;
    }

    /**
     * Reads the ten strings in the order writeToParcel writes them, id first and unselected_img
     * last. Changing one side without the other shifts every later field.
     */
    protected ServiceListData(Parcel in) {
        id = in.readString();
        service_name = in.readString();
        status = in.readString();
        description = in.readString();
        requestcount = in.readString();
        special_timing = in.readString();
        upcoming = in.readString();
        inprogress = in.readString();
        selected_img = in.readString();
        unselected_img = in.readString();
    }

    /**
     * The framework finds this field by name to recreate instances and typed arrays from a Parcel.
     */
    public static final Creator<ServiceListData> CREATOR = new Creator<ServiceListData>() {
        @Override
        public ServiceListData createFromParcel(Parcel in) {
            return new ServiceListData(in);
        }

        @Override
        public ServiceListData[] newArray(int size) {
            return new ServiceListData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first and unselected_img last; this sequence is the parcel's whole format.
        dest.writeString(id);
        dest.writeString(service_name);
        dest.writeString(status);
        dest.writeString(description);
        dest.writeString(requestcount);
        dest.writeString(special_timing);
        dest.writeString(upcoming);
        dest.writeString(inprogress);
        dest.writeString(selected_img);
        dest.writeString(unselected_img);
    }
}
