/*
 * Collects a service provider's profile (photos, about text, postal address, map location, search
 * radius, currency and social links) and submits it as either a new provider request or an edit of
 * an existing profile. Location comes from a single device fix or from SearchAddressFragment
 * through NotificationCenter, and each coordinate pair is reverse-geocoded on a worker thread to
 * fill the city, region and country codes and the currency. Pressing Next validates the form,
 * rebuilds the list of local images, uploads them one at a time to S3 on uploadQueue, then sends
 * the create or edit request. If any address code is still missing, the geocode runs first with
 * setRegister set, and that geocode then starts the upload. In create mode, unsent input is saved
 * as a draft in preferences when the fragment stops, restored from filledDetailData on the next
 * visit, and cleared after a successful submit.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.location.LocationRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.kotlin.ui.fragment.LanguageFragment;
import com.telvavan.pawpular.kotlin.ui.fragment.PropertyFragment;
import com.telvavan.pawpular.model.Distance;
import com.telvavan.pawpular.model.LocationData;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.model.servicemodels.ExtraDataList;
import com.telvavan.pawpular.model.servicemodels.FilledDetailData;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.model.servicemodels.TimeLineImage;
import com.telvavan.pawpular.model.servicemodels.grooming.Currency;
import com.telvavan.pawpular.service.EasyLocationDelegate1;
import com.telvavan.pawpular.service.EasyLocationListener;
import com.telvavan.pawpular.service.EasyLocationRequest;
import com.telvavan.pawpular.service.EasyLocationRequestBuilder;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.grooming.provider.CurrencyArrayAdapter;
import com.telvavan.pawpular.ui.adapter.services.DistanceAdapter;
import com.telvavan.pawpular.ui.adapter.services.SelectedImageAdapter;
import com.telvavan.pawpular.ui.fragments.SearchAddressFragment;
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.ServiceDashboardFragment;
import com.telvavan.pawpular.ui.widget.TypefaceCheckbox;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AmazonUtil;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DispatchQueue;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click, location and notification listener. newInstance sets the data fields
 * directly, so an instance built with the bare constructor has null userDetailData,
 * searchServiceData, dataBundle and filledDetailData.
 */
public class CreateServiceProviderProfileFragment extends BaseFragment implements View.OnClickListener, EasyLocationListener, NotificationCenter.NotificationCenterDelegate {
    private EasyLocationDelegate1 easyLocationDelegate;
    private SelectedImageAdapter selectedImageAdapter;
    private RecyclerView imageRecyclerView;
    private TypefaceEditText edCity, edState, edCountry;
    /**
     * Holds local file paths and remote image URLs side by side; an entry containing "http" is
     * treated as already on the server, any other entry as a local file to upload. In create mode
     * onCreate may swap in the draft's own list object.
     */
    List<String> imagePathList = new ArrayList<>();
    /**
     * City short name from the geocoder, or the stored profile city in edit mode; when empty, Next
     * geocodes before uploading.
     */
    private String locality;
    private ArrayList<Currency> currenyList;
    private FrameLayout flAboutHead;
    private TypefaceTextView textCount;
    TypefaceEditText locationaddress;
    TypefaceCheckbox currentLocation;
    /**
     * Last address picked in SearchAddressFragment; onResume applies it only while the
     * current-location box is unchecked.
     */
    private LocationData locationData;
    private Bundle dataBundle;
    private ExtraDataList extraDataList;
    private DistanceAdapter distanceAdapter;
    /**
     * Read from the bundle; picks the edit request over the create request, prefills from the
     * existing profile instead of the draft, and turns off draft saving in onStop.
     */
    boolean isEdit;
    private RecyclerView distanceRecycler;

    TypefaceEditText edStreetRoad, edAptBuilding, edLocationZipOrPostalCode, edProfile1, edProfile2, edProfile3;

    /**
     * Kept as strings; validateData treats empty or "0.0" as no location.
     */
    private String lat, lng;
    private String website;
    private String countryCode;
    private String stateCode;
    private String currencyCode;
    private FilledDetailData filledDetailData;
    private CurrencyArrayAdapter currencyArrayAdapter;
    private int selectedItemPosition;
    private Spinner spCurrency;
    private String emer_name, emer_cc, emer_contact;
    private String firstName;
    private String lastName;
    UserDetailData userDetailData;
    SearchService searchServiceData;
    /**
     * Starts from the stored preference, is replaced by the profile value in edit mode, falls back
     * to "20", and is then updated by the DistanceAdapter callback.
     */
    private String radius;
    private TypefaceEditText edAbout;
    /**
     * True while a Next press waits for geocoding; getTimeZoneUsingLatLogn starts the upload when
     * all three codes arrive and always clears it afterwards.
     */
    private boolean setRegister;
    /**
     * Remote URLs of images uploaded during the current submit; sent as timeline_images.
     */
    private List<String> awsList = new ArrayList<>();
    /**
     * Snapshot of the local paths to upload, rebuilt on each submit so that uploadRunnable walks a
     * fixed list.
     */
    private List<String> origImageList = new ArrayList<>();
    /**
     * Timeline ids of server images the user removed; only the edit request sends them, as
     * delete_timeline.
     */
    private List<String> deletedList = new ArrayList<>();
    /**
     * A single queue; uploadRunnable reposts itself, so the uploads run one after another and
     * never in parallel.
     */
    private DispatchQueue uploadQueue = new DispatchQueue("uploadProvider");
    /**
     * "0" means no currency chosen, and validateData rejects it.
     */
    private String currencyId = "0";
    boolean isBusiness = false;

