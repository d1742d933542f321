/*
 * Builds the screen where a user sets up a walk: title, description, pets, start and meeting
 * locations, a one-time date and time or weekly times with days, public or private, and invited
 * friends. When the user submits, the input is validated and sent as a JSON POST request.
 * Locations and the invite list come back through NotificationCenter from the map and invite
 * screens, which this fragment opens in its place. A chosen date goes through the nested
 * DatePickerDialogTheme, which writes the static date strings and then opens a TimePickerFragment.
 * Choices are kept in fields so that initView and onResume can restore them when the view is
 * recreated.
 */
package com.telvavan.pawpular.ui.fragments.withFriend;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.DaysData;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.withFriendAdapter.DaysAdapter;
import com.telvavan.pawpular.ui.adapter.withFriendAdapter.ImageAdapterForWalkWithFriend;
import com.telvavan.pawpular.ui.widget.TimePickerFragment;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives its own clicks and NotificationCenter results. It keeps the form state in instance
 * fields rather than in the views, because the views are rebuilt each time onViewCreated runs.
 */
public class AddWalkFragment extends BaseFragment implements View.OnClickListener, NotificationCenter.NotificationCenterDelegate {

    private FrameLayout inviteLayout;
    private TypefaceTextView startLocation, endLocation, onceTv, repeatTv, privateTv, publicTv, inviteFriend, inviteFriendTotal;
    private FrameLayout weekFrameLayout;
    private TypefaceTextView tvStartTime, tvEndTime, tvEndDate, tvStartDate, tvEndDateRepeat, tvStartDateRepeat;
    private LinearLayout onceButton, repeatButton, publicButton, privateButton, LetWalkButton;
    private TypefaceEditText walkTitle, walkDescription;
    /**
     * One request helper is reused for every submit. callApi calls reset() on it before it builds
     * each request.
     */
    private RequestUtil mRequestUtil = new RequestUtil();
    private RecyclerView daysRecycler;
    /**
     * Holds the seven weekday entries, from Su to Sa, that setDaysData rebuilds on each view
     * creation.
     */
    List<DaysData> daysDataList = new ArrayList<>();
    private DaysAdapter daysAdapter;
    /**
     * Friend identifiers picked on the invite screen. didReceivedNotification replaces the whole
     * list, it is passed back to the invite screen, and it is sent as "invites".
     */
    ArrayList<String> inviteList = new ArrayList<>();
    /**
     * getDataToAddWalk computes startDate and endDate on each submit, and validateData and
     * createJsonNew then read them. getCurrentDate sets currentDate, which is the earliest start
     * that is accepted.
     */
    private Date endDate, startDate, currentDate;
    /**
     * These are static, so every instance shares them, along with the nested picker that writes
     * them in onDateSet. They hold the picked day in the "EE, MMM dd yyyy" pattern.
     */
    private static String startDateStr, endDateStr;
    /**
     * onPause copies the picker texts here, and onResume puts them back.
     */
    private String startTimeToShow, startDateToShow, endTimeToShow, endDateToShow, endTimeForRepeat, startTimeForRepeat;
    /**
     * onClick sets isOnce and isRepeat as a pair, so exactly one of them is true. The form starts
     * in once mode.
     */
    private boolean isOnce = true;
    /**
     * isPublic and isPrivate are set as a pair, like the once/repeat flags, and the form starts as
     * public. isPrivate alone decides the "is_private" value that is sent.
     */
    boolean isRepeat, isPublic = true, isPrivate;
    private RecyclerView recyclerView;
    private ImageAdapterForWalkWithFriend mImageAdapter;
    private LinearLayoutManager manager;
    /**
     * Pets attached to the walk. Each entry's pet id is sent, so removing an entry in the adapter
     * callback drops that pet from the request.
     */
    private ArrayList<PetsData> myPetsList;

    private String typeOfLocation;
    private String startAddress, endAddress;
    /**
     * A coordinate of exactly 0 is treated as "not chosen" in validateData.
     */
    private double startLattitude, startLongitude, endLattitude, endLongitude;
    private String meetingType, postType;
    private String type, keyFirstTime;   //type passed to the invite screen.
    String dateStr;
    /**
     * Weekday labels such as "Mo" that were selected in daysAdapter. They are read again on each
     * submit.
     */
    List<String> selectedDaysData = new ArrayList<>();

    //method to initialize fragment.
    public static AddWalkFragment newInstance(String param1, String param2) {
        return new AddWalkFragment();
    }

