/*
 * Holds one tagged user entry as seven String fields and carries it through a Parcel.
 * writeToParcel and the Parcel constructor visit the fields in the same order, id through
 * allow_delete, and CREATOR is what TaggedData passes to createTypedArrayList to rebuild its
 * taggedusers list. The layout matches TaggedPetsData except that username takes the place of
 * petname.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TaggedUserData implements Parcelable {
    /**
     * Every value, coordinates and allow_delete included, stays a raw String; callers parse them
     * if they need numbers or booleans.
     */
    private String id, taggedid, username, x_coordinate, y_coordinate, by_device, allow_delete;

    /**
     * Reads in the same order writeToParcel writes; adding a field to one side only would shift
     * every later value, e.g. username would become x_coordinate.
     */
    protected TaggedUserData(Parcel in) {
        id = in.readString();
        taggedid = in.readString();
        username = in.readString();
        x_coordinate = in.readString();
        y_coordinate = in.readString();
        by_device = in.readString();
        allow_delete = in.readString();
    }

    public static final Creator<TaggedUserData> CREATOR = new Creator<TaggedUserData>() {
        @Override
        public TaggedUserData createFromParcel(Parcel in) {
            return new TaggedUserData(in);
        }

        @Override
        public TaggedUserData[] newArray(int size) {
            return new TaggedUserData[size];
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven strings; the position of each call is what ties it to the field the constructor
     * assigns, so both methods must be edited together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(taggedid);
        dest.writeString(username);
        dest.writeString(x_coordinate);
        dest.writeString(y_coordinate);
        dest.writeString(by_device);
        dest.writeString(allow_delete);
    }
}
