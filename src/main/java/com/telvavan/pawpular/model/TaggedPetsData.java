/*
 * Holds one tagged pet entry as seven String fields and carries it through a Parcel. writeToParcel
 * and the Parcel constructor touch the fields in the same order, id through allow_delete, and
 * CREATOR is what TaggedData hands to createTypedArrayList to rebuild its taggedpets list. The
 * layout matches TaggedUserData except that petname takes the place of username.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TaggedPetsData implements Parcelable {
    /**
     * All values, including the coordinates and allow_delete, stay as raw Strings; no parsing or
     * range check happens in this class.
     */
    private String id, taggedid, petname, x_coordinate, y_coordinate, by_device, allow_delete;

    /**
     * Field order here must mirror writeToParcel; because Parcel strings are positional, a
     * mismatch silently swaps values, e.g. petname would end up in x_coordinate.
     */
    protected TaggedPetsData(Parcel in) {
        id = in.readString();
        taggedid = in.readString();
        petname = in.readString();
        x_coordinate = in.readString();
        y_coordinate = in.readString();
        by_device = in.readString();
        allow_delete = in.readString();
    }

    public static final Creator<TaggedPetsData> CREATOR = new Creator<TaggedPetsData>() {
        @Override
        public TaggedPetsData createFromParcel(Parcel in) {
            return new TaggedPetsData(in);
        }

        @Override
        public TaggedPetsData[] newArray(int size) {
            return new TaggedPetsData[size];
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

    public String getPetname() {
        return petname;
    }

    public void setPetname(String petname) {
        this.petname = petname;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven strings in declaration order; a null field is written as null and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(taggedid);
        dest.writeString(petname);
        dest.writeString(x_coordinate);
        dest.writeString(y_coordinate);
        dest.writeString(by_device);
        dest.writeString(allow_delete);
    }
}
