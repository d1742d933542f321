/*
 * Lets the user pick a location on a Google map, either from the device's GPS fix or by typing an
 * address and choosing one of the geocoded matches. Typed text goes from the TextWatcher to
 * DownloadTask, which fetches Geocoding API JSON over HTTP, then to ParserTask, which turns it
 * into HashMap rows shown in searchlist. A tapped row comes back through onClickListner. Reverse
 * geocoding of the GPS fix or of a chosen point fills the search box and the marker title, and the
 * shared addresses, latitude and longitude fields are written from background tasks and the UI
 * thread alike. A chosen place is saved to preferenceStore and announced through
 * NotificationCenter, and then the fragment goes back.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.GPSTracker;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.SimpleAdapterForService;
import com.telvavan.pawpular.ui.widget.PlaceJSONParserForAddrss;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.AppConstants;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.NotificationCenter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Serves as its own click listener for the back and clear buttons, as the callback passed to
 * getMapAsync, and as the row listener handed to each SimpleAdapterForService that ParserTask
 * builds.
 */
public class MapAddress extends BaseFragment implements View.OnClickListener, OnMapReadyCallback,
        SimpleAdapterForService.ListClickListner {

    /**
     * Uri.encode leaves these characters as they are, so the scheme, slashes, '?' and '=' of the
     * whole URL survive while a typed space becomes %20; for example "New York" gives
     * ...json?address=New%20York.
     */
    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
    /**
     * Type code shared by DownloadTask and ParserTask; only tasks built with this value go on to
     * parse the result or fill the list.
     */
    private static final int PLACES = 0;

    private ImageView close_btn;
    private ImageButton crossBtn;
    private EditText searchtext;
    private ListView searchlist;
    /**
     * Kept so the next keystroke can cancel this query; AsyncTask does not call onPostExecute on a
     * cancelled task, so results from an older query that is cancelled in time never reach the
     * list.
     */
    private DownloadTask placesDownloadTask;
    private ParserTask placesParserTask;
    private SupportMapFragment mapFragment;
    private View mapView;
    private View locationButton;
    /**
     * Created from the first addMarker result and only moved after that, so its title stays the
     * first address it was given.
     */
    private Marker mCurrLocationMarker;
    /**
     * Set only in callAsyncTask from the GPS fix; they stay 0.0 until that has run, and both the
     * my-location click handler and movecamera's fallback read them.
     */
    private double currentLat, currentLon;
    private GPSTracker gpsTracker;
    /**
     * True while the next text change comes from code rather than typing, so setText from a lookup
     * or a chosen row does not start another query; touching the field clears it.
     */
    private boolean textChanged = false;
    private SimpleAdapterForService adapter;
    private Geocoder geocoder;
    /**
     * Written by reverse-geocoding lookups in callAsyncTask and addMarker on background threads
     * and by setAddressOnSearch on the calling thread, so it holds whichever lookup finished last.
     */
    private List<Address> addresses;
    private Toolbar add_address_map_tool;
    /**
     * The position the map centers on: seeded from GPS in onCreate, overwritten in callAsyncTask
     * and when a suggestion is chosen.
     */
    private Double latitude = 0.0d;
    private Double longitude = 0.0d;
    private boolean isToRefresh;
    private TextView title_toolbaar, tittle_right;
    /**
     * Filled as a side effect of getProperAddress with the first result's postal code.
     */
    private String zipCode;
    /**
     * Null until onMapReady; callAsyncTask's result handler checks it because the lookup can
     * finish before the map is ready.
     */
    private GoogleMap mMap;
    private FrameLayout next;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gpsTracker = new GPSTracker(activity);
        // The map may be ready before the lookup in callAsyncTask runs, so it starts at this fix.
        latitude = gpsTracker.getLatitude();
        longitude = gpsTracker.getLongitude();
        if (!gpsTracker.canGetLocation()) {
            // Without a usable fix the user is prompted to open location settings, but setup
            // continues with the coordinates already read.
            gpsTracker.showSettingsAlert();
        }
        // The default locale makes the geocoder return address text in the device's language.
        geocoder = new Geocoder(activity, Locale.getDefault());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        View view = inflater.inflate(R.layout.fragment_map_service, container, false);
        initview(view);
        return view;
    }

    /**
     * Locks the drawer and swaps whatever the shared toolbar was showing for a back button and the
     * select-location title; the null guard only covers the toolbar, and the activity's floating
     * button is hidden either way.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            hideToolbarChildren();
            toolbar.setVisibility(View.VISIBLE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.select_location);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    private void setListener() {
        close_btn.setOnClickListener(this);
        crossBtn.setOnClickListener(this);

        // Returning false lets the EditText still handle the touch itself (focus, cursor);
        // clearing the flag makes the next edit count as typing.
        searchtext.setOnTouchListener((v, event) -> {
            textChanged = false;
            return false;
        });
        searchtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int
                    before, int count) {
                // Only non-empty typed text starts a query: clearing the field gives length 0, and
                // text set by code arrives with textChanged true, so neither fetches.
                if (s.length() >= 1 && !textChanged) {
                    if (AndroidUtilities.isConnectingToInternet(getActivity())) {
                        // Each keystroke replaces the running request, so only the newest prefix's
                        // results are meant to fill the list.
                        if (placesDownloadTask != null) {
                            placesDownloadTask.cancel(true);
                        }
                        placesDownloadTask = new DownloadTask(PLACES);
                        String url = getAutoCompleteUrlNearBy(s.toString());
                        placesDownloadTask.execute(url);
                    } else {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.no_internet));
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }


    private String getAutoCompleteUrlNearBy(String inputString) {
        // The typed text is appended unescaped here; escaping happens once over the whole URL in
        // the next step.
        String googlePlaceNearByUrl = "https://maps.googleapis.com/maps/api/geocode/json?address=" + inputString;
        return Uri.encode(googlePlaceNearByUrl, ALLOWED_URI_CHARS);
    }

    private void initview(View view) {

        close_btn = view.findViewById(R.id.backButton);
        crossBtn = view.findViewById(R.id.crossBtn);
        searchtext = view.findViewById(R.id.searchtext);
        searchlist = view.findViewById(R.id.searchlist);

        // Reuses a map fragment that is already attached to the child manager, creating and
        // attaching a new one only when none is found.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            // commit() runs asynchronously, so a freshly created fragment has no view yet and the
            // button adjustment below is skipped for it.
            getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
        }
        mapView = mapFragment.getView();
        if (mapView != null && mapView.findViewById(1) != null) {
            // Move the my-location button to the bottom of the map
            locationButton = ((View) mapView.findViewById(1).getParent()).findViewById(2);
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // Passing 0 clears the top alignment; keeping it together with bottom alignment would
            // stretch the button over the full height of its parent.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mapFragment != null) {
            // The map arrives later through onMapReady, which may run before or after
            // callAsyncTask finishes.
            mapFragment.getMapAsync(this);
        }
        setListener();
        // Asked before callAsyncTask, which reads the tracker's latitude and longitude on a
        // background thread.
        gpsTracker.getLocation();
        // When AppConstants.FIRST_TIME is set the GPS lookup is skipped, so the box stays empty
        // and currentLat/currentLon remain 0.0.
        if (!AppConstants.FIRST_TIME) {
            callAsyncTask();
        }

    }

    /**
     * Reverse-geocodes one point synchronously, writes the result into the search box on the UI
     * thread and returns the same text; the Bundle it fills is local to this call.
     */
    private String getAddress(LatLng latLng) {
        Bundle locationdata = new Bundle();
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(activity);
        try {
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String FinalAddress = "";
        if (addresses != null) {
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                String addressText = "";
                // Only multi-line addresses produce text; for lines "12 Main St", "Springfield, IL
                // 62701", "USA" the result is "12 Main St Springfield, IL 62701 USA ", while a
                // single-line address gives "".
                if (address.getMaxAddressLineIndex() > 0) {
                    addressText = address.getAddressLine(0) + " " + address.getAddressLine(1) + " "
                            + address.getAddressLine(2) + " ";
                } else {
                    addressText = "";
                }
                String addressLine1 = "";

                if (address.getMaxAddressLineIndex() > 0) {
                    addressLine1 = address.getAddressLine(0) + " " + address.getAddressLine(1) + " "
                            + address.getLocality();
                } else {
                    addressLine1 = "";
                }

                FinalAddress = addressText;
                String finalAddressText = FinalAddress;
                // Posted to the UI thread because this method runs from
                // ReverseGeocodingTask.doInBackground.
                activity.runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               searchtext.setText(finalAddressText);
                                           }
                                       }
                );
                locationdata.putString("addressName", address.getLocality());
                locationdata.putString("address1", addressLine1);
                locationdata.putString("latitude", "" + address.getLatitude());
                locationdata.putString("longitude", "" + address.getLongitude());
                if (address.getCountryCode().equals("US")) {
                    locationdata.putString("zipcode", address.getPostalCode());
                } else {
                    if (address.getAddressLine(2) != null) {
                        String[] sts = address.getAddressLine(2).split(" ");
                        locationdata.putString("zipcode", sts[sts.length - 1]);
                    }
                }
                locationdata.putString("address2", address.getCountryCode());

            }
        }
        return FinalAddress;
    }

    public void callAsyncTask() {
        // Reverse-geocodes the GPS fix off the UI thread, then centers the map and shows the
        // address in the search box.
        new AsyncTask<String, Void, List<Address>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<Address> doInBackground(String... args) {
                try {

                    // Both coordinate pairs are refreshed, so the my-location handler,
                    // movecamera's fallback and onMapReady all see this fix afterwards.
                    currentLat = gpsTracker.getLatitude();
                    currentLon = gpsTracker.getLongitude();
                    latitude = gpsTracker.getLatitude();
                    longitude = gpsTracker.getLongitude();
                    addresses = geocoder.getFromLocation(currentLat, currentLon, 1);
                    Log.d("location==", addresses.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return addresses;
            }

            @Override
            protected void onPostExecute(List<Address> addresses) {
                super.onPostExecute(addresses);
                if (mMap != null) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        mMap.setMyLocationEnabled(true);
                    }
                    mMap.getUiSettings().setMyLocationButtonEnabled(true);
                    movecamera(currentLat, currentLon);
                }
                // Set before setText so the TextWatcher treats the filled-in address as
                // code-written and does not query it.
                textChanged = true;
                // Shows the raw result list, which prints as "null" when the lookup threw.
                Toast.makeText(activity, "check==" + addresses, Toast.LENGTH_SHORT).show();
                // getProperAddress turns a null or empty list into "", which clears the box.
                searchtext.setText(getProperAddress(addresses));
            }
        }.execute();

    }

    /**
     * Joins the first result's lines with the locality and admin area; for line "12 Main St",
     * locality "Springfield" and admin area "Illinois" it returns "12 Main St,  Springfield
     * Illinois", and for null or empty input it returns "".
     */
    private String getProperAddress(List<Address> addresses) {
        String address = "";
        if (addresses != null) {
            if (addresses.size() > 0) {
                String city = "";
                String country = "";
                address = "";
                Address finaladdress = addresses.get(0);
                int addressLines = finaladdress.getMaxAddressLineIndex();
                for (int i = 0; i < addresses.size(); i++) {
                    address = address + finaladdress.getAddressLine(i) + ", ";
                }
                city = finaladdress.getLocality();
                country = finaladdress.getAdminArea();
                zipCode = finaladdress.getPostalCode();
                if (city != null)
                    address += " " + city;
                if (country != null)
                    address += " " + country;

            }
        }
        return address;
    }


    @Override
    public void onClick(View v) {
        // The clear button's empty text has length 0, so it never starts a query.
        switch (v.getId()) {
            case R.id.crossBtn:
                searchtext.setText("");
                break;
            case R.id.backButton:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;
        // isToRefresh is only set here, on any camera movement start including gestures.
        mMap.setOnCameraMoveStartedListener(i -> isToRefresh = true);

        // Returning false keeps the map's default action of centering on the user, and the marker
        // goes to the last GPS fix from callAsyncTask.
        mMap.setOnMyLocationButtonClickListener(() -> {
            addMarker(currentLat, currentLon);
            return false;
        });
        // With permission the blue location dot is enabled and the camera is moved; without it
        // only the marker is placed, and addMarker still moves the camera to it.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
            movecamera(latitude, longitude);
            addMarker(latitude, longitude);
        } else {
            addMarker(latitude, longitude);
        }
    }

    /**
     * Looks up the address in the background so the marker title can show it, then creates or
     * moves the single marker and zooms to level 15 on the UI thread.
     */
    private void addMarker(final double latitude, final double longitude) {
        try {
            new AsyncTask<String, Void, List<Address>>() {
                @Override
                protected List<Address> doInBackground(String... args) {
                    try {
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return addresses;
                }

                @Override
                protected void onPostExecute(List<Address> addresses) {
                    super.onPostExecute(addresses);
                    LatLng currentLocation = new LatLng(latitude, longitude);
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.position(currentLocation);
                    markerOption.title(getProperAddress(addresses));
                    // A second call only changes the position, not the title.
                    if (mCurrLocationMarker == null) {
                        mCurrLocationMarker = mMap.addMarker(markerOption);
                    } else {
                        mCurrLocationMarker.setPosition(currentLocation);
                    }
                    // The camera jumps to the point first and then animates the zoom, so the
                    // marker ends up centered.
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));
                    CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
                    mMap.animateCamera(zoom);

                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null coordinate falls back to the last GPS fix, which is 0.0 if callAsyncTask has not run
     * yet.
     */
    private void movecamera(Double latitude, Double longitude) {
        CameraUpdate cameraUpdate = null;
        if (latitude != null && longitude != null) {
            cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(currentLat, currentLon));
        }
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
        mMap.moveCamera(cameraUpdate);
        mMap.animateCamera(zoom);
    }

    /**
     * Unlike addMarker this lookup runs synchronously on the calling thread before setting the
     * text.
     */
    private void setAddressOnSearch(double latitude, double longitude) {
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        searchtext.setText(getProperAddress(addresses));
    }

    @Override
    public void onClickListner(Object item, View view) {
        // Set first so the address written by setAddressOnSearch does not reopen the list with a
        // new query.
        textChanged = true;
        searchlist.setVisibility(View.GONE);
        AndroidUtilities.hideKeyboard(view);

        @SuppressWarnings("unchecked")
        HashMap<String, String> hashMap = (HashMap<String, String>) item;

        // Row keys come from PlaceJSONParserForAddrss as strings; a row like lat "40.7128", lng
        // "-74.006" becomes 40.7128 and -74.006.
        latitude = Double.parseDouble(hashMap.get("lat"));
        longitude = Double.parseDouble(hashMap.get("lng"));
        movecamera(latitude, longitude);
        addMarker(latitude, longitude);
        setAddressOnSearch(latitude, longitude);
        // The chosen description and coordinates are stored before the notification so listeners
        // reading preferenceStore see the new values.
        preferenceStore.setFLocation(hashMap.get("description"));
        preferenceStore.setFlat(String.valueOf(latitude));
        preferenceStore.setFlng(String.valueOf(longitude));
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedAddress);
        // Leaving right away means the marker and search text set above are visible only briefly.
        onBackPressed();
    }


    /**
     * A method to download json data from url
     */
    private String downloadUrl(String strUrl) throws IOException {
        // Reads the whole response body as one string, joining lines without separators, which is
        // harmless for JSON; if reading fails after the stream opened, the exception is logged and
        // "" is returned.
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();
        } catch (Exception e) {
            Log.d("Exception while", e.toString());
        } finally {
            iStream.close();
            urlConnection.disconnect();
        }
        return data;
    }

    @Override
    // Handle granted permissions
    public void onRequestPermissionsResult(int requestCode, String permissions[], final int[] grantResults) {
        // Only the result of permission request code 4 is handled here.
        if (requestCode == 4) {
            checkPermissionGranted(grantResults);
        }
    }


    private void checkPermissionGranted(int[] grantResults) {
        // An empty result array, which happens when the request is cancelled, is treated like a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // On a grant the tracker is asked for a fix after a delay of 1000 ms rather than at
            // once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (gpsTracker != null) {
                        gpsTracker.getLocation();
                    }
                }
            }, 1000);
        } else {
            Toast.makeText(activity, R.string.allow_location_permission, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A class, to download Google Places
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        /**
         * Defaults to PLACES, but the constructor overrides it.
         */
        private int downloadType = PLACES;

        // Constructor
        public DownloadTask(int type) {
            this.downloadType = type;
        }

        @Override
        protected String doInBackground(String... url) {
            // A task cancelled before it starts returns at once; onPostExecute is not called for
            // cancelled tasks.
            if (isCancelled()) {
                return null;
            }
            String data = null;
            try {
                // Fetching the data from web service
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A failed download gives null and stops here, so the list keeps its previous rows.
            if (result == null) {
                return;
            }
            if (downloadType == PLACES) {
                FileLog.e("result", result);
                // Creating ParserTask for parsing Google Places
                placesParserTask = new ParserTask(PLACES);
                // Starting Parsing the JSON string
                // This causes to execute doInBackground() of ParserTask class
                placesParserTask.execute(result);
            }

        }
    }

    /**
     * A class to parse the Google Places in JSON format
     */
    private class ParserTask extends AsyncTask<String, Integer, List<HashMap<String, String>>> {
        /**
         * Starts at 2, which matches no type; only the constructor's PLACES value makes
         * doInBackground parse.
         */
        int parserType = 2;

        public ParserTask(int type) {
            this.parserType = type;
        }

        @Override
        protected List<HashMap<String, String>> doInBackground(String... jsonData) {
            JSONObject jObject;
            List<HashMap<String, String>> places = null;
            PlaceJSONParserForAddrss placeJsonParser = new PlaceJSONParserForAddrss();
            try {
                // Malformed or empty JSON throws here, is logged, and leaves places null.
                jObject = new JSONObject(jsonData[0]);
                if (parserType == PLACES) {
                    // Getting the parsed data as a List construct
                    places = placeJsonParser.parse(jObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Exception", e.toString());
            }
            return places;
        }

        @Override
        protected void onPostExecute(List<HashMap<String, String>> list) {
            // Each result builds a new adapter with this fragment as row listener, so a tap
            // reaches onClickListner.
            if (parserType == PLACES) {
                adapter = new SimpleAdapterForService(activity, R.layout.custom_auto_complete_view_for_address, list, MapAddress.this);
                searchlist.setVisibility(View.VISIBLE);
                searchlist.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // commitAllowingStateLoss lets the removal go through even after state has been saved,
        // where commit would throw.
        SupportMapFragment fragment = (SupportMapFragment) (getChildFragmentManager().findFragmentById(R.id.map));
        if (fragment != null)
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tracker created in onCreate, once the fragment itself is destroyed.
        gpsTracker.stopUsingGPS();
    }

    /**
     * Looks up the address of a position in the background.
     */
    private class ReverseGeocodingTask extends AsyncTask<LatLng, Void, String> {
        /**
         * Stored by the constructor; doInBackground does not use it.
         */
        Context mContext;

        public ReverseGeocodingTask(Context context) {
            super();
            mContext = context;
        }

        // Finding address using reverse geocoding
        @Override
        protected String doInBackground(LatLng... params) {
            // getAddress does the lookup and also writes the search box itself, so onPostExecute
            // has nothing left to do.
            LatLng latLng = params[0];
            return getAddress(latLng);

        }

        @Override
        protected void onPostExecute(String address) {
        }
    }
}
