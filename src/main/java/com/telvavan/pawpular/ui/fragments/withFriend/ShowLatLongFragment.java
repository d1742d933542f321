/*
 * Shows a map with a start pin and an end pin for two coordinates passed as string arguments, and
 * asks Navigator for directions between them. onCreateView hides the activity toolbar, wires the
 * back and direction buttons, requests the map, and reads the coordinates from the arguments. When
 * the map is ready, onMapReady stores it and addMarker parses the coordinates, places both pins,
 * starts the directions lookup and moves the camera to the start point. The direction button
 * passes the end point to AndroidUtilities.redirect. googleMap is held only between onMapReady and
 * onDestroyView.
 */
package com.telvavan.pawpular.ui.fragments.withFriend;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.mapUtils.Navigator;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;

public class ShowLatLongFragment extends BaseFragment implements OnMapReadyCallback {
    private GoogleMap googleMap;
    /**
     * latLng1 holds the start point and latLng2 the end point; both are built from the argument
     * strings in addMarker.
     */
    private LatLng latLng1,latLng2;
    private String startLat;
    private String startLon;
    private String endLat;
    private String endLon;
    private SupportMapFragment fragment;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setToolBar();
        final View _view = inflater.inflate(R.layout.navigation_fragment_to_track,container,false);
        initView(_view);
        initializeData();
      return _view;
    }

    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        ((MainActivity)activity).fab.setVisibility(View.GONE);
    }

    private void initializeData() {
        // The keys are startLat, startLon, endLat and endLon. With no arguments bundle, all four
        // stay null.
        Bundle bundle = getArguments();
        if(bundle != null){
            startLat = bundle.getString("startLat");
            startLon = bundle.getString("startLon");
            endLat = bundle.getString("endLat");
            endLon = bundle.getString("endLon");

        }
    }

    private void initView(View view) {
        hideToolbarChildren();
        final View backButton = view.findViewById(R.id.backarrowforReview);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(clickListener);



        final TypefaceButton submitButton = (TypefaceButton)view.findViewById(R.id.editReviewButton);
        final ImageButton directionButton = (ImageButton)view.findViewById(R.id.directionImage);
        final TypefaceTextView title = (TypefaceTextView)view.findViewById(R.id.toolbarTitleForReview);
        title.setText("Directions");
        directionButton.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);
        directionButton.setOnClickListener(clickListener);

        // Looks for a map fragment already registered under mapView. If there is none, a new
        // SupportMapFragment is put into the map container.
        fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapView);
        if (fragment == null) {
            fragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.map, fragment).commit();
        }
        // googleMap is set only in onMapReady and cleared in onDestroyView, so the callback is
        // requested once per created view.
        if (googleMap == null) {
            fragment.getMapAsync(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        googleMap = null;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is kept so that addMarker can place pins on it and draw through it.
        this.googleMap = googleMap;
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        addMarker();

    }

    private void addMarker() {
        // The coordinates arrive as strings and are parsed here. A null string or a non-numeric
        // value makes Double.parseDouble throw.
        latLng1 = new LatLng(Double.parseDouble(startLat),Double.parseDouble(startLon));
        latLng2 = new LatLng(Double.parseDouble(endLat),Double.parseDouble(endLon));



        // The start point uses the start_map_pin drawable as its icon, and the end point uses
        // end_map_pin.
        Bitmap bitmap = BitmapFactory
                .decodeResource(activity.getResources(), R.drawable.start_map_pin);
        if (latLng1 != null) {
            googleMap.addMarker(new MarkerOptions().position(latLng1)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
        }

        googleMap.getUiSettings().setAllGesturesEnabled(true);
        // This view centres on the start point with bearing 0, tilt 20 and zoom 10, and it is the
        // position the camera animates to at the end of this method.
        CameraPosition cameraPosition1 = new CameraPosition.Builder()
                .target(latLng1)
                .bearing(0)
                .tilt(20)
                .zoom(10)
                .build();

        Bitmap bitmap1 = BitmapFactory
                .decodeResource(activity.getResources(), R.drawable.end_map_pin);
        if (latLng2 != null) {
            googleMap.addMarker(new MarkerOptions().position(latLng2)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap1)));
        }

        googleMap.getUiSettings().setAllGesturesEnabled(true);
        CameraPosition cameraPosition2 = new CameraPosition.Builder()
                .target(latLng2)
                .bearing(45)
                .tilt(90)
                .zoom(13)
                .build();

        // Directions are requested only after both pins have been placed, with the map and both
        // points handed to Navigator.
        Navigator navigator = new Navigator(googleMap,latLng1,latLng2);
        navigator.findDirections(true);

        googleMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(cameraPosition1));


    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.backarrowforReview:{onBackPressed();break;}
                case R.id.directionImage:{
                // The end point is parsed again from the same argument strings and passed to
                // AndroidUtilities.redirect.
                AndroidUtilities.redirect(Double.parseDouble(endLat),Double.valueOf(endLon));
                break;}
            }
        }
    };
}
