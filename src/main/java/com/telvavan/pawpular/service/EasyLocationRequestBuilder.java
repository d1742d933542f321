/*
 * Collects the two request settings with chainable setters and turns them into an
 * EasyLocationRequest; a delay left unset is 0, so the fallback is scheduled with no delay.
 */
package com.telvavan.pawpular.service;

import com.google.android.gms.location.LocationRequest;

public class EasyLocationRequestBuilder {
    private LocationRequest locationRequest;
    private long fallBackToLastLocationTime;

    public EasyLocationRequestBuilder setLocationRequest(LocationRequest locationRequest) {
        this.locationRequest = locationRequest;
        return this;
    }

    /**
     * Milliseconds to wait for a fresh fix before the last known location is used instead.
     */
    public EasyLocationRequestBuilder setFallBackToLastLocationTime(long fallBackToLastLocationTime) {
        this.fallBackToLastLocationTime = fallBackToLastLocationTime;
        return this;
    }

    /**
     * Without a location request a balanced-accuracy one is used.
     */
    public EasyLocationRequest build() {
        if (locationRequest == null) {
            // Stored back into the builder, so a later build reuses this same default object.
            locationRequest = new LocationRequest().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        }
        return new EasyLocationRequest(locationRequest, fallBackToLastLocationTime);
    }
}
