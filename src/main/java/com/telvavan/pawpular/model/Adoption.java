/*
 * Holds one pet post's text details, photo and thumbnail lists, coordinates, contact data and
 * poster data. In a reply it also carries further posts in adoptionList, lostlisting and
 * allresult, each item itself an Adoption. There are only getters and no value-taking constructor,
 * so fields are filled by code that sets private fields directly. Any field absent from the input
 * stays null, 0 or 0.0.
 */
package com.telvavan.pawpular.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One adoption or lost-and-found pet post, and the reply that lists such posts
 * (adoptionList, lostlisting, allresult). Passed between screens as a Serializable.
 */
public class Adoption implements Serializable {

    private int code;
    private String id;
    private int catid;
    private String title;
    private String description;
    private String breed;
    private String color;
    private String gender;
    private String age;
    private String price;
    private String date;
    private String lastseen;
    private String is_for;
    /**
     * Image path lists; either is null when the input has none.
     */
    private ArrayList<String> petpost_img;
    private ArrayList<String> thumbimg;
    /**
     * Plain doubles, so a post without coordinates reads as 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    private String location;
    /**
     * radius, distance and views are strings, so callers must parse them before any arithmetic.
     */
    private String radius;
    private String distance;
    private String views;
    private String sharelink;
    private String phone;
    private String phoneno;
    private String email;
    private String foundername;
    private String postedbyid;
    private String postedbyname;
    private String postedbyusername;
    private String postedbyimage;
    private String postedbythumbimage;
    private String node_userid;
    /**
     * Serializing a reply also writes every nested Adoption in these three lists, as ArrayList and
     * Adoption are both Serializable.
     */
    private ArrayList<Adoption> adoptionList;
    private ArrayList<Adoption> lostlisting;
    private ArrayList<Adoption> allresult;

    public int getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public int getCatid() {
        return catid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBreed() {
        return breed;
    }

    public String getColor() {
        return color;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getPrice() {
        return price;
    }

    public String getDate() {
        return date;
    }

    public String getLastseen() {
        return lastseen;
    }

    public String getIs_for() {
        return is_for;
    }

    public ArrayList<String> getPetpost_img() {
        return petpost_img;
    }

    public ArrayList<String> getThumbimg() {
        return thumbimg;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocation() {
        return location;
    }

    public String getRadius() {
        return radius;
    }

    public String getDistance() {
        return distance;
    }

    public String getViews() {
        return views;
    }

    public String getSharelink() {
        return sharelink;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getEmail() {
        return email;
    }

    public String getFoundername() {
        return foundername;
    }

    public String getPostedbyid() {
        return postedbyid;
    }

    public String getPostedbyname() {
        return postedbyname;
    }

    public String getPostedbyusername() {
        return postedbyusername;
    }

    public String getPostedbyimage() {
        return postedbyimage;
    }

    public String getPostedbythumbimage() {
        return postedbythumbimage;
    }

    public String getNode_userid() {
        return node_userid;
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes show in this object.
     */
    public ArrayList<Adoption> getAdoptionList() {
        return adoptionList;
    }

    public ArrayList<Adoption> getLostlisting() {
        return lostlisting;
    }

    public ArrayList<Adoption> getAllresult() {
        return allresult;
    }
}
