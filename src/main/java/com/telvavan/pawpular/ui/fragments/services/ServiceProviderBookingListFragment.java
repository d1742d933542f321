/*
 * Shows one service's bookings for a service provider, split into four status tabs, and lets the
 * provider accept or decline a pending booking. The checked tab sets put_for, and loadList posts
 * put_for, serviceId, page_no and today's date to the service URL. Page 1 replaces the shown rows
 * and later pages append to them. page_no, put_for and the isLoadingMore, isRefreshing and isEnd
 * flags are shared by the scroll listener, swipe-to-refresh, tab switching, retry and notification
 * reloads. Accepting first asks the server whether the booking overlaps another one, while
 * declining sends straight away. A reload also runs whenever refreshBookingList is posted; the
 * observer is added in onCreate and removed in onDestroy.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.ServiceProviderBookingListAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ServiceProviderBookingListFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, View.OnClickListener {
    /**
     * Tab selector; the id of its checked button decides which status code goes into put_for.
     */
    private RadioGroup exploreHeader;
    private TextView noRecordLayout;
    private ProgressBar progressBar;
    private FrameLayout flLoadMore;
    private LinearLayout llServerError;
    private ImageButton ibRetry;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    /**
     * Set by swipe-to-refresh so that the next successful response clears list before new rows are
     * added.
     */
    private boolean isRefreshing;
    /**
     * True while a list request is out; loadMoreData and swipe-to-refresh both do nothing while it
     * is set.
     */
    private boolean isLoadingMore;
    /**
     * loadMoreData stops paging while this is true; swipe-to-refresh sets it back to false.
     */
    private boolean isEnd;
    /**
     * Status code sent with every list request: "P" pending, "U" upcoming, "IP" in progress, "C"
     * completed.
     */
    private String put_for = "P";
    /**
     * One-based page number; 1 replaces the rows, higher values append to them.
     */
    private int page_no = 1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Only loadList uses this shared instance and resets it before each request; accept and
     * decline build their own local RequestUtil.
     */
    private RequestUtil mRequestUtil = new RequestUtil();
    ServiceProviderBookingListAdapter serviceProviderBookingListAdapter;
    /**
     * Stays "0" unless newInstance sets it; it is also sent with each list request and picks the
     * toolbar title.
     */
    String serviceId = "0";
    /**
     * Rows gathered across pages and handed to the adapter together with put_for.
     */
    ArrayList<BookingService> list=new ArrayList<>();

    /**
     * Writes serviceId straight into the field; it is not put in an arguments Bundle.
     */
    public static ServiceProviderBookingListFragment newInstance(String serviceId) {
        ServiceProviderBookingListFragment fragment = new ServiceProviderBookingListFragment();
        fragment.serviceId = serviceId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to refreshBookingList so that other screens can make this list reload;
        // onDestroy removes the subscription.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshBookingList);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets up the host's toolbar and floating button from BaseFragment fields, not from the
        // layout inflated below.
        setToolBar();
        return inflater.inflate(R.layout.fragment_service_provider_booking_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        exploreHeader = view.findViewById(R.id.exploreHeader);
        // Checks the tab that matches put_for before the change listener is attached further down,
        // so a recreated view shows the same tab without starting another load.
        if (put_for.equals("P"))
            exploreHeader.check(R.id.pendingButton);
        else if (put_for.equals("U"))
            exploreHeader.check(R.id.upcomingBtn);
        else if (put_for.equals("IP"))
            exploreHeader.check(R.id.inProgressBtn);
        else if (put_for.equals("C"))
            exploreHeader.check(R.id.completedBtn);

        flLoadMore = view.findViewById(R.id.flLoadMore);
        noRecordLayout = view.findViewById(R.id.noRecordLayout);
        progressBar = view.findViewById(R.id.progressBar);
        llServerError = view.findViewById(R.id.llServerError);
        ibRetry = view.findViewById(R.id.ibRetry);
        ibRetry.setOnClickListener(this);

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Created only once and kept across view recreation, so rows already loaded are shown
        // again at once.
        if (serviceProviderBookingListAdapter == null)
            serviceProviderBookingListAdapter = new ServiceProviderBookingListAdapter(activity);
        recyclerView.setAdapter(serviceProviderBookingListAdapter);

        // The full-screen spinner appears only when no rows are held yet.
        if (list == null || list.size() == 0)

            progressBar.setVisibility(View.VISIBLE);

        // The first load is posted to the UI thread with a 300 ms delay rather than run inside
        // view setup.
        AndroidUtilities.runOnUIThread(() -> loadList(put_for), 300);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (serviceProviderBookingListAdapter != null) {
                    // Paging starts when the adapter holds at least page_no*10-1 rows and the last
                    // row is fully visible; for example, on page 1 it needs 9 rows, and on page 2
                    // it needs 19.
                    if (serviceProviderBookingListAdapter.getItemCount() >= (page_no * 10) - 1 && linearLayoutManager.findLastCompletelyVisibleItemPosition() == serviceProviderBookingListAdapter.getItemCount() - 1) {
                        loadMoreData();
                    }
                }
            }
        });
        // Accept goes through the overlap check first, while decline sends "D" for the booking
        // straight away.
        serviceProviderBookingListAdapter.setAcceptDelcineListener(new ServiceProviderBookingListAdapter.AcceptDelcineListener() {
            @Override
            public void accept(BookingService bookingService) {
                checkIfAlreadyHasAnBooking(bookingService, "A");
            }

            @Override
            public void decline(BookingService bookingService) {
                acceptDeclineBooking(bookingService, bookingService.getBooked_detail().getBooking_id(), "D");
            }
        });
        // A swipe made while a load is running only stops the spinner; otherwise it starts over
        // from page 1 and sets isRefreshing so that the old rows are dropped.
        swipeRefresh.setOnRefreshListener(() -> {
            if (!isLoadingMore) {
                isRefreshing = true;
                isEnd = false;
                page_no = 1;
                loadList(put_for);
            } else
                swipeRefresh.setRefreshing(false);
        });


        // Changing tabs resets to page 1, maps the button id to a status code, empties the adapter
        // and loads the new tab. An id outside the four cases keeps the previous put_for.
        exploreHeader.setOnCheckedChangeListener((radioGroup, i) -> {
            resetPage();
            switch (i) {
                case R.id.pendingButton:
                    put_for = "P";
                    break;
                case R.id.upcomingBtn:
                    put_for = "U";
                    break;

                case R.id.inProgressBtn:
                    put_for = "IP";
                    break;

                case R.id.completedBtn:
                    put_for = "C";
                    break;

            }
            serviceProviderBookingListAdapter.clear();


            loadList(put_for);
        });
    }

    /**
     * Sends the booking id and the date of its first booked day. Response code 200 goes on to
     * accept the booking, code 100 asks the provider to confirm first, and any other code only
     * closes the progress dialog. An empty booking-date list throws here and is caught by the
     * outer catch.
     */
    private void checkIfAlreadyHasAnBooking(BookingService bookingService, String action) {
        try {
            JsonObject object = JsonRequestMaker.getChekIfAreadyHasBookingJson(bookingService.getBooked_detail().getBooking_id(), bookingService.getBooking_dates().get(0).getBk_date());
            if (object == null)
                return;
            FileLog.e(object.toString());

            // The progress dialog is closed in runCommon, which is reached on success, on a parse
            // error, on request failure and on connection failure.
            AndroidUtilities.startProgressDialog(activity);
            // A separate instance, so this request does not reset the shared one that loadList may
            // still be using.
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();

            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.Service_URL);
            requestVars.setDataString(object.toString());

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String stringData) {

                    try {
                        Gson gson = new GsonBuilder().create();
                        JsonObject mainObject = gson.fromJson(stringData, JsonObject.class);
                        JsonObject responseObject = mainObject.get("response").getAsJsonObject();
                        // Closes this progress dialog before acceptDeclineBooking opens its own.
                        runCommon();
                        if (responseObject.has("code")) {
                            int code = responseObject.get("code").getAsInt();
                            if (code == 200) {
                                acceptDeclineBooking(bookingService, bookingService.getBooked_detail().getBooking_id(), "A");

                            } else if (code == 100) {
                                showPopupIfAlreadyBooking(bookingService, bookingService.getBooked_detail().getBooking_id(), "A");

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
     * Tapping Yes accepts the booking with "A" and No only closes the dialog; the id sent is read
     * again from bookingService.
     */
    private void showPopupIfAlreadyBooking(BookingService bookingService, String bookingId, String action) {

        new AlertDialog.Builder(activity)
                .setTitle("Alert")
                .setMessage(R.string.check_string)
                .setNegativeButton("No", (dialogInterface, i) -> {
                    dialogInterface.dismiss();

                })
                .setPositiveButton("Yes", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    acceptDeclineBooking(bookingService, bookingService.getBooked_detail().getBooking_id(), "A");


                }).show();
    }

    /**
     * Raises isLoadingMore before the request goes out, so later onScrolled calls during the same
     * scroll do not add to page_no again. For example, page 1 moves to page 2 once, and the next
     * step to page 3 waits until runCommon clears the flag.
     */
    private void loadMoreData() {
        if (!isLoadingMore && !isEnd) {
            flLoadMore.setVisibility(View.VISIBLE);
            isLoadingMore = true;
            page_no = page_no + 1;
            loadList(put_for);

            if (!isLoadingMore && isEnd) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer that onCreate added, so notifications stop once the fragment is
        // destroyed.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshBookingList);

    }

    /**
     * decline carries "A" or "D". On code 200 the current tab reloads and a toast names the first
     * booked user; on any other code only the progress dialog closes. An exception while building
     * the toast, such as an empty user list, is caught and runCommon runs again.
     */
    private void acceptDeclineBooking(BookingService bookingService, String bookingId, String decline) {
        try {
            JsonObject object = JsonRequestMaker.getAcceptDeclineJson(bookingId, decline, "");
            if (object == null)
                return;
            FileLog.e(object.toString());
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();

            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.Service_URL);
            requestVars.setDataString(object.toString());

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String stringData) {

                    try {
                        Gson gson = new GsonBuilder().create();
                        JsonObject mainObject = gson.fromJson(stringData, JsonObject.class);
                        JsonObject responseObject = mainObject.get("response").getAsJsonObject();
                        runCommon();
                        if (responseObject.has("code")) {
                            int code = responseObject.get("code").getAsInt();
                            if (code == 200) {
                                // On success the current tab is reloaded from the first page,
                                // which replaces the rows already shown.
                                page_no = 1;
                                loadList(put_for);
                                String message = "";
                                if ("A".equals(decline)) {
                                    message = "You accepted " + bookingService.getBooked_userdetails().get(0).getUsername() + " request";

                                } else if ("D".equals(decline)) {
                                    message = "You declined " + bookingService.getBooked_userdetails().get(0).getUsername() + " request";

                                }

                                if (!TextUtils.isEmpty(message))
                                    AndroidUtilities.showToast(message);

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
     * Builds a three-part body: request holds the device type and the call type, requestinfo holds
     * the booking id and the A or D choice, and userinfo comes from JsonRequestMaker.
     */
    private JsonObject getAcceptDeclineJson(String bookingId, String decline) {


        JsonObject object = new JsonObject();


        JsonObject request = new JsonObject();
        request.addProperty("devicetype", "A");
        request.addProperty("type", "accept_decline_service");

        JsonObject requestInfo = new JsonObject();
        requestInfo.addProperty("booking_id", bookingId);
        requestInfo.addProperty("request", decline);


        object.add("request", request);
        object.add("requestinfo", requestInfo);
        object.add("userinfo", JsonRequestMaker.getUserInfoRequest());


        return object;
    }

    /**
     * Shows the spinner for a fresh first page; runCommon hides it once the response or a failure
     * arrives.
     */
    private void resetPage() {
        page_no = 1;

        progressBar.setVisibility(View.VISIBLE);

    }


    /**
     * Today's date, formatted by AndroidUtilities, goes along with every list request.
     */
    private String getCurrentDate() {
        return AndroidUtilities.convertDateIntoString(Calendar.getInstance(Locale.getDefault()).getTime());
    }


    /**
     * Builds the request from put_for, serviceId, page_no and today's date, then sends it on the
     * shared RequestUtil. Every callback ends up in runCommon, which clears the loading state.
     */
    private void loadList(String put_for) {

        try {
            JsonObject object = JsonRequestMaker.getBookingRequestJson("newmyservice_request", put_for, serviceId,page_no,getCurrentDate());
            FileLog.e(object.toString());
            mRequestUtil.reset();

            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.Service_URL);
            requestVars.setDataString(object.toString());
            isLoadingMore = true;
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String stringData) {


                    try {
                        // Only a swipe refresh clears the rows here; other page-1 loads replace
                        // list further down.
                        if (isRefreshing) {
                            isRefreshing = false;
                            list.clear();
                        }
                        // Loading indicators and flags are cleared before parsing, so a later
                        // parse exception still leaves the screen out of the loading state.
                        runCommon();

                        Gson gson = new GsonBuilder().create();
                        JsonObject mainObject = gson.fromJson(stringData, JsonObject.class);
                        JsonObject responseObject = mainObject.get("response").getAsJsonObject();

                        if (responseObject.has("code") && responseObject.get("code").getAsInt() == 200) {
                            // getAsJsonArray throws when "result" is not an array, and the catch
                            // below handles that.
                            if (responseObject.has("result") && responseObject.get("result").getAsJsonArray().isJsonArray()) {
                               isLoadingMore = false;
                                llServerError.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                noRecordLayout.setVisibility(View.GONE);
                                // deserialize reads the "result" array from the response object as
                                // an array of BookingService.
                                BookingService[] bookingServices = mRequestUtil.deserialize(responseObject.toString(), BookingService[].class, "result");
                                if (bookingServices != null) {
                                    List<BookingService> listArray = Arrays.asList(bookingServices);
                                    // Arrays.asList gives a fixed-size list, so page 1 copies it
                                    // into a new ArrayList; otherwise the addAll on later pages
                                    // would fail.
                                    if(page_no==1)
                                        list = new ArrayList<>(listArray);
                                    else
                                        list.addAll(listArray);
                                    serviceProviderBookingListAdapter.setData(put_for,list);
                                    // An empty first page shows the no-record view without setting
                                    // its text, so the last message set stays in place.
                                    if (list.size() == 0 && page_no == 1) {
                                        recyclerView.setVisibility(View.GONE);
                                        noRecordLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        }else{
                            // A non-200 code on the first page shows a message chosen by tab. On
                            // later pages nothing changes, so the rows already shown stay.
                            if (page_no == 1) {
                                recyclerView.setVisibility(View.GONE);
                                noRecordLayout.setVisibility(View.VISIBLE);
                                if(put_for.equals("P"))
                                            noRecordLayout.setText(R.string.no_request);

                                else if(put_for.equals("U"))
                                    noRecordLayout.setText(R.string.no_upcoming_job);

                                else   if(put_for.equals("IP"))
                                    noRecordLayout.setText(R.string.no_job_inprogresss);
                                else
                                    noRecordLayout.setText(R.string.no_completed_job);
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
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    flLoadMore.setVisibility(View.GONE);
                    llServerError.setVisibility(View.GONE);
                    isLoadingMore=false;
                    isRefreshing=false;
                }

                // runCommon hides the error panel, so showServerError must come after it.
                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);

                    runCommon();
                    showServerError();

                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();

                    runCommon();

                    showServerError();

                }
            });
            // Set again just before sending, so the guard holds from this point until runCommon.
            isLoadingMore = true;
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            // If building the request throws, both flags are cleared so that scrolling or swiping
            // can try again.
            isLoadingMore = false;
            isRefreshing = false;
        }
    }

    /**
     * The error panel shows only for a first-page load; a failed load-more leaves the existing
     * rows on screen.
     */
    private void showServerError() {
        if (page_no < 2) {
            llServerError.setVisibility(View.VISIBLE);
            noRecordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Locks the drawer, hides the other toolbar views and shows the title and back button. The
     * title comes from serviceId "1" to "4"; any other id leaves the current title text. It also
     * hides the MainActivity floating button, so the host must be a MainActivity.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);

            switch (serviceId)
            {
                case "1":
                    toolbarTitle.setText(R.string.pet_walking);
                    break;
                case "2":
                    toolbarTitle.setText(R.string.boarding);
                    break;
                case "3":
                    toolbarTitle.setText(R.string.house_sitting);
                    break;
                case "4":
                    toolbarTitle.setText(R.string.drop_in_visit);
                    break;

            }


        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }


    /**
     * Called for each notification this fragment observes; only refreshBookingList starts a
     * reload.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {


        if (id == NotificationCenter.refreshBookingList)
        {
            // The reload starts over from the first page, which replaces the rows already shown.
            page_no = 1;
            loadList(put_for);
        }
    }

    /**
     * Retry reloads the current tab at the current page_no after showing the spinner.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ibRetry) {
            progressBar.setVisibility(View.VISIBLE);
            loadList(put_for);
        }
    }
}
