/*
 * Holds a schedule as Gson maps it: an id, business_id, a day name, a day status, and one list of
 * BusinessScheduleTimeData per weekday. Each list is read from a JSON key spelled as a capitalised
 * day name, such as Monday. Every member is a plain getter or setter, so callers choose the list
 * for a given day themselves.
 */
package com.telvavan.pawpular.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telvavan.pawpular.model.servicemodels.BusinessScheduleTimeData;

import java.io.Serializable;
import java.util.List;

public class BusinessTimeSlot implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("business_id")
    @Expose
    private String businessId;
    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("day_status")
    @Expose
    private String dayStatus;
    /**
     * Keys are case-sensitive, so a JSON key monday would not fill this list. A day missing from
     * the JSON leaves its list null rather than empty, so callers must check for null before
     * iterating.
     */
    @SerializedName("Monday")
    @Expose
    private List<BusinessScheduleTimeData> monday = null;
    @SerializedName("Tuesday")
    @Expose
    private List<BusinessScheduleTimeData> tuesday = null;
    @SerializedName("Wednesday")
    @Expose
    private List<BusinessScheduleTimeData> wednesday = null;
    @SerializedName("Thursday")
    @Expose
    private List<BusinessScheduleTimeData> thursday = null;
    @SerializedName("Friday")
    @Expose
    private List<BusinessScheduleTimeData> friday = null;
    @SerializedName("Saturday")
    @Expose
    private List<BusinessScheduleTimeData> saturday = null;
    @SerializedName("Sunday")
    @Expose
    private List<BusinessScheduleTimeData> sunday = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDayStatus() {
        return dayStatus;
    }

    public void setDayStatus(String dayStatus) {
        this.dayStatus = dayStatus;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public List<BusinessScheduleTimeData> getMonday() {
        return monday;
    }

    public void setMonday(List<BusinessScheduleTimeData> monday) {
        this.monday = monday;
    }

    public List<BusinessScheduleTimeData> getTuesday() {
        return tuesday;
    }

    public void setTuesday(List<BusinessScheduleTimeData> tuesday) {
        this.tuesday = tuesday;
    }

    public List<BusinessScheduleTimeData> getWednesday() {
        return wednesday;
    }

    public void setWednesday(List<BusinessScheduleTimeData> wednesday) {
        this.wednesday = wednesday;
    }

    public List<BusinessScheduleTimeData> getThursday() {
        return thursday;
    }

    public void setThursday(List<BusinessScheduleTimeData> thursday) {
        this.thursday = thursday;
    }

    public List<BusinessScheduleTimeData> getFriday() {
        return friday;
    }

    public void setFriday(List<BusinessScheduleTimeData> friday) {
        this.friday = friday;
    }

    public List<BusinessScheduleTimeData> getSaturday() {
        return saturday;
    }

    public void setSaturday(List<BusinessScheduleTimeData> saturday) {
        this.saturday = saturday;
    }

    public List<BusinessScheduleTimeData> getSunday() {
        return sunday;
    }

    public void setSunday(List<BusinessScheduleTimeData> sunday) {
        this.sunday = sunday;
    }
}
