/*
 * Edits an existing walk: the walk arrives as a parcelable in the fragment arguments, fills a
 * form, and on submit goes back to the server as an edit_walk POST. onCreate reads the walk into
 * fields (privacy, once-or-weekly schedule, addresses, coordinates). onViewCreated then binds the
 * views in initView before setData writes the walk's title, pets, days and times into them, so
 * that order must hold. Picking a location replaces this fragment with a map screen, whose answer
 * comes back through a NotificationCenter observer kept from onCreateView to onDestroy; onPause
 * and onResume carry the shown date and time texts across the view rebuild. The nested date picker
 * writes the static startDateStr and endDateStr, which getDataToEditWalk joins with the shown
 * times into Dates that validateData checks before callApi sends the JSON from createJsonNew.
 */
package com.telvavan.pawpular.ui.fragments.withFriend;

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
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.DaysData;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.TimingBean;
import com.telvavan.pawpular.model.UpcomingBean;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.withFriendAdapter.DaysAdapter;
import com.telvavan.pawpular.ui.adapter.withFriendAdapter.ImageAdapterForWalkWithFriend;
import com.telvavan.pawpular.ui.widget.TimePickerFragment;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.AppConstants;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for every tappable form view through one onClick switch on the view id, and acts
 * as the NotificationCenter delegate through which the map screen returns a picked address.
 */
public class EditWalkFragment extends BaseFragment implements View.OnClickListener, NotificationCenter.NotificationCenterDelegate {

    private RecyclerView recyclerView;
    private TypefaceEditText walkTitle;
    private TypefaceEditText walkDescription;
    private LinearLayout onceButton;
    private LinearLayout repeatButton;
    /**
     * Starts as a one-off walk; getDataFromBundle switches to repeat for schedule type "W". isOnce
     * and isRepeat are always set as opposites, and every schedule branch in setData,
     * getDataToEditWalk and validateData tests one of them.
     */
    private boolean isOnce = true;
    private TypefaceTextView tvStartDate;
    private TypefaceTextView tvStartTime;
    private TypefaceTextView tvEndDate;
    private TypefaceTextView tvEndTime;
    private LinearLayout publicButton;
    private LinearLayout privateButton;
    private TypefaceTextView endLocation;
    private TypefaceTextView startLocation;
    private LinearLayout LetWalkButton;
    /**
     * Built in getDataToEditWalk just before validation; validateData compares it with endDate and
     * createJsonNew formats both into the request.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Kept as the opposite of isPublic; isPrivate becomes "1" or "0" in the request's is_private.
     */
    boolean isPrivate;
    boolean isPublic = true;
    boolean isRepeat;


    /**
     * Coordinates start from the walk's parsed strings and are replaced by didReceivedNotification
     * when a new place is picked; validateData treats 0 as an unset coordinate.
     */
    private double startLattitude;
    private double startLongitude;
    private double endLattitude;
    private double endLongitude;
    private String startAddress;
    private String endAddress;
    /**
     * "start" or "end"; passed to the map screen so its answer can say which location it belongs
     * to.
     */
    private String typeOfLocation;
    private ImageAdapterForWalkWithFriend mImageAdapter;
    private RecyclerView daysRecycler;
    private DaysAdapter daysAdapter;
    /**
     * The walk being edited, read from the arguments in onCreate; setData fills the form from it
     * and createJsonNew sends its walk id.
     */
    private UpcomingBean bean;
    private String postType;
    private String meetingType;
    private TypefaceTextView tvEndDateRepeat;
    private TypefaceTextView tvStartDateRepeat;
    private FrameLayout weekFrameLayout;
    /**
     * The repeat time texts, saved in onPause and put back in onResume.
     */
    private String startTimeForRepeat;
    private String endTimeForRepeat;
    private LinearLayoutManager manager;
    private RequestUtil mRequestUtil = new RequestUtil();
    private ArrayList<PetsData> myPetsList;
    /**
     * Pet ids removed through the adapter's delete callback, sent as delete_pet; addPetArray is
     * sent as add_pet in the same way.
     */
    ArrayList<String> deletePetArray = new ArrayList<>();
    ArrayList<String> addPetArray = new ArrayList<>();
    /**
     * Seven DaysData entries, Mo to Su, rebuilt from the walk's timing by setDaysData.
     */
    List<DaysData> daysDataList = new ArrayList<>();
    /**
     * Day labels selected in the days adapter, read at submit time; createJsonNew turns each into
     * a weekday entry.
     */
    private List<String> selectedDaysData;
    /**
     * Static so the static nested DatePickerDialogTheme can write them; they hold "EE, MMM dd
     * yyyy" text, with a year, which getDataToEditWalk joins with the shown time.
     */
    private static String startDateStr;
    private static String endDateStr;
    private TypefaceTextView publicTv;
    private TypefaceTextView privateTv;
    private TypefaceTextView onceTv;
    private TypefaceTextView repeatTv;
    /**
     * Date and time texts as shown when the fragment paused; onResume writes them back over what
     * setData filled in from the walk.
     */
    private String endDateToShow;
    private String endTimeToShow;
    private String startDateToShow;
    private String startTimeToShow;

