/*
 * Gson reads the "Startdate" and "Enddate" keys into startTime and endTime and writes them back
 * under the same keys; Serializable lets a schedule pass through a Bundle.
 */
package com.telvavan.pawpular.model.servicemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One open time slot of a business day: "Startdate" to "Enddate".
 */
public class BusinessScheduleTimeData implements Serializable {

    @SerializedName("Startdate")
    @Expose
    private String startTime;
    @SerializedName("Enddate")
    @Expose
    private String endTime;

    /**
     * Takes start and end as given; nothing checks that the end falls after the start.
     */
    public BusinessScheduleTimeData(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
