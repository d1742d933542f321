/*
 * Wraps a Gson-parsed reply whose inner response holds code, message and a raw JsonElement result.
 * Without a response, the getters return 0 and null.
 */
package com.telvavan.pawpular.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class EnvelopeModel {

    Response response;

    public int getCode() {
        if (response != null) {
            return response.code;
        } else {
            return 0;
        }
    }

    public String getMessage() {
        if (response != null) {
            return response.message;
        } else {
            return null;
        }
    }

    public JsonElement getResult() {
        if (response != null) {
            return response.result;
        } else {
            return null;
        }
    }

    class Response {
        /**
         * Accepts result, results or data as the key, so one model reads replies that name the
         * payload differently.
         */
        @SerializedName(value = "result", alternate = {"results", "data"})
        JsonElement result;
        int code;
        String message;
    }
}
