/*
 * Shows the pets from an adoption list as category-icon markers on a Google map centred on given
 * coordinates and zoomed to the stored search radius. newInstance packs the coordinates and list
 * into arguments. onCreate unpacks them, and onViewCreated attaches the child SupportMapFragment,
 * whose async callback runs mapReady. mapReady positions the camera, adds one marker per pet and
 * records each marker id against its Adoption in markerList. The info-window adapter and click
 * handlers read that map. A deletefounpost notification clears the map and redraws every marker
 * from mList.
 */
package com.telvavan.pawpular.ui.fragments;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Adoption;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.CircleTransform;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.NotificationCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdoptionmapFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static String ADOPTIONLIST = "adoptionList";
    private static String LAT = "lat";
    private static String LNG = "lng";
    private SupportMapFragment fragment;
    private ArrayList<Adoption> mList;
    /**
     * Search radius in km, 180 unless the stored preference parses as an integer.
     */
    private int radius = 180;
    private Double lat, lng;
    /**
     * Marker id to pet, used to find the Adoption behind a tapped marker or its info window;
     * filled in mapReady and on redraw.
     */
    private HashMap<String, Adoption> markerList;


    /**
     * lat and lng are unboxed by putDouble, so null values throw a NullPointerException here.
     */
    public static AdoptionmapFragment newInstance(Double lat, Double lng, ArrayList<Adoption> petforAdoptionList) {
        Bundle args = new Bundle();
        args.putDouble(LAT, lat);
        args.putDouble(LNG, lng);
        args.putSerializable(ADOPTIONLIST, petforAdoptionList);

        AdoptionmapFragment fragment = new AdoptionmapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        markerList = new HashMap<>();
        Bundle transfer = getArguments();
        // Without the list key, lat and lng stay null and mList stays null.
        if (transfer.containsKey(ADOPTIONLIST)) {
            mList = (ArrayList<Adoption>)
                    transfer.getSerializable(ADOPTIONLIST);
            lat = transfer.getDouble(LAT);
            lng = transfer.getDouble(LNG);

        }
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.deletefounpost);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolbar();
        return inflater.inflate(R.layout.fragment_adoption_map, container, false);
    }

    private void setToolbar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            toolbarTitle.setText(activity.getString(R.string.find_pets));
            listBtn.setVisibility(View.VISIBLE);
            listBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A stored value such as "25" gives a 25 km radius; a missing or non-numeric value is
            // caught, leaving 180.
            radius = Integer.parseInt(PreferenceStore.getInstance().getAradius());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reuses a map fragment the child manager already holds, for example after recreation, and
        // adds a new one only when none is found.
        fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (fragment == null) {
            fragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.map, fragment).commit();
        }
        fragment.getMapAsync(googleMap -> mapReady(googleMap));
    }




    /**
     * Sets the camera, then adds markers only when a list was passed. Info-window clicks open the
     * details screen for the Adoption mapped to that marker id. Permission is checked before
     * enabling the my-location layer.
     */
    private void mapReady(GoogleMap googleMap) {
        View view = fragment.getView();// your supportMapFragment in xml
        mMap = googleMap;
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The map view's height converted to dp; it is passed below as the map width.
        final float dpHeight = view.getHeight() / metrics.scaledDensity;
        // Radius km to metres, e.g. 180 → 180000. The latitude is passed as the latitude
        // argument.
        float zoom = (float) getZoomForMetersWide((radius * 1000), dpHeight, lat);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
        if (mList == null) {
            return;
        }

        GlideInfoWindowAdapter glideInfoWindowAdapter = new GlideInfoWindowAdapter();
        mMap.setInfoWindowAdapter(glideInfoWindowAdapter);

        mMap.setOnInfoWindowClickListener(marker -> {
            activity.replaceFragment(PetforAdoptionDetailsFragment.newInstance(markerList.get(marker.getId()), 0, marker.getId()));
        });

        // newLatLng recentres without changing zoom, so after the loop the camera sits on the last
        // pet in mList, at the radius-based zoom.
        for (Adoption m : mList) {
            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(m.getLatitude(),
                    m.getLongitude())));


            Marker mark = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(m.getLatitude(), m.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(Categories.getCategoriesImage(m.getCatid())))
            );
            markerList.put(mark.getId(), m);

        }

        // Returning true consumes the click, so the map does not apply its default camera move;
        // the info window is opened explicitly instead.
        mMap.setOnMarkerClickListener(marker -> {
            marker.showInfoWindow();
            return true;
        });

        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
        if (view != null &&
                view.findViewById(Integer.parseInt("1")) != null) {
            // Get the button view
            View locationButton = ((View) view.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // position on bottom right
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(0, 0, 30, 30);
        }

    }

    /**
     * A single inflated view is reused for every marker's contents. Thumbnails load
     * asynchronously, so the first call starts a Glide load. When the bitmap arrives, InfoTarget
     * caches it in images and calls showInfoWindow again; the re-render then finds the bitmap and
     * shows it.
     */
    class GlideInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        private final View v;

        private final Map<Marker, Bitmap> images = new HashMap<>();

        private final Map<Marker, Target<Bitmap>> targets = new HashMap<>();

        GlideInfoWindowAdapter() {
            v = activity.getLayoutInflater().inflate(R.layout.info_window_layout, null);
        }

        //Method allows you to manually show/refresh info window for given marker
        public void showInfoWindow(final Marker marker) {
            Glide.clear(targets.get(marker));
            marker.showInfoWindow();
        }

        //Removes the marker and clears its Glide target
        public void remove(final Marker marker) {
            images.remove(marker);
            Glide.clear(targets.remove(marker));  //clear target
            marker.remove();
        }

        @Override
        public View getInfoWindow(final Marker marker) {
            // Returning null lets the map draw its default frame around getInfoContents.
            return null;
        }

        @Override
        public View getInfoContents(final Marker marker) {
            // The image is cleared before anything else, so a reused view never shows another
            // pet's picture.
            Bitmap image = images.get(marker);
            Adoption petModel = markerList.get(marker.getId());
            ((ImageView) v.findViewById(R.id.petImage)).setImageDrawable(null);
            // A load is started only when the pet has a post image and at least one thumbnail; the
            // first thumbnail is used, cropped by CircleTransform.
            if (petModel.getPetpost_img() != null &&
                    petModel.getThumbimg().size() > 0) {
                if (image == null) {

                    String petImage = petModel.getThumbimg().get(0);
                    Glide.with(AdoptionmapFragment.this.getContext())
                            .load(petImage)
                            .asBitmap()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .transform(new CircleTransform(ApplicationLoader.applicationContext))
                            .into(getTarget(marker));
                } else {
                    ((ImageView) v.findViewById(R.id.petImage)).setImageBitmap(image);
                }
            }

            ((TextView) v.findViewById(R.id.distance)).setText(petModel.getDistance());
            ((TextView) v.findViewById(R.id.username)).setText(petModel.getTitle());
            ((TextView) v.findViewById(R.id.description)).setText(petModel.getDescription());
            ((TextView) v.findViewById(R.id.category)).setText(Categories.categoriesName(petModel.getCatid()));
            ((TextView) v.findViewById(R.id.views)).setText(petModel.getViews());

            return v;
        }

        /**
         * Returns the stored target for the marker when targets has one, otherwise a new
         * InfoTarget for it.
         */
        private Target<Bitmap> getTarget(Marker marker) {
            Target<Bitmap> target = targets.get(marker);
            if (target == null) {
                target = new InfoTarget(marker);
            }
            return target;
        }

        private class InfoTarget extends SimpleTarget<Bitmap> {

            Marker marker;

            private InfoTarget(final Marker marker) {
                // Glide is asked for a 100 by 100 bitmap.
                super(100, 100);//thumbnail size
                this.marker = marker;
            }

            @Override
            public void onLoadCleared(final Drawable placeholder) {
                // Drops the cached bitmap once Glide clears the load, so the next render starts a
                // new one.
                images.remove(marker);
            }

            @Override
            public void onResourceReady(final Bitmap resource, final GlideAnimation<? super Bitmap> glideAnimation) {
                images.put(marker, resource);
                marker.showInfoWindow();
            }
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Notifications that arrive before mapReady are ignored.
        if (mMap == null) {
            return;
        }
        DocumentObject documentObject = (DocumentObject) args[0];
        // Removes the deleted marker's entry, then redraws every pet from mList. The map assigns
        // new ids, so the redrawn markers are stored in markerList under those ids.
        if (documentObject.markerID != null) {
            markerList.remove(documentObject.markerID);
            mMap.clear();
            for (Adoption m : mList) {
                mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(m.getLatitude(),
                        m.getLongitude())));

                Marker mark = mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(m.getLatitude(), m.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromResource(Categories.getCategoriesImage(m.getCatid())))
                );
                markerList.put(mark.getId(), m);

            }
        }

    }

    /**
     * Null until mapReady runs.
     */
    public GoogleMap mMap;

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().
                removeObserver(this, NotificationCenter.deletefounpost);
    }

    /**
     * Uses 13 when no circle is given. Otherwise the zoom falls by one each time the radius
     * doubles from 500 m: 500 m gives 16 and 1000 m gives 15.
     */
    public float getZoomLevel(Circle circle) {
        float zoomLevel = 13;
        if (circle != null) {
            double radius = circle.getRadius();
            double scale = radius / 500;
            zoomLevel = (float) (16 - Math.log(scale) / Math.log(2));
        }
        return zoomLevel;
    }

    /**
     * Takes the log base 2 of how many times the desired distance fits into the equator's 40075004
     * m, scaled by cos(latitude) and by the map size over the 256-pixel world tile. At latitude 0,
     * with a width of 256 and 40075004 m, the ratio is 1 and the zoom is 0. Doubling the width
     * adds one zoom level.
     */
    public static double getZoomForMetersWide(double desiredMeters, double mapWidthInPixels, double latitude) {
        latitude = latitude * Math.PI / 180;
        return Math.log(mapWidthInPixels * 40075004.0 * Math.cos(latitude) / (desiredMeters * 256)) / Math.log(2);
    }

}
