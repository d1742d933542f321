/*
 * Wraps a map from string keys to lists of MyServiceData. The field is named result while its
 * accessors are getServiceData and setServiceData, and the map is stored and returned without
 * copying.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class MyServicesData implements Serializable {
    HashMap<String,ArrayList<MyServiceData>> result;

    public HashMap<String, ArrayList<MyServiceData>> getServiceData() {
        return result;
    }

    public void setServiceData(HashMap<String, ArrayList<MyServiceData>> result) {
        this.result = result;
    }
}
