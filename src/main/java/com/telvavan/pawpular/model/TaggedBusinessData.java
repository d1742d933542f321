/*
 * Holds one tagged business entry, with every field kept as a String, and moves it across Android
 * Parcels. writeToParcel writes the ten fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The two sequences must stay aligned
 * field for field, because Parcel strings are positional and carry no names. email_unsubscribe and
 * email travel through the Parcel even though no getter or setter exposes them.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TaggedBusinessData implements Parcelable {
    /**
     * Ids, coordinates and flags are all raw Strings exactly as supplied; nothing here parses or
     * checks them, so callers convert x_coordinate and y_coordinate themselves.
     */
    private String id, taggedid, username, x_coordinate, y_coordinate, email_unsubscribe, email, by_device, allow_delete, business_name;

    /**
     * Reads in exactly the order writeToParcel writes. Moving or inserting a field in one method
     * without the other shifts every later value into the wrong field, e.g. email would land in
     * by_device.
     */
    protected TaggedBusinessData(Parcel in) {
        id = in.readString();
        taggedid = in.readString();
        username = in.readString();
        x_coordinate = in.readString();
        y_coordinate = in.readString();
        email_unsubscribe = in.readString();
        email = in.readString();
        by_device = in.readString();
        allow_delete = in.readString();
        business_name = in.readString();
    }

    /**
     * Android calls this static CREATOR to rebuild instances, including each element when
     * TaggedData reads its taggedbusiness list with createTypedArrayList.
     */
    public static final Creator<TaggedBusinessData> CREATOR = new Creator<TaggedBusinessData>() {
        @Override
        public TaggedBusinessData createFromParcel(Parcel in) {
            return new TaggedBusinessData(in);
        }

        @Override
        public TaggedBusinessData[] newArray(int size) {
            return new TaggedBusinessData[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaggedid() {
        return taggedid;
    }

    public void setTaggedid(String taggedid) {
        this.taggedid = taggedid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getX_coordinate() {
        return x_coordinate;
    }

    public void setX_coordinate(String x_coordinate) {
        this.x_coordinate = x_coordinate;
    }

    public String getY_coordinate() {
        return y_coordinate;
    }

    public void setY_coordinate(String y_coordinate) {
        this.y_coordinate = y_coordinate;
    }

    public String getBy_device() {
        return by_device;
    }

    public void setBy_device(String by_device) {
        this.by_device = by_device;
    }

    public String getAllow_delete() {
        return allow_delete;
    }

    public void setAllow_delete(String allow_delete) {
        this.allow_delete = allow_delete;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten strings; a null field is written as null and comes back as null on the read side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(taggedid);
        dest.writeString(username);
        dest.writeString(x_coordinate);
        dest.writeString(y_coordinate);
        dest.writeString(email_unsubscribe);
        dest.writeString(email);
        dest.writeString(by_device);
        dest.writeString(allow_delete);
        dest.writeString(business_name);
    }
}
