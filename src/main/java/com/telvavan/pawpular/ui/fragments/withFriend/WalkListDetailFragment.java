/*
 * Shows the details of one walk and carries out the actions a user can take on it. The walk comes
 * either as a parcelable in the fragment arguments or from a server lookup by walk id.
 * getDataFromWalkById posts that lookup, deserializes the first result on a worker thread and
 * passes it to setData on the UI thread. setData fills the views and binds click handlers
 * according to the put_for mode string and whether the stored user id owns the walk. Join, leave
 * and start requests each use their own RequestUtil and, on code 200, call getDataFromWalkById
 * again so the screen shows the new state; initView must run before setData, since setData writes
 * into the views it binds.
 */
package com.telvavan.pawpular.ui.fragments.withFriend;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.model.TimingBean;
import com.telvavan.pawpular.model.UpcomingBean;
import com.telvavan.pawpular.model.UserClass;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.withFriendAdapter.ImageAdapterForWalkWithFriend;
import com.telvavan.pawpular.ui.fragments.chat.ChatFragment;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.RequestAcceptDialog;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.AppConstants;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.TwitterUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens for NotificationCenter.inviteFriend so that a change made on an invite screen can
 * trigger a reload. It also acts as the click listener for the message button, which initView
 * registers; the other clickable views get lambdas bound in setData and openDialog.
 */
public class WalkListDetailFragment extends BaseFragment implements View.OnClickListener, NotificationCenter.NotificationCenterDelegate {

    private FrameLayout inviteLayout;
    private TypefaceTextView inviteFriend;
    private TypefaceTextView inviteFriendTotal;
    private FrameLayout joinedPetLayout;
    private TypefaceTextView joinedPetTotal;
    private FrameLayout newPeopleLayout;
    private TypefaceTextView newPeopleTotal;
    private LinearLayout messageButton;
    private TypefaceTextView messageTv;
    private LinearLayout startButton;
    private TypefaceTextView startTv;
    private FrameLayout distanceLayout;
    private ImageView direction;
    private TypefaceTextView startLocation;
    private TypefaceTextView meetLocation;
    private TypefaceTextView timeTitle;
    private TypefaceTextView tvRepeat;
    private TypefaceTextView meetingDays;
    private RecyclerView recyclerView;
    private TypefaceTextView description;
    private TypefaceTextView postTitleName;
    private TypefaceTextView tvReview;
    private TypefaceTextView tvPublic;
    private TypefaceTextView userName;
    private CustomRatingBar ratingBar;
    private ImageView userimage;

    /**
     * A new instance is created on each Facebook share and registered with that share's dialog
     * callback, so one share's callbacks do not carry over to the next.
     */
    private CallbackManager callbackManager;
    private LinearLayout buttonLayout;
    private ImageView closedImageView;

    private LinearLayoutManager manager;
    private ImageAdapterForWalkWithFriend mImageAdapter;
    /**
     * Prefix for the shared link. The walk id is appended to it, so walk id "57" gives the prefix
     * followed by "57". SMS, email, the generic share chooser, Twitter and Facebook all use this
     * same string.
     */
    private String uri = "https://www.walkshare.example/walk?id=";
    /**
     * Replaced by getDataFromServerTotal with the "result" array of a successful invite lookup;
     * nothing else in this class writes to it.
     */
    private ArrayList<UserClass> alreadyInvitedList;
    /**
     * One instance shared by getDataFromWalkById, getDataFromServerTotal and apiForDeleteWalk.
     * Each of them calls reset before builder so that the previous call's settings and delegate do
     * not leak into the new request. The join, leave and start calls create their own RequestUtil
     * instead, and deserialize through that same instance.
     */
    private RequestUtil mRequestUtil = new RequestUtil();
    /**
     * Starts empty, then takes the "walkId" argument, then is overwritten from upcomingBean inside
     * getDataFromWalkById whenever a bean is present. The value it holds at that point is the id
     * sent to the server.
     */
    String walkId = "";
    /**
     * The walk currently shown. It comes from the arguments under AppConstants.UPCOMING_BEAN or
     * from element 0 of a server result. setData's lambdas capture the bean passed in at bind
     * time, so each reload rebinds them with the fresh object.
     */
    private UpcomingBean upcomingBean;
    /**
     * Keeps the whole deserialized "result" array, but only index 0 is read from it.
     */
    private ArrayList<UpcomingBean> mListForUpcomingBean;
    private String type ;
    /**
     * Mode string read from the arguments. setData compares it case-insensitively with "C" and
     * "U"; for any other non-null value it draws nothing and binds nothing.
     */
    private String put_for ;

    /**
     * Stores only "walkId" and "put_for". No bean goes in under AppConstants.UPCOMING_BEAN, so a
     * fragment built here starts with a null upcomingBean and fills the screen from the server.
     * For example, newInstance("57", "U") fetches walk 57 and binds the "U" branch.
     */
    public static WalkListDetailFragment newInstance(String walkIdStr, String put_forStr) {
        WalkListDetailFragment localFragment = new WalkListDetailFragment();
        Bundle args = new Bundle();
        args.putString("walkId", walkIdStr);
        args.putString("put_for", put_forStr);
        localFragment.setArguments(args);
        return localFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataFromBundle();
        getDataFromWalkById();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.inviteFriend);
        return inflater.inflate(R.layout.walkins_list_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        if (upcomingBean != null) {
            setData(upcomingBean, put_for);
        } else {
            getDataFromWalkById();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.inviteFriend);
    }

