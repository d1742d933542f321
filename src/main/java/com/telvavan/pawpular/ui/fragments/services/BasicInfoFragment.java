/*
 * Drives the basic-information step of setting up a pet-service provider profile: it shows the
 * user's identity, gender, date of birth, emergency or business contact and account verification
 * state, and checks them before moving on. It works in two modes set by the fragment arguments. In
 * edit mode the values come from a SearchService profile passed in or fetched from the server.
 * Otherwise they come from the user cached in preferences plus a draft (FilledDetailData) that
 * onStop saves and onCreate reloads. Pickers, social verification, Stripe connect and the
 * mobile-verification notification all write back to the active source and then re-render the
 * views.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.model.servicemodels.FilledDetailData;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.model.servicemodels.ServiceListData;
import com.telvavan.pawpular.model.servicemodels.TimeWeightData;
import com.telvavan.pawpular.model.servicemodels.UserDetailService;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.ui.widget.countrycode.CountryCodePicker;
import com.telvavan.pawpular.ui.widget.popupview.DatePickerPopWin;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FacebookUtil;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class BasicInfoFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

    private ImageView imageviewUser;
    private TextView tvName, tvUsername, tvGender, tvContactNumber, verifyFacebook, veifiyGoogle;
    private TextView tvDateofBirth, tvVerifyContact;
    private TypefaceEditText tvEmail, emergencyContactNumber, emergencyContactName;
    LinearLayout llPersonalInformation;
    private LinearLayout llWebsite;
    private EditText edBusinessWebSite;

    private CountryCodePicker countrycodeText;
    /**
     * Cached user parsed from the preference JSON in onCreate; in non-edit mode it is the data
     * source, and every change to it is written back to preferences as JSON.
     */
    private UserDetailData userDetailData;
    /**
     * Service-provider record from the arguments; when absent, apiForGetUserDetail may fill it
     * later. Edit-mode code reads its profile without a null check.
     */
    private SearchService searchServiceData;
    /**
     * Service list fetched by apiForGetServiceList and forwarded to the next fragment under the
     * "serviceDetail" key.
     */
    private ArrayList<ServiceListData> mList;
    /**
     * Selects the data source: true reads and writes searchServiceData.getProfile(); false uses
     * userDetailData plus the filledDetailData draft.
     */
    boolean isEdit;
    /**
     * In business mode the personal-information block is hidden, the contact section is
     * relabelled, and goToNextScreen skips the date-of-birth and gender checks.
     */
    boolean isBusiness;
    /**
     * Draft of the form fields kept across visits in non-edit mode; onCreate loads it,
     * setFilledData applies it and saveFilledData stores it from onStop.
     */
    private FilledDetailData filledDetailData;
    private CallbackManager callbackManager;
    private GoogleSignInOptions gso;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code for the Google sign-in intent; onActivityResult matches it to route the result
     * to handleSignInResult.
     */
    private int RC_SIGN_IN = 100;
    String countryCodeText = "";

    public BasicInfoFragment() {
        // Required empty public constructor
    }

    public static BasicInfoFragment newInstance(String param1, String param2) {
        return new BasicInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the window size fixed while the keyboard is up, so the layout listener in
        // onViewCreated can measure the visible frame against the full root height.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must run before the draft check below and before setToolBar in onCreateView, since both
        // read isEdit and isBusiness.
        getDataFromBundle();
        Gson gson = new GsonBuilder().create();
        userDetailData = gson.fromJson(preferenceStore.getUserDetail(), UserDetailData.class);
        // The draft is used only when not editing. Whether or not a draft string was stored, a
        // null result becomes an empty FilledDetailData, so saveFilledData has an object to write
        // into.
        if (!isEdit) {
            if (preferenceStore.getFilledDetail() != null)
                filledDetailData = gson.fromJson(preferenceStore.getFilledDetail(), FilledDetailData.class);
                if(filledDetailData == null)
                    filledDetailData = new FilledDetailData();
        }
        callbackManager = CallbackManager.Factory.create();
        // Both observers are registered here and removed in onDestroy; didReceivedNotification
        // handles them.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.updateStripeConnect);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.mobileVerificationSuccess);
        try {
            //GOOGLE
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();

            // Auto-management ties the client's connection to the activity's lifecycle under
            // client id 1, and connection failures come back to onConnectionFailed. Any builder
            // exception is only printed, leaving mGoogleApiClient null, which signInGoogle and the
            // lifecycle methods check.
            mGoogleApiClient = new GoogleApiClient.Builder(activity)
                    .enableAutoManage(activity /* FragmentActivity */,
                            1 /* clientId */, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Configures the shared toolbar here because it depends on isEdit and isBusiness, which
        // onCreate has already read from the arguments.
        setToolBar();
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_basic_info, container, false);
    }


    private void getDataFromBundle(){
        // Without arguments both flags stay false and searchServiceData stays null, which gives
        // the non-edit, personal flow.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isBusiness = bundle.getBoolean("isBusiness");
            isEdit = bundle.getBoolean("isEdit");
            searchServiceData = (SearchService) bundle.getSerializable("searchServiceData");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shows the element with id view only while the visible display frame is more than 180
        // pixels shorter than the root view. For example, a root height of 1920 and a visible
        // frame of 1100 gives a difference of 820, so it is shown; equal heights give 0 and hide
        // it.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            view.getWindowVisibleDisplayFrame(r);
            //r will be populated with the coordinates of your view that area still visible.
            int screenHeight = view.getRootView().getHeight();
            int heightDiff = screenHeight - (r.bottom - r.top);
            if (heightDiff > 180) {
                view.findViewById(R.id.view).setVisibility(View.VISIBLE);
            } else
                view.findViewById(R.id.view).setVisibility(View.GONE);
        });
        // Views must be bound before anything below touches them.
        initView(view);
        // The device country is preselected; setDataOnViews may later replace it with the stored
        // emergency country code.
        countrycodeText.setCountryForNameCode(AndroidUtilities.getCountryCode(activity));
        // Business mode reuses the emergency-contact fields as a business contact, with its own
        // heading and hints.
        if (isBusiness) {
            view.findViewById(R.id.tvPersonalInfoHead).setVisibility(View.GONE);
            ((TypefaceTextView) view.findViewById(R.id.tvHeadingEmergencyContact)).setText(activity.getResources().getString(R.string.business_contact));
            emergencyContactName.setHint("Helping Person Name");
            emergencyContactNumber.setHint("Contact Number");

            llPersonalInformation.setVisibility(View.GONE);
        }

        // Non-edit mode shows the cached user and then the draft; edit mode shows the passed-in
        // profile, or nothing yet if none was passed.
        if(!isEdit) {
            setDataOnViewsIfUserNotFound();
        } else {
            setDataOnViews();
        }
        // mList starts null in each new instance, so the service list is requested once when the
        // view is created.
        if (mList == null) {
            apiForGetServiceList();
        }

        // With no profile passed in, the profile fetch is delayed by 350 ms on the UI thread. The
        // weight/timing fetch starts on its own thread and only writes preferences.
        if (searchServiceData == null) {
            AndroidUtilities.runOnUIThread(() -> {
                apiForGetUserDetail();
                new Thread(() -> getTimeAndPoundDataFromServer()).start();
            }, 350);
        }
    }

    /**
     * Date of birth picked in this session. It stays empty until the date picker or goToNextScreen
     * sets it, and when non-empty it takes precedence over stored dates in every render.
     */
    private String selectedDOB = "";

    /**
     * Renders searchServiceData.getProfile() into the views. It is called after the profile fetch,
     * after gender changes in edit mode and after a Stripe disconnect. Any exception, such as a
     * non-numeric country code, is caught, and the remaining fields are left as they were.
     */
    private void setDataOnViews() {
        try {
            UserDetailService  userDetailData;
            if (searchServiceData == null)
                return;
            userDetailData = searchServiceData.getProfile();
            if (userDetailData != null) {
                GlideUtils.loadcircleImage(userDetailData.getProfile_thumb_img(), imageviewUser, R.drawable.pic_user);
                tvName.setText(userDetailData.getDisplayname());
                tvUsername.setText(userDetailData.getUsername());
                tvEmail.setText(userDetailData.getEmail());
                tvContactNumber.setText(userDetailData.getMobile());

                // Profile sex is a one-letter code, compared case-insensitively: M, F, B, S or D.
                // Any other value, including null, shows "Not Specified".
                String sex = "Not Specified";
                if("M".equalsIgnoreCase(userDetailData.getSex())) {
                    sex = "Male";
                } else if("F".equalsIgnoreCase(userDetailData.getSex())) {
                    sex = "Female";
                } else if("B".equalsIgnoreCase(userDetailData.getSex())) {
                    sex = "Non-Binary";
                } else if("S".equalsIgnoreCase(userDetailData.getSex())) {
                    sex = "Prefer to self-describe";
                } else if("D".equalsIgnoreCase(userDetailData.getSex())) {
                    sex = "Prefer not to describe";
                }

                tvGender.setText(sex);
                // "0000-00-00" is treated as no date, the same as an empty value, so the text
                // keeps whatever it showed before.
                if (!TextUtils.isEmpty(userDetailData.getDob()) && !"0000-00-00".equals(userDetailData.getDob())) {
                    tvDateofBirth.setText(AndroidUtilities.Customdatenew2(userDetailData.getDob()));
                }

                emergencyContactNumber.setText(userDetailData.getEmer_contact());
                emergencyContactName.setText(userDetailData.getEmer_name());
                String countryCode1;
                // A leading plus is dropped before parsing, so "+44" becomes "44" and selects the
                // country with phone code 44. A value without a plus is parsed as it is.
                if (userDetailData.getEmer_cc() != null && userDetailData.getEmer_cc().contains("+"))
                    countryCode1 = userDetailData.getEmer_cc().substring(1);
                else
                    countryCode1 = userDetailData.getEmer_cc();
                if (!TextUtils.isEmpty(countryCode1))
                    countrycodeText.setCountryForPhoneCode(Integer.parseInt(countryCode1));
                else {
                    // Without an emergency code the device country is selected in the picker.
                    countrycodeText.setCountryForNameCode(AndroidUtilities.getCountryCode(activity));
                    if (AndroidUtilities.getCountryCode(activity).equalsIgnoreCase("CA"))
                        countrycodeText.setCountryForNameCode("CA");
                    if (AndroidUtilities.getCountryCode(activity).equalsIgnoreCase("US"))
                        countrycodeText.setCountryForNameCode("US");
                }

                if (!TextUtils.isEmpty(userDetailData.getBusiness_website())) {
                    edBusinessWebSite.setText(userDetailData.getBusiness_website());
                }

                Drawable verified_green_icon = getContext().getResources().getDrawable(R.drawable.verifed_green_icon);
                verified_green_icon.setBounds(0, 0, 5, 5);

                // Must run after initView, because setOnClickListener marks a view clickable again
                // and would undo the non-clickable state set for verified accounts.
                setVerificationData(userDetailData.getFb_verified(), userDetailData.getG_verified(), userDetailData.getM_verified());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the cached user, then applies the draft on top through setFilledData, so non-empty
     * draft values override the cached ones.
     */
    private void setDataOnViewsIfUserNotFound() {
        if(userDetailData != null) {
            GlideUtils.loadcircleImage(userDetailData.getProfile_thumbimg(), imageviewUser, R.drawable.pic_user);
            tvName.setText(userDetailData.getDisplayname());
            tvUsername.setText(userDetailData.getUsername());
            tvEmail.setText(userDetailData.getEmail());
            tvContactNumber.setText(userDetailData.getMobile());

            // Accepts either the one-letter code or the full label, because labels may be stored
            // by other paths. An unmatched value leaves gender blank, and goToNextScreen then
            // blocks non-business users until one is picked.
            String sex = "";
            if("M".equalsIgnoreCase(userDetailData.getSex()) || "Male".equalsIgnoreCase(userDetailData.getSex())) {
                sex = "Male";
            } else if("F".equalsIgnoreCase(userDetailData.getSex()) || "Female".equalsIgnoreCase(userDetailData.getSex())) {
                sex = "Female";
            } else if("B".equalsIgnoreCase(userDetailData.getSex()) || "Non-Binary".equalsIgnoreCase(userDetailData.getSex())) {
                sex = "Non-Binary";
            } else if("S".equalsIgnoreCase(userDetailData.getSex()) || "Prefer to self-describe".equalsIgnoreCase(userDetailData.getSex())) {
                sex = "Prefer to self-describe";
            } else if("D".equalsIgnoreCase(userDetailData.getSex()) || "Prefer not to disclose".equalsIgnoreCase(userDetailData.getSex())) {
                sex = "Prefer not to describe";
            }

            tvGender.setText(sex);
            // A date picked in this session wins over the stored date of birth.
            if(TextUtils.isEmpty(selectedDOB)) {
                if (!TextUtils.isEmpty(userDetailData.getDob()) && !"0000-00-00".equals(userDetailData.getDob())) {
                    tvDateofBirth.setText(AndroidUtilities.Customdatenew2(userDetailData.getDob()));
                }
            } else {
                tvDateofBirth.setText(AndroidUtilities.Customdatenew2( selectedDOB));
            }
            setVerificationData(userDetailData.getFb_verified(), userDetailData.getG_verified(), userDetailData.getM_verified());

            setFilledData();
        }
    }

    /**
     * Copies only non-empty draft fields into the views, so an empty draft field never clears a
     * value already shown. The website is restored only in business mode.
     */
    private void setFilledData(){

        if(filledDetailData == null)
            return;
        try {
            if(!TextUtils.isEmpty(filledDetailData.getEmail())) {
                tvEmail.setText(filledDetailData.getEmail());
            }
            String sex = "";
            if(!TextUtils.isEmpty(filledDetailData.getGender())) {
                // Same code-or-label mapping as setDataOnViewsIfUserNotFound; if nothing matches,
                // the gender text is left unchanged.
                if ("M".equalsIgnoreCase(filledDetailData.getGender()) || "Male".equalsIgnoreCase(filledDetailData.getGender())) {
                    sex = "Male";
                } else if ("F".equalsIgnoreCase(filledDetailData.getGender()) || "Female".equalsIgnoreCase(filledDetailData.getGender())) {
                    sex = "Female";
                } else if ("B".equalsIgnoreCase(filledDetailData.getGender()) || "Non-Binary".equalsIgnoreCase(filledDetailData.getGender())) {
                    sex = "Non-Binary";
                } else if ("S".equalsIgnoreCase(filledDetailData.getGender()) || "Prefer to self-describe".equalsIgnoreCase(filledDetailData.getGender())) {
                    sex = "Prefer to self-describe";
                } else if ("D".equalsIgnoreCase(filledDetailData.getGender()) || "Prefer not to describe".equalsIgnoreCase(filledDetailData.getGender())) {
                    sex = "Prefer not to describe";
                }

                if(!TextUtils.isEmpty(sex))
                    tvGender.setText(sex);
            }

            if(!TextUtils.isEmpty(filledDetailData.getWebsite()) && isBusiness) {
                edBusinessWebSite.setText(filledDetailData.getWebsite());
            }
            if (!TextUtils.isEmpty(filledDetailData.getEmergencyContactName())) {
                emergencyContactName.setText(filledDetailData.getEmergencyContactName());
            }

            if (!TextUtils.isEmpty(filledDetailData.getEmergencyContactNumber())) {
                emergencyContactNumber.setText(filledDetailData.getEmergencyContactNumber());
            }

            // The draft's date of birth is shown only when nothing has been picked in this
            // session; "0000-00-00" counts as no date.
            if(TextUtils.isEmpty(selectedDOB)) {
                if (!TextUtils.isEmpty(filledDetailData.getDob()) && !"0000-00-00".equals(filledDetailData.getDob())) {
                    tvDateofBirth.setText(AndroidUtilities.Customdatenew2(filledDetailData.getDob()));
                }
            } else {
                tvDateofBirth.setText(AndroidUtilities.Customdatenew2( selectedDOB));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Facebook and Google count as verified for any non-empty value, while the mobile number
     * counts only for exactly "1". The mobile view has no unverified branch, so once it shows
     * verified it keeps that look until the views are recreated.
     */
    private void setVerificationData(String fb_verified, String g_verified, String m_verified) {

        if (!TextUtils.isEmpty(fb_verified)) {
            // A verified account's button stops responding to taps and shows green text with a
            // check icon; unverified buttons stay tappable with the blue style.
            verifyFacebook.setClickable(false);
            verifyFacebook.setText(getString(R.string.verified));
            verifyFacebook.setTextColor(getResources().getColor(R.color.green_dark));
            verifyFacebook.setCompoundDrawablePadding(5);
            verifyFacebook.setBackground(activity.getResources().getDrawable(R.drawable.white_color));
            verifyFacebook.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verify_ic, 0, 0, 0);
        } else {
            verifyFacebook.setClickable(true);
            verifyFacebook.setTextColor(getResources().getColor(R.color.blue));
            verifyFacebook.setBackground(activity.getResources().getDrawable(R.drawable.follow_button_bg_blue));
            verifyFacebook.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }


        if (!TextUtils.isEmpty(g_verified)) {
            veifiyGoogle.setClickable(false);
            veifiyGoogle.setText(getString(R.string.verified));
            veifiyGoogle.setBackground(activity.getResources().getDrawable(R.drawable.white_color));
            veifiyGoogle.setTextColor(getResources().getColor(R.color.green_dark));
            veifiyGoogle.setCompoundDrawablePadding(5);
            veifiyGoogle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verify_ic, 0, 0, 0);

        } else {
            veifiyGoogle.setClickable(true);
            veifiyGoogle.setBackground(activity.getResources().getDrawable(R.drawable.follow_button_bg_blue));
            veifiyGoogle.setTextColor(getResources().getColor(R.color.blue));
            veifiyGoogle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if ("1".equals(m_verified)) {
            tvVerifyContact.setText(getString(R.string.verified));
            tvVerifyContact.setTextColor(getResources().getColor(R.color.green_dark));
            tvVerifyContact.setBackground(activity.getResources().getDrawable(R.drawable.white_color));
            tvVerifyContact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verify_ic, 0, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in onCreate so the notification center no longer calls back
        // into this destroyed fragment.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.updateStripeConnect);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.mobileVerificationSuccess);
        if (mGoogleApiClient != null) {
            // Stops the activity's automatic management of the client before disconnecting it.
            mGoogleApiClient.stopAutoManage(activity);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnects only if connected; onPause does the same, so by onStop the client is usually
        // already disconnected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.stopAutoManage(activity);
            mGoogleApiClient.disconnect();
        }

        // The draft is saved whenever the fragment stops in non-edit mode, including when another
        // screen is opened on top of it, so returning restores the typed values.
        if (!isEdit)
            saveFilledData();
    }

    /**
     * Writes the current field values into filledDetailData and stores it as JSON in preferences.
     * It relies on onCreate having created the draft in non-edit mode, which is the only mode that
     * calls this.
     */
    private void saveFilledData(){
        filledDetailData.setEmail(tvEmail.getText().toString());
        // The displayed gender label is turned back into its one-letter code; a blank or unknown
        // label is stored as an empty string.
        String sex = tvGender.getText().toString();
        String sexCode = "";
        if("Male".equals(sex)) {
            sexCode = "M";
        } else if("Female".equals(sex)) {
            sexCode = "F";
        } else if("Non-Binary".equals(sex)) {
            sexCode = "B";
        } else if("Prefer to self-describe".equals(sex)) {
            sexCode = "S";
        } else if("Prefer not to describe".equals(sex)) {
            sexCode = "D";
        }
        filledDetailData.setGender(sexCode);
        // Stores only the date picked in this session, so the draft's date is blank when none was
        // picked.
        filledDetailData.setDob(selectedDOB);

        // Verification flags are only ever set to true here; an unverified state does not clear a
        // flag saved earlier.
        if ("1".equals(userDetailData.getM_verified()))
            filledDetailData.setMobileVerified(true);

        if ("1".equals(userDetailData.getG_verified()))
            filledDetailData.setGoogleVerified(true);

        if ("1".equals(userDetailData.getFb_verified()))
            filledDetailData.setFacebookVerified(true);

        filledDetailData.setEmergencyContactName(emergencyContactName.getText().toString());
        filledDetailData.setEmergencyContactNumber(emergencyContactNumber.getText().toString());
        filledDetailData.setWebsite(edBusinessWebSite.getText().toString());
        Gson gson = new GsonBuilder().create();
        String filledDetail = gson.toJson(filledDetailData);
        preferenceStore.setFilledDetail(filledDetail);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disconnecting in onPause means signInGoogle usually finds the client disconnected after
        // the fragment has been paused and resumed.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.stopAutoManage(activity);
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Binds every view field and routes taps to onClick. It must run before any setData method,
     * which all write into these fields.
     */
    private void initView(View view) {
        imageviewUser = view.findViewById(R.id.imageviewUser);
        tvName = view.findViewById(R.id.tvName);
        tvUsername = view.findViewById(R.id.tvUsername);
        tvEmail = view.findViewById(R.id.tvEmail);
        tvGender = view.findViewById(R.id.tvGender);
        tvDateofBirth = view.findViewById(R.id.tvDateofBirth);
        tvContactNumber = view.findViewById(R.id.tvContactNumber);
        tvVerifyContact = view.findViewById(R.id.verifyContact);
        verifyFacebook = view.findViewById(R.id.verifyFacebook);
        veifiyGoogle = view.findViewById(R.id.veifiyGoogle);
        emergencyContactNumber = view.findViewById(R.id.emergencyContactNumber);
        emergencyContactName = view.findViewById(R.id.emergencyContactName);
        llPersonalInformation = view.findViewById(R.id.llPersonalInformation);
        countrycodeText = view.findViewById(R.id.countrycodeText);
        llWebsite = view.findViewById(R.id.llWebsite);
        edBusinessWebSite = view.findViewById(R.id.edBusinessWebSite);
        view.findViewById(R.id.flConnectStripe).setOnClickListener(this);

        tvDateofBirth.setOnClickListener(this);
        tvGender.setOnClickListener(this);
        tvContactNumber.setOnClickListener(this);
        verifyFacebook.setOnClickListener(this);
        veifiyGoogle.setOnClickListener(this);
        tvVerifyContact.setOnClickListener(this);
        view.findViewById(R.id.flGender).setOnClickListener(this);
        view.findViewById(R.id.flDOB).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any picker popup or screen change that the tap opens.
        AndroidUtilities.hideKeyboard(view);
        switch (view.getId()) {
            // Tapping either the whole row or the text opens the same picker.
            case R.id.flDOB:
            case R.id.tvDateofBirth:
                openDatePicker();
                break;
            case R.id.flGender:
            case R.id.tvGender:
                openGenderPickerView();
                break;

            case R.id.tvContactNumber:
            case R.id.verifyContact:
                // VerifyContactFragment gets the number from the active data source. A successful
                // check is reported back through the mobileVerificationSuccess notification.
                activity.replaceFragment(VerifyContactFragment.newInstance(isEdit ? searchServiceData.getProfile().getMobile() : userDetailData.getMobile()));
                break;
            case R.id.verifyFacebook:
                faceBookVerification();
                break;
            case R.id.flConnectStripe:
            case R.id.tvConnect:
            case R.id.connectStripeAccount:
                // Non-edit mode treats Stripe as connected only when the deauthorized flag is
                // non-empty, not "1", and a Stripe user id exists. Connected users get the
                // disconnect dialog; everyone else is sent to the Stripe authorization page in an
                // external viewer.
                if (!isEdit) {
                    if (!TextUtils.isEmpty(userDetailData.getStripe_deauthorized()) && !userDetailData.getStripe_deauthorized().equals("1") && !TextUtils.isEmpty(userDetailData.getStripe_user_id())) {
                        openDialog();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://connect.stripe.com/oauth/authorize?response_type=code&scope=read_write&client_id=YOUR_STRIPE_CLIENT_ID&redirect_uri=https://www.petservice.example/stripeauthredirect"));
                        startActivity(intent);
                    }
                } else {
                    // Edit mode sends the user to authorization when the profile is deauthorized
                    // ("1") or has no Stripe user id, and otherwise offers to disconnect. An empty
                    // flag with a user id present leads to the dialog here, but to the
                    // authorization page in non-edit mode.
                    if (searchServiceData != null && searchServiceData.getProfile() != null) {
                        UserDetailService userDetailService = searchServiceData.getProfile();
                        if ("1".equals(userDetailService.getStripe_deauthorized()) || TextUtils.isEmpty(userDetailService.getStripe_user_id())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://connect.stripe.com/oauth/authorize?response_type=code&scope=read_write&client_id=YOUR_STRIPE_CLIENT_ID&redirect_uri=https://www.petservice.example/stripeauthredirect"));
                            startActivity(intent);
                        } else {
                            openDialog();
                        }
                    }
                }
                break;
            case R.id.veifiyGoogle:
                signInGoogle();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation; only "Yes" calls stripeDeAuthorized, and "No" just closes the dialog.
     */
    private void openDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.confirm_stripe_disconnect)
                .setMessage(R.string.disconect_stripe)
                .setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    stripeDeAuthorized();
                })
                .setNegativeButton("No", (dialog, which) -> {

                    dialog.dismiss();

                })
                .show();
    }


    /**
     * Posts the deauthorize request built by JsonRequestMaker and shows a progress dialog until
     * runCommon hides it. A response code of 200 marks the account as deauthorized in the active
     * data source and re-renders; any other code shows the server message.
     */
    private void stripeDeAuthorized() {
        AndroidUtilities.startProgressDialog(activity);
        JsonObject jsonObject = JsonRequestMaker.getDeauthorizedJson();
        RequestUtil requestUtil = new RequestUtil();
        RequestUtil.RequestVars requestVars = requestUtil.builder();

        requestVars.setUrl(AndroidUtilities.Service_URL);
        requestVars.setDataString(jsonObject.toString());
        requestVars.setMethod(Request.Method.POST);

        requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

            @Override
            public void onRequestSuccess(String response) {
                FileLog.e("disconnect stripe response", response);

                // The progress dialog is closed before parsing, so a malformed response does not
                // leave it on screen.
                runCommon();
                try {
                    Gson gson = new GsonBuilder().create();
                    JsonObject mainJson = gson.fromJson(response, JsonObject.class);
                    JsonObject responseJson = mainJson.get("response").getAsJsonObject();
                    if (responseJson.has("code")) {
                        if (responseJson.get("code").getAsInt() == 200) {
                            AndroidUtilities.showToast(R.string.successfully_disconnect);
                            // In edit mode the service-provider screens are told to refresh
                            // through refreshDataServiceProviderData.
                            if (isEdit) {
                                searchServiceData.getProfile().setStripe_deauthorized("1");
                                searchServiceData.getProfile().setStripe_user_id("1");
                                setDataOnViews();
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData);
                            } else {
                                // In non-edit mode the cached user is updated and saved, so the
                                // next tap on connect finds Stripe disconnected and opens
                                // authorization.
                                userDetailData.setStripe_deauthorized("1");
                                userDetailData.setStripe_user_id(null);

                                String json = gson.toJson(userDetailData);
                                if (!TextUtils.isEmpty(json))
                                    preferenceStore.setUserDetail(json);
                                setDataOnViewsIfUserNotFound();
                            }
                        } else {
                            AndroidUtilities.showToast(responseJson.get("message").getAsString());
                        }
                    }
                } catch (Exception e) {
                        e.printStackTrace();
                }

            }

            @Override
            public void onRequestFailed(VolleyError error) {
                runCommon();
                FileLog.e(error.getMessage());
            }

            @Override
            public void connectionFailed() {
                super.connectionFailed();
                runCommon();
            }

            @Override
            public void runCommon() {
                super.runCommon();
                AndroidUtilities.stopProgressDialog(activity);
            }
        });
        requestUtil.sendRequest();

    }


    /**
     * Runs only from the toolbar's Next button. The checks run in a fixed order, and the first one
     * that fails shows a toast and returns without changing data. When all pass, it stores the
     * date of birth and sex code on the active source and replaces this screen with
     * CreateServiceProviderProfileFragment.
     */
    private void goToNextScreen() {
        String emergencyContactNumbers = emergencyContactNumber.getText().toString();
        if (!isBusiness) {
            // Without a date picked in this session, the stored date of birth of the active source
            // is used for the age check below.
            if(TextUtils.isEmpty(selectedDOB)) {
                if(isEdit) {
                    selectedDOB = searchServiceData.getProfile().getDob();
                } else {
                    selectedDOB = userDetailData.getDob();
                }
            }
            // The check uses the displayed text rather than selectedDOB, so a date shown from the
            // draft or profile is enough to get past it.
            if (TextUtils.isEmpty(tvDateofBirth.getText().toString())) {
                AndroidUtilities.showToast(R.string.select_date_of_birth);
                return;
            }

            if (!TextUtils.isEmpty(tvDateofBirth.getText().toString())) {
                Date dob = AndroidUtilities.convertStringToDateBasicInfo(selectedDOB);
                Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                cal.setTime(dob);
                // Both calendars are set to midnight, so a date of birth equal to today passes the
                // future-date check below and is then rejected by the age check.
                AndroidUtilities.setMidnight(cal);
                FileLog.e(cal.getTime().toString());

                Calendar cal1 = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                AndroidUtilities.setMidnight(cal1);

                int age = AndroidUtilities.getAgeFromDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

                if (cal1.getTime().before(cal.getTime())) {
                    AndroidUtilities.showToast(R.string.date_of_birth_can_not);
                    return;
                }
                // Users under 18 are rejected; for example, a birthday 17 years ago gives age 17
                // and stops here.
                if (age < 18) {
                    AndroidUtilities.showToast(R.string.date_should_be);
                    return;
                }
            }
            if (TextUtils.isEmpty(tvGender.getText().toString())) {
                AndroidUtilities.showToast(R.string.select_gender);
                return;
            }
        }
        // Validation common to both personal and business users starts here.
        if (TextUtils.isEmpty(countrycodeText.getSelectedCountryCodeWithPlus().toString())) {
            AndroidUtilities.showToast(R.string.select_country_code);
            return;
        }
        if (TextUtils.isEmpty(emergencyContactName.getText().toString())) {
            AndroidUtilities.showToast(R.string.enter_emergency_contact_name);
            return;
        }
        if (TextUtils.isEmpty(emergencyContactNumbers)) {
            AndroidUtilities.showToast(R.string.enter_emergency_nember);
            return;
        }

        // Length is checked before format: "12345" has 5 characters and is rejected, while a
        // 10-digit number passes this check and then has to pass isValidPhone.
        if (emergencyContactNumbers.length() < 6 || emergencyContactNumbers.length() > 14) {
            AndroidUtilities.showToast(R.string.enter_valid_nember);
            return;
        } else {
            if (!AndroidUtilities.isValidPhone(emergencyContactNumbers)) {
                AndroidUtilities.showToast(R.string.enter_valid_nember);
                return;
            }
        }

        // Both modes require a verified mobile number ("1") and at least one of Facebook or
        // Google. The edit check reads the service profile and the non-edit check reads the cached
        // user.
        if (isEdit) {
            UserDetailService serviceProfileData = searchServiceData.getProfile();
            if (!"1".equals(serviceProfileData.getM_verified())) {
                AndroidUtilities.showToast(R.string.verify_contact_number);
                return;
            }

            if (TextUtils.isEmpty(serviceProfileData.getFb_verified()) && TextUtils.isEmpty(serviceProfileData.getG_verified())) {
                AndroidUtilities.showToast(R.string.verify_atleast);
                return;
            }
        } else {
            if (!"1".equals(userDetailData.getM_verified())) {
                AndroidUtilities.showToast(R.string.verify_your_contach);
                return;
            }
            if ("1".equals(userDetailData.getM_verified())) {
                if (TextUtils.isEmpty(userDetailData.getFb_verified()) && TextUtils.isEmpty(userDetailData.getG_verified())) {
                    AndroidUtilities.showToast(R.string.verify_atleast_one_account);
                    return;
                }
            }
        }

        // Converts the displayed label back to its one-letter code; a blank label, possible only
        // in business mode, gives an empty code.
        String sexCode = "";
        String sex = tvGender.getText().toString();
        if("Male".equals(sex)) {
            sexCode = "M";
        } else if("Female".equals(sex)) {
            sexCode = "F";
        } else if("Non-Binary".equals(sex)) {
            sexCode = "B";
        } else if("Prefer to self-describe".equals(sex)) {
            sexCode = "S";
        } else if("Prefer not to describe".equals(sex)) {
            sexCode = "D";
        }
        if (isEdit) {
            searchServiceData.getProfile().setDob(selectedDOB);
            searchServiceData.getProfile().setSex(sexCode);
        } else {
            userDetailData.setDob(selectedDOB);
            userDetailData.setSex(sexCode);
        }

        // The contact values go to the next screen through the bundle, while the edited user or
        // service profile is passed directly to newInstance.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEdit", isEdit);
        bundle.putParcelableArrayList("serviceDetail", mList);
        bundle.putBoolean("isBusiness", isBusiness);
        // The selected code is passed with its plus sign, the form that setDataOnViews strips
        // before parsing.
        bundle.putString("emer_cc", countrycodeText.getSelectedCountryCodeWithPlus().toString().trim());
        bundle.putString("emer_name", emergencyContactName.getText().toString());
        bundle.putString("emer_contact", emergencyContactNumbers);
        bundle.putString("website", edBusinessWebSite.getText().toString());
        CreateServiceProviderProfileFragment fragment = CreateServiceProviderProfileFragment.newInstance(searchServiceData, userDetailData, bundle, filledDetailData);
        activity.replaceFragment(fragment);
    }

    /**
     * Opens the date wheel. If nothing was picked yet, selectedDOB is seeded from the active
     * source, ignoring "0000-00-00". A value shorter than 5 characters is cleared, and the wheel
     * then starts at today's month and day 18 years back, formatted yyyy-MM-dd.
     */
    private void openDatePicker() {
        try {
            String date = "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if(TextUtils.isEmpty(selectedDOB)) {
                if (!isEdit) {
                    if (!TextUtils.isEmpty(userDetailData.getDob()) && !"0000-00-00".equals(userDetailData.getDob()))
                        selectedDOB = userDetailData.getDob();
                } else {
                    if (!TextUtils.isEmpty(searchServiceData.getProfile().getDob()) && !"0000-00-00".equals(searchServiceData.getProfile().getDob()))
                        selectedDOB = searchServiceData.getProfile().getDob();
                }
            }
            // Guards against short or placeholder dates before the value is handed to the picker
            // as its initial date.
            if (selectedDOB.length() < 5) {
                selectedDOB = "";
            }
            if (TextUtils.isEmpty(selectedDOB)) {
                // Defaults to exactly 18 years before today, so scrolling starts at an age the
                // Next check accepts.
                int YEAR = Calendar.getInstance(Locale.US).get(Calendar.YEAR) - 18;
                Calendar instance = Calendar.getInstance(Locale.US);
                instance.set(Calendar.YEAR, YEAR);
                date = sdf.format(instance.getTime());
            } else {
                date = selectedDOB;
            }
            DatePickerPopWin pickerPopWin2 = new DatePickerPopWin.Builder(activity,
                    new DatePickerPopWin.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                            // The picker returns a slash-separated date; selectedDOB keeps the
                            // converted form, and the split parts are used to build the Date for
                            // validation.
                            selectedDOB = AndroidUtilities.convertDateForBasicInfo(dateDesc);
                            Date dob = AndroidUtilities.convertStringToDate(dateDesc.split("/"));
                            Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                            cal.setTime(dob);
                            AndroidUtilities.setMidnight(cal);
                            FileLog.e(cal.getTime().toString());

                            Calendar cal1 = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                            AndroidUtilities.setMidnight(cal1);

                            // Only future dates are refused here; the 18-year minimum is enforced
                            // later, in goToNextScreen.
                            if (cal1.getTime().before(cal.getTime())) {
                                AndroidUtilities.showToast(R.string.date_of_birth_can_not);
                                return;
                            }

                            tvDateofBirth.setText(AndroidUtilities.convertDateIntoString1(dob));
                            Gson gson = new GsonBuilder().create();
                            // In edit mode the date goes onto the service profile and the form
                            // is left as filled; otherwise it is stored on the cached user
                            // immediately.
                            if (isEdit) {
                                searchServiceData.getProfile().setDob(selectedDOB);
                                return;
                            }
                            // In non-edit mode the date is saved on the cached user at once and
                            // the views are re-rendered, so selectedDOB takes precedence in the
                            // display.
                            userDetailData.setDob(selectedDOB);
                            String userJson = gson.toJson(userDetailData);
                            if(!TextUtils.isEmpty(userJson)) {
                                preferenceStore.setUserDetail(userJson);
                            }
                            setDataOnViewsIfUserNotFound();
                        }

                        @Override
                        public void categoryId(int categoryId) {

                        }
                    }).textConfirm("Done") //text of confirm button
                    .textCancel("Cancel") //text of cancel button
                    .btnTextSize(18) // button text size
                    .viewTextSize(25) // pick view text size
                    .colorCancel(Color.parseColor("#447fc3")) //color of cancel button
                    .colorConfirm(Color.parseColor("#447fc3"))//color of confirm button
                    .minYear(1900) //min year in loop
                    .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 1) // max year in loop
                    .isGender(false)
                    .dateChose(date)
                    .isBread(false)
                    .setBreadListing(new ArrayList())
                    .build();
            pickerPopWin2.setNextVisibilityGone(false);
            pickerPopWin2.showPopWin(activity);
            // These listeners let the popup write straight into the date and gender text views
            // while it is open.
            pickerPopWin2.setSetSelectedDateListener(new DatePickerPopWin.SetSelectedDateListener() {
                @Override
                public void setDate(String selectedAge) {
                    tvDateofBirth.setText(selectedAge);
                }
            });
            pickerPopWin2.setSetSelectedSexListener(new DatePickerPopWin.SetSelectedSexListener() {
                @Override
                public void setSex(String gender) {
                    tvGender.setText(gender);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the same popup in gender mode. A non-empty choice is shown at once, turned into a
     * one-letter code and saved to the active source, and the views are then re-rendered from that
     * source.
     */
    private void openGenderPickerView() {

        try {

            DatePickerPopWin pickerPopWin2 = new DatePickerPopWin.Builder(activity,
                    new DatePickerPopWin.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(int year, int month, int day, String gender) {
                            if (!TextUtils.isEmpty(gender)) {
                                tvGender.setText(gender);
                                // Unrecognized labels fall back to "N", which setDataOnViews shows
                                // as "Not Specified" and setDataOnViewsIfUserNotFound shows as
                                // blank.
                                String genderLetter = "N";
                                if ("Male".equals(gender)) {
                                    genderLetter = "M";
                                } else if ("Female".equals(gender)) {
                                    genderLetter = "F";
                                } else if ("Non-Binary".equals(gender)) {
                                    genderLetter = "B";
                                } else if ("Prefer to self-describe".equals(gender)) {
                                    genderLetter = "S";
                                } else if ("Prefer not to describe".equals(gender)) {
                                    genderLetter = "D";
                                }
                                if (isEdit) {
                                    // Edit mode updates only the in-memory profile; setDataOnViews
                                    // re-renders every field from it.
                                    searchServiceData.getProfile().setSex(genderLetter);
                                    setDataOnViews();
                                } else {
                                    userDetailData.setSex(genderLetter);
                                    Gson gson = new GsonBuilder().create();
                                    String userJson = gson.toJson(userDetailData);
                                    if(!TextUtils.isEmpty(userJson))
                                        preferenceStore.setUserDetail(userJson);
                                    // The draft is updated before re-rendering because
                                    // setFilledData runs inside setDataOnViewsIfUserNotFound and
                                    // would otherwise restore the old draft gender.
                                    if(filledDetailData != null)
                                        filledDetailData.setGender(genderLetter);
                                    setDataOnViewsIfUserNotFound();
                                }

                            }

                        }

                        @Override
                        public void categoryId(int categoryId) {

                        }
                    }).textConfirm("Done") //text of confirm button
                    .textCancel("Cancel") //text of cancel button
                    .btnTextSize(18) // button text size
                    .viewTextSize(25) // pick view text size
                    .colorCancel(Color.parseColor("#447fc3")) //color of cancel button
                    .colorConfirm(Color.parseColor("#447fc3"))//color of confirm button
                    .isGender(true)
                    .isPet(false)
                    .isBread(false)
                    .setBreadListing(new ArrayList())
                    .build();
            pickerPopWin2.setNextVisibilityGone(false);

            pickerPopWin2.showPopWin(activity);
            pickerPopWin2.setSetSelectedSexListener(new DatePickerPopWin.SetSelectedSexListener() {
                @Override
                public void setSex(String s) {
                    tvGender.setText(s);
                }
            });

            pickerPopWin2.setSetSelectedDateListener(new DatePickerPopWin.SetSelectedDateListener() {
                @Override
                public void setDate(String age) {
                    tvDateofBirth.setText(age);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        FileLog.e("GPlus", "onActivityResult");
        // Results with request code 64206 go to this fragment's Facebook callback manager;
        // RC_SIGN_IN results are parsed as a Google sign-in. All other codes are ignored.
        if (requestCode == 64206) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * A successful Google sign-in sends the account id to the server as a "google" verification; a
     * null or failed result shows the login-failed toast.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        try {
            if (result != null && result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                requestSocialVerify(acct.getId(), "google", true);
            } else {
                AndroidUtilities.showToast(R.string.login_failed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        AndroidUtilities.showToast("G+ connection failed");
    }

    // call google sign in api here
    public void signInGoogle() {
        // Any connected session is signed out and disconnected before the sign-in intent is built.
        // The result returns through onActivityResult with RC_SIGN_IN.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
        }
        if (mGoogleApiClient != null) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    /**
     * User Login With FaceBook
     */
    private void faceBookVerification() {
        // With a live, unexpired access token the stored Facebook user id is sent for verification
        // right away. Otherwise the user is logged out and sent through login, and the listener
        // sends the verification once login finishes.
        FacebookSdk.sdkInitialize(activity);
        FacebookUtil facebookUtil = FacebookUtil.getInstance(activity, false);
        facebookUtil.setListener(new FacebookUtil.LoginFaceBookListener() {
            @Override
            public void loginWithFaceBook() {
                requestSocialVerify(preferenceStore.getFbUserId() , "facebook", false);
            }
        });

        if (FacebookUtil.getAccessToken() != null && !FacebookUtil.getAccessToken().isExpired()) {
            requestSocialVerify(preferenceStore.getFbUserId(), "facebook", false);
        } else {
            if (activity instanceof MainActivity) {
                facebookUtil.logout();
            }
            // Login runs through the activity's callback manager, not this fragment's.
            facebookUtil.onAuth(((MainActivity) activity).getCallBackManager());
        }
    }

    /**
     * Posts a social_verification request for the given account and shows a progress dialog until
     * runCommon. A code of 200 reloads the profile in edit mode. In non-edit mode it copies any
     * fb_verified, g_verified or m_verified values from the result object onto the cached user,
     * saves it and re-renders. Other codes show the server message.
     */
    private void requestSocialVerify(String socialId, String socialType, boolean isGoogle) {
        try {
            final String requestJson = createFacbookRequest(socialId, socialType);
            if (requestJson == null)
                return;
            FileLog.e(requestJson.toString());
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();

            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(requestJson.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object successResponse2) {
                    super.onParseSuccess(successResponse2);
                }

                @Override
                public void onRequestSuccess(String result) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        JsonObject mainJson = gson.fromJson(result, JsonObject.class);
                        JsonObject responseJson = mainJson.get("response").getAsJsonObject();
                        // The dialog is closed before the code is checked, so each path below,
                        // including the catch, leaves the screen usable.
                        runCommon();
                        if (responseJson.has("code")) {
                            if (responseJson.get("code").getAsInt() == 200) {
                                if (isEdit)
                                    apiForGetUserDetail();
                                else {
                                    if (responseJson.has("result") && responseJson.get("result").isJsonObject()) {
                                        JsonObject jsonObject = responseJson.getAsJsonObject("result");
                                        if (jsonObject.has("fb_verified")) {
                                            userDetailData.setFb_verified(jsonObject.get("fb_verified").getAsString());
                                        }
                                        if (jsonObject.has("g_verified")) {
                                            userDetailData.setG_verified(jsonObject.get("g_verified").getAsString());
                                        }
                                        if (jsonObject.has("m_verified")) {
                                            userDetailData.setM_verified(jsonObject.get("m_verified").getAsString());
                                        }
                                    }
                                    String userJson = gson.toJson(userDetailData);
                                    if(!TextUtils.isEmpty(userJson)) {
                                        preferenceStore.setUserDetail(userJson);
                                    }
                                    setDataOnViewsIfUserNotFound();
                                }
                                AndroidUtilities.showToast(responseJson.get("result").getAsString());
                            } else {
                                AndroidUtilities.showToast(responseJson.get("message").getAsString());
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
     * Builds the request with three parts: a request header with type and device type, requestinfo
     * holding the social type and id, and the shared userinfo block from JsonRequestMaker.
     */
    private String createFacbookRequest(String s_code, String s_type) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "social_verification");
        jsonObject.addProperty("devicetype", "A");

        JsonObject sonObject = new JsonObject();
        sonObject.addProperty("s_type", s_type);
        sonObject.addProperty("s_code", s_code);
        JsonObject bigJson = new JsonObject();

        bigJson.add("request", jsonObject);
        bigJson.add("requestinfo", sonObject);
        bigJson.add("userinfo", JsonRequestMaker.getUserInfoRequest());
        return bigJson.toString();
    }

    /**
     * Called from onCreateView. It unlocks the drawer in non-edit mode and locks it in edit mode,
     * shows the title and back button, and binds the toolbar's post button, labelled "Next", to
     * goToNextScreen.
     */
    private void setToolBar() {
        if (!isEdit) {
            lockDrawer(false);
        } else {
            lockDrawer(true);
        }
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            if (isBusiness)
                toolbarTitle.setText(R.string.basic_info);
            else
                toolbarTitle.setText(R.string.business_info);
            postBtn.setVisibility(View.VISIBLE);
            postBtn.setText("Next");
            postBtn.setOnClickListener(view -> goToNextScreen());
        }

        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * Runs for the two notifications registered in onCreate. Edit mode reloads the profile from
     * the server. Non-edit mode updates the cached user directly: it stores the verified mobile
     * number, taken from args[0], with m_verified "1", or simply re-renders after a Stripe update.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {

        if (id == NotificationCenter.mobileVerificationSuccess) {
            if (isEdit) {
                apiForGetUserDetail();
            } else {
                String mobile = (String) args[0];
                userDetailData.setMobile(mobile);
                userDetailData.setM_verified("1");
                Gson gson = new GsonBuilder().create();
                String userJson = gson.toJson(userDetailData);
                if(!TextUtils.isEmpty(userJson))
                    preferenceStore.setUserDetail(userJson);

                setDataOnViewsIfUserNotFound();
            }
        } else if (id == NotificationCenter.updateStripeConnect) {
            if(isEdit)
                apiForGetUserDetail();
            else {
                setDataOnViewsIfUserNotFound();
            }
        }
    }

    /**
     * Builds the "petservices" request used by apiForGetServiceList, with the stored user id and
     * session id under userinfo. A JSON error is printed, and the request is returned without the
     * parts not yet added.
     */
    private String createJson() {
        JSONObject bigJson = new JSONObject();
        JSONObject requestJson = new JSONObject();
        JSONObject userInfoJson = new JSONObject();
        try {
            requestJson.put("type", "petservices");
            requestJson.put("devicetype", "A");
            bigJson.put("request", requestJson);
            userInfoJson.put("userid", preferenceStore.getId());
            userInfoJson.put("sessionid", preferenceStore.getSessionId());
            bigJson.put("userinfo", userInfoJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bigJson.toString();
    }

    /**
     * Fetches the service list; a 200 response with a deserializable "result" array replaces
     * mList. Failures only run runCommon, which here adds nothing to the base behaviour, so mList
     * stays null.
     */
    private void apiForGetServiceList() {
        try {
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(createJson());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object successResponse2) {
                    super.onParseSuccess(successResponse2);
                }

                @Override
                public void onRequestSuccess(String result) {
                    try {
                        JSONObject mainJson = new JSONObject(result);
                        JSONObject responseJson = mainJson.getJSONObject("response");
                        if (responseJson.has("code")) {
                            if (responseJson.getInt("code") == 200) {
                                ServiceListData[] mServiceListData = mRequestUtil.deserialize(responseJson.toString(), ServiceListData[].class, "result");
                                if (mServiceListData != null) {
                                    mList = new ArrayList<>(Arrays.asList(mServiceListData));
                                }
                            } else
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

    /**
     * Fetches the service-provider profile for the stored user id and session. It is called from
     * onViewCreated when no profile was passed in, and after verification events in edit mode. A
     * 200 response fills searchServiceData and renders it with setDataOnViews even outside edit
     * mode; a 100 response renders the cached user instead.
     */
    private void apiForGetUserDetail() {
        try {
            JSONObject userbyid = JsonRequestMaker.serviceUserProfileById(preferenceStore.getId(), preferenceStore.getSessionId());
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(userbyid.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object successResponse2) {
                    super.onParseSuccess(successResponse2);
                }

                @Override
                public void onRequestSuccess(String result) {
                    try {
                        JsonObject responseJson = new GsonBuilder().create().fromJson(result, JsonObject.class).get("response").getAsJsonObject();
                        runCommon();
                        if (responseJson.has("code")) {
                            if (responseJson.get("code").getAsInt() == 200) {
                                // Deserialization runs on a background thread, and the result is
                                // posted back to the UI thread because views may only be changed
                                // there.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            searchServiceData = mRequestUtil.deserialize(responseJson.toString(), SearchService.class, "result");
                                            AndroidUtilities.runOnUIThread(() -> {
                                                setDataOnViews();
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            } else if (responseJson.get("code").getAsInt() == 100) {
                                setDataOnViewsIfUserNotFound();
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
     * Started on its own thread from onViewCreated. On a 200 response the "result" is deserialized
     * to TimeWeightData and saved as JSON in preferences; nothing on screen changes, and failures
     * are ignored.
     */
    private void getTimeAndPoundDataFromServer() {
        try {
            JsonObject jsonObject = getTimePondJson();
            FileLog.e(jsonObject.toString());
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(jsonObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object successResponse2) {
                    super.onParseSuccess(successResponse2);
                }

                @Override
                public void onRequestSuccess(String result) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        JsonObject mainJson = gson.fromJson(result, JsonObject.class);
                        JsonObject responseJson = mainJson.get("response").getAsJsonObject();
                        runCommon();
                        if (responseJson.has("code")) {
                            if (responseJson.get("code").getAsInt() == 200) {
                                TimeWeightData timeWeightData = mRequestUtil.deserialize(responseJson.toString(), TimeWeightData.class, "result");
                                String json = gson.toJson(timeWeightData);
                                preferenceStore.setServiceWeightTiming(json);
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
     * The weight_timing request carries only the request header, with no userinfo block, unlike
     * the other requests here.
     */
    private JsonObject getTimePondJson() {
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("type", "weight_timing");
        requestJson.addProperty("devicetype", "A");

        JsonObject bigJson = new JsonObject();
        bigJson.add("request", requestJson);
        return bigJson;
    }


}
