/*
 * A subclass for a route without waypoints. The two points become origin and destination, and
 * drawing, colours and the listener work as in the parent.
 */
package com.telvavan.pawpular.ui.mapUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;

/**
 * Draws the Google Directions route between two points, in the default colours of
 * {@link com.telvavan.pawpular.ui.mapLocation.Navigator}.
 */
public class Navigator extends com.telvavan.pawpular.ui.mapLocation.Navigator {

    public Navigator(GoogleMap map, LatLng start, LatLng end) {
        super(map, Arrays.asList(start, end));
    }
}
