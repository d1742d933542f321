/*
 * requestSingleLocationFix stores the request, then either starts a fix or adds a headless Asker
 * fragment; the Asker's answers come back through onRequestPermissionsResult and onActivityResult,
 * which resume the stored request. startFix registers for one update and schedules
 * fallBackToLastLocation. deliver is the single exit for both paths and uses fixReceived so only
 * the first location of each start reaches the listener, after stop has removed every registration
 * and the timer. Call onCreate before requesting, though startFix covers it if skipped, and
 * onDestroy when the screen goes away.
 */
package com.telvavan.pawpular.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;

import java.util.List;
import java.util.Locale;

/**
 * Gets one location fix for a screen: asks for the location permission and for location to be
 * switched on when needed, then reports to the EasyLocationListener. If no fresh fix arrives in
 * the request's fallback time, the last known location is reported instead. Where Play services
 * are missing, the fix and the last known location come from the platform's LocationManager.
 */
public class EasyLocationDelegate {
    /**
     * Request codes the Asker uses; the answers are matched against them and any other code is
     * ignored.
     */
    static final int PERMISSIONS_REQUEST = 100;
    static final int ENABLE_LOCATION_SERVICES_REQUEST = 101;

    protected final Activity activity;
    protected final EasyLocationListener easyLocationListener;
    /**
     * Created in onCreate, or by startFix when it is still null.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * The request being served; kept across the Asker round trip so it can resume after a
     * permission or settings answer, and cleared by onDestroy.
     */
    private EasyLocationRequest pendingRequest;
    /**
     * Set once a location has been delivered; it stops the fresh fix and the fallback from both
     * reaching the listener for one start.
     */
    private boolean fixReceived;
    /**
     * The scheduled fallback, kept so that stop can cancel it.
     */
    private Runnable fallBackRunnable;

