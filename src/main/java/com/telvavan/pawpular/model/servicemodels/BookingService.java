/*
 * Collects everything a response may carry about one service booking as a single Gson target: user
 * and provider profiles, pets, services, dates, reviews, grooming details and nested availability
 * maps. Each field is bound to a JSON key by @SerializedName, so renaming a Java field keeps
 * decoding intact, but changing an annotation string does not. Keys missing from a response leave
 * their fields null, so any getter here can return null. Because the class is Serializable, Java
 * serialization of an instance also needs every nested type it holds to be Serializable.
 */
package com.telvavan.pawpular.model.servicemodels;

import com.google.gson.annotations.SerializedName;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.servicemodels.grooming.AddedServiceDetail;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomersData;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomingOrderDetail;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomingPetDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookingService implements Serializable {

    /**
     * Arrives as a JSON array. An empty array yields an empty list, while an absent key leaves the
     * field null.
     */
    @SerializedName("booked_userdetails")
    private ArrayList<UserDetailService> booked_userdetails = null;

    @SerializedName("is_reviewed")
    private ArrayList<ReviewData> is_reviewed = null;

    @SerializedName("service_userdetails")
    private UserDetailService service_userdetails;

    /**
     * Filled only from the mypets key, separately from petdetails below. A response carrying one
     * of the two keys leaves the other list null.
     */
    @SerializedName("mypets")
    private ArrayList<PetsData> mypets;

    @SerializedName("id")
    private String id;

    @SerializedName("additional_services")
    private AditionalServiceData additional_services;

    @SerializedName("s_type")
    private String s_type;

    /**
     * A two-level map built from nested JSON objects: outer key, then inner key, then one
     * BookedDaysData. Gson creates HashMap instances here because that is the declared type.
     */
    @SerializedName("booked_days")
    private HashMap<String, HashMap<String, BookedDaysData>> booked_days = null;

    /**
     * Has the same nesting as booked_days, but the innermost value is a list, so one inner key can
     * hold several DayData entries, for example two entries under the same date key.
     */
    @SerializedName("off_days")
    private HashMap<String, HashMap<String, List<DayData>>> off_days = null;

    @SerializedName("status")
    private String status;

    /**
     * Uses the same UserDetailService type as service_userdetails but is bound to the profile key.
     * Neither field is ever copied into the other.
     */
    @SerializedName("profile")
    private UserDetailService profile;

    @SerializedName("services")
    private ArrayList<ServiceListing> services = null;

    /**
     * This field and the three grooming fields below are package-private, so code in the same
     * package can read them without the getters.
     */
    @SerializedName("data")
    AddedServiceDetail data;

    @SerializedName("timelineImages")
    private ArrayList<TimeLineImage> timelineImages = null;

    @SerializedName("order_detail")
    GroomingOrderDetail order_detail;

    @SerializedName("pet_detail")
    GroomingPetDetail pet_detail;

    @SerializedName("gmr_detail")
    GroomersData gmr_detail;


    @SerializedName("booked_detail")
    private BookedDetail booked_detail;

    /**
     * Holds one BookingDates per element of the JSON array, in the array's order; nothing here
     * sorts or removes duplicates.
     */
    @SerializedName("booking_dates")
    private ArrayList<BookingDates> booking_dates;


    @SerializedName("petdetails")
    private ArrayList<PetsData> petdetails;

    /**
     * Keyed by the property names of the extra_services JSON object, with one ServiceList decoded
     * per key.
     */
    @SerializedName("extra_services")
    private HashMap<String, ServiceList> extra_services;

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

    public HashMap<String, ServiceList> getExtra_services() {
        return extra_services;
    }

    public void setServices(HashMap<String, ServiceList> extra_services) {
        this.extra_services = extra_services;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getS_type() {
        return s_type;
    }

    public void setS_type(String s_type) {
        this.s_type = s_type;
    }

    public void setStaus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }



    public GroomingOrderDetail getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(GroomingOrderDetail order_detail) {
        this.order_detail = order_detail;
    }

    public GroomingPetDetail getPet_detail() {
        return pet_detail;
    }

    public void setPet_detail(GroomingPetDetail pet_detail) {
        this.pet_detail = pet_detail;
    }

    public GroomersData getGmr_detail() {
        return gmr_detail;
    }

    public void setGmr_detail(GroomersData gmr_detail) {
        this.gmr_detail = gmr_detail;
    }



    public AddedServiceDetail getData() {
        return data;
    }

    public void setData(AddedServiceDetail data) {
        this.data = data;
    }


    public AditionalServiceData getAdditional_services() {
        return additional_services;
    }

    public void setAdditional_services(AditionalServiceData additional_services) {
        this.additional_services = additional_services;
    }

    public void setProfile(UserDetailService profile) {
        this.profile = profile;
    }

    public UserDetailService getProfile() {
        return profile;
    }

    public HashMap<String, HashMap<String, BookedDaysData>> getBooked_days() {
        return booked_days;
    }

    public void setBooked_days(HashMap<String, HashMap<String, BookedDaysData>> booked_days) {
        this.booked_days = booked_days;
    }

    public HashMap<String, HashMap<String, List<DayData>>> getOff_days() {
        return off_days;
    }

    public void setOff_days(HashMap<String, HashMap<String, List<DayData>>> off_days) {
        this.off_days = off_days;
    }


    public ArrayList<ServiceListing> getServices() {
        return services;
    }

    public void setServices(ArrayList<ServiceListing> services) {
        this.services = services;
    }

    public ArrayList<TimeLineImage> getTimelineImages() {
        return timelineImages;
    }

    public void setTimelineImages(ArrayList<TimeLineImage> timelineImages) {
        this.timelineImages = timelineImages;
    }


    public void setMypets(ArrayList<PetsData> mypets) {
        this.mypets = mypets;
    }

    public ArrayList<PetsData> getMypets() {
        return mypets;
    }

    /**
     * Prints only six fields: booked_userdetails, service_userdetails, petdetails, services,
     * booked_detail and booking_dates. Logging an instance therefore omits ids, status, the maps
     * and the grooming details, and each list prints through its elements' own toString.
     */
    @Override
    public String toString() {
        return "BookingService{" +
                "booked_userdetails=" + booked_userdetails +
                ", service_userdetails=" + service_userdetails +
                ", petdetails=" + petdetails +
                ", services=" + services +
                ", booked_detail=" + booked_detail +
                ", booking_dates=" + booking_dates +
                '}';
    }


}
