/*
 * Gson fills the four fields straight from the matching JSON keys. There are no setters, so each
 * entry is read-only once parsed.
 */
package com.telvavan.pawpular.model;

/**
 * A suggested user to chat with.
 */
public class SuggestionData {

    private String node_userid;
    private String username;
    private String displayname;
    private String profile_thumb_img;

    public String getNode_userid() {
        return node_userid;
    }

    public String getUsername() {
        return username;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getProfile_thumb_img() {
        return profile_thumb_img;
    }
}
