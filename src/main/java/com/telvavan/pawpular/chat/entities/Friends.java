/*
 * A plain data row for one friend in the chat cache. It is filled either field by field through
 * the setters or from a server user bean through the copying constructor. Every field is a plain
 * value with no checks, so whatever the bean holds, including null, is stored as is.
 */
package com.telvavan.pawpular.chat.entities;

import com.telvavan.pawpular.ui.chat.model.UserDataBean;

/**
 * A chat friend of the logged-in user, keyed by the friend's node id.
 */
public class Friends {

    private String roomId;
    private String friendNodeId;
    private String userName;
    private String profileImg;
    private String firstName;
    private String lastName;
    private String ucdn;
    private String cdnProfileImg;
    /**
     * Stored as a String, copied unchanged from the user bean, with no parsing.
     */
    private String isOnline;
    /**
     * Starts at 0 and stays there unless setCheckStatus is called.
     */
    private int checkStatus;
    private String loginUserId;

    /**
     * Lets other code create an empty row and fill it with setters; all strings start null.
     */
    public Friends() {
    }

    /**
     * Copies the friend's id, names, images and online state; room, login user and check status
     * are left for the caller.
     */
    public Friends(UserDataBean user) {
        // The bean's id becomes friendNodeId; the other fields copy one to one, except that the
        // bean's u_cdn and cdn_profile_img go to ucdn and cdnProfileImg.
        friendNodeId = user.getId();
        userName = user.getUserName();
        profileImg = user.getProfileImg();
        firstName = user.getFirstName();
        lastName = user.getLastName();
        ucdn = user.getU_cdn();
        cdnProfileImg = user.getCdn_profile_img();
        isOnline = user.getIsOnline();
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getFriendNodeId() {
        return friendNodeId;
    }

    public void setFriendNodeId(String friendNodeId) {
        this.friendNodeId = friendNodeId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUcdn() {
        return ucdn;
    }

    public void setUcdn(String ucdn) {
        this.ucdn = ucdn;
    }

    public String getCdnProfileImg() {
        return cdnProfileImg;
    }

    public void setCdnProfileImg(String cdnProfileImg) {
        this.cdnProfileImg = cdnProfileImg;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    /**
     * No range is enforced on the value.
     */
    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }
}
