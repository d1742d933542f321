/*
 * Shows one booking on a Google map for a service provider and sends the booking's start, pause,
 * resume and end actions to the backend. onViewCreated sets up the buttons from the service id,
 * the booked time slot and stored preferences, then apiForServer fetches the route recorded for
 * the selected date; a Timer repeats that fetch every 20 seconds until the booking is finished.
 * For service id "1" the recorded points are drawn as a path with pause markers, and the duration
 * and times are filled in; for other services a two-point route from the device to the booking
 * location is drawn. Button presses set the isStart, isToPause and isToEnd flags and then either
 * request a location fix, whose arrival in onLocationReceived posts the action, or post it at once
 * through endWalk; createJson turns those flags into the request that startWalk sends, and the
 * response updates preferences and buttons.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.kotlin.ui.dialog.OTPDialog;
import com.telvavan.pawpular.model.servicemodels.BookingDates;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.model.servicemodels.JobDetailsModel;
import com.telvavan.pawpular.model.servicemodels.WalkRoute;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomingBookingDetailData;
import com.telvavan.pawpular.service.EasyLocationDelegate1;
import com.telvavan.pawpular.service.EasyLocationListener;
import com.telvavan.pawpular.service.EasyLocationRequest;
import com.telvavan.pawpular.service.EasyLocationRequestBuilder;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.mapLocation.Directions;
import com.telvavan.pawpular.ui.mapLocation.Navigator;
import com.telvavan.pawpular.ui.widget.CancelBookingDialog;
import com.telvavan.pawpular.ui.widget.SelectDateOnMapDialog;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own location listener, map-ready callback and click handler, so every
 * callback reads and writes the shared fields below rather than passing values between methods.
 */
public class ServiceProviderBookingMapFragment extends BaseFragment implements EasyLocationListener, OnMapReadyCallback, View.OnClickListener {

    /**
     * Pause and end buttons are used only on the service id "1" path; other services use
     * startStopService instead.
     */
    private FrameLayout pauseButton, endButton;
    private TypefaceTextView tvPauseButton;
    private BookingService bookingService;
    private SupportMapFragment fragment;
    private TypefaceTextView dateTextView;
    private View transparencyViewDirection,transparencyViewDirectionEnd;
    private TypefaceTextView tvStartDate, tvStartTime, tvEndDate, tvEndTime,tvDuration;
    /**
     * isStart, isToPause and isToEnd describe the next action that createJson encodes. isClicked
     * marks a fix the user asked for, so that onLocationReceived posts it. isEnded is set after an
     * end succeeds and blocks any later post from a location fix.
     */
    boolean isStart, isToPause, isToEnd, isClicked, isEnded;
    /**
     * Device coordinates are kept as strings straight from the last fix; they stay null until a
     * fix arrives, and the draw and end paths fill them from the stored last known location when
     * they are empty.
     */
    private String lat, lng, requestType;
    private GoogleMap googleMap;
    /**
     * Milliseconds used as both the first delay and the period of the polling timer, so the first
     * automatic refresh comes 20 seconds after resume.
     */
    private static final long DELAY = 20000L;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set once the server reports an end time; the timer task checks it so a finished booking is
     * no longer polled.
     */
    boolean isCanceled = false;
    private FrameLayout startStopService;
    /**
     * Booking date in yyyy-MM-dd form, taken from the first booking date or from the date picker;
     * while it is empty, apiForServer returns without sending anything.
     */
    private String dateString;

    private TypefaceTextView tvStartOrStop;

    /**
     * Fields are assigned directly on the new instance, and nearly every method dereferences
     * bookingService, so callers must pass a non-null booking with booked details.
     */
    public static ServiceProviderBookingMapFragment newInstance(BookingService bookingService, String requestType) {
        ServiceProviderBookingMapFragment mapFragment = new ServiceProviderBookingMapFragment();
        mapFragment.bookingService = bookingService;
        mapFragment.requestType = requestType;
        return mapFragment;
    }