    /**
     * Builds a walk-by-id request from the stored user id, session id, walkId and a coordinate
     * pair. The pair defaults to the stored device location. Only a response with code 200 and a
     * non-empty "result" changes the screen. Other codes call runCommon with no message, and a
     * response that cannot be parsed shows the server_issue toast.
     */
    private void getDataFromWalkById() {
        try {
            String pref_latStr = preferenceStore.getlat();
            String pref_lonStr = preferenceStore.getlng();
            // When a bean is already known, the walk id and the coordinate pair are read from the
            // bean instead of from walkId and the preference store.
            if (upcomingBean != null) {
                walkId = upcomingBean.getWalkdetail().getWalk_id();
                pref_latStr = upcomingBean.getWalkdetail().getStart_latitude();
                pref_lonStr = upcomingBean.getWalkdetail().getMeetup_longitude();
            }
            JSONObject jsonRequestStr = JsonRequestMaker.walkById(preferenceStore.getId(), preferenceStore.getSessionId(), walkId, pref_latStr, pref_lonStr);
            // Clears whatever a previous request left on the shared instance before a new
            // RequestVars is taken from builder.
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVarsOjb = mRequestUtil.builder();
            requestVarsOjb.setMethod(Request.Method.POST);
            requestVarsOjb.setUrl(AndroidUtilities.URL);
            requestVarsOjb.setDataString(jsonRequestStr.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object e) {
                    super.onParseSuccess(e);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        new GsonBuilder().create();
                        JSONObject jsonObj = new JSONObject(response);
                        // getJSONObject throws when the "response" key is missing. The catch below
                        // turns that into the server_issue toast, so the null check in the next
                        // line is reached only with a present object.
                        final JSONObject jsonwithresponse = jsonObj.getJSONObject("response");
                        if (jsonwithresponse != null && jsonwithresponse.has("code")) {
                            int code = jsonwithresponse.getInt("code");
                            if (code == 200) {
                                // Deserialization runs on a separate thread so that parsing a
                                // large result stays off the main thread. Views may only be
                                // touched on the UI thread, which is why setData is posted back
                                // through runOnUiThread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // "result" is read as an array, but only its first element
                                        // is shown. An empty array is skipped and the screen keeps
                                        // what it showed before.
                                        UpcomingBean[] listBean = mRequestUtil.deserialize(jsonwithresponse.toString(), UpcomingBean[].class, "result");
                                        if (listBean != null && listBean.length > 0) {
                                            mListForUpcomingBean = new ArrayList<UpcomingBean>(Arrays.asList(listBean));
                                            upcomingBean = mListForUpcomingBean.get(0);
                                            activity.runOnUiThread(() -> {
                                                setData(upcomingBean, put_for);
                                            });
                                        }
                                    }
                                }).start();
                            } else {
                                // A code other than 200 only releases the request state through
                                // runCommon; no toast is shown and the current view stays as it
                                // is.
                                runCommon();
                            }
                        }
                    } catch (Exception e) {
                        // Covers malformed JSON, a missing "response" key and a non-integer
                        // "code". The stack trace is printed and the user sees the server_issue
                        // string.
                        runCommon();
                        e.printStackTrace();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                }

                @Override
                public void onRequestFailed(VolleyError errorObj) {
                    super.onRequestFailed(errorObj);
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getArguments returns null when the fragment was created without setArguments. In that case
     * walkId stays "", upcomingBean stays null and put_for stays null. A missing key in a non-null
     * bundle also yields null for that field.
     */
    private void getDataFromBundle() {
        Bundle getDataFromBundle = this.getArguments();
        if (getDataFromBundle != null) {
            walkId = getDataFromBundle.getString("walkId");
            upcomingBean = getDataFromBundle.getParcelable(AppConstants.UPCOMING_BEAN);
            put_for = getDataFromBundle.getString("put_for");
        }
    }

    /**
     * Fills the screen from one walk and binds its click handlers. Both the "C" and "U" branches
     * write the same owner header, schedule, location and counter views. Only "U" also wires
     * newPeopleLayout, inviteFriend and the action chain on startTv. The bean parameter hides the
     * field of the same name, so every lambda below uses the object passed in, not whatever the
     * field holds later.
     */
    private void setData(UpcomingBean upcomingBean, String putFor) {
        if (upcomingBean != null) {
            if (putFor.equalsIgnoreCase("C")) {
                // This branch shows the closed marker and hides buttonLayout, so the message and
                // start actions cannot be reached from this screen.
                closedImageView.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);

                // Ownership check: the walk owner's id is compared case-insensitively with the
                // stored user id. The owner gets addButton, which opens the edit and delete menu.
                // Everyone else gets listBtn, which opens the share-only menu. setToolBar hides
                // both buttons, so this check decides which one shows.
                if (upcomingBean.getUser().getUser_id() != null && upcomingBean.getUser().getUser_id().equalsIgnoreCase(preferenceStore.getId())) {
                    addButton.setVisibility(View.VISIBLE);
                    listBtn.setVisibility(View.GONE);
                } else {
                    addButton.setVisibility(View.GONE);
                    listBtn.setVisibility(View.VISIBLE);
                }

                GlideUtils.loadcircleImage(upcomingBean.getUser().getProfile_thumb_img(), userimage, R.drawable.blue_profile_pic);
                userName.setText(upcomingBean.getUser().getDisplayname());
                // "0" shows Public with the globe-style icon and "1" shows Private with the lock
                // icon. Any other value leaves the text and icon as they were before.
                if (upcomingBean.getWalkdetail().getIs_private().equalsIgnoreCase("0")) {
                    tvPublic.setText("Public");
                    tvPublic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_icon, 0, 0, 0);
                } else if (upcomingBean.getWalkdetail().getIs_private().equalsIgnoreCase("1")) {
                    tvPublic.setText("Private");
                    tvPublic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock_icon, 0, 0, 0);

                }

                // The rating arrives as a string; "4.5" becomes 4.5f. A value that is not a number
                // throws NumberFormatException, and setData does not catch it.
                ratingBar.setScore(Float.parseFloat(upcomingBean.getUser().getRating()));

                // Both branches give the same pattern; a review count of "12" shows "+12 Reviews"
                // and "0" shows "+0 Reviews".
                if (upcomingBean.getUser().getReview_count().equalsIgnoreCase("0")) {
                    tvReview.setText( "+" + "0"+" Reviews");
                } else {
                    tvReview.setText( "+" + upcomingBean.getUser().getReview_count()+" Reviews");
                }
                postTitleName.setText(upcomingBean.getWalkdetail().getTitle());
                description.setText(upcomingBean.getWalkdetail().getAbout());
                // A null pet list leaves the adapter showing its previous items rather than
                // clearing them.
                if (upcomingBean.getPets() != null) {
                    mImageAdapter.setData(upcomingBean.getPets(), 0);
                }
                // "O" shows a single date. Customdatenew1 formats walk_date for meetingDays, and
                // convertOnceData builds the "start To end" range from the timing's start and end
                // times.
                if (upcomingBean.getWalkdetail().getSchedule_type().equalsIgnoreCase("O")) {
                    tvRepeat.setText("Once");
                    tvRepeat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.once_icon, 0, 0, 0);
                    String dateTime = upcomingBean.getWalkdetail().getTiming().getWalk_date();
                    String customDate = AndroidUtilities.Customdatenew1(dateTime);
                    convertOnceData(upcomingBean.getWalkdetail().getTiming(), timeTitle);
                    meetingDays.setText(customDate);
                } else if (upcomingBean.getWalkdetail().getSchedule_type().equalsIgnoreCase("W")) {
                    tvRepeat.setText("Repeat");
                    String[] arrayString = AndroidUtilities.getStringTime(upcomingBean.getWalkdetail().getTiming());
                    String days = arrayString[0];
                    String startTime = arrayString[1];
                    String endTime = arrayString[2];
                    meetingDays.setText(days);
                    convertRepeatData(timeTitle, startTime, endTime);
                    tvRepeat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.repeat_icon, 0, 0, 0);
                }
                startLocation.setText(upcomingBean.getWalkdetail().getStart_location());
                meetLocation.setText(upcomingBean.getWalkdetail().getMeetup_location());

                // The count is shown as it arrives. The arrow icon is the same in both branches
                // and marks the row as clickable.
                if (upcomingBean.getTotal_pets_joined().equalsIgnoreCase("0")) {
                    joinedPetTotal.setText("0");
                    joinedPetTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next_arow_icon, 0);
                } else {
                    joinedPetTotal.setText(upcomingBean.getTotal_pets_joined());
                    joinedPetTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next_arow_icon, 0);
                }
                // When the count is null, the row keeps its earlier text. Otherwise the string is
                // parsed as an int, so "007" shows "+7 User Invited", and text that is not a
                // number throws NumberFormatException.
                if (upcomingBean.getTotal_request_by_owner()!=null && upcomingBean.getTotal_request_by_owner().equalsIgnoreCase("0")) {
                    inviteFriendTotal.setText( "+" + "0" + " User Invited");
                    inviteFriendTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next_arow_icon, 0);
                } else if (upcomingBean.getTotal_request_by_owner()!=null) {
                    String countedInvitaion = upcomingBean.getTotal_request_by_owner();
                    int finalCount = Integer.parseInt(countedInvitaion);
                    inviteFriendTotal.setText( "+" + finalCount + " User Invited");
                    inviteFriendTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next_arow_icon, 0);
                }
                // The new-people row appears only for a private walk. In this branch it shows the
                // count but gets no click listener.
                if (upcomingBean.getWalkdetail().getIs_private()!=null && upcomingBean.getWalkdetail().getIs_private().equalsIgnoreCase("0")) {
                    newPeopleLayout.setVisibility(View.GONE);
                } else if (upcomingBean.getWalkdetail().getIs_private()!=null && upcomingBean.getWalkdetail().getIs_private().equalsIgnoreCase("1")) {
                    newPeopleLayout.setVisibility(View.VISIBLE);
                    if (upcomingBean.getTotal_invitation()!=null) {
                        newPeopleTotal.setText(upcomingBean.getTotal_invitation());
                    }
                }
                // Each navigation handler builds a new target fragment, puts the walk id under
                // "walk_id", and hands it to activity.replaceFragment. Those keys have to match
                // what the target fragments read.
                inviteFriendTotal.setOnClickListener(v -> {
                    InviteFragment inviteFragment = new InviteFragment();
                    Bundle bundleData = new Bundle();
                    bundleData.putString("walk_id", upcomingBean.getWalkdetail().getWalk_id());
                    bundleData.putString("type", "inviteFriendTotal");
                    inviteFragment.setArguments(bundleData);
                    activity.replaceFragment(inviteFragment);
                });
                tvReview.setOnClickListener(v -> {
                    ReviewFragment reviewFragment = new ReviewFragment();
                    Bundle bundleData = new Bundle();
                    bundleData.putString("USERID", upcomingBean.getUser().getUser_id());
                    bundleData.putString("walk_id", upcomingBean.getWalkdetail().getWalk_id());
                    reviewFragment.setArguments(bundleData);
                    activity.replaceFragment(reviewFragment);
                });

                // Passes the start and meetup coordinates as four strings under startLat,
                // startLon, endLat and endLon for the map screen.
                direction.setOnClickListener(v -> {
                    ShowLatLongFragment fromLatLongFragment = new ShowLatLongFragment();
                    Bundle bundleData = new Bundle();
                    bundleData.putString("startLat", upcomingBean.getWalkdetail().getStart_latitude());
                    bundleData.putString("startLon", upcomingBean.getWalkdetail().getStart_longitude());
                    bundleData.putString("endLat", upcomingBean.getWalkdetail().getMeetup_latitude());
                    bundleData.putString("endLon", upcomingBean.getWalkdetail().getMeetup_longitude());
                    fromLatLongFragment.setArguments(bundleData);
                    activity.replaceFragment(fromLatLongFragment);
                });

                // openDialog's third flag is checked before the second, so addButton gets the
                // owner menu and listBtn gets the share menu.
                addButton.setOnClickListener(v -> {
                    openDialog(upcomingBean, false, true);
                });
                listBtn.setOnClickListener(v -> {
                    openDialog(upcomingBean, true, false);
                });
                joinedPetLayout.setOnClickListener(v -> {
                    JoinedPetFragment joinedPetFrag = new JoinedPetFragment();
                    Bundle bd = new Bundle();
                    bd.putString("walk_id", upcomingBean.getWalkdetail().getWalk_id());
                    joinedPetFrag.setArguments(bd);
                    activity.replaceFragment(joinedPetFrag);

                });
            } else if (putFor.equalsIgnoreCase("U")) {
                // Only the closed marker is hidden here. buttonLayout's visibility is not set in
                // this branch, so it keeps its layout value.
                closedImageView.setVisibility(View.GONE);
                if (upcomingBean.getUser().getUser_id() != null && upcomingBean.getUser().getUser_id().equalsIgnoreCase(preferenceStore.getId())) {
                    addButton.setVisibility(View.VISIBLE);
                    listBtn.setVisibility(View.GONE);
                } else {
                    addButton.setVisibility(View.GONE);
                    listBtn.setVisibility(View.VISIBLE);
                }

                GlideUtils.loadcircleImage(upcomingBean.getUser().getProfile_thumb_img(), userimage, R.drawable.blue_profile_pic);
                userName.setText(upcomingBean.getUser().getDisplayname());
                if (upcomingBean.getWalkdetail().getIs_private().equalsIgnoreCase("0")) {
                    tvPublic.setText("Public");
                    tvPublic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_icon, 0, 0, 0);
                } else if (upcomingBean.getWalkdetail().getIs_private().equalsIgnoreCase("1")) {
                    tvPublic.setText("Private");
                    tvPublic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock_icon, 0, 0, 0);

                }

                ratingBar.setScore(Float.parseFloat(upcomingBean.getUser().getRating()));

                if (upcomingBean.getUser().getReview_count().equalsIgnoreCase("0")) {
                    tvReview.setText( "+" + "0"+" Reviews");
                } else {
                    tvReview.setText("+" + upcomingBean.getUser().getReview_count()+" Reviews");
                }
                postTitleName.setText(upcomingBean.getWalkdetail().getTitle());
                description.setText(upcomingBean.getWalkdetail().getAbout());
                if (upcomingBean.getPets() != null) {
                    mImageAdapter.setData(upcomingBean.getPets(), 0);
                }
                if (upcomingBean.getWalkdetail().getSchedule_type().equalsIgnoreCase("O")) {
                    tvRepeat.setText("Once");
                    tvRepeat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.once_icon, 0, 0, 0);
                    String dateTime = upcomingBean.getWalkdetail().getTiming().getWalk_date();
                    String customDate = AndroidUtilities.Customdatenew1(dateTime);
                    convertOnceData(upcomingBean.getWalkdetail().getTiming(), timeTitle);
                    meetingDays.setText(customDate);
                } else if (upcomingBean.getWalkdetail().getSchedule_type().equalsIgnoreCase("W")) {
                    tvRepeat.setText("Repeat");
                    String[] arrayString = AndroidUtilities.getStringTime(upcomingBean.getWalkdetail().getTiming());
                    String days = arrayString[0];
                    String startTime = arrayString[1];
                    String endTime = arrayString[2];
                    meetingDays.setText(days);
                    convertRepeatData(timeTitle, startTime, endTime);
                    tvRepeat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.repeat_icon, 0, 0, 0);
                }
                startLocation.setText(upcomingBean.getWalkdetail().getStart_location());
                meetLocation.setText(upcomingBean.getWalkdetail().getMeetup_location());

                if (upcomingBean.getTotal_pets_joined().equalsIgnoreCase("0")) {
                    joinedPetTotal.setText("0");
                    joinedPetTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next_arow_icon, 0);
                } else {
                    joinedPetTotal.setText(upcomingBean.getTotal_pets_joined());
                    joinedPetTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next_arow_icon, 0);

                }
                if (upcomingBean.getTotal_request_by_owner()!=null && upcomingBean.getTotal_request_by_owner().equalsIgnoreCase("0")) {
                    inviteFriendTotal.setText("+" + "0" + " User Invited");
                    inviteFriendTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next_arow_icon, 0);
                } else if (upcomingBean.getTotal_request_by_owner()!=null) {
                    String countedInvitaion = upcomingBean.getTotal_request_by_owner();
                    int finalCount = Integer.parseInt(countedInvitaion);
                    inviteFriendTotal.setText("+" + finalCount + " User Invited");
                    inviteFriendTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next_arow_icon, 0);
                }
                if (upcomingBean.getWalkdetail().getIs_private() !=null && upcomingBean.getWalkdetail().getIs_private().equalsIgnoreCase("0")) {
                    newPeopleLayout.setVisibility(View.GONE);
                } else if (upcomingBean.getWalkdetail().getIs_private() !=null && upcomingBean.getWalkdetail().getIs_private().equalsIgnoreCase("1")) {
                    newPeopleLayout.setVisibility(View.VISIBLE);
                    if (upcomingBean.getTotal_invitation()!=null) {
                        newPeopleTotal.setText(upcomingBean.getTotal_invitation());
                    }
                    // Only in this branch, and only for a private walk, does the new-people row
                    // open the screen listing new invitations.
                    newPeopleLayout.setOnClickListener(v -> {
                        NewInvitationFragment invitationFragment = new NewInvitationFragment();
                        Bundle bundledata = new Bundle();
                        bundledata.putString("walk_id", upcomingBean.getWalkdetail().getWalk_id());
                        invitationFragment.setArguments(bundledata);
                        activity.replaceFragment(invitationFragment);
                    });
                }
                inviteFriendTotal.setOnClickListener(v -> {
                    InviteFragment inviteFragment = new InviteFragment();
                    Bundle bundleData = new Bundle();
                    bundleData.putString("walk_id", upcomingBean.getWalkdetail().getWalk_id());
                    bundleData.putString("type", "inviteFriendTotal");
                    inviteFragment.setArguments(bundleData);
                    activity.replaceFragment(inviteFragment);
                });
                // Opens the screen for inviting more people. The "type" value "inviteFriend" tells
                // it which mode to use, in contrast to "inviteFriendTotal" on the counter above.
                inviteFriend.setOnClickListener(v -> {
                    InviteMoreFragment inviteMoreFragment = new InviteMoreFragment();
                    Bundle b = new Bundle();
                    b.putString("type", "inviteFriend");
                    b.putString("walk_id", upcomingBean.getWalkdetail().getWalk_id());
                    inviteMoreFragment.setArguments(b);
                    activity.replaceFragment(inviteMoreFragment);
                });

                tvReview.setOnClickListener(v -> {
                    ReviewFragment reviewFragment = new ReviewFragment();
                    Bundle b = new Bundle();
                    b.putString("USERID", upcomingBean.getUser().getUser_id());
                    b.putString("walk_id", upcomingBean.getWalkdetail().getWalk_id());
                    reviewFragment.setArguments(b);
                    activity.replaceFragment(reviewFragment);
                });

                direction.setOnClickListener(v -> {
                    ShowLatLongFragment fromLatLongFragment = new ShowLatLongFragment();
                    Bundle b = new Bundle();
                    b.putString("startLat", upcomingBean.getWalkdetail().getStart_latitude());
                    b.putString("startLon", upcomingBean.getWalkdetail().getStart_longitude());
                    b.putString("endLat", upcomingBean.getWalkdetail().getMeetup_latitude());
                    b.putString("endLon", upcomingBean.getWalkdetail().getMeetup_longitude());
                    fromLatLongFragment.setArguments(b);
                    activity.replaceFragment(fromLatLongFragment);
                });

                addButton.setOnClickListener(v -> {
                    openDialog(upcomingBean, false, true);
                });
                listBtn.setOnClickListener(v -> {
                    openDialog(upcomingBean, true, false);
                });
                joinedPetLayout.setOnClickListener(v -> {
                    JoinedPetFragment joinedPetFrag = new JoinedPetFragment();
                    Bundle b = new Bundle();
                    b.putString("walk_id", upcomingBean.getWalkdetail().getWalk_id());
                    joinedPetFrag.setArguments(b);
                    activity.replaceFragment(joinedPetFrag);
                });
                // The action button's label and handler come from the first matching rule, in this
                // order: the owner with start_status "0" gets directions; the owner with
                // start_status "1" gets start walk; walk_status "P" shows a pending label;
                // walk_status "A" offers leave; then a private walk offers request and a public
                // walk offers join. For example, a non-owner with a null walk_status on a public
                // walk gets join. If no rule matches, startTv keeps its previous text and
                // listener.
                if (upcomingBean.getUser().getUser_id() != null && upcomingBean.getUser().getUser_id().equalsIgnoreCase(PreferenceStore.getInstance().getId()) && upcomingBean.getWalkdetail().getStart_status()!=null && upcomingBean.getWalkdetail().getStart_status().equalsIgnoreCase("0")) {
                    startTv.setText(R.string.get_direction);
                    startTv.setOnClickListener(v -> {
                        ShowLatLongFragment fromLatLongFragment = new ShowLatLongFragment();
                        Bundle b = new Bundle();
                        b.putString("startLat", upcomingBean.getWalkdetail().getStart_latitude());
                        b.putString("startLon", upcomingBean.getWalkdetail().getStart_longitude());
                        b.putString("endLat", upcomingBean.getWalkdetail().getMeetup_latitude());
                        b.putString("endLon", upcomingBean.getWalkdetail().getMeetup_longitude());
                        fromLatLongFragment.setArguments(b);
                        activity.replaceFragment(fromLatLongFragment);
                    });

                } else if (upcomingBean.getUser().getUser_id() != null && upcomingBean.getUser().getUser_id().equalsIgnoreCase(PreferenceStore.getInstance().getId()) && upcomingBean.getWalkdetail().getStart_status()!=null && upcomingBean.getWalkdetail().getStart_status().equalsIgnoreCase("1")) {
                    // Starting the walk posts to the server, and a code 200 reloads the walk so
                    // that this chain runs again with the new start_status.
                    startTv.setText(R.string.start_walk);
                    startTv.setOnClickListener(v -> {
                        apiForStartWalk(upcomingBean);
                    });
                }else if ( upcomingBean.getWalk_status() != null && upcomingBean.getWalk_status().equalsIgnoreCase("P")) {
                    startTv.setText("Pending Request");
                    // Clearing the listener stops a handler left by an earlier bind from still
                    // firing under the pending label.
                    startTv.setOnClickListener(null);
                } else if (upcomingBean.getWalk_status()!=null && upcomingBean.getWalk_status().equalsIgnoreCase("A")) {
                    startTv.setText(R.string.leave_this);
                    startTv.setOnClickListener(v -> {
                        apiForLeaveThisWalk(upcomingBean);
                    });
                } else if (upcomingBean.getWalkdetail().getIs_private()!=null && upcomingBean.getWalkdetail().getIs_private().equalsIgnoreCase("1")) {
                    startTv.setText(R.string.request_walk);
                    startTv.setOnClickListener(v -> {
                        // The dialog hands back a list of strings from submitDialog. That list is
                        // sent unchanged as the pet_id array of the join request, with type "P"
                        // for this private-walk path.
                        RequestAcceptDialog dialogView = new RequestAcceptDialog();
                        dialogView.setReviewListener(new RequestAcceptDialog.ReviewListener() {

                            @Override
                            public void closeDialog() {
                                dialogView.dismiss();
                            }

                            @Override
                            public void submitDialog(List<String> list) {
                                dialogView.dismiss();
                                List<String> collectedPetId = new ArrayList<>();
                                apiForYeahIAmJoin(upcomingBean, list, "P");
                            }
                        });
                        dialogView.show(activity.getSupportFragmentManager(), "");
                    });
                } else if (upcomingBean.getWalkdetail().getIs_private()!=null && upcomingBean.getWalkdetail().getIs_private().equalsIgnoreCase("0")) {
                    startTv.setText(R.string.join_walk);
                    startTv.setOnClickListener(v -> {
                        RequestAcceptDialog dialogView = new RequestAcceptDialog();
                        dialogView.setReviewListener(new RequestAcceptDialog.ReviewListener() {

                            @Override
                            public void closeDialog() {
                                dialogView.dismiss();
                            }

                            @Override
                            public void submitDialog(List<String> list) {
                                dialogView.dismiss();
                                List<String> collectedPetId = new ArrayList<>();
                                // The same dialog flow as the private case, but the request goes
                                // out with type "A".
                                apiForYeahIAmJoin(upcomingBean, list, "A");
                            }
                        });
                        dialogView.show(activity.getSupportFragmentManager(), "");
                    });

                }
            }
        }
    }

    /**
     * Requests the list of users already invited to the walk and stores the "result" array in
     * alreadyInvitedList. It passes the literal 1 as the last argument of viewInviteRequest. It
     * uses the shared mRequestUtil, so it resets any request built earlier on that instance.
     * Errors while building the request are swallowed with no message.
     */
    private void getDataFromServerTotal(String walkId) {
        try {
            final JSONObject jsonRequestStr = JsonRequestMaker.viewInviteRequest(preferenceStore.getId(), preferenceStore.getSessionId(), walkId, 1);
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVarsOjb = mRequestUtil.builder();
            requestVarsOjb.setMethod(Request.Method.POST);
            requestVarsOjb.setUrl(AndroidUtilities.URL);
            requestVarsOjb.setDataString(jsonRequestStr.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object e) {
                    super.onParseSuccess(e);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // runCommon is called before parsing, so the request state is released
                        // even if the parse below fails.
                        runCommon();
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jsonObj = jsonObject.getJSONObject("response");
                        if (jsonObj != null && jsonObj.has("code")) {
                            int code = jsonObj.getInt("code");
                            if (code == 200) {
                                UserClass[] userClassList = mRequestUtil.deserialize(jsonObj.toString(), UserClass[].class, "result");
                                // A null result keeps the previous list, and a code other than 200
                                // changes nothing and shows no message.
                                if (userClassList != null) {
                                    alreadyInvitedList = new ArrayList<UserClass>(Arrays.asList(userClassList));
                                }
                            }
                        }
                    } catch (Exception e) {
                        runCommon();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                }

                @Override
                public void onRequestFailed(VolleyError errorObj) {
                    super.onRequestFailed(errorObj);
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {

        }
    }

    /**
     * Sends a join or request-to-join for the given pet ids while a progress dialog is showing.
     * The dialog is stopped on every callback path and in the outer catch. The reply's "response"
     * object is read as ResponseData. Code 200 reloads the walk so the action button reflects the
     * new walk_status, and any other code shows the you_are_already message. A null ResponseData
     * throws inside the try and shows server_issue.
     */
    final void apiForYeahIAmJoin(UpcomingBean upcomingBean, List<String> list, String typeStr) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            // Using a fresh RequestUtil keeps this request independent of the shared mRequestUtil,
            // which a reload started on success resets and reuses.
            RequestUtil requestUtilService = new RequestUtil();
            requestUtilService.reset();
            RequestUtil.RequestVars requestVarsOjb = requestUtilService.builder();
            requestVarsOjb.setMethod(Request.Method.POST);
            requestVarsOjb.setUrl(AndroidUtilities.URL);
            requestVarsOjb.setDataString(createJsonYeahIAmJoining(upcomingBean, list, typeStr).toString());
            requestUtilService.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object e) {
                    super.onParseSuccess(e);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData responseData = requestUtilService.deserialize(response, ResponseData.class, "response");
                        if (responseData.getCode() == 200) {
                           activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getDataFromWalkById();
                                }
                            });
                        } else{
                            AndroidUtilities.showToast(activity.getString(R.string.you_are_already));
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError errorObj) {
                    super.onRequestFailed(errorObj);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            requestUtilService.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Produces
     * {"request":{"type":"walk_request","devicetype":"A"},"userinfo":{"userid":...,"sessionid":...},"requestinfo":{"type":typeStr,"walk_id":...,"pet_id":[...]}}.
     * A list of "4" and "9" becomes the pet_id array ["4","9"]. If a put throws, the trace is
     * printed and the object is returned with only the keys added so far.
     */
    private String createJsonYeahIAmJoining(UpcomingBean upcomingBean, List<String> list, String typeStr) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonRequest = new JSONObject();
        JSONObject jsonUserInfo = new JSONObject();
        JSONObject jsonRequestInfo = new JSONObject();
        try {
            jsonRequest.put("type", "walk_request");
            jsonRequest.put("devicetype", "A");
            jsonUserInfo.put("userid", PreferenceStore.getInstance().getId());
            jsonUserInfo.put("sessionid", PreferenceStore.getInstance().getSessionId());
            jsonRequestInfo.put("type", typeStr);
            jsonRequestInfo.put("walk_id", upcomingBean.getWalkdetail().getWalk_id());
            jsonRequestInfo.put("pet_id", new JSONArray(list));
            jsonObject.put("request", jsonRequest);
            jsonObject.put("userinfo", jsonUserInfo);
            jsonObject.put("requestinfo", jsonRequestInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Sends a leave request under a progress dialog. Code 200 reloads the walk, after which the
     * action chain no longer finds walk_status "A" and binds whichever rule then matches. A code
     * other than 200 or a parse failure shows server_issue.
     */
    private void apiForLeaveThisWalk(UpcomingBean upcomingBean) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtilService = new RequestUtil();
            requestUtilService.reset();
            RequestUtil.RequestVars requestVarsOjb = requestUtilService.builder();
            requestVarsOjb.setMethod(Request.Method.POST);
            requestVarsOjb.setUrl(AndroidUtilities.URL);
            requestVarsOjb.setDataString(createJsonLeaveWalk(upcomingBean).toString());
            requestUtilService.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object e) {
                    super.onParseSuccess(e);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData responseData = requestUtilService.deserialize(response, ResponseData.class, "response");
                        if (responseData.getCode() == 200) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getDataFromWalkById();
                                }
                            });
                        }else{
                            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError errorObj) {
                    super.onRequestFailed(errorObj);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            requestUtilService.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * The same envelope as the join body, with "leave_walk" as the request type and only walk_id
     * in requestinfo.
     */
    private String createJsonLeaveWalk(UpcomingBean upcomingBean) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonRequest = new JSONObject();
        JSONObject jsonUserInfo = new JSONObject();
        JSONObject jsonRequestInfo = new JSONObject();
        try {
            jsonRequest.put("type", "leave_walk");
            jsonRequest.put("devicetype", "A");
            jsonUserInfo.put("userid", PreferenceStore.getInstance().getId());
            jsonUserInfo.put("sessionid", PreferenceStore.getInstance().getSessionId());
            jsonRequestInfo.put("walk_id", upcomingBean.getWalkdetail().getWalk_id());
            jsonObject.put("request", jsonRequest);
            jsonObject.put("userinfo", jsonUserInfo);
            jsonObject.put("requestinfo", jsonRequestInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Sends the start request for the walk's owner under a progress dialog. Code 200 reloads the
     * walk. Both a code other than 200 and an unparsable reply show the "cant" string, while
     * network and connection failures show server_issue and internet_error.
     */
    private void apiForStartWalk(UpcomingBean upcomingBean) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtilService = new RequestUtil();
            requestUtilService.reset();
            RequestUtil.RequestVars requestVarsOjb = requestUtilService.builder();
            requestVarsOjb.setMethod(Request.Method.POST);
            requestVarsOjb.setUrl(AndroidUtilities.URL);
            requestVarsOjb.setDataString(createJsonStartWalk(upcomingBean).toString());
            requestUtilService.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object e) {
                    super.onParseSuccess(e);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData responseData = requestUtilService.deserialize(response, ResponseData.class, "response");
                        if (responseData.getCode() == 200) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getDataFromWalkById();
                                }
                            });
                        }else{
                            AndroidUtilities.showToast(activity.getString(R.string.cant));
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getString(R.string.cant));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError errorObj) {
                    super.onRequestFailed(errorObj);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            requestUtilService.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * The same envelope, with "walk_start" as the request type and only walk_id in requestinfo.
     */
    private String createJsonStartWalk(UpcomingBean upcomingBean) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonRequest = new JSONObject();
        JSONObject jsonUserInfo = new JSONObject();
        JSONObject jsonRequestInfo = new JSONObject();
        try {
            jsonRequest.put("type", "walk_start");
            jsonRequest.put("devicetype", "A");
            jsonUserInfo.put("userid", PreferenceStore.getInstance().getId());
            jsonUserInfo.put("sessionid", PreferenceStore.getInstance().getSessionId());
            jsonRequestInfo.put("walk_id", upcomingBean.getWalkdetail().getWalk_id());
            jsonObject.put("request", jsonRequest);
            jsonObject.put("userinfo", jsonUserInfo);
            jsonObject.put("requestinfo", jsonRequestInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Turns the timing's start and end strings into the "start To end" label. Each one goes
     * through convertServerDate, whose Date.toString layout "EEE MMM dd HH:mm:ss zzz yyyy" puts
     * the time at index 3 after splitting on spaces. Example with a zero offset: "09:30" gives
     * "Thu Jan 01 09:30:00 <zone> 1970", and index 3 is "09:30:00", which is then passed to
     * Convertedtime.
     */
    private void convertOnceData(TimingBean timingBean, TypefaceTextView timeTitle) {
        String started_at = timingBean.getStart_time();

        String ended_at = timingBean.getEnd_time();
        String olc_start_at = convertServerDate(started_at);
        String startTime = olc_start_at.split(" ")[3].toString();
        String startConverted = AndroidUtilities.Convertedtime(startTime);
        String olc_end_at = convertServerDate(ended_at);
        String endTime = olc_end_at.split(" ")[3].toString();
        String endConverted = AndroidUtilities.Convertedtime(endTime);
        timeTitle.setText(startConverted + " To " + endConverted);
    }

    /**
     * Does the same conversion as convertOnceData, but for the start and end strings taken from
     * getStringTime's array. Index 3 of the split result depends on the same Date.toString layout.
     */
    private void convertRepeatData(TypefaceTextView timeTitle, String start_time, String end_time) {
        String olc_start_at = convertServerDate(start_time);
        String strrttime = olc_start_at.split(" ")[3].toString();
        String sttString = AndroidUtilities.Convertedtime(strrttime);
        String olc_end_at = convertServerDate(end_time);
        String endAT = olc_end_at.split(" ")[3].toString();
        String endString = AndroidUtilities.Convertedtime(endAT);
        timeTitle.setText(sttString + " To " + endString);
    }

    /**
     * Parses only the leading "HH:mm" of the input; SimpleDateFormat.parse does not need to
     * consume the whole text, so "09:30:00" parses as 09:30. The date part is 1 January 1970 in
     * the default time zone. The value from AndroidUtilities.getCurrentTimezoneOffset is added to
     * the millisecond time, and the result is returned in Date.toString form. Unparsable input
     * leaves newDate null; setTime then throws, the outer catch prints it, and the method returns
     * null.
     */
    public String convertServerDate(String start_time) {
        String serverDate = null;
        try {
            SimpleDateFormat postFormater = new SimpleDateFormat("HH:mm");
            Date newDate = null;
            try {
                newDate = postFormater.parse(start_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(newDate);
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AndroidUtilities.getCurrentTimezoneOffset());
            serverDate = calendar.getTime().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return serverDate;
    }

    /**
     * Binds every view field that setData and onClick write to; initView must therefore run before
     * either of them. messageButton is the only view wired to this fragment's onClick here. The
     * adapter is created only when the field is still null, so the same instance serves a
     * recreated view.
     */
    private void initView(View rootView) {
        userimage = rootView.findViewById(R.id.userimage);
        userName = rootView.findViewById(R.id.userName);
        tvPublic = rootView.findViewById(R.id.tvPublic);
        ratingBar = rootView.findViewById(R.id.ratingBar);
        tvReview = rootView.findViewById(R.id.tvReview);
        postTitleName = rootView.findViewById(R.id.postTitleName);
        description = rootView.findViewById(R.id.description);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        meetingDays = rootView.findViewById(R.id.meetingDays);
        tvRepeat = rootView.findViewById(R.id.tvRepeat);
        timeTitle = rootView.findViewById(R.id.timeTitle);
        startLocation = rootView.findViewById(R.id.startLocation);
        meetLocation = rootView.findViewById(R.id.meetLocation);
        direction = rootView.findViewById(R.id.direction);
        newPeopleLayout = rootView.findViewById(R.id.newPeopleLayout);
        newPeopleTotal = rootView.findViewById(R.id.newPeopleTotal);
        joinedPetLayout = rootView.findViewById(R.id.joinedPetLayout);
        joinedPetTotal = rootView.findViewById(R.id.joinedPetTotal);
        inviteLayout = rootView.findViewById(R.id.inviteLayout);
        inviteFriend = rootView.findViewById(R.id.inviteFriend);
        inviteFriendTotal = rootView.findViewById(R.id.inviteFriendTotal);
        messageButton = rootView.findViewById(R.id.messageButton);
        messageButton.setOnClickListener(this);
        messageTv = rootView.findViewById(R.id.messageTv);
        startButton = rootView.findViewById(R.id.startButton);
        startTv = rootView.findViewById(R.id.startTv);
        distanceLayout = rootView.findViewById(R.id.distanceLayout);
        closedImageView = rootView.findViewById(R.id.closed);
        buttonLayout = rootView.findViewById(R.id.buttonLayout);
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (mImageAdapter == null) {
            mImageAdapter = new ImageAdapterForWalkWithFriend(activity);
        }
        recyclerView.setAdapter(mImageAdapter);
        // Passing null clears any delete-member handler on the adapter, so the pet images on this
        // screen offer no delete action.
        mImageAdapter.setDeleteSelectedMember(null);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Resets the shared toolbar from BaseFragment for this screen. addButton and listBtn get their
     * icons but stay hidden until setData's ownership check shows one of them. The cast requires
     * the host activity to be MainActivity, or a ClassCastException is thrown.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.with_friend);
            addButton.setVisibility(View.GONE);
            addButton.setImageResource(R.drawable.more_options);
            listBtn.setVisibility(View.GONE);
            listBtn.setImageResource(R.drawable.share_icon_walk);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);

    }

    /**
     * Builds a bottom sheet–style dialog in one of two modes. isOwner hides the social share rows
     * and keeps delete, edit and the share entry. Otherwise showShare hides those owner rows and
     * shows the social ones. With both flags false, every row keeps its layout visibility.
     * Choosing the share entry closes the dialog and reopens it in share mode, which is how an
     * owner reaches the social options.
     */
    private void openDialog(UpcomingBean upcomingBean, boolean showShare, boolean isOwner) {
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            View dialogView = layoutInflater.inflate(R.layout.bottom_dialog_layout_walk, null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(true);
            FrameLayout flDeletePost = dialogView.findViewById(R.id.flDeletePost);
            TypefaceTextView tvDeletePost = dialogView.findViewById(R.id.tvDeletePost);
            FrameLayout flEditPost = dialogView.findViewById(R.id.flEditPost);
            FrameLayout flShareOnFacebook = dialogView.findViewById(R.id.flShareOnFacebook);
            FrameLayout flShareOnTwitter = dialogView.findViewById(R.id.flShareOnTwitter);
            FrameLayout flEmailPost = dialogView.findViewById(R.id.flEmailPost);
            FrameLayout flMessagePost = dialogView.findViewById(R.id.flMessagePost);
            View flMore = dialogView.findViewById(R.id.flMore);
            FrameLayout flSharePost = dialogView.findViewById(R.id.flSharePost);
            FrameLayout flClose = dialogView.findViewById(R.id.flClose);
            if (isOwner) {
                flShareOnFacebook.setVisibility(View.GONE);
                flShareOnTwitter.setVisibility(View.GONE);
                flEmailPost.setVisibility(View.GONE);
                flMessagePost.setVisibility(View.GONE);
                flMore.setVisibility(View.GONE);
            } else if (showShare) {
                flDeletePost.setVisibility(View.GONE);
                flEditPost.setVisibility(View.GONE);
                flSharePost.setVisibility(View.GONE);
                flShareOnFacebook.setVisibility(View.VISIBLE);
                flShareOnTwitter.setVisibility(View.VISIBLE);
                flEmailPost.setVisibility(View.VISIBLE);
                flMessagePost.setVisibility(View.VISIBLE);
                flMore.setVisibility(View.VISIBLE);
            }
            final AlertDialog alertDialog = dialogBuilder.create();
            // The window is left without a title and without the dim behind it, and it is placed
            // at the bottom of the screen. The attributes are applied before show so the first
            // frame already has this placement.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
            alertDialog.setCanceledOnTouchOutside(true);
            params.gravity = Gravity.BOTTOM;
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            alertDialog.getWindow().setAttributes(params);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.x = 0;
            params.y = 0;
            alertDialog.show();
            // The listeners are attached after show. Each one dismisses the dialog before starting
            // its action so that only one sheet is on screen.
            flSharePost.setOnClickListener(v -> {
                alertDialog.dismiss();
                openDialog(upcomingBean, true, false);
            });
            flDeletePost.setOnClickListener(v -> {
                alertDialog.dismiss();
                apiForDeleteWalk(upcomingBean, put_for);


            });
            flEditPost.setOnClickListener(v -> {
                alertDialog.dismiss();
                openEditScreen(upcomingBean);
            });
            flShareOnFacebook.setOnClickListener(v -> {
                alertDialog.dismiss();
                shareOnFacebook(upcomingBean);

            });

            flShareOnTwitter.setOnClickListener(v -> {
                alertDialog.dismiss();
                shareOnTwitter(upcomingBean);
            });

            flEmailPost.setOnClickListener(v -> {
                alertDialog.dismiss();
                mailPost(upcomingBean);
            });
            flMessagePost.setOnClickListener(v -> {
                alertDialog.dismiss();
                smsPost(upcomingBean);
            });
            // Offers the link to any app that accepts plain text, through the system chooser
            // titled "Share".
            flMore.setOnClickListener(v -> {
                alertDialog.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, uri + upcomingBean.getWalkdetail().getWalk_id());
                sendIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(sendIntent, "Share"));

            });
            flClose.setOnClickListener(v -> {
                alertDialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the walk using the owner id from the bean and the stored session id. The delete row
     * is visible only in owner mode, where that id matched the stored one. On code 200 it posts
     * deleteWalk with the put_for mode as its argument and pops this screen. Any other code shows
     * server_issue, while a reply without "code" only stops the progress dialog.
     */
    private void apiForDeleteWalk(UpcomingBean upcomingBean, String putFor) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            JSONObject jsonRequestStr = JsonRequestMaker.deleteWalk(upcomingBean.getUser().getUser_id(), preferenceStore.getSessionId(), upcomingBean.getWalkdetail().getWalk_id());
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVarsOjb = mRequestUtil.builder();
            requestVarsOjb.setMethod(Request.Method.POST);
            requestVarsOjb.setUrl(AndroidUtilities.URL);
            requestVarsOjb.setDataString(jsonRequestStr.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object e) {
                    super.onParseSuccess(e);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        new GsonBuilder().create();
                        JSONObject jsonObj = new JSONObject(response);
                        JSONObject jsonObject = jsonObj.getJSONObject("response");
                        if (jsonObject != null && jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // The notification goes out before the back navigation, so
                                // observers receive it while this fragment is still attached.
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.deleteWalk, putFor);
                                WalkListDetailFragment.this.onBackPressed();
                            } else {
                                AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError errorObj) {
                    super.onRequestFailed(errorObj);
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
     * Passes the whole bean under the same AppConstants.UPCOMING_BEAN key that getDataFromBundle
     * reads, so the edit screen gets the walk without a new lookup.
     */
    private void openEditScreen(UpcomingBean upcomingBean) {
        EditWalkFragment editWalk = new EditWalkFragment();
        Bundle b = new Bundle();
        b.putParcelable(AppConstants.UPCOMING_BEAN, upcomingBean);
        editWalk.setArguments(b);
        activity.replaceFragment(editWalk);
    }

    /**
     * Opens the messaging app through ACTION_VIEW with the "vnd.android-dir/mms-sms" type and the
     * walk link as "sms_body". If no app handles it, the ActivityNotFoundException is printed and
     * nothing else happens.
     */
    private void smsPost(UpcomingBean upcomingBean) {
        if (upcomingBean == null) {
            return;
        }
        try {
            String walkid = upcomingBean.getWalkdetail().getWalk_id();
            final String smsBody = uri + walkid;
            Intent localIntent = new Intent(android.content.Intent.ACTION_VIEW);
            localIntent.putExtra("sms_body", smsBody);
            localIntent.setType("vnd.android-dir/mms-sms");
            activity.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the walk link as plain text with a fixed subject. No chooser is built, so the system
     * decides how to choose among the apps that can handle ACTION_SEND.
     */
    private void mailPost(UpcomingBean upcomingBean) {
        if (upcomingBean == null) {
            return;
        }
        try {
            String walkid = upcomingBean.getWalkdetail().getWalk_id();
            final String mailBody = uri + walkid;
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Pawpular");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mailBody);
            activity.startActivity(emailIntent);
            System.out.println("ShareFragment.onClickGmail");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the walk link to Twitter. Without an access token it first runs OAuth, and the login
     * listener's onSuccess posts once login succeeds; with a token it posts right away. The
     * progress dialog starts just before each post and stops in the tweet listener through
     * runOnUiThread. A failed login starts no dialog, which is why onFailure has nothing to stop.
     */
    private void shareOnTwitter(UpcomingBean upcomingBean) {
        if (upcomingBean == null) {
            return;
        }
        String id = upcomingBean.getWalkdetail().getWalk_id();
        final TwitterUtil twitterUtil;
        twitterUtil = TwitterUtil.getInstance(activity, false);
        twitterUtil.setListener(new TwitterUtil.LoginTwitterListener() {
            @Override
            public void onSuccess() {
                if (twitterUtil != null) {
                    AndroidUtilities.startProgressDialog(activity);
                    twitterUtil.onSubmit(uri + id);
                }
            }

            @Override
            public void onFailure() {

            }
        });

        twitterUtil.setTweetListener(new TwitterUtil.TweetListener() {
            @Override
            public void onPostSuccess() {
                activity.runOnUiThread(() -> {
                    AndroidUtilities.stopProgressDialog(activity);
                });
            }

            @Override
            public void onPostFailure() {
                activity.runOnUiThread(() -> {
                    AndroidUtilities.stopProgressDialog(activity);
                });
            }
        });
        if (twitterUtil != null) {
            if (twitterUtil.getAccessToken() == null) {
                twitterUtil.onOAuth();
            } else {
                AndroidUtilities.startProgressDialog(activity);
                twitterUtil.onSubmit(uri + id);
            }
        }
    }

    /**
     * Prepares the Facebook SDK and a callback on a share dialog tied to this fragment: success
     * shows a toast, while cancel and error pop this screen. The link content uses the walk link
     * as both image and content URL, and it is shown only when the SDK reports that a link share
     * can be displayed.
     */
    private void shareOnFacebook(UpcomingBean upcomingBean) {
        if (upcomingBean == null) {
            return;
        }
        FacebookSdk.sdkInitialize(activity);
        callbackManager = CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        Toast.makeText(activity,"You have Shared app on Facebook", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onCancel() {
                        WalkListDetailFragment.this.onBackPressed();
                    }
                    @Override
                    public void onError(FacebookException error) {
                        error.printStackTrace();
                        WalkListDetailFragment.this.onBackPressed();
                    }
        });
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            String id = upcomingBean.getWalkdetail().getWalk_id();
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setImageUrl(Uri.parse(uri + id))
                    .setContentUrl(Uri.parse(uri + id))
                    .build();
            ShareDialog.show(activity, linkContent);
        }
    }

    /**
     * Handles the back button and the message button. Opening chat needs upcomingBean to be
     * loaded, because the room, title and group id are read from it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.messageButton:
                // Turning off clicks before the transaction starts stops a quick second tap from
                // opening a second chat screen.
                view.setClickable(false);
                Bundle b = new Bundle();
                b.putString("roomId", upcomingBean.getWalkdetail().getRoom());
                b.putString("userName", upcomingBean.getWalkdetail().getTitle());
                b.putString("groupId", upcomingBean.getWalkdetail().getNode_groupid());
                ChatFragment chatFragment = new ChatFragment();
                chatFragment.setArguments(b);
                activity.replaceFragment(chatFragment);
                break;

        }
    }

    /**
     * Any inviteFriend notification with a non-null argument array reloads the walk, so counts
     * such as invited users reflect the change. The argument values themselves are not read.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.inviteFriend) {
            if (args == null) {
                return;
            }
            getDataFromWalkById();
        }
    }
}
