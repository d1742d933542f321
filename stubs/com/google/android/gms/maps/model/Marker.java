// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps Android API), which no registry here serves.
package com.google.android.gms.maps.model;

/** A marker on a map. Made by GoogleMap.addMarker; its id is unique on that map ("m0", "m1", ...). */
public final class Marker {
    private final String id;
    private final Runnable onRemove;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean infoWindowShown;

    /** Made by the map only; {@code onRemove} takes the marker off the map. */
    public Marker(String id, MarkerOptions options, Runnable onRemove) {
        this.id = id;
        this.onRemove = onRemove;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        // Other markers' windows stay marked shown, unlike the Maps API, where opening one info
        // window closes any other.
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        onRemove.run();
    }
}