    /**
     * A new delegate is built on each getCurrentLocation call, replacing the previous one.
     */
    private EasyLocationDelegate1 easyLocationDelegate;
    /**
     * Sent as pause_comment in createJson; runCommon resets it to empty after every startWalk
     * outcome, so a reason is sent only with the pause it was chosen for.
     */
    String pauseReason = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // At this point isClicked is false, so no progress dialog is shown and the fix that
        // arrives only fills lat and lng for later drawing and requests.
        getCurrentLocation();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Timer is created on every resume, replacing any earlier one. It is cancelled in
        // onDestroy or once the booking ends.
        startTimer();
    }

    /**
     * Cancelling the old Timer first ensures that only one polling thread exists; a cancelled
     * Timer cannot be reused, so a fresh one and a fresh task are built each time.
     */
    public void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        initializeTimerTask();
        timer.scheduleAtFixedRate(timerTask, DELAY, DELAY);
    }

    /**
     * The task runs on the Timer's background thread. Each tick fetches the route only when the
     * device is online, the booking has not ended, and preferenceStore does not mark this booking
     * as paused. While paused, the map stops refreshing until the walk is resumed. Any exception
     * is logged so that it cannot escape the run method.
     */
    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {

                try {
                    if (AndroidUtilities.isConnectingToInternet(activity)) {
                        if (!isCanceled) {
                            if (!preferenceStore.
                                    getIsPause(bookingService.getBooked_detail().getBooking_id()))
                                apiForServer(bookingService.getBooked_detail().getBooking_id());
                        }
                    } else {
                        Toast.makeText(activity, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    FileLog.e("Navigation Fragment", ex.toString());
                }

            }
        };
    }

    /**
     * Takes over the shared toolbar from the base fragment: it locks the drawer, shows back and
     * title, and reuses mailBtn as a directions button. The booking's latitude and longitude are
     * parsed to doubles only when that button is tapped, so a non-numeric value throws at click
     * time, not here. The activity's floating button is hidden while this screen is shown.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            hideToolbarChildren();
            toolbar.setVisibility(View.VISIBLE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);

            backBtn.setVisibility(View.VISIBLE);


            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.directions);
            mailBtn.setVisibility(View.VISIBLE);
            mailBtn.setImageResource(R.drawable.get_directions);
            mailBtn.setOnClickListener(v -> {
                AndroidUtilities.redirect(Double.parseDouble(bookingService.getBooked_detail().getLatitude()),
                        Double.parseDouble(bookingService.getBooked_detail().getLongitude()));
            });


        }

        ((MainActivity) activity).fab.setVisibility(View.GONE);

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setToolBar();
        View view = inflater.inflate(R.layout.fragment_service_provider_booking_map, container, false);
        // An existing map fragment in R.id.map is reused; otherwise a new one is placed there.
        fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (fragment == null) {
            fragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.map, fragment).commit();
        }
        // googleMap stays null until onMapReady; the map is requested only while it has not
        // arrived, and the draw methods skip drawing until then.
        if (googleMap == null) {
            fragment.getMapAsync(this);
        }

        return view;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pauseButton = view.findViewById(R.id.pauseButton);
        endButton = view.findViewById(R.id.endButton);
        tvPauseButton = view.findViewById(R.id.tvPauseButton);
        dateTextView = view.findViewById(R.id.dateTextView);
        transparencyViewDirection = view.findViewById(R.id.transparencyViewDirection);
        transparencyViewDirectionEnd = view.findViewById(R.id.transparencyViewDirectionEnd);

        tvStartDate = view.findViewById(R.id.tvStartDate);
        tvStartTime = view.findViewById(R.id.tvStartTime);

        tvEndDate = view.findViewById(R.id.tvEndDate);
        tvEndTime = view.findViewById(R.id.tvEndTime);

        tvDuration = view.findViewById(R.id.tvDuration);


        startStopService = view.findViewById(R.id.startStopService);
        tvStartOrStop = view.findViewById(R.id.tvStartOrStop);
        startStopService.setOnClickListener(this);

        tvStartOrStop.setOnClickListener(this);

        // For services other than id "1", the single button's label comes from the first booking
        // date: is_start "1" turns it into End, and is_end "1" hides it. With no booking dates, it
        // stays visible and reads Start.
        if (!"1".equals(bookingService.getBooked_detail().getService_id())) {
            tvDuration.setVisibility(View.GONE);
            view.findViewById(R.id.flDateMain).setVisibility(View.VISIBLE);

            View llPauseEnd = view.findViewById(R.id.llPauseEnd);
            llPauseEnd.setVisibility(View.GONE);
            view.findViewById(R.id.llstartTime).setVisibility(View.GONE);
            view.findViewById(R.id.llEndTime).setVisibility(View.GONE);

            TypefaceTextView tvTotal = view.findViewById(R.id.tvTotal);
            tvTotal.setText(R.string.date);

            startStopService.setVisibility(View.VISIBLE);

            if (bookingService.getBooking_dates() != null && bookingService.getBooking_dates().size() > 0) {
                String is_start = bookingService.getBooking_dates().get(0).getIs_start();
                String is_end = bookingService.getBooking_dates().get(0).getIs_end();
                if (is_start.equals("1")) {
                    tvStartOrStop.setText("End");
                }
                if (is_end.equals("1")) {
                    startStopService.setVisibility(View.GONE);
                }
            } else {
                startStopService.setVisibility(View.VISIBLE);
                tvStartOrStop.setText("Start");
            }

        } else {

            View llPauseEnd = view.findViewById(R.id.llPauseEnd);
            llPauseEnd.setVisibility(View.VISIBLE);

            startStopService.setVisibility(View.GONE);
        }
        // The pause button label is set from stored state. If this booking is the one saved as
        // walking-started, the label is Resume when it is stored as paused and Pause otherwise.
        // Any other case, including another booking holding the started slot, reads Start, which
        // makes onClick ask for the OTP first.
        if (!TextUtils.isEmpty(preferenceStore.getWalkingStartedId()) && preferenceStore.getWalkingStartedId()
                .equals(bookingService.getBooked_detail().getBooking_id())) {
            if (preferenceStore.getIsPause(bookingService.getBooked_detail().getBooking_id())) {
                tvPauseButton.setText(R.string.resume);
            } else {
                tvPauseButton.setText(R.string.pause);
            }
        } else {
            tvPauseButton.setText(R.string.start);
        }

        String timingName = bookingService.getServices().get(0).getTiming_name().trim();

        // Outside the booked time slot the walk cannot be started
        if (!"20".equals(bookingService.getServices().get(0).getTiming_id())) {
            // The timing name is split on spaces: timingParts[0] holds the start hour and timingParts[2] the end
            // hour, as in "10am to 2pm". The leading digits of each are parsed and turned into
            // 0 to 23 by their am or pm. A name with fewer than three parts, or a non-digit
            // there, throws out of onViewCreated.
            String[] timingParts = timingName.split(" ");
            // Calendar.HOUR_OF_DAY is the 24-hour field, 0 to 23, so it is compared with the
            // parsed hours on that scale.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // The % 12 maps 12am to 0, and together with the pm step below maps 12pm to 12. For
            // "10am to 2pm" this gives start_hour 10 and end_hour 2 + 12 = 14.
            int start_hour = Integer.parseInt(timingParts[0].trim().split("\\D")[0]) % 12;
            int end_hour = Integer.parseInt(timingParts[2].trim().split("\\D")[0]) % 12;
            if (timingParts[0].toLowerCase().contains("pm")) {
                start_hour += 12;
            }
            if (timingParts[2].toLowerCase().contains("pm")) {
                end_hour += 12;
            }


            // The button is disabled before the start hour, or from the end hour on once a minute
            // has passed. With end_hour 14 it stays enabled at 14:00 and is disabled at 14:01. The
            // blocking overlay is shown only when no walk is stored as started, or when this
            // booking is the started one.
            if ((hour < start_hour) || (hour >= end_hour && Calendar.getInstance().get(Calendar.MINUTE) > 0)) {
                pauseButton.setEnabled(false);
                if (TextUtils.isEmpty(preferenceStore.getWalkingStartedId()) || preferenceStore.getWalkingStartedId()
                        .equals(bookingService.getBooked_detail().getBooking_id())) {
                    transparencyViewDirection.setVisibility(View.VISIBLE);
                }

            }
        }

        // Request "C" is the value startWalk writes after a successful end, so a booking that has
        // ended shows no pause or end buttons.
        if ("C".equals(bookingService.getBooked_detail().getRequest())) {
            pauseButton.setVisibility(View.GONE);
            endButton.setVisibility(View.GONE);
        }


        // Without booking dates, dateString stays null, and the apiForServer call at the end of
        // this method returns without sending anything.
        if (bookingService != null & bookingService.getBooking_dates() != null && bookingService.getBooking_dates().size() > 0) {
            dateString = bookingService.getBooking_dates().get(0).getBk_date();
        }

        dateTextView.setText(getFormatedDate());
        dateTextView.setOnClickListener(this);
        view.findViewById(R.id.flDate).setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        endButton.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        view.findViewById(R.id.llTime).setOnClickListener(this);
        view.findViewById(R.id.llstartTime).setOnClickListener(this);
        view.findViewById(R.id.llEndTime).setOnClickListener(this);

        apiForServer(bookingService.getBooked_detail().getBooking_id());

    }

    /**
     * Reformats dateString from yyyy-MM-dd to a day and short month name in the default locale. If
     * parsing fails or yields nothing, including when dateString is null, the raw dateString is
     * returned unchanged, so the label shows whatever the server sent.
     */
    private String getFormatedDate(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat toFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
        String getFormatDate = "";
        try {
            Date date = simpleDateFormat.parse(dateString);
            if (date != null) {
                getFormatDate = toFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(getFormatDate)){
            return dateString;
        } else{
            return getFormatDate;
        }
    }

    /**
     * Setting timer to null after cancel lets the end-of-booking paths and startTimer see that no
     * timer is running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = null;
    }

    /**
     * Posts a viewWalkFullRoute request with the user id, session id, booking id and dateString. A
     * response whose "response" object has code 200 yields a WalkRoute array under "result".
     * Service id "1" hands it to setDataForPetWalk. Other services read the start and end flags
     * from the first point and draw a direct route. Any other code draws the direct route and
     * locks the end button. Called from onViewCreated, each timer tick and the date picker.
     */
    private void apiForServer(String booking_Id) {
        try {
            if (TextUtils.isEmpty(dateString)){
                return;
            }
            JSONObject jsonObject = JsonRequestMaker.viewWalkFullRoute(preferenceStore.getId(), preferenceStore.getSessionId(), booking_Id, dateString);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars builder = mRequestUtil.builder();
            builder.setMethod(Request.Method.POST);
            builder.setUrl(AndroidUtilities.Service_URL);
            builder.setDataString(jsonObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onParseSuccess(Object parsedObject) {
                    super.onParseSuccess(parsedObject);
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onRequestSuccess(String response) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        JSONObject js = new JSONObject(response);
                        js = js.getJSONObject("response");
                        // The progress dialog is closed before the result is examined, so it
                        // closes for both 200 and non-200 codes.
                        runCommon();
                        if (js.has("code")) {
                            if (js.getInt("code") == 200) {

                                WalkRoute[] walkRouteList =
                                        mRequestUtil.deserialize(js.toString(), WalkRoute[].class, "result");

                                if ("1".equalsIgnoreCase(bookingService.getBooked_detail().getService_id())) {
                                    setDataForPetWalk(walkRouteList, js);
                                } else {

                                    if (walkRouteList != null && walkRouteList.length > 0) {
                                        WalkRoute walkRoute = walkRouteList[0];
                                        // Both flags are read from the first returned point.
                                        // is_end "1" hides the button and stops the timer, which
                                        // ends polling for a finished booking.
                                        if (walkRoute.getIs_start().equals("1")) {
                                            tvStartOrStop.setText("End");
                                        }
                                        if (walkRoute.getIs_end().equals("1")) {
                                            startStopService.setVisibility(View.GONE);
                                            if (timer != null) {
                                                timer.cancel();
                                                timer.purge();
                                            }
                                            timer = null;
                                        }

                                    } else {
                                        startStopService.setVisibility(View.VISIBLE);
                                        tvStartOrStop.setText("Start");
                                    }
                                    if (googleMap != null) {
                                        googleMap.clear();
                                    }
                                    // Drawing is posted to the UI thread because map and view
                                    // calls must run there; drawRouteForShortestPath clears the
                                    // map again itself.
                                    AndroidUtilities.runOnUIThread(() -> {
                                        drawRouteForShortestPath();
                                    });
                                }
                            } else {

                                // A non-200 code still draws the two-point route, but it covers
                                // and disables the end button. A later successful start or resume
                                // on the service id "1" path re-enables it in startWalk.
                                runCommon();

                                if (googleMap != null) {
                                    googleMap.clear();
                                }

                                AndroidUtilities.runOnUIThread(() -> {
                                    drawRouteForShortestPath();
                                    transparencyViewDirectionEnd.setVisibility(View.VISIBLE);
                                    endButton.setEnabled(false);
                                });


                            }

                        }

                    } catch (Exception e) {
                    }

                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                }

                // Only connection failure and success close the progress dialog from this
                // delegate; onRequestFailed defers to the base class.
                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
            mRequestUtil.sendRequest();


        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
        }
    }

    /**
     * duration, start_time and end_time are read from the same "response" object that holds
     * "result", and each stays an empty string when its key is absent. Copies into effectively
     * final locals let the UI-thread lambda capture them. A null route array skips the whole
     * update, including the timer and button changes.
     */
    private void setDataForPetWalk(WalkRoute[] walkRouteList, JSONObject js) {
        try {
            String duration = "";
            String startDate = "";
            String enDate = "";
            if (js.has("duration")) {
                duration = js.getString("duration");

            }

            if (js.has("start_time")) {
                startDate = js.getString("start_time");
            }

            if (js.has("end_time")) {
                enDate = js.getString("end_time");
            }
            if (walkRouteList != null) {

                String finalDuration = duration;
                String finalStartDate = startDate;
                String finalEnDate = enDate;
                activity.runOnUiThread(() -> {

                    setDataOnMap(new ArrayList<WalkRoute>(Arrays.asList(walkRouteList)));

                    setDataOnView(finalDuration, finalStartDate, finalEnDate);

                    // An end time that is neither empty nor the all-zero datetime means the walk
                    // is finished. isCanceled and the cancelled timer together stop any further
                    // polling.
                    if (!TextUtils.isEmpty(finalEnDate) && !"0000-00-00 00:00:00".equalsIgnoreCase(finalEnDate)) {
                        isCanceled = true;

                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }
                        timer = null;
                    }
                    // The end button is usable only once a real start time exists; an empty or
                    // all-zero start time keeps it covered and disabled.
                    if (TextUtils.isEmpty(finalStartDate) || "0000-00-00 00:00:00".equalsIgnoreCase(finalStartDate)) {
                        transparencyViewDirectionEnd.setVisibility(View.VISIBLE);
                        endButton.setEnabled(false);
                    } else {
                        transparencyViewDirectionEnd.setVisibility(View.GONE);
                        endButton.setEnabled(true);
                    }

                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a two-point route for services other than id "1": one marker at the device position
     * and one at the booking's stored coordinates, joined by a Navigator path. The camera zooms to
     * 18 on the device position. Nothing is drawn until the map is ready and both device
     * coordinates exist, either from a fix or from the stored last known location.
     */
    private void drawRouteForShortestPath() {


        if (googleMap != null) {
            googleMap.clear();
        }

        if (TextUtils.isEmpty(lat)) {
            if (preferenceStore.getLastKnownLocation() != null) {
                lat = String.valueOf(preferenceStore.getLastKnownLocation().getLatitude());
            }
        }

        if (TextUtils.isEmpty(lng)) {
            if (preferenceStore.getLastKnownLocation() != null) {
                lng = String.valueOf(preferenceStore.getLastKnownLocation().getLongitude());
            }
        }

        if (googleMap != null && !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            LatLng userLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));

            MarkerOptions options = new MarkerOptions();
            options.position(userLatLng);
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.user_pin));

            // googleMap is known to be non-null here; before onMapReady nothing is drawn.
            googleMap.addMarker(options);

            // These locals shadow the fields, so the lat and lng fields keep the device position
            // while these hold the booking's coordinates.
            String lat = bookingService.getBooked_detail().getLatitude();
            String lng = bookingService.getBooked_detail().getLongitude();

            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            MarkerOptions options2 = new MarkerOptions();
            options2.position(latLng);
            options2.icon(BitmapDescriptorFactory.fromResource(R.drawable.service_provider_pin));

            googleMap.addMarker(options2);

            List<LatLng> routes = new ArrayList<>();
            routes.add(userLatLng);
            routes.add(latLng);


            // All three border colors and all three path colors are set to the same value, so the
            // whole route is drawn in one color.
            Navigator navigator = new Navigator(googleMap, routes);
            navigator.setPathBorderColor(Color.parseColor("#447fc3"),
                    Color.parseColor("#447fc3"),
                    Color.parseColor("#447fc3"));

            navigator.setPathColor(Color.parseColor("#447fc3"),
                    Color.parseColor("#447fc3"),
                    Color.parseColor("#447fc3"));
            navigator.findDirections(true);
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(userLatLng)      // Sets the center of the map to location user
                    .zoom(18)                   // Sets the zoom
                    .build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        }
    }

    /**
     * An empty duration shows "0 minutes". The start and end rows change only when their value is
     * set and not the all-zero datetime, so an unset time leaves whatever text the rows already
     * had. Formatting errors are printed and leave the rows partly filled.
     */
    @SuppressLint("SetTextI18n")
    private void setDataOnView(String duration, String startDate, String enDate) {
        try {
            if (!TextUtils.isEmpty(duration)) {
                tvDuration.setText(duration);
            } else {
                tvDuration.setText("0 minutes");
            }

            if (!TextUtils.isEmpty(startDate) && !"0000-00-00 00:00:00".equalsIgnoreCase(startDate)) {
                String formatDate = AndroidUtilities.convertDateInDDMMM(startDate);
                String formatTime = AndroidUtilities.convertDateInhhmm(startDate);
                tvStartDate.setText(formatDate);
                tvStartTime.setText(formatTime);

            }


            if (!TextUtils.isEmpty(enDate) && !"0000-00-00 00:00:00".equalsIgnoreCase(enDate)) {
                String formatDate = AndroidUtilities.convertDateInDDMMM(enDate);
                String formatTime = AndroidUtilities.convertDateInhhmm(enDate);
                tvEndDate.setText(formatDate);
                tvEndTime.setText(formatTime);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a recorded walk: user_pin at the first point and service_provider_pin at the last,
     * with the camera zoomed to 18 on the last point. With exactly one point, both markers sit at
     * the same place and no path is requested. With more than one point, every point feeds the
     * Navigator path, and points with is_pause "1" are kept to be marked later.
     */
    private void setDataOnMap(ArrayList<WalkRoute> walkRouteList) {

        if (googleMap != null) {
            googleMap.clear();
        }

        if (googleMap != null && walkRouteList != null && walkRouteList.size() > 0) {
            String startLat = walkRouteList.get(0).getLatitude();
            String startLong = walkRouteList.get(0).getLongitude();
            LatLng laFirstKnownLocation = new LatLng(Double.parseDouble(startLat), Double.parseDouble(startLong));

            MarkerOptions options1 = new MarkerOptions();
            options1.position(laFirstKnownLocation);
            options1.icon(BitmapDescriptorFactory.fromResource(R.drawable.user_pin));

            googleMap.addMarker(options1);

            String endLat = walkRouteList.get(walkRouteList.size() - 1).getLatitude();
            String endLong = walkRouteList.get(walkRouteList.size() - 1).getLongitude();

            LatLng latLng = new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLong));
            MarkerOptions options2 = new MarkerOptions();
            options2.position(latLng);
            options2.icon(BitmapDescriptorFactory.fromResource(R.drawable.service_provider_pin));

            googleMap.addMarker(options2);

            if (walkRouteList.size() > 1) {
                List<LatLng> routes = new ArrayList<>();
                List<WalkRoute> pauseWalkRoute = new ArrayList<>();

                for (int i = 0; i < walkRouteList.size(); i++) {
                    String lat = walkRouteList.get(i).getLatitude();
                    String lng = walkRouteList.get(i).getLongitude();

                    LatLng latLngPoint = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                    if ("1".equals(walkRouteList.get(i).getIs_pause())) {
                        pauseWalkRoute.add(walkRouteList.get(i));
                    }

                    routes.add(latLngPoint);
                }


                Navigator navigator = new Navigator(googleMap, routes);
                navigator.setPathBorderColor(Color.parseColor("#447fc3"),
                        Color.parseColor("#447fc3"),
                        Color.parseColor("#447fc3"));

                navigator.setPathColor(Color.parseColor("#447fc3"),
                        Color.parseColor("#447fc3"),
                        Color.parseColor("#447fc3"));
                navigator.findDirections(false);
                // Pause markers are added only inside onDirectionFinderSuccess, so they appear
                // after the path is drawn and not at all unless that callback runs.
                navigator.setOnPathSetListener(new Navigator.OnPathSetListener() {
                    @Override
                    public void onDirectionFinderSuccess(List<Directions> route) {

                        for (WalkRoute walkRoute : pauseWalkRoute) {
                            String lat = walkRoute.getLatitude();
                            String lng = walkRoute.getLongitude();

                            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                            MarkerOptions options = new MarkerOptions();
                            options.position(latLng);

                            // The icon is chosen by the pause comment, compared
                            // case-insensitively. A comment outside these five gets the map's
                            // default marker icon. Every pause marker takes its comment as its
                            // title.
                            if ("FOOD".equalsIgnoreCase(walkRoute.getPause_comment())) {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.food_brk_pin));
                            } else if ("DRINK".equalsIgnoreCase(walkRoute.getPause_comment())) {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.drink_brk_pin));
                            } else if ("POTTY".equalsIgnoreCase(walkRoute.getPause_comment())) {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.potty_brk_pin));
                            } else if ("PEE".equalsIgnoreCase(walkRoute.getPause_comment())) {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.pee_brk_pin));
                            } else if ("PLAY".equalsIgnoreCase(walkRoute.getPause_comment())) {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.play_brk_pin));
                            }

                            Marker marker = googleMap.addMarker(options);

                            marker.setTitle(walkRoute.getPause_comment());
                        }

                    }
                });
            }

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)      // Sets the center of the map to the last walk point
                    .zoom(18)                   // Sets the zoom
                    .build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        }


    }

    /**
     * Storing the map does not trigger a redraw; the first drawing happens on the next route
     * response, either from the timer or from a date change.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setScrollGesturesEnabled(true);

    }

    /**
     * Every date and time view opens the date picker. The pause button asks for OTP verification
     * only while its label reads start; Pause and Resume go straight to clickOnButton. The end
     * button flags an end and posts it at once through endWalk, without waiting for a new fix.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flDate:
            case R.id.llEndTime:
            case R.id.llstartTime:
            case R.id.tvEndTime:
            case R.id.llTime:
            case R.id.tvStartTime:
            case R.id.tvEndDate:
            case R.id.tvStartDate:
                openSelectedDateDialog();
                break;

            case R.id.pauseButton:
                if ("start".equalsIgnoreCase(tvPauseButton.getText().toString())) {
                    OTPDialog instance = OTPDialog.Companion.getInstance(bookingService, dateString);
                    instance.setSuccessVerificationListener(new OTPDialog.SuccessVerificationListener() {
                        @Override
                        public void success() {
                            clickOnButton();
                        }
                    });
                    instance.setActivity(activity);
                    instance.show(activity.getSupportFragmentManager(), OTPDialog.class.getName());
                } else {

                    clickOnButton();
                }
                break;

            case R.id.endButton:
                isToPause = false;
                isToEnd = true;
                isClicked = true;
                endWalk();
                break;

            case R.id.tvStartOrStop:
            case R.id.startStopService:
                startService();
                break;
        }
    }

    /**
     * Start sends the current lat and lng directly, without a new fix, using whatever pause and
     * end flags are set. End takes the same path as the end button.
     */
    private void startService() {
        if (tvStartOrStop.getText().toString().equalsIgnoreCase("start")) {
            startWalk(createJson(lat, lng));
        } else if (tvStartOrStop.getText().toString().equalsIgnoreCase("end")) {
            isToPause = false;
            isToEnd = true;
            isClicked = true;
            endWalk();
        }
    }

    /**
     * Falls back to the stored last known location for any missing coordinate before posting. The
     * progress dialog started here is closed by runCommon in startWalk's delegate.
     */
    private void endWalk() {

        try {
            AndroidUtilities.startProgressDialog(activity);

            if (TextUtils.isEmpty(lat)) {
                if (preferenceStore.getLastKnownLocation() != null) {
                    lat = String.valueOf(preferenceStore.getLastKnownLocation().getLatitude());
                }
            }

            if (TextUtils.isEmpty(lng)) {
                if (preferenceStore.getLastKnownLocation() != null) {
                    lng = String.valueOf(preferenceStore.getLastKnownLocation().getLongitude());
                }
            }

            startWalk(createJson(lat, lng));

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Chooses the next action from stored state. If this booking is started and paused, it
     * resumes: isStart is set, isToPause is cleared, and a fix is requested. If it is started and
     * running, isToPause is set and the reason sheet opens; the fix is requested only after a
     * reason is picked. If it is not started, it starts with a fresh fix. In each case the post
     * happens later, in onLocationReceived.
     */
    private void clickOnButton() {
        isStart = true;
        isToPause = false;
        isToEnd = false;
        if (!TextUtils.isEmpty(preferenceStore.getWalkingStartedId()) && preferenceStore.getWalkingStartedId().
                equals(bookingService.getBooked_detail().getBooking_id())) {
            if (preferenceStore.getIsPause(bookingService.getBooked_detail().getBooking_id())) {
                isToPause = false;
                isStart = true;
                isClicked = true;
                getCurrentLocation();
            } else {
                isToPause = true;

                openDialog();
            }

        } else {
            isClicked = true;
            getCurrentLocation();

        }
    }

    /**
     * Offers each booking's bk_date with the current dateString preselected. Picking one updates
     * dateString and its label and fetches that day's route. Null booking dates show a toast
     * instead.
     */
    private void openSelectedDateDialog() {
        try {
            List<BookingDates> bookingDates = bookingService.getBooking_dates();
            if (bookingDates == null) {
                AndroidUtilities.showToast(R.string.no_booking_dates);
                return;
            }
            List<String> dateList = new ArrayList<>();
            for (BookingDates date : bookingDates) {
                dateList.add(date.getBk_date());
            }
            SelectDateOnMapDialog selectDateOnMapDialog = new SelectDateOnMapDialog(activity, dateList,dateString);
            selectDateOnMapDialog.setSetDateListener(date -> {
                this.dateString = date;
                AndroidUtilities.stopProgressDialog(activity);
                dateTextView.setText(getFormatedDate());
                apiForServer(bookingService.getBooked_detail().getBooking_id());
            });

            selectDateOnMapDialog.show(activity.getSupportFragmentManager(), "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one high-accuracy fix, with 5000 ms intervals and 3000 passed as the
     * fall-back-to-last-location time. The result arrives in onLocationReceived. The progress
     * dialog is shown only for user-triggered requests, when isClicked is true.
     */
    private void getCurrentLocation() {
        if (isClicked)
            AndroidUtilities.startProgressDialog(activity);
        easyLocationDelegate = new EasyLocationDelegate1(activity, this);
        easyLocationDelegate.onCreate();
        LocationRequest request = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(5000)
                .setFastestInterval(5000);
        EasyLocationRequest easyLocationRequest = new EasyLocationRequestBuilder()
                .setLocationRequest(request)
                .setFallBackToLastLocationTime(3000)
                .build();
        easyLocationDelegate.requestSingleLocationFix(easyLocationRequest);
    }

    /**
     * A fix is requested again after permission is granted only when no coordinates are known yet,
     * which avoids a duplicate request when one has already arrived.
     */
    @Override
    public void onLocationPermissionGranted() {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            getCurrentLocation();
        }
    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    public void onLocationProviderEnabled() {

    }

    @Override
    public void onLocationProviderDisabled() {

    }

    /**
     * Every fix refreshes lat and lng. An action is posted only when the user triggered the fix,
     * the booking has not ended, and the action is not an end, since ends go through endWalk. For
     * example, the fix requested in onCreate has isClicked false and only stores the coordinates.
     */
    @Override
    public void onLocationReceived(Location location) {

        lat = String.valueOf(location.getLatitude());
        lng = String.valueOf(location.getLongitude());

        if (isClicked) {
            if (!isEnded) {
                if (!isToEnd) {
                    startWalk(createJson(lat, lng));
                }
            }
        }

    }

    /**
     * Sends the action built by createJson, then applies the response. runCommon runs on success,
     * on a parse exception, on failure and on connection failure. Each outcome clears isClicked
     * and pauseReason and closes the progress dialog, so the next press starts from a clean state.
     * A null request only closes the dialog.
     */
    private void startWalk(JsonObject request) {
        if (request == null) {
            AndroidUtilities.stopProgressDialog(activity);
            return;
        }
        try {
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars builder = mRequestUtil.builder();
            builder.setMethod(Request.Method.POST);
            builder.setUrl(AndroidUtilities.Service_URL);
            builder.setDataString(request.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object parsedObject) {
                    super.onParseSuccess(parsedObject);
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onRequestSuccess(String response) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        JsonObject js = gson.fromJson(response, JsonObject.class);
                        js = js.get("response").getAsJsonObject();
                        runCommon();
                        isClicked = false;

                        if (js.has("code")) {
                            if (js.get("code").getAsInt() == 200) {

                                // On the service id "1" path, a pause stores the paused flag and
                                // shows Resume. A start or resume clears the flag, shows Pause,
                                // and posts sendLocation with the booking id to
                                // NotificationCenter. Because the timer task reads this flag, a
                                // pause also stops route polling.
                                if ("1".equalsIgnoreCase(bookingService.getBooked_detail().getService_id())) {


                                    isClicked = false;

                                    if (isToPause) {
                                        preferenceStore.setIsPause(bookingService.getBooked_detail().getBooking_id(), true);
                                        tvPauseButton.setText("Resume");
                                    } else if (isStart) {
                                        preferenceStore.setIsPause(bookingService.getBooked_detail().getBooking_id(), false);
                                        tvPauseButton.setText("Pause");
                                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.sendLocation, bookingService.getBooked_detail().getBooking_id());
                                    }


                                    // The walking-started id is written only when none is stored,
                                    // so starting a second booking never replaces the booking
                                    // already recorded as in progress.
                                    if (isStart && !isToPause && !isToEnd) {
                                        if (TextUtils.isEmpty(preferenceStore.getWalkingStartedId())) {
                                            preferenceStore.setWalkingStartedId(bookingService.getBooked_detail().getBooking_id());
                                        }
                                    }

                                    // A successful end hides both buttons and sets request to "C",
                                    // the same value onViewCreated checks to hide them when the
                                    // view is built again. A start, pause or resume success
                                    // uncovers and enables the end button.
                                    if (isToEnd) {
                                        isEnded = true;
                                        pauseButton.setVisibility(View.GONE);
                                        endButton.setVisibility(View.GONE);
                                        bookingService.getBooked_detail().setRequest("C");
                                    } else {
                                        transparencyViewDirectionEnd.setVisibility(View.GONE);
                                        endButton.setEnabled(true);
                                    }

                                } else {

                                    // For other services, an end hides the single button, marks
                                    // the request "C" and stops the timer. Any other success
                                    // switches the label to End.
                                    if (isToEnd) {
                                        isEnded = true;
                                        startStopService.setVisibility(View.GONE);
                                        bookingService.getBooked_detail().setRequest("C");
                                        if (timer != null) {
                                            timer.cancel();
                                            timer.purge();
                                        }
                                        timer = null;
                                    } else {
                                        tvStartOrStop.setText("End");
                                    }


                                }

                            }
                        }


                    } catch (Exception e) {
                        runCommon();
                    }

                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    isClicked = false;
                    pauseReason = "";
                    AndroidUtilities.stopProgressDialog(activity);
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);

                    runCommon();
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();

                    runCommon();
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Bottom sheet for choosing a pause reason. Each reason has two tappable views, a row and an
     * icon, that do the same thing: store the reason, mark the fix as user-triggered, request a
     * fix and dismiss. isToPause is already set by clickOnButton. Dismissing without a choice
     * sends nothing.
     */
    @SuppressLint("SetTextI18n")
    private void openDialog() {
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.pause_reson_layout, null);
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);

            dialog.findViewById(R.id.llFood).setOnClickListener(v -> {
                pauseReason = "FOOD";
                isClicked = true;
                getCurrentLocation();
                dialog.dismiss();
            });

            dialog.findViewById(R.id.ivFood).setOnClickListener(v -> {
                pauseReason = "FOOD";
                isClicked = true;
                getCurrentLocation();
                dialog.dismiss();
            });

            dialog.findViewById(R.id.llDrink).setOnClickListener(v -> {
                pauseReason = "DRINK";
                isClicked = true;
                getCurrentLocation();
                dialog.dismiss();
            });

            dialog.findViewById(R.id.ivDrink).setOnClickListener(v -> {
                pauseReason = "DRINK";
                isClicked = true;
                getCurrentLocation();
                dialog.dismiss();
            });


            dialog.findViewById(R.id.llPotty).setOnClickListener(v -> {
                pauseReason = "POTTY";
                isClicked = true;
                getCurrentLocation();
                dialog.dismiss();
            });

            dialog.findViewById(R.id.ivPotty).setOnClickListener(v -> {
                pauseReason = "POTTY";
                isClicked = true;
                getCurrentLocation();
                dialog.dismiss();
            });


            dialog.findViewById(R.id.llPee).setOnClickListener(v -> {
                pauseReason = "PEE";
                isClicked = true;
                getCurrentLocation();
                dialog.dismiss();
            });

            dialog.findViewById(R.id.ivPee).setOnClickListener(v -> {
                pauseReason = "PEE";
                isClicked = true;
                getCurrentLocation();
                dialog.dismiss();
            });


            dialog.findViewById(R.id.llPlay).setOnClickListener(v -> {
                pauseReason = "PLAY";
                isClicked = true;
                getCurrentLocation();
                dialog.dismiss();
            });

            dialog.findViewById(R.id.ivPlay).setOnClickListener(v -> {
                pauseReason = "PLAY";
                isClicked = true;
                getCurrentLocation();
                dialog.dismiss();
            });


            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the booking dialog with cancel mode off. Only the BookingService submit requests a
     * location fix, and that fix posts only if isClicked is already set. The grooming submit only
     * dismisses, and the job-details submit does nothing.
     */
    private void openDialog(BookingService bookingService) {
        CancelBookingDialog cancelBookingDialog = new CancelBookingDialog(bookingService);
        cancelBookingDialog.setIsCancel(false);
        cancelBookingDialog.setReviewListener(new CancelBookingDialog.ReviewListener() {
            @Override
            public void closeDialog() {
                cancelBookingDialog.dismiss();
            }

            @Override
            public void submitDialog(String review, BookingService value) {
                getCurrentLocation();
                cancelBookingDialog.dismiss();
            }

            @Override
            public void submitDialog(String review, GroomingBookingDetailData value) {
                cancelBookingDialog.dismiss();
            }

            @Override
            public void submitDialog(String review, JobDetailsModel value) {

            }
        });
        cancelBookingDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Builds the same request type for start, pause, resume and end, which only the flags tell
     * apart. start is always "1", end follows isToEnd, and is_pause follows isToPause. For
     * example, a food pause sends end "0", is_pause "1" and pause_comment "FOOD". The following
     * resume sends is_pause "0" and an empty comment, because runCommon cleared pauseReason.
     */
    public JsonObject createJson(String lat, String lng) {
        /**
         * Top Json
         */
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("devicetype", "A");
        requestJson.addProperty("type", "start_pet_walk");

        JsonObject requestInfo = new JsonObject();
        requestInfo.addProperty("booking_id", bookingService.getBooked_detail().getBooking_id());
        requestInfo.addProperty("latitude", lat);
        requestInfo.addProperty("longitude", lng);
        requestInfo.addProperty("start", "1");
        requestInfo.addProperty("end", isToEnd ? "1" : "0");
        requestInfo.addProperty("is_pause", isToPause ? "1" : "0");
        requestInfo.addProperty("pause_comment", pauseReason);
        // The timestamp comes from the device clock at build time, not from when the fix was
        // taken.
        requestInfo.addProperty("date_time", AndroidUtilities.getCurrentTime());
        JsonObject mainJson = new JsonObject();
        mainJson.add("request", requestJson);
        mainJson.add("requestinfo", requestInfo);
        mainJson.add("userinfo", JsonRequestMaker.getUserInfoRequest());

        return mainJson;


    }


}
