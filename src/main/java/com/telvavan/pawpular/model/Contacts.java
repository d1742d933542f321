/*
 * Holds a contact's name, number and image path, all set through setters, plus a checked flag the
 * caller toggles when the contact is selected.
 */
package com.telvavan.pawpular.model;

/**
 * A phone contact offered for an invitation, with its checked flag.
 */
public class Contacts {

    private String name;
    private String phonenumber;
    private String contactImg;
    /**
     * Starts false, so a new contact stays unselected until setChecked(true).
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getContactImg() {
        return contactImg;
    }

    public void setContactImg(String contactImg) {
        this.contactImg = contactImg;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
