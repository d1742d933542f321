/*
 * Holds one search hit's id, type, display name and profile image path. Without setters, the
 * values come only from filling the fields directly.
 */
package com.telvavan.pawpular.model;

/**
 * One user or pet found by a category search; type "U" marks a user.
 */
public class CatDetailsList {

    private String id;
    private String type;
    private String displayname;
    private String profile_img;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getProfile_img() {
        return profile_img;
    }
}
