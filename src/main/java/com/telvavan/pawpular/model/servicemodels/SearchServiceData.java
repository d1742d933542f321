/*
 * Wraps a search result as a map from an integer service-type key to the list of providers found
 * under that key.
 */
package com.telvavan.pawpular.model.servicemodels;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Service providers found by a search, grouped by service type.
 */
public class SearchServiceData {

    /**
     * The getter hands out this same map, so changes a caller makes to it show in this object.
     */
    private HashMap<Integer,ArrayList<SearchService>> result;

    public HashMap<Integer,ArrayList<SearchService>> getResult() {
        return result;
    }

    public void setResult(HashMap<Integer,ArrayList<SearchService>> result) {
        this.result = result;
    }
}
