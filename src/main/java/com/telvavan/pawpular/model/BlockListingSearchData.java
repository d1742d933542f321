/*
 * Holds a search hit's id, username, display name and profile image path. With no setters or
 * constructor, its values arrive only by filling the fields directly.
 */
package com.telvavan.pawpular.model;

/**
 * A user found when searching for someone to block.
 */
public class BlockListingSearchData {

    private String id;
    private String username;
    private String displayname;
    private String profile_img;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getProfile_img() {
        return profile_img;
    }
}
