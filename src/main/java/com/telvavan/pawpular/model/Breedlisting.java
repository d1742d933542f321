/*
 * Serves both as a reply and as the entries inside it. code, message and result carry the reply,
 * while breed_id, breed_type and breed_name describe one item. result groups further instances of
 * this same class in lists keyed by integer. Gson fills fields by their serialized names, and
 * Parcelable lets an instance travel in an Android Parcel.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("ALL")
public class Breedlisting implements Serializable,Parcelable {

    public static final Creator<Breedlisting> CREATOR = new Creator<Breedlisting>() {
        @Override
        public Breedlisting createFromParcel(Parcel in) {
            return new Breedlisting(in);
        }

        @Override
        public Breedlisting[] newArray(int size) {
            return new Breedlisting[size];
        }
    };

    /**
     * Has no serialized name and is not parcelled, so it is false on every instance rebuilt from a
     * Parcel.
     */
    boolean isChecked;
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private HashMap<Integer, List<Breedlisting>> result;
    @SerializedName("breed_id")
    private int breed_id;
    @SerializedName("breed_type")
    private int breed_type;
    @SerializedName("breed_name")
    private String breed_name;

    /**
     * Reads code, message, breed_id, breed_type and breed_name in the order writeToParcel writes
     * them. Changing the order on one side only would read values into the wrong fields.
     */
    protected Breedlisting(Parcel in) {
        code = in.readInt();
        message = in.readString();
        breed_id = in.readInt();
        breed_type = in.readInt();
        breed_name = in.readString();
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getBreed_id() {
        return breed_id;
    }

    public void setBreed_id(int breed_id) {
        this.breed_id = breed_id;
    }

    public int getBreed_type() {
        return breed_type;
    }

    public void setBreed_type(int breed_type) {
        this.breed_type = breed_type;
    }

    public String getBreed_name() {
        return breed_name;
    }

    public void setBreed_name(String breed_name) {
        this.breed_name = breed_name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public HashMap<Integer, List<Breedlisting>> getResult() {
        return result;
    }

    public void setResult(HashMap<Integer, List<Breedlisting>> result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeInt(breed_id);
        dest.writeInt(breed_type);
        dest.writeString(breed_name);
    }
}
