/*
 * Lets the user set the adoption-search filter: a location, a distance radius and a set of
 * categories, all first read from preferenceStore. The choices stay in fields until Apply, which
 * writes them back to preferenceStore, posts petforadoption and leaves the screen. The location
 * comes from one of two sources, and each overwrites the shared locationData. The
 * getAddressSuccessfull notification supplies it and turns current-location mode off.
 * onLocationReceived supplies it from an EasyLocationDelegate1 started by getCurrentLocation, and
 * turns the mode on.
 */
package com.telvavan.pawpular.ui.fragments;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.location.LocationRequest;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Distance;
import com.telvavan.pawpular.model.LocationData;
import com.telvavan.pawpular.service.EasyLocationDelegate1;
import com.telvavan.pawpular.service.EasyLocationListener;
import com.telvavan.pawpular.service.EasyLocationRequest;
import com.telvavan.pawpular.service.EasyLocationRequestBuilder;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.CategoriesAdapterPetFilter;
import com.telvavan.pawpular.ui.adapter.MilesAdapterNew;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.NotificationCenter;

import java.util.ArrayList;

public class FindpetfilterFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, EasyLocationListener {
    private RecyclerView catRecyclerView, dRecyclerView;
    private MilesAdapterNew mMilesAdapter;
    private String radius, viewtype = "";
    private TextView locationBtn;
    private EditText locationtext;
    private CategoriesAdapterPetFilter mCategoriesAdapter;
    /**
     * Null until an address or a location fix arrives; while it is null, Apply leaves the saved
     * coordinates and address untouched.
     */
    private LocationData locationData;
    /**
     * Created anew on each getCurrentLocation call and null if no fix was ever requested, hence
     * the null checks before onDestroy.
     */
    private EasyLocationDelegate1 easyLocationDelegate;
    /**
     * True when the location should follow the device; read from preferences, set by a fix,
     * cleared by a notified address and saved on Apply.
     */
    private boolean iscurrentLocation;

    public FindpetfilterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iscurrentLocation = preferenceStore.getisFcurrent();
        // Registered here and removed in onDestroy, so the notification still arrives while
        // another screen covers this fragment.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.getAddressSuccessfull);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar is set up each time the view is created, so coming back from the address
        // search restores the filter title.
        setToolBar();
        return inflater.inflate(R.layout.adoption_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }


    private void initView(View view) {
        view.findViewById(R.id.applyButton).setOnClickListener(onClickListner);
        locationBtn = view.findViewById(R.id.currentLocation);
        locationBtn.setOnClickListener(view1 -> {
            getCurrentLocation();
        });
        // radius is a working copy: the distance adapter's callback overwrites it, and only Apply
        // stores it.
        radius = preferenceStore.getFradius();
        viewtype = preferenceStore.getViewtype();
        locationtext = view.findViewById(R.id.locationtext);
        // TYPE_NULL keeps the soft keyboard from opening, so the field acts only as a button that
        // leads to the address search.
        locationtext.setInputType(InputType.TYPE_NULL);
        locationtext.setText(preferenceStore.getFLocation());
        LinearLayout petsforSection = view.findViewById(R.id.petsforSection);
        petsforSection.setVisibility(View.VISIBLE);

        locationtext.setOnClickListener((View) -> {
            activity.replaceFragment( new SearchAddressFragment());
        });

        catRecyclerView = view.findViewById(R.id.categories);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        catRecyclerView.setLayoutManager(layoutManager);
        mCategoriesAdapter = new CategoriesAdapterPetFilter();
        // Passes the full filter category list together with the selection saved in preferences.
        mCategoriesAdapter.setData(Categories.filtercategoriesList(), preferenceStore.getFcategories());
        catRecyclerView.setAdapter(mCategoriesAdapter);
        catRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        dRecyclerView = view.findViewById(R.id.distance);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        dRecyclerView.setLayoutManager(layoutManager1);
        dRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each report from the distance adapter replaces radius through the lambda; the saved
        // radius is also handed in.
        mMilesAdapter = new MilesAdapterNew(activity, s -> radius = s, new Distance().getDistanceList(), radius);
        dRecyclerView.setAdapter(mMilesAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // In current-location mode every resume starts a fresh fix.
        if (iscurrentLocation) {
            getCurrentLocation();
        }
        // initView fills the field from preferences, so this replaces it with a location received
        // since then, for example while the address search was open.
        if (locationData != null && locationData instanceof LocationData) {
            locationtext.setText(locationData.getAddress());
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // id is not checked because only getAddressSuccessfull is observed; args[0] must be a
        // DocumentObject.
        locationData = ((DocumentObject) args[0]).locationData;
        // Stops a pending device fix so a late fix cannot overwrite the notified address, and
        // clears the mode so onResume starts no new fix.
        if (easyLocationDelegate != null) {
            easyLocationDelegate.onDestroy();
        }
        iscurrentLocation = false;
    }

    View.OnClickListener onClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no new location the stored coordinates and address stay as they were; radius,
            // categories and the current-location flag are always written.
            if (locationData != null && locationData instanceof LocationData) {
                preferenceStore.setFlat(locationData.getLat());
                preferenceStore.setFlng(locationData.getLogn());
                preferenceStore.setFLocation(locationData.getAddress());
            }
            preferenceStore.setFradius(radius);
            ArrayList<String> categories = mCategoriesAdapter.getCategories();
            preferenceStore.setFcategories(categories);
            preferenceStore.setFcurrent(iscurrentLocation);
            // Posted only after every preference above is written; the screen is then popped.
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.petforadoption);
            onBackPressed();
        }
    };

    private void setToolBar() {
        // Locks the drawer while the filter is open; the fab line below casts the host to
        // MainActivity.
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.filter);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    public void onLocationPermissionGranted() {

    }

    @Override
    public void onLocationProviderEnabled() {

    }

    @Override
    public void onLocationProviderDisabled() {

    }

    @Override
    public void onLocationReceived(Location location) {
        // A fresh LocationData for each fix; coordinates are stored as strings, so 12.97 becomes
        // "12.97".
        locationData = new LocationData();
        iscurrentLocation = true;
        locationData.setLat(String.valueOf(location.getLatitude()));
        locationData.setLogn(String.valueOf(location.getLongitude()));
        // The address arrives later through the callback; if Apply runs first, the coordinates are
        // saved with whatever address locationData holds at that moment.
        easyLocationDelegate.getLocationAdrres(location, address -> {
            locationtext.setText(address);
            locationData.setAddress(address);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results to the delegate; getCurrentLocation must
        // already have created it.
        easyLocationDelegate.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, and tears down the location delegate if one
        // exists.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.getAddressSuccessfull);
        if (easyLocationDelegate != null) {
            easyLocationDelegate.onDestroy();
        }
    }

    private void getCurrentLocation() {
        // The fragment is the listener, so fixes arrive in onLocationReceived.
        easyLocationDelegate = new EasyLocationDelegate1(activity, FindpetfilterFragment.this);
        easyLocationDelegate.onCreate();
        // Balanced-power accuracy with a 5000 ms interval and fastest interval; the builder adds a
        // fallback-to-last-location time of 3000, and one fix is requested.
        LocationRequest locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY).setInterval(5000).setFastestInterval(5000);
        EasyLocationRequest easyLocationRequest = new EasyLocationRequestBuilder()
                .setLocationRequest(locationRequest).setFallBackToLastLocationTime(3000).build();
        easyLocationDelegate.requestSingleLocationFix(easyLocationRequest);
    }
}
