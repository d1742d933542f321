/*
 * Edits an existing pet's profile: the pet is read from the "petProfileData" argument, its values
 * are put into the form, and the breed lists are fetched 250 ms after the view is built. Pickers,
 * a popup, a camera screen and a breed screen write their results back into the form fields. The
 * breed screen and the camera screen answer through NotificationCenter events rather than through
 * return values. Pressing update copies the form into fields, checks it, and then either sends the
 * update at once or first uploads the new picture to S3 on a background queue and sends it when
 * the upload completes. A successful update saves the returned pet list, goes back and posts
 * refreshData. The privacy switch and the unlink dialog each send their own request.
 */
package com.telvavan.pawpular.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.event.ProgressEvent;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Breedlisting;
import com.telvavan.pawpular.model.LoginresponseInfo;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.CameraActivity;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.PetProfileOwnerAdapter;
import com.telvavan.pawpular.ui.widget.AlertMessageDialog;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.ui.widget.popupview.DatePickerPopWin;
import com.telvavan.pawpular.util.AmazonUtil;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DispatchQueue;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.ResponseKeys;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DatePickerFragment.Datelistner supplies setDateListner, through which the age dialog opened from
 * the edAge click returns its date.
 */
public class EditPetProfileFragment extends BaseFragment implements View.OnClickListener, NotificationCenter.NotificationCenterDelegate, DatePickerFragment.Datelistner {
    ImageView petProfileimage;
    TypefaceTextView edAge;
    TypefaceEditText edDisplayname, edDescription;
    private TypefaceTextView edWeight;
    TypefaceTextView edGender;
    TypefaceEditText edBreed, edColor, edUsename;
    TypefaceTextView edCategory;
    ToggleButton switchButton;
    TypefaceTextView tvBlockedUsers;
    /**
     * getDataToUpdatePetProfile fills these from the form, and the upload callback reads them
     * again later, so they carry one snapshot of the form across the background upload. imagePath
     * stays empty until an imageCropped event arrives, and empty means no new picture.
     */
    String imagePath = "", imageName, readyforadopt, aboutPet, gender, breed, dob, weight, color, displayName, userName, privacy;
    /**
     * Defaults to 1. onCreate reads it once from petProfileData, and picking a category in the
     * popup replaces it. The breed list, the shown category and the update request use this value.
     */
    private int categoryId = 1;
    /**
     * Copy of categoryId taken when update is pressed; both request-building paths send this copy.
     */
    int categoryIdNew;

    /**
     * Set only when an upload completes. The no-picture path sends it as it stands, so it is empty
     * unless an earlier upload in this fragment finished.
     */
    String awsUrl = "";
    /**
     * Background queue that runs ImageuploadRunnable, so the blocking S3 putObject call stays off
     * the main thread.
     */
    private DispatchQueue uploadImage = new DispatchQueue("uploadImage");
    /**
     * Request type passed as the first argument of every update request built here.
     */
    String typeOfRequest = "updatePetprofile";
    /**
     * Comes from the fragment arguments; setData does nothing when it is null, while the update,
     * privacy, unlink and blocked-users paths read it directly.
     */
    PetsData petProfileData;
    RecyclerView myOwnerProfileRecycler;
    /**
     * Child fragment manager that hosts the unlink confirmation dialog.
     */
    private FragmentManager fm;

    private PetProfileOwnerAdapter profilePetsAdapter;
    /**
     * Breed lists keyed by category id. It stays null until breedListing gets a success code, and
     * while it is null a tap on the breed field falls back to typing by hand.
     */
    private HashMap<Integer, List<Breedlisting>> breedListingHashMap;
    /**
     * Breed picked on the breed screen, delivered by selectedBreedName. onResume runs after
     * setData, so this value replaces the stored breed when the view returns.
     */
    private String breedNames;
    /**
     * Weight band id derived in getDataToUpdatePetProfile; text outside the four known bands
     * leaves its previous value, which is empty at first.
     */
    String petWeightId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fm = getChildFragmentManager();
        // Read here, not in setData, so a category picked in the popup survives the view being
        // rebuilt after the breed picker.
        getData();
        // An empty category id keeps the default of 1.
        if (petProfileData != null && !TextUtils.isEmpty(petProfileData.getCategory_id()))
            categoryId = Integer.parseInt(petProfileData.getCategory_id());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // imageCropped is removed in onDestroyView but selectedBreedName only in onDestroy, so a
        // breed chosen while the breed screen has replaced this view still reaches breedNames.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.imageCropped);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.selectedBreedName);

