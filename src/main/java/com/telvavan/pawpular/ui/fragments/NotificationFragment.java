/*
 * Shows a two-tab notification screen, one tab for general notifications and one for requests,
 * with a single shared row list and one adapter per tab. Tab taps, pull to refresh, scrolling to
 * the end and refreshData all lead to getGeneralNotificationsFromServer or
 * getAllRequestsFromServer. Those loaders page through the server with pageNumber and use isEnd
 * and isExecuting so that only one page load runs at a time. Accept and decline taps on requests
 * are routed by notify_type to one of several POST calls, and each success reloads page 1 of the
 * requests. Row taps switch on notify_type to open detail screens through
 * activity.replaceFragment. Tab badges are re-read from preferences on resume and whenever
 * NotificationCenter posts setCount.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.kotlin.ui.fragment.UpdateDocumentsFragment;
import com.telvavan.pawpular.model.NotificationsDataNew;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.AllRequestAdapter;
import com.telvavan.pawpular.ui.adapter.GeneralNotificationAdapter;
import com.telvavan.pawpular.ui.fragments.services.BookingsDetailFragment;
import com.telvavan.pawpular.ui.fragments.services.ServiceBookedDetailFragment;
import com.telvavan.pawpular.ui.fragments.services.ServiceProviderDetailFragment;
import com.telvavan.pawpular.ui.fragments.services.grooming.GroomingBookDetailFragment;
import com.telvavan.pawpular.ui.fragments.withFriend.WalkDetailFragment;
import com.telvavan.pawpular.ui.widget.BadgeTextView;
import com.telvavan.pawpular.ui.widget.RequestAcceptDialog;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.AppConstants;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.deserialiser.NotificationDeserializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The hosting activity must be a MainActivity, because several paths cast activity to it to reach
 * the fab, the service tab and getNotificationsCount.
 */
public class NotificationFragment extends BaseFragment implements View.OnClickListener, NotificationCenter.NotificationCenterDelegate {

    private TextView tvGeneralNot, tvRequestNot, noRecordLayout;
    /**
     * Badge counters for the two tabs, filled from the stored G and R counts in onResume and on
     * every setCount notification.
     */
    private BadgeTextView genBadges, reqBadges;
    /**
     * Indicator views under each tab; setButtonBg shows only the active tab's indicator and hides
     * the other.
     */
    private View devGen, devReq;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressBar, progressBarLoading;
    /**
     * Set when a page comes back null or empty, or the server answers with a non-200 code. While
     * set, it blocks scroll-triggered loads until a later load returns rows and clears it.
     */
    private boolean isEnd;
    /**
     * True from the moment a list fetch is sent until that fetch's runCommon runs. The scroll
     * listener checks it so that a second page is not requested while one is still in flight.
     */
    private boolean isExecuting;
    private UserDetailData userDetailData;
    /**
     * Together with isRequests, selects the active tab; onClick keeps exactly one of the two true.
     * Arguments can set both flags, and then the general branch wins everywhere because it is
     * tested first. When both are false, no list is loaded.
     */
    boolean isGeneralNotificaion = true;
    boolean isRequests;
    private FrameLayout flGen, flReq;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page index sent with each list request. Every reload path sets it back to 1 first,
     * and page 1 replaces the rows while higher pages append to them.
     */
    int pageNumber = 1;
    /**
     * Kept across view recreation because initView builds each adapter only when it is still null.
     */
    GeneralNotificationAdapter generalNotificationAdapter;
    AllRequestAdapter allRequestAdapter;
    /**
     * Rows of whichever tab is active. The list is emptied on a tab switch and rebuilt by each
     * page-1 response. It is kept in step with the active adapter by removing and appending at the
     * same indexes on both.
     */
    List<NotificationsDataNew> notificationsDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so setCount badge updates are delivered from
        // creation until destruction of the fragment.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.setCount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation because it only touches the activity's toolbar and fab, not this
        // fragment's layout.
        setToolbar();
        return inflater.inflate(R.layout.fragment_notification2, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views, adapters and listeners must exist before setButtonBg, which attaches an adapter
        // and starts the first load.
        initView(view);
        if (getArguments() != null) {
            // Bundle.getBoolean returns false for a missing key, so a bundle that lacks
            // isGeneralNotificaion switches the default general tab off.
            isGeneralNotificaion = getArguments().getBoolean("isGeneralNotificaion");
            isRequests = getArguments().getBoolean("isRequests");
        }
        pageNumber = 1;
        // With flag false, page 1 of the active tab is always fetched, whatever rows are left from
        // an earlier view.
        setButtonBg(false);
    }