    public static EditWalkFragment newInstance(String walkId, String type) {
        return new EditWalkFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists because initView and setData read the flags, pets and
        // addresses it sets.
        getDataFromBundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        // Registered here and removed only in onDestroy, so the fragment keeps listening while its
        // view is gone behind the map screen, which is when the picked address is posted.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.selectedAddress);
        return inflater.inflate(R.layout.edit_a_walk, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
       // setData must follow initView because it writes into the views and adapters initView
       // creates.
       setData(bean);
    }

    /**
     * Needs the UpcomingBean under AppConstants.UPCOMING_BEAN with its walk detail; the four
     * coordinate strings go through Double.parseDouble, so a null or non-numeric value throws
     * here. Without arguments every field keeps its default.
     */
    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = bundle.getParcelable(AppConstants.UPCOMING_BEAN);

            myPetsList = bean.getPets();
            // Only "1", in any letter case, marks the walk private; any other value keeps the
            // public default.
            if ("1".equalsIgnoreCase(bean.getWalkdetail().getIs_private())) {
                isPrivate = true;
                isPublic = false;
            }
            // "W" marks a weekly repeating walk; anything else stays a one-off walk.
            if ("W".equalsIgnoreCase(bean.getWalkdetail().getSchedule_type())) {
                isRepeat = true;
                isOnce = false;
            }

            startAddress = bean.getWalkdetail().getStart_location();
            endAddress = bean.getWalkdetail().getMeetup_location();
            startLattitude = Double.parseDouble(bean.getWalkdetail().getStart_latitude());
            startLongitude = Double.parseDouble(bean.getWalkdetail().getStart_longitude());
            endLattitude = Double.parseDouble(bean.getWalkdetail().getMeetup_latitude());
            endLongitude = Double.parseDouble(bean.getWalkdetail().getMeetup_longitude());

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved because leaving for the map screen destroys the view, and the rebuilt view gets
        // the walk's original times again from setData; onResume then restores these so the user's
        // picks are not lost.
        startDateToShow = tvStartDate.getText().toString().trim();
        startTimeToShow = tvStartTime.getText().toString().trim();
        endDateToShow = tvEndDate.getText().toString().trim();
        endTimeToShow = tvEndTime.getText().toString().trim();
        // The repeat texts are saved even while hidden, so both sets survive whichever schedule is
        // showing.
        startTimeForRepeat = tvStartDateRepeat.getText().toString();
        endTimeForRepeat = tvEndDateRepeat.getText().toString();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each text is restored only when non-empty, so on the first resume, with all of them
        // still null, the values setData just filled in stay.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver in onCreateView.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.selectedAddress);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        walkTitle = view.findViewById(R.id.walkTitle);
        walkDescription = view.findViewById(R.id.walkDescription);
        onceButton = view.findViewById(R.id.onceButton);
        onceTv = view.findViewById(R.id.onceTv);
        repeatButton = view.findViewById(R.id.repeatButton);
        repeatTv = view.findViewById(R.id.repeatTv);
        tvStartTime = view.findViewById(R.id.tvStartTime);
        tvEndTime = view.findViewById(R.id.tvEndTime);
        tvEndDate = view.findViewById(R.id.tvEndDate);
        tvStartDate = view.findViewById(R.id.tvStartDate);
        startLocation = view.findViewById(R.id.startLocation);
        endLocation = view.findViewById(R.id.endLocation);
        publicButton = view.findViewById(R.id.publicButton);
        publicTv = view.findViewById(R.id.publicTv);
        privateButton = view.findViewById(R.id.privateButton);
        privateTv = view.findViewById(R.id.privateTv);
        LetWalkButton = view.findViewById(R.id.LetWalkButton);
        weekFrameLayout = view.findViewById(R.id.weekFrameLayout);
        tvEndDateRepeat = view.findViewById(R.id.tvEndDateRepeat);
        tvStartDateRepeat = view.findViewById(R.id.tvStartDateRepeat);

        // code for adapter
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The image list scrolls horizontally through the manager built just above.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created once per fragment and reused when the view is rebuilt; setData
        // then reloads it from myPetsList.
        if (mImageAdapter == null) {
            mImageAdapter = new ImageAdapterForWalkWithFriend(activity);
        }
        recyclerView.setAdapter(mImageAdapter);
        recyclerView.setLayoutManager(manager);
        mImageAdapter.setDeleteSelectedMember(new ImageAdapterForWalkWithFriend.DeleteSelectedMember() {
            @Override
            public void openDetails(PetsData petsData) {

            }

            @Override
            public void deleteSelection(int position) {
                // Removal only runs while more than one pet is listed, so a tap on the last
                // remaining pet does nothing, in line with the pet check in validateData.
                if (myPetsList != null && myPetsList.size() > 1) {
                    ArrayList<PetsData> mList = mImageAdapter.getList();
                    // The pet id is read before the entry is removed, since afterwards position
                    // would point at the next pet.
                    deletePetArray.add(mList.get(position).getPet_id());
                    mList.remove(position);
                    // setData copies, so myPetsList keeps the shrunk list that setData shows again
                    // after a trip to the map screen.
                    myPetsList = mList;
                    mImageAdapter.setData(mList, 2);
                }
            }
        });

        // code for days
        daysRecycler = view.findViewById(R.id.daysRecycler);
        daysRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Kept across view rebuilds like the image adapter; setDaysData only fills it while it is
        // empty, so days toggled by the user survive a trip to the map screen.
        if (daysAdapter == null) {
            daysAdapter = new DaysAdapter(activity);
        }
        daysRecycler.setAdapter(daysAdapter);

        // All tappable views route to the same onClick, which switches on the view id.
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
        tvStartDateRepeat.setOnClickListener(this);
        tvEndDateRepeat.setOnClickListener(this);
        LetWalkButton.setOnClickListener(this);

        // Reapplied here because on a rebuilt view these may be addresses picked on the map screen
        // rather than the walk's own.
        if (startAddress != null) {
            startLocation.setText(startAddress);
        }
        if (endAddress != null) {
            endLocation.setText(endAddress);
        }
        // Brings the button colours and the once/repeat field visibility in line with the flags,
        // which may differ from the layout's defaults.
        repeatSeletion(isOnce, isRepeat);
        privacySeletion(isPublic, isPrivate);
    }

