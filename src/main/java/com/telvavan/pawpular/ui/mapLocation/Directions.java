/*
 * A plain holder filled by Navigator.parseDirections. distance and duration are sums over the
 * route's legs, and points joins every step's decoded path in order.
 */
package com.telvavan.pawpular.ui.mapLocation;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One route of a Google Directions answer: the path to draw and its totals over all legs.
 */
public class Directions {
    /** Metres. */
    public int distance;
    /** Seconds. */
    public int duration;
    public String startAddress;
    public String endAddress;
    public List<LatLng> points = new ArrayList<>();
}
