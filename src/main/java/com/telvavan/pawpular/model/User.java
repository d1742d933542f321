package com.telvavan.pawpular.model;

/**
 * Signed-in user record with the session id, and a user shown in lists.
 */
public class User {

    private String userid;
    private String sessionid;
    private String username;
    private String displayname;
    private String profile_thumb_img;

    public String getUserid() {
        return userid;
    }

    public String getSessionid() {
        return sessionid;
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
