/*
 * Describes one suggested account as decoded by Gson. @SerializedName maps the JSON keys
 * displayname, profile_img, profile_thumb_img, login_type, category_id, postcount and is_follow
 * onto these fields. Under Gson's default naming, id, uname and type match keys of the same name.
 * It is a plain holder with accessors and does not implement Parcelable.
 */
package com.telvavan.pawpular.model;

import com.google.gson.annotations.SerializedName;

public class SuggestionModel {

    private String id;
    @SerializedName("displayname")
    private String displayName;
    private String uname;
    @SerializedName("profile_img")
    private String ProfileImg;
    @SerializedName("profile_thumb_img")
    private String profileThumbImg;
    private String type;
    @SerializedName("login_type")
    private String loginType;
    @SerializedName("category_id")
    private String categoryId;
    /**
     * Post count and follow state arrive as strings, so callers parse or compare the text
     * themselves.
     */
    @SerializedName("postcount")
    private String postCount;
    @SerializedName("is_follow")
    private String isFollow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getProfileImg() {
        return ProfileImg;
    }

    public void setProfileImg(String profileImg) {
        ProfileImg = profileImg;
    }

    public String getProfileThumbImg() {
        return profileThumbImg;
    }

    public void setProfileThumbImg(String profileThumbImg) {
        this.profileThumbImg = profileThumbImg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }
    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }
}
