/*
 * Shows the signed-in user's profile for editing and sends changes back through POST requests
 * built by JsonRequestMaker. It fills its fields from a ProfileData passed in the arguments, and
 * from the pet list and user record kept in PreferenceStore. onViewCreated reads the stored data
 * first, binds the views next and fills them last, because setData needs both. A cropped picture
 * arrives through the imageCropped notification and sets imagePath. While it is set, saving first
 * uploads the file through ImageUploadRunnable, which reads this fragment's form fields and calls
 * updateProfile once the upload completes.
 */
package com.telvavan.pawpular.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.LoginresponseInfo;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.ProfileData;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.CameraActivity;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.ProfilePetsAdapter;
import com.telvavan.pawpular.ui.widget.AlertMessageDialog;
import com.telvavan.pawpular.ui.widget.CircularImageView;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.ui.widget.popupview.DatePickerPopWin;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DispatchQueue;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Serves as click listener for most of the views it binds, and as NotificationCenter observer for
 * imageCropped alone.
 */
public class EditProfileFragment extends BaseFragment implements View.OnClickListener, NotificationCenter.NotificationCenterDelegate {
    RecyclerView myPetProfileRecycler;
    TypefaceEditText edUsename,edDisplayname,edMobileNo,edGender,edDescription;
    TypefaceTextView edEmail, deActivateButton;
    TypefaceTextView tvChangePassword,tvNoPetsFound;
    CircularImageView profileImage;
    LinearLayout llAddPet;
    /**
     * Path of a cropped picture waiting to be uploaded, set only in didReceivedNotification; while
     * it is empty, saving sends awsUrl as it stands.
     */
    String imagePath = "";
    String imageName = "";
    private TypefaceEditText edDob;
    private FragmentManager fm;
    String gender;
    UserDetailData userDetailData;
    /**
     * Queue on which ImageuploadRunnable is posted when a new picture must be uploaded before the
     * profile update is sent.
     */
    private DispatchQueue uploadImage = new DispatchQueue("uploadImage");
    /**
     * Image URL sent with each update. It starts as the stored thumbnail URL from setData;
     * ImageUploadRunnable replaces it with the uploaded file's URL, or clears it when the upload
     * fails.
     */
    String awsUrl="";
    /**
     * These form values are package-visible because ImageUploadRunnable reads them to build the
     * update request after the upload, so updateUserProfile must assign them before posting the
     * upload.
     */
    String displayName="";
    String aboutMe="";
    String userName="";
    String email="";
    String dob;
    String mobileNumber="";
    String genders= "", privacy ="";
    ProfileData profileData;
    /**
     * Date of birth in server form. openDatePicker seeds it from profileData and each accepted
     * pick replaces it; when it is non-empty, updateUserProfile sends it instead of converting the
     * text field.
     */
    private String selectedDOB;
    private ToggleButton switchButton;
    private TypefaceTextView tvBlockedUsers,tvHiddenPets;
    FrameLayout flBlockedUsers,flHiddenPets;
    /**
     * Keeps a reference to this fragment so it can read the form fields and call updateProfile
     * from the upload queue.
     */
    private Runnable ImageuploadRunnable= new ImageUploadRunnable(this);
    private ProfilePetsAdapter profilePetsAdapter;
    /**
     * Stays null when no pet list could be parsed, which setData shows as the empty state.
     */
    ArrayList<PetsData> myPetsList;
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child manager hosts the deactivation confirmation dialog shown by openDialog.
        fm = getChildFragmentManager();
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        setToolbar();
        // Paired with removeObserver in onDestroyView, so crop results are received only while
        // this view exists.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.imageCropped);
        return inflater.inflate(R.layout.fragment_edit_profile, container, false);
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbar();
        // Order matters: stored pets and arguments are read before views are bound, and setData
        // needs both, so profileData must be present in the arguments.
        myPetsList();
        getData();
        initView(view);
        setData();
        String userData = PreferenceStore.getInstance().getUserDetail();
        // Parsed after setData because only validateData and ImageUploadRunnable read it, and both
        // run only after a tap.
        userDetailData = new GsonBuilder().create().fromJson(userData, UserDetailData.class);
    }

    private void setData() {
        edUsename.setText(profileData.getUsername());
        edDisplayname.setText(profileData.getDisplayname());
        edEmail.setText(profileData.getEmail());
        edMobileNo.setText(profileData.getMobile());
        if (!TextUtils.isEmpty(gender)){
            edGender.setText(gender);
        }
        // A missing or all-zero date leaves the field empty instead of showing a converted
        // placeholder.
        if (!TextUtils.isEmpty(profileData.getDob()) && !"0000-00-00".equals(profileData.getDob())) {
            edDob.setText(AndroidUtilities.Customdatenew2(profileData.getDob()));
        }
        edDescription.setText(profileData.getAboutme());
        // When a cropped picture is already pending, for example because the fragment outlived an
        // earlier view, the stored thumbnail is not loaded and awsUrl keeps its value.
        if (TextUtils.isEmpty(imagePath)) {
            GlideUtils.loadcircleImage(profileData.getProfile_thumbimg(), profileImage, R.drawable.defult_place_holder_new);
            awsUrl = profileData.getProfile_thumbimg();
        }
        if (profileData != null && profileData.getBlock_user() != null) {
            String blockedOne = profileData.getBlock_user() + " Users blocked";
            tvBlockedUsers.setText(blockedOne);
        }
        if (profileData != null) {
            String privacyValue = profileData.getPrivacy();
            // Privacy "0" shows as the switch turned on; the listener below maps it back the same
            // way.
            if ("0".equals(privacyValue)) {
                switchButton.setChecked(true);
            }
            if (profileData.getBlock_user() != null) {
                // Counts come from list sizes; for example, two entries show "2 Users blocked".
                String blockedOne = profileData.getBlock_user().size() + " Users blocked";
                tvBlockedUsers.setText(blockedOne);
            }
            if (profileData.getHide_pets() != null) {
                String hiddenPetsCount = profileData.getHide_pets().size() + " Pets Hidden";
                tvHiddenPets.setText(hiddenPetsCount);
            }

        }
        // Attached after setChecked, so restoring the stored state sends no request. Checking the
        // switch sends "0" and unchecking it sends "1".
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setPrivacyOnServer(false);
            } else {
                setPrivacyOnServer(true);
            }
        });
        // The adapter always receives a list, empty when no pets are stored, so it never holds a
        // null list.
        if (myPetsList != null) {
            tvNoPetsFound.setVisibility(View.GONE);
            profilePetsAdapter.setData(myPetsList);
        } else {
            profilePetsAdapter.setData(new ArrayList<>());
            tvNoPetsFound.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Binds views and wires listeners. The adapter is created once per fragment instance and
     * reused when the view is recreated, in editable, own-profile mode with a horizontal list.
     */
    private void initView(View view) {
        edUsename = view.findViewById(R.id.edUsename);
        edDisplayname = view.findViewById(R.id.edDisplayname);
        edEmail = view.findViewById(R.id.edEmail);
        tvChangePassword = view.findViewById(R.id.tvChangePassword);
        edMobileNo = view.findViewById(R.id.edMobileNo);
        edGender = view.findViewById(R.id.edGender);
        edDob = view.findViewById(R.id.edAge);
        edDescription = view.findViewById(R.id.edDescription);
        myPetProfileRecycler = view.findViewById(R.id.myPetProfileRecycler);
        profileImage = view.findViewById(R.id.profileImage);
        switchButton=view.findViewById(R.id.switchButton);
        flBlockedUsers=view.findViewById(R.id.flBlockedUsers);
        tvBlockedUsers=view.findViewById(R.id.tvBlockedUsers);
        flHiddenPets=view.findViewById(R.id.flHiddenPets);
        tvHiddenPets=view.findViewById(R.id.tvHiddenPets);
        deActivateButton = view.findViewById(R.id.deActivateButton);
        tvNoPetsFound = view.findViewById(R.id.tvNoPetsFound);
        llAddPet = view.findViewById(R.id.llAddPet);
        // Change password is wired with its own lambda, so onClick has no case for it.
        view.findViewById(R.id.tvChangePassword).setOnClickListener(v -> activity.replaceFragment(new ChangePasswordFragment()));
        if (profilePetsAdapter == null) {
            profilePetsAdapter = new ProfilePetsAdapter(activity);
        }
        profilePetsAdapter.setEditProfile(true);
        profilePetsAdapter.setMyProfile(true);
        myPetProfileRecycler.setAdapter(profilePetsAdapter);
        myPetProfileRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        flBlockedUsers.setOnClickListener(this);
        flHiddenPets.setOnClickListener(this);
        if (deActivateButton != null) {
            deActivateButton.setOnClickListener(this);
        }
        // updateButton is not bound from this layout; the null check skips wiring it when it is
        // absent.
        if (updateButton != null) {
            updateButton.setOnClickListener(this);
        }
        profileImage.setOnClickListener(this);
        edGender.setOnClickListener(this);
        edDob.setOnClickListener(this);
        llAddPet.setOnClickListener(this);
        // The labels beside the gender and age fields open the same pickers as the fields, which
        // is why onClick groups their ids.
        view.findViewById(R.id.tvGender).setOnClickListener(this);
        view.findViewById(R.id.tvAge).setOnClickListener(this);

    }
    /**
     * Sends the user_privacy flag, "1" when value is true and "0" otherwise, under a progress
     * dialog. runCommon closes the dialog on both success and failure, and exceptions while
     * building the request are only logged.
     */
    private void setPrivacyOnServer(boolean value) {
        try {
            JsonObject jsonObject = JsonRequestMaker.createPrivacyRequest("user_privacy", "", value ? "1" : "0", false);
            if (jsonObject == null) return;
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil request = new RequestUtil();
            request.reset();
            RequestUtil.RequestVars vars = request.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(jsonObject.toString());
            request.sendRequest();
            request.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String responseString) {
                    super.onRequestSuccess(responseString);
                    runCommon();
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                    AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }

    }

    /**
     * Sets up the shared toolbar for this screen: drawer locked, title and update button shown,
     * and the main activity's floating button hidden. It runs from both onCreateView and
     * onViewCreated, and any exception, including from the cast to MainActivity, is only logged.
     */
    private void setToolbar() {
        try {
            lockDrawer(true);
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
                hideToolbarChildren();
                backBtn.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarTitleLayout.setVisibility(View.VISIBLE);
                toolbarTitle.setText(R.string.app_name);
                updateButton.setVisibility(View.VISIBLE);
                toolbarTitle.setText(R.string.my_profile_setting);
                updateButton.setText(activity.getResources().getString(R.string.update));
            }
            ((MainActivity) activity).fab.setVisibility(View.GONE);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Reads profileData from the arguments; gender copies its sex value so setData can show it
     * when it is not empty.
     */
    private void getData() {
        Bundle args = getArguments();
        if (args != null) {
            profileData = args.getParcelable("profileData");
        }
        if (profileData != null) {
            gender = profileData.getSex();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updateButton:
                updateUserProfile();
                break;
            case R.id.llAddPet:
                activity.replaceFragment(new AddPetFragment());
                break;
            case R.id.tvGender:
            case R.id.edGender:
                openGenderPickerView();
                break;
            case R.id.tvAge:
            case R.id.edAge:
                openDatePicker();
                break;
            case R.id.deActivateButton:
                openDialog();
                break;
            case R.id.profileImage:
                openCameraScreen();
                break;
            case R.id.flBlockedUsers:
                openBlockedUsersScreen();
                break;
            case R.id.flHiddenPets:
                openHiddenPetsScreen();
                break;
        }
    }

    /**
     * Opens the picker at the chosen or stored date of birth, or 14 years back from today when
     * neither is usable. A pick is accepted only if it is not after today.
     */
    private void openDatePicker() {
        try {
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
            String dateText = "";
            // The first opening seeds selectedDOB from the profile; a value shorter than five
            // characters counts as no date.
            if (TextUtils.isEmpty(selectedDOB)) {
                selectedDOB = profileData.getDob();
            }
            if (selectedDOB == null || selectedDOB.length() < 5)
                selectedDOB = "";
            if (!TextUtils.isEmpty(selectedDOB) && !"0000-00-00".equals(selectedDOB)) {
                dateText = selectedDOB;

            } else {
                // Default start: when the current year is Y, the picker opens on today's month and
                // day in year Y-14, formatted yyyy-MM-dd.
                Calendar c = Calendar.getInstance(Locale.US);
                c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 14);
                dateText = parser.format(c.getTime());
            }
            // The picker starts at dateText and offers years from 1900 through next year. Later
            // days are rejected by the check in the callback, not by this range.
            DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity,
                    new DatePickerPopWin.OnDatePickedListener() {

                        @Override
                        public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                            // Stored in server form once the date passes the check below, and it
                            // is what gets sent on save.
                            String data = AndroidUtilities.convertDateForBasicInfo(dateDesc);
                            Date selectedDate = AndroidUtilities.convertStringToDate(dateDesc.split("/"));
                            Calendar selectedCal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

                            selectedCal.setTime(selectedDate);
                            AndroidUtilities.setMidnight(selectedCal);
                            FileLog.e(selectedCal.getTime().toString());
                            Calendar currentCal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                            AndroidUtilities.setMidnight(currentCal);
                            // Both calendars are set to midnight, so only the day is compared.
                            // Today is accepted; tomorrow is rejected with a toast and leaves
                            // selectedDOB and the field unchanged.
                            if (currentCal.getTime().before(selectedCal.getTime())) {
                                AndroidUtilities.showToast("DOB can not be greater than current date");
                                return;
                            }

                            // The server form goes to selectedDOB and the display form goes to the
                            // field.
                            selectedDOB = data;
                            edDob.setText(AndroidUtilities.convertDateIntoString1(selectedDate));
                        }

                        @Override
                        public void categoryId(int id) {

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
                    .dateChose(dateText)
                    .isBread(false)
                    .setBreadListing(new ArrayList<>())
                    .build();
            pickerPopWin.setNextVisibilityGone(false);
            pickerPopWin.showPopWin(activity);
            // This listener only updates the displayed text; selectedDOB changes only through
            // onDatePickCompleted.
            pickerPopWin.setSetSelectedDateListener(s -> edDob.setText(s));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDialog() {
        // deActivateAccount is handed to the dialog as its callback, so nothing is sent until the
        // dialog invokes it.
        AlertMessageDialog alertMessageDialog = new AlertMessageDialog(activity, () -> deActivateAccount());
        alertMessageDialog.setInstance(getString(R.string.alerts), getString(R.string.deactivate_message), getString(R.string.yes));
        alertMessageDialog.show(fm, "TAG");
    }

    /**
     * Reuses DatePickerPopWin in gender mode. The chosen label lands in edGender and must match
     * one of the labels mapped in updateUserProfile to be saved as anything other than "N".
     */
    private void openGenderPickerView() {
        try {
           DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity,
                    new DatePickerPopWin.OnDatePickedListener() {

                        @Override
                        public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                            // An empty pick keeps the current text.
                            if (!TextUtils.isEmpty(dateDesc))
                                edGender.setText(dateDesc);
                        }

                        @Override
                        public void categoryId(int id) {
                        }
                    }).textConfirm("Done") //text of confirm button
                   .textCancel("Cancel") //text of cancel button
                   .btnTextSize(16) // button text size
                   .viewTextSize(25) // pick view text size
                   .colorCancel(Color.parseColor("#058f05")) //color of cancel button
                   .colorConfirm(Color.parseColor("#058f05"))//color of confirm button

                   .isGender(true).isBread(false).setBreadListing(new ArrayList<>())
                   .build();
           pickerPopWin.showPopWin(activity);
           pickerPopWin.setNextVisibilityGone(false);
           pickerPopWin.setSetSelectedSexListener(s -> edGender.setText(s));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens CameraActivity with a profile-upload DocumentObject; this fragment receives the
     * cropped file through the imageCropped notification in didReceivedNotification.
     */
    private void openCameraScreen() {
        DocumentObject document = new DocumentObject();
        document.purpose = DocumentObject.uploadprofile;
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("document", document);
        startActivity(intent);
    }

    /**
     * Reads the form into fields, turns gender and date of birth into server values and validates
     * them. It then either uploads the new picture first or sends the update at once.
     */
    private void updateUserProfile() {
        userName = edUsename.getText().toString();
        email = edEmail.getText().toString();
        mobileNumber = edMobileNo.getText().toString();
        genders = edGender.getText().toString();
        // This converted text is what validateData checks, even when selectedDOB is the value that
        // gets sent.
        String dateOfBirth=AndroidUtilities.Customdatenew3(edDob.getText().toString());
        if (TextUtils.isEmpty(selectedDOB)) {
            dob = dateOfBirth;
        } else {
            dob = selectedDOB;
        }
        // Gender labels become one-letter codes; for example, "Non-Binary" becomes "B". Any other
        // text, including an empty field, becomes "N".
        if ("Male".equals(genders)){
            genders="M";
        }else  if ("Female".equals(genders)){
            genders="F";
        }else  if ("Non-Binary".equals(genders)){
            genders="B";
        }else  if ("Prefer to self-describe".equals(genders)){
            genders="S";
        }else  if ("Prefer not to describe".equals(genders)){
            genders="D";
        }else {
            genders="N";
        }
        displayName = edDisplayname.getText().toString();
        aboutMe = edDescription.getText().toString();
        if (validateData(userName, email, mobileNumber, genders, displayName, dateOfBirth)) {
            AndroidUtilities.startProgressDialog(activity);
            // With a pending picture, ImageUploadRunnable builds the request later from the fields
            // assigned above. updateProfile's callbacks close the progress dialog started here.
            if (imagePath != null && !TextUtils.isEmpty(imagePath)) {
                uploadImage.postRunnable(ImageuploadRunnable);
            } else {
                // Without a new picture, awsUrl still holds the stored thumbnail URL, so the
                // current image is kept.
                JSONObject jsonObject = JsonRequestMaker.createUpdateUserProfileRequest("updateUserprofile", userName, preferenceStore.getId(), preferenceStore.getSessionId(),
                        mobileNumber, genders, displayName, aboutMe, profileData.getBlock_user(),profileData.getHide_pets(),dob, privacy, awsUrl);
                updateProfile(jsonObject);
            }
        }
    }

    /**
     * Package-visible so ImageUploadRunnable can send the update after its upload, and null input
     * is ignored. On code 200 it shows the server message, stores the returned userinfo, closes
     * the keyboard, leaves the screen and posts refreshData; other codes only show the message.
     */
    final void updateProfile(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(jsonObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String responseString) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        LoginresponseInfo res = mRequestUtil.deserialize(responseString, LoginresponseInfo.class, "response");
                        // The "response" object is kept so that userinfo can be read from it on
                        // the separate thread below.
                        JSONObject jsonObject1 = new JSONObject(responseString).getJSONObject("response");
                        if (res.getCode() == 200) {
                            AndroidUtilities.showToast(res.getMessage());
                            // The userinfo is serialized and saved to PreferenceStore off the
                            // calling thread, and the screen is left without waiting for that to
                            // finish.
                            new Thread(() -> {
                                UserDetailData userDetailData=mRequestUtil.deserialize(jsonObject1.toString(),UserDetailData.class,"userinfo");
                                String userData = new GsonBuilder().create().toJson(userDetailData);
                                PreferenceStore.getInstance().setUserDetail(userData);
                            }).start();
                            AndroidUtilities.hideKeyboard(getView());
                            onBackPressed();
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshData);
                        } else {
                            AndroidUtilities.showToast(res.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(getResources().getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Username and display name are always required; mobile, gender and date are checked only when
     * the stored login type is "B" or "S". The first failing check shows a toast, focuses its
     * field and returns false.
     */
    private boolean validateData(String userName, String email, String mobileNumber, String genders, String displayName, String dob) {
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(activity, R.string.please_enter_username, Toast.LENGTH_SHORT).show();
            AndroidUtilities.requestFocus(activity, edUsename);
            return false;
        }
        if (TextUtils.isEmpty(displayName)) {
            Toast.makeText(activity, R.string.enter_display_name_user, Toast.LENGTH_SHORT).show();
            AndroidUtilities.requestFocus(activity, edDisplayname);
            return false;
        }
        if (!userDetailData.getIs_login().equals("B") && !userDetailData.getIs_login().equals("S")) {
            //no need to validate mobile number, gender and date of birth
        } else {
            if (TextUtils.isEmpty(mobileNumber)) {
                Toast.makeText(activity, R.string.enter_mobile_number, Toast.LENGTH_SHORT).show();
                AndroidUtilities.requestFocus(activity, edMobileNo);
                return false;
            } else if (TextUtils.isEmpty(genders)) {
                Toast.makeText(activity, R.string.enter_pet_gender_user, Toast.LENGTH_SHORT).show();
                AndroidUtilities.requestFocus(activity, edGender);
                return false;
            } else if (TextUtils.isEmpty(dob)) {
                Toast.makeText(activity, R.string.select_date_of_birth, Toast.LENGTH_SHORT).show();
                AndroidUtilities.requestFocus(activity, edDob);
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the deactivation request with the stored id and session. Code 200 shows the message
     * and logs out through MainActivity; any other code only shows the message.
     */
    private void deActivateAccount() {
        JSONObject jsonObject = JsonRequestMaker.createDeactivateAccount(preferenceStore.getId() ,preferenceStore.getSessionId());
        if (jsonObject == null) return;
        try {
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String responseString) {
                    AndroidUtilities.stopProgressDialog(activity);
                    LoginresponseInfo res = mRequestUtil.deserialize(responseString, LoginresponseInfo.class, "response");
                    if (res.getCode() == 200) {
                        AndroidUtilities.showToast(res.getMessage());
                        ((MainActivity) activity).logout();
                    } else {
                        AndroidUtilities.showToast(res.getMessage());
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(getResources().getString(R.string.internet_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openHiddenPetsScreen() {
        HiddenPetsFragment hiddenPetsFragment =new HiddenPetsFragment();
        activity.replaceFragment(hiddenPetsFragment);
    }

    private void openBlockedUsersScreen() {
        BlockedUsersFragment blockedUsersFragment=new BlockedUsersFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("isPet",false);
        bundle.putString("petId",null);
        blockedUsersFragment.setArguments(bundle);
        activity.replaceFragment(blockedUsersFragment);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.imageCropped) {
            File capturedFile = (File) args[0];
            if (capturedFile != null) {
                imagePath = capturedFile.getPath();
                imageName = capturedFile.getName();
                GlideUtils.loadImage(imagePath, profileImage, R.drawable.user_defult_image);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.imageCropped);
    }

    /**
     * Parses the stored pets JSON into an array; when the result is null, myPetsList keeps its
     * previous value, which is null on first use.
     */
    private void myPetsList() {
        String myPetsList = preferenceStore.getMyPets();
        PetsData[] myPets = new GsonBuilder().create().fromJson(myPetsList, PetsData[].class);
        if (myPets != null) {
            this.myPetsList = new ArrayList<>(Arrays.asList(myPets));
        }

    }
}
