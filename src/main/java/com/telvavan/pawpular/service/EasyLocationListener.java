/*
 * Callback contract for location fixes, location provider enable/disable changes and location
 * permission results.
 */
package com.telvavan.pawpular.service;

import android.location.Location;

public interface EasyLocationListener {

    void onLocationReceived(Location location);

    void onLocationProviderEnabled();

    void onLocationProviderDisabled();

    void onLocationPermissionGranted();

    void onLocationPermissionDenied();

}
