/*
 * Edits and persists the service-provider search filter: search choice, service types, distance,
 * categories, weight, price range, location and free-text search. onCreate loads saved values from
 * preferenceStore into fields, resetting them to defaults if no filter has been set. initView then
 * builds one adapter per list from those fields. The service list comes from a POST request, and
 * setDataOnViews shows it once both the list and its adapter exist. Location comes either from a
 * single device fix through the location delegate, or from an address that SearchAddressFragment
 * reports via the getAddressSuccessfull notification. Next validates the selections, writes them
 * to preferenceStore and posts filterData without arguments.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.content.res.TypedArray;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.location.LocationRequest;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Distance;
import com.telvavan.pawpular.model.LocationData;
import com.telvavan.pawpular.model.SearchServiceProvider;
import com.telvavan.pawpular.model.WeightFilter;
import com.telvavan.pawpular.model.servicemodels.ServiceListData;
import com.telvavan.pawpular.service.EasyLocationDelegate1;
import com.telvavan.pawpular.service.EasyLocationListener;
import com.telvavan.pawpular.service.EasyLocationRequest;
import com.telvavan.pawpular.service.EasyLocationRequestBuilder;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.adapter.services.DistanceAdapter;
import com.telvavan.pawpular.ui.adapter.services.SearchAdapter;
import com.telvavan.pawpular.ui.adapter.services.ServiceCategoryAdapter;
import com.telvavan.pawpular.ui.adapter.services.ServiceListAdapter;
import com.telvavan.pawpular.ui.adapter.services.WeightAdapter;
import com.telvavan.pawpular.ui.fragments.SearchAddressFragment;
import com.telvavan.pawpular.ui.widget.RangeSeekBar;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ServicesfilterFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, EasyLocationListener {
    private CheckBox locationBtn;
    /**
     * True while the location comes from a device fix. It is set by onLocationReceived and cleared
     * by unchecking the box or by an address notification.
     */
    private boolean iscurrentLocation;
    private EditText locationtext;
    List<ServiceListData> mList;
    /**
     * Latest location from either source. It is written to preferences only when Next is pressed.
     */
    private LocationData locationData;
    String lattitude, longitute, address;
    private String choice;
    RecyclerView searchRecyclerView, servicelistRecyclerView, catRecyclerView, distanceRecyclerView, poundRecyclerView;
    RangeSeekBar rangeSeekBarTextColorWithCode;
    SearchAdapter searchAdapter;
    private ServiceListAdapter serviceListAdapter;
    /**
     * The radius and choice fields are written through to preferenceStore as soon as their
     * adapters report a selection.
     */
    private String radius;
    private DistanceAdapter distanceAdapter;
    /**
     * startP and endP are the saved price bounds loaded by reset. startPrice and endPrice track
     * the bar and are saved on Next.
     */
    private String startP, endP, startPrice, endPrice;
    private WeightAdapter weightAdapter;
    TypefaceButton btnNext, btnRest;
    EditText et_search;
    private ServiceCategoryAdapter mCategoriesAdapter;

    private EasyLocationDelegate1 easyLocationDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no filter has been saved, defaults are written first. Either way the fields are
        // loaded here, before initView reads them.
        reset(!preferenceStore.isSFilterSet());
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.getAddressSuccessfull);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.service_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        locationBtn = (CheckBox) view.findViewById(R.id.currentLocation);
        locationtext = (EditText) view.findViewById(R.id.locationtext);
        searchRecyclerView = view.findViewById(R.id.SearchRecyclerView);
        servicelistRecyclerView = view.findViewById(R.id.servicelistRecyclerView);
        distanceRecyclerView = view.findViewById(R.id.distanceRecyclerView);
        catRecyclerView = view.findViewById(R.id.categories);
        poundRecyclerView = view.findViewById(R.id.poundRecyclerView);
        rangeSeekBarTextColorWithCode = (RangeSeekBar) view.findViewById(R.id.pricebar_with_label);
        btnNext = view.findViewById(R.id.btnNext);
        btnRest = view.findViewById(R.id.btnRest);
        et_search = view.findViewById(R.id.et_search);
        // The request is sent before initView creates serviceListAdapter. The response path
        // reaches the views only through setDataOnViews.
        apiForGetServiceList();
        initView();
    }

    private void initView() {
        locationBtn.setChecked(this.iscurrentLocation);
        locationBtn.setOnClickListener(view -> {
            if (locationBtn.isChecked()) {
                getCurrentLocation();
            } else {
                iscurrentLocation = false;
            }
        });

        // TYPE_NULL keeps the keyboard from opening. Tapping opens SearchAddressFragment, whose
        // pick returns through didReceivedNotification.
        locationtext.setInputType(InputType.TYPE_NULL);
        locationtext.setText(preferenceStore.getFLocation());
        locationtext.setOnClickListener(view -> {
            activity.replaceFragment(new SearchAddressFragment());
        });

        searchRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        searchRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The choice is saved immediately, unlike most selections, which are only saved on Next.
        searchAdapter = new SearchAdapter(activity, choice -> {
            this.choice = choice;
            preferenceStore.setSearchServiceProvider(this.choice);
        }, new SearchServiceProvider().getListForSearchChoice(), this.choice);
        searchRecyclerView.setAdapter(searchAdapter);

        TypedArray mImgIds = getResources().obtainTypedArray(R.array.smallserviceIconArray);
        servicelistRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // The adapter is reused when initView reruns after Reset, so only its data is replaced,
        // via setDataOnViews.
        if (serviceListAdapter == null)
            serviceListAdapter = new ServiceListAdapter(activity, mImgIds);
        servicelistRecyclerView.setAdapter(serviceListAdapter);

        distanceRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        distanceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        distanceAdapter = new DistanceAdapter(activity, radius -> {
            this.radius = radius;
            preferenceStore.setServiceradius(this.radius);
        }, new Distance().getDistanceListForService(), this.radius);
        distanceRecyclerView.setAdapter(distanceAdapter);

        catRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        catRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mCategoriesAdapter = new ServiceCategoryAdapter(activity);
        catRecyclerView.setAdapter(mCategoriesAdapter);

        poundRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        poundRecyclerView.setItemAnimator(new DefaultItemAnimator());
        weightAdapter = new WeightAdapter(activity);
        weightAdapter.setData(new WeightFilter().getPriceListForService(), preferenceStore.getFweightId());
        poundRecyclerView.setAdapter(weightAdapter);

        rangeSeekBarTextColorWithCode.setTextAboveThumbsColorResource(R.color.blue);
        // Defaults of 1 to 100 are overridden by any saved bounds. Integer.parseInt throws on a
        // non-numeric saved value.
        rangeSeekBarTextColorWithCode.setSelectedMinValue(1);
        rangeSeekBarTextColorWithCode.setSelectedMaxValue(100);
        if (!TextUtils.isEmpty(startP)) {
            rangeSeekBarTextColorWithCode.setSelectedMinValue(Integer.parseInt(startP));
        }
        if (!TextUtils.isEmpty(endP)) {
            rangeSeekBarTextColorWithCode.setSelectedMaxValue(Integer.parseInt(endP));
        }
        rangeSeekBarTextColorWithCode.setOnRangeSeekBarChangeListener((bar, minValue, maxValue) -> {
            Log.e("value", String.valueOf(minValue) + "  " + String.valueOf(maxValue));
            startPrice = String.valueOf(minValue);
            endPrice = String.valueOf(maxValue);
        });
        // Seeded from the bar, so Next saves the current range even if the thumbs were never
        // moved.
        startPrice = String.valueOf(rangeSeekBarTextColorWithCode.getSelectedMinValue());
        endPrice = String.valueOf(rangeSeekBarTextColorWithCode.getSelectedMaxValue());

        et_search.getText().clear();

        if (preferenceStore.getSearchServiceProvider().isEmpty() || preferenceStore.getSearchServiceProvider() == null) {
            choice = "All";
            preferenceStore.setSearchServiceProvider(choice);
        }
        // An empty saved category list defaults to id "1". Empty services default to "0", the id
        // of the "All" row that setDataOnViews prepends.
        if (preferenceStore.getFcategories().isEmpty() || preferenceStore.getFcategories() == null) {

            ArrayList<String> hashSet = new ArrayList<>();
            hashSet.add("1");
            preferenceStore.setFcategories(hashSet);

        }


        if (preferenceStore.getFservices().isEmpty() || preferenceStore.getFservices() == null) {

            ArrayList<String> hashSet = new ArrayList<>();
            hashSet.add("0");
            preferenceStore.setFservices(hashSet);

        }


        mCategoriesAdapter.setData(Categories.filtercategoriesServiceList(), preferenceStore.getFcategories());
        setDataOnViews();

        btnNext.setOnClickListener(onClickListner);
        btnRest.setOnClickListener(v -> {
            // reset(true) sets the saved current-location flag to true, so iscurrentLocation
            // becomes true. onResume then requests a new fix and re-checks the box after initView
            // rebuilds every list from defaults.
            reset(true);
            initView();
            onResume();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume with current location chosen starts a new single fix.
        if (iscurrentLocation) {
            getCurrentLocation();
        }
        if (locationData != null && locationData instanceof LocationData) {
            // Shows the address picked in SearchAddressFragment when returning to this screen.
            locationtext.setText(locationData.getAddress());
        }
        if (locationBtn != null && locationBtn instanceof CheckBox) {
            locationBtn.setChecked(iscurrentLocation);
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // args[0] must be a DocumentObject. The delegate is stopped so a pending device fix does
        // not replace the chosen address, and current-location mode is turned off.
        locationData = ((DocumentObject) args[0]).locationData;
        if (easyLocationDelegate != null) {
            easyLocationDelegate.onDestroy();
        }
        iscurrentLocation = false;
    }

    @Override
    public void onBackPressed() {
        // Restores the back button and hides the post button before the default back handling.
        if (backBtn != null && backBtn.getVisibility() != View.VISIBLE) {
            backBtn.setVisibility(View.VISIBLE);
        }
        if (postBtn != null && postBtn.getVisibility() == View.VISIBLE) {
            postBtn.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    View.OnClickListener onClickListner = view -> {
        // The location is only saved when one was obtained. Otherwise the previously stored lat,
        // lng and address stay.
        if (locationData != null && locationData instanceof LocationData) {
            preferenceStore.setFlat(locationData.getLat());
            preferenceStore.setFlng(locationData.getLogn());
            preferenceStore.setFLocation(locationData.getAddress());
            lattitude = locationData.getLat();
            longitute = locationData.getLogn();
            address = locationData.getAddress();
        }
        preferenceStore.setFcurrent(iscurrentLocation);
        preferenceStore.setFstartprice(startPrice);
        preferenceStore.setFendprice(endPrice);

        checkData();
    };

    private void checkData() {
        ArrayList<String> categories = mCategoriesAdapter.getCategories();
        ArrayList<String> distance = distanceAdapter.getSelectedItems();
        ArrayList<String> weight = weightAdapter.getSelectedItems();
        ArrayList<String> services = serviceListAdapter.getServices();

        // Checks run in the order distance, categories, weight. The first empty one shows a toast
        // and nothing further is saved. Services are not checked.
        if (distance == null || distance.size() == 0) {
            AndroidUtilities.showToast("Please Select Distance");
        } else if (categories == null || categories.size() == 0) {
            AndroidUtilities.showToast("Please Select Categories");
        } else if (weight == null || weight.size() == 0) {
            AndroidUtilities.showToast("Please Select Weight");
        } else {
            preferenceStore.setFdistance(distance);
            preferenceStore.setFweightId(weight);
            preferenceStore.setFcategories(categories);
            preferenceStore.setFservices(services);
            // Search text is saved only when non-empty, so an empty box keeps the stored term.
            if (!et_search.getText().toString().isEmpty() && !et_search.getText().toString().equals("")) {
                preferenceStore.setSearch(et_search.getText().toString());
            }
            // The notification carries no arguments. The chosen values are those just written to
            // preferenceStore.
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.filterData);

        }
    }

    private void reset(boolean isFromReset) {
        // A reset selects current location, clears every list and the search text, and sets the
        // price range to "1" and "100". A blank radius or choice is then filled with "10" or "All"
        // and written back.
        if (isFromReset) {
            preferenceStore.setFcurrent(true);
            preferenceStore.setServiceradius("");
            ArrayList<String> hashSet = new ArrayList<>();
            preferenceStore.setFcategories(hashSet);
            preferenceStore.setFweightId(hashSet);
            preferenceStore.setFservices(hashSet);
            preferenceStore.setFstartprice("1");
            preferenceStore.setFendprice("100");
            preferenceStore.setFvisit(hashSet);
            preferenceStore.setSearchServiceProvider("");
            preferenceStore.setSearch("");

        }
        iscurrentLocation = preferenceStore.getisFcurrent();
        radius = preferenceStore.getServiceradius();
        choice = preferenceStore.getSearchServiceProvider();
        if (TextUtils.isEmpty(radius)) {
            radius = "10";
            preferenceStore.setServiceradius(radius);
        }
        if (TextUtils.isEmpty(choice)) {
            choice = "All";
            preferenceStore.setSearchServiceProvider(choice);
        }

        startP = preferenceStore.getFstartprice();
        endP = preferenceStore.getFendprice();

    }

    @Override
    public void onLocationReceived(Location location) {
        // A fresh LocationData is built from the fix. Its address is filled later by the reverse
        // lookup callback.
        locationData = new LocationData();
        iscurrentLocation = true;
        locationBtn.setChecked(iscurrentLocation);
        locationData.setLat(String.valueOf(location.getLatitude()));
        locationData.setLogn(String.valueOf(location.getLongitude()));
        easyLocationDelegate.getLocationAdrres(location, address -> {
            // The text field is only updated while this fragment is current, but the address is
            // stored in locationData either way.
            if (activity.getCurrentFragment() instanceof ServicesfilterFragment) {
                locationtext.setText(address);
            }

            locationData.setAddress(address);
        });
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Relies on getCurrentLocation having created the delegate.
        easyLocationDelegate.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the observer registration from onCreate and stops any running location delegate.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.getAddressSuccessfull);
        if (easyLocationDelegate != null) {
            easyLocationDelegate.onDestroy();
        }
    }

    /*
     * requests a single fix of the current location
     * */
    private void getCurrentLocation() {
        // A new delegate is created on every request.
        easyLocationDelegate = new EasyLocationDelegate1(activity, this);
        easyLocationDelegate.onCreate();

        // Balanced-power accuracy, 3000 ms update intervals and a 1 m minimum displacement.
        LocationRequest locationRequest = new LocationRequest().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(3000)
                .setFastestInterval(3000)
                .setSmallestDisplacement(1);


        // Falls back to the last known location after the 3000 setting if no fresh fix arrives.
        EasyLocationRequest easyLocationRequest = new EasyLocationRequestBuilder().setLocationRequest(locationRequest)
                .setFallBackToLastLocationTime(3000)
                .build();

        easyLocationDelegate.requestSingleLocationFix(easyLocationRequest);

    }

    /*
     *calling Api for getting ServiceProvider List
     * */
    private void apiForGetServiceList() {
        try {
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(createJson());
            // On success, the "response" object must hold code 200. Its "result" array is then
            // deserialized into mList and shown. Any other code, parse error, request failure or
            // connection failure ends in runCommon.
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // runCommon is called first on every success, before the body is parsed.
                        runCommon();
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject res = jsonObject.getJSONObject("response");
                        if (res.has("code") && res.getInt("code") == 200) {
                            ServiceListData[] mData = mRequestUtil.deserialize(res.toString(), ServiceListData[].class, "result");
                            if (mData != null) {
                                mList = new ArrayList<>(Arrays.asList(mData));
                                if (mList != null) {
                                    setDataOnViews();
                                }
                            }
                        } else {
                            runCommon();
                        }
                    } catch (Exception e) {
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


    /*
     * creating json for getting ServiceProvider List
     * */
    private String createJson() {
        // Produces
        // {"userinfo":{userid,sessionid},"requestinfo":{country},"request":{type:"petservices",devicetype:"A"}}.
        JSONObject jsonObject = new JSONObject();
        JSONObject requestbody = new JSONObject();
        JSONObject userinfo = new JSONObject();
        JSONObject requestinfo = new JSONObject();
        String country = AndroidUtilities.getUserCountry(activity);

        try {
            requestbody.put("type", "petservices");
            requestbody.put("devicetype", "A");
            // The device country is upper-cased, with "US" used when it is empty.
            requestinfo.put("country", !TextUtils.isEmpty(country) ? country.toUpperCase() : "US");
            userinfo.put("userid", preferenceStore.getId());
            userinfo.put("sessionid", preferenceStore.getSessionId());

            jsonObject.put("userinfo", userinfo);
            jsonObject.put("requestinfo", requestinfo);
            jsonObject.put("request", requestbody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /*
     * sets the service list, headed by "All", on the views
     * */
    private void setDataOnViews() {
        try {
            // Returns silently until the request has filled mList. This lets initView call it
            // before any response arrives.
            if (mList == null) {
                return;
            }

            if (mList != null) {
                ArrayList<ServiceListData> list = new ArrayList<>();
                // Prepends an "All" row with id "0", matching the default services selection,
                // ahead of the fetched services. The saved service ids mark the selected rows.
                list.add(new ServiceListData("0", "All"));
                list.addAll(mList);
                serviceListAdapter.setData(list, preferenceStore.getFservices());
                serviceListAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
