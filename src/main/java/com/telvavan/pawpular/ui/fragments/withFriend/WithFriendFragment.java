package com.telvavan.pawpular.ui.fragments.withFriend;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.LocationData;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.model.UpcomingBean;
import com.telvavan.pawpular.service.EasyLocationDelegate1;
import com.telvavan.pawpular.service.EasyLocationListener;
import com.telvavan.pawpular.service.EasyLocationRequest;
import com.telvavan.pawpular.service.EasyLocationRequestBuilder;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.chat.ChatListingFragment;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.RequestAcceptDialog;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.AppConstants;
import com.telvavan.pawpular.util.CircleTransform;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.ResponseKeys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithFriendFragment extends BaseFragment implements View.OnClickListener  , NotificationCenter.NotificationCenterDelegate, EasyLocationListener{
    private String address;
    private LinearLayout requestButton;
    private LinearLayout chatButton;
    private LinearLayout walkinButton;
    private TypefaceTextView requestCount;
    private FloatingActionButton fabButton;
    private SupportMapFragment fragment;
    GoogleMap map;
    private RequestUtil mRequestUtil = new RequestUtil();
    private ArrayList<UpcomingBean> mList;
    private View mCustomMarkerView;
    private ImageView mMarkerImageView;

    private FrameLayout eventLayout;
    public ImageView userImage;
    public TypefaceTextView tvUsername;
    public CustomRatingBar ratingBar;
    public TypefaceTextView repeatTv;
    public TypefaceTextView tvPostTitle;
    public TypefaceTextView tvPostDescription;
    public TypefaceTextView date;
    public TypefaceTextView time;
    public TypefaceTextView tvJoinedPet;
    public TypefaceTextView tvJoin;
    public TypefaceTextView tvAccept;
    private LinearLayout totalLinear;

    private EasyLocationDelegate1 easyLocationDelegate;
    private LocationData locationData;
    private String user_lat;
    private String user_log;

    public static WithFriendFragment newInstance(String param1, String param2) {
        return new WithFriendFragment();
    }

    public WithFriendFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainActivity) activity).createLocationRequest();
        // The observers are added in onCreate and removed in onDestroy. That keeps them across
        // view recreation, which is why didReceivedNotification checks nothing about the view.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.selectedAddressForWalk);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshWalkData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_with_a_friend, container, false);
        setToolBar();

        LayoutInflater inflaterView = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mCustomMarkerView = inflaterView.inflate(R.layout.marker_layout, null);
        mMarkerImageView = (ImageView) mCustomMarkerView.findViewById(R.id.profile_image);

        fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (fragment == null) {
            fragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.map, fragment).commit();
        }
        fragment.getMapAsync(map -> mapReady(map));
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location permission results are forwarded to the delegate that asked for them. The
        // delegate exists only after getCurrentLocation has run.
        easyLocationDelegate.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.selectedAddressForWalk);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshWalkData);
        if (easyLocationDelegate!=null){
            easyLocationDelegate.onDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initiateViews(view);
        // An empty latitude, or the literal "0.0", is treated as "no location yet" and triggers a
        // single GPS fix. Any other stored value is used directly for the walk query.
        if (TextUtils.isEmpty(user_lat) || "0.0".equals(user_lat)) {
            getCurrentLocation();
        } else {
            getDataFromServer();
        }
        if (!TextUtils.isEmpty(address)) {
            toolbarTitle.setText(address);
        }
        // The request badge shows the stored count only when it is positive, and is hidden for 0
        // or below.
        if (preferenceStore.getCount() > 0) {
            requestCount.setVisibility(View.VISIBLE);
            requestCount.setText("" + preferenceStore.getCount());
        } else {
            requestCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This repeats the onViewCreated check. On first display both callbacks run, so the same
        // request or fix can be started twice.
        if (TextUtils.isEmpty(user_lat) || "0.0".equals(user_lat)) {
            getCurrentLocation();
        } else {
            getDataFromServer();
        }
    }

    private void getCurrentLocation() {

        // A new delegate is created on every call. Only the last one is kept for permission
        // results and onDestroy.
        easyLocationDelegate = new EasyLocationDelegate1(activity, this);
        easyLocationDelegate.onCreate();


        // A single balanced-accuracy fix is requested. If no fresh fix arrives within 3000 ms, the
        // delegate's last-known-location fallback is used, per the builder setting.
        LocationRequest locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000)
                .setFastestInterval(5000);
        EasyLocationRequest easyLocationRequest = new EasyLocationRequestBuilder()
                .setLocationRequest(locationRequest)
                .setFallBackToLastLocationTime(3000)
                .build();
        easyLocationDelegate.requestSingleLocationFix(easyLocationRequest);
    }

    private void getDataFromServer() {
        try {
            AndroidUtilities.startProgressDialog(activity);
            // The 0 argument and the user_lat/user_log strings go straight into the viewWalks
            // body. The coordinates are sent as text, not numbers.
            JSONObject jsonObject = JsonRequestMaker.viewWalks(preferenceStore.getId(), preferenceStore.getSessionId(), 0, user_lat, user_log);
            FileLog.e(jsonObject.toString());
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String result) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson = builder.create();
                        JSONObject obj = new JSONObject(result);
                        JSONObject jObj = obj.getJSONObject("response");
                        // A response without "code" does nothing further, and the progress dialog
                        // stays open.
                        if (jObj.has("code")) {
                            if (jObj.getInt("code") == ResponseKeys.SUCESS_CODE) {
                                // The walk list is read from the "result" key of the "response"
                                // object. A null array is handled like a failed response: the map
                                // is cleared and recentred.
                                UpcomingBean[] array = mRequestUtil.deserialize(jObj.toString(), UpcomingBean[].class, "result");
                                if (array != null) {
                                    mList = new ArrayList<>(Arrays.asList(array));

                                    // setDataToMap touches the GoogleMap, so it is posted to the
                                    // UI thread. An empty list posts nothing, so old markers stay
                                    // on the map.
                                    activity.runOnUiThread(() -> {
                                        if (mList != null && mList.size() > 0 ) {
                                            setDataToMap(mList);
                                        }
                                    });
                                } else {
                                    runCommon();
                                }
                            } else {
                                runCommon();
                            }
                        }
                    } catch (Exception e) {
                        runCommon();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                    // runCommon clears all markers and centres on the user's position at zoom 15.
                    // It runs only when both coordinates are set. If the map is not ready yet, map
                    // is still null here.
                    if (user_lat != null && user_log != null) {
                        map.clear();
                        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(user_lat), Double.parseDouble(user_log)), 15);
                        map.animateCamera(center);
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDataToMap(ArrayList<UpcomingBean> mList) {
        try {
            // With a ready map and entries, markers are queued. Otherwise the map is cleared and
            // the camera centres on the user. When map itself is null, clear() throws, and the
            // catch below swallows it.
            if (map != null && mList != null && mList.size() > 0) {
                // Markers are added only inside the Glide callback, once each image loads or fails,
                // which can be at once (a cached photo, or none). So the map is cleared once, before
                // the loop queues the image requests. Walking from the last entry to the first queues
                // the first entry's request last.
                map.clear();
                for (int i = mList.size() - 1; i >= 0; i--) {
                    UpcomingBean obj = mList.get(i);
                    LatLng latLng = new LatLng(Double.parseDouble(obj.getWalkdetail().getMeetup_latitude()), Double.parseDouble(obj.getWalkdetail().getMeetup_longitude()));
                    addCustomMarker(obj.getUser().getProfile_thumb_img(), latLng,obj);
                }
            } else {
                map.clear();
                if (user_lat != null && user_log != null) {
                    LatLng latServer = new LatLng(Double.parseDouble(user_lat), Double.parseDouble(user_log));
                    CameraPosition cameraPosition =
                            new CameraPosition.Builder()
                                    .target(latServer)
                                    .bearing(0f)
                                    .tilt(15f)
                                    .zoom(15f)
                                    .build();
                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(cameraPosition);
                    map.animateCamera(update);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
        * Method to create bitmap from custom view resource.
        */
    private Bitmap getMarkerBitmapFromView(View view, Bitmap bitmap) {
        // The one shared mCustomMarkerView is reused for every marker. Each call overwrites its
        // image before snapshotting it into a new bitmap.
        mMarkerImageView.setImageBitmap(bitmap);
        // The marker view is never attached to a window, so it must be measured and laid out by
        // hand before drawing. UNSPECIFIED lets it take its natural size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // SRC_IN keeps only pixels that are already opaque. On a fresh transparent bitmap this
        // draws nothing, so the result is the background drawable plus the view.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = view.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        view.draw(canvas);
        return returnedBitmap;
    }

    private void addCustomMarker(String imageUrl, LatLng latLng, UpcomingBean obj) {
        Log.d(TAG, "addCustomMarker()");
        // Marker loads started before the map is ready are dropped. Nothing retries them once
        // mapReady runs.
        if(map==null){
            return;
        }

        Glide.with(activity)
                .load(imageUrl)
                .asBitmap()
                .fitCenter()
                .transform(new CircleTransform(ApplicationLoader.applicationContext))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The tag ties the marker to its UpcomingBean. The marker click listener
                        // in mapReady reads it back with getTag() to fill the event card.
                        map.addMarker(new MarkerOptions()
                                .position(latLng)
                                .title(obj.getWalkdetail().getTitle())
                                .icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(mCustomMarkerView, resource))))
                                .setTag(obj);
                        // Each loaded marker moves the camera onto itself at zoom 15 with a
                        // 15-degree tilt. The view ends on whichever marker image arrives last,
                        // not on a fixed entry.
                        CameraPosition cameraPosition =
                                new CameraPosition.Builder()
                                        .target(latLng)
                                        .bearing(0f)
                                        .tilt(15f)
                                        .zoom(15f)
                                        .build();
                        CameraUpdate update = CameraUpdateFactory.newCameraPosition(cameraPosition);
                        map.animateCamera(update);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // An owner without a photo, or whose photo fails to load, gets the default one.
                        onResourceReady(BitmapFactory.decodeResource(activity.getResources(), R.drawable.blue_profile_pic), null);
                    }
                });
    }

    private void mapReady(GoogleMap googleMap) {
        this.map = googleMap;
        View mapView = fragment.getView();
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED) {
            // My-location drawing is turned on only when fine location is already granted. The
            // built-in button stays disabled either way.
            this.map.setMyLocationEnabled(true);
            this.map.getUiSettings().setMyLocationButtonEnabled(false);
        }
        // The map fragment's view is searched for a child with numeric id 1, then for a sibling
        // with id 2 under the same parent. That sibling is restyled as the location button. When
        // id 1 is not found, the block is skipped and the default layout stays.
        if (mapView != null && mapView.findViewById(Integer.parseInt("1")) != null) {
            // Get the button view
            View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            ImageView img = ((ImageView) locationButton);
            img.setImageResource(R.drawable.currunt_location);
            // and next place it on bottom left
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
            // These sizes are raw pixels, not dp, so the button's physical size changes with
            // screen density.
            layoutParams.width = 120;
            layoutParams.height = 120;
            // position on left bottom
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            // Passing 0 as the anchor removes a rule, clearing the default top/right/end placement
            // so the bottom-left rules take effect.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_END, 0);
            layoutParams.addRule((RelativeLayout.ALIGN_PARENT_LEFT));
            // The bottom margin of 50 is also in pixels.
            layoutParams.setMargins(0, 0, 0, 50);
            img.setLayoutParams(layoutParams);

        }

        // The listener returns true, so the map's default marker behaviour (info window and
        // centring) never runs. Any exception while filling the card is printed and swallowed,
        // leaving the card partly filled.
        this.map.setOnMarkerClickListener(marker -> {
            try {
                UpcomingBean bean = (UpcomingBean) marker.getTag();
                // Opening the card hides the create-walk FAB. A plain map tap, handled below,
                // reverses both.
                if (eventLayout.getVisibility() == View.GONE) {
                    eventLayout.setVisibility(View.VISIBLE);
                }
                fabButton.setVisibility(View.GONE);
                if (bean != null) {
                    GlideUtils.loadcircleImage(bean.getUser().getProfile_thumb_img(), userImage,R.drawable.blue_profile_pic);
                    tvUsername.setText(bean.getUser().getDisplayname());
                    ratingBar.setScore(Float.parseFloat(bean.getUser().getRating()));
                    tvPostTitle.setText(bean.getWalkdetail().getTitle());
                    tvPostDescription.setText(bean.getWalkdetail().getAbout());
                    // Schedule type "O" shows a single date with start and end times from the
                    // timing object. "W" uses getStringTime, whose element 0 is the date text and
                    // elements 1 and 2 are the start and end times. Any other value leaves date,
                    // time and repeat text from the previously tapped marker.
                    if (bean.getWalkdetail().getSchedule_type().equalsIgnoreCase("O")) {
                        repeatTv.setText("Once");
                        repeatTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.once_white_icon, 0, 0, 0);
                        String date_time = AndroidUtilities.Customdatenew1(bean.getWalkdetail().getTiming().getWalk_date());
                        convertOnceData(bean,time);
                        date.setText(date_time);
                    } else if (bean.getWalkdetail().getSchedule_type().equalsIgnoreCase("W")) {
                        repeatTv.setText("Repeat");
                        String[] str = AndroidUtilities.getStringTime(bean.getWalkdetail().getTiming());
                        date.setText(str[0]);
                        convertRepeatData(time,str[1], str[2]);
                        repeatTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.repeat_white_icon, 0, 0, 0);
                    }
                    if (bean.getTotal_pets_joined()!=null && bean.getTotal_pets_joined().equalsIgnoreCase("0")) {
                        tvJoinedPet.setText("+0 Pets Joined");
                    } else {
                        tvJoinedPet.setText("+" +bean.getTotal_pets_joined()+" Pets Joined");
                    }
                    ratingBar.setFocusable(false);
                    // Consuming every touch makes the rating bar display-only.
                    ratingBar.setOnTouchListener((v, event) -> true);
                    // This replaces the fragment-wide click listener set on totalLinear in
                    // initiateViews. From now on a tap opens this walk's detail, and the
                    // toolbar/onClick switch never sees it.
                    totalLinear.setOnClickListener(v -> {
                        WalkDetailFragment walkDetailFragment = new WalkDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(AppConstants.UPCOMING_BEAN, bean);
                        walkDetailFragment.setArguments(bundle);
                        activity.replaceFragment(walkDetailFragment);
                    });
                    // is_private "0" gives the public flow: an open walk is joined directly with
                    // request type "A". is_private "1" gives the private flow: the same state
                    // sends type "P", labelled as a request. Only the first matching branch
                    // applies. When none matches, tvJoin and tvAccept keep the text and listener
                    // of the previously shown walk.
                    if (bean.getWalkdetail().getIs_private()!=null && bean.getWalkdetail().getIs_private().equalsIgnoreCase("0")){
                        // A walk owned by the logged-in user shows only its own start/direction
                        // action. start_status "1" means directions from the start point to the
                        // meetup point; "0" means starting the walk.
                        if (bean.getUser().getUser_id()!=null && bean.getUser().getUser_id().equalsIgnoreCase(PreferenceStore.getInstance().getId())){
                            if (bean.getWalkdetail().getStart_status()!=null && bean.getWalkdetail().getStart_status().equalsIgnoreCase("1")){
                                tvAccept.setVisibility(View.GONE);
                                tvJoin.setText(R.string.get_direction);
                                tvJoin.setOnClickListener(v -> {
                                    ShowLatLongFragment latLongFragment = new ShowLatLongFragment();
                                    Bundle bundle1 = new Bundle();
                                    // ShowLatLongFragment reads these four string keys.
                                    // Coordinates are passed as the raw strings from the walk
                                    // detail.
                                    bundle1.putString("startLat",bean.getWalkdetail().getStart_latitude());
                                    bundle1.putString("startLon",bean.getWalkdetail().getStart_longitude());
                                    bundle1.putString("endLat",bean.getWalkdetail().getMeetup_latitude());
                                    bundle1.putString("endLon",bean.getWalkdetail().getMeetup_longitude());
                                    latLongFragment.setArguments(bundle1);
                                    activity.replaceFragment(latLongFragment);
                                });
                            } else if (bean.getWalkdetail().getStart_status()!=null && bean.getWalkdetail().getStart_status().equalsIgnoreCase("0")){
                                tvAccept.setVisibility(View.GONE);
                                tvJoin.setText(R.string.start_walk);
                                tvJoin.setOnClickListener(v -> {
                                    apiForStartWalk(bean);
                                });
                            }
                        } else if (bean.getRequest_by()!=null && bean.getRequest_by().equalsIgnoreCase("0") && bean.getWalk_status()!=null && bean.getWalk_status().equalsIgnoreCase("")){
                            tvAccept.setVisibility(View.GONE);
                            tvJoin.setText(R.string.join_walk);
                            tvJoin.setOnClickListener(v -> {
                                final RequestAcceptDialog dialog = new RequestAcceptDialog();
                                dialog.setReviewListener(new RequestAcceptDialog.ReviewListener() {
                                    @Override
                                    public void closeDialog() {
                                        dialog.dismiss();
                                    }
                                    @Override
                                    public void submitDialog(List<String> selectedList) {
                                        dialog.dismiss();
                                        List<String> stringList = new ArrayList<>();
                                        apiForYeahIAmJoin(bean, selectedList, "A");
                                    }
                                });
                                dialog.show(activity.getSupportFragmentManager(), "");

                            });
                        } else if (bean.getRequest_by()!=null && bean.getRequest_by().equalsIgnoreCase("1")    && bean.getWalk_status()!=null && bean.getWalk_status().equalsIgnoreCase("P")){
                            tvAccept.setVisibility(View.VISIBLE);
                            tvAccept.setText(R.string.accept);
                            tvJoin.setText(R.string.decline);
                            tvJoin.setOnClickListener(v -> {
                                apiForDeclineRequest(bean);
                            });

                            tvAccept.setOnClickListener(v -> {
                                final RequestAcceptDialog dialog = new RequestAcceptDialog();
                                dialog.setReviewListener(new RequestAcceptDialog.ReviewListener() {
                                    @Override
                                    public void closeDialog() {
                                        dialog.dismiss();
                                    }
                                    @Override
                                    public void submitDialog(List<String> selectedList) {
                                        dialog.dismiss();
                                        List<String> stringList = new ArrayList<>();
                                        apiForAcceptRequest(bean,selectedList);
                                    }
                                });
                                dialog.show(activity.getSupportFragmentManager(), "");

                            });
                        } else if (bean.getRequest_by()!=null && bean.getRequest_by().equalsIgnoreCase("2")&& bean.getWalk_status()!=null && bean.getWalk_status().equalsIgnoreCase("P")){
                            tvAccept.setVisibility(View.GONE);
                            tvJoin.setText(R.string.pending_request);
                        } else if ((bean.getRequest_by()!=null && bean.getRequest_by().equalsIgnoreCase("1")    || bean.getRequest_by().equalsIgnoreCase("2")) && bean.getWalk_status()!=null && bean.getWalk_status().equalsIgnoreCase("D")){
                            tvAccept.setVisibility(View.GONE);
                            tvJoin.setText(R.string.join_walk);
                            tvJoin.setOnClickListener(v -> {
                                final RequestAcceptDialog dialog = new RequestAcceptDialog();
                                dialog.setReviewListener(new RequestAcceptDialog.ReviewListener() {
                                    @Override
                                    public void closeDialog() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void submitDialog(List<String> selectedList) {
                                        dialog.dismiss();
                                        List<String> stringList = new ArrayList<>();
                                        apiForYeahIAmJoin(bean, selectedList,"");
                                    }
                                });
                                dialog.show(activity.getSupportFragmentManager(), "");

                            });
                        } else if (bean.getWalk_status()!=null &&bean.getWalk_status().equalsIgnoreCase("A") && (bean.getRequest_by()!=null && bean.getRequest_by().equalsIgnoreCase("2") || bean.getRequest_by().equalsIgnoreCase("1"))){
                            tvAccept.setVisibility(View.GONE);
                            tvJoin.setText(R.string.get_direction);
                            tvJoin.setOnClickListener(v -> {
                                ShowLatLongFragment latLongFragment = new ShowLatLongFragment();
                                Bundle bundle12 = new Bundle();
                                bundle12.putString("startLat",bean.getWalkdetail().getStart_latitude());
                                bundle12.putString("startLon",bean.getWalkdetail().getStart_longitude());
                                bundle12.putString("endLat",bean.getWalkdetail().getMeetup_latitude());
                                bundle12.putString("endLon",bean.getWalkdetail().getMeetup_longitude());
                                latLongFragment.setArguments(bundle12);
                                activity.replaceFragment(latLongFragment);
                            });
                        }
                    } else if (bean.getWalkdetail().getIs_private()!=null && bean.getWalkdetail().getIs_private().equalsIgnoreCase("1")){

                        if (bean.getUser().getUser_id()!=null && bean.getUser().getUser_id().equalsIgnoreCase(PreferenceStore.getInstance().getId())){
                            if (bean.getWalkdetail().getStart_status()!=null && bean.getWalkdetail().getStart_status().equalsIgnoreCase("1")){
                                tvAccept.setVisibility(View.GONE);
                                tvJoin.setText(R.string.get_direction);
                                tvJoin.setOnClickListener(v -> {
                                    ShowLatLongFragment latLongFragment = new ShowLatLongFragment();
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("startLat",bean.getWalkdetail().getStart_latitude());
                                    bundle1.putString("startLon",bean.getWalkdetail().getStart_longitude());
                                    bundle1.putString("endLat",bean.getWalkdetail().getMeetup_latitude());
                                    bundle1.putString("endLon",bean.getWalkdetail().getMeetup_longitude());
                                    latLongFragment.setArguments(bundle1);
                                    activity.replaceFragment(latLongFragment);
                                });
                            } else if (bean.getWalkdetail().getStart_status()!=null && bean.getWalkdetail().getStart_status().equalsIgnoreCase("0")){
                                tvAccept.setVisibility(View.GONE);
                                tvJoin.setText(R.string.start_walk);
                                tvJoin.setOnClickListener(v -> {
                                    apiForStartWalk(bean);
                                });
                            }
                        } else if (bean.getRequest_by()!=null && bean.getRequest_by().equalsIgnoreCase("0") && bean.getWalk_status()!=null && bean.getWalk_status().equalsIgnoreCase("")){
                            tvAccept.setVisibility(View.GONE);
                            tvJoin.setText(R.string.request_walk);
                            tvJoin.setOnClickListener(v -> {
                                final RequestAcceptDialog dialog = new RequestAcceptDialog();
                                dialog.setReviewListener(new RequestAcceptDialog.ReviewListener() {
                                    @Override
                                    public void closeDialog() {
                                        dialog.dismiss();
                                    }
                                    @Override
                                    public void submitDialog(List<String> selectedList) {
                                        dialog.dismiss();
                                        List<String> stringList = new ArrayList<>();
                                        apiForYeahIAmJoin(bean, selectedList, "P");
                                    }
                                });
                                dialog.show(activity.getSupportFragmentManager(), "");

                            });
                        } else if (bean.getRequest_by()!=null && bean.getRequest_by().equalsIgnoreCase("2") && bean.getWalk_status()!=null && bean.getWalk_status().equalsIgnoreCase("D")){
                            tvAccept.setVisibility(View.GONE);
                            tvJoin.setText(R.string.request_walk);
                            tvJoin.setOnClickListener(v -> {
                                final RequestAcceptDialog dialog = new RequestAcceptDialog();
                                dialog.setReviewListener(new RequestAcceptDialog.ReviewListener() {
                                    @Override
                                    public void closeDialog() {
                                        dialog.dismiss();
                                    }
                                    @Override
                                    public void submitDialog(List<String> selectedList) {
                                        dialog.dismiss();
                                        List<String> stringList = new ArrayList<>();
                                        apiForYeahIAmJoin(bean, selectedList, "P");
                                    }
                                });
                                dialog.show(activity.getSupportFragmentManager(), "");

                            });
                        }  else if (bean.getRequest_by()!=null && bean.getRequest_by().equalsIgnoreCase("1")&& bean.getWalk_status()!=null && bean.getWalk_status().equalsIgnoreCase("P")){
                            tvAccept.setVisibility(View.VISIBLE);
                            tvAccept.setText(R.string.accept);
                            tvJoin.setText(R.string.decline);
                            tvJoin.setOnClickListener(v -> {
                                apiForDeclineRequest(bean);
                            });

                            tvAccept.setOnClickListener(v -> {
                                final RequestAcceptDialog dialog = new RequestAcceptDialog();
                                dialog.setReviewListener(new RequestAcceptDialog.ReviewListener() {
                                    @Override
                                    public void closeDialog() {
                                        dialog.dismiss();
                                    }
                                    @Override
                                    public void submitDialog(List<String> selectedList) {
                                        dialog.dismiss();
                                        List<String> stringList = new ArrayList<>();
                                        apiForAcceptRequest(bean,selectedList);
                                    }
                                });
                                dialog.show(activity.getSupportFragmentManager(), "");

                            });
                        } else if (bean.getRequest_by()!=null && bean.getRequest_by().equalsIgnoreCase("2")&& bean.getWalk_status()!=null && bean.getWalk_status().equalsIgnoreCase("P")){
                            tvAccept.setVisibility(View.GONE);
                            tvJoin.setText(R.string.pending_request);
                        }
                        else if ((bean.getRequest_by()!=null && bean.getRequest_by().equalsIgnoreCase("1")    || bean.getRequest_by().equalsIgnoreCase("2")) && bean.getWalk_status()!=null && bean.getWalk_status().equalsIgnoreCase("D")){
                            tvAccept.setVisibility(View.GONE);
                            tvJoin.setText(R.string.join_walk);
                            tvJoin.setOnClickListener(v -> {
                                final RequestAcceptDialog dialog = new RequestAcceptDialog();
                                dialog.setReviewListener(new RequestAcceptDialog.ReviewListener() {
                                    @Override
                                    public void closeDialog() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void submitDialog(List<String> selectedList) {
                                        dialog.dismiss();
                                        List<String> stringList = new ArrayList<>();
                                        apiForYeahIAmJoin(bean, selectedList,"");
                                    }
                                });
                                dialog.show(activity.getSupportFragmentManager(), "");

                            });
                        } else if (bean.getWalk_status()!=null &&bean.getWalk_status().equalsIgnoreCase("A") && (bean.getRequest_by()!=null && bean.getRequest_by().equalsIgnoreCase("2") || bean.getRequest_by().equalsIgnoreCase("1"))){
                            tvAccept.setVisibility(View.GONE);
                            tvJoin.setText(R.string.get_direction);
                            tvJoin.setOnClickListener(v -> {
                                ShowLatLongFragment latLongFragment = new ShowLatLongFragment();
                                Bundle bundle12 = new Bundle();
                                bundle12.putString("startLat",bean.getWalkdetail().getStart_latitude());
                                bundle12.putString("startLon",bean.getWalkdetail().getStart_longitude());
                                bundle12.putString("endLat",bean.getWalkdetail().getMeetup_latitude());
                                bundle12.putString("endLon",bean.getWalkdetail().getMeetup_longitude());
                                latLongFragment.setArguments(bundle12);
                                activity.replaceFragment(latLongFragment);
                            });
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        });
        this.map.setOnMapClickListener(latLng -> {
            if (eventLayout.getVisibility() == View.VISIBLE) {
                eventLayout.setVisibility(View.GONE);
            }
            fabButton.setVisibility(View.VISIBLE);
        });
    }

    private void apiForDeclineRequest(UpcomingBean bean) {
        try {
            PreferenceStore store = PreferenceStore.getInstance();
            AndroidUtilities.startProgressDialog(activity);
            JSONObject jsonObject = JsonRequestMaker.declineRequest(store.getId(), store.getSessionId(), "D", bean.getInvite_id(), bean.getWalkdetail().getWalk_id());
            RequestUtil request = new RequestUtil();
            request.reset();
            RequestUtil.RequestVars requestVars = request.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            request.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String jResponse) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData responseData = request.deserialize(jResponse, ResponseData.class, "response");
                        if (responseData.getCode() == ResponseKeys.SUCESS_CODE) {
                            // After a successful decline, accept, join or start, the whole walk
                            // list is fetched again so marker tags and button states are rebuilt.
                            getDataFromServer();
                        } else {
                            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            request.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }

    }

    final void apiForAcceptRequest(UpcomingBean bean, List<String> selectedPetId) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars vars = requestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(createJson(bean, selectedPetId).toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String result) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData responseData = requestUtil.deserialize(result, ResponseData.class, "response");
                        if (responseData.getCode() == ResponseKeys.SUCESS_CODE) {
                            getDataFromServer();
                        } else {
                            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            requestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    private String createJson(UpcomingBean walk, List<String> selectedPetId) {
        JSONObject json = new JSONObject();
        JSONObject jsonRequest = new JSONObject();
        JSONObject jsonUserInfo = new JSONObject();
        JSONObject jsonRequestInfo = new JSONObject();
        try {
            // type "accept_decline_by_invitation" with status "A" accepts the invite.
            // apiForDeclineRequest builds the same kind of call through JsonRequestMaker with "D".
            jsonRequest.put("type", "accept_decline_by_invitation");
            jsonRequest.put("devicetype", "A");
            jsonUserInfo.put("userid", PreferenceStore.getInstance().getId());
            jsonUserInfo.put("sessionid", PreferenceStore.getInstance().getSessionId());
            jsonRequestInfo.put("status", "A");
            jsonRequestInfo.put("invite_id", walk.getInvite_id());
            jsonRequestInfo.put("walk_id", walk.getWalkdetail().getWalk_id());
            // The chosen pet ids become a JSON array of strings. An empty selection still sends an
            // empty array.
            JSONArray jsonArray = new JSONArray(selectedPetId);
            jsonRequestInfo.put("pet_id", jsonArray);
            json.put("request", jsonRequest);
            json.put("userinfo", jsonUserInfo);
            json.put("requestinfo", jsonRequestInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    final void apiForYeahIAmJoin(UpcomingBean bean, List<String> selectedPetId,String type) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars vars = requestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(createJsonYeahIAmJoining(bean, selectedPetId,type).toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String result) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData responseData = requestUtil.deserialize(result, ResponseData.class, "response");
                        if (responseData.getCode() == ResponseKeys.SUCESS_CODE) {
                            getDataFromServer();
                        } else {
                            // Any non-200 code from the join call is shown as the "already"
                            // message, not as a generic server error.
                            AndroidUtilities.showToast(activity.getString(R.string.you_are_already));
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            requestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    private String createJsonYeahIAmJoining(UpcomingBean walk, List<String> selectedPetId,String type) {
        JSONObject json = new JSONObject();
        JSONObject jsonRequest = new JSONObject();
        JSONObject jsonUserInfo = new JSONObject();
        JSONObject jsonRequestInfo = new JSONObject();
        try {
            jsonRequest.put("type", "walk_request");
            jsonRequest.put("devicetype", "A");
            jsonUserInfo.put("userid", PreferenceStore.getInstance().getId());
            jsonUserInfo.put("sessionid", PreferenceStore.getInstance().getSessionId());
            // type is "A" for a direct join, "P" for a request on a private walk, or "" after a
            // decline. The server decides what each means.
            jsonRequestInfo.put("type", type);
            jsonRequestInfo.put("walk_id", walk.getWalkdetail().getWalk_id());
            JSONArray jsonArray = new JSONArray(selectedPetId);
            jsonRequestInfo.put("pet_id", jsonArray);
            json.put("request", jsonRequest);
            json.put("userinfo", jsonUserInfo);
            json.put("requestinfo", jsonRequestInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    private void apiForStartWalk(UpcomingBean bean) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars vars = requestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(createJsonStartWalk(bean).toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String result) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData responseData = requestUtil.deserialize(result, ResponseData.class, "response");
                        if (responseData.getCode() == ResponseKeys.SUCESS_CODE) {
                            getDataFromServer();
                        } else {
                            AndroidUtilities.showToast(activity.getString(R.string.cant));
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getString(R.string.cant));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            requestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    private String createJsonStartWalk(UpcomingBean walk) {

        JSONObject json = new JSONObject();
        JSONObject jsonRequest = new JSONObject();
        JSONObject jsonUserInfo = new JSONObject();
        JSONObject jsonRequestInfo = new JSONObject();
        try {
            jsonRequest.put("type", "walk_start");
            jsonRequest.put("devicetype", "A");
            jsonUserInfo.put("userid", PreferenceStore.getInstance().getId());
            jsonUserInfo.put("sessionid", PreferenceStore.getInstance().getSessionId());
            jsonRequestInfo.put("walk_id", walk.getWalkdetail().getWalk_id());
            json.put("request", jsonRequest);
            json.put("userinfo", jsonUserInfo);
            json.put("requestinfo", jsonRequestInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Example: startTime "14:30" parses to 1 Jan 1970 14:30 local. The offset is added, and
     * Date.toString() gives text like "Thu Jan 01 14:30:00 ... 1970". Token 3 of that text is the
     * "HH:mm:ss" part passed to Convertedtime.
     */
    private void convertRepeatData(TypefaceTextView time, String startTime, String endTime) {
        String stime = AndroidUtilities.Convertedtime(convertServerDate(startTime).split(" ")[3].toString());
        String ctime = AndroidUtilities.Convertedtime(convertServerDate(endTime).split(" ")[3].toString());
        time.setText(stime + " To " + ctime);
    }

    private void convertOnceData(UpcomingBean upcomingBean,TypefaceTextView time) {
        String stime = AndroidUtilities.Convertedtime(convertServerDate(upcomingBean.getWalkdetail().getTiming().getStart_time()).split(" ")[3].toString());
        String ctime = AndroidUtilities.Convertedtime(convertServerDate(upcomingBean.getWalkdetail().getTiming().getEnd_time()).split(" ")[3].toString());
        time.setText(stime + " To " + ctime);
    }

    // Parses an HH:mm server time and shifts it by the device timezone offset.
    public String convertServerDate(String input_date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            Date d = null;
            try {
                d = format.parse(input_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            // The offset is taken from getCurrentTimezoneOffset and added as milliseconds. A
            // negative value moves the time earlier and can wrap into the previous day.
            cal.setTimeInMillis(cal.getTimeInMillis() + AndroidUtilities.getCurrentTimezoneOffset());
            return cal.getTime().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void addMarker() {
        // This frames the user's own position at zoom 10, wider than the zoom 15 used elsewhere.
        if (user_lat != null && user_log != null) {
            LatLng loclat = new LatLng(Double.parseDouble(user_lat), Double.parseDouble(user_log));
            CameraPosition cameraPosition =
                    new CameraPosition.Builder()
                            .target(loclat)
                            .bearing(0f)
                            .tilt(15f)
                            .zoom(10f)
                            .build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }


    private void initiateViews(View view) {
        requestButton = view.findViewById(R.id.request);
        chatButton = view.findViewById(R.id.chat);
        walkinButton = view.findViewById(R.id.walkins);
        requestCount = view.findViewById(R.id.requestCount);
        fabButton = view.findViewById(R.id.fabButton);

        eventLayout = view.findViewById(R.id.eventLayout);
        userImage = view.findViewById(R.id.userImage);
        tvUsername = view.findViewById(R.id.tvUsername);
        ratingBar = view.findViewById(R.id.ratingBar);
        repeatTv = view.findViewById(R.id.repeatTv);
        tvPostTitle = view.findViewById(R.id.tvPostTitle);
        tvPostDescription = view.findViewById(R.id.tvPostDescription);

        date = view.findViewById(R.id.date);
        time = view.findViewById(R.id.time);
        tvJoinedPet = view.findViewById(R.id.tvJoinedPet);
        tvJoin = view.findViewById(R.id.tvJoin);
        tvAccept = view.findViewById(R.id.tvAccept);
        totalLinear = view.findViewById(R.id.totalLinear);
        fabButton.setOnClickListener(this);
        requestButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        walkinButton.setOnClickListener(this);
        // totalLinear also gets this fragment as listener, but onClick has no case for it. The
        // marker handler replaces the listener when a card is shown.
        totalLinear.setOnClickListener(this);

    }

    private void setToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            // The default title is set only when no address is known. Otherwise onViewCreated
            // writes the address.
            if (TextUtils.isEmpty(address)) {
                toolbarTitle.setText(getString(R.string.with_friend));
            }
            toolbarTitle.setOnClickListener(this);
            addButton.setVisibility(View.VISIBLE);
            addButton.setImageResource(R.drawable.list_walk);
            addButton.setOnClickListener(v -> {
                openWalkScreen();
            });
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }
    private void openWalkScreen(){
        activity.replaceFragment(new WalkListFragment());
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.request:
                // Opening the request list resets the stored unread count to 0 and hides the badge
                // before navigating.
                preferenceStore.setCount(0);
                requestCount.setVisibility(View.GONE);
                openRequestListScreen();
                break;
            case R.id.chat:
                openChatListScreen();
                break;
            case R.id.walkins:
                openWalkinListScreen();
                break;
            case R.id.fabButton:
                openCreateWalkScreen();
                break;
            case R.id.toolbarTitle:
                MapAddressFragment mapAddressFragment = new MapAddressFragment();
                activity.replaceFragment(mapAddressFragment);
                break;
        }
    }
    private void openCreateWalkScreen() {
        activity.replaceFragment(new AddWalkFragment());
    }
    private void openChatListScreen() {
        activity.replaceFragment(new ChatListingFragment());

    }

    private void openWalkinListScreen() {
        activity.replaceFragment(new WalkListFragment());
    }

    private void openRequestListScreen() {

        activity.replaceFragment(new RequestFragment());
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.selectedAddressForWalk) {
            // The expected args order is address, latitude (double), longitude (double), city,
            // area. The doubles are unboxed by cast, so a different type throws
            // ClassCastException. City and area are read but not kept.
            if (args != null) {
                String add = (String) args[0];
                double lat = (double) args[1];
                double log = (double) args[2];
                String city = (String) args[3];
                String area = (String) args[4];
                address = add;
                user_lat = String.valueOf(lat);
                user_log = String.valueOf(log);
                toolbarTitle.setText(address);
                getDataFromServer();
            }
        }else if (id == NotificationCenter.refreshWalkData) {
            // A refresh is only triggered when some args are sent. Posting with a null varargs
            // array is ignored.
            if (args != null) {
               getDataFromServer();
            }
        }
    }

    @Override
    public void onLocationPermissionGranted() {

    }

    @Override
    public void onLocationReceived(Location location) {
        // This local variable shadows the field of the same name. The field is never set here.
        LocationData locationData = new LocationData();
        locationData.setLat(String.valueOf(location.getLatitude()));
        locationData.setLogn(String.valueOf(location.getLongitude()));
        // The coordinates are stored only once address lookup returns, so user_lat stays empty
        // until then.
        easyLocationDelegate.getLocationAdrres(location, add -> {
            locationData.setAddress(add);
            user_lat = locationData.getLat();
            user_log = locationData.getLogn();
            address = locationData.getAddress();
            if (toolbarTitle != null) {
                toolbarTitle.setText(address);
            }
            // The server query runs only while this fragment is on screen. Otherwise the values
            // are only cached for the next onResume.
            if (activity.getCurrentFragment() instanceof WithFriendFragment) {
                getDataFromServer();
            }

        });
    }

    @Override
    public void onLocationProviderEnabled() {

    }

    @Override
    public void onLocationProviderDisabled() {

    }

    @Override
    public void onLocationPermissionDenied() {

    }
}
