/*
 * Shows the recorded route of one booked walk on a Google map for a chosen booking date, along
 * with its start time, end time and duration. When the view is created, the fragment reads the
 * booking from its arguments, picks the first booking date, asks for the map asynchronously and
 * posts the route request. The response route is kept in a field and drawn when both the route and
 * the map exist, whichever arrives last. A timer started in onResume repeats the request every 20
 * seconds until a response carries a real end time. A single device location fix, requested in
 * onCreate, is used only to centre the camera when the server answers with a non-200 code.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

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
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.BookingDates;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.model.servicemodels.WalkRoute;
import com.telvavan.pawpular.service.EasyLocationDelegate1;
import com.telvavan.pawpular.service.EasyLocationListener;
import com.telvavan.pawpular.service.EasyLocationRequest;
import com.telvavan.pawpular.service.EasyLocationRequestBuilder;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.mapLocation.Navigator;
import com.telvavan.pawpular.ui.widget.SelectDateOnMapDialog;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ShowLocationFragment extends BaseFragment implements OnMapReadyCallback, EasyLocationListener {
    /**
     * Text form of the device fix from onLocationReceived. Both stay null until a fix arrives and
     * are read only by the non-200 branch of the response handler.
     */
    private String lat, lng;
    private SupportMapFragment fragment;
    private BookingService bean;
    private TypefaceTextView dateTextView;
    private LinearLayout flDate;
    /**
     * Booking date sent with every route request and parsed as yyyy-MM-dd for the label. It starts
     * as the first booking date and is replaced by the date chosen in the dialog.
     */
    private String dateString;
    private TypefaceTextView tvStartDate, tvStartTime, tvEndDate, tvEndTime, tvDuration;
    private GoogleMap googleMap;
    /** The last route received, drawn again when a map becomes ready. */
    private ArrayList<WalkRoute> route;
    /**
     * Set to true once a response carries a real end time. From then on the timer task skips its
     * requests.
     */
    boolean isCanceled = false;
    /**
     * Used as both the first delay and the repeat period of the polling timer: 20000 ms, so one
     * request every 20 seconds.
     */
    private final static long DELAY = 20000L;
    private TimerTask timerTask;
    private EasyLocationDelegate1 easyLocationDelegate;

    private Timer timer;

    /**
     * Builds a high-accuracy request with 5-second normal and fastest intervals, passes 3000 as
     * the fallback-to-last-location time, and asks for a single fix. The result arrives through
     * onLocationReceived. This method runs again from onLocationPermissionGranted when no
     * coordinates are held yet.
     */
    private void getCurrentLocation() {
        easyLocationDelegate = new EasyLocationDelegate1(activity, this);
        easyLocationDelegate.onCreate();
        LocationRequest locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(5 * 1000)
                .setFastestInterval(5 * 1000);
        EasyLocationRequest easyLocationRequest = new EasyLocationRequestBuilder()
                .setLocationRequest(locationRequest)
                .setFallBackToLastLocationTime(3000)
                .build();
        easyLocationDelegate.requestSingleLocationFix(easyLocationRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fix is requested before any view exists, so it can be in place before the first
        // response needs it.
        getCurrentLocation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Hides the toolbar and the activity's button before inflating the layout.
        setToolBar();
        return inflater.inflate(R.layout.navigation_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, because initView dereferences bean straight away.
        initializeData();
        initView(view);

    }

    /**
     * Posts the user id, session id, booking id and current dateString as JSON to the service URL.
     * It is called from initView, from the date dialog and from each timer tick, so every call
     * replaces the drawn route and labels with the server's latest data. All view and map work in
     * the callbacks is posted to the main thread.
     */
    private void apiForServer(String bookingId) {
        try {
            JSONObject jsonObject = JsonRequestMaker.viewWalkFullRoute(preferenceStore.getId(), preferenceStore.getSessionId(),
                    bookingId, dateString);
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars mRequestVars = mRequestUtil.builder();
            mRequestVars.setMethod(Request.Method.POST);
            mRequestVars.setUrl(AndroidUtilities.Service_URL);
            mRequestVars.setDataString(jsonObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object item) {
                    super.onParseSuccess(item);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        JSONObject jObj = new JSONObject(response);
                        JSONObject jsonObject1 = jObj.getJSONObject("response");
                        // A response without a code field is ignored. Code 200 means the route is
                        // parsed from the result array; any other code recentres the map on the
                        // device.
                        if (jsonObject1.has("code")) {
                            int code = jsonObject1.getInt("code");
                            if (code == 200) {
                                // Duration, start time and end time are optional. When a field is
                                // absent, its value stays an empty string.
                                WalkRoute[] service = mRequestUtil.deserialize(jsonObject1.toString(), WalkRoute[].class, "result");
                                String duration = "";
                                String start_time = "";
                                String end_time = "";
                                if (jsonObject1.has("duration")) {
                                    duration = jsonObject1.getString("duration");
                                }
                                if (jsonObject1.has("start_time")) {
                                    start_time = jsonObject1.getString("start_time");
                                }
                                if (jsonObject1.has("end_time")) {
                                    end_time = jsonObject1.getString("end_time");
                                }
                                // If the result array cannot be deserialized into a non-null
                                // array, nothing on screen changes for this response.
                                if (service != null) {
                                    // Effectively-final copies, so the lambda below can capture
                                    // them.
                                    String finalDuration = duration;
                                    String finalStart_time = start_time;
                                    String finalEnd_time = end_time;
                                    activity.runOnUiThread(() -> {
                                        setDataOnMap(new ArrayList<>(Arrays.asList(service)));
                                        setDataOnView(finalDuration, finalStart_time, finalEnd_time);
                                        // A real end time means the walk is over, so polling stops
                                        if (TextUtils.isEmpty(finalEnd_time) || "0000-00-00 00:00:00".equalsIgnoreCase(finalEnd_time)) {
                                        } else {
                                            // An empty end time or the all-zero placeholder counts
                                            // as "not ended" and leaves polling running. Any other
                                            // text stops it. For example, an end_time of "" keeps
                                            // the timer going, while any real timestamp cancels
                                            // it.
                                            isCanceled = true;
                                            if (timer != null) {
                                                timer.cancel();
                                                timer.purge();
                                            }
                                            timer = null;
                                        }
                                    });
                                }
                            } else {
                                // When the code is not 200, the camera is centred on the device
                                // instead. The last stored location fills in latitude or longitude
                                // if no fix has arrived yet.
                                runCommon();
                                AndroidUtilities.runOnUIThread(() -> {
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
                                    if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng) && googleMap != null) {
                                        // The values are parsed back from their text form. Both
                                        // must be present; otherwise the camera stays where it is.
                                        LatLng userLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                                        CameraPosition cameraPositionBounds = new CameraPosition.Builder().target(userLatLng).zoom(Float.valueOf(18)).build();
                                        // googleMap is set only in onMapReady, so the camera moves
                                        // only if the map finished loading before the response.
                                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionBounds));
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a failing handler is only printed, and the screen
                        // keeps its previous state.
                        e.printStackTrace();
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // Both failure paths close any progress dialog that is still open.
                    AndroidUtilities.stopProgressDialog(activity);
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            // Building or sending the request failed before any response. The progress dialog is
            // closed and a server-issue toast is shown.
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Duration falls back to "0 minutes" when it is empty. The start and end labels are updated
     * only for a non-empty value other than the all-zero placeholder, so otherwise they keep
     * whatever they showed before. Errors from the date conversion helpers are printed and stop
     * any later label updates.
     */
    private void setDataOnView(String duration, String start_time, String end_time) {
        try {
            if (!TextUtils.isEmpty(duration)) {
                tvDuration.setText(duration);
            } else {
                tvDuration.setText("0 minutes");
            }
            if (!TextUtils.isEmpty(start_time) && !"0000-00-00 00:00:00".equalsIgnoreCase(start_time)) {
                String startTime = AndroidUtilities.convertDateInDDMMM(start_time);
                String actualStartTime = AndroidUtilities.convertDateInhhmm(start_time);
                tvStartDate.setText(startTime);
                tvStartTime.setText(actualStartTime);
            }
            if (!TextUtils.isEmpty(end_time) && !"0000-00-00 00:00:00".equalsIgnoreCase(end_time)) {
                String endTime = AndroidUtilities.convertDateInDDMMM(end_time);
                String actualEndTime = AndroidUtilities.convertDateInhhmm(end_time);
                tvEndDate.setText(endTime);
                tvEndTime.setText(actualEndTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setDataOnMap(ArrayList<WalkRoute> history_list) {
        // The list is stored before the map check, so onMapReady can draw a route that arrived
        // first.
        route = history_list;
        if (googleMap != null) {
            // The map is cleared on each call, so repeated polls do not stack markers and paths.
            googleMap.clear();
        }
        if (history_list != null && history_list.size() > 0 && googleMap != null) {
            // The first point gets the user pin and the last point gets the provider pin. With a
            // single point, both pins sit on the same spot and no path is drawn.
            String start_lat = history_list.get(0).getLatitude();
            String start_lng = history_list.get(0).getLongitude();
            LatLng startLatLng = new LatLng(Double.parseDouble(start_lat), Double.parseDouble(start_lng));
            MarkerOptions mo = new MarkerOptions();
            mo.position(startLatLng);
            mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.user_pin));
            googleMap.addMarker(mo);
            String end_lat = history_list.get(history_list.size() - 1).getLatitude();
            String end_lng = history_list.get(history_list.size() - 1).getLongitude();
            LatLng endLatLng = new LatLng(Double.parseDouble(end_lat), Double.parseDouble(end_lng));
            MarkerOptions mo1 = new MarkerOptions();
            mo1.position(endLatLng);
            mo1.icon(BitmapDescriptorFactory.fromResource(R.drawable.service_provider_pin));
            googleMap.addMarker(mo1);

            // A path needs at least two points. All points go into the path in order, and those
            // whose is_pause is "1" are also collected for pause markers. For example, five points
            // with the second and fourth paused give a five-point path and two pause markers.
            if (history_list.size() > 1) {
                List<LatLng> latLngList = new ArrayList<>();
                List<WalkRoute> pauseListLocationList = new ArrayList<>();
                for (int i = 0; i < history_list.size(); i++) {
                    String source_lat = history_list.get(i).getLatitude();
                    String source_lng = history_list.get(i).getLongitude();
                    LatLng source_latLng = new LatLng(Double.parseDouble(source_lat), Double.parseDouble(source_lng));
                    if ("1".equals(history_list.get(i).getIs_pause())) {
                        pauseListLocationList.add(history_list.get(i));
                    }
                    latLngList.add(source_latLng);
                }

                Navigator navigator = new Navigator(googleMap, latLngList);
                // The same colour is passed for all three border and fill arguments, so the whole
                // path is drawn in one colour.
                navigator.setPathBorderColor(Color.parseColor("#447fc3"),
                        Color.parseColor("#447fc3"),
                        Color.parseColor("#447fc3"));
                navigator.setPathColor(Color.parseColor("#447fc3"),
                        Color.parseColor("#447fc3"),
                        Color.parseColor("#447fc3"));
                navigator.findDirections(true);

                // Pause markers are added once the route has been drawn
                navigator.setOnPathSetListener(directions -> {
                    // The pause comment is matched case-insensitively against the known kinds to
                    // pick an icon. Any other comment keeps the default marker. Each marker's
                    // title is the raw comment.
                    for (WalkRoute walkRoute : pauseListLocationList) {
                        String pause_lat = walkRoute.getLatitude();
                        String pause_lng = walkRoute.getLongitude();
                        LatLng pause_latLng = new LatLng(Double.parseDouble(pause_lat), Double.parseDouble(pause_lng));
                        MarkerOptions pauseMarkerOption = new MarkerOptions();
                        pauseMarkerOption.position(pause_latLng);
                        if ("FOOD".equalsIgnoreCase(walkRoute.getPause_comment())) {
                            pauseMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.food_brk_pin));
                        } else if ("DRINK".equalsIgnoreCase(walkRoute.getPause_comment())) {
                            pauseMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.drink_brk_pin));
                        } else if ("POTTY".equalsIgnoreCase(walkRoute.getPause_comment())) {
                            pauseMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.potty_brk_pin));
                        } else if ("PEE".equalsIgnoreCase(walkRoute.getPause_comment())) {
                            pauseMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.pee_brk_pin));
                        } else if ("PLAY".equalsIgnoreCase(walkRoute.getPause_comment())) {
                            pauseMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.play_brk_pin));
                        }
                        Marker marker = googleMap.addMarker(pauseMarkerOption);
                        marker.setTitle(walkRoute.getPause_comment());
                    }
                });
            }


            // After each draw, the camera moves to the last recorded point at zoom 18.
            CameraPosition cameraPositionBounds = new CameraPosition.Builder().target(endLatLng).zoom(Float.valueOf(18)).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionBounds));
        }
    }

    /**
     * Locks the drawer, hides the toolbar if one exists, and hides the activity's floating button.
     * The cast requires the host to be MainActivity.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null)
            toolbar.setVisibility(View.GONE);
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * The booking comes from the "bean" serializable argument. It stays null if no arguments were
     * set.
     */
    private void initializeData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = (BookingService) bundle.getSerializable("bean");
        }
    }

    /**
     * Wires every click target, fixes the starting date, attaches the map and sends the first
     * route request. It needs a non-null bean that has booked details.
     */
    private void initView(View view) {
        View back = view.findViewById(R.id.toolbar_back_to_home);
        back.setOnClickListener(clickListener);
        ImageButton ibLocation = view.findViewById(R.id.directionImage);
        TypefaceTextView typefaceTextView = view.findViewById(R.id.toolbarTitleNavigate);
        typefaceTextView.setText(R.string.directions);
        ibLocation.setVisibility(View.GONE);
        ibLocation.setOnClickListener(clickListener);

        tvStartDate = view.findViewById(R.id.tvStartDate);
        tvStartTime = view.findViewById(R.id.tvStartTime);
        tvEndDate = view.findViewById(R.id.tvEndDate);
        tvEndTime = view.findViewById(R.id.tvEndTime);
        tvDuration = view.findViewById(R.id.tvDuration);

        flDate = view.findViewById(R.id.flDate);
        dateTextView = view.findViewById(R.id.dateTextView);
        // With no booking dates, dateString stays null, and the date label gets getFormatedDate's
        // fallback, which is that same null.
        if (bean.getBooking_dates() != null && bean.getBooking_dates().size() > 0) {
            dateString = bean.getBooking_dates().get(0).getBk_date();
        }
        dateTextView.setText(getFormatedDate());
        dateTextView.setOnClickListener(clickListener);
        flDate.setOnClickListener(clickListener);


        // An existing map fragment under mapView is reused. Otherwise a new one is placed into the
        // map container.
        fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapView);
        if (fragment == null) {
            fragment = SupportMapFragment.newInstance();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.map, fragment).commit();
        }
        // The map is requested on every view creation, so onMapReady supplies the current instance.
        fragment.getMapAsync(this);
        tvStartDate.setOnClickListener(clickListener);
        tvStartTime.setOnClickListener(clickListener);
        tvEndDate.setOnClickListener(clickListener);
        tvEndTime.setOnClickListener(clickListener);
        view.findViewById(R.id.llTime).setOnClickListener(clickListener);
        view.findViewById(R.id.llstartTime).setOnClickListener(clickListener);
        view.findViewById(R.id.llEndTime).setOnClickListener(clickListener);
        // The first request is sent at once, because the timer's first tick comes only after the
        // 20-second delay.
        apiForServer(bean.getBooked_detail().getBooking_id());
    }

    /**
     * Turns yyyy-MM-dd into day number plus short month name in the default locale, for example
     * "2023-03-05" becomes "05 Mar". If parsing fails, including on null, the error is printed and
     * the raw dateString is returned instead.
     */
    private String getFormatedDate() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
        String date = "";
        try {
            Date dateObj = sdf.parse(this.dateString);
            if (dateObj != null) {
                date = dayMonthFormat.format(dateObj);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(date)) {
            date = this.dateString;
        }
        return date;
    }

    /**
     * Shows every booking date in a chooser, with the current date preselected. Choosing a date
     * updates dateString and its label, then requests that date's route. A null date list only
     * shows a toast.
     */
    private void openSelectedDateDialog() {
        try {
            List<BookingDates> dateLists = bean.getBooking_dates();
            if (dateLists == null) {
                AndroidUtilities.showToast("No Booking Dates");
                return;
            }
            List<String> dates = new ArrayList<>();
            for (BookingDates bookingDates : dateLists) {
                dates.add(bookingDates.getBk_date());
            }
            SelectDateOnMapDialog selectDateDialog = new SelectDateOnMapDialog(activity, dates, dateString);
            selectDateDialog.setSetDateListener(date -> {
                dateString = date;
                AndroidUtilities.stopProgressDialog(activity);
                dateTextView.setText(getFormatedDate());
                apiForServer(bean.getBooked_detail().getBooking_id());
            });
            selectDateDialog.show(activity.getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer is restarted on every resume, so polling begins again 20 seconds later.
        startTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and purging drops pending ticks. Nulling the field lets a later startTimer
        // build a fresh timer.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = null;
    }

    /**
     * Any previous timer is cancelled first, so only one timer polls at a time. The task runs at a
     * fixed rate, first after DELAY and then every DELAY.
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
     * A new task is built for each timer, because a TimerTask cannot be scheduled twice. It runs
     * on the timer's background thread and requests only while a connection exists and polling has
     * not been cancelled. Any exception is logged under a fixed tag rather than stopping the timer
     * thread.
     */
    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                try {
                    boolean isInternetOn = AndroidUtilities.isConnectingToInternet(activity);
                    if (isInternetOn) {
                        if (!isCanceled) {
                            apiForServer(bean.getBooked_detail().getBooking_id());
                        }
                    } else {
                        Toast.makeText(activity, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    FileLog.e("Navigation Fragment", e.toString());
                }
            }
        };
    }


    /**
     * The back control leaves the screen. The date area and every start, end and time row open the
     * same date chooser.
     */
    private View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.toolbar_back_to_home:
                onBackPressed();
                break;
            case R.id.flDate:
            case R.id.dateTextView:
                openSelectedDateDialog();
                break;
            case R.id.tvStartDate:
            case R.id.tvStartTime:
            case R.id.tvEndDate:
            case R.id.tvEndTime:
            case R.id.llTime:
            case R.id.llstartTime:
            case R.id.llEndTime:
                openSelectedDateDialog();
                break;
        }
    };


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored here; until now, every draw and camera move was skipped because
        // googleMap was null.
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setScrollGesturesEnabled(true);
        // A route that arrived before the map was ready is drawn now.
        if (route != null) {
            setDataOnMap(route);
        }
    }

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
    public void onLocationReceived(Location location) {
        // The coordinates are stored as text and read later by the non-200 branch of the response
        // handler.
        lat = String.valueOf(location.getLatitude());
        lng = String.valueOf(location.getLongitude());
    }

    @Override
    public void onLocationProviderEnabled() {

    }

    @Override
    public void onLocationProviderDisabled() {

    }
}
