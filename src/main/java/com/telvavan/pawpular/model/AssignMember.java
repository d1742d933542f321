/*
 * Carries the assigned member's username and profile thumbnail path, which Gson reads from the
 * JSON keys username and profile_thumb_img.
 */
package com.telvavan.pawpular.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The team member a job is assigned to.
 */
public class AssignMember implements Serializable {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("profile_thumb_img")
    @Expose
    private String profileThumbImg;

    public String getUsername() {
        return username;
    }

    public String getProfileThumbImg() {
        return profileThumbImg;
    }
}
