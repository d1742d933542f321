/*
 * Shows the details of one walk and the actions the current user may take on it. Arguments supply
 * a walk id and an optional UpcomingBean. When a bean is present it is drawn at once, and the walk
 * is then always fetched again by id, with the first returned record replacing the bean and being
 * drawn again through setData. setData uses the owner id, privacy flag, start status, walk status
 * and request origin to decide what the two bottom buttons say and which POST action they send:
 * accept, decline, join or request, leave, or start. A bottom dialog opened from the toolbar
 * offers edit, delete and link sharing through Facebook, TwitterUtil, email, SMS or the system
 * chooser. From onCreate to onDestroy the fragment observes NotificationCenter.inviteFriend and
 * fetches the walk again whenever it fires.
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.model.TimingBean;
import com.telvavan.pawpular.model.UpcomingBean;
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
import com.telvavan.pawpular.util.ResponseKeys;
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

public class WalkDetailFragment extends BaseFragment implements View.OnClickListener, NotificationCenter.NotificationCenterDelegate {

    /**
     * Created anew on each Facebook share and registered with that share's dialog; it is null
     * until the first share.
     */
    private CallbackManager callbackManager;
    /**
     * Base of every share link; the walk id is appended to it, so walk 42 yields this prefix
     * followed by "42".
     */
    private String uri = "https://www.walkapp.example/walk?id=";
    private ImageView userimage, closedImageView;
    private TypefaceTextView userName, tvPublic;
    private TypefaceTextView tvReview;
    private CustomRatingBar ratingBar;
    private TypefaceTextView postTitleName;
    private TypefaceTextView description, tvRepeat, timeTitle, startLocation, meetLocation;
    private ImageAdapterForWalkWithFriend mImageAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private ImageView direction;
    private TypefaceTextView meetingDays;
    /**
     * The walk being shown. It starts as the parcelled argument and is replaced by the first
     * record of each fetch; openChatFragment reads this field rather than the bean a listener
     * captured.
     */
    private UpcomingBean upcomingBean;
    private FrameLayout distanceLayout;
    private FrameLayout newPeopleLayout, joinedPetLayout, inviteLayout;
    private TypefaceTextView joinedPetTotal;
    private TypefaceTextView inviteFriend, inviteFriendTotal, newPeopleTotal;
    private LinearLayout buttonLayout;

    private LinearLayout messageButton, startButton;
    private TypefaceTextView messageTv, startTv;
    /**
     * Holds the whole array from the last successful fetch, of which only element 0 is ever drawn.
     */
    private ArrayList<UpcomingBean> mListForUpcomingBean;
    /**
     * Shared request helper used by getDataFromWalkById and apiForDeleteWalk, each of which resets
     * it and installs its own delegate before sending; the other actions build a local RequestUtil
     * instead.
     */
    private RequestUtil mRequestUtil = new RequestUtil();

    /**
     * Starts empty, takes the "walkId" argument, and is overwritten with the bean's walk id
     * whenever a bean exists; getDataFromWalkById sends whatever value it holds at that moment.
     */
    String walkId = "";

    /**
     * Public no-argument constructor, which Android needs to re-create the fragment from saved
     * state.
     */
    public WalkDetailFragment() {
    }

    /**
     * Both parameters are ignored, so a caller must still call setArguments with "walkId" and/or
     * the UpcomingBean for anything to be shown.
     */
    public static WalkDetailFragment newInstance(String param1, String param2) {
        return new WalkDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before any view exists, so that onViewCreated can draw the bean
        // right away.
        getDataFromBundle();
        // Paired with removeObserver in onDestroy; between the two calls an inviteFriend post
        // reaches didReceivedNotification.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.inviteFriend);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation and hides addButton and listBtn; setData later shows exactly one
        // of them depending on who owns the walk.
        setToolBar();
        return inflater.inflate(R.layout.walkins_list_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setData runs, because setData writes into every one of them.
        initView(view);
        // Drawing the parcelled bean first fills the screen while the fetch below is in flight;
        // without a bean the screen stays empty until the response arrives.
        if (upcomingBean != null) {
            walkId = upcomingBean.getWalkdetail().getWalk_id();
            setData(upcomingBean);
        }
        // Called whether or not a bean was passed. With a bean it runs silently; without one it
        // shows the progress dialog.
        getDataFromWalkById();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this call a later inviteFriend post would reach a fragment that has already been
        // destroyed.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.inviteFriend);
    }

    /**
     * A null bundle leaves both fields at their defaults. A bundle without "walkId" sets walkId to
     * null, and a missing bean leaves upcomingBean null, so only the fetch can fill the screen.
     */
    private void getDataFromBundle() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            walkId = getArguments().getString("walkId");
            upcomingBean = getArguments().getParcelable(AppConstants.UPCOMING_BEAN);
        }
    }

    /**
     * Draws one walk and rewires every click listener; it does nothing for a null bean. It runs
     * once for the parcelled bean and again after each fetch, and because setOnClickListener
     * replaces any earlier listener, the handlers always capture the most recently drawn bean.
     */
    private void setData(final UpcomingBean myData) {
        if (myData != null) {
            // The closed marker and the invite row stay hidden for every walk drawn here.
            closedImageView.setVisibility(View.GONE);
            inviteLayout.setVisibility(View.GONE);
            // The walk owner gets the more-options button (delete and edit), and everyone else
            // gets the share button; the ids are compared ignoring case.
            if (myData.getUser().getUser_id().equalsIgnoreCase(preferenceStore.getId())) {
                addButton.setVisibility(View.VISIBLE);
                listBtn.setVisibility(View.GONE);
            } else {
                addButton.setVisibility(View.GONE);
                listBtn.setVisibility(View.VISIBLE);
            }

            // An is_private of "0" hides the new-people row. "1" shows it with the invitation
            // count and a link to NewInvitationFragment for this walk. Any other value leaves the
            // row as it was.
            if (myData.getWalkdetail().getIs_private() != null && myData.getWalkdetail().getIs_private().equalsIgnoreCase("0")) {
                newPeopleLayout.setVisibility(View.GONE);
            } else if (myData.getWalkdetail().getIs_private() != null && myData.getWalkdetail().getIs_private().equalsIgnoreCase("1")) {
                newPeopleLayout.setVisibility(View.VISIBLE);
                if (myData.getTotal_invitation() != null) {
                    newPeopleTotal.setText(myData.getTotal_invitation());
                }
                newPeopleLayout.setOnClickListener(view -> {
                    NewInvitationFragment newFragment = new NewInvitationFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("walk_id", myData.getWalkdetail().getWalk_id());
                    newFragment.setArguments(bundle);
                    activity.replaceFragment(newFragment);
                });

            }
            // The owner's thumbnail is drawn as a circle, with blue_profile_pic as the
            // placeholder.
            GlideUtils.loadcircleImage(myData.getUser().getProfile_thumb_img(), userimage, R.drawable.blue_profile_pic);
            userName.setText(myData.getUser().getDisplayname());

            // Sets the public or private label and icon; any value other than "0" or "1" leaves
            // the label untouched.
            if (myData.getWalkdetail().getIs_private().equalsIgnoreCase("0")) {
                tvPublic.setText(R.string.public_new);
                tvPublic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_icon, 0, 0, 0);
            } else if (myData.getWalkdetail().getIs_private().equalsIgnoreCase("1")) {
                tvPublic.setText(R.string.private_new);
                tvPublic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock_icon, 0, 0, 0);
            }

            // The rating string is parsed as a float, so "4.5" gives 4.5 stars. A review count of
            // "3" shows "+3 Reviews", and "0" shows "+0 Reviews".
            ratingBar.setScore(Float.parseFloat(myData.getUser().getRating()));
            if (myData.getUser().getReview_count().equalsIgnoreCase("0")) {
                tvReview.setText("+" + "0 Reviews");
            } else {
                tvReview.setText("+" + myData.getUser().getReview_count() + " Reviews");
            }


            postTitleName.setText(myData.getWalkdetail().getTitle());
            description.setText(myData.getWalkdetail().getAbout());
            // The adapter built in initView is reused and given the pets with 0 as its second
            // argument; the horizontal layout manager is attached here rather than in initView.
            if (myData.getPets() != null) {
                if (mImageAdapter == null)
                    mImageAdapter = new ImageAdapterForWalkWithFriend(activity);
                recyclerView.setAdapter(mImageAdapter);
                recyclerView.setLayoutManager(manager);
                mImageAdapter.setData(myData.getPets(), 0);
            }

            // Only the first matching branch sets the bottom buttons. The order is: owner with
            // start status "0", owner with start status "1", owner with walk status "P", walk
            // status "A", private with no status, private declined ("D") with request_by "2", then
            // public. For example, a non-owner whose walk status is "A" on a public walk gets
            // Leave rather than Join, because the "A" branch is checked first.
            if (myData.getUser().getUser_id() != null && myData.getUser().getUser_id().equalsIgnoreCase(PreferenceStore.getInstance().getId())
                    && myData.getWalkdetail().getStart_status() != null && myData.getWalkdetail().getStart_status().equalsIgnoreCase("0")) {
                // In this branch the start button opens ShowLatLongFragment with the start
                // coordinates and the meetup coordinates as the end point, and the message button
                // opens the walk's chat.
                startTv.setText(R.string.get_direction);
                messageButton.setOnClickListener(view -> openChatFragment());
                startTv.setOnClickListener(view -> {
                    ShowLatLongFragment latLongFragment = new ShowLatLongFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("startLat", myData.getWalkdetail().getStart_latitude());
                    bundle.putString("startLon", myData.getWalkdetail().getStart_longitude());
                    bundle.putString("endLat", myData.getWalkdetail().getMeetup_latitude());
                    bundle.putString("endLon", myData.getWalkdetail().getMeetup_longitude());
                    latLongFragment.setArguments(bundle);
                    activity.replaceFragment(latLongFragment);

                });
            } else if (myData.getUser().getUser_id() != null && myData.getUser().getUser_id().equalsIgnoreCase(PreferenceStore.getInstance().getId())
                    && myData.getWalkdetail().getStart_status() != null && myData.getWalkdetail().getStart_status().equalsIgnoreCase("1")) {
                // In this branch the start button sends walk_start through apiForStartWalk.
                startTv.setText(R.string.start_walk);
                messageButton.setOnClickListener(view -> openChatFragment());
                startTv.setOnClickListener(view -> {
                    apiForStartWalk(myData);
                });
            } else if (myData.getWalk_status() != null && myData.getWalk_status().equalsIgnoreCase("P") && myData.getUser().getUser_id() != null && myData.getUser().getUser_id().equalsIgnoreCase(PreferenceStore.getInstance().getId())) {
                // Reached only by the owner when start_status is neither "0" nor "1". Accept first
                // collects a list of pet ids in RequestAcceptDialog, and Decline is sent at once.
                startTv.setText(R.string.accept);
                messageTv.setText(R.string.decline);
                startTv.setOnClickListener(view -> {
                    RequestAcceptDialog dialog = new RequestAcceptDialog();
                    dialog.setReviewListener(new RequestAcceptDialog.ReviewListener() {
                        @Override
                        public void closeDialog() {
                            dialog.dismiss();
                        }

                        @Override
                        public void submitDialog(List<String> list) {
                            dialog.dismiss();
                            List<String> list1 = new ArrayList<>();
                            // The list picked in the dialog becomes the pet_id array of the accept
                            // request.
                            apiForAcceptRequest(myData, list);
                        }
                    });
                    dialog.show(activity.getSupportFragmentManager(), "");

                });
                // Both the message container and its label decline, so a tap anywhere on that
                // button sends the decline request.
                messageButton.setOnClickListener(view -> {
                    apiForDeclineRequest(myData);
                });
                messageTv.setOnClickListener(view -> {
                    apiForDeclineRequest(myData);
                });
            } else if (myData.getWalk_status() != null && myData.getWalk_status().equalsIgnoreCase("A")) {
                // Status "A" turns the start button into Leave, which sends leave_walk, and keeps
                // chat available.
                startTv.setText(R.string.leave_this);
                messageButton.setOnClickListener(view -> openChatFragment());
                startTv.setOnClickListener(view -> {
                    /***leave this walk api***/
                    apiForLeaveThisWalk(myData);
                });
            } else if (myData.getWalkdetail().getIs_private() != null && myData.getWalkdetail().getIs_private().equalsIgnoreCase("1") && (myData.getWalk_status() == null || myData.getWalk_status().equalsIgnoreCase(""))) {
                // A private walk with no status for this user can be requested. The pet ids picked
                // in the dialog are sent with type "P", and messaging stays off.
                startTv.setText(R.string.request_walk);
                enableMessaging(false);
                startTv.setOnClickListener(v -> {
                    RequestAcceptDialog dialog = new RequestAcceptDialog();
                    dialog.setReviewListener(new RequestAcceptDialog.ReviewListener() {
                        @Override
                        public void closeDialog() {
                            dialog.dismiss();
                        }

                        @Override
                        public void submitDialog(List<String> list) {
                            dialog.dismiss();
                            List<String> list1 = new ArrayList<>();
                            apiForYeahIAmJoin(myData, list, "P");
                        }
                    });
                    dialog.show(activity.getSupportFragmentManager(), "");
                });
            } else if (myData.getWalkdetail().getIs_private() != null && myData.getWalkdetail().getIs_private().equalsIgnoreCase("1") && myData.getRequest_by() != null && myData.getRequest_by().equalsIgnoreCase("2") && myData.getWalk_status() != null && myData.getWalk_status().equalsIgnoreCase("D")) {
                startTv.setText(R.string.request_walk);
                enableMessaging(false);
                startTv.setOnClickListener(view -> {
                    RequestAcceptDialog dialog = new RequestAcceptDialog();
                    dialog.setReviewListener(new RequestAcceptDialog.ReviewListener() {
                        @Override
                        public void closeDialog() {
                            dialog.dismiss();
                        }

                        @Override
                        public void submitDialog(List<String> list) {
                            dialog.dismiss();
                            List<String> list1 = new ArrayList<>();
                            apiForYeahIAmJoin(myData, list, "P");
                        }
                    });
                    dialog.show(activity.getSupportFragmentManager(), "");
                });
            } else if (myData.getWalkdetail().getIs_private() != null && myData.getWalkdetail().getIs_private().equalsIgnoreCase("0")) {
                startTv.setText(R.string.join_walk);
                enableMessaging(false);
                startTv.setOnClickListener(view -> {
                    RequestAcceptDialog dialog = new RequestAcceptDialog();
                    dialog.setReviewListener(new RequestAcceptDialog.ReviewListener() {
                        @Override
                        public void closeDialog() {
                            dialog.dismiss();
                        }

                        @Override
                        public void submitDialog(List<String> list) {
                            dialog.dismiss();
                            List<String> list1 = new ArrayList<>();
                            apiForYeahIAmJoin(myData, list, "A");
                        }
                    });
                    dialog.show(activity.getSupportFragmentManager(), "");
                });
            } else if (myData.getWalkdetail().getIs_private() != null && myData.getWalkdetail().getIs_private().equalsIgnoreCase("1") && (myData.getWalk_status() != null || myData.getWalk_status().equalsIgnoreCase("P"))) {
                startTv.setText(R.string.pending_request);
                enableMessaging(false);
            }

            // Schedule type "O" shows the single walk date and its start and end times. Type "W"
            // shows the repeat days and times. Any other type leaves these fields unchanged.
            if (myData.getWalkdetail().getSchedule_type().equalsIgnoreCase("O")) {
                tvRepeat.setText("Once");
                tvRepeat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.once_icon, 0, 0, 0);
                // Customdatenew1 formats the walk date, and convertOnceData writes the time range
                // into timeTitle.
                String date = AndroidUtilities.Customdatenew1(myData.getWalkdetail().getTiming().getWalk_date());
                convertOnceData(myData.getWalkdetail().getTiming(), timeTitle);
                meetingDays.setText(date);
            } else if (myData.getWalkdetail().getSchedule_type().equalsIgnoreCase("W")) {
                tvRepeat.setText("Repeat");
                // getStringTime returns the days text at index 0 and the raw start and end times
                // at indexes 1 and 2, as used below.
                String time[] = AndroidUtilities.getStringTime(myData.getWalkdetail().getTiming());
                meetingDays.setText(time[0]);
                convertRepeatData(timeTitle, time[1], time[2]);
                tvRepeat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.repeat_icon, 0, 0, 0);
            }

            startLocation.setText(myData.getWalkdetail().getStart_location());
            meetLocation.setText(myData.getWalkdetail().getMeetup_location());
            // Both branches put the arrow icon on the right; a count of "0" is shown as "0", and
            // any other count as the server sent it.
            if (myData.getTotal_pets_joined().equalsIgnoreCase("0")) {
                joinedPetTotal.setText("0");
                joinedPetTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next_arow_icon, 0);

            } else {
                joinedPetTotal.setText(myData.getTotal_pets_joined());
                joinedPetTotal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next_arow_icon, 0);
            }
            // The review link passes the owner's id and the walk id to ReviewFragment.
            tvReview.setOnClickListener(view -> {
                ReviewFragment reviewFragment = new ReviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("USERID", myData.getUser().getUser_id());
                bundle.putString("walk_id", myData.getWalkdetail().getWalk_id());
                reviewFragment.setArguments(bundle);
                activity.replaceFragment(reviewFragment);
            });

            // The direction icon opens the same map view as the owner's Get direction button,
            // whatever the walk state.
            direction.setOnClickListener(view -> {
                ShowLatLongFragment latLongFragment = new ShowLatLongFragment();
                Bundle bundle = new Bundle();
                bundle.putString("startLat", myData.getWalkdetail().getStart_latitude());
                bundle.putString("startLon", myData.getWalkdetail().getStart_longitude());
                bundle.putString("endLat", myData.getWalkdetail().getMeetup_latitude());
                bundle.putString("endLon", myData.getWalkdetail().getMeetup_longitude());
                latLongFragment.setArguments(bundle);
                activity.replaceFragment(latLongFragment);
            });

            // The owner's button opens the dialog in edit/delete mode; the share button opens it
            // directly in social-share mode.
            addButton.setOnClickListener(view -> openDialog(myData, false, true));
            listBtn.setOnClickListener(view -> openDialog(myData, true, false));

            // The joined-pets row opens JoinedPetFragment for this walk id.
            joinedPetLayout.setOnClickListener(view -> {
                JoinedPetFragment petFragment = new JoinedPetFragment();
                Bundle bundle = new Bundle();
                bundle.putString("walk_id", myData.getWalkdetail().getWalk_id());
                petFragment.setArguments(bundle);
                activity.replaceFragment(petFragment);
            });
        }
    }

    /**
     * Reads the room, title and group id from the upcomingBean field, which setData callers always
     * set to the bean being drawn before drawing it.
     */
    private void openChatFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", upcomingBean.getWalkdetail().getRoom());
        bundle.putString("userName", upcomingBean.getWalkdetail().getTitle());
        bundle.putString("groupId", upcomingBean.getWalkdetail().getNode_groupid());
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);
        activity.replaceFragment(chatFragment);
    }

    /**
     * Clears both clickable and enabled, so the message button neither reacts to taps nor looks
     * active.
     */
    private void enableMessaging(boolean status) {
        messageButton.setClickable(status);
        messageButton.setEnabled(status);
    }

    /**
     * Accepts the invitation with the picked pet ids. The progress dialog is started before the
     * body is built so that every path can stop it. A success code goes back through the activity
     * with no refresh notification. Any other code or an unreadable response shows server_issue,
     * and a missing connection shows internet_error.
     */
    final void apiForAcceptRequest(UpcomingBean myData, List<String> list) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars mRequestVars = mRequestUtil.builder();
            mRequestVars.setMethod(Request.Method.POST);
            mRequestVars.setUrl(AndroidUtilities.URL);
            mRequestVars.setDataString(createJson(myData, list).toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        // The "response" object is deserialized into ResponseData, and its code is
                        // compared with SUCESS_CODE.
                        ResponseData responseData = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        if (responseData.getCode() == ResponseKeys.SUCESS_CODE) {
//                           successfully accepted
                            activity.onBackPressed();
                        } else {
                            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                        }
                    } catch (Exception exp) {
                        AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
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
            // The outer catch also stops the progress dialog if building or sending the request
            // throws.
            mRequestUtil.sendRequest();
        } catch (Exception exp) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Builds the accept body as three objects: request with the type and device type "A", userinfo
     * with the stored user id and session id, and requestinfo with status "A", the invite id, the
     * walk id and the pet ids. For example, the list ["12","15"] becomes "pet_id":["12","15"].
     */
    private String createJson(UpcomingBean myData, List<String> list) {
        JSONObject oMainObject = new JSONObject();
        JSONObject requestObject = new JSONObject();
        JSONObject userInfoObject = new JSONObject();
        JSONObject requestInfoObject = new JSONObject();

        try {
            requestObject.put("type", "accept_decline_by_invitation");
            requestObject.put("devicetype", "A");

            userInfoObject.put("userid", PreferenceStore.getInstance().getId());
            userInfoObject.put("sessionid", PreferenceStore.getInstance().getSessionId());

            requestInfoObject.put("status", "A");
            requestInfoObject.put("invite_id", myData.getInvite_id());
            requestInfoObject.put("walk_id", myData.getWalkdetail().getWalk_id());
            requestInfoObject.put("pet_id", new JSONArray(list));

            //Adding all the modules to the main JSON object
            oMainObject.put("request", requestObject);
            oMainObject.put("userinfo", userInfoObject);
            oMainObject.put("requestinfo", requestInfoObject);
        } catch (Exception exp) {
            // A JSON error is only printed, and whatever was put before it is still returned.
            exp.printStackTrace();
        }
        return oMainObject.toString();
    }

    /**
     * Declines the invitation with status "D". The body comes from
     * JsonRequestMaker.declineRequest, and the response is handled exactly as in the accept
     * request.
     */
    private void apiForDeclineRequest(UpcomingBean myData) {
        try {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            AndroidUtilities.startProgressDialog(activity);
            JSONObject loginjson = JsonRequestMaker.declineRequest(preferenceStore.getId(), preferenceStore.getSessionId(), "D", myData.getInvite_id(), myData.getWalkdetail().getWalk_id());
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars mRequestVars = mRequestUtil.builder();
            mRequestVars.setMethod(Request.Method.POST);
            mRequestVars.setUrl(AndroidUtilities.URL);
            mRequestVars.setDataString(loginjson.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData responseData = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        if (responseData.getCode() == ResponseKeys.SUCESS_CODE) {
//                           successfully declined
                            activity.onBackPressed();
                        } else {
                            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                        }
                    } catch (Exception exp) {
                        AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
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
            mRequestUtil.sendRequest();
        } catch (Exception exp) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }

    }

    /**
     * Sends a walk request for the picked pets. The status becomes requestinfo.type: "P" for
     * private requests and "A" for public joins. A success posts refreshWalkData so other screens
     * reload, then leaves this fragment; any other code shows the you_are_already message.
     */
    final void apiForYeahIAmJoin(UpcomingBean myData, List<String> list, String status) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars mRequestVars = mRequestUtil.builder();
            mRequestVars.setMethod(Request.Method.POST);
            mRequestVars.setUrl(AndroidUtilities.URL);
            mRequestVars.setDataString(createJsonYeahIAmJoining(myData, list, status).toString());

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData responseData = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        if (responseData.getCode() == ResponseKeys.SUCESS_CODE) {
                            // The notification and navigation are moved onto the UI thread
                            // whichever thread delivered the response.
                            activity.runOnUiThread(() -> {
//                            successfully joined.
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshWalkData);
                                onBackPressed();
                            });

                        } else
                            AndroidUtilities.showToast(activity.getString(R.string.you_are_already));

                    } catch (Exception exp) {
                        AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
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
            mRequestUtil.sendRequest();
        } catch (Exception exp) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Same three-object shape as the accept body, with the type "walk_request" and requestinfo
     * holding type, walk_id and pet_id.
     */
    private String createJsonYeahIAmJoining(UpcomingBean myData, List<String> listData, String status) {
        JSONObject oMainObject = new JSONObject();
        JSONObject requestObject = new JSONObject();
        JSONObject userInfoObject = new JSONObject();
        JSONObject requestInfoObject = new JSONObject();

        try {
            requestObject.put("type", "walk_request");
            requestObject.put("devicetype", "A");

            userInfoObject.put("userid", PreferenceStore.getInstance().getId());
            userInfoObject.put("sessionid", PreferenceStore.getInstance().getSessionId());

            requestInfoObject.put("type", status);
            requestInfoObject.put("walk_id", myData.getWalkdetail().getWalk_id());
            requestInfoObject.put("pet_id", new JSONArray(listData));

            //Adding all the modules to the main JSON object
            oMainObject.put("request", requestObject);
            oMainObject.put("userinfo", userInfoObject);
            oMainObject.put("requestinfo", requestInfoObject);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return oMainObject.toString();
    }

    /**
     * Leaves the walk. A success posts refreshWalkData and navigates back on the UI thread, and
     * any other code shows server_issue.
     */
    private void apiForLeaveThisWalk(UpcomingBean myData) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars mRequestVars = mRequestUtil.builder();
            mRequestVars.setMethod(Request.Method.POST);
            mRequestVars.setUrl(AndroidUtilities.URL);
            mRequestVars.setDataString(createJsonLeaveWalk(myData).toString());

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        // A parse error here only shows a toast, because the progress dialog was
                        // already stopped on the line above.
                        ResponseData responseData = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        if (responseData.getCode() == ResponseKeys.SUCESS_CODE) {
                            activity.runOnUiThread(() -> {
//                            successfully Leave.
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshWalkData);
                                onBackPressed();
                            });
                        } else
                            AndroidUtilities.showToast(activity.getString(R.string.server_issue));

                    } catch (Exception exp) {
                        AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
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
            mRequestUtil.sendRequest();
        } catch (Exception exp) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Leave body: the type "leave_walk", the stored credentials, and only walk_id in requestinfo.
     */
    private String createJsonLeaveWalk(UpcomingBean myData) {
        JSONObject oMainObject = new JSONObject();
        JSONObject requestObject = new JSONObject();
        JSONObject userInfoObject = new JSONObject();
        JSONObject requestInfoObject = new JSONObject();

        try {
            requestObject.put("type", "leave_walk");
            requestObject.put("devicetype", "A");

            userInfoObject.put("userid", PreferenceStore.getInstance().getId());
            userInfoObject.put("sessionid", PreferenceStore.getInstance().getSessionId());

            requestInfoObject.put("walk_id", myData.getWalkdetail().getWalk_id());

            //Adding all the modules to the main JSON object
            oMainObject.put("request", requestObject);
            oMainObject.put("userinfo", userInfoObject);
            oMainObject.put("requestinfo", requestInfoObject);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return oMainObject.toString();
    }

    /**
     * Starts the walk. A success posts refreshWalkData and goes back. Both a non-success code and
     * an unreadable response show the cant message instead of server_issue.
     */
    private void apiForStartWalk(UpcomingBean myData) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars mRequestVars = mRequestUtil.builder();
            mRequestVars.setMethod(Request.Method.POST);
            mRequestVars.setUrl(AndroidUtilities.URL);
            mRequestVars.setDataString(createJsonStartWalk(myData).toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData responseData = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        if (responseData.getCode() == ResponseKeys.SUCESS_CODE) {
                            activity.runOnUiThread(() -> {
//                            successfully Start.
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshWalkData);
                                onBackPressed();
                            });
                        } else
                            AndroidUtilities.showToast(activity.getString(R.string.cant));
                    } catch (Exception exp) {
                        AndroidUtilities.showToast(activity.getString(R.string.cant));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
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
            mRequestUtil.sendRequest();
        } catch (Exception exp) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * *
     * create json data in order to send to api for walk start
     *
     * @param myData
     */
    private String createJsonStartWalk(UpcomingBean myData) {
        JSONObject oMainObject = new JSONObject();
        JSONObject requestObject = new JSONObject();
        JSONObject userInfoObject = new JSONObject();
        JSONObject requestInfoObject = new JSONObject();

        try {
            // The body matches the leave body except for the type "walk_start".
            requestObject.put("type", "walk_start");
            requestObject.put("devicetype", "A");

            userInfoObject.put("userid", PreferenceStore.getInstance().getId());
            userInfoObject.put("sessionid", PreferenceStore.getInstance().getSessionId());

            requestInfoObject.put("walk_id", myData.getWalkdetail().getWalk_id());

            //Adding all the modules to the main JSON object
            oMainObject.put("request", requestObject);
            oMainObject.put("userinfo", userInfoObject);
            oMainObject.put("requestinfo", requestInfoObject);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return oMainObject.toString();
    }

    /***
     * method to show the once data
     *
     * @param timingBean
     */
    private void convertOnceData(TimingBean timingBean, TypefaceTextView textView) {
        //convert to current time
        String start = convertServerDate(timingBean.getStart_time());
        String end = convertServerDate(timingBean.getEnd_time());
        //split to get convertime
        String[] myStartArray = start.split(" ");
        String[] myEndArray = end.split(" ");
        // Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy", so after splitting on spaces
        // index 3 is the clock part; for "Thu Jan 01 14:30:00 GMT 1970" that is "14:30:00", which
        // Convertedtime then formats.
        String startTime = AndroidUtilities.Convertedtime(myStartArray[3].toString());

        String endTime = AndroidUtilities.Convertedtime(myEndArray[3].toString());
        textView.setText(startTime + " To " + endTime);
    }

    /***
     * method to show the repeat data
     *
     * @param startTime
     * @param endTime
     */
    private void convertRepeatData(TypefaceTextView textView, String startTime, String endTime) {
        //convert to current time
        String start = convertServerDate(startTime);
        String end = convertServerDate(endTime);
        //split to get convertime
        String[] myStartArray = start.split(" ");
        String[] myEndArray = end.split(" ");
        // Same clock extraction as convertOnceData, applied to the two raw times from
        // getStringTime.
        String cStartTime = AndroidUtilities.Convertedtime(myStartArray[3].toString());
        String cEndTime = AndroidUtilities.Convertedtime(myEndArray[3].toString());
        textView.setText(cStartTime + " To " + cEndTime);
    }

    /***
     * method to convert local time
     * @param timer
     * @return
     */
    public String convertServerDate(String timer) {
        // Turns a server "HH:mm" time into a local Date string by adding getCurrentTimezoneOffset
        // in milliseconds. For example, "09:00" with an offset of 19800000 ms gives a string whose
        // clock part is 14:30:00. Input that cannot be parsed ends in the catch and returns null.
        try {
            // DateFormat.parse reads from the start of the text and need not use all of it, so
            // "09:00:00" also parses as 09:00 on the 1 January 1970 base date.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            Date date = null;
            try {
                date = format.parse(timer);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            long timestamp = cal.getTimeInMillis();
            // The offset is added as raw milliseconds on the 1970 base date, and the result is
            // shown in the default time zone by toString.
            long newTimeStamp = timestamp + AndroidUtilities.getCurrentTimezoneOffset();
            cal.setTimeInMillis(newTimeStamp);
            return cal.getTime().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /***
     * initviews
     *
     * @param view
     */
    private void initView(View view) {
        // Binds every view setData writes to; it must run before setData, which onViewCreated
        // guarantees.
        userimage = (ImageView) view.findViewById(R.id.userimage);
        userName = (TypefaceTextView) view.findViewById(R.id.userName);
        tvPublic = (TypefaceTextView) view.findViewById(R.id.tvPublic);
        ratingBar = (CustomRatingBar) view.findViewById(R.id.ratingBar);
        tvReview = (TypefaceTextView) view.findViewById(R.id.tvReview);
        postTitleName = (TypefaceTextView) view.findViewById(R.id.postTitleName);
        description = (TypefaceTextView) view.findViewById(R.id.description);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        meetingDays = (TypefaceTextView) view.findViewById(R.id.meetingDays);
        tvRepeat = (TypefaceTextView) view.findViewById(R.id.tvRepeat);
        timeTitle = (TypefaceTextView) view.findViewById(R.id.timeTitle);
        startLocation = (TypefaceTextView) view.findViewById(R.id.startLocation);
        meetLocation = (TypefaceTextView) view.findViewById(R.id.meetLocation);
        direction = (ImageView) view.findViewById(R.id.direction);

        newPeopleLayout = (FrameLayout) view.findViewById(R.id.newPeopleLayout);
        newPeopleTotal = (TypefaceTextView) view.findViewById(R.id.newPeopleTotal);

        joinedPetLayout = (FrameLayout) view.findViewById(R.id.joinedPetLayout);
        joinedPetTotal = (TypefaceTextView) view.findViewById(R.id.joinedPetTotal);
        inviteLayout = (FrameLayout) view.findViewById(R.id.inviteLayout);
        inviteFriend = (TypefaceTextView) view.findViewById(R.id.inviteFriend);
        inviteFriendTotal = (TypefaceTextView) view.findViewById(R.id.inviteFriendTotal);

        messageButton = (LinearLayout) view.findViewById(R.id.messageButton);
        messageTv = (TypefaceTextView) view.findViewById(R.id.messageTv);
        startButton = (LinearLayout) view.findViewById(R.id.startButton);
        startTv = (TypefaceTextView) view.findViewById(R.id.startTv);

        distanceLayout = (FrameLayout) view.findViewById(R.id.distanceLayout);
        closedImageView = view.findViewById(R.id.closed);
        buttonLayout = view.findViewById(R.id.buttonLayout);

        /** initialize adapters*/
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The horizontal manager is kept in a field and attached in setData; the adapter is built
        // here so that setData can reuse it.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mImageAdapter = new ImageAdapterForWalkWithFriend(activity);
    }


    /**
     * Locks the drawer and shows only the back button and the title. addButton and listBtn are
     * hidden but already given their icons, so setData only has to toggle visibility. The cast
     * requires the host to be a MainActivity so that its fab can be hidden.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.with_a_friend);
            addButton.setVisibility(View.GONE);
            addButton.setImageResource(R.drawable.more_options);
            listBtn.setVisibility(View.GONE);
            listBtn.setImageResource(R.drawable.share_icon_walk);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /***
     * share dialog
     *
     * @param commonBeanForPost
     */
    private void openDialog(UpcomingBean commonBeanForPost, boolean shareForShare, boolean shareForDeletePost) {
        // Builds the bottom options dialog. With shareForDeletePost, the social rows are hidden
        // and delete, edit and the share entry remain. With shareForShare, delete, edit and the
        // share entry are hidden and the social rows are shown. If both flags are false, the
        // layout keeps its own visibility. Every action dismisses the dialog before it runs.
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_layout_walk, null);
            AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
            builder1.setView(view);
            builder1.setCancelable(true);
            FrameLayout flDeletePost = (FrameLayout) view.findViewById(R.id.flDeletePost);
            TypefaceTextView tvDelete = (TypefaceTextView) view.findViewById(R.id.tvDeletePost);
            FrameLayout flEditPost = (FrameLayout) view.findViewById(R.id.flEditPost);
            FrameLayout btnFBShare = (FrameLayout) view.findViewById(R.id.flShareOnFacebook);
            FrameLayout btnTwitterShare = (FrameLayout) view.findViewById(R.id.flShareOnTwitter);
            FrameLayout btnEmailShare = (FrameLayout) view.findViewById(R.id.flEmailPost);
            FrameLayout btnMessage = (FrameLayout) view.findViewById(R.id.flMessagePost);
            View btnMore = view.findViewById(R.id.flMore);
            FrameLayout btnShare = (FrameLayout) view.findViewById(R.id.flSharePost);
            FrameLayout btnClose = (FrameLayout) view.findViewById(R.id.flClose);


            if (shareForDeletePost) {
                btnFBShare.setVisibility(View.GONE);
                btnTwitterShare.setVisibility(View.GONE);
                btnEmailShare.setVisibility(View.GONE);
                btnMessage.setVisibility(View.GONE);
                btnMore.setVisibility(View.GONE);
            } else if (shareForShare) {
                flDeletePost.setVisibility(View.GONE);
                flEditPost.setVisibility(View.GONE);
                btnShare.setVisibility(View.GONE);
                btnFBShare.setVisibility(View.VISIBLE);
                btnTwitterShare.setVisibility(View.VISIBLE);
                btnEmailShare.setVisibility(View.VISIBLE);
                btnMessage.setVisibility(View.VISIBLE);
                btnMore.setVisibility(View.VISIBLE);
            }


            final AlertDialog alertDialog1 = builder1.create();
            alertDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wmlp = alertDialog1.getWindow().getAttributes();
            alertDialog1.setCanceledOnTouchOutside(true);
            // Bottom gravity and the cleared dim flag are written back through setAttributes
            // before show, so the sheet appears at the bottom without dimming the screen.
            wmlp.gravity = Gravity.BOTTOM;
            wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            alertDialog1.getWindow().setAttributes(wmlp);
            wmlp.gravity = Gravity.CENTER | Gravity.BOTTOM;
            wmlp.x = 0;   //x position
            wmlp.y = 0;   //y position
            alertDialog1.show();

            // The share entry closes this dialog and reopens it in social-share mode for the same
            // walk.
            btnShare.setOnClickListener(v -> {
                alertDialog1.dismiss();
                openDialog(commonBeanForPost, true, false);
            });


            flDeletePost.setOnClickListener(v -> {
                alertDialog1.dismiss();
                apiForDeleteWalk(commonBeanForPost);
            });
            flEditPost.setOnClickListener(v -> {
                alertDialog1.dismiss();
                openEditScreen(commonBeanForPost);
            });

            btnFBShare.setOnClickListener(v -> {
                alertDialog1.dismiss();
                shareOnFacebook(commonBeanForPost);
            });

            btnTwitterShare.setOnClickListener(v -> {
                alertDialog1.dismiss();
                shareOnTwitter(commonBeanForPost);
            });

            btnEmailShare.setOnClickListener(v -> {
                alertDialog1.dismiss();
                mailPost(commonBeanForPost);
            });

            btnMessage.setOnClickListener(v -> {
                alertDialog1.dismiss();
                smsPost(commonBeanForPost);
            });

            // Sends the plain-text walk link through the system chooser.
            btnMore.setOnClickListener(v -> {
                alertDialog1.dismiss();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                String shareids = uri + commonBeanForPost.getWalkdetail().getWalk_id();
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareids);
                activity.startActivity(Intent.createChooser(shareIntent, "Share"));
            });

            btnClose.setOnClickListener(v -> alertDialog1.dismiss());


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /***
     * api for walk delete
     *
     * @param commonBeanForPost
     */
    private void apiForDeleteWalk(UpcomingBean commonBeanForPost) {
        // Deletes the walk using the owner's user id from the bean together with the stored
        // session id; only the owner's dialog offers delete. No progress dialog is shown. A
        // success posts refreshWalkData and leaves, another code shows server_issue, and a
        // response without "code" does nothing.
        try {
            JSONObject json = JsonRequestMaker.deleteWalk(commonBeanForPost.getUser().getUser_id(),
                    preferenceStore.getSessionId(), commonBeanForPost.getWalkdetail().getWalk_id());
            mRequestUtil.reset();
            RequestUtil.RequestVars mRequestVars = mRequestUtil.builder();
            mRequestVars.setMethod(Request.Method.POST);
            mRequestVars.setUrl(AndroidUtilities.URL);
            mRequestVars.setDataString(json.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        final GsonBuilder builder = new GsonBuilder();
                        final Gson gson = builder.create();
                        final JSONObject jSon = new JSONObject(response);
                        JSONObject myRes = jSon.getJSONObject("response");
                        // The response is read with org.json; an unreadable body is only printed.
                        if (myRes.has("code")) {
                            int code = myRes.getInt("code");
                            if (code == ResponseKeys.SUCESS_CODE) {
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshWalkData);
                                onBackPressed();
                            } else
                                AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });

            mRequestUtil.sendRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /***
     * method to open edit screen
     *
     * @param upcomingBean
     */
    private void openEditScreen(UpcomingBean upcomingBean) {
        // Passes the bean under the same UPCOMING_BEAN key this fragment reads, so the edit screen
        // receives the walk as it was last drawn.
        EditWalkFragment editWalkFragment = new EditWalkFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.UPCOMING_BEAN, upcomingBean);
        editWalkFragment.setArguments(bundle);
        activity.replaceFragment(editWalkFragment);
    }

    /***
     * share post on sms
     *
     * @param commonBeanForPost
     */
    private void smsPost(UpcomingBean commonBeanForPost) {
        // A null bean is ignored. The walk link goes into the "sms_body" extra of a VIEW intent
        // with the mms-sms type. If no app can handle the intent, the ActivityNotFoundException is
        // caught and printed.
        if (commonBeanForPost == null)
            return;
        try {
            String walkId = commonBeanForPost.getWalkdetail().getWalk_id();
            String messageText = uri + walkId;

            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.putExtra("sms_body", messageText);
            smsIntent.setType("vnd.android-dir/mms-sms");
            activity.startActivity(smsIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     * share post on mail
     *
     * @param commonBeanForPost
     */
    private void mailPost(UpcomingBean commonBeanForPost) {
        // A null bean is ignored. Sends a plain-text SEND intent with a fixed subject and the walk
        // link as its body, starting it directly without a chooser.
        if (commonBeanForPost == null)
            return;
        try {
            String walkId = commonBeanForPost.getWalkdetail().getWalk_id();
            String messageText = uri + walkId;
            Intent Email = new Intent(Intent.ACTION_SEND);
            Email.setType("text/plain");
            Email.putExtra(Intent.EXTRA_SUBJECT, "Pawpular");
            Email.putExtra(Intent.EXTRA_TEXT, messageText);
            activity.startActivity(Email);
            System.out.println("ShareFragment.onClickGmail");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /***
     * method to share on twitter
     *
     * @param commonBeanForPost
     */
    private void shareOnTwitter(UpcomingBean commonBeanForPost) {
        // Posts the walk link through TwitterUtil. Without an access token it first starts OAuth
        // and posts from the login success callback; with a token it posts at once. Either way the
        // progress dialog is started before onSubmit and stopped by the tweet callbacks, and a
        // failed login does nothing.
        if (commonBeanForPost == null)
            return;
        final String walkId = commonBeanForPost.getWalkdetail().getWalk_id();
        // TwitterUtil is obtained through getInstance, and both listeners are set on it before
        // either path can call onSubmit.
        final TwitterUtil twitterUtil = TwitterUtil.getInstance(activity, false);

        twitterUtil.setListener(new TwitterUtil.LoginTwitterListener() {
            @Override
            public void onSuccess() {
                if (twitterUtil != null) {
                    AndroidUtilities.startProgressDialog(activity);
                    twitterUtil.onSubmit(uri + walkId);
                }
            }

            @Override
            public void onFailure() {
            }
        });

        twitterUtil.setTweetListener(new TwitterUtil.TweetListener() {
            @Override
            public void onPostSuccess() {
                // Tweet callbacks stop the progress dialog on the UI thread, because it is a view
                // operation.
                activity.runOnUiThread(() -> AndroidUtilities.stopProgressDialog(activity));

            }

            @Override
            public void onPostFailure() {
                activity.runOnUiThread(() -> AndroidUtilities.stopProgressDialog(activity));

            }
        });

        // The access token decides whether this tap logs in first or posts directly.
        if (twitterUtil != null) {
            if (twitterUtil.getAccessToken() == null) {
                twitterUtil.onOAuth();
            } else {
                AndroidUtilities.startProgressDialog(activity);
                twitterUtil.onSubmit(uri + walkId);
            }
        }
    }


    /***
     * method to share on facebook
     *
     * @param commonBeanForPost
     */
    private void shareOnFacebook(UpcomingBean commonBeanForPost) {
        // A null bean is ignored. Initializes the Facebook SDK, registers result callbacks on a
        // new ShareDialog (success shows a toast, cancel and error go back), and shows a link
        // share for the walk only if link content can be shown.
        if (commonBeanForPost == null)
            return;
        FacebookSdk.sdkInitialize(activity);
        callbackManager = CallbackManager.Factory.create();
        final ShareDialog shareDialog = new ShareDialog(this);

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(activity, "You have Shared app on Facebook", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel() {
                onBackPressed();
            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
                onBackPressed();
            }
        });

        // The walk link is used as the shared content URL.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            final String walkId = commonBeanForPost.getWalkdetail().getWalk_id();
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setImageUrl(Uri.parse(uri + walkId))
                    .setContentUrl(Uri.parse(uri + walkId))
                    .build();
            ShareDialog.show(activity, linkContent);

        }
    }


    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Only inviteFriend posts trigger a refetch. A post with no extra arguments still arrives
        // as an empty varargs array rather than null, so it also reloads the walk.
        if (id == NotificationCenter.inviteFriend) {
            if (args != null) {
                getDataFromWalkById();
            }
        }
    }


    /***
     * api to get data from walk by id
     */
    private void getDataFromWalkById() {

        // Fetches the walk by id, with the stored location as default coordinates. When a bean is
        // shown, its walk id and start coordinates are used instead and no progress dialog
        // appears. On a success code the first result record becomes upcomingBean and is drawn.
        try {
            String startLat = preferenceStore.getlat();
            String StartLng = preferenceStore.getlng();

            // A bean means content is already on screen, so the request runs without blocking the
            // user.
            if (upcomingBean != null) {
                walkId = upcomingBean.getWalkdetail().getWalk_id();
                startLat = upcomingBean.getWalkdetail().getStart_latitude();
                StartLng = upcomingBean.getWalkdetail().getStart_longitude();
            } else {
                AndroidUtilities.startProgressDialog(activity);
            }


            // Sends the stored id and session, walkId, and the chosen coordinates; a null walkId
            // is passed through as it is.
            JSONObject json = JsonRequestMaker.walkById(preferenceStore.getId(),
                    preferenceStore.getSessionId(), walkId, startLat, StartLng);

            // The shared helper is reset, so any settings and delegate left by a previous request,
            // such as a delete, are replaced by this fetch's.
            mRequestUtil.reset();
            RequestUtil.RequestVars mRequestVars = mRequestUtil.builder();
            mRequestVars.setMethod(Request.Method.POST);
            mRequestVars.setUrl(AndroidUtilities.URL);
            mRequestVars.setDataString(json.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    try {
                        JSONObject jSon = new JSONObject(response);
                        JSONObject myRes = jSon.getJSONObject("response");
                        // runCommon runs for every response that parses, so the progress dialog
                        // closes before the code is checked; calling it again on the other paths
                        // only stops an already stopped dialog.
                        runCommon();
                        if (myRes.has("code")) {
                            int code = myRes.getInt("code");
                            if (code == ResponseKeys.SUCESS_CODE) {
                                // Deserialization runs on a new thread, and only setData is posted
                                // back to the UI thread, because it touches views.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        UpcomingBean[] myDataAry = mRequestUtil.deserialize(myRes.toString(), UpcomingBean[].class, "result");
                                        if (myDataAry != null && myDataAry.length > 0) {

                                            mListForUpcomingBean = new ArrayList<>(Arrays.asList(myDataAry));
                                            // Only the first record of the result is used; an
                                            // empty array leaves the screen as it is.
                                            upcomingBean = mListForUpcomingBean.get(0);
                                            // The field is assigned before drawing so that
                                            // openChatFragment and later refetches see the same
                                            // walk that setData draws.
                                            activity.runOnUiThread(() -> setData(upcomingBean));

                                        }
                                    }
                                }).start();

                            } else {
                                runCommon();
                            }
                        }
                    } catch (Exception ex) {
                        runCommon();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));

                    }
                }

                // Adds stopping the progress dialog to the base behaviour; the success, failure
                // and connection-failure paths all call it.
                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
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
        } catch (Exception ex) {

        }
    }
}
