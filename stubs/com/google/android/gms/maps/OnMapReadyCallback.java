// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps Android API), which no registry here serves.
package com.google.android.gms.maps;

/** Told when the map of a SupportMapFragment is ready to use. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
