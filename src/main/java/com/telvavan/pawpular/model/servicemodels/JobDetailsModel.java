/*
 * Gathers the data for one job as a Gson target: booked and service user details, the booked-by
 * record, pets, services, the booked detail, dates, reviews, the assigned user and team members.
 * Many of its keys match BookingService's, and Gson ignores keys a class does not declare, so one
 * response shape can fill either class. This class adds booked_by_data, assign_user and
 * team_member and has no grooming or availability fields. Fields missing from the response stay
 * null, and nothing here checks them.
 */
package com.telvavan.pawpular.model.servicemodels;

import com.google.gson.annotations.SerializedName;
import com.telvavan.pawpular.model.PetsData;

import java.io.Serializable;
import java.util.ArrayList;

public class JobDetailsModel implements Serializable {

    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("booked_userdetails")
    private ArrayList<UserDetailService> booked_userdetails = null;

    @SerializedName("service_userdetails")
    private UserDetailService service_userdetails;


    /**
     * The Java name differs from the JSON key; decoding matches the booked_by_data annotation
     * string, not the field name.
     */
    @SerializedName("booked_by_data")
    private BookedData bookedData;


    @SerializedName("petdetails")
    private ArrayList<PetsData> petdetails;

    @SerializedName("additional_services")
    private AditionalServiceData additional_services;


    @SerializedName("services")
    private ArrayList<ServiceListing> services = null;

    @SerializedName("booked_detail")
    private BookedDetail booked_detail;

    /**
     * Uses the same BookingDates element type as BookingService.booking_dates, so code written for
     * one list also works for the other.
     */
    @SerializedName("booking_dates")
    private ArrayList<BookingDates> booking_dates;

    @SerializedName("is_reviewed")
    private ArrayList<ReviewData> is_reviewed = null;

    @SerializedName("assign_user")
    private AssignUser assign_user;

    /**
     * Filled from the team_member key.
     */
    @SerializedName("team_member")
    private ArrayList<TeamMembers> teamMembers;

    public void setTeamMembers(ArrayList<TeamMembers> teamMembers) {
        this.teamMembers = teamMembers;
    }

    public ArrayList<TeamMembers> getTeamMembers() {
        return teamMembers;
    }

    public void setBookedData(BookedData bookedData) {
        this.bookedData = bookedData;
    }

    public BookedData getBookedData() {
        return bookedData;
    }

    public ArrayList<UserDetailService> getBooked_userdetails() {
        return booked_userdetails;
    }

    public void setBooked_userdetails(ArrayList<UserDetailService> booked_userdetails) {
        this.booked_userdetails = booked_userdetails;
    }

    public UserDetailService getService_userdetails() {
        return service_userdetails;
    }

    public void setService_userdetails(UserDetailService service_userdetails) {
        this.service_userdetails = service_userdetails;
    }

    public ArrayList<PetsData> getPetdetails() {
        return petdetails;
    }

    public void setPetdetails(ArrayList<PetsData> petdetails) {
        this.petdetails = petdetails;
    }

    public ArrayList<ServiceListing> getServices() {
        return services;
    }

    public void setServices(ArrayList<ServiceListing> services) {
        this.services = services;
    }

    public BookedDetail getBooked_detail() {
        return booked_detail;
    }

    public void setBooked_detail(BookedDetail booked_detail) {
        this.booked_detail = booked_detail;
    }

    public ArrayList<BookingDates> getBooking_dates() {
        return booking_dates;
    }

    public void setBooking_dates(ArrayList<BookingDates> booking_dates) {
        this.booking_dates = booking_dates;
    }

    public ArrayList<ReviewData> getIs_reviewed() {
        return is_reviewed;
    }

    public void setIs_reviewed(ArrayList<ReviewData> is_reviewed) {
        this.is_reviewed = is_reviewed;
    }

    public AditionalServiceData getAdditional_services() {
        return additional_services;
    }

    public void setAdditional_services(AditionalServiceData additional_services) {
        this.additional_services = additional_services;
    }

    /**
     * Prints service user details, pets, services, the booked detail, dates, reviews and team
     * members. The booked user list, bookedData, additional services and assign_user do not appear
     * in the output.
     */
    @Override
    public String toString() {
        return "BookingService{" +

                ", service_userdetails=" + service_userdetails +
                ", petdetails=" + petdetails +
                ", services=" + services +
                ", booked_detail=" + booked_detail +
                ", booking_dates=" + booking_dates +
                ", is_reviewed=" + is_reviewed +
                ", team_member"+teamMembers+
                '}';
    }


}
