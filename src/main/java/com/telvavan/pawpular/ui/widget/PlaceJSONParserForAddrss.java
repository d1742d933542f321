/*
 * Walks the "results" array of a geocoding JSON reply and turns each entry into a string map,
 * keeping the order of the results.
 */
package com.telvavan.pawpular.ui.widget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a Google geocoding reply into one map per result, with the keys "description" (the
 * formatted address), "lat" and "lng".
 */
public class PlaceJSONParserForAddrss {

    /**
     * Any result lacking formatted_address, geometry.location, lat or lng throws JSONException, so
     * one bad entry fails the whole parse. An empty results array gives an empty list.
     */
    public List<HashMap<String, String>> parse(JSONObject jObject) throws JSONException {
        JSONArray results = jObject.getJSONArray("results");
        List<HashMap<String, String>> places = new ArrayList<>();
        for (int i = 0; i < results.length(); i++) {
            JSONObject result = results.getJSONObject(i);
            JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
            HashMap<String, String> place = new HashMap<>();
            place.put("description", result.getString("formatted_address"));
            // Coordinates are stored as text through String.valueOf, so 12.5 becomes "12.5".
            place.put("lat", String.valueOf(location.getDouble("lat")));
            place.put("lng", String.valueOf(location.getDouble("lng")));
            places.add(place);
        }
        return places;
    }
}
