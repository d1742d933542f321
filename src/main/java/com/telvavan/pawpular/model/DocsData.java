/*
 * Describes one document entry with sp_doc_id, user_id, doc_url, doc_name, is_verifiy, created_on,
 * doc_path and doc_type, and moves it between components as a Parcelable. Two flags sit beside the
 * data: isToSet starts true and isPdf starts false. Only part of the state crosses a Parcel. Nine
 * fields are written and read in matching order, while isPdf and awsUrl are left out.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DocsData implements Parcelable {

    private String sp_doc_id;
    private String user_id;
    private String doc_url;
    private String doc_name;
    private String is_verifiy;
    private String created_on;

    public String getDoc_path() {
        return doc_path;
    }

    public void setDoc_path(String doc_path) {
        this.doc_path = doc_path;
    }

    /**
     * Declared between methods but an ordinary field. It is parcelled after created_on and before
     * isToSet.
     */
    private String doc_path;


    private boolean isToSet=true;
    /**
     * Not parcelled, so an instance rebuilt from a Parcel has isPdf false whatever the sender
     * held.
     */
    private boolean isPdf = false;
    private String doc_type;

    public DocsData() {
    }

    protected DocsData(Parcel in) {
        sp_doc_id = in.readString();
        user_id = in.readString();
        doc_url = in.readString();
        doc_name = in.readString();
        is_verifiy = in.readString();
        created_on = in.readString();
        doc_path = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        isToSet=in.readByte()!=0;
        doc_type=in.readString();
    }

    public static final Creator<DocsData> CREATOR = new Creator<DocsData>() {
        @Override
        public DocsData createFromParcel(Parcel in) {
            return new DocsData(in);
        }

        @Override
        public DocsData[] newArray(int size) {
            return new DocsData[size];
        }
    };

    public String getSp_doc_id() {
        return sp_doc_id;
    }

    public void setSp_doc_id(String sp_doc_id) {
        this.sp_doc_id = sp_doc_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDoc_url() {
        return doc_url;
    }

    public void setDoc_url(String doc_url) {
        this.doc_url = doc_url;
    }

    public String getDoc_name() {
        return doc_name;
    }

    public void setDoc_name(String doc_name) {
        this.doc_name = doc_name;
    }

    public String getIs_verifiy() {
        return is_verifiy;
    }

    public void setIs_verifiy(String is_verifiy) {
        this.is_verifiy = is_verifiy;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    /**
     * Static accessor that returns the same object as the public CREATOR field.
     */
    public static Creator<DocsData> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sp_doc_id);
        dest.writeString(user_id);
        dest.writeString(doc_url);
        dest.writeString(doc_name);
        dest.writeString(is_verifiy);
        dest.writeString(created_on);
        dest.writeString(doc_path);
        dest.writeByte((byte) (isToSet?1:0));
        dest.writeString(doc_type);
    }

    public boolean isToSet() {
        return isToSet;
    }

    public void setToSet(boolean toSet) {
        isToSet = toSet;
    }

    public boolean isPdf() {
        return isPdf;
    }

    public void setPdf(boolean pdf) {
        isPdf = pdf;
    }

    public String getDoc_type() {
        return doc_type;
    }

    public void setDoc_type(String doc_type) {
        this.doc_type = doc_type;
    }

    /**
     * Neither parcelled nor printed by toString, so it is null after unparcelling until set again.
     */
    private String awsUrl;

    public String getAwsUrl() {
        return awsUrl;
    }

    public void setAwsUrl(String awsUrl) {
        this.awsUrl = awsUrl;
    }

    @Override
    public String toString() {
        // Prints only the first six string fields; doc_path, doc_type, both flags and awsUrl are
        // left out.
        return "DocsData{" +
                "sp_doc_id='" + sp_doc_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", doc_url='" + doc_url + '\'' +
                ", doc_name='" + doc_name + '\'' +
                ", is_verifiy='" + is_verifiy + '\'' +
                ", created_on='" + created_on + '\'' +
                '}';
    }
}
