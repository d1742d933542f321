/*
 * Read-only profile of one team member, with ids, names, contact details and a thumbnail, apart
 * from request, which callers may overwrite through its setter.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

/**
 * A member of a groomer's team.
 */
public class GroomerTeamMemberData {

    private String user_id;
    private String username;
    private String displayname;
    private String designation;
    private String email;
    private String mobile;
    private String profile_thumb_img;
    /**
     * The only mutable field; nothing here checks its value, so whatever the reply or a caller
     * sets is kept as it is.
     */
    private String request;

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProfile_thumb_img() {
        return profile_thumb_img;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }
}