    private void initView(View view) {
        tvGeneralNot = (TextView) view.findViewById(R.id.tvGeneralNot);
        flGen = (FrameLayout) view.findViewById(R.id.flGen);
        genBadges = (BadgeTextView) view.findViewById(R.id.genBadges);
        devGen = (View) view.findViewById(R.id.devGen);
        tvRequestNot = (TextView) view.findViewById(R.id.tvRequestNot);
        flReq = (FrameLayout) view.findViewById(R.id.flReq);
        reqBadges = (BadgeTextView) view.findViewById(R.id.reqBadges);
        devReq = (View) view.findViewById(R.id.devReq);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        noRecordLayout = (TextView) view.findViewById(R.id.noRecordLayout);
        progressBarLoading = (ProgressBar) view.findViewById(R.id.progressBarLoading);

        // A fresh layout manager is made for each view; the scroll listener reads row positions
        // from this field.
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        if (generalNotificationAdapter == null) {
            generalNotificationAdapter = new GeneralNotificationAdapter(activity);
        }
        if (allRequestAdapter == null) {
            allRequestAdapter = new AllRequestAdapter(activity);
        }
        tvRequestNot.setOnClickListener(this);
        tvGeneralNot.setOnClickListener(this);
        flGen.setOnClickListener(this);
        flReq.setOnClickListener(this);
        // The full-screen spinner is shown only when there is nothing to display yet; runCommon in
        // either loader hides it again.
        if (notificationsDataList == null || notificationsDataList.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Request rows: a tap opens the related screen, and the accept or decline buttons call
        // back with status A or D.
        allRequestAdapter.setClickListener(new AllRequestAdapter.ClickListener() {
            @Override
            public void openScreen(NotificationsDataNew notificationsDataNew, int pos) {
                openRespectiveScreens(notificationsDataNew);
            }

            @Override
            public void acceptDeclineRequest(NotificationsDataNew notificationsDataNew, int pos, String status) {
                //if status is A then accept request
                //if status is D then decline request
                if ("U_FOLLOWER".equals(notificationsDataNew.getNotify_type()) || "P_FOLLOWER".equals(notificationsDataNew.getNotify_type()) ||
                        "PETREQUESTOWNER".equals(notificationsDataNew.getNotify_type()) || "POWNERSHIP".equals(notificationsDataNew.getNotify_type())) {
                    // Follow requests and pet ownership requests share one body builder,
                    // acceptDeclinePetNotification.
                    acceptOrDecline(notificationsDataNew, status, pos);
                } else if ("MEMBER_ASSIGN".equals(notificationsDataNew.getNotify_type())) {
                    // Team member assignments go through teamacceptOrDecline, which on success
                    // also updates the stored business profile.
                    teamacceptOrDecline(notificationsDataNew, status, pos);

                } else if ("SP_JR".equals(notificationsDataNew.getNotify_type())) {
                    // Accepting a service job first asks the server whether a booking already
                    // exists. Declining skips that check and goes straight to the accept/decline
                    // call.
                    if (status.equals("A")) {
                        checkIfAlreadyHasAnBooking(notificationsDataNew, status, pos);
                    } else {
                        acceptDeclineServiceRequest(notificationsDataNew, status, pos);
                    }
                } else if ("INVITEWALK".equalsIgnoreCase(notificationsDataNew.getNotify_type()) || "REQUESTWALK".equalsIgnoreCase(notificationsDataNew.getNotify_type())) {
                    // For walk invites and walk requests, a notif_for of RW sends both statuses to
                    // the request-walk endpoint. Otherwise decline and accept use separate calls.
                    if (status.equals("D")) {
                        if ("RW".equals(notificationsDataNew.getData().getNotif_for())) {
                            apiForAcceptDeclineRequestWalk(notificationsDataNew.getData().getR_id(),
                                    notificationsDataNew.getData().getInvite_id(), "D");
                        } else {
                            apiForDeclineRequest(notificationsDataNew.getData().getR_id(), notificationsDataNew.getData().getInvite_id(), pos);
                        }
                    } else if (status.equals("A")) {
                        if ("RW".equals(notificationsDataNew.getData().getNotif_for())) {
                            apiForAcceptDeclineRequestWalk(notificationsDataNew.getData().getR_id(),
                                    notificationsDataNew.getData().getInvite_id(), "A");
                        } else {
                            // Accepting an invitation needs the pets to bring. The dialog collects
                            // pet ids, and only its submit sends apiForAcceptRequest; closing the
                            // dialog sends nothing.
                            RequestAcceptDialog requestAcceptDialog = new RequestAcceptDialog();

                            requestAcceptDialog.setReviewListener(new RequestAcceptDialog.ReviewListener() {
                                @Override
                                public void closeDialog() {
                                    requestAcceptDialog.dismiss();
                                }

                                @Override
                                public void submitDialog(List<String> selectedPetsId) {
                                    requestAcceptDialog.dismiss();
                                    List<String> reportReasonList = new ArrayList<>();
                                    apiForAcceptRequest(notificationsDataNew.getData().getR_id(), notificationsDataNew.getData().getInvite_id(), pos, selectedPetsId);
                                }
                            });
                            requestAcceptDialog.show(activity.getSupportFragmentManager(), "");
                        }


                    }
                }
            }
        });

        // General rows only navigate; they have no accept or decline actions, and a post-type tap
        // goes through openPost.
        generalNotificationAdapter.setClickListener(new GeneralNotificationAdapter.ClickListener() {
            @Override
            public void openScreen(NotificationsDataNew ndn, int pos) {
                openScreens(ndn);
            }

            @Override
            public void openPostScreen(NotificationsDataNew ndn, int pos) {
                openPost(ndn);
            }
        });

        // Pull to refresh restarts at page 1 of the active tab. Because page 1 replaces the list,
        // rows from earlier pages are dropped.
        swipeLayout.setOnRefreshListener(() -> {
            pageNumber = 1;
            if (isGeneralNotificaion) {
                getGeneralNotificationsFromServer();
            } else if (isRequests) {
                getAllRequestsFromServer();
            }
        });

        // Infinite scroll loads the next page when the last completely visible row is the
        // adapter's last row. Example: with 20 rows, reaching position 19 while isEnd and
        // isExecuting are false raises pageNumber to 2 and fetches. With 10 or fewer rows nothing
        // loads, so a short first page never pages further.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // Despite its name, this holds the last completely visible position, which is
                    // -1 when no row is fully visible.
                    int firstVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Holds the active adapter's total item count, not the number of rows on
                    // screen.
                    int visibleItemCount = 0;
                    if (isGeneralNotificaion) {
                        visibleItemCount = generalNotificationAdapter.getItemCount();
                    } else {
                        visibleItemCount = allRequestAdapter.getItemCount();
                    }

                    if (firstVisibleItem == visibleItemCount - 1) {
                        if (!isEnd) {
                            if (!isExecuting && visibleItemCount > 10) {
                                pageNumber = pageNumber + 1;
                                progressBarLoading.setVisibility(View.VISIBLE);
                                // Raised here as well as in the loader, immediately before the
                                // call, so a further onScrolled cannot start another page first.
                                isExecuting = true;
                                if (isGeneralNotificaion) {
                                    getGeneralNotificationsFromServer();
                                } else if (isRequests) {
                                    getAllRequestsFromServer();
                                }
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reached when the booking check returns code 100. Yes carries the same status and position
     * into acceptDeclineServiceRequest, and No only closes the dialog and leaves the row in place.
     */
    private void showPopupIfAlreadyBooking(NotificationsDataNew notificationsDataNew, String status, int pos) {
        new AlertDialog.Builder(activity)
                .setTitle("Alert")
                .setMessage(R.string.check_string)
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    acceptDeclineServiceRequest(notificationsDataNew, status, pos);
                })
                .show();
    }


    /**
     * Posts a booking check for the notification's r_id to Service_URL and reads response.code.
     * Code 200 proceeds to acceptDeclineServiceRequest, and 100 asks for confirmation first. Any
     * other code, or a missing code, only hides the progress dialog.
     */
    private void checkIfAlreadyHasAnBooking(final NotificationsDataNew notificationsDataNew, final String status, final int pos) {
        try {
            JsonObject bookingJson = JsonRequestMaker.getChekIfAreadyHasBookingJson(notificationsDataNew.getData().getR_id(), "");
            // A null body means nothing is sent; the progress dialog has not been started yet at
            // this point.
            if (bookingJson == null)
                return;

            FileLog.e(bookingJson.toString());
            // Every exit of the delegate calls runCommon, and runCommon stops this dialog.
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars vars = requestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(bookingJson.toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        JsonObject jsonObject = new GsonBuilder().create().fromJson(response, JsonObject.class);
                        jsonObject = jsonObject.get("response").getAsJsonObject();

                        // The dialog is stopped before branching, because the confirm dialog or
                        // the follow-up request comes next and the follow-up starts its own
                        // progress dialog.
                        runCommon();


                        if (jsonObject.has("code")) {
                            int code = jsonObject.get("code").getAsInt();
                            if (code == 200) {
                                acceptDeclineServiceRequest(notificationsDataNew, status, pos);
                            } else if (code == 100) {
                                showPopupIfAlreadyBooking(notificationsDataNew, status, pos);
                            }
                        }
                    } catch (Exception e) {
                        // A malformed body or a missing response object lands here, and the dialog
                        // is still cleared.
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
            requestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * UADDED_COMMENT opens the comment list for the post. Every other post type opens post detail
     * with only the id from r_id and a null postData.
     */
    private void openPost(NotificationsDataNew ndn) {
        if (ndn.getNotify_type().equals("UADDED_COMMENT")) {
            openCommentScreen(ndn);
        } else {
            PostDetailFragment fragment = new PostDetailFragment();
            Bundle args = new Bundle();
            args.putString("postId", ndn.getData().getR_id());
            args.putParcelable("postData", null);
            fragment.setArguments(args);
            activity.replaceFragment(fragment);
        }
    }

    /**
     * Maps a general notification's notify_type to a destination screen. Types not listed match no
     * case and nothing opens. A null notify_type would throw from the String switch, and only a
     * null notification is screened out first.
     */
    private void openScreens(NotificationsDataNew ndn) {
        if (ndn == null) return;
        switch (ndn.getNotify_type()) {
            case "PETLOST":
            case "FOUNDPET":
            case "IFOUND": {
                // Lost and found types open the pet report for r_id, with lostfoundpetbyid as the
                // mode string.
                FindPetDetailsFragment fragment = FindPetDetailsFragment.newInstance(ndn.getData().getR_id(), "lostfoundpetbyid");
                activity.replaceFragment(fragment);
                break;
            }
            case "USHARED":
            case "PSHARED":
            case "F_POST":
            case "UADDED_COMMENT":
            case "TAGGED":
            case "P_LIKE":
            case "P_COMMENT":
            case "U_COMMENT":
            case "NEWPOST": {
                // openPost checks for UADDED_COMMENT again, so that type lands on the comment
                // screen and the other types land on post detail.
                openPost(ndn);
                break;
            }
            // The _R variants open the same profile screen as their base types.
            case "P_FOLLOWER":
            case "U_FOLLOWER":
            case "U_FOLLOWER_R":
            case "P_FOLLOWER_R": {
                openProfileFragment(ndn);
                break;
            }
            case "PETREQUESTOWNER":
            case "POWNERSHIP":
            case "POWNERSHIP_R":
            case "PETREQUESTOWNER_R": {
                openPetsProfileFragment(ndn);
                break;
            }

            case "ADDWALK":
            case "UPDATEWALK":
            case "JOINEDWALK":
            case "ACCEPTWALK":
            case "INVITEWALK":
            case "STARTWALK":
            case "WALKSTARTING": {
                // All these walk types open the walk detail with isInvited false.
                openWalkDetailScreen(ndn, false);
                break;
            }
            case "BECOME":
            case "SS":
            case "RV": {
                // Opens the provider detail screen without arguments, so none of the notification
                // data reaches it.
                ServiceProviderDetailFragment fragment = new ServiceProviderDetailFragment();
                activity.replaceFragment(fragment);
                break;
            }
            case "P_SP_JSR":
            case "SP_JFN":
            case "SP_JCN":
            case "SP_SIN15":
            case "SP_SIN30": {
                // Service job notifications open the booked-job detail keyed only by r_id; the
                // first two arguments are null.
                ServiceBookedDetailFragment fragment = ServiceBookedDetailFragment.newInstance(null, null, ndn.getData().getR_id());
                activity.replaceFragment(fragment);
                break;
            }

            case "UB_A":
            case "UB_D":
            case "UB_RN":
            {
                // Both groups of UB types go to the same booking detail screen.
                openServiceDetailScreen(ndn);
                break;
            }

            case "UB_SR":
            case "UB_CN":
            case "UB_SIN15":
            case "UB_SIN30":
            case "UB_ED":
            case "UB_ST": {
                openServiceDetailScreen(ndn);
                break;
            }

            case "DV":
            case "DR": {
                // Document notifications open the document update screen with a null profileData.
                UpdateDocumentsFragment fragment = new UpdateDocumentsFragment();
                Bundle args = new Bundle();
                args.putParcelable("profileData", null);
                fragment.setArguments(args);
                activity.replaceFragment(fragment);
                break;
            }

            // Hands off to the activity's service tab instead of pushing a fragment from here.
            case "SP_NEAR_YOU": {
                ((MainActivity) activity).openSeviceFragment();
                break;
            }

            case "G_DECLINE":
            case "G_APT":
            case "G_CANCELED":{
                // Grooming outcomes open the grooming booking detail for r_id.
                activity.replaceFragment( GroomingBookDetailFragment.newInstance(ndn.getData().getR_id()));
                break;
            }
        }
    }

    /**
     * Opens the comments of the post whose id is the notification's r_id.
     */
    private void openCommentScreen(NotificationsDataNew ndn) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString("postId", ndn.getData().getR_id());
        fragment.setArguments(args);
        activity.replaceFragment(fragment);
    }

    /**
     * Passes the whole notification as a Parcelable, together with the booking id from r_id; the
     * bean argument is null.
     */
    private void openServiceDetailScreen(NotificationsDataNew ndn) {
        BookingsDetailFragment fragment = new BookingsDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("bean", null);
        args.putParcelable("notificationsDataNew", ndn);
        args.putString("bookingId", ndn.getData().getR_id());
        fragment.setArguments(args);
        activity.replaceFragment(fragment);    }

    /**
     * Accepts a walk invitation together with the chosen pets, using the body from createJson. On
     * code 200 the tapped row is removed from both the list and the adapter, the counts are
     * refreshed and page 1 of the requests is reloaded. A non-200 code or an unparseable response
     * shows the delete_error toast.
     */
    private void apiForAcceptRequest(final String walkId, final String invite_id, int position, List<String> selectedList) {
        try {
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            // createJson already returns a String, so toString hands back the same text.
            vars.setDataString(createJson(walkId, invite_id, selectedList).toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);

                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        ResponseData responseData = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        if (responseData.getCode() == 200) {
                            // List.remove(int) removes by index. The position was captured when
                            // the button was tapped, and the page-1 reload just below replaces the
                            // list and adapter contents anyway.
                            notificationsDataList.remove(position);
                            allRequestAdapter.removeItem(position);
                            // Reset to page 1 so that the reload replaces the rows instead of
                            // appending to them.
                            pageNumber = 1;
                            ((MainActivity) activity).getNotificationsCount();
                            getAllRequestsFromServer();
                        } else {
                            AndroidUtilities.showToast(activity.getString(R.string.delete_error));
                        }

                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getString(R.string.delete_error));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // Network failure and connection loss each stop the dialog and show their own
                    // toast, server_issue or internet_error.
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
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }


    /**
     * Builds the same profile arguments as openProfileFragment, without the null check on
     * getUserBy().
     */
    private void openProfileScreen(NotificationsDataNew ndn) {
        Bundle args = new Bundle();
        args.putString("userId", ndn.getUserBy().getId());
        args.putString("userName", ndn.getUserBy().getUsername());
        args.putString("displayName", ndn.getUserBy().getDisplayname());
        activity.replaceFragment(ProfileFragment.newInstance(false, args));
    }

    /**
     * Declines a walk invitation through declineRequest, with status D plus the user id and
     * session id from PreferenceStore. The progress dialog starts before the body is built, so
     * every exit stops it, including a null body, a non-200 code and an exception.
     */
    private void apiForDeclineRequest(final String walkId, final String invite_id, int position) {
        try {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            AndroidUtilities.startProgressDialog(activity);
            JSONObject innerWalkParams = JsonRequestMaker.declineRequest(preferenceStore.getId(),
                    preferenceStore.getSessionId(), "D", invite_id, walkId);
            if (innerWalkParams == null) {
                AndroidUtilities.stopProgressDialog(activity);
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(innerWalkParams.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // Stopped first so the dialog closes whatever the response contains.
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData responseData = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        if (responseData.getCode() == 200) {
                            // Same index removal and page-1 reload as the accept path, which keeps
                            // the list and adapter aligned.
                            notificationsDataList.remove(position);
                            allRequestAdapter.removeItem(position);
                            pageNumber = 1;
                            ((MainActivity) activity).getNotificationsCount();
                            getAllRequestsFromServer();
                        } else {
                            AndroidUtilities.showToast(activity.getString(R.string.delete_error));
                        }

                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getString(R.string.delete_error));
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
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Builds the accept body in three sections. For walk 12, invite 7 and pets [a, b] it gives
     * request {type accept_decline_by_invitation, devicetype A}, userinfo {userid, sessionid} and
     * requestinfo {status A, invite_id 7, walk_id 12, pet_id [a, b]}. Status is fixed at A;
     * declines go through apiForDeclineRequest.
     */
    private String createJson(String walkId, String invite_id, List<String> selectedList) {
        JSONObject emJson = new JSONObject();
        JSONObject userInfo = new JSONObject();
        JSONObject innerUserParams = new JSONObject();
        JSONObject innerWalkParams = new JSONObject();
        try {
            userInfo.put("type", "accept_decline_by_invitation");
            userInfo.put("devicetype", "A");
            innerUserParams.put("userid", PreferenceStore.getInstance().getId());
            innerUserParams.put("sessionid", PreferenceStore.getInstance().getSessionId());
            innerWalkParams.put("status", "A");
            innerWalkParams.put("invite_id", invite_id);
            innerWalkParams.put("walk_id", walkId);
            innerWalkParams.put("pet_id", new JSONArray(selectedList));
            // The sections are attached to emJson only at the end, so an exception in an earlier
            // put returns an empty object.
            emJson.put("request", userInfo);
            emJson.put("userinfo", innerUserParams);
            emJson.put("requestinfo", innerWalkParams);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return emJson.toString();
    }

    /**
     * Sends status A or D for the service job r_id to Service_URL. On code 200 it shows a toast
     * with the requester's username, removes the row, refreshes the counts and reloads the
     * requests. Any other code only stops the progress dialog.
     */
    private void acceptDeclineServiceRequest(final NotificationsDataNew notificationsDataNew, String status, int pos) {
        try {
            JsonObject bookingJson = JsonRequestMaker.getAcceptDeclineJson("", status, notificationsDataNew.getData().getR_id());
            if (bookingJson == null)
                return;
            FileLog.e(bookingJson.toString());
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars vars = requestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(bookingJson.toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        JsonObject jsonObject = new GsonBuilder().create().fromJson(response, JsonObject.class);
                        jsonObject = jsonObject.get("response").getAsJsonObject();

                        runCommon();


                        if (jsonObject.has("code")) {
                            int code = jsonObject.get("code").getAsInt();
                            if (code == 200) {
                                // Stays empty for any status other than A or D, and the empty
                                // check below then skips the toast.
                                String alertMsg = "";
                                if ("A".equals(status)) {
                                    alertMsg = "You accepted " + notificationsDataNew.getUserBy().getUsername() + " request";
                                } else if ("D".equals(status)) {
                                    alertMsg = "You declined " + notificationsDataNew.getUserBy().getUsername() + " request";
                                }

                                if (!TextUtils.isEmpty(alertMsg)) {
                                    AndroidUtilities.showToast(alertMsg);
                                }
                                // Removal by index on both the list and the adapter keeps the two
                                // in step until the page-1 reload replaces them.
                                notificationsDataList.remove(pos);
                                allRequestAdapter.removeItem(pos);
                                pageNumber = 1;
                                ((MainActivity) activity).getNotificationsCount();

                                getAllRequestsFromServer();
                            }
                        }
                    } catch (Exception e) {
                        runCommon();
                        e.printStackTrace();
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
            requestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Answers a team membership request through teamacceptdecline. On code 200 with a result, it
     * merges the business fields from the result into the stored user detail and copies business
     * id, login type and brd_id into their own preference keys. It then removes the row and
     * reloads the requests. runCommon here adds nothing to the base behaviour.
     */
    private void teamacceptOrDecline(final NotificationsDataNew ndn, String status, final int position) {
        try {
            JsonObject followerJson = JsonRequestMaker.createAcceptRequest("teamacceptdecline", ndn, status);
            if (followerJson == null)
                return;

            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars vars = requestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl("https://apiuser.service.example/api/v3/grooming/getResponse");
            vars.setDataString(followerJson.toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        // Runs before parsing so the base cleanup happens even when the body is
                        // malformed.
                        runCommon();
                        Gson gson = new GsonBuilder().create();

                        JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                        jsonObject = jsonObject.get("response").getAsJsonObject();

                        if (jsonObject.has("code")) {
                            int code = jsonObject.get("code").getAsInt();
                            if (code == 200) {
                                if (jsonObject.has("result")) {
                                    // Starts from the saved user detail, so the fields the
                                    // response does not carry are kept when the detail is written
                                    // back.
                                    String Obj = PreferenceStore.getInstance().getUserDetail();
                                    userDetailData = new GsonBuilder().create().fromJson(Obj, UserDetailData.class);
                                    JsonObject object = jsonObject.get("result").getAsJsonObject();
                                    // Every one of these eight keys must be present. A missing key
                                    // makes get return null and getAsString throw, and the catch
                                    // then skips the row removal and the reload too.
                                    String business_id = object.get("business_id").getAsString();
                                    String request = object.get("request").getAsString();
                                    String brd_id = object.get("brd_id").getAsString();
                                    String brd_name = object.get("brd_name").getAsString();
                                    // The server's login_type value is stored as is_login.
                                    String is_login = object.get("login_type").getAsString();
                                    String is_business = object.get("is_business").getAsString();
                                    String services = object.get("services").getAsString();
                                    String b_enc_id = object.get("b_enc_id").getAsString();

                                    userDetailData.setBusiness_id(business_id);
                                    userDetailData.setRequest(request);

                                    userDetailData.setBrd_id(brd_id);
                                    userDetailData.setBrd_name(brd_name);
                                    userDetailData.setIs_login(is_login);
                                    userDetailData.setIs_business(is_business);
                                    userDetailData.setServices(services);
                                    userDetailData.setB_enc_id(b_enc_id);
                                    String json = gson.toJson(userDetailData);
                                    // Saved back as one JSON string; the three setters below keep
                                    // separate copies of the business id, login type and brd_id.
                                    preferenceStore.setUserDetail(json);
                                    Log.d("check======", json.toString());
                                    PreferenceStore.getInstance().setBusinessId(business_id);
                                    PreferenceStore.getInstance().setLogin_is(is_login);
                                    PreferenceStore.getInstance().setbrd_id(brd_id);

                                }

                                // Runs whether or not a result was present, as long as the code
                                // was 200.
                                notificationsDataList.remove(position);
                                allRequestAdapter.removeItem(position);
                                pageNumber = 1;
                                ((MainActivity) activity).getNotificationsCount();
                                getAllRequestsFromServer();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                }

            });
            requestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers follow and pet ownership requests. On code 200 it removes the row. If the top-level
     * JSON carries mypets, that array is deserialized on a background thread and saved as the
     * user's pet list. The page-1 reload runs without waiting for that thread.
     */
    private void acceptOrDecline(final NotificationsDataNew ndn, String status, final int position) {
        try {
            JsonObject followerJson = JsonRequestMaker.acceptDeclinePetNotification("accepdeclinefollow_notif", ndn, status);
            if (followerJson == null)
                return;

            RequestUtil mRequestUtil = new RequestUtil();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setDataString(followerJson.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        runCommon();
                        Gson gson = new GsonBuilder().create();

                        JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                        JsonObject subJson = jsonObject.get("response").getAsJsonObject();

                        if (subJson.has("code")) {
                            int code = subJson.get("code").getAsInt();
                            if (code == 200) {
                                notificationsDataList.remove(position);
                                allRequestAdapter.removeItem(position);

                                // mypets is looked up on the outer object, next to response, not
                                // inside it.
                                if (jsonObject.has("mypets")) {

                                    // Deserializing and writing the preference run off the main
                                    // thread, and the list reload below does not wait for them.
                                    new Thread(() -> {
                                        PetsData[] petsList = mRequestUtil.deserialize(response, PetsData[].class, "mypets");
                                        // A null array stores nothing, so the previous pet list
                                        // stays as it was.
                                        if (petsList != null) {
                                            List<PetsData> petsDataList = new ArrayList<PetsData>(Arrays.asList(petsList));
                                            String json = gson.toJson(petsDataList);
                                            preferenceStore.setMyPets(json);
                                        }
                                    }).start();
                                }

                                pageNumber = 1;
                                ((MainActivity) activity).getNotificationsCount();
                                getAllRequestsFromServer();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                }

            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Request-tab counterpart of openScreens, with its own set of types; types not listed open
     * nothing. The walk types need getData() to be present, and SP_JR opens the booked-job detail
     * for r_id.
     */
    private void openRespectiveScreens(NotificationsDataNew ndn) {
        if (ndn == null) return;
        switch (ndn.getNotify_type()) {
            case "P_FOLLOWER":
            case "U_FOLLOWER":
            case "U_FOLLOWER_R":
            case "P_FOLLOWER_R": {
                openProfileFragment(ndn);
                break;
            }
            case "INVITEWALK": {
                if (ndn.getData() != null) {
                    // INVITEWALK passes true for isInvited, and REQUESTWALK below passes false.
                    openWalkDetailScreen(ndn, true);
                }
                break;
            }
            case "REQUESTWALK": {
                if (ndn.getData() != null) {
                    openWalkDetailScreen(ndn, false);
                }
                break;
            }
            case "PETREQUESTOWNER":
            case "POWNERSHIP":
            case "POWNERSHIP_R":
            case "PETREQUESTOWNER_R": {
                openPetsProfileFragment(ndn);
                break;
            }

            case "SP_JR": {
                ServiceBookedDetailFragment fragment = ServiceBookedDetailFragment.newInstance(null, null, ndn.getData().getR_id());
                activity.replaceFragment(fragment);
                break;
            }
        }
    }

    /**
     * Builds the walk detail arguments from the walk id in r_id, with a null upcoming bean and
     * put_for set to U.
     */
    private void openWalkDetailScreen(NotificationsDataNew ndn, boolean isInvited) {
        WalkDetailFragment walkDetailFragment = new WalkDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(AppConstants.UPCOMING_BEAN, null);
        args.putString("put_for", "U");
        args.putString("walkId", ndn.getData().getR_id());
        walkDetailFragment.setArguments(args);
        activity.replaceFragment(walkDetailFragment);
    }

    /**
     * Opens the profile of the user who triggered the notification; without a getUserBy() nothing
     * opens.
     */
    private void openProfileFragment(NotificationsDataNew ndn) {
        if (ndn.getUserBy() != null) {
            Bundle args = new Bundle();
            args.putString("userId", ndn.getUserBy().getId());
            args.putString("userName", ndn.getUserBy().getUsername());
            args.putString("displayName", ndn.getUserBy().getDisplayname());
            activity.replaceFragment(ProfileFragment.newInstance(false, args));
        }
    }

    /**
     * Fills the pet id, name and display name from getUserBy(), the same sender object that the
     * user profile path reads.
     */
    private void openPetsProfileFragment(NotificationsDataNew ndn) {
        PetsProfileFragment fragment = new PetsProfileFragment();
        Bundle args = new Bundle();
        args.putString("petId", ndn.getUserBy().getId());
        args.putString("petName", ndn.getUserBy().getUsername());
        args.putString("petDisplayname", ndn.getUserBy().getDisplayname());
        fragment.setArguments(args);
        activity.replaceFragment(fragment);
    }

    /**
     * Shows only the back button and title on the shared toolbar and hides the activity's fab. The
     * toolbar part is skipped when the base class has no toolbar, but the fab cast always runs.
     */
    private void setToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(activity.getResources().getString(R.string.notifications));
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * Switches tab. It flips the flags, restarts at page 1, empties the shared list, clears the
     * adapter of the tab being left, shows the spinner and refreshes the counts. Because the list
     * has just been emptied, setButtonBg(true) always reaches its fetch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flGen:
            case R.id.tvGeneralNot:
                isRequests = false;
                pageNumber = 1;
                isGeneralNotificaion = true;
                notificationsDataList = new ArrayList<>();
                // The adapter of the tab being left is cleared, so its rows are gone when that tab
                // is shown again, until its reload arrives.
                allRequestAdapter.clear();
                progressBar.setVisibility(View.VISIBLE);
                ((MainActivity) activity).getNotificationsCount();
                setButtonBg(true);
                break;
            case R.id.flReq:
            case R.id.tvRequestNot:
                isRequests = true;
                pageNumber = 1;
                isGeneralNotificaion = false;
                notificationsDataList = new ArrayList<>();
                generalNotificationAdapter.clear();
                progressBar.setVisibility(View.VISIBLE);
                ((MainActivity) activity).getNotificationsCount();
                setButtonBg(true);
                break;
        }
    }

    /**
     * Colours the active tab blue and the other pernight_textview, and shows only the active
     * indicator. Only the inactive tab stays clickable, so tapping the current tab does nothing.
     * With flag true a fetch runs only when the list is null or empty; with flag false it always
     * runs.
     */
    private void setButtonBg(boolean flag) {
        if (isGeneralNotificaion) {
            tvGeneralNot.setTextColor(activity.getResources().getColor(R.color.blue));
            tvRequestNot.setTextColor(activity.getResources().getColor(R.color.pernight_textview));
            devGen.setVisibility(View.VISIBLE);
            devReq.setVisibility(View.GONE);

            tvGeneralNot.setClickable(false);
            flGen.setClickable(false);
            tvRequestNot.setClickable(true);
            flReq.setClickable(true);
            // Swapping the adapter here is what makes the other tab's rows appear in the same
            // RecyclerView.
            recyclerView.setAdapter(generalNotificationAdapter);
            if (flag) {
                if (notificationsDataList != null && (notificationsDataList.size() != 0)) {

                } else {
                    getGeneralNotificationsFromServer();
                }
            } else {
                getGeneralNotificationsFromServer();
            }
        } else if (isRequests) {
            tvRequestNot.setTextColor(activity.getResources().getColor(R.color.blue));
            tvGeneralNot.setTextColor(activity.getResources().getColor(R.color.pernight_textview));
            devGen.setVisibility(View.GONE);
            devReq.setVisibility(View.VISIBLE);
            tvGeneralNot.setClickable(true);
            flGen.setClickable(true);
            tvRequestNot.setClickable(false);
            flReq.setClickable(false);
            recyclerView.setAdapter(allRequestAdapter);
            if (flag) {
                if (notificationsDataList != null && (notificationsDataList.size() != 0)) {

                } else {
                    getAllRequestsFromServer();
                }
            } else {
                getAllRequestsFromServer();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badges re-read the stored counts each time the screen returns. Integer.parseInt throws
        // NumberFormatException if a stored count is not a plain integer.
        genBadges.setBadgeCount(Integer.parseInt(preferenceStore.getGCount()));
        reqBadges.setBadgeCount(Integer.parseInt(preferenceStore.getRCount()));
    }

    /**
     * Public reload of page 1 for the active tab, the same path a pull to refresh takes.
     */
    public void refreshData() {
        pageNumber = 1;
        if (isGeneralNotificaion) {
            getGeneralNotificationsFromServer();
        } else if (isRequests) {
            getAllRequestsFromServer();
        }

    }

    /**
     * Loads the current page of general notifications. On code 200 the result array is parsed with
     * NotificationDeserializer. Page 1 replaces both the list and the adapter data, and later
     * pages append to both. A non-200 code sets isEnd without touching the list. If the list ends
     * up empty, no_notification_yet is shown and isEnd is set.
     */
    private void getGeneralNotificationsFromServer() {

        try {
            JsonObject params = JsonRequestMaker.createGeneralNotificationJson("getnewnotifdetails", pageNumber);
            if (params == null)
                return;

            // Raised only once the body exists; runCommon lowers it on success and on failure.
            isExecuting = true;
            RequestUtil mRequestUtil = new RequestUtil();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setDataString(params.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        // Cleanup runs first, so the spinners stop even if the parsing below
                        // throws.
                        runCommon();
                        Gson gson = new GsonBuilder().create();
                        JsonObject jsonObject = gson.fromJson(response, JsonObject.class);

                        JsonObject subJson = jsonObject.get("response").getAsJsonObject();
                        if (subJson.has("code")) {
                            int code = subJson.get("code").getAsInt();
                            if (code == 200) {
                                NotificationsDataNew[] notificationsDataNews1 =
                                        new GsonBuilder().registerTypeAdapter(NotificationsDataNew[].class, new NotificationDeserializer()).create()
                                                .fromJson(subJson.get("result").toString(), NotificationsDataNew[].class);
                                // Example: page 3 returning an empty array sets isEnd, so
                                // scrolling stops paging until a page-1 load returns rows again.
                                if (notificationsDataNews1 == null || (notificationsDataNews1.length == 0)) {
                                    isEnd = true;
                                } else {
                                    isEnd = false;
                                }
                                if (notificationsDataNews1 != null) {
                                    if (pageNumber == 1) {
                                        // The first assignment is replaced at once by a copy of
                                        // the page's array.
                                        notificationsDataList = new ArrayList<>();
                                        notificationsDataList = new ArrayList<>(Arrays.asList(notificationsDataNews1));
                                        generalNotificationAdapter.setData(notificationsDataList);
                                    } else {
                                        // The list and the adapter both get the same page, so
                                        // their indexes keep matching for later removals.
                                        notificationsDataList.addAll(new ArrayList<>(Arrays.asList(notificationsDataNews1)));
                                        generalNotificationAdapter.addAll(new ArrayList<>(Arrays.asList(notificationsDataNews1)));
                                    }
                                }
                            } else {
                                isEnd = true;
                            }
                            // The empty state reflects the whole list, so an empty later page
                            // still shows the earlier rows.
                            if (notificationsDataList == null || notificationsDataList.size() == 0) {
                                noRecordLayout.setVisibility(View.VISIBLE);
                                noRecordLayout.setText(R.string.no_notification_yet);
                                isEnd = true;
                            } else {
                                noRecordLayout.setVisibility(View.GONE);
                            }
                            ((MainActivity) activity).getNotificationsCount();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    // Shared cleanup for success and failure. It clears the in-flight flag, the
                    // swipe spinner and both progress bars.
                    isExecuting = false;
                    swipeLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    progressBarLoading.setVisibility(View.GONE);
                }

            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through allrequests in the same way as the general loader. It differs in two cases: a
     * non-200 answer on page 1 clears the list and the adapter, and an empty list shows
     * no_request_yet without setting isEnd. A parse exception runs runCommon a second time, which
     * only repeats the cleanup.
     */
    private void getAllRequestsFromServer() {
        try {
            JsonObject params = JsonRequestMaker.createAllRequestJson("allrequests", pageNumber);
            if (params == null)
                return;
            isExecuting = true;
            RequestUtil mRequestUtil = new RequestUtil();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setDataString(params.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        runCommon();
                        Gson gson = new GsonBuilder().create();
                        JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                        JsonObject subJson = jsonObject.get("response").getAsJsonObject();
                        if (subJson.has("code")) {
                            int code = subJson.get("code").getAsInt();
                            if (code == 200) {
                                isEnd = false;
                                NotificationsDataNew[] notificationsDataNews1 =
                                        new GsonBuilder().registerTypeAdapter(NotificationsDataNew[].class, new NotificationDeserializer()).create()
                                                .fromJson(subJson.get("result").toString(), NotificationsDataNew[].class);
                                // An empty page means there are no further pages
                                if (notificationsDataNews1 == null || (notificationsDataNews1.length == 0)) {
                                    isEnd = true;
                                } else {
                                    isEnd = false;
                                }
                                if (notificationsDataNews1 != null) {
                                    if (pageNumber == 1) {
                                        notificationsDataList = new ArrayList<>();
                                        notificationsDataList = new ArrayList<>(Arrays.asList(notificationsDataNews1));
                                        allRequestAdapter.setData(notificationsDataList);
                                    } else {
                                        // Appended to the adapter and the list alike so that
                                        // positions from a later accept or decline match both.
                                        allRequestAdapter.addAll(new ArrayList<>(Arrays.asList(notificationsDataNews1)));
                                        notificationsDataList.addAll(new ArrayList<>(Arrays.asList(notificationsDataNews1)));
                                    }
                                }
                            } else {
                                isEnd = true;
                                // Only page 1 is cleared, so a failed later page keeps the rows
                                // already shown.
                                if (pageNumber == 1) {
                                    notificationsDataList = new ArrayList<>();
                                    allRequestAdapter.setData(notificationsDataList);
                                }
                            }
                            if (notificationsDataList == null || notificationsDataList.size() == 0) {
                                noRecordLayout.setVisibility(View.VISIBLE);
                                noRecordLayout.setText(R.string.no_request_yet);
                            } else {
                                noRecordLayout.setVisibility(View.GONE);
                            }
                            ((MainActivity) activity).getNotificationsCount();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        runCommon();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    swipeLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    progressBarLoading.setVisibility(View.GONE);
                    isExecuting = false;
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers a request to walk with status A or D through acceptDeclineRequest. It does not
     * remove the row locally; on code 200 it reloads page 1 of the requests instead. If the body
     * comes back null, params.toString throws and the outer catch stops the dialog.
     */
    private void apiForAcceptDeclineRequestWalk(String walkId, String inviteId, final String status) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            JSONObject params = JsonRequestMaker.acceptDeclineRequest(preferenceStore.getId(),
                    preferenceStore.getSessionId(), inviteId, status);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(params.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // Stops the progress dialog before parsing, so a bad response cannot leave
                        // it showing.
                        runCommon();
                        ResponseData responseData = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        if (responseData.getCode() == 200) {
                            pageNumber = 1;
                            ((MainActivity) activity).getNotificationsCount();
                            getAllRequestsFromServer();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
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

                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; badge updates stop here.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.setCount);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        try {
            if (id == NotificationCenter.setCount) {
                genBadges.setBadgeCount(Integer.parseInt(preferenceStore.getGCount()));
                reqBadges.setBadgeCount(Integer.parseInt(preferenceStore.getRCount()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
