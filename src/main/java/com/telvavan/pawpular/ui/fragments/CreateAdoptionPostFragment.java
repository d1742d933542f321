/*
 * Final step of a multi-screen pet post flow. It takes the listing details gathered by earlier
 * screens from a Bundle, lets the user set location, contact, notification radius and
 * Facebook/Twitter sharing, then sends one POST through RequestUtil. Location comes from two
 * paths: a device fix through EasyLocationDelegate1 delivered to onLocationReceived, or an address
 * chosen in SearchAddressFragment, delivered by the getAddressSuccessfull notification and applied
 * in onResume. newInstance must set the bundle before onCreate, because onCreate derives the
 * post-kind flags that setToolbar and the post logic read later.
 */
package com.telvavan.pawpular.ui.fragments;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.location.LocationRequest;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Adoption;
import com.telvavan.pawpular.model.LocationData;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.service.EasyLocationDelegate1;
import com.telvavan.pawpular.service.EasyLocationListener;
import com.telvavan.pawpular.service.EasyLocationRequest;
import com.telvavan.pawpular.service.EasyLocationRequestBuilder;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.SegmentedGroup;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FacebookUtil;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.TwitterUtil;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as its own location listener, notification observer and click handler. Coordinates are
 * kept as strings in lat and lng, and the share toggles are mirrored in isFb and isTwitter, which
 * the post's success callback reads.
 */
public class CreateAdoptionPostFragment extends BaseFragment implements EasyLocationListener, NotificationCenter.NotificationCenterDelegate, View.OnClickListener {
    /**
     * Assigned only by newInstance. Keys read here are adoption, fileList, putFor, isUpdate,
     * founderName, gender, title, detail, catId, breedName, color, petAge, reward and lastSeen.
     */
    private Bundle bundle;
    private TextView tvLocation, tvEmail, tvPhone, tvTwit, tvFb;
    /**
     * Set by didReceivedNotification when an address is picked in the search screen. onResume
     * copies it into the view and coordinates only when no device fix is pending.
     */
    private LocationData locationData;
    /**
     * isAdopt, isLost and isFound come from putFor codes "A", "0" and "1", so at most one is true.
     * Another code leaves all three false.
     */
    boolean isFound;
    boolean isLost;
    boolean isAdopt;
    /**
     * True when an existing post is edited. The form is then filled from adoption, the share row
     * is hidden and adoption's id is sent with the request.
     */
    boolean isUpdate;
    /**
     * Image files keyed by string. Only the file names go into the JSON body; the files themselves
     * are attached to the request when the map is non-empty.
     */
    private HashMap<String, File> fileList;
    String putFor;
    private LinearLayout nextLayout;
    private ImageView ivCurrentLocation;
    private ImageView ivNext;
    private boolean isFb;
    private EasyLocationDelegate1 easyLocationDelegate;
    private Adoption adoption;
    String locationText;
    private boolean isTwitter;
    private FacebookUtil facebookUtil;
    private TwitterUtil twitterUtil;
    /**
     * An empty string means the coordinate is not set yet. setDataOnView fills lat and lng from
     * the stored post only while they are still empty, so a newer fix or picked address is not
     * overwritten.
     */
    private String lat = "";
    private String lng = "";
    /**
     * True while a device fix is wanted. A tap on a location control or a new post sets it, and
     * onLocationReceived clears it. onResume asks for a new fix while it stays true.
     */
    boolean isSetCurrentLocation = false;
    TextView tvShare;
    LinearLayout llShare;
    private SegmentedGroup radioGroupRadius;
    /**
     * Notification radius in miles as text: one of "1", "4", "6", "8" or "10". Found and lost
     * posts parse it with Integer.parseInt, so it must be numeric for those kinds.
     */
    String notiRadius = "";

