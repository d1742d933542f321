/*
 * Gson wrapper that maps the top-level JSON key response to a GroomingResponse; @Expose keeps that
 * key when Gson is built with excludeFieldsWithoutExposeAnnotation.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroomingResponseModel {
    @Expose
    @SerializedName("response")
    private GroomingResponse response;

    public GroomingResponse getResponse() {
        return response;
    }

    public void setResponse(GroomingResponse response) {
        this.response = response;
    }
}