    // fills the form with the walk being edited
    private void setData(UpcomingBean bean) {

        if (bean != null) {
            if (myPetsList != null) {
                mImageAdapter.setData(myPetsList, 2);
            }
            walkTitle.setText(bean.getWalkdetail().getTitle());
            walkDescription.setText(bean.getWalkdetail().getAbout());
            setDaysData();

            if (isOnce) {
                // The walk's date comes as "yyyy-MM-dd"; convertDate gives the shown "EE, dd MMM"
                // form, which has no year.
                String dateOfWalk = bean.getWalkdetail().getTiming().getWalk_date();
                String dateToshow = convertDate(dateOfWalk);
                // convertDate1 uses the same "EE, MMM dd yyyy" pattern the date picker writes, so
                // the concatenation in getDataToEditWalk parses the same way whether or not the
                // user picks a new date. On a rebuild after the map screen (onPause has saved the
                // shown dates) they keep the dates the user picked, as onResume shows them.
                if (startDateToShow == null) {
                    startDateStr = convertDate1(dateOfWalk);
                    endDateStr = convertDate1(dateOfWalk);
                }
                convertOnceData(bean.getWalkdetail().getTiming(), dateToshow);
            } else if (isRepeat) {
                // Weekly walks show the day row; entries 1 and 2 of the array from
                // AndroidUtilities.getStringTime are passed as the start and end server times.
                weekFrameLayout.setVisibility(View.VISIBLE);
                String timeStamp[] = AndroidUtilities.getStringTime(bean.getWalkdetail().getTiming());
                convertRepeatData(tvStartDateRepeat, tvEndDateRepeat, timeStamp[1], timeStamp[2]);
            }

            // Uses the fields rather than the walk, so addresses picked on the map screen win.
            startLocation.setText(startAddress);
            endLocation.setText(endAddress);
            // The colours here match privacySeletion for the privacy chosen, which starts as the
            // walk's own.
            if (isPublic) {
                publicButton.setBackgroundResource(R.drawable.public_sel);
                privateButton.setBackgroundResource(R.drawable.private_unsel);
                publicTv.setTextColor(getResources().getColor(R.color.blue));
                privateTv.setTextColor(getResources().getColor(R.color.review));
            } else if (isPrivate) {
                publicButton.setBackgroundResource(R.drawable.public_unsel);
                privateButton.setBackgroundResource(R.drawable.private_sel);
                publicTv.setTextColor(getResources().getColor(R.color.review));
                privateTv.setTextColor(getResources().getColor(R.color.blue));
            }
        }
    }


