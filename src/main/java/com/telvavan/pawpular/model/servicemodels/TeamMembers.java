/*
 * Describes one member for an assignment picker; only is_assign can change after creation, and the
 * other fields are read-only.
 */
package com.telvavan.pawpular.model.servicemodels;

import java.io.Serializable;

/**
 * A team member a job can be assigned to, with the assigned flag of the picker.
 */
public class TeamMembers implements Serializable {

    private String id;
    private String displayname;
    private String email;
    private String profile_thumb_img;
    /**
     * False unless set; because the class is Serializable, the flag travels with the object, so a
     * passed list keeps each member's picked state.
     */
    private boolean is_assign;

    public String getId() {
        return id;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getEmail() {
        return email;
    }

    public String getProfile_thumb_img() {
        return profile_thumb_img;
    }

    public boolean getIs_assign() {
        return is_assign;
    }

    public void setIs_assign(boolean is_assign) {
        this.is_assign = is_assign;
    }
}