    /**
     * The bundle is stored in a plain field, not passed through setArguments.
     */
    public static CreateAdoptionPostFragment newInstance(Bundle bundle) {
        CreateAdoptionPostFragment fragment = new CreateAdoptionPostFragment();
        fragment.bundle = bundle;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and removed in onDestroy. This lets an address
        // picked while SearchAddressFragment covers this screen still reach this instance.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.getAddressSuccessfull);
        if (bundle != null) {
            adoption = ((Adoption) (bundle.getSerializable("adoption")));
            fileList = (HashMap<String, File>) bundle.getSerializable("fileList");
            putFor = bundle.getString("putFor");
            isUpdate = bundle.getBoolean("isUpdate");
            // New posts start at radius "1", so the radio group has a checked item. Updates take
            // the stored radius later in setDataOnView.
            if (!isUpdate)
                notiRadius = "1";
            // putFor must be present whenever a bundle is given, because equals is called on it
            // directly.
            if (putFor.equals("A")) {
                isAdopt = true;
            } else if (putFor.equals("0")) {
                isLost = true;
            } else if (putFor.equals("1")) {
                isFound = true;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation. It relies on putFor already being read in onCreate.
        setToolbar();
        return inflater.inflate(R.layout.fragment_create_adoption_post, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvLocation = view.findViewById(R.id.tvLocation);
        nextLayout = view.findViewById(R.id.nextLayout);
        ivCurrentLocation = view.findViewById(R.id.ivCurrentLocation);
        ivNext = view.findViewById(R.id.ivNext);

        tvEmail = view.findViewById(R.id.tvEmail);
        tvPhone = view.findViewById(R.id.tvPhone);
        radioGroupRadius = (SegmentedGroup) view.findViewById(R.id.radioGroupRadius);
        tvFb = view.findViewById(R.id.tvFb);
        tvTwit = view.findViewById(R.id.tvTwit);
        tvShare = view.findViewById(R.id.tvShare);
        llShare = view.findViewById(R.id.llShare);

        // Updates cannot toggle sharing, because the share controls are hidden.
        if (isUpdate) {
            tvShare.setVisibility(View.GONE);
            llShare.setVisibility(View.GONE);
        }

        // Adoption posts have no radius, and their JSON does not use notiRadius.
        if (isAdopt) {
            view.findViewById(R.id.flNotiRad).setVisibility(View.GONE);
            view.findViewById(R.id.flRadData).setVisibility(View.GONE);
        }
        // Fills the fields and selects the radius button before the click listeners below are
        // attached.
        setDataOnView();
        view.findViewById(R.id.postButton).setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        ivCurrentLocation.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        tvFb.setOnClickListener(this);
        tvTwit.setOnClickListener(this);
    }


    /**
     * Locks the drawer, shows a back button and a title chosen from putFor, and hides the
     * activity's fab. An unknown putFor leaves the title text unchanged.
     */
    private void setToolbar() {
        lockDrawer(true);

        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();

            toolbarTitleLayout.setVisibility(View.VISIBLE);
            slider.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            if (putFor.equals("A")) {
                toolbarTitle.setText(getResources().getString(R.string.post_for_adoption));
            } else if (putFor.equals("0")) {
                toolbarTitle.setText(getResources().getString(R.string.post_lost_pet));
            } else if (putFor.equals("1")) {
                toolbarTitle.setText(getResources().getString(R.string.post_found_pet));
            }
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * Fills the form from one of two sources. For an update with a stored post, fields come from
     * adoption. For a new post, a device fix is requested and email and phone come from the saved
     * user profile. It then checks the radio button matching notiRadius and installs a listener
     * that writes the choice back. For example, an update whose stored radius is "6", with
     * notiRadius still "", ends with notiRadius "6" and rdMile6 checked. An empty or unlisted
     * radius leaves no button checked.
     */
    private void setDataOnView() {
        if (isUpdate && adoption != null) {
            // On update, an empty radius is replaced by the stored post radius. A value the user
            // picked is kept when the view is rebuilt.
            if (TextUtils.isEmpty(notiRadius))
                notiRadius = adoption.getRadius();
            tvLocation.setText(adoption.getLocation());
            tvEmail.setText(adoption.getEmail());
            tvPhone.setText(adoption.getPhone());
            if (TextUtils.isEmpty(lat))
                lat = String.valueOf(adoption.getLatitude());
            if (TextUtils.isEmpty(lng))
                lng = String.valueOf(adoption.getLongitude());
        } else if (!isUpdate) {
            // Once an address was picked in the search, a rebuilt view keeps it.
            if (locationData == null) {
                isSetCurrentLocation = true;
                getCurrentLocation();
            }
            // The user profile is stored as JSON and parsed with Gson. Fields already holding text
            // are left alone, so edits survive a rebuilt view.
            String userDetail = preferenceStore.getUserDetail();
            UserDetailData userData = new GsonBuilder().create().fromJson(userDetail, UserDetailData.class);
            if (userData != null) {
                if (TextUtils.isEmpty(tvEmail.getText().toString()))
                    tvEmail.setText(userData.getEmail());
                if (TextUtils.isEmpty(tvPhone.getText().toString()))
                    tvPhone.setText(userData.getMobile());
            }
        }
        // Checking the button before the listener below is attached means this initial selection
        // does not go through the listener.
        switch (notiRadius) {
            case "1":
                radioGroupRadius.check(R.id.rdMile1);
                break;
            case "4":
                radioGroupRadius.check(R.id.rdMile4);
                break;
            case "6":
                radioGroupRadius.check(R.id.rdMile6);
                break;
            case "8":
                radioGroupRadius.check(R.id.rdMile8);
                break;
            case "10":
                radioGroupRadius.check(R.id.rdMile10);
                break;
        }
        // Maps each radio id back to its mile string. Any other id leaves notiRadius as it was.
        radioGroupRadius.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rdMile1:
                    notiRadius = "1";
                    break;
                case R.id.rdMile4:
                    notiRadius = "4";
                    break;
                case R.id.rdMile6:
                    notiRadius = "6";
                    break;
                case R.id.rdMile8:
                    notiRadius = "8";
                    break;
                case R.id.rdMile10:
                    notiRadius = "10";
                    break;
                default:
                    break;
            }
        });

    }


    /**
     * Three cases are handled. A picked address with no pending fix is applied to the label and
     * coordinates. A pending fix is requested again, whether or not an address was picked. With
     * neither, nothing happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (locationData != null && locationData instanceof LocationData) {
            if (!isSetCurrentLocation) {
                tvLocation.setText(locationData.getAddress());
                lat = locationData.getLat();
                lng = locationData.getLng();
            } else {
                getCurrentLocation();
            }
        } else if (isSetCurrentLocation) {
            getCurrentLocation();
        }
    }

    @Override
    public void onLocationPermissionGranted() {

    }

    /**
     * Coordinates are stored at once and the pending flag is cleared. The address text arrives
     * later through the getLocationAdrres callback, so tvLocation can briefly show older text
     * while lat and lng are already new.
     */
    @Override
    public void onLocationReceived(Location location) {
        lat = String.valueOf(location.getLatitude());
        lng = String.valueOf(location.getLongitude());
        isSetCurrentLocation = false;
        easyLocationDelegate.getLocationAdrres(location, address -> {
            locationText = address;
            tvLocation.setText(locationText);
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

    /**
     * Only stores the picked location. The label and coordinates are updated in onResume once this
     * screen is shown again. args[0] must be a DocumentObject.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.getAddressSuccessfull) {
            DocumentObject object = (DocumentObject) args[0];
            locationData = object.locationData;
        }
    }

    /**
     * The post button goes to updatefoundpet only for a non-adoption update whose bundle carries a
     * non-empty founderName. Every other case builds a full post. The three location controls all
     * request a fresh device fix.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.postButton:
                if (!isAdopt) {
                    if (!TextUtils.isEmpty(bundle.getString("founderName")) && isUpdate) {
                        updatefoundpet();
                    } else {
                        postAdoption();
                    }
                } else {
                    postAdoption();
                }

                break;
            case R.id.tvFb:
                postToFacebook();
                break;
            case R.id.tvTwit:
                postToTwitter();
                break;
            case R.id.ivCurrentLocation:
            case R.id.ivNext:
            case R.id.nextLayout:
                isSetCurrentLocation = true;
                getCurrentLocation();
                break;
            case R.id.tvLocation:
                // The running location delegate is shut down before the address search replaces
                // this screen.
                if (easyLocationDelegate != null)
                    easyLocationDelegate.onDestroy();
                activity.replaceFragment(new SearchAddressFragment());
                break;
            default:
                break;
        }
    }

    /**
     * Tapping toggles the Facebook share option. Selecting it creates a new FacebookUtil each
     * time. With a valid, unexpired token it either asks for publish permission or selects right
     * away. Without one it starts login through the activity's callback manager. The listener runs
     * after login and selects once publish permission is held, otherwise it asks for it. The
     * instance is captured in util so the callback works on the helper it was registered on.
     */
    private void postToFacebook() {
        if (tvFb.isSelected()) {
            setFbSelected(false);
        } else {
            facebookUtil = null;
            if (facebookUtil == null) {
                facebookUtil = FacebookUtil.getInstance(activity, false);
                FacebookUtil util = facebookUtil;
                facebookUtil.setListener(() -> {
                    if (util.isLoginWithPublish())
                        setFbSelected(true);
                    else
                        util.loginWithPublish();
                });
            }

            if (FacebookUtil.getAccessToken() != null && !FacebookUtil.getAccessToken().isExpired()) {
                if (!facebookUtil.isLoginWithPublish()) {
                    facebookUtil.loginWithPublish();
                } else {
                    setFbSelected(true);
                }
            } else {
                facebookUtil.onAuth(((MainActivity) activity).getCallBackManager());
            }

        }

    }

    /**
     * Tapping toggles Twitter sharing in the same way. With no access token, OAuth is started and
     * the listener decides the result: success selects after a 200 ms delay on the UI thread, and
     * failure deselects. With a token, it selects at once.
     */
    private void postToTwitter() {
        if (tvTwit.isSelected()) {
            setTwitSelected(false);
        } else {
            twitterUtil = null;
            if (twitterUtil == null) {
                twitterUtil = TwitterUtil.getInstance(activity, true);
                twitterUtil.setListener(new TwitterUtil.LoginTwitterListener() {
                    @Override
                    public void onSuccess() {
                        AndroidUtilities.runOnUIThread(() -> setTwitSelected(true), 200);
                    }

                    @Override
                    public void onFailure() {
                        setTwitSelected(false);
                    }
                });
            }
            if (twitterUtil != null && twitterUtil.getAccessToken() == null) {
                twitterUtil.onOAuth();
            } else {
                setTwitSelected(true);
            }
        }
    }

    /**
     * Sets the colour and left icon, adds the right-hand check drawable only when selected, and
     * keeps isFb equal to the view's selected state. setTwitSelected does the same for Twitter and
     * isTwitter.
     */
    private void setFbSelected(boolean isSelected) {
        int txtColorId = (activity.getResources().getColor(isSelected ? R.color.blue : R.color.grey_color));
        Drawable img = getResources().getDrawable(isSelected ? R.drawable.facebook_sel_icon : R.drawable.facebook_unsel_icon);
        Drawable fbImg = isSelected ? getResources().getDrawable(R.drawable.selet_right) : null;
        tvFb.setCompoundDrawablesWithIntrinsicBounds(img, null, fbImg, null);
        tvFb.setTextColor(txtColorId);
        tvFb.setSelected(isSelected);
        isFb = isSelected;
    }

    private void setTwitSelected(boolean isSelected) {
        int txtColorId = (activity.getResources().getColor(isSelected ? R.color.blue : R.color.grey_color));
        Drawable img = getResources().getDrawable(isSelected ? R.drawable.twitter_sel_icon : R.drawable.twitter_unsel_icon);
        Drawable twImg = isSelected ? getResources().getDrawable(R.drawable.selet_right) : null;
        tvTwit.setCompoundDrawablesWithIntrinsicBounds(img, null, twImg, null);
        tvTwit.setTextColor(txtColorId);
        tvTwit.setSelected(isSelected);
        isTwitter = isSelected;
    }

    /**
     * The delegate is destroyed here as well as before the address search, and the observer added
     * in onCreate is removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (easyLocationDelegate != null)
            easyLocationDelegate.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.getAddressSuccessfull);
    }

    /**
     * Each call builds a new delegate and replaces the previous reference. It asks for one fix at
     * balanced power with 5-second intervals and a fallback time of 3000 ms. The result arrives in
     * onLocationReceived.
     */
    private void getCurrentLocation() {
        easyLocationDelegate = new EasyLocationDelegate1(activity, this);
        easyLocationDelegate.onCreate();
        LocationRequest locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5 * 1000)
                .setFastestInterval(5 * 1000);
        EasyLocationRequest easyLocationRequest = new EasyLocationRequestBuilder()
                .setLocationRequest(locationRequest)
                .setFallBackToLastLocationTime(3000)
                .build();
        easyLocationDelegate.requestSingleLocationFix(easyLocationRequest);
    }

    /**
     * Validation stops at the first failure in this order: empty phone, phone length outside 6 to
     * 14, isValidPhone, then the email pattern. For example, "12345" has length 5 and shows
     * please_enter_valid_emergency. Only when all checks pass is the post built and sent.
     */
    private void postAdoption() {
        JSONObject dataJson;
        String phone = tvPhone.getText().toString();
        String email = tvEmail.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            AndroidUtilities.showToast(activity.getString(R.string.pet_phone));
        } else if (phone.length() < 6 || phone.length() > 14) {
            AndroidUtilities.showToast(R.string.please_enter_valid_emergency);
        } else if (!AndroidUtilities.isValidPhone(phone)) {
            AndroidUtilities.showToast(activity.getString(R.string.pet_phone));
        } else if (!email.matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+"
                + "(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
            AndroidUtilities.showToast(activity.getString(R.string.pet_email));
        } else {
            String gender = bundle.getString("gender");
            String title = bundle.getString("title");
            String petsDetail = bundle.getString("detail");
            String breedCategory = bundle.getString("catId");
            String breed = bundle.getString("breedName");
            String color = bundle.getString("color");
            String age = bundle.getString("petAge");

            String amt = bundle.getString("reward");

            bundle.getString("founderName");

            bundle.getString("putFor");
            String lastSeen = bundle.getString("lastSeen");

            // Map order decides the order of the names listed in the JSON.
            ArrayList<String> imageList = new ArrayList<>();
            for (Map.Entry<String, File> entry : fileList.entrySet()) {
                File value = entry.getValue();
                imageList.add(value.getName());
            }
            FileLog.e(imageList.toString());
            // The dialog started here is stopped in runCommon, which each response callback calls.
            AndroidUtilities.startProgressDialog(activity);
            if (isAdopt) {
                // Updates send type "U" and the stored post id. New adoption posts send "A" and a
                // null id. catId must be a numeric string for parseInt.
                String postType = isUpdate ? "U" : "A";
                dataJson = JsonRequestMaker.addAdoptionPost(
                        preferenceStore.getId(),
                        preferenceStore.getSessionId(),
                        Integer.parseInt(breedCategory),
                        title,
                        petsDetail,
                        tvLocation.getText().toString().trim(),
                        lat,
                        lng,
                        breed, color, age, email, phone, gender, imageList, !isUpdate ? null : adoption.getId(), postType, "A");
            } else if (isFound) {
                // Found posts add the reward text, the parsed radius and kind "F".
                dataJson = JsonRequestMaker.postfoundpet(
                        preferenceStore.getId(),
                        preferenceStore.getSessionId(),
                        Integer.parseInt(breedCategory),
                        title,
                        petsDetail,
                        tvLocation.getText().toString(),
                        lat,
                        lng,
                        breed,
                        color,
                        age,
                        email,
                        phone,
                        gender,
                        imageList,
                        amt,
                        Integer.parseInt(notiRadius),
                        !isUpdate ? null : adoption.getId(),
                        "F"
                );
            } else if (isLost) {
                // Lost posts also carry lastSeen, and use kind "L".
                dataJson = JsonRequestMaker.postlostpet(
                        preferenceStore.getId(),
                        preferenceStore.getSessionId(),
                        Integer.parseInt(breedCategory),
                        title,
                        petsDetail,
                        tvLocation.getText().toString(),
                        lat,
                        lng,
                        breed,
                        color,
                        age,
                        email,
                        phone,
                        gender,
                        imageList,
                        lastSeen,
                        amt,
                        Integer.parseInt(notiRadius),
                        !isUpdate ? null : adoption.getId(),
                        "L"
                );
            } else {
                dataJson = null;
            }


            FileLog.e(dataJson.toString());
            RequestUtil mRequestUtil = new RequestUtil();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);

            // Files go in as attachments only when at least one image exists; otherwise only the
            // JSON string is sent.
            if (fileList != null && fileList.size() > 0)
                vars.setFileList(fileList);
            vars.setDataString(dataJson.toString());
            mRequestUtil.sendRequest();

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    // The dialog is stopped first, whatever the response holds.
                    runCommon();
                    // The body is read under its "response" key. Success is judged by the code
                    // inside the body being 200, not by the transport status.
                    ResponseData data = mRequestUtil.deserialize(response, ResponseData.class, "response");
                    if (data.getCode() == HttpURLConnection.HTTP_OK) {
                        AndroidUtilities.showToast(data.getMessage());
                        // Sharing happens only when the server returns a post_url and the matching
                        // toggle is on.
                        if (data.getPost_url() != null) {
                            if (isFb)
                                FacebookUtil.PublishToFeedInBackground(null, data.getPost_url(), null, null, null);
                            if (isTwitter)
                                TwitterUtil.getInstance(ApplicationLoader.applicationContext, false).onSubmit(data.getPost_url());


                        }
                        // After success, two fragments are removed and refreshManageListingData is
                        // broadcast to its observers.
                        activity.removeFragments(2);
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshManageListingData);
                    } else {
                        // Any non-200 body code shows update_post_error.
                        AndroidUtilities.showToast(activity.getString(R.string.update_post_error));
                    }

                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }


                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }

            });

        }
    }

    /**
     * Marks an existing post as found by sending founderName and the stored post id, without
     * files. The empty-name check repeats the condition onClick already tests. The outer try stops
     * the dialog and shows a generic error if building or sending throws.
     */
    private void updatefoundpet() {
        JSONObject dataJson;

        String founderName = bundle.getString("founderName");


        if (TextUtils.isEmpty(founderName)) {
            AndroidUtilities.showToast(activity.getString(R.string.founder_msg));
        } else {
            try {
                AndroidUtilities.startProgressDialog(activity);

                dataJson = JsonRequestMaker.foundpet(
                        preferenceStore.getId(),
                        preferenceStore.getSessionId(),
                        founderName,
                        adoption.getId()
                );


                RequestUtil mRequestUtil = new RequestUtil();
                // The request state is reset before the builder is filled.
                mRequestUtil.reset();
                RequestUtil.RequestVars vars = mRequestUtil.builder();
                vars.setMethod(Request.Method.POST);
                vars.setUrl(AndroidUtilities.URL);
                vars.setDataString(dataJson.toString());
                mRequestUtil.sendRequest();

                mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                    @Override
                    public void onRequestSuccess(String response) {
                        runCommon();

                        // A response that cannot be read, or a body code other than 200, shows
                        // delete_error.
                        try {
                            ResponseData data = mRequestUtil.deserialize(response, ResponseData.class, "response");
                            if (data.getCode() == HttpURLConnection.HTTP_OK) {
                                AndroidUtilities.showToast(data.getMessage());
                                activity.removeFragments(2);
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshManageListingData);
                            } else {
                                AndroidUtilities.showToast(activity.getString(R.string.delete_error));
                            }
                        } catch (Exception e) {
                            AndroidUtilities.showToast(activity.getString(R.string.delete_error));
                        }

                    }

                    @Override
                    public void connectionFailed() {
                        super.connectionFailed();
                        AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                    }

                    @Override
                    public void onRequestFailed(VolleyError error) {
                        super.onRequestFailed(error);
                        AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                    }


                    @Override
                    public void runCommon() {
                        super.runCommon();
                        AndroidUtilities.stopProgressDialog(activity);
                    }

                });
            } catch (Exception e) {
                AndroidUtilities.stopProgressDialog(activity);
                e.printStackTrace();
                AndroidUtilities.showToast(activity.getString(R.string.error_message));
            }
        }
    }
}