        // Shows the shared toolbar's update button; initView then sets this fragment as its click
        // listener.
        setToolBar();
        getData();
        return inflater.inflate(R.layout.fragment_edit_pet_profile, container, false);
    }

    private void getData() {
        Bundle bundle = getArguments();
        if (bundle != null)
            petProfileData = bundle.getParcelable("petProfileData");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setData();
        // Posted 250 ms later on the main thread. The map is kept on the fragment instance, so a
        // view rebuilt after the breed screen skips the request when the lists are already loaded.
        new Handler().postDelayed(() -> {
            if (breedListingHashMap == null || breedListingHashMap.size() < 0) {
                breedListing();
            }
        }, 250);
    }

    private void setData() {
        try {
            if (petProfileData == null) {
                return;
            }

            // The server thumbnail is loaded only while no new picture has been picked.
            if (TextUtils.isEmpty(imagePath)) {
                GlideUtils.loadImage(petProfileData.getProfile_thumbimg(), petProfileimage, R.drawable.adapitio_icon);
            }

            edUsename.setText(petProfileData.getPetname());
            edDisplayname.setText(petProfileData.getDisplayname());
            String[] pets_category_all = activity.getResources().getStringArray(R.array.all_category);
            ArrayList<String> listCategory = new ArrayList<>(Arrays.asList(pets_category_all));

            // categoryId is used directly as an index into R.array.all_category, so id 2 shows the
            // array's third entry. An id outside the array throws, and the catch below then leaves
            // every later field unset.
            if (!TextUtils.isEmpty(petProfileData.getCategory_id()))
                edCategory.setText(listCategory.get(categoryId));

            edColor.setText(petProfileData.getColor());
            edBreed.setText(petProfileData.getBreed());
            // An empty age or the "0000-00-00" placeholder leaves the age field blank.
            if (!TextUtils.isEmpty(petProfileData.getAge()) && !petProfileData.getAge().equalsIgnoreCase("0000-00-00"))
                edAge.setText(AndroidUtilities.Customdatenew2(petProfileData.getAge()));
            // Any value other than "F" shows Male; a null gender throws and skips the rest of
            // setData.
            edGender.setText(petProfileData.getGender().equalsIgnoreCase("F") ? "Female" : "Male");
            edWeight.setText(petProfileData.getWeight_name());
            edDescription.setText(petProfileData.getAboutpet());
            // Privacy "0" means public and shows the switch checked. The listener is attached only
            // after this, so filling the form sends no privacy request.
            if ("0".equals(petProfileData.getPrivacy())) {
                switchButton.setChecked(true);
            }

            // Owners are listed in edit mode in the horizontal list set up by initView.
            profilePetsAdapter.setEditPeofile(true);
            profilePetsAdapter.setData(petProfileData.getPetowners(), true);

            switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    setPrivacyOnServer(false);
                } else {
                    setPrivacyOnServer(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (breedNames != null) {
            edBreed.setText(breedNames);
        }
    }

    /**
     * Fetches all breed lists in one POST and keeps them only when the response code is the
     * success code; otherwise the map stays null and breed entry falls back to free text.
     */
    private void breedListing() {
        try {
            AndroidUtilities.startProgressDialog(activity);
            JSONObject dataObject = JsonRequestMaker.breedListing();
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(dataObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // Closes the progress dialog before parsing, so it closes even if
                        // deserialize throws.
                        runCommon();
                        Breedlisting breedListing = mRequestUtil.deserialize(response, Breedlisting.class, "response");
                        if (breedListing.getCode() == ResponseKeys.SUCESS_CODE) {
                            breedListingHashMap = breedListing.getResult();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError e) {
                    super.onRequestFailed(e);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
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
     * Binds the views and listeners. The adapter is created once per fragment instance and reused
     * when the view is rebuilt.
     */
    private void initView(View view) {
        try {
            petProfileimage = view.findViewById(R.id.petProfileimage);
            edUsename = view.findViewById(R.id.edUsename);
            edDisplayname = view.findViewById(R.id.edDisplayname);
            edCategory = view.findViewById(R.id.edCategory);
            edBreed = view.findViewById(R.id.edBreed);
            edColor = view.findViewById(R.id.edColor);
            edAge = view.findViewById(R.id.edAge);
            edGender = view.findViewById(R.id.edGender);
            edWeight = view.findViewById(R.id.edWeight);
            edDescription = view.findViewById(R.id.edDescription);
            myOwnerProfileRecycler = view.findViewById(R.id.myOwnerProfileRecycler);
            switchButton = view.findViewById(R.id.switchButton);
            tvBlockedUsers = view.findViewById(R.id.tvBlockedUsers);

            myOwnerProfileRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            if (profilePetsAdapter == null)
                profilePetsAdapter = new PetProfileOwnerAdapter(activity);
            myOwnerProfileRecycler.setAdapter(profilePetsAdapter);

            view.findViewById(R.id.flBlockedUsers).setOnClickListener(this);
            view.findViewById(R.id.flHiddenPets).setOnClickListener(this);
            view.findViewById(R.id.picLayout).setOnClickListener(this);
            view.findViewById(R.id.petProfileimage).setOnClickListener(this);
            edCategory.setOnClickListener(this);
            // Without touch focus a tap on the breed field acts as a click and opens the breed
            // screen. Typing is allowed again only by the fallback in onClick when no list exists.
            edBreed.clearFocus();
            edBreed.setFocusableInTouchMode(false);
            edBreed.setOnClickListener(this);
            edAge.setOnClickListener(this);
            edGender.setOnClickListener(this);
            edWeight.setOnClickListener(this);

            // The toolbar's update button reaches the updateButton case of onClick.
            updateButton.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends only the new privacy flag for this pet; isPrivate true sends "1". A successful reply
     * is not read, and a failure shows the server-issue message.
     */
    private void setPrivacyOnServer(boolean isPrivate) {
        try {
            JsonObject object = JsonRequestMaker.createPrivacyRequest("pet_privacy", petProfileData.getPetid(), isPrivate ? "1" : "0", true);
            // A null request sends nothing and opens no progress dialog.
            if (object == null) return;
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(object.toString());
            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                }

                @Override
                public void onRequestFailed(VolleyError e) {
                    super.onRequestFailed(e);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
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
     * Called with false before a popup opens: it hides the cursors and makes username, display
     * name and color focusable by touch. Called with true on dismiss: it clears focus from all
     * four fields. It never changes the breed field's touch focus.
     */
    private void cursorVisibilty(boolean visible) {

        if (visible) {
            edUsename.clearFocus();
            edDisplayname.clearFocus();
            edBreed.clearFocus();
            edColor.clearFocus();
        } else {
            edUsename.setFocusableInTouchMode(true);
            edDisplayname.setFocusableInTouchMode(true);
            edColor.setFocusableInTouchMode(true);
        }
        edUsename.setCursorVisible(visible);
        edDisplayname.setCursorVisible(visible);
        edBreed.setCursorVisible(visible);
        edColor.setCursorVisible(visible);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivBackButton:
                onBackPressed();
                break;
            case R.id.picLayout:
            case R.id.petProfileimage:
                openCameraScreen();
                break;
            case R.id.flHiddenPets:
                openDialog();
                break;
            case R.id.flBlockedUsers:
                openBlockedUsersScreen();
                break;
            case R.id.edCategory:
                // The three flags are isGender, isBreed and isWeight; the isBreed flag selects the
                // category list here.
                openDatePickerPopup(false, true, false);
                break;
            case R.id.edBreed:
                // A category must be shown first. If the map holds a list for the current
                // categoryId, the breed screen opens with a copy of that list. Otherwise, for
                // example when the map has not loaded yet, the field is cleared and made typeable.
                if (!TextUtils.isEmpty(edCategory.getText().toString())) {
                    if (breedListingHashMap != null && breedListingHashMap.get(categoryId) != null) {
                        PetBreedFragment breedFragment = new PetBreedFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("categoryId", categoryId);
                        bundle.putParcelableArrayList("breedList", new ArrayList<>(breedListingHashMap.get(categoryId)));
                        breedFragment.setArguments(bundle);
                        activity.replaceFragment(breedFragment);
                    } else {
                        edBreed.setText("");
                        edBreed.setFocusableInTouchMode(true);
                    }
                } else {
                    AndroidUtilities.showToast(R.string.please_select_category_first);
                }
                break;
            case R.id.edAge:
                // This fragment is the listener, so the picked date comes back through
                // setDateListner.
                new DatePickerFragment(this, null).show(getFragmentManager(), "datePicker");
                break;
            case R.id.edGender:
                openDatePickerPopup(true, false, false);
                break;
            case R.id.edWeight:
                openDatePickerPopup(false, false, true);
                break;
            case R.id.updateButton:
                getDataToUpdatePetProfile();
                break;

        }
    }

    /**
     * Unlinking runs only after the user confirms in the dialog.
     */
    private void openDialog() {
        AlertMessageDialog dialog = new AlertMessageDialog(activity, () -> unlinkPet());
        dialog.setInstance("", getString(R.string.account_unlink), getString(R.string.ok));
        dialog.show(fm, "TAG");
    }

    /**
     * Sends the unlink request with the stored user id and session id. Any returned message is
     * shown. Only the success code removes two fragments and opens ProfileFragment.
     */
    private void unlinkPet() {
        try {
            String petId = petProfileData.getPetid();
            PreferenceStore store = PreferenceStore.getInstance();
            JSONObject object = JsonRequestMaker.cretaeUnLinkRequest("unlinkapet", store.getId(), store.getSessionId(), petId);
            if (object == null) return;
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(object.toString());
            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        jsonObject = jsonObject.getJSONObject("response");
                        if (jsonObject.has("message")) {
                            AndroidUtilities.showToast(jsonObject.getString("message"));
                        }
                        if (jsonObject.has("code") && jsonObject.getInt("code") == ResponseKeys.SUCESS_CODE) {
                            activity.removeFragments(2);
                            activity.replaceFragment(new ProfileFragment());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }


    private void getDataToUpdatePetProfile() {
        // The form is copied into fields rather than locals because the upload path builds its
        // request later, on another thread, from these same values.
        userName = edUsename.getText().toString();
        displayName = edDisplayname.getText().toString();
        categoryIdNew = categoryId;
        color = edColor.getText().toString();
        gender = edGender.getText().toString();
        weight = edWeight.getText().toString();
        // Converts the shown age back to request format before it is checked, so an empty or
        // failed conversion fails the age check.
        dob = AndroidUtilities.Customdatenew3(edAge.getText().toString());

        // "Male" becomes M and "Female" becomes F; any other text, including an empty field,
        // becomes N.
        if ("Male".equals(gender)) {
            gender = "M";
        } else if ("Female".equals(gender))
            gender = "F";
        else
            gender = "N";

        breed = edBreed.getText().toString();
        // Privacy is sent empty and the adopt flag is always "1"; privacy changes go through
        // setPrivacyOnServer instead.
        privacy = "";
        aboutPet = edDescription.getText().toString();
        readyforadopt = "1";

        boolean isValid = validateData(userName, displayName, color, gender, breed, weight, dob);
        // Maps the weight band text to its id, for example "16-40" to "2"; the match ignores case.
        if (weight.equalsIgnoreCase("0-15")) {
            petWeightId = "1";
        } else if (weight.equalsIgnoreCase("16-40")) {
            petWeightId = "2";
        } else if (weight.equalsIgnoreCase("41-100")) {
            petWeightId = "3";
        } else if (weight.equalsIgnoreCase("100+")) {
            petWeightId = "4";
        }

        if (isValid) {
            // The dialog stays open across the upload and is closed by updatePetProfile's
            // callbacks or by onImageUploadFailed.
            AndroidUtilities.startProgressDialog(activity);
            // With a new picture the update is sent only from the upload's completion event;
            // without one it is sent at once with the current awsUrl.
            if (imagePath != null && !TextUtils.isEmpty(imagePath)) {
                uploadImage.postRunnable(ImageuploadRunnable);
            } else {
                JSONObject createEditPetProfile = JsonRequestMaker.createUpdatePetProfileRequest(typeOfRequest, petProfileData.getPetid(), preferenceStore.getId(), preferenceStore.getSessionId(), userName, displayName, categoryIdNew, color, gender, breed, privacy, aboutPet, readyforadopt, dob, new String[]{}, imageName, weight, petWeightId, awsUrl);
                if (createEditPetProfile != null) {
                    AndroidUtilities.startProgressDialog(activity);
                    updatePetProfile(createEditPetProfile);
                }
            }
        }

    }

    /**
     * Runs on the uploadImage queue. The S3 key combines the pet's enc id with an upper-case
     * random UUID. putObject blocks while the progress listener reports events, and the completion
     * event builds and sends the update.
     */
    private Runnable ImageuploadRunnable = new Runnable() {
        @Override
        public void run() {
            String keyImageName;
            try {
                if (!TextUtils.isEmpty(imagePath)) {
                    // Copied so the file that is uploaded does not change if imagePath is replaced
                    // during the upload.
                    String imgPath = imagePath;
                    String imageNames = UUID.randomUUID().toString().toUpperCase();
                    keyImageName = "userpetprofile/" + petProfileData.getEnc_id() + "/media-photo-" + imageNames;
                    File file = new File(imgPath);
                    // A missing file skips the upload. The progress dialog is closed, a message is
                    // shown, and no update is sent.
                    if (file.exists()) {
                        PutObjectRequest por = new PutObjectRequest("pawpularlive", keyImageName, file);
                        por.setGeneralProgressListener(progressEvent -> {
                            try {
                                switch (progressEvent.getEventCode()) {
                                    // Code 8 is the SDK's failed-transfer event. awsUrl is cleared
                                    // and no update is sent; putObject then throws, and the catch
                                    // below closes the progress dialog and shows the message.
                                    case ProgressEvent.FAILED_EVENT_CODE:
                                        awsUrl = "";
                                        break;
                                    case ProgressEvent.COMPLETED_EVENT_CODE:
                                        // Built from the same key as the upload, so the URL names
                                        // the object just stored.
                                        awsUrl = "https://pawpularlive.s3.amazonaws.com/" + keyImageName;

                                        JSONObject createEditPetProfile = JsonRequestMaker.createUpdatePetProfileRequest(typeOfRequest, petProfileData.getPetid(), preferenceStore.getId(), preferenceStore.getSessionId(), userName, displayName, categoryIdNew, color, gender, breed, privacy, aboutPet, readyforadopt, dob, new String[]{}, imageName, weight, petWeightId, awsUrl);
                                        if (createEditPetProfile != null) {
                                            // Runs inside the progress callback, off the main
                                            // thread, so updatePetProfile is entered from the
                                            // upload thread.
                                            updatePetProfile(createEditPetProfile);
                                        }

                                        break;

                                }
                            } catch (AmazonServiceException e) {
                                Log.d("error", e.toString());
                            }

                        });
                        AmazonUtil.getS3Client(activity).putObject(por);
                    } else {
                        onImageUploadFailed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                onImageUploadFailed();
            }
        }
    };

    /**
     * Posts to the UI thread because it is called from the upload queue.
     */
    private void onImageUploadFailed() {
        AndroidUtilities.runOnUIThread(() -> {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast("Unable to upload image on server");
        });
    }


    /**
     * Both update paths end here. The multipart part "uploadfile" carries the picked file, or a
     * File with an empty path when there is no picture, and the form values travel as the JSON
     * data string.
     */
    final void updatePetProfile(JSONObject jsonObject) {
        try {
            final HashMap<String, File> files = new HashMap<>();
            if (!TextUtils.isEmpty(imagePath))
                files.put("uploadfile", new File(imagePath));
            else
                files.put("uploadfile", new File(""));

            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setFileList(files);
            requestVars.setDataString(jsonObject.toString());
            requestVars.setbinaryBodyKey("uploadfile");
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        // The server message is shown whatever the code; only the success code
                        // saves the pet list and leaves the screen.
                        LoginresponseInfo responseInfo = mRequestUtil.deserialize(response, LoginresponseInfo.class, "response");
                        AndroidUtilities.showToast(responseInfo.getMessage());
                        if (responseInfo.getCode() == ResponseKeys.SUCESS_CODE) {

                            // store the returned pet list in preferences
                            new Thread(() -> {
                                Gson gson = new GsonBuilder().create();
                                JsonElement jsonElement = gson.fromJson(response, JsonObject.class);
                                JsonElement response1 = jsonElement.getAsJsonObject().get("response");
                                String petItem = response1.getAsJsonObject().toString();
                                PetsData[] petsData = mRequestUtil.deserialize(petItem, PetsData[].class, "petinfo");
                                if (petsData != null) {
                                    List<PetsData> myPetsList = new ArrayList<>(Arrays.asList(petsData));
                                    String petList = gson.toJson(myPetsList);
                                    preferenceStore.setMyPets(petList);
                                }
                            }).start();
                            // Going back and posting refreshData do not wait for the save thread
                            // to finish.
                            activity.onBackPressed();
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError e) {
                    super.onRequestFailed(e);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks the fields in a fixed order and stops at the first empty one with its own message.
     * The order is username, display name, breed, color, age, gender, weight, so an empty breed
     * and an empty color show only the breed message.
     */
    private boolean validateData(String username, String displayName, String color, String gender, String breed, String weight, String age) {
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(activity, R.string.please_enter_username, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(displayName)) {
            Toast.makeText(activity, R.string.please_enter_display_name, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(breed)) {
            Toast.makeText(activity, R.string.enter_pet_breed, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(color)) {
            Toast.makeText(activity, R.string.enter_pet_color, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(age)) {
            Toast.makeText(activity, R.string.select_pet_age, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(gender)) {
            Toast.makeText(activity, R.string.enter_pet_gender, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(weight)) {
            Toast.makeText(activity, R.string.enter_pet_weight, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Opens the blocked-users list in pet mode for this pet's id.
     */
    private void openBlockedUsersScreen() {
        BaseFragment baseFragment = new BlockedUsersFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPet", true);
        bundle.putString("petId", petProfileData.getPetid());
        baseFragment.setArguments(bundle);
        activity.replaceFragment(baseFragment);
    }

    /**
     * Locks the drawer, hides the other toolbar children and shows back, title and update. The
     * floating button is hidden through a cast, so the host must be MainActivity.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.VISIBLE);
            toolbarTitle.setText(activity.getResources().getString(R.string.app_name));
            updateButton.setText(activity.getResources().getString(R.string.update));
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * The camera screen sends its result through the imageCropped event handled in
     * didReceivedNotification, not through an activity result.
     */
    private void openCameraScreen() {
        DocumentObject document = new DocumentObject();
        document.purpose = DocumentObject.uploadprofile;
        Intent cameraIntent = new Intent(activity, CameraActivity.class);
        cameraIntent.putExtra("document", document);
        startActivity(cameraIntent);
    }

    /**
     * Shows the picker popup for the category, gender, weight or date field.
     */
    private void openDatePickerPopup(boolean isGender, boolean isBreed, boolean isWeight) {
        // Cursors stay hidden while the popup is open; the dismiss listener below turns them back
        // on.
        cursorVisibilty(false);

        try {
            // The popup starts on today's date in yyyy-MM-dd when no age is set, or on the shown
            // age converted back to that format.
            Date c = Calendar.getInstance(Locale.US).getTime();
            SimpleDateFormat dateFormatNew = new SimpleDateFormat("yyyy-MM-dd");
            String item = edAge.getText().toString();
            String new_dob = "";
            if (TextUtils.isEmpty(item))
                new_dob = dateFormatNew.format(c);
            else
                new_dob = AndroidUtilities.Customdatenew3(item);

            DatePickerPopWin pickerPop = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
                @Override
                public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                    // The flags choose the field that receives the pick. Only the age value is
                    // converted for display, and the category text is set here without its id.
                    if (!isGender && !isBreed && !isWeight) {
                        edAge.setText(AndroidUtilities.Customdatenew2(dateDesc));
                    } else if (isGender && !isBreed && !isWeight) {
                        edGender.setText(dateDesc);
                    } else if (!isGender && !isBreed && isWeight) {
                        edWeight.setText(dateDesc);
                    } else if (!isGender && isBreed && !isWeight) {
                        edCategory.setText(dateDesc);
                    }
                }

                @Override
                public void categoryId(int id) {
                    categoryId = id;
                }
            }).textConfirm("Done").textCancel("Cancel").hideToolbar().btnTextSize(16).viewTextSize(25).colorCancel(Color.parseColor("#058f05")).colorConfirm(Color.parseColor("#058f05")).minYear(1900).maxYear(Calendar.getInstance().get(Calendar.YEAR) + 1)
                    .isBreed(isBreed)
                    .isPet(true)
                    .isGender(isGender)
                    .isWeight(isWeight)
                    .dateChose(new_dob)
                    .isBread(false)
                    .setBreadListing(new ArrayList<>())
                    .setOnDismissListener(() -> cursorVisibilty(true))
                    .build();

            pickerPop.setNextVisibilityGone(false);
            pickerPop.showPopWin(activity);
            // These listeners write the popup's selections straight into the fields without date
            // conversion.
            pickerPop.setSetSelectedDateListener((selectedObject) -> {
                edAge.setText(selectedObject);

            });

            pickerPop.setSetSelectedSexListener((sex) -> {
                edGender.setText(sex);
            });

            pickerPop.setSetSelectedWeightListener((selectedWeight) -> {
                edWeight.setText(selectedWeight);
            });

            // The category listener sets both the name and the id, so the breed list used by
            // onClick follows the new category.
            pickerPop.setPetCategorySeletionListener((categoryName, categoryId) -> {

                edCategory.setText(categoryName);
                // The lambda parameter has the same name as the field, so this. is needed to
                // update the field.
                this.categoryId = categoryId;
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        // Only the image observer is removed here; the breed observer stays until onDestroy.
        super.onDestroyView();

        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.imageCropped);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.selectedBreedName);
    }

    @Override
    public void didReceivedNotification(int event, Object... args) {
        if (event == NotificationCenter.imageCropped) {
            File file = (File) args[0];
            if (file != null) {
                // A non-empty imagePath switches the update onto the upload path, and imageName is
                // sent in the request.
                imagePath = file.getAbsolutePath();
                imageName = file.getName();
                GlideUtils.loadImage(imagePath, petProfileimage, R.drawable.blue_profile_pic);
            }

        } else if (event == NotificationCenter.selectedBreedName) {
            String breedName = (String) args[0];
            if (breedName != null) {
                breedNames = breedName;
            }
        }
    }

    @Override
    public void setDateListner(String date) {
        edAge.setText(AndroidUtilities.Customdatenew2(date));
    }
}
