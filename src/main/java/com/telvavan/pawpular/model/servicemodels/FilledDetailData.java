/*
 * Holds values that callers set one field at a time and returns them through getters, with no
 * checks on any value. It has only the default constructor and implements neither Serializable nor
 * Parcelable, so it lasts only as long as its holder keeps the reference. A field that no setter
 * has reached stays null, or false for the three verification flags.
 */
package com.telvavan.pawpular.model.servicemodels;

import java.util.List;

/**
 * What the provider has filled in so far while creating a service profile.
 */
public class FilledDetailData {

    private String gender;
    private String dob;
    private String email;
    private String website;
    /**
     * The emergency contact name and number are separate strings, and nothing ties them together,
     * so one may be set while the other stays null.
     */
    private String emergencyContactName;
    private String emergencyContactNumber;
    /**
     * imagePath stores the list it is given, not a copy, so later changes the caller makes to that
     * list appear here too.
     */
    private List<String> imagePath;
    private String aboutYou;
    /**
     * The address is kept as separate parts, each null until its setter is called; nothing joins
     * them into one line here.
     */
    private String roadStreet;
    private String aptSuite;
    private String zipCode;
    private String cityName;
    private String stateName;
    private String countryName;
    /**
     * profile1 to profile3 are three independent strings, each with its own setter.
     */
    private String profile1;
    private String profile2;
    private String profile3;
    /**
     * The three verification flags start false and change only through their setters.
     */
    private boolean mobileVerified;
    private boolean googleVerified;
    private boolean facebookVerified;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    /**
     * dob is kept as whatever text the caller passes; no format is checked here.
     */
    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Email and website are stored without validation.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    public String getEmergencyContactNumber() {
        return emergencyContactNumber;
    }

    public void setEmergencyContactNumber(String emergencyContactNumber) {
        this.emergencyContactNumber = emergencyContactNumber;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    /**
     * A null list is stored as null, and getImagePath then returns null rather than an empty list.
     */
    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }

    public String getAboutYou() {
        return aboutYou;
    }

    public void setAboutYou(String aboutYou) {
        this.aboutYou = aboutYou;
    }

    public String getRoadStreet() {
        return roadStreet;
    }

    public void setRoadStreet(String roadStreet) {
        this.roadStreet = roadStreet;
    }

    public String getAptSuite() {
        return aptSuite;
    }

    public void setAptSuite(String aptSuite) {
        this.aptSuite = aptSuite;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getProfile1() {
        return profile1;
    }

    public void setProfile1(String profile1) {
        this.profile1 = profile1;
    }

    public String getProfile2() {
        return profile2;
    }

    public void setProfile2(String profile2) {
        this.profile2 = profile2;
    }

    public String getProfile3() {
        return profile3;
    }

    public void setProfile3(String profile3) {
        this.profile3 = profile3;
    }

    public boolean isMobileVerified() {
        return mobileVerified;
    }

    public void setMobileVerified(boolean mobileVerified) {
        this.mobileVerified = mobileVerified;
    }

    public boolean isGoogleVerified() {
        return googleVerified;
    }

    public void setGoogleVerified(boolean googleVerified) {
        this.googleVerified = googleVerified;
    }

    public boolean isFacebookVerified() {
        return facebookVerified;
    }

    public void setFacebookVerified(boolean facebookVerified) {
        this.facebookVerified = facebookVerified;
    }
}
