/*
 * Shows the adoption filter screen and saves the chosen filters for the adoption list. initView
 * fills each control from the stored preferences: a current-location checkbox, a read-only address
 * field, a three-column category grid and a horizontal distance list. The location comes from one
 * of two places: a single location fix delivered to onLocationReceived, or a getAddressSuccessfull
 * notification that carries a DocumentObject. Both write the shared locationData and
 * iscurrentLocation fields. The toolbar's apply button copies these fields, the radius and the
 * checked categories into preferenceStore, posts petforadoption and goes back.
 */
package com.telvavan.pawpular.ui.fragments;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.gms.location.LocationRequest;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Distance;
import com.telvavan.pawpular.model.LocationData;
import com.telvavan.pawpular.service.EasyLocationDelegate;
import com.telvavan.pawpular.service.EasyLocationListener;
import com.telvavan.pawpular.service.EasyLocationRequest;
import com.telvavan.pawpular.service.EasyLocationRequestBuilder;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.CategoriesAdapter;
import com.telvavan.pawpular.ui.adapter.MilesAdapter;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.NotificationCenter;

import java.util.ArrayList;

public class AdoptionFilterFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, EasyLocationListener {

    /**
     * Recreated on every getCurrentLocation call; onDestroy and didReceivedNotification call its
     * onDestroy.
     */
    private EasyLocationDelegate easyLocationDelegate;
    private CheckBox locationBtn;
    private CategoriesAdapter mCategoriesAdapter;
    private MilesAdapter mMilesAdapter;
    private RecyclerView catRecyclerView, dRecyclerView;
    private boolean iscurrentLocation;
    private EditText locationtext;
    /**
     * Null until a fix arrives or an address notification is received; while it is null, apply
     * leaves the stored lat, lng and address as they were.
     */
    private LocationData locationData;
    /**
     * Starts from the stored radius and is updated by the MilesAdapter callback whenever the user
     * picks a distance.
     */
    private String radius;

    /**
     * Apply handler, wired to the toolbar button in setToolBar. Location values are written only
     * when locationData is set, but radius, the current-location flag and categories are written
     * on every tap. The petforadoption notification is posted after all values are saved, so
     * observers read the new filters.
     */
    View.OnClickListener onClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (locationData != null && locationData instanceof LocationData) {
                preferenceStore.setAlat(locationData.getLat());
                preferenceStore.setAlng(locationData.getLogn());
                preferenceStore.setALocation(locationData.getAddress());
            }
            preferenceStore.setAradius(radius);
            preferenceStore.setAcurrent(iscurrentLocation);
            ArrayList<String> categories = mCategoriesAdapter.getCategories();
            preferenceStore.setAcategories(categories);
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.petforadoption);
            onBackPressed();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before any view exists, so initView and onResume can restore the checkbox and
        // decide whether to request a fix.
        iscurrentLocation = preferenceStore.getisAcurrent();
        // Registered here and removed in onDestroy, so address results from SearchAddressFragment
        // reach this fragment for its whole lifetime.
        NotificationCenter.getInstance().
                addObserver(this, NotificationCenter.getAddressSuccessfull);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called from onCreateView so the toolbar is reconfigured each time the view is rebuilt,
        // for example after returning from SearchAddressFragment.
        setToolBar();
        return inflater.inflate(R.layout.adoption_filter, container, false);
    }


    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            postBtn.setVisibility(View.VISIBLE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            postBtn.setText(activity.getString(R.string.apply));
            postBtn.setOnClickListener(onClickListner);
            toolbarTitle.setText(getResources().getString(R.string.app_name));

        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        locationBtn = (CheckBox) view.findViewById(R.id.currentLocation);

        // Unchecking the box starts no work and clears iscurrentLocation. Only checking
        // it requests a location fix.
        locationBtn.setChecked(iscurrentLocation);
        locationBtn.setOnClickListener(v -> {
            if (locationBtn.isChecked()) {
                getCurrentLocation();
            } else {
                iscurrentLocation = false;
            }
        });
        radius = preferenceStore.getAradius();
        locationtext = (EditText) view.findViewById(R.id.locationtext);
        // TYPE_NULL keeps the keyboard from typing into the field; the address can only be changed
        // through SearchAddressFragment, opened on tap.
        locationtext.setInputType(InputType.TYPE_NULL);

        locationtext.setText(preferenceStore.getALocation());
        locationtext.setOnClickListener(v -> activity.replaceFragment(new SearchAddressFragment()));

        catRecyclerView = (RecyclerView) view.findViewById(R.id.categories);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, 3);
        catRecyclerView.setLayoutManager(layoutManager);
        catRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mCategoriesAdapter = new CategoriesAdapter();
        // The grid lists every filter category, with the previously stored selection passed in as
        // the initial checked state.
        mCategoriesAdapter.setData(Categories.filtercategoriesList(),
                preferenceStore.getAcategories());
        catRecyclerView.setAdapter(mCategoriesAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        catRecyclerView.addItemDecoration(dividerItemDecoration);

        dRecyclerView = (RecyclerView) view.findViewById(R.id.distance);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        dRecyclerView.setLayoutManager(layoutManager1);
        dRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mMilesAdapter = new MilesAdapter(activity, radius -> this.radius = radius,
                new Distance().getDistanceList(), radius);
        dRecyclerView.setAdapter(mMilesAdapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        // While current location is on, every resume requests a new single fix, so the address
        // reflects where the device is now.
        if (iscurrentLocation) {
            getCurrentLocation();
        }
        // Restores the address chosen by search or a fix, which can differ from the stored one
        // until apply is pressed.
        if (locationData != null && locationData instanceof LocationData) {
            locationtext.setText(locationData.getAddress());
        }
        if (locationBtn != null && locationBtn instanceof CheckBox) {
            locationBtn.setChecked(iscurrentLocation);
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Only getAddressSuccessfull is observed, so the id is not checked and args[0] is expected
        // to be a DocumentObject. A searched address replaces any fix. Clearing iscurrentLocation
        // keeps onResume from requesting a new fix and leaves the checkbox unchecked.
        locationData = ((DocumentObject) args[0]).locationData;
        if (easyLocationDelegate != null) {
            easyLocationDelegate.onDestroy();
        }
        iscurrentLocation = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().
                removeObserver(this, NotificationCenter.getAddressSuccessfull);
        if (easyLocationDelegate != null) {
            easyLocationDelegate.onDestroy();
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

    @Override
    public void onLocationReceived(Location location) {
        // Coordinates are stored as strings right away, but the address is only set when the
        // reverse-lookup callback runs; applying before then saves coordinates without that
        // address.
        locationData = new LocationData();
        iscurrentLocation = true;
        locationBtn.setChecked(iscurrentLocation);
        locationData.setLat(String.valueOf(location.getLatitude()));
        locationData.setLogn(String.valueOf(location.getLongitude()));
        easyLocationDelegate.getLocationAdrres(location, sourceAddress -> {
            locationtext.setText(sourceAddress);
            locationData.setAddress(sourceAddress);
        });
    }

    private void getCurrentLocation() {
        // Balanced-power request with a 5000 ms interval. The delegate asks for one fix and falls
        // back to the last known location after the 3000 set below. The result arrives in
        // onLocationReceived.
        easyLocationDelegate = new EasyLocationDelegate(activity, this);
        easyLocationDelegate.onCreate();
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
}
