/*
 * Wraps the array found under the response's result key so Gson can decode a whole booking listing
 * in one call. The list stays null when the key is absent, and an empty JSON array gives an empty
 * list.
 */
package com.telvavan.pawpular.model.servicemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookingServiceData implements Serializable {

    @SerializedName("result")
    private List<BookingService> result = null;

    public List<BookingService> getResult() {
        return result;
    }

    public void setResult(List<BookingService> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "BookingServiceData{" +

                ", result=" + result +
                '}';
    }
}
