/*
 * Generic Gson response wrapper; each annotated field also accepts the alternate JSON keys listed
 * for it.
 */
package com.telvavan.pawpular.chat.model;

import com.google.gson.annotations.SerializedName;

public class Envelope<T> {

    public Envelope() {
    }

    @SerializedName(value = "code", alternate = {"status"})
    public int code;

    @SerializedName(value = "msg", alternate = {"message"})
    public String message;

    @SerializedName(value = "result", alternate = {"results", "data"})
    public T result;

    /**
     * Unannotated, so Gson maps it by field name under its naming policy; it is typed as a String.
     */
    public String count;

}
