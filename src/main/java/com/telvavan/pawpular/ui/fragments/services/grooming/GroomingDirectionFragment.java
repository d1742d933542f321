/*
 * Setup runs as a fixed chain. onViewCreated adds a map container and asks the SupportMapFragment
 * for its map, and onMapReady stores the map and starts GeocodeTask on the groomer's location
 * text. The task's onPostExecute then hands the coordinates to showRoute. Because the task is
 * started only from onMapReady, googleMap is always set when showRoute uses it. Missing booking
 * data or a failed lookup stops the chain with the same server_issue toast.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming;

import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.FragmentGroomingDirectionBinding;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomingBookingDetailData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.mapUtils.Navigator;
import com.telvavan.pawpular.util.AndroidUtilities;

import java.util.List;
import java.util.Locale;

/**
 * Shows the way from the device's position to the groomer of a booking: both pins and the route
 * between them. The groomer's place comes from geocoding the address in the booking's groomer
 * detail.
 */
public class GroomingDirectionFragment extends BaseFragment implements OnMapReadyCallback {

    private FragmentGroomingDirectionBinding binding;
    private GroomingBookingDetailData bookingDetailData;
    /**
     * Set in onMapReady and read only by showRoute.
     */
    private GoogleMap googleMap;

    /**
     * The booking is set on the instance, not in arguments, so it does not survive recreation.
     */
    public static GroomingDirectionFragment newInstance(GroomingBookingDetailData bookingDetailData) {
        GroomingDirectionFragment fragment = new GroomingDirectionFragment();
        fragment.bookingDetailData = bookingDetailData;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        // The view is inflated and then bound through data binding. binding.getRoot() is the view
        // returned here, and it later receives the map container.
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_grooming_direction, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout has no views of its own to bind, so the map gets a container added to the root.
        FrameLayout mapContainer = new FrameLayout(activity);
        // The container needs R.id.map and must be in the view tree before the transaction runs,
        // because replace puts the map into the view with that id.
        mapContainer.setId(R.id.map);
        ((ViewGroup) binding.getRoot()).addView(mapContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
        // The map is delivered through onMapReady on the main thread once it is ready.
        mapFragment.getMapAsync(this);
    }

    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            hideToolbarChildren();
            toolbar.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.directions);
        }
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).fab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // Without a booking or its groomer detail, no lookup starts and the map stays empty.
        if (bookingDetailData == null || bookingDetailData.getGmr_detail() == null) {
            AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
            return;
        }
        new GeocodeTask().execute(bookingDetailData.getGmr_detail().getLocation());
    }

    private void showRoute(LatLng groomer) {
        // Index 0 is read as latitude and index 1 as longitude. An exception from here on, such as
        // a shorter list, is caught in onPostExecute, and the map keeps whatever was already
        // added.
        List<Double> position = AndroidUtilities.GpsTraker(activity);
        LatLng start = new LatLng(position.get(0), position.get(1));
        googleMap.addMarker(new MarkerOptions().position(start)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_map_pin)));
        googleMap.addMarker(new MarkerOptions().position(groomer)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end_map_pin)));
        // The camera centres on the groomer at zoom level 12 instead of fitting both pins.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(groomer, 12));
        // Navigator gets the same map and both ends, so the route is drawn on the map that already
        // shows the pins.
        new Navigator(googleMap, start, groomer).findDirections(true);
    }

    /**
     * Geocoder blocks on I/O, so the groomer's address is looked up in the background.
     */
    private class GeocodeTask extends AsyncTask<String, Void, LatLng> {
        @Override
        protected LatLng doInBackground(String... location) {
            try {
                // Only one match is requested, and the first one is used.
                List<Address> addresses = new Geocoder(activity, Locale.getDefault()).getFromLocationName(location[0], 1);
                if (addresses != null && !addresses.isEmpty()) {
                    return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LatLng groomer) {
            // Null means no match or a geocoder error, and both are shown as a server issue.
            if (groomer == null) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                return;
            }
            try {
                showRoute(groomer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