    @Override
    public void onClick(View view) {
        // Only hides the keyboard for the clicked view.
        AndroidUtilities.hideKeyboard(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before isEdit is read below. It relies on newInstance having already stored
        // dataBundle.
        getDataFromBundle();
        // In create mode a draft object is guaranteed, so saveFilledData in onStop always has a
        // target. Any image paths it saved become the working list.
        if (!isEdit) {
            if (filledDetailData == null) {
                filledDetailData = new FilledDetailData();
            }
            if (filledDetailData.getImagePath() != null)
                imagePathList = filledDetailData.getImagePath();
        }
        // All five ids are removed again in onDestroy; didReceivedNotification dispatches on them.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.uploadServiceStart);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.uploadServiceSucceed);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.uploadServiceFailed);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.getAddressSuccessfull);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.imageCropped);

        // Default radius; initView may replace it with the profile value or the "20" fallback.
        radius = preferenceStore.getServiceradius();
    }

    /**
     * With a null dataBundle every field keeps its default, so isEdit and isBusiness stay false.
     * In edit mode the coordinates come from the existing profile, so validation can pass without
     * a new location fix.
     */
    private void getDataFromBundle() {
        if (dataBundle != null) {
            isEdit = dataBundle.getBoolean("isEdit");
            emer_name = dataBundle.getString("emer_name");
            emer_cc = dataBundle.getString("emer_cc");
            emer_contact = dataBundle.getString("emer_contact");
            firstName = dataBundle.getString("first_name");
            lastName = dataBundle.getString("last_name");
            isBusiness = dataBundle.getBoolean("isBusiness");
            website = dataBundle.getString("website");
            if (isEdit) {
                lat = searchServiceData.getProfile().getLatitude();
                lng = searchServiceData.getProfile().getLongitude();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation; it prepares the shared activity toolbar and attaches the Next
        // handler that drives the submit flow.
        setToolBar();
        return inflater.inflate(R.layout.fragment_create_service_provider_profile, container, false);

    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Business profiles hide the about section, and validateData skips the about checks for
        // them.
        if (isBusiness) {
            flAboutHead.setVisibility(View.GONE);
            edAbout.setVisibility(View.GONE);
        }

        // Both requests are started off the main thread. Their results fill extraDataList, which
        // is later passed to the next screen, and the currency list.
        new Thread(() -> {
            apiForGetExtraThings();
            getCurrencyData();
        }).start();

    }

    /**
     * Binds the views, fills them from the existing profile (edit) or the saved draft (create),
     * and attaches the listeners for images, about text, distance, location and currency.
     */
    private void initView(View view) {

        edAbout = (TypefaceEditText) view.findViewById(R.id.edAbout);
        textCount = (TypefaceTextView) view.findViewById(R.id.textCount);
        flAboutHead = (FrameLayout) view.findViewById(R.id.flAboutHead);
        edStreetRoad = (TypefaceEditText) view.findViewById(R.id.edStreetRoad);
        edAptBuilding = (TypefaceEditText) view.findViewById(R.id.edAptBuilding);
        edLocationZipOrPostalCode = (TypefaceEditText) view.findViewById(R.id.edLocationZipOrPostalCode);
        edCity = (TypefaceEditText) view.findViewById(R.id.edCity);
        edState = (TypefaceEditText) view.findViewById(R.id.edState);
        edCountry = (TypefaceEditText) view.findViewById(R.id.edCountry);
        edProfile1 = (TypefaceEditText) view.findViewById(R.id.edProfile1);
        edProfile2 = (TypefaceEditText) view.findViewById(R.id.edProfile2);
        edProfile3 = (TypefaceEditText) view.findViewById(R.id.edProfile3);
        locationaddress = (TypefaceEditText) view.findViewById(R.id.locationaddress);
        currentLocation = (TypefaceCheckbox) view.findViewById(R.id.currentLocation);

        imageRecyclerView = view.findViewById(R.id.imageRecyclerView);
        // The adapter is kept if it already exists, so the image list survives when the view is
        // recreated for the same fragment instance.
        if (selectedImageAdapter == null) {
            selectedImageAdapter = new SelectedImageAdapter(activity);
        }
        imageRecyclerView.setAdapter(selectedImageAdapter);
        imageRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Example: with the list [local path, remote URL], removing position 1 looks up the
        // timeline image whose name equals that URL and adds its timeline id to deletedList, then
        // drops the entry. Removing a local path only drops it.
        selectedImageAdapter.setRemoveImageListener(position -> {
            if (imagePathList != null) {
                String removePath = imagePathList.get(position);
                // Already uploaded images are remembered so the server can delete them
                if (removePath.contains("http")) {
                    for (TimeLineImage image : searchServiceData.getTimelineImages()) {
                        if (removePath.equals(image.getImage_name())) {
                            deletedList.add(image.getTimeline_id());
                            break;
                        }
                    }
                }
                imagePathList.remove(position);
                selectedImageAdapter.setImagePathList(imagePathList);
            }
        });

        // Shows how many of 1000 characters remain; for example, 120 typed characters display 880.
        edAbout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable et) {
                if (et != null) {
                    int remain = 1000 - et.toString().length();
                    textCount.setText(String.valueOf(remain));
                } else {
                    textCount.setText(String.valueOf(500));
                }
            }
        });

        // Server images are copied in only when the list is empty, so a list kept from an earlier
        // view creation is not duplicated.
        if (isEdit) {
            if (imagePathList.size() == 0) {
                for (TimeLineImage image : searchServiceData.getTimelineImages()) {
                    imagePathList.add(image.getImage_name());
                }
            }
            edAbout.setText(searchServiceData.getProfile().getAboutme());
            edLocationZipOrPostalCode.setText(searchServiceData.getProfile().getZipcode());
            edStreetRoad.setText(searchServiceData.getProfile().getStreet());
            edAptBuilding.setText(searchServiceData.getProfile().getApt_build());
            // Taking the codes from the profile lets Next skip geocoding when city, region and
            // country are all present.
            radius = searchServiceData.getProfile().getSearch_radius();
            countryCode = searchServiceData.getProfile().getCountry();
            stateCode = searchServiceData.getProfile().getRegion();
            locality = searchServiceData.getProfile().getCity();
            if (!TextUtils.isEmpty(searchServiceData.getProfile().getCity_name()))
                edCity.setText(searchServiceData.getProfile().getCity_name());
            if (!TextUtils.isEmpty(searchServiceData.getProfile().getState_name()))
                edState.setText(searchServiceData.getProfile().getState_name());
            if (!TextUtils.isEmpty(searchServiceData.getProfile().getCountry_name()))
                edCountry.setText(searchServiceData.getProfile().getCountry_name());

            if (!TextUtils.isEmpty(searchServiceData.getProfile().getSocial_profile_1())) {
                edProfile1.setText(searchServiceData.getProfile().getSocial_profile_1());
            }
            if (!TextUtils.isEmpty(searchServiceData.getProfile().getSocial_profile_2())) {
                edProfile2.setText(searchServiceData.getProfile().getSocial_profile_2());
            }
            if (!TextUtils.isEmpty(searchServiceData.getProfile().getSocial_profile_3())) {
                edProfile3.setText(searchServiceData.getProfile().getSocial_profile_3());
            }

            locationaddress.setText(searchServiceData.getProfile().getLocation());
            // The adapter is created here so the profile's currency code can be applied before the
            // spinner exists. If the adapter then holds any currencies, the first entry's id
            // becomes currencyId, so validation passes without the user touching the spinner.
            if (currencyArrayAdapter == null) {
                currencyArrayAdapter = new CurrencyArrayAdapter(activity);
            }
            currencyArrayAdapter.setCurrencyCode(searchServiceData.getProfile().getCurrency_code());
            if (currencyArrayAdapter.getCurrencyList() != null && currencyArrayAdapter.getCurrencyList().size() > 0) {
                currencyId = currencyArrayAdapter.getCurrencyList().get(0).getCurrency_id();
            }
        } else if (filledDetailData != null) {

            if (!TextUtils.isEmpty(filledDetailData.getAboutYou()))
                edAbout.setText(filledDetailData.getAboutYou());

            if (!TextUtils.isEmpty(filledDetailData.getRoadStreet()))
                edStreetRoad.setText(filledDetailData.getRoadStreet());

            if (!TextUtils.isEmpty(filledDetailData.getAptSuite()))
                edAptBuilding.setText(filledDetailData.getAptSuite());

            if (!TextUtils.isEmpty(filledDetailData.getZipCode()))
                edLocationZipOrPostalCode.setText(filledDetailData.getZipCode());

            if (!TextUtils.isEmpty(filledDetailData.getCityName()))
                edCity.setText(filledDetailData.getCityName());
            if (!TextUtils.isEmpty(filledDetailData.getStateName()))
                edState.setText(filledDetailData.getStateName());
            if (!TextUtils.isEmpty(filledDetailData.getCountryName()))
                edCountry.setText(filledDetailData.getCountryName());

            if (!TextUtils.isEmpty(filledDetailData.getProfile1()))
                edProfile1.setText(filledDetailData.getProfile1());
            if (!TextUtils.isEmpty(filledDetailData.getProfile2()))
                edProfile2.setText(filledDetailData.getProfile2());
            if (!TextUtils.isEmpty(filledDetailData.getProfile3()))
                edProfile3.setText(filledDetailData.getProfile3());
        }
        // Runs for both branches, so the strip shows server images in edit mode and draft or newly
        // cropped images in create mode.
        selectedImageAdapter.setImagePathList(imagePathList);

        // Used when neither the preference nor the profile supplied a radius.
        if (TextUtils.isEmpty(radius)) {
            radius = "20";
        }

        distanceRecycler = (RecyclerView) view.findViewById(R.id.distanceRecycler);
        distanceRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The lambda parameter shadows the field, so this.radius is needed to store the chosen
        // value; the current radius also sets the starting selection.
        distanceAdapter = new DistanceAdapter(activity, radius -> this.radius = radius,
                new Distance().getDistanceListForService(), radius);
        distanceRecycler.setAdapter(distanceAdapter);
        // TYPE_NULL stops typing into the field; its text comes only from the device address
        // lookup or from SearchAddressFragment through onResume.
        locationaddress.setInputType(InputType.TYPE_NULL);
        // Checked before its listener is attached, so no fix is requested here; onResume requests
        // it instead.
        currentLocation.setChecked(true);

        // Stops the device location delegate and unchecks the box, so later fixes are ignored in
        // onLocationReceived and onResume applies the searched address.
        locationaddress.setOnClickListener(v -> {
            if (easyLocationDelegate != null)
                easyLocationDelegate.onDestroy();
            currentLocation.setChecked(false);
            activity.replaceFragment(new SearchAddressFragment());
        });
        // Checking the box again requests one new fix; unchecking does nothing by itself.
        currentLocation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                getCurrentLocation();
        });


        spCurrency = (Spinner) view.findViewById(R.id.spCurrency);
        // The edit branch may already have created the adapter and set its currency code, so it is
        // reused.
        if (currencyArrayAdapter == null) {
            currencyArrayAdapter = new CurrencyArrayAdapter(activity);
        }
        spCurrency.setAdapter(currencyArrayAdapter);
        spCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 never updates currencyId. For example, a user who moves from position
                // 2 back to 0 keeps the id of position 2.
                if (position > 0) {
                    selectedItemPosition = position;
                    currencyId = currencyArrayAdapter.getCurrencyList().get(selectedItemPosition).getCurrency_id();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Locks the drawer, shows the toolbar title and a Next button, and hides the activity's
     * floating button. Next is where validation, geocoding and uploading start.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.service_provider);
            postBtn.setVisibility(View.VISIBLE);
            postBtn.setText("Next");
            postBtn.setOnClickListener(v -> {
                // A failed validation shows its own toast and stops here.
                if (validateData()) {
                    // A missing code means the address was never geocoded. The press is parked in
                    // setRegister, and the geocode result starts the upload.
                    if (TextUtils.isEmpty(locality) || TextUtils.isEmpty(stateCode) || TextUtils.isEmpty(countryCode)) {
						setRegister = true;
						new Thread(() -> getTimeZoneUsingLatLogn(lat,lng)).start();
					} else {
						// Rebuilt on each press: awsList is emptied so URLs from an earlier
						// attempt are not sent again, and index restarts. Example: [remote URL,
						// local1, local2] gives origImageList [local1, local2].
						origImageList.clear();
						awsList.clear();
						index = 0;
						for (String path : imagePathList) {
							if (!path.startsWith("http")) {
								origImageList.add(path);
							}
						}
						// Opened here and closed by the request callbacks or the upload
						// notifications.
						AndroidUtilities.startProgressDialog(activity);
						uploadQueue.postRunnable(uploadRunnable);
					}
                }
            });
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * Posts the become_service_provider request. On code 200 it updates shared user data, stores
     * the ids and fetches the full provider profile; on any other code it reports failure.
     */
    private void createProviderProfile() {
        String object = createCreateProviderProfileJson();
        System.out.println("object = " + object);
        if (object == null) return;
        try {
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vRequest = mRequestUtil.builder();
            vRequest.setMethod(Request.Method.POST);
            vRequest.setUrl(AndroidUtilities.Service_URL);
            vRequest.setDataString(object);
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object responseObject) {
                    super.onParseSuccess(responseObject);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        JsonElement mJson = gson.fromJson(response, JsonElement.class);
                        // Every response is wrapped in a top-level "response" object carrying
                        // code, message and result.
                        JsonObject jobj = mJson.getAsJsonObject().get("response").getAsJsonObject();
                        // Closed before the code check, so both outcomes close it;
                        // apiForGetUserDetail opens its own dialog.
                        AndroidUtilities.stopProgressDialog(activity);
                        if (jobj.has("code")) {
                            if (jobj.get("code").getAsInt() == 200) {
                                AndroidUtilities.showToast(jobj.get("message").getAsString());
                                userDetailData.setServices("1");
                                gson.toJson(userDetailData);

                                JsonObject obj = jobj.get("result").getAsJsonObject();
                                // Passes ten string fields from result in this fixed order. A
                                // missing key makes getAsString throw, which the catch below
                                // handles with runCommon only.
                                AndroidUtilities.overrideData(
                                        obj.get("business_id").getAsString(),
                                        obj.get("request").getAsString(),
                                        obj.get("brd_id").getAsString(),
                                        obj.get("brd_name").getAsString(),
                                        obj.get("login_type").getAsString(),
                                        obj.get("is_business").getAsString(),
                                        obj.get("services").getAsString(),
                                        obj.get("business_name").getAsString(),
                                        obj.get("business_profile").getAsString(),
                                        obj.get("b_enc_id").getAsString()
                                );
                                // Stores the business id, login flag and brd id from
                                // userDetailData into preferences before the profile is fetched.
                                preferenceStore.setBusinessId(userDetailData.getBusiness_id());
                                preferenceStore.setLogin_is(userDetailData.getIs_login());
                                preferenceStore.setbrd_id(userDetailData.getBrd_id());
                                apiForGetUserDetail();
                                // Clears the draft so a finished profile is not restored on the
                                // next visit.
                                preferenceStore.setFilledDetail(null);
                            } else {
                                // The failure notification closes the dialog through
                                // didReceivedNotification.
                                runCommon();
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed);
                                AndroidUtilities.showToast(jobj.get("message").getAsString());
                            }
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

    /**
     * Loads the provider profile by user id and session id. Parsing runs on a worker thread, then
     * the UI thread moves on to the next setup screen.
     */
    private void apiForGetUserDetail() {
        AndroidUtilities.startProgressDialog(activity);
        try {
            JSONObject jsonObject = JsonRequestMaker.serviceUserProfileById(preferenceStore.getId(), preferenceStore.getSessionId());
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vRequest = mRequestUtil.builder();
            vRequest.setMethod(Request.Method.POST);
            vRequest.setUrl(AndroidUtilities.Service_URL);
            vRequest.setDataString(jsonObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object responseObject) {
                    super.onParseSuccess(responseObject);
                }

                @Override
                public void onRequestSuccess(String response) {
                    AndroidUtilities.stopProgressDialog(activity);
                    try {
                        JsonObject jsonObject = new GsonBuilder().create().fromJson(response, JsonObject.class);
                        JsonObject jobj = jsonObject.get("response").getAsJsonObject();
                        // Closes the dialog before the code check; a code other than 200 ends here
                        // with no further action.
                        runCommon();
                        if (jobj.has("code")) {
                            if (jobj.get("code").getAsInt() == 200) {
                                // The result is deserialized off the UI thread, and navigation is
                                // posted back to it.
                                new Thread(() -> {
                                    try {
                                        if (jobj.isJsonObject()) {
                                            searchServiceData = mRequestUtil.deserialize(jobj.toString(), SearchService.class, "result");
                                            AndroidUtilities.runOnUIThread(() -> {
                                                try {
                                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceSucceed);
                                                    // Passes the back-stack size minus one to
                                                    // removeFragments, then shows the dashboard, with
                                                    // the next step on top: PropertyFragment for
                                                    // individuals (with the original bundle) or
                                                    // LanguageFragment for businesses.
                                                    activity.removeFragments(getFragmentManager().getBackStackEntryCount() - 1);
                                                    activity.replaceFragment(new ServiceDashboardFragment(), false, false);
                                                    if (!isBusiness) {
                                                        PropertyFragment fragment = new PropertyFragment(searchServiceData, extraDataList, false);
                                                        fragment.setArguments(dataBundle);
                                                        activity.replaceFragment(fragment);
                                                    } else {
                                                        activity.replaceFragment(new LanguageFragment(searchServiceData, extraDataList, false));
                                                    }
                                                    // Tells other screens to reload provider data after
                                                    // the navigation.
                                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            });

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }).start();
                            }
                        }
                    } catch (Exception e) {
                        runCommon();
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
     * Posts the edit request. Code 200 refreshes provider data and opens PropertyFragment in edit
     * mode for individual and business profiles alike; code 100 reports failure; any other code
     * only closes the dialog.
     */
    private void editProviderProfile() {
        String object = createEditProviderProfileJson();
        System.out.println("object = " + object);
        if (object == null) return;
        try {
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vRequest = mRequestUtil.builder();
            vRequest.setMethod(Request.Method.POST);
            vRequest.setUrl(AndroidUtilities.Service_URL);
            vRequest.setDataString(object);
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object responseObject) {
                    super.onParseSuccess(responseObject);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        JsonElement mJson = gson.fromJson(response, JsonElement.class);
                        JsonObject jobj = mJson.getAsJsonObject().get("response").getAsJsonObject();
                        AndroidUtilities.stopProgressDialog(activity);
                        runCommon();
                        if (jobj.has("code")) {
                            if (jobj.get("code").getAsInt() == 200) {
                                AndroidUtilities.showToast(jobj.get("message").getAsString());
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData);
                                PropertyFragment fragment = new PropertyFragment(searchServiceData, extraDataList, true);
                                fragment.setArguments(dataBundle);
                                activity.replaceFragment(fragment);
                                preferenceStore.setFilledDetail(null);
                            } else if (jobj.get("code").getAsInt() == 100) {
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed);
                                AndroidUtilities.showToast(jobj.get("message").getAsString());
                            }
                        }
                    } catch (Exception e) {
                        runCommon();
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
     * Builds the request, userinfo and requestinfo envelope for an edit. Unlike the create
     * request, it sends the business phone under separate keys, includes the website and deleted
     * timeline ids, and has no "type" field.
     */
    private String createEditProviderProfileJson() {
        JsonObject mainRequest = new JsonObject();
        mainRequest.addProperty("type", "editservicesprofile");
        mainRequest.addProperty("devicetype", "A");
        JsonObject userInfoObj = JsonRequestMaker.getUserInfoRequest();
        JsonObject requestInfoObj = new JsonObject();
        requestInfoObj.addProperty("aboutme", edAbout.getText().toString());
        requestInfoObj.addProperty("location", locationaddress.getText().toString());
        requestInfoObj.addProperty("latitude", lat);
        requestInfoObj.addProperty("longitude", lng);
        requestInfoObj.addProperty("search_radius", radius);
        requestInfoObj.addProperty("emer_name", emer_name);
        // Individuals send emergency contact keys; businesses send the same two values as b_cc and
        // b_phone_no.
        if (!isBusiness) {
            requestInfoObj.addProperty("emer_cc", emer_cc);
            requestInfoObj.addProperty("emer_contact", emer_contact);
        } else {
            requestInfoObj.addProperty("b_cc", emer_cc);
            requestInfoObj.addProperty("b_phone_no", emer_contact);
        }
        // A null or empty website is sent as an empty string.
        requestInfoObj.addProperty("business_website", TextUtils.isEmpty(website) ? "" : website);
        requestInfoObj.addProperty("f_name", firstName);
        requestInfoObj.addProperty("l_name", lastName);
        requestInfoObj.addProperty("city", locality);
        requestInfoObj.addProperty("is_business", (isBusiness ? "1" : "0"));
        requestInfoObj.addProperty("region", stateCode);
        requestInfoObj.addProperty("country", countryCode);
        requestInfoObj.addProperty("street", edStreetRoad.getText().toString());
        requestInfoObj.addProperty("zipcode", edLocationZipOrPostalCode.getText().toString());
        requestInfoObj.addProperty("apt_build", edAptBuilding.getText().toString());
        requestInfoObj.addProperty("city_name", edCity.getText().toString());
        requestInfoObj.addProperty("state_name", edState.getText().toString());
        requestInfoObj.addProperty("country_name", edCountry.getText().toString());
        requestInfoObj.addProperty("currency_id", currencyId);

        requestInfoObj.addProperty("social_profile_1", edProfile1.getText().toString());
        requestInfoObj.addProperty("social_profile_2", edProfile2.getText().toString());
        requestInfoObj.addProperty("social_profile_3", edProfile3.getText().toString());

        // Gender and date of birth come from the user record in create mode and from the existing
        // profile in edit mode.
        if (!isEdit) {
            requestInfoObj.addProperty("gender", userDetailData.getSex());
            requestInfoObj.addProperty("dob", userDetailData.getDob());
        } else {
            requestInfoObj.addProperty("gender", searchServiceData.getProfile().getSex());
            requestInfoObj.addProperty("dob", searchServiceData.getProfile().getDob());
        }

        // The Expose filter only affects object fields; a list of strings still becomes a plain
        // JSON array of strings.
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        // Only newly uploaded images are listed. Images already on the server are left out, and
        // removed ones go in delete_timeline.
        requestInfoObj.add("timeline_images", gson.toJsonTree(awsList));
        requestInfoObj.add("delete_timeline", gson.toJsonTree(deletedList));
        JsonObject object = new JsonObject();
        object.add("request", mainRequest);
        object.add("userinfo", userInfoObj);
        object.add("requestinfo", requestInfoObj);
        return object.toString();
    }

    /**
     * Builds the create envelope; "type" is "B" for a business and "I" for an individual, and the
     * emergency contact keys are always sent.
     */
    private String createCreateProviderProfileJson() {
        JsonObject mainRequest = new JsonObject();
        mainRequest.addProperty("type", "become_service_provider");
        mainRequest.addProperty("devicetype", "A");
        JsonObject userInfoObj = JsonRequestMaker.getUserInfoRequest();
        JsonObject requestInfoObj = new JsonObject();
        requestInfoObj.addProperty("aboutme", edAbout.getText().toString());
        requestInfoObj.addProperty("location", locationaddress.getText().toString());
        requestInfoObj.addProperty("latitude", lat);
        requestInfoObj.addProperty("longitude", lng);
        requestInfoObj.addProperty("search_radius", radius);
        requestInfoObj.addProperty("emer_name", emer_name);
        requestInfoObj.addProperty("emer_cc", emer_cc);
        requestInfoObj.addProperty("emer_contact", emer_contact);
        if (isBusiness) {
            requestInfoObj.addProperty("type", "B");
        } else {
            requestInfoObj.addProperty("type", "I");
        }
        requestInfoObj.addProperty("f_name", firstName);
        requestInfoObj.addProperty("l_name", lastName);
        requestInfoObj.addProperty("city", locality);
        requestInfoObj.addProperty("is_business", (isBusiness ? "1" : "0"));
        requestInfoObj.addProperty("region", stateCode);
        requestInfoObj.addProperty("country", countryCode);
        requestInfoObj.addProperty("street", edStreetRoad.getText().toString());
        requestInfoObj.addProperty("zipcode", edLocationZipOrPostalCode.getText().toString());
        requestInfoObj.addProperty("apt_build", edAptBuilding.getText().toString());
        requestInfoObj.addProperty("city_name", edCity.getText().toString());
        requestInfoObj.addProperty("state_name", edState.getText().toString());
        requestInfoObj.addProperty("country_name", edCountry.getText().toString());
        requestInfoObj.addProperty("currency_id", currencyId);

        requestInfoObj.addProperty("social_profile_1", edProfile1.getText().toString());
        requestInfoObj.addProperty("social_profile_2", edProfile2.getText().toString());
        requestInfoObj.addProperty("social_profile_3", edProfile3.getText().toString());

        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        if (!isEdit) {
            requestInfoObj.addProperty("gender", userDetailData.getSex());
            requestInfoObj.addProperty("dob", userDetailData.getDob());
        } else {
            requestInfoObj.addProperty("gender", searchServiceData.getProfile().getSex());
            requestInfoObj.addProperty("dob", searchServiceData.getProfile().getDob());
        }
        // Reuses the same builder, now with the Expose filter, for the image list.
        gson = builder.excludeFieldsWithoutExposeAnnotation().create();
        requestInfoObj.add("timeline_images", gson.toJsonTree(awsList));
        JsonObject object = new JsonObject();
        object.add("request", mainRequest);
        object.add("userinfo", userInfoObj);
        object.add("requestinfo", requestInfoObj);
        return object.toString();
    }

    /**
     * Called from the upload chain once every queued image is handled, so it runs on the
     * uploadQueue thread.
     */
    private void createOrUpdateProviderProfile() {
        if (!isEdit) {
            createProviderProfile();
        } else {
            editProviderProfile();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with its toast. Example:
     * an individual with 99 characters of about text gets greater_than_hundred; a lat of "0.0"
     * gets select_current_location.
     */
    private boolean validateData() {
        if (imagePathList == null || imagePathList.size() == 0) {
            AndroidUtilities.showToast(R.string.select_one_image);
            return false;
        }

        if (!isBusiness) {
            if (TextUtils.isEmpty(edAbout.getText().toString())) {
                AndroidUtilities.showToast(R.string.enter_about_you);
                return false;
            } else if (edAbout.getText().toString().length() < 100) {
                AndroidUtilities.showToast(R.string.greater_than_hundred);
                return false;
            }
        }

        if (TextUtils.isEmpty(edStreetRoad.getText().toString())) {
            AndroidUtilities.showToast(R.string.please_enter_street_road);
            return false;
        } else if (TextUtils.isEmpty(edLocationZipOrPostalCode.getText().toString())) {
            AndroidUtilities.showToast(R.string.please_enter_zip);
            return false;
        } else if (TextUtils.isEmpty(edCity.getText().toString())) {
            AndroidUtilities.showToast(R.string.please_enter_city);
            return false;
        } else if (TextUtils.isEmpty(edState.getText().toString())) {
            AndroidUtilities.showToast(R.string.please_enter_state);
            return false;
        } else if (TextUtils.isEmpty(edCountry.getText().toString())) {
            AndroidUtilities.showToast(R.string.please_enter_country);
            return false;
        } else if (TextUtils.isEmpty(locationaddress.getText().toString())) {
            AndroidUtilities.showToast(R.string.select_current_location);
            return false;
        } else if (TextUtils.isEmpty(lat) || "0.0".equals(lat)) {
            AndroidUtilities.showToast(R.string.select_current_location);
            return false;
        } else if (TextUtils.isEmpty(lng) || "0.0".equals(lng)) {
            AndroidUtilities.showToast(R.string.select_current_location);
            return false;
        } else if (distanceAdapter.getSelectedItems() == null || distanceAdapter.getSelectedItems().size() == 0) {
            AndroidUtilities.showToast(R.string.select_radius);
            return false;
        } else if (TextUtils.isEmpty(currencyId) || "0".equals(currencyId)) {
            AndroidUtilities.showToast(activity.getResources().getString(R.string.please_select_currency));
            return false;
        }
        return true;
    }

    /**
     * Creates a new delegate on each call and asks for one fix at balanced accuracy with a 5
     * second interval, falling back to the last known location after 3000 ms; the result arrives
     * in onLocationReceived.
     */
    private void getCurrentLocation() {
        easyLocationDelegate = new EasyLocationDelegate1(activity, this);
        easyLocationDelegate.onCreate();
        LocationRequest locationRequest = new LocationRequest().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY).setInterval(5 * 1000).setFastestInterval(5 * 1000);
        EasyLocationRequest easyLocationRequest = new EasyLocationRequestBuilder().setLocationRequest(locationRequest)
                .setFallBackToLastLocationTime(3000).build();
        easyLocationDelegate.requestSingleLocationFix(easyLocationRequest);
        return;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returns early if the view has not been built yet.
        if (currentLocation == null)
            return;
        // A searched address wins only while the box is unchecked; otherwise a new device fix is
        // requested.
        if (locationData != null && locationData instanceof LocationData
                && !currentLocation.isChecked()) {
            locationaddress.setText(locationData.getAddress());
            lat = locationData.getLat();
            lng = locationData.getLogn();
        } else if (currentLocation.isChecked()) {
            getCurrentLocation();
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // A cropped image is added only if its file exists. A picked address sets the coordinates
        // and geocodes them, while onResume fills in its text. Upload start and success open and
        // close the dialog, and uploadServiceFailed, the last registered id, closes it.
        if (id == NotificationCenter.imageCropped) {
            File imageFile = (File) args[0];
            if (imageFile.exists()) {
                imagePathList.add(imageFile.getPath());
                selectedImageAdapter.setImagePathList(imagePathList);
            }
        } else if (id == NotificationCenter.getAddressSuccessfull) {
            locationData = ((DocumentObject) args[0]).locationData;
            lat = locationData.getLat();
            lng = locationData.getLogn();
            // Geocoding uses the network, so it runs on its own thread.
            new Thread(() -> getTimeZoneUsingLatLogn(lat,lng)).start();
        } else if (id == NotificationCenter.uploadServiceStart) {
            AndroidUtilities.startProgressDialog(activity);
        } else if (id == NotificationCenter.uploadServiceSucceed) {
            AndroidUtilities.stopProgressDialog(activity);
        } else {
            AndroidUtilities.stopProgressDialog(activity);
        }
    }
    @Override
    public void onStop() {
        // Drafts are kept only for new profiles.
        super.onStop();
        if(!isEdit){
            saveFilledData();
        }
    }

    private void saveFilledData() {
        // Stores a copy, so later changes to the working list do not change the saved draft
        // object.
        filledDetailData.setImagePath(new ArrayList<>(imagePathList));
        filledDetailData.setAboutYou(edAbout.getText().toString());
        filledDetailData.setRoadStreet(edStreetRoad.getText().toString());
        filledDetailData.setAptSuite(edAptBuilding.getText().toString());
        filledDetailData.setZipCode(edLocationZipOrPostalCode.getText().toString());
        filledDetailData.setCityName(edCity.getText().toString());
        filledDetailData.setStateName(edState.getText().toString());
        filledDetailData.setCountryName(edCountry.getText().toString());
        filledDetailData.setProfile1(edProfile1.getText().toString());
        filledDetailData.setProfile2(edProfile2.getText().toString());
        filledDetailData.setProfile3(edProfile3.getText().toString());
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        // Saved as plain Gson JSON; a successful create or edit clears it.
        String myObjectData = gson.toJson(filledDetailData);
        preferenceStore.setFilledDetail(myObjectData);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same five observers that onCreate added.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.getAddressSuccessfull);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.imageCropped);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.uploadServiceStart);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.uploadServiceSucceed);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.uploadServiceFailed);
    }

    @Override
    public void onLocationPermissionGranted() {
    }

    @Override
    public void onLocationReceived(Location location) {
        if (!currentLocation.isChecked())
            return;
        if (activity.getCurrentFragment() instanceof CreateServiceProviderProfileFragment) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
            new Thread(() -> getTimeZoneUsingLatLogn(lat,lng)).start();
            easyLocationDelegate.getLocationAdrres(location, address -> {
                locationaddress.setText(address);
            });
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
     * Fetches extra reference data. On code 200 it stores extraDataList for the next screens;
     * otherwise the field keeps its previous value.
     */
    private void apiForGetExtraThings() {
        try {
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vRequest = mRequestUtil.builder();
            vRequest.setMethod(Request.Method.POST);
            vRequest.setUrl(AndroidUtilities.Service_URL);
            vRequest.setDataString(JsonRequestMaker.getExtraThing().toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object responseObject) {
                    super.onParseSuccess(responseObject);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        JsonElement jsonElement = new GsonBuilder().create().fromJson(response, JsonElement.class);
                        JsonObject object = jsonElement.getAsJsonObject().get("response").getAsJsonObject();
                        if (object.has("code")) {
                            if (object.get("code").getAsInt() == 200) {
                                // The "result" member is deserialized into ExtraDataList.
                                extraDataList = mRequestUtil.deserialize(object.toString(), ExtraDataList.class, "result");
                            } else {
                                runCommon();
                            }
                        }
                    } catch (Exception e) {
                        runCommon();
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
     * Posts a currencylisting request to a separate grooming endpoint. Its runCommon override only
     * closes the dialog and does not call super.
     */
    private void getCurrencyData() {
        String json = JsonRequestMaker.getCurrencyData("currencylisting");
        RequestUtil mRequestUtil = new RequestUtil();
        mRequestUtil.reset();
        RequestUtil.RequestVars vRequest = mRequestUtil.builder();
        vRequest.setDataString(json);
        vRequest.setUrl("https://apiuser.example/api/v3/grooming/getResponse");
        mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String response) {
                // Calls the base handler first, then closes the dialog before parsing.
                super.onRequestSuccess(response);
                try {
                    runCommon();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jobj = jsonObject.getJSONObject("response");
                    // On code 200 the "result" array becomes currenyList; otherwise the server
                    // message is shown.
                    if (jobj.has("code") && jobj.getInt("code") == 200) {
                        Currency[] currencyArray = mRequestUtil.deserialize(jobj.toString(),
                                Currency[].class, "result");
                        if (currencyArray != null) {
                            currenyList = new ArrayList<>(Arrays.asList(currencyArray));
                            setCurrencySpinnerData();
                        }
                    } else {
                        AndroidUtilities.showToast(jobj.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFailed(VolleyError error) {
                super.onRequestFailed(error);
                runCommon();
            }

            @Override
            public void runCommon() {
                AndroidUtilities.stopProgressDialog(activity);
            }
        });
        mRequestUtil.sendRequest();
    }

    private void setCurrencySpinnerData() {
    }

    // Uploads the pending local images one by one, then submits the profile
    private Runnable uploadRunnable = new Runnable() {
        // Handles one entry per run. The S3 progress callback, not this method, decides whether
        // the next image is queued or the profile is submitted.
        @Override
        public void run() {
            try {
                // Once index passes the end (including an empty list), the profile request is
                // sent.
                if (index < origImageList.size()) {
                    String path = origImageList.get(index);
                    // Each upload gets a fresh key: "media-photo-" followed by an uppercase random
                    // UUID.
                    String s3key = "media-photo-" + UUID.randomUUID().toString().toUpperCase();
                    File file = new File(path);
                    if (file.exists()) {
                        PutObjectRequest request = new PutObjectRequest("media-bucket/images", s3key, file);
                        request.setGeneralProgressListener(new ProgressListener() {
                            @Override
                            public void progressChanged(ProgressEvent progressEvent) {
                                // Example: for [a, b], a completes, so index becomes 1, its URL is
                                // added and the runnable is reposted; b fails, so index becomes 2
                                // and the profile is sent with one URL in awsList.
                                int eventCode = progressEvent.getEventCode();
                                switch (eventCode) {
                                    case ProgressEvent.COMPLETED_EVENT_CODE:
                                        index++;
                                        String path = "https://media-bucket.example/" + s3key;
                                        awsList.add(path);
                                        if (index < origImageList.size())
                                            uploadQueue.postRunnable(uploadRunnable);
                                        else
                                            createOrUpdateProviderProfile();
                                        break;
                                    // A failed upload is skipped without a URL, and the chain
                                    // moves on.
                                    case ProgressEvent.FAILED_EVENT_CODE:
                                        index++;
                                        if (index < origImageList.size())
                                            uploadQueue.postRunnable(uploadRunnable);
                                        else
                                            createOrUpdateProviderProfile();
                                        break;
                                }
                            }
                        });
                        // putObject runs on the uploadQueue thread, so the chain stays one image
                        // at a time.
                        AmazonUtil.getS3Client(activity).putObject(request);
                    } else {
                        // A missing file is skipped and the next entry is queued.
                        index++;
                        uploadQueue.postRunnable(uploadRunnable);
                    }
                } else {
                    createOrUpdateProviderProfile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Counts through origImageList across uploadRunnable calls. It is reset to 0 each time a
     * submit queues the images.
     */
    private int index = 0;

    // Reverse-geocodes the coordinates to fill in locality, region, country and currency
    private void getTimeZoneUsingLatLogn(String lat, String lng) {
        // Runs on a worker thread, so all dialog and view work is posted to the UI thread.
        AndroidUtilities.runOnUIThread(() -> AndroidUtilities.startProgressDialog(activity));
        HttpURLConnection urlConnection = null;
        InputStream is = null;
        StringBuffer sb = null;
        String json = null;
        System.out.println(" Last known location of device == " + lat + " " + lng);
        // Without both coordinates no request is made and the dialog is closed.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            AndroidUtilities.runOnUIThread(() -> AndroidUtilities.stopProgressDialog(activity));
            return;
        }
        // Calls the Google geocoding service with the coordinates as latlng.
        String link = "https://maps.googleapis.com/maps/api/geocode/json?latlng="+lat + ","+lng + "&sensor=true&key="+"YOUR_GOOGLE_MAPS_API_KEY";
        try {
            URL url = new URL(link);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            is = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            sb = new StringBuffer();
            String line = "";
            // Reads the whole body into one string, one line at a time.
            while ((line = reader.readLine()) != null)
                sb.append(line);
            json = sb.toString();

            reader.close();
        } catch (Exception e) {
            // A download failure drops any parked Next press, so the user has to press Next again.
            FileLog.e("Exception while downloading url", e.toString());
            setRegister = false;
            AndroidUtilities.runOnUIThread(() -> AndroidUtilities.stopProgressDialog(activity));
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // json stays null when the download threw, so a failed request changes no address field.
        if (json != null) {
            try {
                JSONObject jobj = new JSONObject(json);
                System.out.println("jobj = " + jobj);
                // Only the first result is read; with no results every value stays empty.
                JSONArray results = jobj.getJSONArray("results");
                String cityLong = "", stateLong = "", countryLong = "", postalLong = "";
                if (results.length() > 0) {
                    JSONObject val = results.getJSONObject(0);

                    JSONArray addressComponents = val.getJSONArray("address_components");
                    int size = addressComponents.length();
                    for (int index = 0; index < size; index++) {
                        JSONObject jsonObject = addressComponents.getJSONObject(index);
                        JSONArray types = jsonObject.getJSONArray("types");
                        String[] strTypes = new String[types.length()];
                        for (int i = 0; i < types.length(); i++) {
                            strTypes[i] = types.getString(i);
                        }
                        List<String> typeList = new ArrayList<>(Arrays.asList(strTypes));
                        // A component typed locality or sublocality sets the city. A later
                        // matching component overwrites an earlier one, so [sublocality X,
                        // locality Y] ends with Y.
                        if (typeList.contains("locality") || typeList.contains("sublocality")) {
                            locality = jsonObject.getString("short_name");
                            cityLong = jsonObject.getString("long_name");
                            if (TextUtils.isEmpty(locality)) {
                                if (typeList.contains("sublocality")) {
                                    locality = jsonObject.getString("short_name");
                                    cityLong = jsonObject.getString("long_name");
                                }
                            }
                        } else if (typeList.contains("administrative_area_level_1")) {
                            // The region short name becomes stateCode and its long name is used
                            // for the state field.
                            stateCode = jsonObject.getString("short_name");
                            stateLong = jsonObject.getString("long_name");
                        } else if (typeList.contains("country")) {
                            countryCode = jsonObject.getString("short_name");
                            countryLong = jsonObject.getString("long_name");
                            // The currency comes from the country code through java.util.Currency;
                            // for example, "DE" gives "EUR". A region the JDK does not know
                            // throws, and the catch below skips the field updates.
                            currencyCode = java.util.Currency.getInstance(new Locale("", countryCode)).getCurrencyCode();
                        } else if (typeList.contains("postal_code")) {
                            postalLong = jsonObject.getString("long_name");
                        }
                    }
                }
                // A parked Next press resumes only when all three codes are present. The image
                // list is rebuilt exactly as in setToolBar, and uploadServiceStart opens the
                // dialog on the UI thread.
                if (setRegister && !TextUtils.isEmpty(locality) && !TextUtils.isEmpty(stateCode)
                        && !TextUtils.isEmpty(countryCode)) {
                    origImageList.clear();
                    awsList.clear();
                    index = 0;
                    for (String path : imagePathList) {
                        if (!path.startsWith("http")) {
                            origImageList.add(path);
                        }
                    }
                    AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceStart));
                    uploadQueue.postRunnable(uploadRunnable);
                }
                // Cleared in every case, so a geocode missing any code ends the parked press.
                setRegister = false;
                // Final copies are needed for the UI lambda.
                String finalCityLong = cityLong;
                String finalCountryLong = countryLong;
                String finalStateLong = stateLong;
                String finalPostalLong = postalLong;
                AndroidUtilities.runOnUIThread(() -> {
                    AndroidUtilities.stopProgressDialog(activity);
                    // Only empty fields are filled, so values the user typed are kept.
                    if (TextUtils.isEmpty(edCity.getText().toString()) && !TextUtils.isEmpty(finalCityLong))
                        edCity.setText(finalCityLong);
                    if (TextUtils.isEmpty(edState.getText().toString()) && !TextUtils.isEmpty(finalStateLong))
                        edState.setText(finalStateLong);
                    if (TextUtils.isEmpty(edCountry.getText().toString()) && !TextUtils.isEmpty(finalCountryLong))
                        edCountry.setText(finalCountryLong);
                    if (TextUtils.isEmpty(edLocationZipOrPostalCode.getText().toString()) && !TextUtils.isEmpty(finalPostalLong))
                        edLocationZipOrPostalCode.setText(finalPostalLong);
                    // Applies the country's currency code, resets the spinner to 0 and takes the
                    // first listed currency's id as currencyId.
                    currencyArrayAdapter.setCurrencyCode(currencyCode);
                    spCurrency.setSelection(0);
                    if (currencyArrayAdapter.getCurrencyList() != null && currencyArrayAdapter.getCurrencyList().size() > 0) {
                        currencyId = currencyArrayAdapter.getCurrencyList().get(0).getCurrency_id();
                    }
                });
                System.out.println("locality = " + locality + "---" + stateCode + "---" + countryCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Assigns the fields directly instead of through arguments. searchServiceData must be non-null
     * whenever the bundle's isEdit is true, because getDataFromBundle and initView read its
     * profile.
     */
    public static CreateServiceProviderProfileFragment newInstance(SearchService searchServiceData,
                                                                   UserDetailData userDetailData, Bundle dataBundle,
                                                                   FilledDetailData filledDetailData) {
        CreateServiceProviderProfileFragment fragment = new CreateServiceProviderProfileFragment();
        fragment.userDetailData = userDetailData;
        fragment.searchServiceData = searchServiceData;
        fragment.dataBundle = dataBundle;
        fragment.filledDetailData = filledDetailData;
        return fragment;
    }
}
