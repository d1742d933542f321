/*
 * Form screen for creating or editing a pet post of one of three kinds: adoption, lost or found.
 * onCreate reads the post kind ("put_for"), the update flag and the post being edited from the
 * arguments. onViewCreated starts a breed-list request, binds the views, then fills them 200 ms
 * later. Photos come from CameraActivity and breeds from PetBreedFragment; both results arrive as
 * NotificationCenter events rather than as returned values. Submitting validates the fields and
 * passes them in a Bundle to CreateAdoptionPostFragment. In update mode a toolbar button deletes
 * the post on the server.
 */
package com.telvavan.pawpular.ui.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Adoption;
import com.telvavan.pawpular.model.Breedlisting;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.CameraActivity;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.CategoriesAdapterPetFilter;
import com.telvavan.pawpular.ui.widget.ProgressHUD;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own listener for three callbacks: NotificationCenter events (cropped image, chosen
 * breed), the DatePickerFragment result for the age field, and clicks on the headings, breed
 * field, age field and buttons.
 */
public class UpdateadoptionFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, DatePickerFragment.Datelistner, View.OnClickListener {
    private EditText writeTitle, edContent, petcolor;
    EditText edReward, edFounderName;
    Button postButton;
    private EditText breed;
    private TextView tvAdaoptionHeading, tvFoundHeading, tvLostHeading;
    TextView tvTime;
    private RecyclerView categoryRecycler;
    private CategoriesAdapterPetFilter mCategoriesAdapter;
    /**
     * Argument key under which newInstance stores the post and onCreate reads it back.
     */
    private static final String ADOPTIONDATA = "adoptionData";
    private Adoption adoption;
    /**
     * Picked image files keyed by slot as a string ("1", "2", "3"); a new pick for a slot replaces
     * the old file. The map travels to the next screen as a Serializable, and an empty map blocks
     * submission in create mode.
     */
    private HashMap<String, File> fileList;
    private RequestUtil mRequestUtil;
    /**
     * Breed lists keyed by category id, filled from the breed-listing response; the breed click
     * looks a list up by the first selected category.
     */
    private HashMap<Integer, List<Breedlisting>> breedListingHashMap;
    private ProgressHUD progressHUD;
    /**
     * Breed text kept across view recreation; it is set by the breed notification, by typed text
     * at submit, or from the edited post when still empty.
     */
    private String breedNames;
    /**
     * "Male" or "Female" from the radio group, or in update mode the post's stored value, which
     * setDataOnView also accepts as "M" or "F".
     */
    String genderStr;
    /**
     * Post kind code: "A" adoption, "0" lost, "1" found; checkButton rewrites it whenever the
     * selected heading changes.
     */
    String putFor;
    private FrameLayout rewardLayout;
    private LinearLayout foundPetLayout;
    Button viewPostButton;
    View viewSep2;
    private ImageView petimage1, petimage2, petimage3;
    /**
     * Slot (1–3) last tapped. It must be set before selectImage, because the cropped-image
     * notification is stored and shown in whatever slot this holds when it arrives.
     */
    private int clickedPosition;
    Button nextButton;
    EditText edDob;
    /**
     * At most one of isLost, isFound and isAdopt is true; a put_for value other than "A", "0" or
     * "1" leaves all three false.
     */
    boolean isLost, isFound, isAdopt, isUpdate;
    /**
     * Built in two steps by the time picker: first "year-month-day", then " hour:minute:00" is
     * appended.
     */
    String mDateTime = null;
    /**
     * Image click handler used in update mode; it maps the tapped view id to its slot number
     * before opening the camera.
     */
    View.OnClickListener imagClickListner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.petimage1:
                    clickedPosition = 1;
                    break;
                case R.id.petimage2:
                    clickedPosition = 2;
                    break;
                case R.id.petimage3:
                    clickedPosition = 3;
                    break;
            }
            selectImage();
        }
    };
    /**
     * Thumbnail side length in pixels, computed only in update mode; in create mode it stays 0 and
     * is never applied to the views.
     */
    private int totalWidth;
    RadioGroup genderRadioGroup;

    /**
     * Writes the post into the caller's bundle, which changes that bundle. The caller must also
     * put "put_for" (and "isUpdate" when editing) there, because setToolbar compares putFor
     * directly.
     */
    public static UpdateadoptionFragment newInstance(Adoption adoption, Bundle bundle) {
        UpdateadoptionFragment fragment = new UpdateadoptionFragment();
        bundle.putSerializable(ADOPTIONDATA, adoption);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops the keyboard from resizing or panning the layout when it opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        fileList = new HashMap<>();
        preferenceStore = PreferenceStore.getInstance();
        // Observers are registered here and removed in onDestroy, so they stay live while
        // CameraActivity or PetBreedFragment is shown on top and this view is gone.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.imageCropped);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.selectedBreedName);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(ADOPTIONDATA)) {
                adoption = (Adoption) bundle.getSerializable(ADOPTIONDATA);
            }
            if (bundle.containsKey("put_for")) {
                putFor = bundle.getString("put_for");
                if (putFor.equals("A")) {
                    isAdopt = true;
                } else if (putFor.equals("0")) {
                    isLost = true;
                } else if (putFor.equals("1")) {
                    isFound = true;
                }
            }
            if (bundle.containsKey("isUpdate")) {
                isUpdate = bundle.getBoolean("isUpdate");
            }

            if (isUpdate) {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                // One third of the screen width minus 15; e.g. 1080 px gives 360 − 15 = 345, and
                // setDataOnView subtracts 10 more for 335 px square thumbnails.
                totalWidth = (displaymetrics.widthPixels / 3 - 15);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar is set here and again in onViewCreated.
        setToolbar();
        return inflater.inflate(R.layout.addadoption_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbar();
        // Fetches breeds only if they are not loaded yet, so a view rebuilt from the back stack
        // reuses the map the fragment kept.
        if (breedListingHashMap == null || breedListingHashMap.size() == 0) {
            breedListing();
        }
        initView(view);
    }

    /**
     * Chooses the toolbar title from putFor. The delete button is shown only in update mode, but
     * its listener is attached either way.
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
                toolbarTitle.setText(activity.getResources().getString(R.string.post_for_adoption));
            } else if (putFor.equals("0")) {
                toolbarTitle.setText(activity.getResources().getString(R.string.post_lost_pet));
            } else if (putFor.equals("1")) {
                toolbarTitle.setText(activity.getResources().getString(R.string.post_found_pet));
            }
            if (isUpdate)
                deleteBtn.setVisibility(View.VISIBLE);
            deleteBtn.setOnClickListener(view -> {
                // Deletes the post by the edited adoption's id, so this relies on adoption being
                // present in update mode.
                deletePost(adoption.getId());
            });
        }

        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * Binds the views and wires listeners; the post-kind headings react only in create mode, so an
     * edited post cannot change kind.
     */
    private void initView(View view) {
        breed = (EditText) view.findViewById(R.id.breed);
        tvAdaoptionHeading = (TextView) view.findViewById(R.id.tvAdaoptionHeading);
        tvLostHeading = (TextView) view.findViewById(R.id.tvLostHeading);
        tvFoundHeading = (TextView) view.findViewById(R.id.tvFoundHeading);
        writeTitle = (EditText) view.findViewById(R.id.writeTitle);
        petcolor = (EditText) view.findViewById(R.id.color);
        edContent = (EditText) view.findViewById(R.id.edContent);
        postButton = (Button) view.findViewById(R.id.postButton);
        categoryRecycler = view.findViewById(R.id.categoryRecycler);
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        edDob = (EditText) view.findViewById(R.id.edDob);
        edReward = (EditText) view.findViewById(R.id.edReward);
        edFounderName = (EditText) view.findViewById(R.id.edFounderName);
        genderRadioGroup = (RadioGroup) view.findViewById(R.id.genderRadioGroup);
        nextButton = view.findViewById(R.id.nextButton);
        viewPostButton = view.findViewById(R.id.viewPostButton);
        petimage1 = view.findViewById(R.id.petimage1);
        petimage2 = view.findViewById(R.id.petimage2);
        petimage3 = view.findViewById(R.id.petimage3);
        viewSep2 = view.findViewById(R.id.viewSep2);

        if (!isUpdate) {
            tvFoundHeading.setOnClickListener(this);
            tvLostHeading.setOnClickListener(this);
            tvAdaoptionHeading.setOnClickListener(this);
        }

        foundPetLayout = view.findViewById(R.id.foundPetLayout);
        rewardLayout = view.findViewById(R.id.rewardLayout);

        // The adapter outlives the view, which keeps the chosen category when the view is rebuilt;
        // setOnlyOne limits it to one selection.
        if (mCategoriesAdapter == null) {
            mCategoriesAdapter = new CategoriesAdapterPetFilter();
        }

        mCategoriesAdapter.setOnlyOne(true);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        categoryRecycler.setAdapter(mCategoriesAdapter);

        breed.setOnClickListener(this);
        edDob.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        viewPostButton.setOnClickListener(this);
        postButton.setOnClickListener(this);
        // Create mode shows one post button; update mode shows buttonLayout with the next and
        // view-post buttons instead.
        if (!isUpdate) {
            postButton.setVisibility(View.VISIBLE);
            view.findViewById(R.id.buttonLayout).setVisibility(View.GONE);
        } else {
            postButton.setVisibility(View.GONE);
            view.findViewById(R.id.buttonLayout).setVisibility(View.VISIBLE);
        }
        if (isAdopt) {
            rewardLayout.setVisibility(View.GONE);
        }
        if (!isUpdate) {
            foundPetLayout.setVisibility(View.GONE);
        }

        // genderStr changes only for the two known radio ids.
        genderRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbMale) {
                genderStr = "Male";
            } else if (checkedId == R.id.rbFemale) {
                genderStr = "Female";
            }
        });
        // Date-then-time picker for the last-seen field. The date cannot be later than now, and
        // the month is zero-based, hence the +1. Fields are not zero-padded: month index 2, day 5,
        // 14:07 gives "Y-3-5 14:7:00" for year Y.
        tvTime.setOnClickListener(view1 -> {
            Calendar currentDate = Calendar.getInstance();
            int year = currentDate.get(Calendar.YEAR);
            int month = currentDate.get(Calendar.MONTH);
            int date = currentDate.get(Calendar.DATE);
            int hour = currentDate.get(Calendar.HOUR_OF_DAY);
            int minute = currentDate.get(Calendar.MINUTE);
            // Pick the date first, then the time shortly after
            DatePickerDialog dialog = new DatePickerDialog(activity, (datePicker, i, i1, i2) -> {
                mDateTime = i + "-" + (i1 + 1) + "-" + i2;

                // The time dialog opens 500 ms after the date is set, once the date dialog has
                // closed.
                new Handler().postDelayed(() -> {
                    new TimePickerDialog(activity, (timePicker, i3, i4) -> {
                        mDateTime = mDateTime + " " + i3 + ":" + i4 + ":00";
                        tvTime.setText(mDateTime);
                    }, hour, minute, false).show();
                }, 500);

            }, year, month, date);
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dialog.show();
        });
        // Fills the fields 200 ms later, after the views are laid out.
        AndroidUtilities.runOnUIThread(() -> setDataOnView(), 200);
    }

    /**
     * Runs checkButton first to set heading colours and section visibility. In update mode it
     * copies the post into the fields, but keeps a breed or gender already held in the fields so a
     * choice made before the view was rebuilt survives.
     */
    private void setDataOnView() {
        ArrayList<String> selectedCategoryIds = new ArrayList<>();
        checkButton();
        if (isUpdate && adoption != null) {
            ArrayList<String> petpost_img = adoption.getPetpost_img();
            edContent.setText(adoption.getDescription());
            writeTitle.setText(adoption.getTitle());
            petcolor.setText(adoption.getColor());
            if (TextUtils.isEmpty(breedNames)) breedNames = adoption.getBreed();
            if (TextUtils.isEmpty(genderStr)) genderStr = adoption.getGender();
            tvTime.setText(adoption.getLastseen());
            edDob.setText(adoption.getAge());
            // An empty price shows "00.00".
            edReward.setText(!TextUtils.isEmpty(adoption.getPrice()) ? adoption.getPrice() : "00.00");
            edFounderName.setText(adoption.getFoundername());
            if ("M".equalsIgnoreCase(genderStr) || "Male".equalsIgnoreCase(genderStr)) {
                genderRadioGroup.check(R.id.rbMale);
            } else if ("F".equalsIgnoreCase(genderStr) || "Female".equalsIgnoreCase(genderStr)) {
                genderRadioGroup.check(R.id.rbFemale);
            }

            // Only a positive category id is preselected in the adapter.
            if (adoption.getCatid() > 0) {
                selectedCategoryIds.add(String.valueOf(adoption.getCatid()));
            }
            // Each slot has its own try, so a failure in one slot does not stop the others. URL i
            // loads only if the list has that index and a non-empty entry.
            try {
                petimage1.setOnClickListener(imagClickListner);
                petimage1.getLayoutParams().height = totalWidth - 10;
                petimage1.getLayoutParams().width = totalWidth - 10;
                if (petpost_img.size() > 0 && petpost_img.get(0) != null && !petpost_img.get(0).toString().isEmpty()) {
                    GlideUtils.loadfullImage(petpost_img.get(0).toString(), petimage1, R.drawable.jz_loading_bg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                petimage2.setOnClickListener(imagClickListner);
                petimage2.getLayoutParams().height = totalWidth - 10;
                petimage2.getLayoutParams().width = totalWidth - 10;

                if (petpost_img.size() > 1 && petpost_img.get(1) != null && !petpost_img.get(1).toString().isEmpty()) {
                    GlideUtils.loadfullImage(petpost_img.get(1).toString(), petimage2, R.drawable.jz_loading_bg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                petimage3.setOnClickListener(imagClickListner);
                petimage3.getLayoutParams().height = totalWidth - 10;
                petimage3.getLayoutParams().width = totalWidth - 10;
                if (petpost_img.size() > 2 && petpost_img.get(2) != null && !petpost_img.get(2).toString().isEmpty()) {
                    GlideUtils.loadfullImage(petpost_img.get(2).toString(), petimage3, R.drawable.jz_loading_bg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            petimage1.setOnClickListener(view -> {
                clickedPosition = 1;
                selectImage();
            });
            petimage2.setOnClickListener(view -> {
                clickedPosition = 2;
                selectImage();
            });
            petimage3.setOnClickListener(view -> {
                clickedPosition = 3;
                selectImage();
            });
        }

        if (!TextUtils.isEmpty(breedNames)) {
            breed.setText(breedNames);
        }
        // Categories are loaded only once per adapter. The first entry of the service list (ALL)
        // is dropped before display, and selectedCategoryIds preselects the edited post's category.
        if (mCategoriesAdapter.getItemCount() == 0) {
            ArrayList<Categories> categories = Categories.filtercategoriesServiceList();
            categories.remove(0);
            mCategoriesAdapter.setData(categories, selectedCategoryIds);
        }


    }

    /**
     * Sends the delete call that matches the post kind: adoption when isAdopt, otherwise the
     * lost/found request. The reply is read as ResponseData from its "response" key; code 200
     * leaves this screen and posts refreshManageListingData so listing screens reload, and any
     * other code shows delete_error.
     */
    private void deletePost(String postId) {
        try {
            PreferenceStore store = PreferenceStore.getInstance();
            AndroidUtilities.startProgressDialog(activity);
            JSONObject jsonObject;
            if (isAdopt) {
                jsonObject = JsonRequestMaker.deleteAdoption(store.getId(), store.getSessionId(), postId);
            } else {
                jsonObject = JsonRequestMaker.deletefounandLost(store.getId(), store.getSessionId(), postId);
            }
            RequestUtil requestUtil = new RequestUtil();
            // A fresh RequestUtil is reset and then configured through its builder for each
            // delete.
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // runCommon is called explicitly on success so the progress dialog closes
                        // before navigating or toasting.
                        runCommon();
                        ResponseData responseData = requestUtil.deserialize(response, ResponseData.class, "response");
                        if (responseData.getCode() == 200) {
                            onBackPressed();
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshManageListingData);
                        } else {
                            AndroidUtilities.showToast(activity.getString(R.string.delete_error));
                        }
                    } catch (Exception e) {
                        runCommon();
                        AndroidUtilities.showToast(activity.getString(R.string.delete_error));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError volleyError) {
                    super.onRequestFailed(volleyError);
                    runCommon();
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }

                // Every result path goes through here to close the progress dialog opened before
                // sending.
                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
            requestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Opens CameraActivity tagged with the adoptionpost purpose. The picked file does not return
     * as an activity result; it comes back as an imageCropped notification handled in
     * didReceivedNotification.
     */
    private void selectImage() {
        Intent intent = new Intent(activity, CameraActivity.class);
        DocumentObject documentObject = new DocumentObject();
        documentObject.purpose = DocumentObject.adoptionpost;
        intent.putExtra("document", documentObject);
        startActivity(intent);
    }

    /**
     * Loads breeds for all categories. Only a code-200 reply fills breedListingHashMap; otherwise
     * the map stays unset, and the breed click then makes the field editable for typing.
     */
    private void breedListing() {

        try {
            progressHUD = ProgressHUD.getInstance(getActivity()).show();

            JSONObject jsonObject = JsonRequestMaker.breedListing();
            mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    // The HUD is closed before parsing, so it closes even if parsing throws.
                    if (progressHUD.isShowing()) {
                        progressHUD.dismiss();
                    }
                    try {
                        Breedlisting breedlisting = mRequestUtil.deserialize(response, Breedlisting.class, "response");
                        if (breedlisting.getCode() == 200) {
                            breedListingHashMap = breedlisting.getResult();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    if (progressHUD.isShowing()) {
                        progressHUD.dismiss();
                    }
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    if (progressHUD.isShowing()) {
                        progressHUD.dismiss();
                    }
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });
        } catch (Exception ex) {
            if (progressHUD != null && progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            AndroidUtilities.showToast(activity.getResources().getString(R.string.error_message));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.imageCropped);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.selectedBreedName);
    }

    private int selectedCategory = 0;

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.imageCropped) {
            File file = (File) args[0];
            if (file.exists()) {
                fileList.put(String.valueOf(clickedPosition), file);
                final Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (clickedPosition == 1) {
                    petimage1.setImageBitmap(myBitmap);
                } else if (clickedPosition == 2) {
                    petimage2.setImageBitmap(myBitmap);
                } else if (clickedPosition == 3) {
                    petimage3.setImageBitmap(myBitmap);
                }
            }
        } else if (id == NotificationCenter.selectedBreedName) {
            String breedName = (String) args[0];
            if (breedName != null) {
                breedNames = breedName;
                breed.setText(breedNames);
            }
        }
    }

    @Override
    public void setDateListner(String dateString) {
        edDob.setText(dateString);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fileList != null && fileList.size() > 0) {
            try {
                File f1 = fileList.get(String.valueOf(1));
                File f2 = fileList.get(String.valueOf(2));
                File f3 = fileList.get(String.valueOf(3));
                if (f1 != null) {
                    final Bitmap myBitmap = BitmapFactory.decodeFile(f1.getAbsolutePath());
                    petimage1.setImageBitmap(myBitmap);
                }
                if (f2 != null) {
                    final Bitmap myBitmap2 = BitmapFactory.decodeFile(f2.getAbsolutePath());
                    petimage2.setImageBitmap(myBitmap2);
                }
                if (f3 != null) {
                    final Bitmap myBitmap3 = BitmapFactory.decodeFile(f3.getAbsolutePath());
                    petimage3.setImageBitmap(myBitmap3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The post's stored age is passed to the date picker so it opens on that value when
        // editing.
        String dob = null;
        if (adoption != null) {
            dob = adoption.getAge();
        }

        switch (v.getId()) {
            // Needs a selected category. Its id is parsed as an int; if a breed list exists for
            // it, the field is made non-focusable and PetBreedFragment opens with a copy of that
            // list. Otherwise the field becomes focusable so the breed can be typed.
            case R.id.breed:
                ArrayList<String> categories = mCategoriesAdapter.getCategories();
                if (categories != null && categories.size() > 0) {
                    breed.setFocusable(false);
                    breed.setFocusableInTouchMode(false);
                    int categoryid = Integer.parseInt(categories.get(0));
                    if (breedListingHashMap != null && breedListingHashMap.get(categoryid) != null) {
                        PetBreedFragment fragment = new PetBreedFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("categoryId", categoryid);
                        bundle.putParcelableArrayList("breedList", new ArrayList<>(breedListingHashMap.get(categoryid)));
                        fragment.setArguments(bundle);
                        activity.replaceFragment(fragment, true);
                    } else {
                        breed.setFocusable(true);
                        breed.setFocusableInTouchMode(true);
                    }
                } else {
                    AndroidUtilities.showToast(R.string.please_select_category_first);
                }
                break;
            case R.id.viewPostButton:
                // Opens the detail screen of the post being edited.
                activity.replaceFragment(FindPetDetailsFragment.newInstance(adoption, 0, null));
                break;
            // Each heading sets exactly one kind flag, then checkButton updates putFor and the
            // visible sections.
            case R.id.tvAdaoptionHeading:
                isAdopt = true;
                isFound = false;
                isLost = false;
                checkButton();
                break;
            case R.id.tvFoundHeading:
                isAdopt = false;
                isFound = true;
                isLost = false;
                checkButton();
                break;
            case R.id.tvLostHeading:
                isAdopt = false;
                isFound = false;
                isLost = true;
                checkButton();
                break;
            // Both buttons run the same validation and hand-off.
            case R.id.nextButton:
            case R.id.postButton:
                getDataToSendOnUpdate();
                break;
            case R.id.edDob:
                DatePickerFragment datePickerFragment = new DatePickerFragment(this, dob);
                datePickerFragment.show(getFragmentManager(), "datePicker");
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with its own toast; it
     * continues only when all checks pass. Typed breed text overrides breedNames.
     */
    private void getDataToSendOnUpdate() {
        String titleStr = writeTitle.getText().toString().trim();
        String detailStr = edContent.getText().toString().trim();
        String colorStr = petcolor.getText().toString().trim();
        String dobStr = edDob.getText().toString().trim();
        String rewardStr = edReward.getText().toString().trim();
        String foundStr = edFounderName.getText().toString().trim();
        String breedStr = breed.getText().toString().trim();
        if (!TextUtils.isEmpty(breedStr)) {
            breedNames = breedStr;
        }
        ArrayList<String> categories = mCategoriesAdapter.getCategories();
        if (categories == null || categories.size() == 0) {
            AndroidUtilities.showToast(R.string.please_select_category);
            return;
        }
        String catId = categories.get(0);
        // A leading "$" is stripped for the reward check only, so "$" alone becomes "" and fails
        // that check for lost or found posts; the bundle below re-reads the raw field text.
        if (!TextUtils.isEmpty(rewardStr)) {
            if (rewardStr.charAt(0) == '$') {
                rewardStr = rewardStr.substring(1);
            }
        }
        // Editing a post that already has a founder name is refused with already_found_pet.
        if (isUpdate && !TextUtils.isEmpty(adoption.getFoundername())) {
            AndroidUtilities.showToast(R.string.already_found_pet);
            return;
        }
        // Images are required only when creating; an edited post keeps its server images.
        if (!isUpdate && (fileList == null || fileList.size() == 0)) {
            AndroidUtilities.showToast(activity.getString(R.string.pet_images));
            return;
        } else if (TextUtils.isEmpty(titleStr)) {
            AndroidUtilities.showToast(activity.getString(R.string.pet_name));
            return;
        } else if (TextUtils.isEmpty(catId)) {
            AndroidUtilities.showToast(activity.getString(R.string.pet_category));
            return;
        } else if (TextUtils.isEmpty(breedNames)) {
            AndroidUtilities.showToast(activity.getString(R.string.pet_breed));
            return;
        } else if (TextUtils.isEmpty(colorStr)) {
            AndroidUtilities.showToast(activity.getString(R.string.pet_color));
            return;
        } else if (TextUtils.isEmpty(dobStr)) {
            AndroidUtilities.showToast(activity.getString(R.string.pet_age));
            return;
        } else if (TextUtils.isEmpty(detailStr)) {
            AndroidUtilities.showToast(activity.getString(R.string.pet_description));
            return;
        } else if (TextUtils.isEmpty(rewardStr) && !isAdopt) {
            AndroidUtilities.showToast(activity.getString(R.string.pet_reward));
            return;
        }

        // Hands every value to CreateAdoptionPostFragment under these keys. Text is read again
        // from the views, lastSeen is whatever tvTime shows, and fileList and the post go as
        // Serializables.
        Bundle bundle = new Bundle();
        bundle.putString("gender", genderStr);
        bundle.putString("title", writeTitle.getText().toString().trim());
        bundle.putString("detail", edContent.getText().toString().trim());
        bundle.putString("catId", mCategoriesAdapter.getCategories().get(0));
        bundle.putString("breedName", breedNames);
        bundle.putString("color", petcolor.getText().toString().trim());
        bundle.putString("petAge", edDob.getText().toString().trim());
        bundle.putString("reward", edReward.getText().toString().trim());
        bundle.putString("founderName", edFounderName.getText().toString().trim());
        bundle.putSerializable("fileList", fileList);
        bundle.putSerializable("adoption", adoption);
        bundle.putSerializable("lastSeen", tvTime.getText().toString());
        bundle.putString("putFor", putFor);
        bundle.putBoolean("isUpdate", isUpdate);
        activity.replaceFragment(CreateAdoptionPostFragment.newInstance(bundle));
    }

    /**
     * Styles the headings like tabs: the selected one is blue, has the indicator drawable and is
     * not clickable, and the others are black and clickable. It also sets putFor. Adoption hides
     * the reward, founder and last-seen parts; lost shows reward and last seen; found shows reward
     * but hides last seen. The founder section appears only when editing a lost or found post. If
     * no flag is set, nothing changes.
     */
    private void checkButton() {
        if (isAdopt) {
            putFor = "A";
            tvAdaoptionHeading.setTextColor(activity.getResources().getColor(R.color.blue));
            tvFoundHeading.setTextColor(activity.getResources().getColor(R.color.black));
            tvLostHeading.setTextColor(activity.getResources().getColor(R.color.black));
            tvAdaoptionHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(R.drawable.adoption_tab_indicator));
            tvFoundHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvLostHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvAdaoptionHeading.setClickable(false);
            tvFoundHeading.setClickable(true);
            tvLostHeading.setClickable(true);
            rewardLayout.setVisibility(View.GONE);
            foundPetLayout.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            viewSep2.setVisibility(View.GONE);
        } else if (isLost) {
            putFor = "0";
            tvLostHeading.setTextColor(activity.getResources().getColor(R.color.blue));
            tvFoundHeading.setTextColor(activity.getResources().getColor(R.color.black));
            tvAdaoptionHeading.setTextColor(activity.getResources().getColor(R.color.black));
            tvLostHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(R.drawable.adoption_tab_indicator));
            tvFoundHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvAdaoptionHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvAdaoptionHeading.setClickable(true);
            tvFoundHeading.setClickable(true);
            tvLostHeading.setClickable(false);
            rewardLayout.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            viewSep2.setVisibility(View.VISIBLE);
            if (!isUpdate) {
                foundPetLayout.setVisibility(View.GONE);
            } else {
                foundPetLayout.setVisibility(View.VISIBLE);
            }
        } else if (isFound) {
            putFor = "1";
            tvFoundHeading.setTextColor(activity.getResources().getColor(R.color.blue));
            tvAdaoptionHeading.setTextColor(activity.getResources().getColor(R.color.black));
            tvLostHeading.setTextColor(activity.getResources().getColor(R.color.black));
            tvFoundHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(R.drawable.adoption_tab_indicator));
            tvAdaoptionHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvLostHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvAdaoptionHeading.setClickable(true);
            tvFoundHeading.setClickable(false);
            tvLostHeading.setClickable(true);
            rewardLayout.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            viewSep2.setVisibility(View.GONE);
            if (!isUpdate) {
                foundPetLayout.setVisibility(View.GONE);
            } else {
                foundPetLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
