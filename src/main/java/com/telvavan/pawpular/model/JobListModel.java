/*
 * Maps one JSON job record onto fields through Gson annotations and exposes them through plain
 * getters and setters. The record covers a booking id, status, date, start and end times, service
 * name, assigned member, customer profile strings and a review detail. Each @SerializedName names
 * the JSON key that fills the field. The class is Serializable, so a whole instance can pass
 * through Java serialization.
 */
package com.telvavan.pawpular.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JobListModel implements Serializable {

    @SerializedName("s_b_id")
    @Expose
    private String sBId;
    @Expose
    private String bookedBy;
    @SerializedName("services_status")
    @Expose
    private String servicesStatus;
    /**
     * Date and times are kept as the raw JSON strings; nothing here parses or checks their format.
     */
    @SerializedName("b_date")
    @Expose
    private String bDate;
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("b_start_time")
    @Expose
    private String bStartTime;
    @SerializedName("b_end_time")
    @Expose
    private String bEndTime;
    /**
     * Gson builds this nested object, and reviewdetail below, from JSON objects under those keys.
     * For Java serialization to succeed while they are set, AssignMember and ReviewdetailModel
     * must also be Serializable.
     */
    @SerializedName("assign_member")
    @Expose
    private AssignMember assignMember;

    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Gson fills userId from the user_id key, and getId/setId are its only accessors.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("displayname")
    @Expose
    private String displayname;
    @SerializedName("profile_img")
    @Expose
    private String profileImg;
    @SerializedName("aboutme")
    @Expose
    private String aboutme;
    @SerializedName("profile_thumb_img")
    @Expose
    private String profileThumbImg;
    @SerializedName("reviewdetail")
    @Expose
    private ReviewdetailModel reviewdetail;

    public String getSBId() {
        return sBId;
    }

    public void setSBId(String sBId) {
        this.sBId = sBId;
    }

    public String getBookedBy() {
        return bookedBy;
    }

    public void setBookedBy(String bookedBy) {
        this.bookedBy = bookedBy;
    }

    public String getServicesStatus() {
        return servicesStatus;
    }

    public void setServicesStatus(String servicesStatus) {
        this.servicesStatus = servicesStatus;
    }

    public String getBDate() {
        return bDate;
    }

    public void setBDate(String bDate) {
        this.bDate = bDate;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getBStartTime() {
        return bStartTime;
    }

    public void setBStartTime(String bStartTime) {
        this.bStartTime = bStartTime;
    }

    public String getBEndTime() {
        return bEndTime;
    }

    public void setBEndTime(String bEndTime) {
        this.bEndTime = bEndTime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Despite the name, this returns userId. There is no separate id field.
     */
    public String getId() {
        return userId;
    }

    public void setId(String id) {
        this.userId = id;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getProfileThumbImg() {
        return profileThumbImg;
    }

    public void setProfileThumbImg(String profileThumbImg) {
        this.profileThumbImg = profileThumbImg;
    }

    public ReviewdetailModel getReviewdetail() {
        return reviewdetail;
    }

    public void setReviewdetail(ReviewdetailModel reviewdetail) {
        this.reviewdetail = reviewdetail;
    }
    public AssignMember getAssignMember() {
        return assignMember;
    }

    public void setAssignMember(AssignMember assignMember) {
        this.assignMember = assignMember;
    }
}
