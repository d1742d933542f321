/*
 * Gson fills one class for both shapes. The outer reply sets code and the "searchresult" list, and
 * each list item sets hash_tag and count, so each object leaves the other shape's fields at their
 * defaults.
 */
package com.telvavan.pawpular.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A hashtag with its post count, and the search reply that lists them under "searchresult".
 */
public class Hastags {

    private int code;
    @SerializedName("searchresult")
    private ArrayList<Hastags> hastagsArrayList;
    private String hash_tag;
    private String count;

    public int getCode() {
        return code;
    }

    public ArrayList<Hastags> getHastagsArrayList() {
        return hastagsArrayList;
    }

    public String getHash_tag() {
        return hash_tag;
    }

    public String getCount() {
        return count;
    }
}
