/*
 * Gson fills id from the key of the same name and serviceName from "service_name"; Serializable
 * lets the object ride in a Bundle.
 */
package com.telvavan.pawpular.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A service a provider offers, shown on the profile preview.
 */
public class ServiceData implements Serializable {

    private String id;
    @SerializedName("service_name")
    private String serviceName;

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }
}
