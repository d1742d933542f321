// Stand-in for com.google.android.gms.maps.model.Circle (Google Maps Android API), which no registry here serves.
package com.google.android.gms.maps.model;

/** A circle on a map, made by GoogleMap.addCircle. */
public final class Circle {
    private final Runnable onRemove;
    private LatLng center;
    private double radius;

    /** Made by the map only; {@code onRemove} takes the circle off the map. */
    public Circle(CircleOptions options, Runnable onRemove) {
        this.onRemove = onRemove;
        this.center = options.getCenter();
        this.radius = options.getRadius();
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public void remove() {
        onRemove.run();
    }
}
