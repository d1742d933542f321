/*
 * Displays another user's profile details, passed in as a serialized SearchService argument.
 * onCreate reads the argument, and onViewCreated builds the views and five list adapters before
 * setDataOnMyInfo fills them, sets verification badges and shows business-only rows.
 * setDataOnMyInfo also parses the coordinates that the map later reads. onResume finds or creates
 * a child SupportMapFragment and asks for the map asynchronously. onMapReady stores the map and
 * places a locked, centred marker at those coordinates. Tapping the business phone checks
 * CALL_PHONE first; when the permission is missing the call is made from
 * onRequestPermissionsResult using the profile kept in userDetailData.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.model.servicemodels.UserDetailService;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.ChildrenAdapterForUser;
import com.telvavan.pawpular.ui.adapter.services.ImageAdapterForMyInfo;
import com.telvavan.pawpular.ui.adapter.services.LanguageAdapterForUser;
import com.telvavan.pawpular.ui.adapter.services.PropertyAdapterForUser;
import com.telvavan.pawpular.ui.adapter.services.SkillAdapterForUser;
import com.telvavan.pawpular.ui.widget.ExpandableTextView;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;

public class InfoFragment extends BaseFragment implements OnMapReadyCallback {

    private RecyclerView imageRecyclerView;
    private ImageAdapterForMyInfo mImageAdapter;
    private RecyclerView languageRecyclerView;
    private LanguageAdapterForUser mLanguageAdapter;
    private RecyclerView childernRecyclerView;
    private ChildrenAdapterForUser mChildrenAdapter;
    private RecyclerView skillRecyclerView;
    private SkillAdapterForUser mSkillAdapter;
    private RecyclerView propertyRecyclerView;
    private PropertyAdapterForUser mPropertyAdapter;
    private TypefaceTextView noSkillAdded, noPropertyAdded;

    private SearchService searchService;
    private TypefaceTextView userPetTv;
    private TypefaceTextView noPetAdded;
    private ExpandableTextView description;
    private TypefaceTextView distanceTextView;
    private TypefaceTextView addressTextView;

    /**
     * Bundle key that newInstance writes the serialized SearchService under and onCreate reads it
     * back from.
     */
    private static final String INFO = "INFOF";
    /**
     * Parsed in setDataOnMyInfo and read by addMarker. They stay 0.0 when parsing never runs or
     * throws.
     */
    private double latFromServer, lognFromServer;

    private TypefaceTextView noLanguageAdded;

    private TypefaceTextView noChildrenAdded;
    private LinearLayout propertyView, childView;

    private TextView tvVerified;
    private ImageView bgIcon, fbIcon, gpIcon, phIcon, docIcon;
    private TextView bgTv, fbTv, gpTv, phTv, tvDocumentVerify;
    private TextView bgVerifyTv, fbVerifyTv, GoogleVerifyTv, phoneVerifyTv, docVerify;
    /**
     * Holds the profile after setDataOnMyInfo so the phone click handler and the permission
     * callback can read the mobile number later.
     */
    private UserDetailService userDetailData;

    public InfoFragment() {
        // Required empty public constructor
    }

    /**
     * The service travels in the arguments Bundle, so a fragment the system re-creates through the
     * empty constructor gets the same data back in onCreate.
     */
    public static InfoFragment newInstance(SearchService searchService) {
        Bundle args = new Bundle();
        args.putSerializable(INFO, searchService);
        InfoFragment fragment = new InfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, searchService stays null and setDataOnMyInfo leaves every view as
        // inflated.
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchService = (SearchService) bundle.getSerializable(INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before inflation because it only touches the host's toolbar and fab.
        setToolBar();
        return inflater.inflate(R.layout.fragment_my_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because setDataOnMyInfo writes into the views and adapters it
        // creates.
        initView(view);
        setDataOnMyInfo(searchService);
    }

    /**
     * handel tool bar title
     */
    private void setToolBar() {
        // The toolbar is hidden only when non-null, while the fab is always hidden. The cast
        // requires the host activity to be a MainActivity.
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    private void initView(View view) {

        this.tvVerified = (TextView) view.findViewById(R.id.tvVerified);

        this.bgIcon = (ImageView) view.findViewById(R.id.bgIcon);
        this.bgTv = (TextView) view.findViewById(R.id.bgTv);
        this.bgVerifyTv = (TextView) view.findViewById(R.id.bgVerifyTv);

        this.fbIcon = (ImageView) view.findViewById(R.id.fbIcon);
        this.fbTv = (TextView) view.findViewById(R.id.fbTv);
        this.fbVerifyTv = (TextView) view.findViewById(R.id.fbVerifyTv);

        this.gpIcon = (ImageView) view.findViewById(R.id.gpIcon);
        this.gpTv = (TextView) view.findViewById(R.id.gpTv);
        this.GoogleVerifyTv = (TextView) view.findViewById(R.id.googleVerifyTv);

        this.phIcon = (ImageView) view.findViewById(R.id.phIcon);
        this.phTv = (TextView) view.findViewById(R.id.phTv);
        this.phoneVerifyTv = (TextView) view.findViewById(R.id.phoneVerifyTv);


        this.docIcon = (ImageView) view.findViewById(R.id.docIcon);
        this.tvDocumentVerify = (TextView) view.findViewById(R.id.tvDocumentVerify);
        this.docVerify = (TextView) view.findViewById(R.id.docVerify);

        this.busniessView = (LinearLayout) view.findViewById(R.id.busniessView);
        this.phoneView = (FrameLayout) view.findViewById(R.id.phoneView);
        this.websiteView = (FrameLayout) view.findViewById(R.id.websiteView);

        this.busniessWebsite = (TextView) view.findViewById(R.id.busniessWebsite);
        this.businessPhone = (TextView) view.findViewById(R.id.businessPhone);

        this.propertyView = (LinearLayout) view.findViewById(R.id.propertyView);
        this.childView = (LinearLayout) view.findViewById(R.id.childView);

        this.description = (ExpandableTextView) view.findViewById(R.id.description);
        this.addressTextView = (TypefaceTextView) view.findViewById(R.id.addressTextView);
        this.distanceTextView = (TypefaceTextView) view.findViewById(R.id.distanceTextView);

        this.userPetTv = (TypefaceTextView) view.findViewById(R.id.userPetTv);
        this.noPetAdded = (TypefaceTextView) view.findViewById(R.id.noPetAdded);
        imageRecyclerView = (RecyclerView) view.findViewById(R.id.imageRecyclerView);
        // Pet images scroll horizontally, while the language, children, skill and property lists
        // use vertical LinearLayoutManagers.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        imageRecyclerView.setLayoutManager(layoutManager);
        imageRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // All five adapters start without data and receive their lists in setDataOnMyInfo.
        mImageAdapter = new ImageAdapterForMyInfo(activity);
        imageRecyclerView.setAdapter(mImageAdapter);

        this.noLanguageAdded = (TypefaceTextView) view.findViewById(R.id.noLanguageAdded);
        languageRecyclerView = (RecyclerView) view.findViewById(R.id.languageRecyclerView);
        LinearLayoutManager llm1 = new LinearLayoutManager(activity);
        mLanguageAdapter = new LanguageAdapterForUser(activity);
        languageRecyclerView.setLayoutManager(llm1);
        languageRecyclerView.setAdapter(mLanguageAdapter);

        this.noChildrenAdded = (TypefaceTextView) view.findViewById(R.id.noChildrenAdded);
        childernRecyclerView = (RecyclerView) view.findViewById(R.id.childernRecyclerView);
        LinearLayoutManager childManager = new LinearLayoutManager(activity);
        mChildrenAdapter = new ChildrenAdapterForUser(activity);
        childernRecyclerView.setLayoutManager(childManager);
        childernRecyclerView.setAdapter(mChildrenAdapter);

        this.noSkillAdded = (TypefaceTextView) view.findViewById(R.id.noSkillAdded);
        skillRecyclerView = (RecyclerView) view.findViewById(R.id.skillRecyclerView);
        LinearLayoutManager skillManager = new LinearLayoutManager(activity);
        mSkillAdapter = new SkillAdapterForUser(activity);
        skillRecyclerView.setLayoutManager(skillManager);
        skillRecyclerView.setAdapter(mSkillAdapter);

        this.noPropertyAdded = (TypefaceTextView) view.findViewById(R.id.noPropertyAdded);
        propertyRecyclerView = (RecyclerView) view.findViewById(R.id.propertyRecyclerView);
        LinearLayoutManager propertyManager = new LinearLayoutManager(activity);
        mPropertyAdapter = new PropertyAdapterForUser(activity);
        propertyRecyclerView.setLayoutManager(propertyManager);
        propertyRecyclerView.setAdapter(mPropertyAdapter);
    }

    /**
     * Null until onMapReady delivers it. onResume and init use this to choose between placing the
     * marker at once and requesting the map again.
     */
    private GoogleMap map;
    private LinearLayout busniessView;
    private FrameLayout phoneView, websiteView;
    private TextView busniessWebsite, businessPhone;


    /**
     * Request code passed with the CALL_PHONE request and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL = 200;


    /**
     * set data on my info page
     */
    private void setDataOnMyInfo(SearchService searchServiceForSet) {
        // One catch covers the whole body, so the first exception skips every step after it and
        // leaves those views as inflated. Causes include a null profile, extra data or user
        // details, or an unparsable number. For example, a non-numeric latitude leaves all five
        // lists and every badge unset.
        try {
            if (searchServiceForSet != null) {
                userDetailData = searchServiceForSet.getProfile();
                // is_business "1" gives GONE, which hides the property and children sections; any
                // other value, including null, gives VISIBLE.
                int serviceGone = ("1".equals(userDetailData.getIs_business())) ? View.GONE : View.VISIBLE;

                // Only "0" picks the user label; "1", null or any other value shows the business
                // label. So for a value such as "2", both sections stay visible and the business
                // label is shown.
                tvVerified.setText("0".equals(userDetailData.getIs_business()) ? activity.getResources().getString(R.string.verified_user) : activity.getResources().getString(R.string.verified_business));
                userPetTv.setText(userDetailData.getUsername() + "'s Pets");

                description.setText(userDetailData.getBusiness_desc());

                propertyView.setVisibility(serviceGone);
                childView.setVisibility(serviceGone);


                // The business block and address show only for "1". Within it, the phone and
                // website rows appear only when their value is non-empty.
                if ("1".equals(userDetailData.getIs_business())) {
                    busniessView.setVisibility(View.VISIBLE);
                    addressTextView.setVisibility(View.VISIBLE);
                    // The visible number comes from getMobile, and the call and the later
                    // permission callback both dial it.
                    if (!TextUtils.isEmpty(userDetailData.getMobile())) {
                        phoneView.setVisibility(View.VISIBLE);
                        businessPhone.setText(userDetailData.getMobile());
                        businessPhone.setOnClickListener(v -> {
                            // The permission is checked at each tap because it can be revoked
                            // between taps. When it is missing, the fragment's own
                            // requestPermissions sends the answer to onRequestPermissionsResult
                            // with REQUEST_CALL.
                            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
                            } else {
                                AndroidUtilities.callPhone(userDetailData.getMobile());
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(userDetailData.getBusiness_website())) {
                        websiteView.setVisibility(View.VISIBLE);
                        busniessWebsite.setText(userDetailData.getBusiness_website());
                    }
                }
                if (userDetailData.getDistance() != null && !userDetailData.getDistance().isEmpty()) {
                    // A value of "3.14159" parses to 3.14159f and is shown as "3.14mi".
                    // String.format uses the default locale, so some locales print "3,14mi". A
                    // non-numeric string throws and ends the method through the catch.
                    float distance = Float.parseFloat(userDetailData.getDistance());

                    String twoDigitsDistance = String.format("%.2f", distance);
                    distanceTextView.setText(twoDigitsDistance + "mi");
                }

                addressTextView.setText(userDetailData.getLocation());
                // Parsed here, before the map is ready, so addMarker later has both values. A null
                // or non-numeric latitude or longitude throws, and the lists and badges below are
                // then never filled.
                latFromServer = Double.parseDouble(userDetailData.getLatitude());
                lognFromServer = Double.parseDouble(userDetailData.getLongitude());
                // Each of the five lists follows one pattern. A non-empty list goes to its adapter
                // and hides its placeholder, while a null or empty list hides its RecyclerView and
                // shows the placeholder instead.
                if (searchServiceForSet.getMypets() != null && searchServiceForSet.getMypets().size() > 0) {
                    mImageAdapter.setData(searchServiceForSet.getMypets());
                    mImageAdapter.notifyDataSetChanged();
                    noPetAdded.setVisibility(View.GONE);
                } else {
                    imageRecyclerView.setVisibility(View.GONE);
                    noPetAdded.setVisibility(View.VISIBLE);
                }
                // getExtraDataList is dereferenced before its list is checked, so a null extra
                // data object throws into the catch and skips the remaining lists and badges.
                if (searchServiceForSet.getExtraDataList().getLanguageList() != null && searchServiceForSet.getExtraDataList().getLanguageList().size() > 0) {
                    mLanguageAdapter.setData(searchServiceForSet.getExtraDataList().getLanguageList());
                    mLanguageAdapter.notifyDataSetChanged();
                    noLanguageAdded.setVisibility(View.GONE);
                } else {
                    languageRecyclerView.setVisibility(View.GONE);
                    noLanguageAdded.setVisibility(View.VISIBLE);
                }
                if (searchServiceForSet.getExtraDataList().getChuldList() != null && searchServiceForSet.getExtraDataList().getChuldList().size() > 0) {
                    mChildrenAdapter.setData(searchServiceForSet.getExtraDataList().getChuldList());
                    mChildrenAdapter.notifyDataSetChanged();
                    noChildrenAdded.setVisibility(View.GONE);
                } else {
                    childernRecyclerView.setVisibility(View.GONE);
                    noChildrenAdded.setVisibility(View.VISIBLE);
                }
                if (searchServiceForSet.getExtraDataList().getSkillsList() != null && searchServiceForSet.getExtraDataList().getSkillsList().size() > 0) {
                    mSkillAdapter.setData(searchServiceForSet.getExtraDataList().getSkillsList());
                    mSkillAdapter.notifyDataSetChanged();
                    noSkillAdded.setVisibility(View.GONE);
                } else {
                    skillRecyclerView.setVisibility(View.GONE);
                    noSkillAdded.setVisibility(View.VISIBLE);
                }
                if (searchServiceForSet.getExtraDataList().getPropertyList() != null && searchServiceForSet.getExtraDataList().getPropertyList().size() > 0) {
                    mPropertyAdapter.setData(searchServiceForSet.getExtraDataList().getPropertyList());
                    mPropertyAdapter.notifyDataSetChanged();
                    noPropertyAdded.setVisibility(View.GONE);
                } else {
                    propertyRecyclerView.setVisibility(View.GONE);
                    noPropertyAdded.setVisibility(View.VISIBLE);
                }

                // Facebook and Google count as verified for any non-null, non-empty value; only
                // null or "" shows the gray unverified state.
                if (searchServiceForSet.getUser_detals().getFb_verified() != null && !searchServiceForSet.getUser_detals().getFb_verified().equalsIgnoreCase("")) {
                    fbIcon.setImageResource(R.drawable.facebook_verified);
                    fbTv.setText("Facebook");
                    fbTv.setTextColor(activity.getResources().getColor(R.color.black));
                    fbVerifyTv.setText("Verified");
                    fbVerifyTv.setTextColor(activity.getResources().getColor(R.color.green));
                } else {
                    fbIcon.setImageResource(R.drawable.facebook_verify_gray);
                    fbTv.setText("Facebook");
                    fbTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                    fbVerifyTv.setText("Unverified");
                    fbVerifyTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                }

                if (searchServiceForSet.getUser_detals().getG_verified() != null && !searchServiceForSet.getUser_detals().getG_verified().equalsIgnoreCase("")) {
                    gpIcon.setImageResource(R.drawable.google_verified);
                    gpTv.setText("Google");
                    gpTv.setTextColor(activity.getResources().getColor(R.color.black));
                    GoogleVerifyTv.setText("Verified");
                    GoogleVerifyTv.setTextColor(activity.getResources().getColor(R.color.green));
                } else {
                    gpIcon.setImageResource(R.drawable.google_verify_gray);
                    gpTv.setText("Google");
                    gpTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                    GoogleVerifyTv.setText("Unverified");
                    GoogleVerifyTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                }

                // Phone counts as verified for any non-null value other than "0", such as "1";
                // null and "0" show unverified.
                if (searchServiceForSet.getUser_detals().getM_verified() != null && !searchServiceForSet.getUser_detals().getM_verified().equalsIgnoreCase("0")) {
                    phIcon.setImageResource(R.drawable.phone_verified);
                    phTv.setText("Phone");
                    phTv.setTextColor(activity.getResources().getColor(R.color.black));
                    phoneVerifyTv.setText("Verified");
                    phoneVerifyTv.setTextColor(activity.getResources().getColor(R.color.green));
                } else {
                    phIcon.setImageResource(R.drawable.phone_verify_gray);
                    phTv.setText("Phone");
                    phTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                    phoneVerifyTv.setText("Unverified");
                    phoneVerifyTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                }

                // Background check and document are verified only for exactly "2", compared
                // ignoring case. A value of "0", "1" or null shows the gray unverified state.
                if (searchServiceForSet.getUser_detals().getBg_check() != null && searchServiceForSet.getUser_detals().getBg_check().equalsIgnoreCase("2")) {
                    bgIcon.setImageResource(R.drawable.background_verified);
                    bgTv.setText("Background Check");
                    bgTv.setTextColor(activity.getResources().getColor(R.color.black));
                    bgVerifyTv.setText("Verified");
                    bgVerifyTv.setTextColor(activity.getResources().getColor(R.color.green));
                } else {
                    bgIcon.setImageResource(R.drawable.background_verify_gray);
                    bgTv.setText("Background Check");
                    bgTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                    bgVerifyTv.setText("Unverified");
                    bgVerifyTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                }

                //  tvDocumentVerify
                if (searchServiceForSet.getUser_detals().getDoc_verified() != null && searchServiceForSet.getUser_detals().getDoc_verified().equalsIgnoreCase("2")) {
                    docIcon.setImageResource(R.drawable.doc_verified);
                    tvDocumentVerify.setText("Identification Document");
                    tvDocumentVerify.setTextColor(activity.getResources().getColor(R.color.black));
                    docVerify.setText("Verified");
                    docVerify.setTextColor(activity.getResources().getColor(R.color.green));
                } else {
                    docIcon.setImageResource(R.drawable.doc_unverified);
                    tvDocumentVerify.setText("Identification Document");
                    tvDocumentVerify.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                    docVerify.setText("Unverified");
                    docVerify.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Scrolling is switched off here, and addMarker then switches off all gestures, so the map
        // serves as a fixed preview of the location.
        map = googleMap;
        map.getUiSettings().setScrollGesturesEnabled(false);
        addMarker();
    }

    private void addMarker() {
        // Uses the coordinates parsed in setDataOnMyInfo, which by then has already run in
        // onViewCreated. If parsing failed, the marker is placed at 0,0.
        LatLng latLng = new LatLng(latFromServer, lognFromServer);
        map.addMarker(new MarkerOptions().position(latLng));
        map.getUiSettings().setAllGesturesEnabled(false);

        // Zoom 15 with zero bearing and tilt gives a flat, north-up street-level view centred on
        // the marker.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)      // Sets the center of the map to location user
                .bearing(0)                // Sets the orientation of the camera to north
                .tilt(0)
                .zoom(15)
                .build();                   // Creates a CameraPosition from the builder
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        // Returning false lets the Maps default marker-click behaviour run.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume map is null, so only the async request in init runs, and onMapReady
        // then adds the marker. A later resume with a ready map calls addMarker directly, which
        // adds another marker at the same position.
        init();
        if (map != null)
            addMarker();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void init() {
        // Reuses the map fragment the child FragmentManager already holds, so re-creating the view
        // does not place a second map in R.id.map.
        fragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);

        if (fragment == null) {
            fragment = SupportMapFragment.newInstance();
            // commit is asynchronous, so getMapAsync below can run before the transaction
            // executes. The callback still arrives once the map is ready.
            getChildFragmentManager().beginTransaction().replace(R.id.map, fragment).commit();
        }
        if (map == null) {
            // Skipped once map is set, so the callback is requested only until the first
            // onMapReady.
            fragment.getMapAsync(this);
        }
    }

    private SupportMapFragment fragment;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // results are empty when the request is interrupted
        if(requestCode==REQUEST_CALL && permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.CALL_PHONE) && grantResults[0]==PackageManager.PERMISSION_GRANTED){
            // Dials the number from the profile stored by setDataOnMyInfo, the same value the
            // phone row displays.
            AndroidUtilities.callPhone(userDetailData.getMobile());
        }
    }
}
