// Stand-in for com.google.android.gms.maps.model.CircleOptions (Google Maps Android API), which no registry here serves.
package com.google.android.gms.maps.model;

/** What a new circle is: its center and radius in meters. */
public final class CircleOptions {
    private LatLng center;
    private double radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }
}
