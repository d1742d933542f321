/*
 * Hosts a map in a child fragment, centres it near the device, and lets the user pick one point by
 * tapping. Each tap resets the address, moves or creates the single marker, and starts a
 * background reverse lookup. Only the lookup for the latest tap fills pickedAddress, addressText
 * and the label. Done refuses until both a point and its address text exist, then calls
 * sendAddress, which subclasses override, and goes back.
 */
package com.telvavan.pawpular.ui.fragments.withFriend;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.NotificationCenter;

import java.util.List;
import java.util.Locale;

/**
 * Picks a walk's start or end point on the map. A tap places the pin and looks up its address;
 * Done sends address, latitude, longitude, locality and the "type" argument ("start" or "end")
 * through NotificationCenter.selectedAddress and closes the screen.
 */
public class MapFragment extends BaseFragment implements OnMapReadyCallback {

    private GoogleMap googleMap;
    private Marker marker;
    private TextView tvAddress;
    /**
     * Written on the main thread by pick and by the lookup's onPostExecute; subclasses read these
     * three in sendAddress.
     */
    protected LatLng pickedLatLng;
    protected Address pickedAddress;
    protected String addressText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        return inflater.inflate(R.layout.fragment_walk_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvAddress = view.findViewById(R.id.tvAddress);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // Reuses a map fragment already in the child manager, as after recreation, and adds one
        // only when none is found.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
        }
        mapFragment.getMapAsync(this);
        view.findViewById(R.id.btnDone).setOnClickListener(v -> {
            // addressText is null from a tap until its lookup ends, so a Done pressed during the
            // lookup is refused too.
            if (pickedLatLng == null || addressText == null) {
                AndroidUtilities.showToast(getString(R.string.select_location));
                return;
            }
            sendAddress();
            onBackPressed();
        });
    }

    private void setToolBar() {
        // The floating button is hidden only when the activity is MainActivity, and the toolbar
        // parts are touched only when a toolbar exists.
        lockDrawer(true);
        if (toolbar != null) {
            hideToolbarChildren();
            toolbar.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.select_location);
        }
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).fab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // Starts at the last known device position; nothing is picked until the map is tapped.
        try {
            // Expected to hold latitude, then longitude. A short list or any other failure is
            // caught, and the map keeps its default camera.
            List<Double> position = AndroidUtilities.GpsTraker(activity);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(position.get(0), position.get(1)), 15));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Taps are wired only once the map is ready, so pick can use googleMap without a null
        // check.
        googleMap.setOnMapClickListener(this::pick);
    }

    private void pick(LatLng latLng) {
        pickedLatLng = latLng;
        // Cleared at once, so the previous tap's address can't be sent with the new point.
        pickedAddress = null;
        addressText = null;
        if (marker == null) {
            marker = googleMap.addMarker(new MarkerOptions().position(latLng));
        } else {
            marker.setPosition(latLng);
        }
        // Each tap starts its own task, so several can run at once; onPostExecute drops those
        // overtaken by a newer tap.
        new ReverseGeocodingTask().execute(latLng);
    }

    /**
     * Sends the picked point to the walk form that opened this screen.
     */
    protected void sendAddress() {
        // type is passed on as given; without an argument bundle it is null.
        String type = getArguments() != null ? getArguments().getString("type") : null;
        String locality = pickedAddress != null ? pickedAddress.getLocality() : null;
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedAddress,
                addressText, pickedLatLng.latitude, pickedLatLng.longitude, locality, type);
    }

    /**
     * Geocoder blocks on I/O, so the address of the tapped point is looked up in the background.
     * Without a match the coordinates themselves are used as the address.
     */
    private class ReverseGeocodingTask extends AsyncTask<LatLng, Void, Address> {
        private LatLng latLng;

        @Override
        protected Address doInBackground(LatLng... params) {
            // Kept for the check in onPostExecute, which compares by reference, so only the very
            // object stored by the latest pick matches.
            latLng = params[0];
            try {
                // Asks for at most one result. Any failure of the lookup is logged and treated as
                // no match.
                List<Address> addresses = new Geocoder(activity, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    return addresses.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Address address) {
            // A later tap wins; a stale lookup is dropped.
            if (latLng != pickedLatLng) {
                return;
            }
            pickedAddress = address;
            // An address with no lines, index below 0, also falls back to coordinates: latitude
            // 12.5 and longitude 77.25 give "12.5, 77.25".
            if (address != null && address.getMaxAddressLineIndex() >= 0) {
                addressText = address.getAddressLine(0);
            } else {
                addressText = latLng.latitude + ", " + latLng.longitude;
            }
            tvAddress.setText(addressText);
        }
    }
}
