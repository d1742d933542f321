/*
 * Groups three lists of tagged users, pets and businesses and carries them through a Parcel as one
 * object. Each list is written with writeTypedList and rebuilt with createTypedArrayList using the
 * element type's own CREATOR, so the order users, pets, business in writeToParcel and in the
 * constructor must match.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TaggedData implements Parcelable {
    private ArrayList<TaggedUserData> taggedusers;
    private ArrayList<TaggedPetsData> taggedpets;
    private ArrayList<TaggedBusinessData> taggedbusiness;

    /**
     * A list written as null is read back as null rather than empty, so callers of each getter
     * must be ready for null.
     */
    protected TaggedData(Parcel in) {
        taggedusers = in.createTypedArrayList(TaggedUserData.CREATOR);
        taggedpets = in.createTypedArrayList(TaggedPetsData.CREATOR);
        taggedbusiness = in.createTypedArrayList(TaggedBusinessData.CREATOR);
    }

    public static final Creator<TaggedData> CREATOR = new Creator<TaggedData>() {
        @Override
        public TaggedData createFromParcel(Parcel in) {
            return new TaggedData(in);
        }

        @Override
        public TaggedData[] newArray(int size) {
            return new TaggedData[size];
        }
    };

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller are seen by this
     * object and by any later writeToParcel.
     */
    public ArrayList<TaggedUserData> getTaggedusers() {
        return taggedusers;
    }

    public void setTaggedusers(ArrayList<TaggedUserData> taggedusers) {
        this.taggedusers = taggedusers;
    }

    public ArrayList<TaggedPetsData> getTaggedpets() {
        return taggedpets;
    }

    public void setTaggedpets(ArrayList<TaggedPetsData> taggedpets) {
        this.taggedpets = taggedpets;
    }

    public ArrayList<TaggedBusinessData> getTaggedbusiness() {
        return taggedbusiness;
    }

    public void setTaggedbusiness(ArrayList<TaggedBusinessData> taggedbusiness) {
        this.taggedbusiness = taggedbusiness;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls each element's writeToParcel in turn, which is what
        // createTypedArrayList expects on the read side.
        dest.writeTypedList(taggedusers);
        dest.writeTypedList(taggedpets);
        dest.writeTypedList(taggedbusiness);
    }
}
