/*
 * Lets the user choose where and how far to search, and saves that choice to the server and to
 * preferenceStore. The location comes from one of two sources. One is a device fix, requested
 * through EasyLocationDelegate while the checkbox is ticked. The other is an address picked on
 * SearchAddressFragment, which arrives as a NotificationCenter event, is kept in locationData and
 * is applied on the next onResume, unticking the box. Both sources write the shared lat and lng
 * fields and the location text. The save button posts these with the spinner radius and copies
 * them into preferenceStore only after the server answers with code 200.
 */
package com.telvavan.pawpular.ui.fragments;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.location.LocationRequest;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.LocationData;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.service.EasyLocationDelegate;
import com.telvavan.pawpular.service.EasyLocationListener;
import com.telvavan.pawpular.service.EasyLocationRequest;
import com.telvavan.pawpular.service.EasyLocationRequestBuilder;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.ProgressHUD;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import org.json.JSONObject;

public class PreferenceFragment extends BaseFragment implements EasyLocationListener, NotificationCenter.NotificationCenterDelegate {
    private Button btnSave;
    private CheckBox currentLocation;
    private Spinner radiusSpinner;
    private TextView locationtext;
    /**
     * Zero means "no coordinate yet". The fields stay 0 unless preferenceStore holds values or a
     * fix or picked address arrives, and the save handler refuses to send while either one is 0.
     */
    private double lat = 0, lng = 0;
    private EasyLocationDelegate easyLocationDelegate;
    private ProgressHUD progressHUD;
    /**
     * Set only by didReceivedNotification and read only in onResume. It is never cleared, so once
     * set it is applied again on every later resume.
     */
    private LocationData locationData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored coordinates are kept as strings, and an empty one leaves the field at 0.
        if (!TextUtils.isEmpty(preferenceStore.getlat())) {
            lat = Double.parseDouble(preferenceStore.getlat());
        }
        if (!TextUtils.isEmpty(preferenceStore.getlng())) {
            lng = Double.parseDouble(preferenceStore.getlng());
        }
        // A fix is requested even when the stored preference is the picked address. In that case
        // onLocationReceived drops it, because the box is unticked.
        getCurrentLocation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        lockDrawer(false);
        setToolbar();
        return inflater.inflate(R.layout.fragment_preferences, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        locationtext = (TextView) view.findViewById(R.id.locationtext);
        locationtext.setText(preferenceStore.getLocation());
        radiusSpinner = (Spinner) view.findViewById(R.id.radius);
        currentLocation = (CheckBox) view.findViewById(R.id.currentLocation);
        btnSave = (Button) view.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(onClicklistner);
        locationtext.setOnClickListener(v -> activity.replaceFragment(new SearchAddressFragment()));
        // Preference type 0 means "use current location", the same 0/1 mapping the save handler
        // writes.
        currentLocation.setChecked(preferenceStore.getprefencetype() == 0);

        ArrayAdapter adapter = new ArrayAdapter(
                activity, android.R.layout.simple_spinner_item,
                activity.getResources().getStringArray(R.array.radius));

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        radiusSpinner.setAdapter(adapter);
        // The stored radius is looked up by its string form, so an int 10 matches the array entry
        // "10". This needs R.array.radius to hold plain integers, which the save handler also
        // relies on when it parses the selection back with Integer.parseInt.
        int spinnerPosition = adapter.getPosition(String.valueOf(preferenceStore.getradius()));
        radiusSpinner.setSelection(spinnerPosition);
        // Ticking starts a new single fix. Unticking stops the delegate, so no further fixes are
        // delivered while a hand-picked address is in use.
        currentLocation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                getCurrentLocation();
            } else {
                if (easyLocationDelegate != null) {
                    easyLocationDelegate.onDestroy();
                }
            }
        });
    }

    private void setToolbar() {
        lockDrawer(false);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.app_name);
            toolbarTitle.setText(activity.getResources().getString(R.string.preferences));
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies an address picked on SearchAddressFragment: it replaces the text and both
        // coordinates. Unticking the box then fires the checkbox listener, which stops the
        // location delegate.
        if (locationData != null && locationData instanceof LocationData) {
            locationtext.setText(locationData.getAddress());
            lat = Double.parseDouble(locationData.getLat());
            lng = Double.parseDouble(locationData.getLng());
            currentLocation.setChecked(false);
        }
        // The observer is held only between onResume and onPause, so an address event is only
        // received while this fragment is resumed.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.getAddressSuccessfull);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the delegate can continue its permission flow. The delegate exists by now
        // because onCreate always calls getCurrentLocation.
        easyLocationDelegate.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onLocationPermissionGranted() {

    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    public void onLocationReceived(Location location) {
        // Fixes are ignored while the box is unticked, so they cannot overwrite the coordinates of
        // a picked address.
        if (!currentLocation.isChecked()) return;
        lat = location.getLatitude();
        lng = location.getLongitude();
        // lat and lng are updated at once, but the text is filled only when the delegate's address
        // lookup calls back.
        easyLocationDelegate.getLocationAdrres(location, address -> {
            locationtext.setText(address);
        });
    }

    @Override
    public void onLocationProviderEnabled() {

    }

    @Override
    public void onLocationProviderDisabled() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        easyLocationDelegate.onActivityResult(requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (easyLocationDelegate != null) {
            easyLocationDelegate.onDestroy();
        }
    }

    View.OnClickListener onClicklistner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final String ltext = locationtext.getText().toString();
            // Saving needs both coordinates non-zero and a non-empty location text, so a
            // coordinate of exactly 0 is also refused with the GPS error toast.
            if (!(lat != 0 && lng != 0 && !ltext.isEmpty())) {
                AndroidUtilities.showToast(activity.getString(R.string.gps_location_error));
                return;
            }
            try {
                // 0 means current location and 1 means picked address, the same mapping initView
                // reads back.
                int prefType = currentLocation.isChecked() ? 0 : 1;
                String selectRadius = radiusSpinner.getSelectedItem().toString();
                RequestUtil mRequestUtil = new RequestUtil();
                progressHUD = ProgressHUD.getInstance(getActivity()).show();
                JsonRequestMaker mJsonRequestMaker = new JsonRequestMaker();
                JSONObject preferenceRequest = mJsonRequestMaker.savedpreference(preferenceStore.getId(), preferenceStore.getSessionId(), lat, lng, selectRadius, ltext, prefType);
                mRequestUtil.reset();
                RequestUtil.RequestVars mRequestVars = mRequestUtil.builder();
                mRequestVars.setMethod(Request.Method.POST);
                mRequestVars.setUrl(AndroidUtilities.URL);
                mRequestVars.setDataString(preferenceRequest.toString());
                int prefencetype = prefType;
                mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                    @Override
                    public void onRequestSuccess(String response) {
                        // The HUD is dismissed before the response is parsed, so it closes
                        // whatever code comes back.
                        if (progressHUD.isShowing()) progressHUD.dismiss();
                        ResponseData model = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        // Only code 200 commits the values to preferenceStore. ltext, prefencetype
                        // and selectRadius are the values that were sent, but lat and lng are read
                        // from the fields when the reply arrives.
                        if (model.getCode() == 200) {
                            preferenceStore.setlat(String.valueOf(lat));
                            preferenceStore.setlng(String.valueOf(lng));
                            preferenceStore.setLocation(ltext);
                            preferenceStore.setprefencetype(prefencetype);
                            preferenceStore.setradius(Integer.parseInt(selectRadius));
                            AndroidUtilities.showToast(activity.getString(R.string.save_preference));
                        } else {
                            AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                        }
                    }

                    @Override
                    public void onRequestFailed(VolleyError error) {
                        super.onRequestFailed(error);
                        if (progressHUD.isShowing()) progressHUD.dismiss();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                    }

                    @Override
                    public void connectionFailed() {
                        super.connectionFailed();
                        if (progressHUD.isShowing()) progressHUD.dismiss();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                    }
                });
                mRequestUtil.sendRequest();
            } catch (Exception e) {
                if (progressHUD.isShowing()) progressHUD.dismiss();
                AndroidUtilities.showToast(activity.getResources().getString(R.string.error_message));
            }
        }
    };

    private void getCurrentLocation() {
        // Each call creates a fresh delegate and replaces the field that the permission,
        // activity-result, destroy and checkbox callbacks forward to.
        easyLocationDelegate = new EasyLocationDelegate(activity, this);
        easyLocationDelegate.onCreate();
        // Asks for balanced-power updates every 5000 ms. The builder below lets the delegate fall
        // back to the last known location if no fix arrives within the 3000 setting, and only a
        // single fix is requested.
        LocationRequest request = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000)
                .setFastestInterval(5000);
        EasyLocationRequest EasyLocationRequest = new EasyLocationRequestBuilder()
                .setLocationRequest(request)
                .setFallBackToLastLocationTime(3000)
                .build();
        easyLocationDelegate.requestSingleLocationFix(EasyLocationRequest);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // args[0] is cast to DocumentObject. Its locationData is only stored here and is shown on
        // the next onResume.
        DocumentObject documentObject = (DocumentObject) args[0];
        locationData = documentObject.locationData;
    }

    @Override
    public void onPause() {
        super.onPause();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.getAddressSuccessfull);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
