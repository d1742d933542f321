/*
 * Carries one media item (an image or video URL, a JSON payload, location and display flags)
 * between Android components through a Parcel, tagged with a purpose code. Parceling writes and
 * reads its values in one fixed sequence, and equality and hashing look only at the two URLs.
 */
package com.telvavan.pawpular.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvavan.pawpular.model.LocationData;
import com.telvavan.pawpular.ui.video.VideoEditedInfo;

public class DocumentObject implements Parcelable, Cloneable {

    public String imageUrl;
    public String videoUrl;
    public String json;
    public VideoEditedInfo videoEditedInfo;
    public int purpose;
    public boolean deletable;
    public boolean isFb;
    public boolean isTwit;
    public boolean isMeme;
    public int orientation;
    public LocationData locationData;
    public int itemPosition;
    public String followingstatus;
    public String markerID;
    public int page_no;

    /**
     * Counter consumed by the purpose constants below; static initializers run in textual order,
     * so createpost is 0, uploadprofile 1, adoptionpost 2 and documentUpload 3.
     */
    private static int totalpupose;

    public final static int createpost = totalpupose++;
    public final static int uploadprofile = totalpupose++;
    public final static int adoptionpost = totalpupose++;
    public final static int documentUpload = totalpupose++;

    public DocumentObject() {
    }

    /**
     * Must read each value in exactly the order writeToParcel writes it; reordering either side
     * shifts every later field. Booleans travel as bytes, with nonzero meaning true.
     */
    protected DocumentObject(Parcel in) {
        imageUrl = in.readString();
        videoUrl = in.readString();
        json = in.readString();
        purpose = in.readInt();
        deletable = in.readByte() != 0;
        isFb = in.readByte() != 0;
        isTwit = in.readByte() != 0;
        isMeme = in.readByte() != 0;
        orientation = in.readInt();
        locationData = in.readParcelable(LocationData.class.getClassLoader());
        itemPosition = in.readInt();
        followingstatus = in.readString();
        markerID = in.readString();
        page_no = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeString(json);
        dest.writeInt(purpose);
        dest.writeByte((byte) (deletable ? 1 : 0));
        dest.writeByte((byte) (isFb ? 1 : 0));
        dest.writeByte((byte) (isTwit ? 1 : 0));
        dest.writeByte((byte) (isMeme ? 1 : 0));
        dest.writeInt(orientation);
        dest.writeParcelable(locationData, flags);
        dest.writeInt(itemPosition);
        dest.writeString(followingstatus);
        dest.writeString(markerID);
        dest.writeInt(page_no);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel by delegating to the protected constructor.
     */
    public static final Parcelable.Creator<DocumentObject> CREATOR = new Parcelable.Creator<DocumentObject>() {
        public DocumentObject createFromParcel(Parcel source) {
            return new DocumentObject(source);
        }

        public DocumentObject[] newArray(int size) {
            return new DocumentObject[size];
        }
    };

    /**
     * Shallow copy via Object.clone, so reference fields such as locationData are shared between
     * the copy and the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * When videoUrl is set, equality depends on that URL alone. Otherwise two objects match if
     * either imageUrl is null or both image URLs are equal. All other fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DocumentObject)) return false;
        if (this == o) return true;
        DocumentObject message = (DocumentObject) o;
        return (this.videoUrl != null ? this.videoUrl.equals(message.videoUrl) : (this.imageUrl == null || message.imageUrl == null || this.imageUrl.equals(message.imageUrl)));
    }

    /**
     * Starts at 17 and folds in each non-null URL with factor 31; with only an image URL set, the
     * result is 17*31 plus that URL's hash.
     */
    @Override
    public int hashCode() {
        int result = 17;
        if (videoUrl != null) result = result * 31 + videoUrl.hashCode();
        if (imageUrl != null) result = result * 31 + imageUrl.hashCode();
        return result;
    }

}
