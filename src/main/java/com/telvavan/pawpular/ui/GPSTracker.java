/*
 * Tracks the device position. Creating the tracker calls getLocation, which registers this
 * listener with each enabled provider (network, then GPS) on the main looper and seeds the
 * position from their last known fixes. Later fixes arrive through onLocationChanged, and both
 * paths go through updateFrom. The listener stays registered until stopUsingGPS is called.
 */
package com.telvavan.pawpular.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.telvavan.pawpular.util.FileLog;

/**
 * Reads the device position from the GPS or network provider; getLatitude and getLongitude give
 * the last position found, 0 while none is known.
 */
public class GPSTracker implements LocationListener {
    /**
     * Minimum movement in metres before an update is delivered.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    /**
     * 1000 * 60 = 60,000 ms, so updates come at most once a minute.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;

    private final Context mContext;
    private final LocationManager locationManager;
    private boolean canGetLocation;
    private Location location;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.mContext = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Registration starts at construction, so callers must call stopUsingGPS once they are
        // done.
        getLocation();
    }

    /**
     * Asks the enabled providers for updates and takes their last known position; without a
     * location permission nothing is found.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation() {
        try {
            if (locationManager == null) {
                return null;
            }
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // This is set before any request, so it reflects provider state even if a later
            // request throws.
            canGetLocation = isGPSEnabled || isNetworkEnabled;
            if (isNetworkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, mContext.getMainLooper());
                updateFrom(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
            // GPS is handled after network, so when both have a last known fix, the GPS one is the
            // one kept.
            if (isGPSEnabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, mContext.getMainLooper());
                updateFrom(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            }
        } catch (Exception e) {
            // A SecurityException from a missing permission also lands here; the method then
            // returns whatever location was held, possibly null.
            FileLog.e(e);
        }
        return location;
    }

    /** Stops the location updates that getLocation asked for. */
    public void stopUsingGPS() {
        if (locationManager != null) {
            // Both registrations use this same listener, so one call removes them both.
            locationManager.removeUpdates(this);
        }
    }

    private void updateFrom(Location newLocation) {
        // A null fix is ignored, so a provider without a fix cannot clear one already found.
        if (newLocation != null) {
            location = newLocation;
            latitude = newLocation.getLatitude();
            longitude = newLocation.getLongitude();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Whether GPS or network location is switched on. */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    /**
     * Offers to open the location settings.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("GPS settings")
                .setMessage("GPS is not enabled. Do you want to go to settings menu?")
                .setPositiveButton("Settings", (dialog, which) ->
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .show();
    }

    @Override
    public void onLocationChanged(Location location) {
        updateFrom(location);
    }

    /**
     * Provider changes are not tracked, so canGetLocation only changes when getLocation runs
     * again.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
