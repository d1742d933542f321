/*
 * Shows nearby service providers as photo markers on a map and, when a marker is tapped, fills a
 * summary card that opens the provider's profile. onCreate reads any list passed in the arguments.
 * onViewCreated either searches at once using the saved filter coordinates or asks for one
 * location fix whose callback saves coordinates and starts the search. The map arrives later
 * through getMapAsync, and mapReady either plots the list or centres on the user.
 * apiForSearchService builds a POST from preferences plus the sortBy/sortType fields, replaces
 * list and redraws the markers; the sort dialog and filter notifications reset page_no to 1 and
 * call it again.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.DialogLayoutSortBinding;
import com.telvavan.pawpular.model.LocationData;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.model.servicemodels.ServiceList;
import com.telvavan.pawpular.model.servicemodels.WeightData;
import com.telvavan.pawpular.service.EasyLocationDelegate1;
import com.telvavan.pawpular.service.EasyLocationListener;
import com.telvavan.pawpular.service.EasyLocationRequest;
import com.telvavan.pawpular.service.EasyLocationRequestBuilder;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.GPSTracker;
import com.telvavan.pawpular.ui.fragments.ProfilePreviewFragment;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.CircleTransform;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public class PetWalkMapFragment extends BaseFragment implements View.OnClickListener, EasyLocationListener,NotificationCenter.NotificationCenterDelegate {


    private TypefaceTextView tvUsername;
    private TypefaceTextView tvPrice;
    private TypefaceTextView tvDEscription;
    private TypefaceTextView tvReviews;
    private ImageView user_image;
    private TypefaceTextView tvTime;

    /**
     * Both parameters go unused and no arguments are set, so getDataFromBundle finds no bundle and
     * list stays null until the first search succeeds.
     */
    public static PetWalkMapFragment newInstance(String param1, String param2) {
        return new PetWalkMapFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // At this point the view does not exist yet, googleMap and user_lat are both null, so the
        // setDataToMap call inside getDataFromBundle draws nothing; plotting really happens later
        // in mapReady.
        getDataFromBundle();
    }

    Bundle bundle;
    EasyLocationDelegate1 easyLocationDelegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pairs with the removeObserver call in onDestroy; a filterData post reaches
        // didReceivedNotification and triggers a fresh search.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.filterData);
        return inflater.inflate(R.layout.fragment_petwalk_map, container, false);
    }

    private FrameLayout eventLayout;
    ProgressBar postProgressBar;
    /**
     * Holds the next_pagination value from the last response with code 200.
     */
    int next_pagination;
    private String lattitude;
    private String longitute;
    String user_lat;
    String user_log;

    String type;
    /**
     * Page sent with each search; every caller sets it to 1 before calling apiForSearchService.
     */
    int page_no = 0;
    /**
     * Default ordering is nearest first, matching the distance option in the sort dialog.
     */
    String sortBy = "distance";
    String sortType = "asc";
    String radius;
    private FrameLayout imageFrameLayout;
    private FrameLayout nameFrameLayout;
    private FrameLayout descriptionFrameLayout;
    private String address;
    /**
     * Starts as the arguments list and is replaced by every successful search; mapReady checks it
     * to choose between plotting markers and centring on the user.
     */
    ArrayList<SearchService> list;
    private CustomRatingBar ratingbar;
    ImageView checkImage;
    ArrayList<String> distance;
    TypefaceTextView tvPernight;
    String ids = "";
    ImageButton sort;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The search runs only when latitude, longitude and address are all non-empty; otherwise
        // getCurrentLocation is used and onLocationReceived starts the search once a fix arrives.
        user_lat = preferenceStore.getFlat().toString();
        user_log = preferenceStore.getFlng().toString();
        address = preferenceStore.getFLocation();
        if (!user_lat.isEmpty() && !user_log.isEmpty() && !address.isEmpty()) {
            page_no = 1;
            // Posted 350 ms later on the main thread; apiForSearchService then re-reads the
            // coordinates from preferences itself.
            new Handler().postDelayed(() -> apiForSearchService(ids), 350);
        } else {
            getCurrentLocation();
        }

        // The tracker is used only to test whether location can be obtained, then stopped right
        // away; location updates come from the location delegate instead.
        gpsTracker = new GPSTracker(activity);

        if(!gpsTracker.canGetLocation()){
            showSettingsAlert();
        }
        gpsTracker.stopUsingGPS();


        initiateViews(view);
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One marker template view is inflated and reused for every marker;
        // getMarkerBitmapFromView overwrites its image and renders it to a new bitmap each time.
        mCustomMarkerView = mInflater.inflate(R.layout.map_marker_layout, null);
        mMarkerImageView = mCustomMarkerView.findViewById(R.id.profile_image);

        // Reuses a map fragment already attached to the child manager, for example after
        // recreation, so a second map is not added.
        fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (fragment == null) {
            fragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.map, fragment).commit();
        }

        // googleMap stays null until this callback runs, so setDataToMap and addCustomMarker draw
        // nothing before that.
        fragment.getMapAsync(googleMap -> mapReady(googleMap));

        sort = view.findViewById(R.id.sort);
        sort.setOnClickListener(view1 -> openDialog());
    }

    /**
     * Builds a sort sheet with four choices: distance ascending, rating descending, amount
     * ascending and amount descending; each choice stores sortBy and sortType, closes the dialog,
     * returns to page 1 and repeats the search. Any exception while building it is printed and the
     * dialog is not shown.
     */
    private void openDialog() {
        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.dialog_layout_sort, null);
            DialogLayoutSortBinding binding = DialogLayoutSortBinding.bind(view);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setView(view);
            dialogBuilder.setCancelable(true);

            Dialog dialog = dialogBuilder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The window attributes are changed after create, so gravity BOTTOM with zero x and y
            // offsets anchors the sheet to the bottom edge.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            dialog.setCanceledOnTouchOutside(true);
            lp.gravity = Gravity.BOTTOM;
            lp.x = 0;
            lp.y = 0;
            dialog.show();

            binding.flSortbydistance.setOnClickListener(view1 -> {
                sortBy = "distance";
                sortType = "asc";
                dialog.dismiss();
                page_no = 1;
                apiForSearchService(ids);
            });

            binding.flSortbyRating.setOnClickListener(view1 -> {
                sortBy = "rating";
                sortType = "desc";
                dialog.dismiss();
                page_no = 1;
                apiForSearchService(ids);
            });
            binding.flSortbylowtohihgprice.setOnClickListener(view1 -> {
                sortBy = "amount";
                sortType = "asc";
                dialog.dismiss();
                page_no = 1;
                apiForSearchService(ids);
            });
            binding.flSortbyhightolowprice.setOnClickListener(view1 -> {
                sortBy = "amount";
                sortType = "desc";
                dialog.dismiss();
                page_no = 1;
                apiForSearchService(ids);
            });
            binding.flClose.setOnClickListener(view1 -> {
                dialog.dismiss();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Settings opens the system location settings screen; Cancel shows a toast and leaves this
     * screen through onBackPressed.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle("GPS is settings");
        builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        builder.setPositiveButton("Settings", (dialogInterface, i) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
        });

        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.cancel();
            AndroidUtilities.showToast("Please Allow the location");
            activity.onBackPressed();
        });
        builder.show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 4 is handled here; any other code is ignored.
        if (requestCode == 4) {
            checkPermissionGranted(grantResults);
        }
    }

    private void checkPermissionGranted(int[] grantResults) {
        // An empty result array, as delivered when the request is interrupted, is treated the same
        // as a denial and closes the screen.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            activity.onBackPressed();
        }
    }

    /**
     * Reads the keys list, address, latti, longi and type; with no arguments every one of these
     * fields stays at its default.
     */
    private void getDataFromBundle() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            list = (ArrayList<SearchService>) bundle.getSerializable("list");
            address = bundle.getString("address");
            lattitude = bundle.getString("latti");
            longitute = bundle.getString("longi");
            type = bundle.getString("type");
            setDataToMap(list);
        }

    }

    /**
     * Draws markers only when the map is ready and the list is non-empty, clearing old markers
     * first. With a null or empty list the map is not cleared and the camera instead animates to
     * the user's coordinates at zoom 18 and tilt 15. Unparsable coordinates or any other exception
     * are printed and swallowed.
     */
    private void setDataToMap(ArrayList<SearchService> list) {
        try {
            if (googleMap != null && list != null && list.size() > 0) {
                googleMap.clear();
                // Walks from the last entry back to the first, but each icon loads asynchronously,
                // so markers appear, and the camera moves, in whatever order the images finish
                // loading.
                for (int i = list.size() - 1; i >= 0; i--) {
                    SearchService bean = list.get(i);
                    LatLng newSlot = new LatLng(
                            Double.parseDouble(bean.getUser_detals().getLatitude()),
                            Double.parseDouble(bean.getUser_detals().getLongitude()));

                    // Providers with login type S use their profile thumbnail; every other type
                    // uses the business profile image.
                    if (bean.getUser_detals().getLogin_type().equals("S")) {
                        addCustomMarker(bean.getUser_detals().getProfile_thumb_img(), newSlot, bean);
                    } else {
                        addCustomMarker(bean.getUser_detals().getBusiness_profile(), newSlot, bean);
                    }
                }
            } else if (user_lat != null && user_log != null) {
                LatLng newSlot = new LatLng(
                        Double.parseDouble(user_lat),
                        Double.parseDouble(user_log));

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(newSlot)
                        .bearing(0)
                        .tilt(15)
                        .zoom(18)
                        .build();
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until mapReady stores the instance handed over by getMapAsync.
     */
    GoogleMap googleMap;

    /**
     * Loads the image as a circle-cropped bitmap, turns it into a marker icon through the shared
     * template, and tags the marker with its SearchService so the marker click listener can get it
     * back. Each finished image also animates the camera to its own marker, so the view ends on
     * the last image to load.
     */
    private void addCustomMarker(String imageUrl, LatLng latLng, SearchService bean) {
        Log.d(TAG, "addCustomMarker()");
        if (googleMap == null) {
            return;
        }
        Glide.with(activity).
                load(imageUrl).asBitmap().
                fitCenter().transform(new CircleTransform(ApplicationLoader.applicationContext))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
                            glideAnimation) {
                        googleMap.addMarker(new MarkerOptions().
                                position(latLng).
                                title(bean.getUser_detals().getDisplayname()).
                                icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(mCustomMarkerView, resource)))).setTag(bean);

                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(latLng)
                                .bearing(0)
                                .tilt(15)
                                .zoom(18)
                                .build();
                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }
                });
    }

    /**
     * Measuring with UNSPECIFIED lets the template take its natural size, and layout applies it;
     * the view is then drawn onto a new ARGB_8888 bitmap of exactly that size, which becomes the
     * marker icon.
     */
    private Bitmap getMarkerBitmapFromView(View view, Bitmap bitmap) {
        mMarkerImageView.setImageBitmap(bitmap);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = view.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        view.draw(canvas);
        return returnedBitmap;
    }

    private View mCustomMarkerView;
    private ImageView mMarkerImageView;
    SupportMapFragment fragment;

    /**
     * Stores the map, then either plots the list or jumps without animation to the user's
     * coordinates at zoom 18. The my-location layer is enabled only when fine location permission
     * is already granted, because the map refuses it otherwise.
     */
    private void mapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (list != null) {
            setDataToMap(list);
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(user_lat), Double.parseDouble(user_log)), 18));
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        // Returning true consumes the click, so the map does not open its own info window or
        // recentre; instead the card is shown and filled from the marker's tag.
        googleMap.setOnMarkerClickListener(marker -> {
            SearchService bean = (SearchService) marker.getTag();

            if (eventLayout.getVisibility() == View.GONE) {
                eventLayout.setVisibility(View.VISIBLE);
            }
            if (bean != null) {
                setData(bean);
            }
            return true;
        });

        // Tapping empty map hides the card again.
        googleMap.setOnMapClickListener(latLng -> {
            if (eventLayout.getVisibility() == View.VISIBLE) {
                eventLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the shared card views for one provider. The name and image depend on the login type,
     * the same way as the markers. Because the views are reused, any field whose value is skipped
     * below keeps the text left by the previously tapped marker.
     */
    private void setData(SearchService bean) {
        if (bean.getUser_detals().getLogin_type().equals("S")) {
            tvUsername.setText(bean.getUser_detals().getDisplayname());
            GlideUtils.loadcircleImage(bean.getUser_detals().getProfile_thumb_img(), user_image, R.drawable.pic_user);
        } else {
            tvUsername.setText(bean.getUser_detals().getBusiness_name());
            GlideUtils.loadcircleImage(bean.getUser_detals().getBusiness_profile(), user_image, R.drawable.pic_user);
        }

        tvDEscription.setText(bean.getUser_detals().getAboutme());
        String dist = bean.getUser_detals().getDistance();
        // Two decimals with the default locale, for example a distance of "3.14159" is shown as
        // "3.14mi".
        String distancer = String.format("%.2f", Float.parseFloat(dist));
        tvTime.setText(distancer + "mi");

        // When the average rating is empty, the bar and review count keep whatever the previous
        // provider set.
        if (!bean.getReviewsDetailData().getRating_avg().isEmpty()) {
            ratingbar.setScore(Float.parseFloat(bean.getReviewsDetailData().getRating_avg()));
            tvReviews.setText(bean.getReviewsDetailData().getReview_total() + " Reviews");
        }


        if (bean.getServices() != null) {
            // For each service that has weights, the lowest amount is found and written to the
            // price view, so when several services qualify the one iterated last wins. Example:
            // amounts "15", "10 " and "12" give a minimum of 10.0 and the text "$10.0";
            // parseDouble ignores surrounding spaces.
            for (Map.Entry<String, ServiceList> entry : bean.getServices().entrySet()) {
                String keyname = entry.getKey();
                ServiceList serviceList = entry.getValue();
                System.out.println("value = " + serviceList);
                ArrayList<WeightData> weights = serviceList.getWeights();
                if (weights != null && !weights.isEmpty()) {
                    Double minAmount = Double.parseDouble(weights.get(0).getAmount());
                    for (WeightData weight :weights) {
                        if (Double.parseDouble(weight.getAmount().trim()) < minAmount){
                            minAmount = Double.parseDouble(weight.getAmount());
                        }

                    }

                    tvPrice.setText("$" + minAmount);
                }


            }
        }

        // The touch listener below returns true for every event, which makes the rating bar
        // display-only.
        ratingbar.setFocusable(false);

        ratingbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The listeners are set again on each call so that they always open the provider shown
        // most recently.
        imageFrameLayout.setOnClickListener(v -> {
            openDetailScreen(bean);
        });

        nameFrameLayout.setOnClickListener(v -> {
            openDetailScreen(bean);
        });

        descriptionFrameLayout.setOnClickListener(v -> {
            openDetailScreen(bean);
        });

        tvTime.setOnClickListener(v -> {
            openDetailScreen(bean);
        });
        tvReviews.setOnClickListener(v -> {
            openDetailScreen(bean);
        });
    }

    /**
     * S opens the profile preview with false as the first argument, B and BT with true; any other
     * or null login type does nothing because the literal is compared first.
     */
    private void openDetailScreen(SearchService bean) {
        if ("S".equals(bean.getUser_detals().getLogin_type()))
            activity.replaceFragment(ProfilePreviewFragment.Companion.newInstance(false, null, bean.getUser_detals().getUser_id(), true));
        else if ("B".equals(bean.getUser_detals().getLogin_type()) || "BT".equals(bean.getUser_detals().getLogin_type()))
            activity.replaceFragment(ProfilePreviewFragment.Companion.newInstance(true, null, bean.getUser_detals().getUser_id(), true));
    }

    /**
     * Must run before mapReady, since the marker and map click listeners use eventLayout;
     * onViewCreated calls it before getMapAsync.
     */
    private void initiateViews(View view) {
        eventLayout = view.findViewById(R.id.eventLayout);

        user_image = view.findViewById(R.id.userImage);
        checkImage = view.findViewById(R.id.checkImage);
        tvUsername = view.findViewById(R.id.tvUsername);
        tvPrice = view.findViewById(R.id.tvPrice);
        tvDEscription = view.findViewById(R.id.tvDEscription);
        tvPernight = view.findViewById(R.id.tvPernight);
        tvReviews = view.findViewById(R.id.tvReviews);
        tvTime = view.findViewById(R.id.tvTime);
        ratingbar = view.findViewById(R.id.ratingBar);
        postProgressBar = view.findViewById(R.id.postProgressBar);
        imageFrameLayout = view.findViewById(R.id.imageFrameLayout);
        descriptionFrameLayout = view.findViewById(R.id.descriptionFrameLayout);
        nameFrameLayout = view.findViewById(R.id.nameFrameLayout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }



    /**
     * Shows a progress dialog, reloads user_lat and user_log from preferences (overwriting
     * whatever callers set), and builds the search body from stored filters, paging and sort
     * fields. It then posts the body to Service_URL, and on success updates list and the map.
     */
    private void apiForSearchService(String ids) {
        AndroidUtilities.startProgressDialog(activity);
        RequestUtil mRequestUtil = new RequestUtil();

        if (!TextUtils.isEmpty(user_lat)) {
            if (user_lat.equals("0.0")) {

            }
        }
        user_lat = preferenceStore.getFlat().toString();

        if (!TextUtils.isEmpty(user_log)) {
            if (user_log.equals("0.0")) {

            }
        }
        user_log = preferenceStore.getFlng().toString();

        // The radius is the first stored distance, or "20" when the stored list is empty;
        // onLocationReceived stores exactly ["20"].
        distance = preferenceStore.getFdistance();

        if (!distance.isEmpty()) {
            if (distance != null) {
                radius = distance.get(0);
            } else {
                radius = "20";
            }
        } else {
            radius = "20";
        }
        // Empty categories default to ["1"] and empty weight ids to ["1","2","3","4"]; both
        // defaults are written back to preferences, so later searches and other readers see them
        // too.
        if (preferenceStore.getFcategories().isEmpty() || preferenceStore.getFcategories() == null) {
            ArrayList<String> tempLIst = new ArrayList<>();
            tempLIst.add("1");
            preferenceStore.setFcategories(tempLIst);
        }

        if (preferenceStore.getFweightId().isEmpty() || preferenceStore.getFweightId() == null) {
            ArrayList<String> tempLIst = new ArrayList<>();
            tempLIst.add("1");
            tempLIst.add("2");
            tempLIst.add("3");
            tempLIst.add("4");
            preferenceStore.setFweightId(tempLIst);
        }


        JSONObject jsonObject = JsonRequestMaker.searchServiceUsingFilter(preferenceStore.getId(), preferenceStore.getSessionId(), preferenceStore.getFservices(),
                preferenceStore.getSearch(), preferenceStore.getSearchServiceProvider(),
                "1", user_lat
                , user_log, page_no, radius, preferenceStore.getFstartprice(), preferenceStore.getFendprice(), sortBy, sortType, preferenceStore.getFcategories(), preferenceStore.getFweightId());
        FileLog.e(jsonObject.toString());
        mRequestUtil.reset();
        RequestUtil.RequestVars vars = mRequestUtil.builder();
        vars.setMethod(Request.Method.POST);
        vars.setUrl(AndroidUtilities.Service_URL);
        vars.setDataString(jsonObject.toString());
        mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

            @Override
            public void onRequestSuccess(String responce) {
                try {
                    AndroidUtilities.stopProgressDialog(activity);
                    // The saved search text is cleared on any response body that parses, before
                    // the code is checked, so a typed search applies to a single request.
                    preferenceStore.setSearch("");
                    JSONObject js = new JSONObject(responce);
                    JSONObject jsResponce = js.getJSONObject("response");

                    runCommon();
                    // Only code 200 updates the results; other codes leave list and the markers
                    // unchanged.
                    if (jsResponce.getInt("code") == 200) {
                        next_pagination = jsResponce.getInt("next_pagination");
                        // The array is read from the result key; an empty result makes
                        // setDataToMap skip clearing and move the camera to the user instead.
                        SearchService[] searchservice = mRequestUtil.deserialize(jsResponce.toString(), SearchService[].class, "result");
                        ArrayList<SearchService> searchServiceList = new ArrayList<>(Arrays.asList(searchservice));
                        list = searchServiceList;
                        setDataToMap(searchServiceList);
                    }
                } catch (Exception e) {
                    // A malformed body or missing key is printed and runCommon still runs, the
                    // same as on a connection failure.
                    e.printStackTrace();
                    runCommon();
                }
            }

            @Override
            public void runCommon() {
                super.runCommon();
            }

            @Override
            public void onRequestFailed(VolleyError error) {
                super.onRequestFailed(error);
            }

            @Override
            public void connectionFailed() {
                super.connectionFailed();
                runCommon();
            }
        });
        mRequestUtil.sendRequest();
    }

    GPSTracker gpsTracker;

    /**
     * Removes the notification observers and releases the location delegate if getCurrentLocation
     * created one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.selectedAddress);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.filterData);
        if (easyLocationDelegate != null)
            easyLocationDelegate.onDestroy();
    }

    /**
     * Saves the fix as the filter coordinates and resets the stored distance to ["20"], so the
     * next search uses a 20 radius. The search itself starts only when no list came from the
     * arguments, 350 ms later on page 1, and reads these saved values back from preferences.
     */
    @Override
    public void onLocationReceived(Location location) {
        LocationData locationData = new LocationData();
        locationData.setLat(String.valueOf(location.getLatitude()));
        locationData.setLogn(String.valueOf(location.getLongitude()));

        preferenceStore.setFlat(locationData.getLat());
        preferenceStore.setFlng(locationData.getLogn());
        ArrayList<String> distance = new ArrayList<>();
        distance.add("20");
        preferenceStore.setFdistance(distance);


        if (list == null) {
            page_no = 1;
            new Handler().postDelayed(() -> apiForSearchService(ids), 350);
        }

    }

    @Override
    public void onLocationProviderEnabled() {

    }

    @Override
    public void onLocationProviderDisabled() {

    }

    @Override
    public void onLocationPermissionGranted() {

    }

    @Override
    public void onLocationPermissionDenied() {

    }

    /**
     * Asks for one fix at balanced accuracy with 5 second intervals, falling back to the last
     * known location after 3 seconds. The delegate is kept in a field so onDestroy can release it,
     * and results arrive in onLocationReceived.
     */
    private void getCurrentLocation() {
        easyLocationDelegate = new EasyLocationDelegate1(activity, this);
        easyLocationDelegate.onCreate();
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(5000);
        EasyLocationRequest easyLocationRequest = new EasyLocationRequestBuilder().
                setLocationRequest(mLocationRequest).setFallBackToLastLocationTime(3000).build();
        easyLocationDelegate.requestSingleLocationFix(easyLocationRequest);
    }

    Boolean isFromEvent = false;

    /**
     * Both notification ids are handled the same way: clear the current list, go back to page 1,
     * reload the saved coordinates and search again.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {
        isFromEvent = true;
        if (id == NotificationCenter.selectedAddress) {
            if (list != null) {
                list.clear();
            }
            page_no = 1;
            user_lat = preferenceStore.getFlat().toString();
            user_log = preferenceStore.getFlng().toString();
            apiForSearchService(ids);
        } else if (id == NotificationCenter.filterData) {
            if (list != null) {
                list.clear();
            }
            page_no = 1;
            user_lat = preferenceStore.getFlat().toString();
            user_log = preferenceStore.getFlng().toString();
            apiForSearchService(ids);
        }
    }
}