    /**
     * Fused-provider callback; a null result or one without a location is ignored, and the
     * fallback stays pending.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location location = locationResult == null ? null : locationResult.getLastLocation();
            if (location != null) {
                deliver(location);
            }
        }
    };

    /**
     * Platform callback used when Play services are missing; only onLocationChanged matters, and
     * provider state changes are ignored.
     */
    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Asks the permission and the location settings for its delegate, so that the answers come
     * back to the delegate that asked, whichever screen holds it.
     */
    public static class Asker extends Fragment {
        /**
         * Set by ask before the fragment is added; a fragment created without it removes itself in
         * onCreate without asking anything.
         */
        EasyLocationDelegate delegate;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (delegate == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (delegate.hasLocationPermission()) {
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), ENABLE_LOCATION_SERVICES_REQUEST);
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSIONS_REQUEST);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Removes itself before forwarding, so each Asker asks exactly once.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            delegate.onRequestPermissionsResult(requestCode, grantResults);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            delegate.onActivityResult(requestCode);
        }
    }

    public EasyLocationDelegate(Activity activity, EasyLocationListener easyLocationListener) {
        this.activity = activity;
        this.easyLocationListener = easyLocationListener;
    }

    /**
     * Must run before any fix; startFix also calls it when the client is still null.
     */
    public void onCreate() {
        locationClient = LocationServices.getFusedLocationProviderClient(activity);
    }

    /**
     * Cancels any pending update and fallback; clearing the request keeps a later permission or
     * settings answer from starting a fix.
     */
    public void onDestroy() {
        stop();
        pendingRequest = null;
    }

    public void requestSingleLocationFix(EasyLocationRequest request) {
        // Stored first so the Asker's answer can resume this same request.
        pendingRequest = request;
        if (!hasLocationPermission()) {
            ask();
            return;
        }
        // Example: permission held but both GPS and network providers off, so the listener hears
        // disabled and the Asker opens the settings screen.
        if (!isLocationEnabled()) {
            easyLocationListener.onLocationProviderDisabled();
            ask();
            return;
        }
        startFix();
    }

    private void ask() {
        // The Asker is added to the support fragment manager, so the activity must be a
        // FragmentActivity; committing with state loss allowed lets it be added even after the
        // activity's state was saved.
        Asker asker = new Asker();
        asker.delegate = this;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(asker, null).commitAllowingStateLoss();
    }

    /**
     * Answered through the Asker; continues the pending request once permission is granted.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != PERMISSIONS_REQUEST) {
            return;
        }
        // The grant is re-checked with the system rather than read from grantResults, so either
        // fine or coarse is enough; an empty result, as when the dialog is interrupted, counts as
        // denied.
        if (grantResults.length > 0 && hasLocationPermission()) {
            easyLocationListener.onLocationPermissionGranted();
            if (pendingRequest != null) {
                // Re-enters the full check, so a provider that is still off next leads to the
                // settings screen.
                requestSingleLocationFix(pendingRequest);
            }
        } else {
            easyLocationListener.onLocationPermissionDenied();
        }
    }

    /**
     * Answered through the Asker when the user comes back from the location settings.
     */
    public void onActivityResult(int requestCode) {
        if (requestCode != ENABLE_LOCATION_SERVICES_REQUEST) {
            return;
        }
        // The settings screen's result code is ignored; the provider state is checked afresh.
        if (isLocationEnabled()) {
            easyLocationListener.onLocationProviderEnabled();
            if (pendingRequest != null) {
                startFix();
            }
        } else {
            easyLocationListener.onLocationProviderDisabled();
        }
    }

    /**
     * Looks up the street address of the location off the UI thread; the listener gets it on the
     * UI thread, or an empty string when none is found.
     */
    public void getLocationAdrres(final Location location, final EasyLocationDelegate1.AddressListener listener) {
        // Runs on a new thread because a Geocoder lookup can block on the network.
        new Thread(() -> {
            String result = "";
            try {
                Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                // Asks for at most one match and uses only that.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    StringBuilder sb = new StringBuilder();
                    // Joins every address line with ", ": lines A and B give "A, B", and an
                    // address with no lines (max index -1) gives an empty string.
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        if (i > 0) {
                            sb.append(", ");
                        }
                        sb.append(address.getAddressLine(i));
                    }
                    result = sb.toString();
                }
            } catch (Exception e) {
                // Any failure leaves result empty, so the listener is still called once.
                FileLog.e(e);
            }
            final String address = result;
            AndroidUtilities.runOnUIThread(() -> listener.onAddressRecieved(address));
        }).start();
    }

    private boolean hasLocationPermission() {
        // Either fine or coarse permission is enough.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isLocationEnabled() {
        LocationManager lm = locationManager();
        // A null LocationManager counts as disabled; GPS or network being on counts as enabled.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private LocationManager locationManager() {
        return (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean hasPlayServices() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    @SuppressLint("MissingPermission")
    private void startFix() {
        if (locationClient == null) {
            onCreate();
        }
        // Clears any earlier updates and fallback before starting, so repeated requests leave no
        // extra listeners or timers behind.
        stop();
        fixReceived = false;
        // Needs pendingRequest set, which requestSingleLocationFix and onActivityResult ensure
        // before calling here.
        EasyLocationRequest request = pendingRequest;
        try {
            if (hasPlayServices()) {
                // Asks for a single update delivered on the main looper, so deliver runs on the UI
                // thread, like the fallback.
                locationClient.requestLocationUpdates(request.locationRequest.setNumUpdates(1), locationCallback, Looper.getMainLooper());
            } else {
                // Without Play services every enabled provider is registered with zero time and
                // distance limits; whichever reports first wins in deliver.
                for (String provider : locationManager().getProviders(true)) {
                    locationManager().requestLocationUpdates(provider, 0, 0, platformListener, Looper.getMainLooper());
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        // Scheduled even if registration threw, so the caller still gets the last known location
        // after the wait; a 5000 ms fallback fires five seconds later unless deliver cancels it
        // first.
        fallBackRunnable = this::fallBackToLastLocation;
        AndroidUtilities.runOnUIThread(fallBackRunnable, request.fallBackToLastLocationTime);
    }

    @SuppressLint("MissingPermission")
    private void fallBackToLastLocation() {
        // Cleared first because the runnable has already run and stop need not cancel it.
        fallBackRunnable = null;
        if (fixReceived) {
            return;
        }
        try {
            if (hasPlayServices()) {
                // The success listener is bound to the activity, so it is dropped if the activity
                // stops before the answer arrives.
                locationClient.getLastLocation().addOnSuccessListener(activity, this::onLastLocation);
            } else {
                Location last = null;
                for (String provider : locationManager().getProviders(true)) {
                    // Keeps the first non-null last-known location in provider order; once one is
                    // found, the remaining providers are not asked.
                    last = last != null ? last : locationManager().getLastKnownLocation(provider);
                }
                onLastLocation(last);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void onLastLocation(Location location) {
        // With no system fix, the location saved by an earlier delivery is used; if that is
        // missing too, nothing is delivered and the listener hears nothing.
        if (location == null) {
            location = PreferenceStore.getInstance().getLastKnownLocation();
        }
        if (location != null) {
            deliver(location);
        }
    }

    private void deliver(Location location) {
        // First delivery wins; later fixes or a late fallback are dropped until startFix resets
        // the flag.
        if (fixReceived) {
            return;
        }
        fixReceived = true;
        // Stops updates and cancels the fallback before saving, so the listener gets exactly one
        // location per start.
        stop();
        // Saved so that a later fallback with no system fix still has an answer.
        PreferenceStore.getInstance().saveLastKnownLocation(location);
        easyLocationListener.onLocationReceived(location);
    }

    private void stop() {
        if (fallBackRunnable != null) {
            AndroidUtilities.cancelRunOnUIThread(fallBackRunnable);
            fallBackRunnable = null;
        }
        // Fused updates are removed only when Play services are present; platform updates are
        // removed every time, whether or not any were registered.
        if (locationClient != null && hasPlayServices()) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        locationManager().removeUpdates(platformListener);
    }
}
