/*
 * Holds a timeline image reference, an id and an image name. It is read from the "timelineImages"
 * arrays in ServiceDeserialize and parceled as two strings.
 */
package com.telvavan.pawpular.model.servicemodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TimeLineImage implements Parcelable, Serializable {

    /**
     * Package-private fields that Gson fills from the JSON keys "timeline_id" and "image_name".
     */
    String timeline_id, image_name;

    /**
     * Reads timeline_id before image_name, matching writeToParcel; this is the only declared
     * constructor.
     */
    protected TimeLineImage(Parcel in) {

        timeline_id = in.readString();
        image_name = in.readString();
    }

    /**
     * Lets the framework rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<TimeLineImage> CREATOR = new Creator<TimeLineImage>() {
        @Override
        public TimeLineImage createFromParcel(Parcel in) {
            return new TimeLineImage(in);
        }

        @Override
        public TimeLineImage[] newArray(int size) {
            return new TimeLineImage[size];
        }
    };

    public String getTimeline_id() {
        return timeline_id;
    }

    public void setTimeline_id(String timeline_id) {
        this.timeline_id = timeline_id;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timeline_id);
        dest.writeString(image_name);
    }
}