    //android default method.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //android default method.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The toolbar is set up before inflating, using views owned by the base fragment.
        setToolBar();
        // The observers are removed only in onDestroy, not when the view goes away. Results
        // therefore still reach this instance while the map or invite screen has replaced its
        // view.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.selectedAddress);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.selectedData);
        return inflater.inflate(R.layout.add_a_walk, container, false);
    }

    //android default method.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fixes the reference "now" at the time the view is created, not at the time of submit. It
        // must run before any validation.
        getCurrentDate();
        initView(view);
        // Needs initView to have run first, because it uses recyclerView and manager.
        myPetsList();

        // When the user returns from the invite screen, the invite list has already been replaced
        // by the selectedData notification, so its size can be shown straight away.
        if (inviteList != null && inviteList.size() > 0) {
            inviteFriendTotal.setText(String.valueOf(inviteList.size()));
        }
    }

    //android default method.
    @Override
    public void onPause() {
        super.onPause();
        // The texts are saved here because the view may be rebuilt before the next onResume. The
        // once-mode values are trimmed, and the repeat-time values are kept as they are.
        startDateToShow = tvStartDate.getText().toString().trim();
        startTimeToShow = tvStartTime.getText().toString().trim();
        endDateToShow = tvEndDate.getText().toString().trim();
        endTimeToShow = tvEndTime.getText().toString().trim();
        startTimeForRepeat = tvStartDateRepeat.getText().toString();
        endTimeForRepeat = tvEndDateRepeat.getText().toString();
    }

    //android default method.
    @Override
    public void onResume() {
        super.onResume();
        // Only non-empty saved texts are restored. A field that was never saved keeps the text
        // from the layout, which validateData may treat as the placeholder.
        if (!TextUtils.isEmpty(startDateToShow)) {
            tvStartDate.setText(startDateToShow);
        }
        if (!TextUtils.isEmpty(startTimeToShow)) {
            tvStartTime.setText(startTimeToShow);
        }
        if (!TextUtils.isEmpty(endDateToShow)) {
            tvEndDate.setText(endDateToShow);
        }
        if (!TextUtils.isEmpty(endTimeToShow)) {
            tvEndTime.setText(endTimeToShow);
        }
        if (!TextUtils.isEmpty(startTimeForRepeat)) {
            tvStartDateRepeat.setText(startTimeForRepeat);
        }
        if (!TextUtils.isEmpty(endTimeForRepeat)) {
            tvEndDateRepeat.setText(endTimeForRepeat);
        }
    }

    //load the user's pets from preferences and show them.
    private void myPetsList() {
        // Preferences are read only when there is no list yet. Pets removed through the adapter
        // callback therefore stay removed while this instance lives.
        if (myPetsList == null || myPetsList.size() == 0) {
            myPetsList = new ArrayList<>();
            String res = preferenceStore.getMyPets();
            // Gson returns null when the stored string is null, and in that case the list stays
            // empty and validateData rejects the walk.
            PetsData[] petsData = new GsonBuilder().create().fromJson(res, PetsData[].class);
            if (petsData != null) {
                myPetsList = new ArrayList<>(Arrays.asList(petsData));
            }
        }
        if (myPetsList != null) {
            if (mImageAdapter == null) {
                mImageAdapter = new ImageAdapterForWalkWithFriend(activity);
            }
            // The adapter and layout manager are attached again on each call, because initView has
            // just created a new RecyclerView.
            recyclerView.setAdapter(mImageAdapter);
            recyclerView.setLayoutManager(manager);

            // The second argument, 1, is passed to setData exactly as it is.
            mImageAdapter.setData(myPetsList, 1);
        }
    }

    //android default method.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver calls in onCreateView.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.selectedAddress);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.selectedData);
    }

    //initialize view
    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        walkTitle = (TypefaceEditText) view.findViewById(R.id.walkTitle);
        walkDescription = (TypefaceEditText) view.findViewById(R.id.walkDescription);
        onceButton = (LinearLayout) view.findViewById(R.id.onceButton);
        onceTv = (TypefaceTextView) view.findViewById(R.id.onceTv);
        repeatButton = (LinearLayout) view.findViewById(R.id.repeatButton);
        repeatTv = (TypefaceTextView) view.findViewById(R.id.repeatTv);
        tvStartTime = (TypefaceTextView) view.findViewById(R.id.tvStartTime);
        tvEndTime = (TypefaceTextView) view.findViewById(R.id.tvEndTime);
        tvEndDate = (TypefaceTextView) view.findViewById(R.id.tvEndDate);
        tvStartDate = (TypefaceTextView) view.findViewById(R.id.tvStartDate);
        startLocation = (TypefaceTextView) view.findViewById(R.id.startLocation);
        endLocation = (TypefaceTextView) view.findViewById(R.id.endLocation);
        publicButton = (LinearLayout) view.findViewById(R.id.publicButton);
        publicTv = (TypefaceTextView) view.findViewById(R.id.publicTv);
        privateButton = (LinearLayout) view.findViewById(R.id.privateButton);
        privateTv = (TypefaceTextView) view.findViewById(R.id.privateTv);
        inviteFriend = (TypefaceTextView) view.findViewById(R.id.inviteFriend);
        inviteFriendTotal = (TypefaceTextView) view.findViewById(R.id.inviteFriendTotal);
        LetWalkButton = (LinearLayout) view.findViewById(R.id.LetWalkButton);
        weekFrameLayout = (FrameLayout) view.findViewById(R.id.weekFrameLayout);
        inviteLayout = (FrameLayout) view.findViewById(R.id.inviteLayout);
        tvEndDateRepeat = (TypefaceTextView) view.findViewById(R.id.tvEndDateRepeat);
        tvStartDateRepeat = (TypefaceTextView) view.findViewById(R.id.tvStartDateRepeat);

        // Horizontal, non-reversed layout for the pet strip. myPetsList later attaches it to
        // recyclerView.
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A new adapter is created on every view creation, so the myPetsList null check never
        // builds another one.
        mImageAdapter = new ImageAdapterForWalkWithFriend(activity);
        mImageAdapter.setDeleteSelectedMember(new ImageAdapterForWalkWithFriend.DeleteSelectedMember() {
            @Override
            public void deleteSelection(int position) {
                // The remove only happens while more than one pet is listed, so this callback can
                // never empty the list. With a single pet, a delete tap does nothing.
                if (myPetsList != null && myPetsList.size() > 1) {
                    myPetsList.remove(position);
                    mImageAdapter.setData(myPetsList, 1);
                }
            }

            @Override
            public void openDetails(PetsData petsData) {

            }
        });


        //recycler for week days.
        daysRecycler = (RecyclerView) view.findViewById(R.id.daysRecycler);
        // Lays the seven day chips out in one horizontal row.
        daysRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)); // set LayoutManager to RecyclerView
        // The days adapter is kept across view rebuilds, unlike the pet adapter. setDaysData
        // relies on this to fill it only once.
        if (daysAdapter == null) {
            daysAdapter = new DaysAdapter(activity);
        }
        daysRecycler.setAdapter(daysAdapter);


        // Every tappable control sends its clicks to onClick, which tells them apart by view id.
        inviteLayout.setOnClickListener(this);
        startLocation.setOnClickListener(this);
        endLocation.setOnClickListener(this);
        onceButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        publicButton.setOnClickListener(this);
        privateButton.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        LetWalkButton.setOnClickListener(this);
        tvStartDateRepeat.setOnClickListener(this);
        tvEndDateRepeat.setOnClickListener(this);


        // Shows any addresses already received from the map screen after the view is rebuilt.
        if (startAddress != null) {
            startLocation.setText(startAddress);
        }
        if (endAddress != null) {
            endLocation.setText(endAddress);
        }
        // Reapplies the stored mode and privacy to the new views before the days list is filled.
        repeatSeletion(isOnce, isRepeat);
        privacySeletion(isPublic, isPrivate);
        setDaysData();
    }

    //selection of Once/Repeat button.
    private void repeatSeletion(boolean isOnce, boolean isRepeat) {
        // Each branch needs its pair of flags to disagree. If both are true or both are false,
        // nothing changes. Repeat mode swaps the date and time views for the two repeat-time views
        // and shows the weekday row.
        if (isRepeat && !isOnce) {
            onceButton.setBackgroundResource(R.drawable.gray_rounded);
            repeatButton.setBackgroundResource(R.drawable.blue_rounded);
            weekFrameLayout.setVisibility(View.VISIBLE);
            onceTv.setTextColor(getResources().getColor(R.color.review));
            repeatTv.setTextColor(getResources().getColor(R.color.blue));

            tvStartDate.setVisibility(View.GONE);
            tvStartTime.setVisibility(View.GONE);
            tvEndDate.setVisibility(View.GONE);
            tvEndTime.setVisibility(View.GONE);

            tvStartDateRepeat.setVisibility(View.VISIBLE);
            tvEndDateRepeat.setVisibility(View.VISIBLE);
        } else if (!isRepeat && isOnce) {
            onceButton.setBackgroundResource(R.drawable.blue_rounded);
            repeatButton.setBackgroundResource(R.drawable.gray_rounded);
            weekFrameLayout.setVisibility(View.GONE);
            onceTv.setTextColor(getResources().getColor(R.color.blue));
            repeatTv.setTextColor(getResources().getColor(R.color.review));

            tvStartDate.setVisibility(View.VISIBLE);
            tvStartTime.setVisibility(View.VISIBLE);
            tvEndDate.setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);

            tvStartDateRepeat.setVisibility(View.GONE);
            tvEndDateRepeat.setVisibility(View.GONE);
        }
    }

    //selection of Public/Private button.
    private void privacySeletion(boolean isPublic, boolean isPrivate) {
        // Like repeatSeletion, this only restyles the buttons when exactly one of the two flags is
        // true.
        if (isPublic && !isPrivate) {
            publicButton.setBackgroundResource(R.drawable.public_sel);
            privateButton.setBackgroundResource(R.drawable.private_unsel);
            publicTv.setTextColor(getResources().getColor(R.color.blue));
            privateTv.setTextColor(getResources().getColor(R.color.review));
        } else if (!isPublic && isPrivate) {
            publicButton.setBackgroundResource(R.drawable.public_unsel);
            privateButton.setBackgroundResource(R.drawable.private_sel);
            publicTv.setTextColor(getResources().getColor(R.color.review));
            privateTv.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    //initialize data for recycler for week days.
    private void setDaysData() {
        // The list is cleared and refilled so that repeated calls leave exactly seven entries
        // instead of adding more.
        if (daysDataList != null) {
            daysDataList.clear();
        }
        // These two-letter labels are the keys that createJsonNew maps to full day names in the
        // "weekly" array.
        daysDataList.add(new DaysData("Su", false));
        daysDataList.add(new DaysData("Mo", false));
        daysDataList.add(new DaysData("Tu", false));
        daysDataList.add(new DaysData("We", false));
        daysDataList.add(new DaysData("Th", false));
        daysDataList.add(new DaysData("Fr", false));
        daysDataList.add(new DaysData("Sa", false));

        // The list is handed to the adapter only while the adapter is empty, so a kept adapter is
        // not refilled on later view creations.
        if (daysAdapter.getItemCount() == 0) {
            daysAdapter.setList(daysDataList);
        }
    }

    private void setToolBar() {
        // Locks the side drawer and shows only the back button and title in the toolbar.
        lockDrawer(true);
        if (toolbar != null) {
            hideToolbarChildren();
            toolbar.setVisibility(View.VISIBLE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.add_a_walk);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Each branch either updates the form state and its
        // styling, or opens another screen or dialog.
        switch (v.getId()) {
            case R.id.LetWalkButton:
                //let's walk button.
                getDataToAddWalk();
                break;

            case R.id.backBtn:
                //back pressed.
                onBackPressed();
                break;

            case R.id.endLocation:
                //end location map open.
                typeOfLocation = "end";
                // "start" or "end" goes to the map screen as "type". These are the same strings
                // that didReceivedNotification compares with args[4] to decide which location to
                // fill.
                openMapScreen(typeOfLocation);
                break;
            case R.id.startLocation:
                // Start location map open.
                typeOfLocation = "start";
                openMapScreen(typeOfLocation);
                break;

            case R.id.inviteLayout:
                // Invite Friend Screen open.
                type = "inviteFriend";
                keyFirstTime = "firstTime";
                // The current invite list travels with the request so the invite screen can show
                // earlier picks.
                openInviteScreen(type, keyFirstTime);

                break;

            case R.id.onceButton:
                //Once Selected.
                meetingType = "once";
                // Both flags are set before restyling, and getDataToAddWalk and validateData read
                // them later.
                isRepeat = false;
                isOnce = true;
                repeatSeletion(isOnce, isRepeat);
                break;
            case R.id.repeatButton:
                //Repeat Button Selected.
                meetingType = "repeat";
                isOnce = false;
                isRepeat = true;
                repeatSeletion(isOnce, isRepeat);
                break;
            case R.id.publicButton:
                //Public Selected.
                postType = "public";
                isPublic = true;
                isPrivate = false;
                privacySeletion(isPublic, isPrivate);
                break;

            case R.id.privateButton:
                //Private Selected.
                postType = "private";
                isPublic = false;
                isPrivate = true;
                privacySeletion(isPublic, isPrivate);
                break;

            case R.id.tvEndTime:
            // Tapping the end date or the end time opens the same flow. The dialog opens on the
            // date shown in tvStartDate, and setStartDate("") sets its earliest date to now. The
            // chosen day goes into tvEndDate and endDateStr, and then a time picker opens for
            // tvEndTime.
            case R.id.tvEndDate:
                //date picker opened for end date (once only).
                DialogFragment fragmentEnd = new DatePickerDialogTheme();
                ((DatePickerDialogTheme) fragmentEnd).setIsStartDate(false);
                ((DatePickerDialogTheme) fragmentEnd).setTimeTextViews(tvStartTime, tvEndTime);
                ((DatePickerDialogTheme) fragmentEnd).setSelectedDate(tvStartDate.getText().toString().trim());
                ((DatePickerDialogTheme) fragmentEnd).setStartDate("");
                ((DatePickerDialogTheme) fragmentEnd).setTypefaceTextView(tvEndDate);
                fragmentEnd.show(getFragmentManager(), "THEME");
                break;

            case R.id.tvStartDate:
            // The start date and start time share one flow. The dialog opens on the current start
            // date, with now as the earliest date. The day is written to tvStartDate and
            // startDateStr, and then a time picker opens for tvStartTime, which is also given
            // tvEndTime.
            case R.id.tvStartTime:
                //date picker opened for start date (once only).
                DialogFragment fragmentStart = new DatePickerDialogTheme();
                ((DatePickerDialogTheme) fragmentStart).setIsStartDate(true);
                ((DatePickerDialogTheme) fragmentStart).setTimeTextViews(tvStartTime, tvEndTime);
                ((DatePickerDialogTheme) fragmentStart).setSelectedDate(tvStartDate.getText().toString().trim());
                ((DatePickerDialogTheme) fragmentStart).setTypefaceTextView(tvStartDate);
                ((DatePickerDialogTheme) fragmentStart).setStartDate("");
                ((DatePickerDialogTheme) fragmentStart).setTypefaceTextView(tvStartDate);
                fragmentStart.show(getFragmentManager(), "THEME");
                break;

            // In repeat mode only a time of day is picked, so no date dialog and no static date
            // string are involved.
            case R.id.tvEndDateRepeat:
                //Time opened for end time (repeat only).
                DialogFragment fragmentEndDateRepeat = new TimePickerFragment();
                ((TimePickerFragment) fragmentEndDateRepeat).setTypefaceTextView(tvEndDateRepeat);
                ((TimePickerFragment) fragmentEndDateRepeat).setStartDate(false);
                fragmentEndDateRepeat.show(getFragmentManager(), "TimePicker");
                break;

            // The start-time picker for repeat mode is flagged as a start, so setStartDate(true)
            // is passed where the end-time picker gets false.
            case R.id.tvStartDateRepeat:
                //Time opened for start time (repeat only).
                DialogFragment fragmentTime = new TimePickerFragment();
                ((TimePickerFragment) fragmentTime).setTypefaceTextView(tvStartDateRepeat);
                ((TimePickerFragment) fragmentTime).setStartDate(true);
                fragmentTime.show(getFragmentManager(), "TimePicker");
                break;
        }
    }

    //get the data to call let's walk api.
    private void getDataToAddWalk() {

        // Only the flags decide the values sent: "1" means private and "0" public, "W" means
        // weekly and "O" means once.
        String title = walkTitle.getText().toString().trim();
        String description = walkDescription.getText().toString().trim();
        String privacySelection = (isPrivate) ? "1" : "0";
        String repeatButtonSelection = (isRepeat) ? "W" : "O";

        // The selection is taken from the adapter before validating, because validateData checks
        // this field in repeat mode.
        selectedDaysData = daysAdapter.getSelectedItems();

        if (isOnce) {
            // Once mode joins the static day string from the date picker with the time view's
            // text, and then passes the result through the AndroidUtilities helpers to get a Date.
            startDate = AndroidUtilities.getDate(AndroidUtilities.convertDate(startDateStr + " " + tvStartTime.getText().toString().trim()));
            endDate = AndroidUtilities.getDate(AndroidUtilities.convertDate(endDateStr + " " + tvEndTime.getText().toString().trim()));
        } else if (isRepeat) {
            // Repeat mode has no date picker, so today's date, in the same "EE, MMM dd yyyy"
            // pattern, is joined with each repeat time. Start and end therefore fall on the same
            // day. With a start of 22:00 and an end of 23:00 the duration check sees 60 minutes,
            // while a start of 23:00 and an end of 22:00 fails the start-after-end check.
            Calendar c = Calendar.getInstance();
            Date cDate = c.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("EE, MMM dd yyyy", Locale.US);
            String strDate = dateFormat.format(cDate);
            startDate = AndroidUtilities.getDate(AndroidUtilities.convertDate(strDate + " " + tvStartDateRepeat.getText().toString()));
            endDate = AndroidUtilities.getDate(AndroidUtilities.convertDate(strDate + " " + tvEndDateRepeat.getText().toString()));
        }
        // call api after validation from its respective method.
        if (validateData(title, description, repeatButtonSelection)) {
            callApi(title, description, repeatButtonSelection, privacySelection);
        }

    }

    // call let's walk api.
    private void callApi(String title, String description, String repeatButtonSelection, String privacySelection) {
        try {
            // The progress dialog opens here, and each response path closes it again through
            // runCommon.
            AndroidUtilities.startProgressDialog(activity);
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            // The body is the JSON text built from the current field values at the moment of
            // sending.
            requestVars.setDataString(createJsonNew(title, description, repeatButtonSelection, privacySelection));
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object parserResponse) {
                    super.onParseSuccess(parserResponse);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        new GsonBuilder().create();
                        // The server's result is read from the "response" object's "code" field.
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                        // The dialog is closed before the code is checked, so it closes even for
                        // codes other than 200, and those cause no further action.
                        runCommon();
                        if (jsonObject1.has("code") && jsonObject1.getInt("code") == 200) {
                            // Only code 200 leaves the screen, and it does so on the UI thread.
                            AndroidUtilities.runOnUIThread(() -> {
                                onBackPressed();
                            });
                        }
                    } catch (Exception e) {
                        // Covers unparsable bodies or a missing "response" object. The dialog is
                        // closed and a server-issue toast is shown.
                        runCommon();
                        AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    // Every outcome (success, parse error, request failure and no connection) ends
                    // here to close the progress dialog.
                    AndroidUtilities.stopProgressDialog(activity);
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                    AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                    // A connection failure gets the internet-error message instead of the
                    // server-issue message.
                    AndroidUtilities.showToast(getResources().getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //validate the data which is needed to hit api.
    private boolean validateData(String walkTitle, String walkDescription, String repeatButtonSelection) {
        // The checks run in a fixed order, and only the first failure is reported. The order is:
        // title, description, pets, both addresses, both coordinate pairs, the mode-specific
        // fields, and then the times.
        try {
            if (TextUtils.isEmpty(walkTitle)) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.please_select_title));
                return false;
            } else if (TextUtils.isEmpty(walkDescription)) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.please_select_description));
                return false;
            } else if (myPetsList == null || myPetsList.size() == 0) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.please_select_a_pet));
                return false;
            } else if (TextUtils.isEmpty(startAddress)) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.please_select_start_address));
                return false;
            } else if (TextUtils.isEmpty(endAddress)) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.please_select_end_address));
                return false;
            } else if (startLattitude == 0 || startLongitude == 0) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.start_loc_bot_correct));
                return false;
            } else if (endLattitude == 0 || endLongitude == 0) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.end_loc_not_correct));
                return false;
            } else {
                if (isRepeat) {
                    // The placeholder string counts the same as empty text, so the user must
                    // actually pick a time.
                    if (TextUtils.isEmpty(tvStartDateRepeat.getText().toString()) || tvStartDateRepeat.getText().toString().equalsIgnoreCase(getString(R.string.start_time))) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.please_select_start_time));
                        return false;
                    } else if (TextUtils.isEmpty(tvEndDateRepeat.getText().toString()) || tvEndDateRepeat.getText().toString().equalsIgnoreCase(getString(R.string.end_time))) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.please_select_end_time));
                        return false;
                    } else if (selectedDaysData == null || (selectedDaysData != null && selectedDaysData.size() == 0)) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.please_select_one_day));
                        return false;
                    }

                } else if (isOnce) {
                    // Once mode checks the date and time views in turn, and it compares the date
                    // views against the time placeholder strings.
                    if (TextUtils.isEmpty(tvStartDate.getText().toString()) || tvStartDate.getText().toString().equalsIgnoreCase(getString(R.string.start_time))) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.please_select_start_date));
                        return false;
                    } else if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.please_select_start_time));
                        return false;
                    } else if (TextUtils.isEmpty(tvEndDate.getText().toString()) || tvEndDate.getText().toString().equalsIgnoreCase(getString(R.string.end_time))) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.please_select_end_date));
                        return false;
                    } else if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.please_select_end_time));
                        return false;
                    }
                }

                // currentDate is cut down to whole minutes and before() is strict, so a start in
                // the same minute as the view's creation is still accepted. If startDate or
                // endDate is null, the comparisons throw, and the catch returns false without a
                // toast.
                if (startDate.before(currentDate)) {
                    AndroidUtilities.showToast(R.string.select_date_should_not);
                    return false;
                }

                if (startDate.after(endDate)) {
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.start_date_is_greater));
                    return false;
                }

                // Integer division turns milliseconds into whole minutes and drops the rest. For
                // 10:00 to 10:25 the gap is 1,500,000 ms, which gives 25 and is rejected. A gap of
                // 29 min 59 s gives 29 and is also rejected. For 10:00 to 10:30 the result is 30,
                // which passes.
                long min = (endDate.getTime() - startDate.getTime()) / 60000;
                if (min < 30) {
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.less_than_thirty_minute_toast));
                    return false;
                }

                return true;
            }
        } catch (Exception e) {
            // Any exception during validation is logged, and the method falls through to return
            // false.
            e.printStackTrace();
        }
        return false;
    }


    //store the current date and time, truncated to minutes.
    public void getCurrentDate() {
        // Formatting and then parsing back with a pattern that stops at minutes drops the seconds
        // and milliseconds. A time of 14:07:42.5 becomes 14:07:00.0.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        String strDate = simpleDateFormat.format(Calendar.getInstance().getTime());
        try {
            currentDate = simpleDateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //create json according to API. AND AS per inputs from user.
    private String createJsonNew(String mTitle, String mAbout, String mMeetType, String mPrivacy) {
        // The result has three parts: "request" holds the call type and device type, "userinfo"
        // holds the user id and session id, and "requestinfo" holds the walk itself.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectReq = new JSONObject();
        JSONObject jsonObjectPet = new JSONObject();
        JSONObject jsonObjectUserInfoReq = new JSONObject();
        try {

            jsonObjectReq.put("type", "addwalk");
            jsonObjectReq.put("devicetype", "A");

            jsonObjectPet.put("userid", PreferenceStore.getInstance().getId());
            jsonObjectPet.put("sessionid", PreferenceStore.getInstance().getSessionId());

            TimeZone tz = TimeZone.getDefault();
            // Joins the default zone's ID, a fixed label, and the zone's raw UTC offset in
            // milliseconds into one string.
            String timeZone = tz.getID() + " (GMT+5:30) offset " + tz.getRawOffset();

            //get id of pets.
            List<String> petsList = new ArrayList<>();
            // validateData has already made sure myPetsList holds at least one pet, so this loop
            // always adds at least one id.
            for (PetsData petsData : myPetsList) {
                petsList.add(petsData.getPetid());
            }

            jsonObjectUserInfoReq.put("title", mTitle);
            jsonObjectUserInfoReq.put("about", mAbout);
            jsonObjectUserInfoReq.put("pet_id", new JSONArray(petsList));
            jsonObjectUserInfoReq.put("invites", new JSONArray(inviteList));
            jsonObjectUserInfoReq.put("meet_type", mMeetType);
            jsonObjectUserInfoReq.put("is_private", mPrivacy);
            jsonObjectUserInfoReq.put("start_location", startAddress);
            jsonObjectUserInfoReq.put("meet_location", endAddress);
            jsonObjectUserInfoReq.put("start_lat", startLattitude);
            jsonObjectUserInfoReq.put("start_long", startLongitude);
            jsonObjectUserInfoReq.put("meetup_lat", endLattitude);
            jsonObjectUserInfoReq.put("meetup_long", endLongitude);
            jsonObjectUserInfoReq.put("timezone", timeZone);


            // Applies the default locale to the Date objects from getDataToAddWalk. The single
            // space in the pattern means split(" ") gives the date first and the time, such as
            // 09:30, second.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // A one-time walk sends a walk_date, taken from the start, and plain start and end
            // times.
            if ("O".equalsIgnoreCase(mMeetType)) {

                String startDate = dateFormat.format(this.startDate);
                String endDate = dateFormat.format(this.endDate);

                String[] startString;
                if (!TextUtils.isEmpty(startDate)) {
                    startString = startDate.split(" ");
                    jsonObjectUserInfoReq.put("walk_date", startString[0]);
                    jsonObjectUserInfoReq.put("start_time", startString[1]);
                }
                if (!TextUtils.isEmpty(endDate)) {
                    String[] endString;
                    endString = endDate.split(" ");
                    jsonObjectUserInfoReq.put("end_time", endString[1]);
                }

            } else if ("W".equalsIgnoreCase(mMeetType)) {

                try {
                    JSONArray jsonArrayDays = new JSONArray();
                    try {
                        // Each selected day gets its own object with identical start and end
                        // times. If Mo and Fr are selected, "weekly" becomes
                        // [{"Monday":{...}},{"Friday":{...}}]. A label that matches no case adds
                        // an empty object.
                        for (int i = 0; i < selectedDaysData.size(); i++) {
                            JSONObject jsonWeeklyTime = new JSONObject();
                            String startDate = dateFormat.format(this.startDate);
                            String endDate = dateFormat.format(this.endDate);
                            String[] startString;
                            if (!TextUtils.isEmpty(startDate)) {
                                startString = startDate.split(" ");
                                jsonWeeklyTime.put("start_time", startString[1]);
                            }
                            if (!TextUtils.isEmpty(endDate)) {
                                String[] endString;
                                endString = endDate.split(" ");
                                jsonWeeklyTime.put("end_time", endString[1]);
                            }

                            JSONObject weeklyObj = new JSONObject();
                            switch (selectedDaysData.get(i)) {
                                case "Su":
                                    weeklyObj.put("Sunday", jsonWeeklyTime);
                                    break;
                                case "Mo":
                                    weeklyObj.put("Monday", jsonWeeklyTime);
                                    break;
                                case "Tu":
                                    weeklyObj.put("Tuesday", jsonWeeklyTime);
                                    break;
                                case "We":
                                    weeklyObj.put("Wednesday", jsonWeeklyTime);
                                    break;
                                case "Th":
                                    weeklyObj.put("Thursday", jsonWeeklyTime);
                                    break;
                                case "Fr":
                                    weeklyObj.put("Friday", jsonWeeklyTime);
                                    break;
                                case "Sa":
                                    weeklyObj.put("Saturday", jsonWeeklyTime);

                                    break;
                            }

                            jsonArrayDays.put(weeklyObj);

                        }
                        jsonObjectUserInfoReq.put("weekly", jsonArrayDays);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            // The three parts are only attached at the end. If an exception happens before this
            // point, toString returns whatever has been put into jsonObject so far.
            jsonObject.put("request", jsonObjectReq);
            jsonObject.put("userinfo", jsonObjectPet);
            jsonObject.put("requestinfo", jsonObjectUserInfoReq);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    //map fragment open for start and end location both.
    private void openMapScreen(String type) {
        // The map screen receives only the location type. Its result comes back as a
        // selectedAddress notification.
        MapFragment fragment = new MapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        activity.replaceFragment(fragment);
    }

    //invite Friend screen open.
    private void openInviteScreen(String type, String keyFirstTime) {
        InviteFragment fragment = new InviteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("keyFirstTime", keyFirstTime);
        // The current selection is passed so the invite screen can pre-mark it. The edited list
        // comes back through selectedData.
        bundle.putStringArrayList("selectedInviteData", inviteList);
        fragment.setArguments(bundle);
        activity.replaceFragment(fragment);
    }

    //receives the selected address or the selected invite list.
    @Override
    public void didReceivedNotification(int id, Object... args) {
        // args must be, in this order: the address, the latitude and longitude as Double values,
        // the locality, and "start" or "end". Any other type in position 1 or 2 makes the cast
        // throw.
        if (id == NotificationCenter.selectedAddress && args != null) {

            String address = (String) args[0];
            double lattitude = (double) args[1];
            double longitude = (double) args[2];
            String locality = (String) args[3];
            String locationType = (String) args[4];

            // Address and coordinates are updated together, so each side has a matching set of
            // three values. An unknown type changes nothing.
            if (locationType != null && locationType.equalsIgnoreCase("start")) {
                startAddress = address;
                startLattitude = lattitude;
                startLongitude = longitude;
            } else if (locationType != null && locationType.equalsIgnoreCase("end")) {
                endAddress = address;
                endLattitude = lattitude;
                endLongitude = longitude;
            }
        } else if (id == NotificationCenter.selectedData && args != null) {
            // Replaces the reference instead of copying items. onViewCreated shows the new count.
            inviteList = (ArrayList<String>) args[0];
        }
    }

    //date picker dialog; opens a time picker after a date is set.
    public static class DatePickerDialogTheme extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        TypefaceTextView typefaceTextView, tvStartTime, tvEndTime;
        private boolean isStartDate;
        String minDate;
        Date dateTopSetMinimum, selectedDate;


        public void setTypefaceTextView(TypefaceTextView typefaceTextView) {
            this.typefaceTextView = typefaceTextView;
        }

        public void setIsStartDate(boolean bool) {
            isStartDate = bool;
        }

        public void setTimeTextViews(TypefaceTextView tvStartTime, TypefaceTextView tvEndTime) {
            this.tvStartTime = tvStartTime;
            this.tvEndTime = tvEndTime;
        }

        /**
         * The pattern has no year, so the parsed Date gets SimpleDateFormat's default year (1970).
         * Text containing "Today", empty text, or a parse error leaves today or the earlier value
         * in place.
         */
        public void setSelectedDate(String date) {
            try {
                if (!TextUtils.isEmpty(date)) {
                    if (!date.contains("Today")) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE, MMM dd", Locale.US);
                        selectedDate = simpleDateFormat.parse(date);
                    } else {
                        selectedDate = new Date();

                    }
                } else {
                    selectedDate = new Date();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // The picker opens on selectedDate if it is set, and on today otherwise.
            final Calendar c = Calendar.getInstance();
            if (selectedDate != null) {
                c.setTime(selectedDate);
            }
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);

            // Dates before the minimum cannot be picked. With the empty string that onClick
            // passes, the minimum is the moment setStartDate ran.
            if (dateTopSetMinimum != null) {
                datePickerDialog.getDatePicker().setMinDate(dateTopSetMinimum.getTime());
            }

            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // When no target view was set, picking a date does nothing.
            if (typefaceTextView != null) {
                // Only the date is changed. c keeps the current time of day, so picking today
                // gives a moment not earlier than c1, which is taken first.
                Calendar c1 = Calendar.getInstance();
                final Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);

                Date cDate = c.getTime();

                SimpleDateFormat simpleDateFormat = null;

                // Today qualifies, as the existing note explains. A past day fails the test, so
                // the view keeps its previous text, although the static string below is still
                // updated.
                if (c.getTime().after(c1.getTime()) || c.getTime().equals(c1.getTime())) {
                    simpleDateFormat = new SimpleDateFormat("EE, MMM dd", Locale.US);
                    typefaceTextView.setText(simpleDateFormat.format(cDate));
                }

                String strDate = null;
                if (simpleDateFormat != null) {
                    strDate = simpleDateFormat.format(cDate);
                }

                if (strDate != null) {
                    typefaceTextView.setText(strDate);
                }

                // The static strings use a pattern that includes the year, because
                // getDataToAddWalk joins them with a time to build a full Date.
                simpleDateFormat = new SimpleDateFormat("EE, MMM dd yyyy", Locale.US);
                if (isStartDate) {
                    // The start flow records startDateStr and then opens a time picker for the
                    // start time. That picker also gets the end-time view and the new date text.
                    startDateStr = simpleDateFormat.format(cDate);

                    DialogFragment fragmentTime = new TimePickerFragment();
                    ((TimePickerFragment) fragmentTime).setTypefaceTextView(tvStartTime);
                    ((TimePickerFragment) fragmentTime).setEndDateTypeface(tvEndTime);
                    ((TimePickerFragment) fragmentTime).setStartDate(isStartDate);
                    ((TimePickerFragment) fragmentTime).setSelectedDateStr(typefaceTextView.getText().toString().trim());
                    fragmentTime.show(getFragmentManager(), "TimePicker");
                } else {
                    // The end flow records endDateStr and opens a time picker for the end time
                    // only, passing null as the end view.
                    endDateStr = simpleDateFormat.format(cDate);

                    DialogFragment fragmentTime = new TimePickerFragment();
                    ((TimePickerFragment) fragmentTime).setStartDate(isStartDate);
                    ((TimePickerFragment) fragmentTime).setTypefaceTextView(tvEndTime);
                    ((TimePickerFragment) fragmentTime).setEndDateTypeface(null);
                    ((TimePickerFragment) fragmentTime).setSelectedDateStr(typefaceTextView.getText().toString().trim());
                    fragmentTime.show(getFragmentManager(), "TimePicker");
                }
            }


        }

        /**
         * Uses the same parsing rules as setSelectedDate, including the year defaulting to 1970.
         * It sets the earliest date that onCreateDialog allows, and text that is empty or contains
         * "Today" means now.
         */
        public void setStartDate(String date) {
            try {
                if (!TextUtils.isEmpty(date)) {
                    if (!date.contains("Today")) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE, MMM dd", Locale.US);
                        dateTopSetMinimum = simpleDateFormat.parse(date);
                    } else {
                        dateTopSetMinimum = new Date();

                    }
                } else {
                    dateTopSetMinimum = new Date();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
