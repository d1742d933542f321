/*
 * Describes one upcoming walk entry: invitation and request counts, the walk details, the user, a
 * list of pets and several status and id strings, and carries it through a Parcel. writeToParcel
 * and the Parcel constructor visit the ten fields in the same order: two count strings,
 * walkdetail, user, the pets list, then five strings. The no-argument constructor leaves every
 * field null, so callers fill it through the setters before use.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UpcomingBean implements Parcelable {
    /**
     * Counts are kept as Strings, not numbers; anything needing arithmetic has to parse them
     * first.
     */
    private String total_invitation,total_request_by_owner;
    private WalkDetail walkdetail;
    private UserClass user;
    private ArrayList<PetsData> pets;
    /**
     * invitation_Id and invite_id are separate fields, both parceled; neither is derived from the
     * other.
     */
    private String total_pets_joined,walk_status,invitation_Id,request_by;
    private String invite_id;

    public UpcomingBean() {
    }

    /**
     * Order here must match writeToParcel exactly: strings, then the two nested objects, then the
     * pets list, then the remaining strings.
     */
    protected UpcomingBean(Parcel in) {
        total_invitation = in.readString();
        total_request_by_owner = in.readString();
        walkdetail = in.readParcelable(WalkDetail.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        // The pets list is rebuilt element by element with PetsData.CREATOR; a list written as
        // null is read back as null, not as an empty list.
        pets = in.createTypedArrayList(PetsData.CREATOR);
        total_pets_joined = in.readString();
        walk_status = in.readString();
        invitation_Id = in.readString();
        request_by = in.readString();
        invite_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(total_invitation);
        dest.writeString(total_request_by_owner);
        // writeParcelable stores the nested object's class name before its contents so
        // readParcelable can recreate it; flags is passed on unchanged.
        dest.writeParcelable(walkdetail, flags);
        dest.writeParcelable(user, flags);
        dest.writeTypedList(pets);
        dest.writeString(total_pets_joined);
        dest.writeString(walk_status);
        dest.writeString(invitation_Id);
        dest.writeString(request_by);
        dest.writeString(invite_id);
    }

    public String getTotal_invitation() {
        return total_invitation;
    }

    public void setTotal_invitation(String total_invitation) {
        this.total_invitation = total_invitation;
    }

    public String getTotal_request_by_owner() {
        return total_request_by_owner;
    }

    public void setTotal_request_by_owner(String total_request_by_owner) {
        this.total_request_by_owner = total_request_by_owner;
    }

    public WalkDetail getWalkdetail() {
        return walkdetail;
    }

    public void setWalkdetail(WalkDetail walkdetail) {
        this.walkdetail = walkdetail;
    }

    public UserClass getUser() {
        return user;
    }

    public void setUser(UserClass user) {
        this.user = user;
    }

    /**
     * Returns the stored list itself, so caller changes are visible here and in any later
     * writeToParcel.
     */
    public ArrayList<PetsData> getPets() {
        return pets;
    }

    public void setPets(ArrayList<PetsData> pets) {
        this.pets = pets;
    }

    public String getTotal_pets_joined() {
        return total_pets_joined;
    }

    public void setTotal_pets_joined(String total_pets_joined) {
        this.total_pets_joined = total_pets_joined;
    }

    public String getWalk_status() {
        return walk_status;
    }

    public void setWalk_status(String walk_status) {
        this.walk_status = walk_status;
    }

    public String getInvitation_Id() {
        return invitation_Id;
    }

    public void setInvitation_Id(String invitation_Id) {
        this.invitation_Id = invitation_Id;
    }

    public String getRequest_by() {
        return request_by;
    }

    public void setRequest_by(String request_by) {
        this.request_by = request_by;
    }

    public String getInvite_id() {
        return invite_id;
    }

    public void setInvite_id(String invite_id) {
        this.invite_id = invite_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpcomingBean> CREATOR = new Creator<UpcomingBean>() {
        @Override
        public UpcomingBean createFromParcel(Parcel in) {
            return new UpcomingBean(in);
        }

        @Override
        public UpcomingBean[] newArray(int size) {
            return new UpcomingBean[size];
        }
    };
}