    /**
     * Parses "yyyy-MM-dd" and formats it in English as short day name, two-digit day and short
     * month. Returns null when the text is null or cannot be parsed, since every exception is
     * caught.
     */
    public static String convertDate(String inputDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(inputDate);
            sdf = new SimpleDateFormat("EE, dd MMM", Locale.ENGLISH);
            return sdf.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Like convertDate but puts the month first and keeps the year; null on any failure.
     */
    public static String convertDate1(String inputDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(inputDate);
            sdf = new SimpleDateFormat("EE, MMM dd yyyy", Locale.ENGLISH);
            return sdf.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    // code to convert data according to days to show
    private void setDaysData() {
        if (daysDataList != null) {
            daysDataList.clear();
        }
        daysDataList.add(new DaysData("Mo", bean.getWalkdetail().getTiming().getMonday() != null));
        daysDataList.add(new DaysData("Tu", bean.getWalkdetail().getTiming().getTuesday() != null));
        daysDataList.add(new DaysData("We", bean.getWalkdetail().getTiming().getWednesday() != null));
        daysDataList.add(new DaysData("Th", bean.getWalkdetail().getTiming().getThursday() != null));
        daysDataList.add(new DaysData("Fr", bean.getWalkdetail().getTiming().getFriday() != null));
        daysDataList.add(new DaysData("Sa", bean.getWalkdetail().getTiming().getSaturday() != null));
        daysDataList.add(new DaysData("Su", bean.getWalkdetail().getTiming().getSunday() != null));
        // Only the first call hands the list to the adapter; on later calls the adapter keeps its
        // items and the user's selections.
        if (daysAdapter.getItemCount() == 0) {
            daysAdapter.setList(daysDataList);
        }

    }


    // code to edit repeats date
    private void convertRepeatData(TypefaceTextView startDate, TypefaceTextView endDate, String startStampTime, String endStampTime) {
        String startTime = convertServerDate(startStampTime);
        String[] startTimearray = startTime.split(" ");
        String startTimeToShow = startTimearray[3].toString();
        String finalstartTimeToShow = AndroidUtilities.Convertedtime(startTimeToShow);

        String endTime = convertServerDate(endStampTime);
        String[] endTimearray = endTime.split(" ");
        String endTimeToShow = endTimearray[3].toString();
        String finalEndTimeToShow = AndroidUtilities.Convertedtime(endTimeToShow);
        startDate.setText(finalstartTimeToShow);
        endDate.setText(finalEndTimeToShow);
    }

    // code to set the once time for walk
    private void convertOnceData(TimingBean timing, String dateOfWalk) {
        String startTime = convertServerDate(timing.getStart_time());
        String[] startTimearray = startTime.split(" ");
        String startTimeToShow = startTimearray[3].toString();
        String finalstartTimeToShow = AndroidUtilities.Convertedtime(startTimeToShow);

        String endTime = convertServerDate(timing.getEnd_time());
        String[] endTimearray = endTime.split(" ");
        String endTimeToShow = endTimearray[3].toString();
        String finalEndTimeToShow = AndroidUtilities.Convertedtime(endTimeToShow);
        tvStartTime.setText(finalstartTimeToShow);
        tvStartDate.setText(dateOfWalk);
        tvEndDate.setText(dateOfWalk);
        tvEndTime.setText(finalEndTimeToShow);
    }

    // shifts a server "HH:mm" time by the local timezone offset
    public String convertServerDate(String serverTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date date = null;
            try {
                // If parsing fails, date stays null, Calendar.setTime then throws, and the outer
                // catch returns null.
                date = sdf.parse(serverTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AndroidUtilities.getCurrentTimezoneOffset());
            return calendar.getTime().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    // tool bar widget set
    private void setToolBar() {
        // lockDrawer and the toolbar views come from BaseFragment; after hideToolbarChildren only
        // the title layout, back button and edit title are made visible. The host must be
        // MainActivity for the cast that hides its fab.
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.edit_walk);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startLocation:
                typeOfLocation = "start";
                openMapScreen(typeOfLocation);
                break;

            case R.id.repeatButton:
            case R.id.repeatTv:
                // The once/repeat and privacy cases set both flags of a pair together and then
                // refresh the buttons; meetingType and postType hold the matching words.
                meetingType = "repeat";
                isOnce = false;
                isRepeat = true;
                repeatSeletion(isOnce, isRepeat);
                break;

            case R.id.onceButton:
            case R.id.onceTv:
                meetingType = "once";
                isRepeat = false;
                isOnce = true;
                repeatSeletion(isOnce, isRepeat);
                break;
            case R.id.privateButton:
                postType = "private";
                isPublic = false;
                isPrivate = true;
                privacySeletion(isPublic, isPrivate);
                break;
            case R.id.publicButton:
                postType = "public";
                isPublic = true;
                isPrivate = false;
                privacySeletion(isPublic, isPrivate);
                break;
            case R.id.tvStartTime:
            case R.id.tvStartDate:
                // Tapping either the start date or the start time opens the date picker first;
                // after a date is chosen, onDateSet opens a time picker that writes tvStartTime.
                // The empty setStartDate makes now the earliest date, and setSelectedDate opens at
                // the date already shown.
                DialogFragment newFragment1 = new DatePickerDialogTheme();
                ((DatePickerDialogTheme) newFragment1).setIsStartDate(true);
                ((DatePickerDialogTheme) newFragment1).setTimeTextViews(tvStartTime, tvEndTime);
                ((DatePickerDialogTheme) newFragment1).setSelectedDate(tvStartDate.getText().toString().trim());
                ((DatePickerDialogTheme) newFragment1).setTypefaceTextView(tvStartDate);
                ((DatePickerDialogTheme) newFragment1).setStartDate("");
                ((DatePickerDialogTheme) newFragment1).setTypefaceTextView(tvStartDate);
                newFragment1.show(getFragmentManager(), "THEME");
                break;
            case R.id.tvEndDate:
            case R.id.tvEndTime:
                // The end picker opens at the shown start date, not the end date, and writes
                // tvEndDate and then tvEndTime through the same chain.
                DialogFragment newFragment2 = new DatePickerDialogTheme();
                ((DatePickerDialogTheme) newFragment2).setIsStartDate(false);
                ((DatePickerDialogTheme) newFragment2).setTimeTextViews(tvStartTime, tvEndTime);
                ((DatePickerDialogTheme) newFragment2).setSelectedDate(tvStartDate.getText().toString().trim());
                ((DatePickerDialogTheme) newFragment2).setStartDate("");
                ((DatePickerDialogTheme) newFragment2).setTypefaceTextView(tvEndDate);
                newFragment2.show(getFragmentManager(), "THEME");
                break;
            case R.id.endLocation:
                typeOfLocation = "end";
                openMapScreen(typeOfLocation);
                break;
            case R.id.LetWalkButton:
                getDataToEditWalk();
                break;

            case R.id.tvStartDateRepeat:
                // Weekly walks need only times of day, so the repeat fields open a time picker
                // directly with no date step.
                DialogFragment newTimeFragment1 = new TimePickerFragment();
                ((TimePickerFragment) newTimeFragment1).setTypefaceTextView(tvStartDateRepeat);
                ((TimePickerFragment) newTimeFragment1).setStartDate(true);
                newTimeFragment1.show(getFragmentManager(), "TimePicker");
                break;

            case R.id.tvEndDateRepeat:
                DialogFragment newTimeFragment2 = new TimePickerFragment();
                ((TimePickerFragment) newTimeFragment2).setTypefaceTextView(tvEndDateRepeat);
                ((TimePickerFragment) newTimeFragment2).setStartDate(false);
                newTimeFragment2.show(getFragmentManager(), "TimePicker");
                break;
        }
    }

    // code to seletion of public or privacy
    // seletion for privary
    private void privacySeletion(boolean isPulic, boolean isPrivate) {
        if (isPulic && !isPrivate) {
            publicButton.setBackgroundResource(R.drawable.public_sel);
            privateButton.setBackgroundResource(R.drawable.private_unsel);
            publicTv.setTextColor(getResources().getColor(R.color.blue));
            privateTv.setTextColor(getResources().getColor(R.color.review));
        } else if (!isPulic && isPrivate) {
            publicButton.setBackgroundResource(R.drawable.public_unsel);
            privateButton.setBackgroundResource(R.drawable.private_sel);
            publicTv.setTextColor(getResources().getColor(R.color.review));
            privateTv.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    // selection for once or repeat
    private void repeatSeletion(boolean onceSelection, boolean repeatSelection) {
        if (repeatSelection && !onceSelection) {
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

        } else if (!repeatSelection && onceSelection) {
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


    // collects the form data and sends the edit request
    private void getDataToEditWalk() {
        String title = walkTitle.getText().toString().trim();
        String about = walkDescription.getText().toString().trim();
        String isPrivate1 = "0";
        String startTime = null;
        if (isPrivate) {
            isPrivate1 = "1";
        } else {
            isPrivate1 = "0";
        }
        if (isRepeat) {
            startTime = "W";
        } else {
            startTime = "O";
        }
        // Captured before validation, which requires at least one day for a weekly walk.
        selectedDaysData = daysAdapter.getSelectedItems();

        if (isOnce) {
            // The stored "EE, MMM dd yyyy" text, a space and the shown start time are turned into
            // a Date by AndroidUtilities.convertDate and getDate; the end uses endDateStr and the
            // end time the same way.
            startDate = AndroidUtilities.getDate(AndroidUtilities.convertDate(startDateStr + " " + tvStartTime.getText().toString().trim()));
            endDate = AndroidUtilities.getDate(AndroidUtilities.convertDate(endDateStr + " " + tvEndTime.getText().toString().trim()));

        } else if (isRepeat) {
            // Weekly walks use today's date with each chosen time, since createJsonNew sends only
            // the time part for them; the shared day lets validateData compare the two times.
            Date c = Calendar.getInstance().getTime();
            // Locale.US keeps English day and month names whatever the device language.
            SimpleDateFormat df = new SimpleDateFormat("EE, MMM dd yyyy", Locale.US);
            String currentDate = df.format(c);
            currentDate = currentDate + " " + tvStartDateRepeat.getText().toString();
            startDate = AndroidUtilities.getDate(AndroidUtilities.convertDate(currentDate));

            // The same moment c is formatted again, so start and end fall on one day and only the
            // chosen times differ.
            currentDate = df.format(c);
            currentDate = currentDate + " " + tvEndDateRepeat.getText().toString();
            endDate = AndroidUtilities.getDate(AndroidUtilities.convertDate(currentDate));
        }

        // Must come after startDate and endDate are built, as validateData compares them.
        if (validateData(title, about, startTime)) {
            callApi(title, about, startTime, isPrivate1);
        }


    }

    // code to call api
    private void callApi(String title, String about, String meetType, String isPrivate1) {
        try {
            // The one RequestUtil field is reused for each submit, so reset runs before builder
            // hands out the request settings.
            mRequestUtil.reset();
            RequestUtil.RequestVars mRequestVars = mRequestUtil.builder();
            mRequestVars.setMethod(Request.Method.POST);
            mRequestVars.setUrl(AndroidUtilities.URL);
            String data = createJsonNew(title, about, meetType, isPrivate1);
            mRequestVars.setDataString(data);
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object requestVars) {
                    super.onParseSuccess(requestVars);

                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        JSONObject mainObject = new JSONObject(response);
                        JSONObject responseObject = mainObject.getJSONObject("response");
                        if (responseObject.has("code")) {
                            if (responseObject.getInt("code") == 200) {
                                AndroidUtilities.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posts inviteFriend so observers elsewhere can react to
                                        // the edit, then leaves the screen; both touch the UI, so
                                        // they go through runOnUIThread.
                                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.inviteFriend);
                                        EditWalkFragment.this.onBackPressed();
                                    }
                                });
                            } else {
                                // runCommon here only calls the base class's version.
                                runCommon();

                            }
                        }

                    } catch (Exception e) {
                        runCommon();
                        AndroidUtilities.showToast(EditWalkFragment.this.getResources().getString(R.string.server_issue));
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
                    AndroidUtilities.showToast(EditWalkFragment.this.getResources().getString(R.string.server_issue));

                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                    AndroidUtilities.showToast(EditWalkFragment.this.getResources().getString(R.string.internet_error));

                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // builds the request body for the edit walk call
    private String createJsonNew(String title, String about, String walkType, String isPrivate) {
        // Body shape: {"request":{type, devicetype}, "userinfo":{userid, sessionid},
        // "requestinfo":{...}}. The walk id comes from the bean, pets added and removed go as
        // string arrays, and invites as an empty array.
        JSONObject parentObject = new JSONObject();
        JSONObject requestObject = new JSONObject();
        JSONObject userInfoObject = new JSONObject();
        JSONObject requestInfoObject = new JSONObject();
        try {
            requestObject.put("type", "edit_walk");
            requestObject.put("devicetype", "A");

            // The user id and session id come from PreferenceStore.
            userInfoObject.put("userid", PreferenceStore.getInstance().getId());
            userInfoObject.put("sessionid", PreferenceStore.getInstance().getSessionId());


            // time zone info
            TimeZone timezone = TimeZone.getDefault();
            // The default zone's ID and its raw offset in milliseconds, joined with fixed text.
            String timeZoneInfo = timezone.getID() + " (GMT+5:30) offset " + timezone.getRawOffset();


            requestInfoObject.put("walk_id", bean.getWalkdetail().getWalk_id());
            requestInfoObject.put("title", title);
            requestInfoObject.put("about", about);
            requestInfoObject.put("meet_type", walkType);
            requestInfoObject.put("is_private", isPrivate);
            requestInfoObject.put("invites", new JSONArray());
            requestInfoObject.put("start_location", startAddress);
            requestInfoObject.put("meet_location", endAddress);
            requestInfoObject.put("start_lat", startLattitude);
            requestInfoObject.put("start_long", startLongitude);
            requestInfoObject.put("meetup_lat", endLattitude);
            requestInfoObject.put("meetup_long", endLongitude);
            requestInfoObject.put("timezone", timeZoneInfo);
            requestInfoObject.put("add_pet", new JSONArray(addPetArray));
            requestInfoObject.put("delete_pet", new JSONArray(deletePetArray));

            // Formatting with "yyyy-MM-dd HH:mm" means splitting on the space gives the date at
            // index 0 and the time at index 1.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            if ("O".equalsIgnoreCase(walkType)) {
                //when meet type is once add following parameters
                String startDateAndTime = formatter.format(startDate);
                String endDateAndTime = formatter.format(endDate);
                if (!TextUtils.isEmpty(startDateAndTime)) {
                    String startDate[] = startDateAndTime.split(" ");
                    requestInfoObject.put("walk_date", startDate[0]);
                    requestInfoObject.put("start_time", startDate[1]);
                }
                if (!TextUtils.isEmpty(endDateAndTime)) {
                    String endDatearray[] = endDateAndTime.split(" ");
                    requestInfoObject.put("end_time", endDatearray[1]);
                }
            } else if ("W".equalsIgnoreCase(walkType)) {
                //when meet type is repeat add following parameters
                try {
                    // Each selected day becomes its own object keyed by the full day name, all
                    // sharing the same times, e.g. Mo and We with 09:00 to 10:00 give
                    // [{"Monday":{"start_time":"09:00","end_time":"10:00"}},{"Wednesday":{...}}].
                    // A label outside Mo to Su leaves an empty object in the array.
                    JSONArray weeklyObjList = new JSONArray();
                    try {
                        for (int i = 0; i < selectedDaysData.size(); i++) {
                            JSONObject timingsListObj = new JSONObject();

                            // The same start and end times are formatted again for every selected
                            // day.
                            String startDateAndTime = formatter.format(startDate);
                            String endDateAndTime = formatter.format(endDate);
                            if (!TextUtils.isEmpty(startDateAndTime)) {
                                String startTime[] = startDateAndTime.split(" ");
                                timingsListObj.put("start_time", startTime[1]);
                            }
                            if (!TextUtils.isEmpty(endDateAndTime)) {
                                String endTimearrar[] = endDateAndTime.split(" ");
                                timingsListObj.put("end_time", endTimearrar[1]);
                            }

                            JSONObject object = new JSONObject();
                            switch (selectedDaysData.get(i)) {
                                case "Mo":
                                    object.put("Monday", timingsListObj);
                                    break;
                                case "Tu":
                                    object.put("Tuesday", timingsListObj);
                                    break;
                                case "We":
                                    object.put("Wednesday", timingsListObj);
                                    break;
                                case "Th":
                                    object.put("Thursday", timingsListObj);
                                    break;
                                case "Fr":
                                    object.put("Friday", timingsListObj);
                                    break;
                                case "Sa":
                                    object.put("Saturday", timingsListObj);
                                    break;
                                case "Su":
                                    object.put("Sunday", timingsListObj);
                                    break;
                            }
                            weeklyObjList.put(object);
                        }
                        // Added only after the loop ends; a JSONException inside it drops the
                        // whole weekly list from the request.
                        requestInfoObject.put("weekly", weeklyObjList);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            parentObject.put("request", requestObject);
            parentObject.put("userinfo", userInfoObject);
            parentObject.put("requestinfo", requestInfoObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parentObject.toString();
    }

    // code to validate the data
    private boolean validateData(String title, String about, String walkType) {
        try {
            if (TextUtils.isEmpty(title)) {
                AndroidUtilities.showToast(getString(R.string.please_select_title));
                return false;
            } else if (TextUtils.isEmpty(about)) {
                AndroidUtilities.showToast(getString(R.string.please_select_description));
                return false;
            } else if (myPetsList == null || myPetsList.size() == 0) {
                AndroidUtilities.showToast(getString(R.string.please_select_a_pet));
                return false;
            } else if (TextUtils.isEmpty(startAddress)) {
                AndroidUtilities.showToast(getString(R.string.please_select_start_address));
                return false;
            } else if (TextUtils.isEmpty(endAddress)) {
                AndroidUtilities.showToast(getString(R.string.please_select_end_address));
                return false;
            } else if (startLattitude == 0 || startLongitude == 0) {
                AndroidUtilities.showToast(getString(R.string.start_loc_bot_correct));
                return false;
            } else if (endLattitude == 0 || endLongitude == 0) {
                AndroidUtilities.showToast(getString(R.string.end_loc_not_correct));
                return false;
            } else if (isRepeat) {
                if (TextUtils.isEmpty(tvStartDateRepeat.getText().toString()) || tvStartDateRepeat.getText().toString().equalsIgnoreCase(getString(R.string.start_time))) {
                    AndroidUtilities.showToast(getString(R.string.please_select_start_time));
                    return false;
                } else if (TextUtils.isEmpty(tvEndDateRepeat.getText().toString()) || tvEndDateRepeat.getText().toString().equalsIgnoreCase(getString(R.string.end_time))) {
                    AndroidUtilities.showToast(getString(R.string.please_select_end_time));
                    return false;
                } else if (selectedDaysData == null || selectedDaysData.size() == 0) {
                    AndroidUtilities.showToast(getString(R.string.please_select_one_day));
                    return false;
                }
            } else if (isOnce) {
                if (TextUtils.isEmpty(tvStartDate.getText().toString()) || tvStartDate.getText().toString().equalsIgnoreCase(getString(R.string.start_time))) {
                    AndroidUtilities.showToast(getString(R.string.please_select_start_date));
                    return false;
                } else if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    AndroidUtilities.showToast(getString(R.string.please_select_start_time));
                    return false;
                } else if (TextUtils.isEmpty(tvEndDate.getText().toString()) || tvEndDate.getText().toString().equalsIgnoreCase(getString(R.string.end_time))) {
                    AndroidUtilities.showToast(getString(R.string.please_select_end_date));
                    return false;
                } else if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                    AndroidUtilities.showToast(getString(R.string.please_select_end_time));
                    return false;
                }

            }
            // Applies to both schedules: the start must not be after the end.
            if (startDate.after(endDate)) {
                AndroidUtilities.showToast(getString(R.string.start_date_is_greater));
                return false;
            }
            // Whole minutes between the two, truncated: 09:00 to 09:29:59 gives 29 and is refused,
            // 09:00 to 09:30 gives 30 and passes.
            long diffmilli = endDate.getTime() - startDate.getTime();
            long difference = diffmilli / (60 * 1000);
            if (difference < 30) {
                AndroidUtilities.showToast(getString(R.string.less_than_thirty_minute_toast));
                return false;
            }
            return true;

        } catch (Exception e) {
            // Any exception during the checks returns false without a toast.
            e.printStackTrace();
            return false;
        }
    }

    // opens the map screen to pick a location
    private void openMapScreen(String type) {
        // The fragment is replaced by the map screen; its "type" argument is the word
        // didReceivedNotification later matches to choose which location to update.
        MapFragment mapFragment = new MapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        mapFragment.setArguments(bundle);
        activity.replaceFragment(mapFragment);
    }


    // receives the address picked on the map screen
    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Expects args as the address String, latitude and longitude as boxed doubles, a time
        // String, then "start" or "end". Only the fields change; the labels are refreshed when
        // initView runs on the rebuilt view.
        if (id == NotificationCenter.selectedAddress) {
            if (args != null) {
                String address = (String) args[0];
                // The cast unboxes a Double; any other type in that slot throws
                // ClassCastException.
                double latattitude = (double) args[1];
                double longitude = (double) args[2];
                String time = (String) args[3];
                String typeofaddress = (String) args[4];
                // Any other type word, or null, leaves both locations unchanged.
                if (typeofaddress != null && typeofaddress.equalsIgnoreCase("start")) {
                    startAddress = address;
                    startLattitude = latattitude;
                    startLongitude = longitude;
                } else if (typeofaddress != null && typeofaddress.equalsIgnoreCase("end")) {

                    endAddress = address;
                    endLattitude = latattitude;
                    endLongitude = longitude;
                }

            }
        }
    }

    // inner class to open calender
    public static class DatePickerDialogTheme extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        /**
         * typefaceTextView receives the chosen date; tvStartTime and tvEndTime are passed on to
         * the time picker.
         */
        TypefaceTextView typefaceTextView, tvStartTime, tvEndTime;
        Date selectedDate;
        private boolean isStartDate;
        String minDate;
        Date dateTopSetMinimum;


        public void setTypefaceTextView(TypefaceTextView typefaceTextView) {
            this.typefaceTextView = typefaceTextView;
        }

        public void setIsStartDate(boolean isStartDate) {
            this.isStartDate = isStartDate;
        }

        public void setTimeTextViews(TypefaceTextView tvStartTime, TypefaceTextView tvEndTime) {
            this.tvStartTime = tvStartTime;
            this.tvEndTime = tvEndTime;
        }


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // Falls back to now when no selected date was set.
            if (selectedDate != null) {
                c.setTime(selectedDate);
            }
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            // Only applied when setStartDate has set a minimum; onClick always calls it, with an
            // empty string that makes now the minimum.
            if (dateTopSetMinimum != null) {
                dialog.getDatePicker().setMinDate(dateTopSetMinimum.getTime());
            }
            return dialog;
        }

        // sets the minimum selectable date
        public void setStartDate(String selectedDateStr) {
            // Empty text or text containing "Today" gives now; other text is parsed as "EE, MMM
            // dd" in US English, and a parse failure leaves the minimum unchanged.
            try {
                if (!TextUtils.isEmpty(selectedDateStr) && !selectedDateStr.contains("Today")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("EE, MMM dd", Locale.US);
                    Date sdate = sdf.parse(selectedDateStr);
                    dateTopSetMinimum = sdate;

                } else {
                    this.dateTopSetMinimum = new Date();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // code to set selected date in picker
        public void setSelectedDate(String selectedDateStr) {

            // Same parsing rule as setStartDate, for the date the picker opens at.
            try {
                if (!TextUtils.isEmpty(selectedDateStr) && !selectedDateStr.contains("Today")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("EE, MMM dd", Locale.US);
                    Date sdate = sdf.parse(selectedDateStr);
                    selectedDate = sdate;

                } else {
                    this.selectedDate = new Date();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // shows the chosen date and opens the time picker
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // c takes the chosen day with the current time of day, and calendar is read first, so
            // choosing today compares equal or later and is accepted. Only today or later updates
            // the shown date as "EE, MMM dd".
            if (typefaceTextView != null) {
                Calendar calendar = Calendar.getInstance();
                final Calendar c = Calendar.getInstance();
                c.set(year, month, dayOfMonth);
                Date date = c.getTime();
                SimpleDateFormat sdf = null;
                if (c.getTime().after(calendar.getTime()) || c.getTime().equals(calendar.getTime())) {
                    sdf = new SimpleDateFormat("EE, MMM dd",
                            Locale.US);
                    typefaceTextView.setText(sdf.format(date));
                }
                String dateStr = null;
                if (sdf != null) {
                    dateStr = sdf.format(date);
                }
                if (dateStr != null) {
                    typefaceTextView.setText(dateStr);
                }
                // The stored form keeps the year, so getDataToEditWalk can parse the static string
                // together with the shown time.
                sdf = new SimpleDateFormat("EE, MMM dd yyyy",
                        Locale.US);


                // The start chain gives the time picker tvStartTime to fill, tvEndTime as a second
                // view and the shown date; the end chain passes only tvEndTime and a null second
                // view.
                if (isStartDate) {
                    startDateStr = sdf.format(date);
                    DialogFragment newFragment = new TimePickerFragment();
                    ((TimePickerFragment) newFragment).setTypefaceTextView(tvStartTime);
                    ((TimePickerFragment) newFragment).setEndDateTypeface(tvEndTime);
                    ((TimePickerFragment) newFragment).setStartDate(isStartDate);
                    ((TimePickerFragment) newFragment).setSelectedDateStr(typefaceTextView.getText().toString().trim());
                    newFragment.show(getFragmentManager(), "TimePicker");
                } else {
                    endDateStr = sdf.format(date);
                    DialogFragment newFragment = new TimePickerFragment();
                    ((TimePickerFragment) newFragment).setStartDate(isStartDate);
                    ((TimePickerFragment) newFragment).setTypefaceTextView(tvEndTime);
                    ((TimePickerFragment) newFragment).setEndDateTypeface(null);
                    ((TimePickerFragment) newFragment).setSelectedDateStr(typefaceTextView.getText().toString().trim());
                    newFragment.show(getFragmentManager(), "TimePicker");
                }
            }
        }
    }


}
