/*
 * Describes an assigned user with an id, thumbnail and profile image references, a username and a
 * display name, all as strings. It can be serialized or parceled. The Parcel constructor reads and
 * writeToParcel writes the five fields in one fixed order, so the two must change together.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AssignUser implements Parcelable, Serializable {

    private String au_id;
    private String au_thumbimg;
    private String au_profilimg;
    private String au_username;
    private String au_displayname;

    /**
     * The order is id, thumbnail, profile image, username, display name; a field read out of this
     * order would receive its neighbour's value.
     */
    protected AssignUser(Parcel in) {
        au_id = in.readString();
        au_thumbimg = in.readString();
        au_profilimg = in.readString();
        au_username = in.readString();
        au_displayname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(au_id);
        parcel.writeString(au_thumbimg);
        parcel.writeString(au_profilimg);
        parcel.writeString(au_username);
        parcel.writeString(au_displayname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AssignUser> CREATOR = new Creator<AssignUser>() {
        @Override
        public AssignUser createFromParcel(Parcel in) {
            return new AssignUser(in);
        }

        @Override
        public AssignUser[] newArray(int size) {
            return new AssignUser[size];
        }
    };

    /**
     * Sets au_id despite the shorter name; the matching getter is getAu_id.
     */
    public void setAuid(String auid) {
        this.au_id = auid;
    }

    public String getAu_id() {
        return au_id;
    }

    /**
     * Writes au_thumbimg, which is read back through getAu_thumbimg.
     */
    public void setAuthumbimg(String authumbimg) {
        this.au_thumbimg = authumbimg;
    }

    public String getAu_thumbimg() {
        return au_thumbimg;
    }

    public void setAu_profilimg(String au_profilimg) {
        this.au_profilimg = au_profilimg;
    }

    public String getAu_profilimg() {
        return au_profilimg;
    }

    public void setAu_username(String au_username) {
        this.au_username = au_username;
    }

    public String getAu_username() {
        return au_username;
    }

    public void setAu_displayname(String au_displayname) {
        this.au_displayname = au_displayname;
    }

    public String getAu_displayname() {
        return au_displayname;
    }
}
