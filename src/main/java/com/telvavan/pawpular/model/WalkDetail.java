/*
 * Holds one walk's details as text fields plus nested timing and review objects, and lets Android
 * pass it between components as a Parcelable. The Parcel constructor and writeToParcel move the
 * fields in one fixed sequence, and CREATOR is what the framework calls to rebuild an instance
 * from that sequence. Getters and setters expose most fields. Coordinates, distance and rating are
 * kept as strings and are not parsed here.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WalkDetail implements Parcelable {
    private String walk_id;
    /**
     * Declared second but carried fourteenth in the parcel, right after distance; its place in the
     * stream is set by the read and write methods, not by declaration order.
     */
    private  String my_walk;
    private String node_groupid;
    private String room;
    private String title;
    private String about;
    private String start_location;
    private String start_latitude;
    private String start_longitude;
    private String meetup_location;
    private String meetup_latitude;
    private String meetup_longitude;
    private String is_private;
    private String distance;
    private  TimingBean timing;
    private String schedule_type;
    private  String rating;
    private String review_count;
    private  ReviewData is_reviewed;
    private String start_status;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel stores values by
     * position with no names, so moving or adding a read without the matching write shifts every
     * later field; for example, reading my_walk before distance would swap those two values.
     */
    protected WalkDetail(Parcel in) {
        walk_id = in.readString();
        node_groupid = in.readString();
        room = in.readString();
        title = in.readString();
        about = in.readString();
        start_location = in.readString();
        start_latitude = in.readString();
        start_longitude = in.readString();
        meetup_location = in.readString();
        meetup_latitude = in.readString();
        meetup_longitude = in.readString();
        is_private = in.readString();
        distance = in.readString();
        my_walk = in.readString();
        // Nested objects are read with their own class's loader so the framework can find their
        // CREATOR; a null written by writeParcelable comes back as null.
        timing = in.readParcelable(TimingBean.class.getClassLoader());
        schedule_type = in.readString();
        rating = in.readString();
        review_count = in.readString();
        is_reviewed = in.readParcelable(ReviewData.class.getClassLoader());
        start_status = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(walk_id);
        dest.writeString(node_groupid);
        dest.writeString(room);
        dest.writeString(title);
        dest.writeString(about);
        dest.writeString(start_location);
        dest.writeString(start_latitude);
        dest.writeString(start_longitude);
        dest.writeString(meetup_location);
        dest.writeString(meetup_latitude);
        dest.writeString(meetup_longitude);
        dest.writeString(is_private);
        dest.writeString(distance);
        dest.writeString(my_walk);
        dest.writeParcelable(timing,i);
        dest.writeString(schedule_type);
        dest.writeString(rating);
        dest.writeString(review_count);
        dest.writeParcelable(is_reviewed,i);
        dest.writeString(start_status);
    }

    @Override
    public int describeContents() {
        // Zero declares that the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks up this field by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<WalkDetail> CREATOR = new Creator<WalkDetail>() {
        @Override
        public WalkDetail createFromParcel(Parcel in) {
            return new WalkDetail(in);
        }

        @Override
        public WalkDetail[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it.
            return new WalkDetail[size];
        }
    };
    public String getWalk_id() {
        return walk_id;
    }

    public void setWalk_id(String walk_id) {
        this.walk_id = walk_id;
    }

    public String getNode_groupid() {
        return node_groupid;
    }

    public void setNode_groupid(String node_groupid) {
        this.node_groupid = node_groupid;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getStart_location() {
        return start_location;
    }

    public void setStart_location(String start_location) {
        this.start_location = start_location;
    }

    public String getStart_latitude() {
        return start_latitude;
    }

    public void setStart_latitude(String start_latitude) {
        this.start_latitude = start_latitude;
    }

    public String getStart_longitude() {
        return start_longitude;
    }

    public void setStart_longitude(String start_longitude) {
        this.start_longitude = start_longitude;
    }

    public String getMeetup_location() {
        return meetup_location;
    }

    public void setMeetup_location(String meetup_location) {
        this.meetup_location = meetup_location;
    }

    public String getMeetup_latitude() {
        return meetup_latitude;
    }

    public void setMeetup_latitude(String meetup_latitude) {
        this.meetup_latitude = meetup_latitude;
    }

    public String getMeetup_longitude() {
        return meetup_longitude;
    }

    public void setMeetup_longitude(String meetup_longitude) {
        this.meetup_longitude = meetup_longitude;
    }

    public String getIs_private() {
        return is_private;
    }

    public void setIs_private(String is_private) {
        this.is_private = is_private;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getMy_walk() {
        return my_walk;
    }

    public void setMy_walk(String my_walk) {
        this.my_walk = my_walk;
    }

    /**
     * Returns the held object itself, not a copy, so changes made through it show up in this
     * WalkDetail.
     */
    public TimingBean getTiming() {
        return timing;
    }

    public void setTiming(TimingBean timing) {
        this.timing = timing;
    }

    public String getSchedule_type() {
        return schedule_type;
    }

    public void setSchedule_type(String schedule_type) {
        this.schedule_type = schedule_type;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getReview_count() {
        return review_count;
    }

    public void setReview_count(String review_count) {
        this.review_count = review_count;
    }

    public String getStart_status() {
        return start_status;
    }

    public void setStart_status(String start_status) {
        this.start_status = start_status;
    }

}
