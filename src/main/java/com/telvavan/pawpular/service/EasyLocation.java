/*
 * Copies latitude and longitude out of the Location when built, so later changes to that Location
 * do not reach this object.
 */
package com.telvavan.pawpular.service;

import android.location.Location;

/**
 * A position reduced to its latitude and longitude; toString gives "latitude,longitude", the form
 * PreferenceStore stores and reads back.
 */
public class EasyLocation {
    private final double latitude;
    private final double longitude;

    public EasyLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public String toString() {
        // Uses Java's default double text; for example, 12.5 and 77.25 give "12.5,77.25".
        return latitude + "," + longitude;
    }
}
