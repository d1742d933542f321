/*
 * Shows a list of adoption posts as category-icon markers on a Google map and opens a post's
 * details from its info window. newInstance packs the centre coordinates and the list into
 * arguments, and onCreate unpacks them. onViewCreated loads the map asynchronously; mapReady then
 * sets the zoom from the saved filter radius and adds the markers. markerList ties each marker id
 * to its post and is shared by the info-window adapter, the info-window click handler and the
 * deletefounpost handler. Info windows load a thumbnail through Glide and redraw themselves once
 * it arrives.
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

public class FindpetmapFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static String FINDPETLIST = "findpetList";
    private static String LAT = "lat";
    private static String LNG = "lng";
    /**
     * Posts handed over by newInstance; a deletion notice removes entries from this same list.
     */
    private ArrayList<Adoption> mList;
    private GoogleMap mMap;
    private Double lat, lng;
    /**
     * Maps a marker id to its post; filled as markers are added and read by the info window, its
     * click handler and the deletion handler.
     */
    private HashMap<String, Adoption> markerList;
    private SupportMapFragment fragment;
    /**
     * Filter radius in kilometres, 180 unless the saved value parses; mapReady multiplies it by
     * 1000 to get metres for the zoom.
     */
    private int radius = 180;

    public FindpetmapFragment() {
    }

    /**
     * The only path by which onCreate receives the centre and the posts.
     */
    public static FindpetmapFragment newInstance(Double lat, Double lng, ArrayList<Adoption> mList) {
        Bundle args = new Bundle();
        args.putDouble(LAT, lat);
        args.putDouble(LNG, lng);
        args.putSerializable(FINDPETLIST, mList);
        FindpetmapFragment fragment = new FindpetmapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        markerList = new HashMap<>();
        Bundle b = getArguments();
        // Expects arguments from newInstance; lat and lng are read only when the list key is
        // present.
        if (b.containsKey(FINDPETLIST)) {
            mList = (ArrayList<Adoption>) b.getSerializable(FINDPETLIST);
            lat = b.getDouble(LAT);
            lng = b.getDouble(LNG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolbar();
        // deletefounpost notices are dropped until the map is ready; see didReceivedNotification.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.deletefounpost);
        return inflater.inflate(R.layout.fragment_adoption_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A saved radius such as "50" gives 50; a value that doesn't parse leaves the current
            // value, 180 on first use.
            radius = Integer.parseInt(PreferenceStore.getInstance().getFradius());
        } catch (Exception e) {
            e.printStackTrace();
        }
        listBtn.setOnClickListener(view1 -> {
            onBackPressed();
        });
        fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // A map fragment is created only when the child manager holds none yet.
        if (fragment == null) {
            fragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.map, fragment).commit();
        }
        // All map work waits for mapReady, which runs once the map object exists.
        fragment.getMapAsync(mGoogleMap -> mapReady(mGoogleMap));
    }

    private void mapReady(GoogleMap googleMap) {
        mMap = googleMap;
        View mapView = fragment.getView();
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The map view's height in dp is what gets passed as the width argument of
        // getZoomForMetersWide.
        final float dpHeight = mapView.getHeight() / metrics.scaledDensity;
        // With radius 180 the width is 180000 m; at latitude 0 and 500 dp this gives log2(500 ×
        // 40075004 / 46080000) = log2(434.8) ≈ 8.76.
        float zoomLevel = (float) FindpetmapFragment.getZoomForMetersWide(radius * 1000, dpHeight, lat);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoomLevel));
        // With no posts the camera stays on lat/lng at that zoom, and no adapter or listener is
        // attached.
        if (mList == null) {
            return;
        }
        mMap.setInfoWindowAdapter(new GlideInfoWindowAdapter());
        mMap.setOnInfoWindowClickListener(marker -> {
            // Hands the post, 0 and the marker id to the details screen.
            activity.replaceFragment(FindPetDetailsFragment.newInstance(markerList.get(marker.getId()), 0, marker.getId()));
        });
        for (Adoption post : mList) {
            // Each newLatLng move only recentres at the current zoom, so the camera ends on the
            // last post's position.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(post.getLatitude(), post.getLongitude())));
            final Marker marker = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(post.getLatitude(), post.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(Categories.getCategoriesImage(post.getCatid()))));
            markerList.put(marker.getId(), post);
        }

        // Returning true consumes the click, so the map skips its default handling, which would
        // also move the camera; the info window is shown directly.
        mMap.setOnMarkerClickListener(marker -> {
            marker.showInfoWindow();
            return true;
        });
        // The my-location layer is enabled only when fine location permission is already granted;
        // nothing requests it here.
        if (ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            this.mMap.setMyLocationEnabled(true);
        }
        // Runs only when the first id lookup finds a view; the second view is then looked up among
        // that view's parent's children.
        if (mapView != null &&
                mapView.findViewById(Integer.parseInt("1")) != null) {
            // Get the my-location button view
            View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).
                    getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    locationButton.getLayoutParams();
            // move it to the bottom
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // setMargins takes pixels: 30 on the right and 30 at the bottom.
            layoutParams.setMargins(0, 0, 30, 30);
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Notices that arrive before the map is ready are dropped, and the list keeps that post.
        if (mMap == null) {
            return;
        }
        DocumentObject obj = (DocumentObject) args[0];
        // markerList.remove gives the post for that id, or null, and removing null from mList
        // changes nothing. The map is then cleared and every remaining post is added again, since
        // new markers get new ids and the old keys no longer match.
        if (obj.markerID != null) {
            mList.remove(markerList.remove(obj.markerID));
            markerList.clear();
            mMap.clear();
            for (Adoption post : mList) {
                mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(post.getLatitude(), post.getLongitude())));
                final Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(post.getLatitude(), post.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromResource(Categories.getCategoriesImage(post.getCatid()))));
                markerList.put(marker.getId(), post);
            }
        }
    }

    private void setToolbar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(activity.getString(R.string.find_pets));
            listBtn.setVisibility(View.VISIBLE);
            listBtn.setOnClickListener(view -> onBackPressed());
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this,
                NotificationCenter.deletefounpost);
    }

    /**
     * Example: a 2000 m circle gives scale 4, so 16 − 2 = 14, minus 0.5 gives 13.5; a null circle
     * gives 12.5. Each doubling of the radius lowers the zoom by one.
     */
    public float getZoomLevel(Circle circle) {
        float zoomLevel = 13;
        if (circle != null) {
            double radius = circle.getRadius();
            double scale = radius / 500;
            zoomLevel = (float) (16 - Math.log(scale) / Math.log(2));
        }
        zoomLevel = zoomLevel - .5f;
        return zoomLevel;
    }

    /**
     * At zoom z the Earth's 40075004 m equatorial circumference spans 256 × 2^z units, shrunk by
     * cos(latitude). Solving for the zoom at which widthInMeters fills widthInPixels gives this
     * base-2 log.
     */
    public static double getZoomForMetersWide(double widthInMeters, double widthInPixels, double latitude) {
        return Math.log(widthInPixels * 40075004.0 * Math.cos(latitude * Math.PI / 180) / (widthInMeters * 256)) / Math.log(2);
    }

    class GlideInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        /**
         * Thumbnails by marker, added when a Glide load finishes and dropped when it is cleared.
         */
        private final Map<Marker, Bitmap> images = new HashMap<>();
        /**
         * Glide targets by marker, read by getTarget, showInfoWindow and remove.
         */
        private final Map<Marker, Target<Bitmap>> targets = new HashMap<>();

        /**
         * One view is inflated and reused for every info window, so each call must overwrite every
         * field.
         */
        private final View v = activity.getLayoutInflater().inflate(R.layout.info_window_layout, null);

        public void showInfoWindow(Marker marker) {
            Glide.clear(targets.get(marker));
            marker.showInfoWindow();
        }

        public void remove(Marker marker) {
            images.remove(marker);
            Glide.clear(targets.remove(marker));
            marker.remove();
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Null keeps the default window frame and asks getInfoContents for the body.
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // On a marker's first call no bitmap is cached, so a null image is set; this clears
            // any picture left in the shared view by another marker.
            Bitmap image = images.get(marker);
            ((ImageView) v.findViewById(R.id.petImage)).setImageBitmap(image);
            Adoption post = markerList.get(marker.getId());
            // A thumbnail is loaded only when the post has images, and only the first thumbnail
            // URL is used.
            if (post.getPetpost_img() != null && post.getThumbimg().size() > 0) {
                if (image == null) {
                    // Loads a circle-cropped bitmap asynchronously. onResourceReady caches it and
                    // shows the window again, which calls this method once more and takes the
                    // cached branch.
                    Glide.with(getContext()).load(post.getThumbimg().get(0)).asBitmap().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(new CircleTransform(ApplicationLoader.applicationContext)).into(getTarget(marker));
                } else {
                    ((ImageView) v.findViewById(R.id.petImage)).setImageBitmap(image);
                }
            }
            ((TextView) v.findViewById(R.id.distance)).setText(post.getDistance());
            ((TextView) v.findViewById(R.id.username)).setText(post.getTitle());
            ((TextView) v.findViewById(R.id.description)).setText(post.getDescription());
            ((TextView) v.findViewById(R.id.category)).setText(Categories.categoriesName(post.getCatid()));
            ((TextView) v.findViewById(R.id.views)).setText(post.getViews());
            // The map draws the returned view once as a static image, so a finished load must show
            // the window again to appear.
            return v;
        }

        /**
         * Returns the target stored for the marker, or else a fresh InfoTarget.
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

            InfoTarget(Marker marker) {
                // Asks Glide for the bitmap at 100 by 100 pixels.
                super(100, 100);
                this.marker = marker;
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // With the cached bitmap gone, the next getInfoContents call starts a new load.
                images.remove(marker);
            }

            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                images.put(marker, bitmap);
                // Showing the window again runs getInfoContents, which now finds the cached image.
                marker.showInfoWindow();
            }
        }
    }
}
