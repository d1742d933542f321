/*
 * Pairs one user object with a list of PetsData and carries both through a Parcel. The user is
 * written first and the pet list second, the same order the Parcel constructor reads them.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class JoinedPetBean implements Parcelable {
    private UserClass user;
    private ArrayList<PetsData> pets;

    public JoinedPetBean() {
    }

    protected JoinedPetBean(Parcel in) {
        // readParcelable rebuilds the user from the class name that writeParcelable stored, using
        // the given class loader. A null user comes back as null.
        user = in.readParcelable(User.class.getClassLoader());
        // createTypedArrayList rebuilds each item with PetsData.CREATOR. A null list written by
        // writeTypedList comes back as null, and an empty list comes back empty.
        pets = in.createTypedArrayList(PetsData.CREATOR);
    }

    public static final Creator<JoinedPetBean> CREATOR = new Creator<JoinedPetBean>() {
        @Override
        public JoinedPetBean createFromParcel(Parcel in) {
            return new JoinedPetBean(in);
        }

        @Override
        public JoinedPetBean[] newArray(int size) {
            return new JoinedPetBean[size];
        }
    };

    public UserClass getUser() {
        return user;
    }

    public void setUser(UserClass user) {
        this.user = user;
    }

    public ArrayList<PetsData> getPets() {
        return pets;
    }

    public void setPets(ArrayList<PetsData> pets) {
        this.pets = pets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(user, i);
        parcel.writeTypedList(pets);
    }
}
