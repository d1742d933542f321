/*
 * Immutable pair of a fused-provider LocationRequest and a fallback delay; its fields and
 * constructor are package-private, so code outside the service package can build one only through
 * the builder.
 */
package com.telvavan.pawpular.service;

import com.google.android.gms.location.LocationRequest;

/**
 * What a location delegate asks the fused provider for, and how long it waits before falling back
 * to the last known location. Built with EasyLocationRequestBuilder.
 */
public class EasyLocationRequest {
    final LocationRequest locationRequest;
    final long fallBackToLastLocationTime;

    EasyLocationRequest(LocationRequest locationRequest, long fallBackToLastLocationTime) {
        this.locationRequest = locationRequest;
        this.fallBackToLastLocationTime = fallBackToLastLocationTime;
    }
}
