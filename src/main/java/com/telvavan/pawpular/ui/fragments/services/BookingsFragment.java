/*
 * Shows the user's booked services as a paged list fetched from the service endpoint, with
 * pull-to-refresh. onViewCreated computes today's GMT date string, wires the views and sends the
 * first loadList request. The request delegate parses the "response" object and replaces `list`
 * with the page's BookingService array, and setListToAdapter then either replaces or appends the
 * adapter's rows depending on page_no. Scrolling to the last fully visible row calls loadMoreData,
 * which advances page_no; swipe refresh, the retry button and three NotificationCenter events
 * restart at page 1. The isLoadingMore, isEnd and isRefreshing flags are shared by the scroll
 * listener, refresh listener and response callbacks to keep requests from overlapping and to clear
 * old rows.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.BookingAdapter;
import com.telvavan.pawpular.ui.fragments.services.grooming.GroomingBookDetailFragment;
import com.telvavan.pawpular.ui.fragments.services.grooming.GroomingReviewFragment;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Acts as its own NotificationCenter delegate so other screens can trigger a reload, and as the
 * click listener for the retry button.
 */
public class BookingsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, View.OnClickListener {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private TextView noRecordLayout;
    private ProgressBar progressBar;
    private BookingAdapter bookingAdapter;
    private ArrayList<BookingService> list;
    private RequestUtil mRequestUtil = new RequestUtil();
    /**
     * One-based page index sent with each request. The failure callbacks decrement it so that a
     * failed next-page request is asked for again on the next scroll.
     */
    private int page_no = 1;
    /**
     * Status filter sent in the request, handed to the adapter and used to choose the empty-list
     * message.
     */
    private String put_for;
    /**
     * Optional date read from the "date" argument and sent alongside dateString.
     */
    private String date;
    /**
     * True while a request is in flight. loadMoreData checks it so scrolling cannot start a second
     * request.
     */
    private boolean isLoadingMore = false;
    /**
     * Set when a response has no "code" field, and cleared only by swipe refresh. While it is set,
     * loadMoreData requests nothing.
     */
    private boolean isEnd;
    /**
     * Set by swipe refresh and consumed by the next successful response, which clears the old list
     * before the new page is parsed.
     */
    private boolean isRefreshing;
    private RadioGroup exploreHeader;
    private ImageButton ibRetry;
    private LinearLayout llServerError;
    /**
     * Current date in GMT, formatted by AndroidUtilities and sent with every request.
     */
    private String dateString;

    /**
     * Neither parameter is used. The fragment is created without arguments, so `date` stays null
     * unless arguments are set on it separately.
     */
    public static BookingsFragment newInstance(String param1, String param2) {
        return new BookingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These observers are added on each view creation and removed in onDestroy.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.cancelBooking);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.addReview);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.editReview);
        setToolBar();
        return inflater.inflate(R.layout.fragment_bookings, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.cancelBooking);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.addReview);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.editReview);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before loadList because dateString is part of the request body.
        getCurrentDate();
        initView(view);
        // The spinner is shown only when no rows are loaded yet, for example on the first creation
        // of the fragment.
        if (list== null || (list != null && list.size() == 0)) {
            progressBar.setVisibility(View.VISIBLE);
        }
        Bundle bundle = getArguments();

        if (bundle != null) {
            // Read before loadList so that the date goes into the first request.
            date = bundle.getString("date");
        }

        loadList(put_for);
    }

    private void getCurrentDate() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Date currentTime = c.getTime();
        dateString = AndroidUtilities.convertDateIntoString(currentTime);
    }

    private void loadList(final String put_for) {

        try {
            // The request body combines the stored user id and session id with the filter, the
            // page number, today's date and the optional date.
            JSONObject jsonObject = JsonRequestMaker.manageMyBooking(preferenceStore.getId(), preferenceStore.getSessionId(), put_for, page_no, dateString, date);
            Log.d("jsonRequest", jsonObject.toString());
            FileLog.e(jsonObject.toString());
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(jsonObject.toString());

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onParseSuccess(Object successObject) {
                    super.onParseSuccess(successObject);
                }

                @Override
                public void onRequestSuccess(String successR) {
                    try {

                        // The refresh flag is consumed here, so later page loads don't clear the
                        // list again.
                        if (isRefreshing)
                        {
                            isRefreshing = false;
                            if (list != null)
                                list.clear();
                        }

                        JSONObject jsonObject = new JSONObject(successR);
                        jsonObject = jsonObject.getJSONObject("response");
                        // There are three outcomes. Code 200 shows the rows. Any other code stops
                        // the spinners and, on page 1 only, shows an empty-state message. A
                        // response with no code is treated as the end of the data.
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {
                                isLoadingMore = false;
                                llServerError.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                noRecordLayout.setVisibility(View.GONE);

                                // Reads the "result" array from the response object. A null result
                                // leaves the view unchanged apart from the visibility changes
                                // above.
                                BookingService[] bookingServices = mRequestUtil.deserialize(jsonObject.toString(), BookingService[].class, "result");

                                if (bookingServices != null) {
                                    list = new ArrayList<>(Arrays.asList(bookingServices));
                                    // The adapter update is posted to the UI thread, and only a
                                    // non-empty page reaches the adapter.
                                    activity.runOnUiThread(() -> {

                                        if (list != null && list.size() > 0) {
                                            setListToAdapter(list);
                                        }
                                    });
                                }
                            } else {
                                runCommon();
                                // On later pages a non-200 code keeps the rows already shown and
                                // only stops the spinners.
                                if (page_no == 1) {
                                    recyclerView.setVisibility(View.GONE);
                                    noRecordLayout.setVisibility(View.VISIBLE);
                                    if ("PD".equals(put_for)) {
                                        noRecordLayout.setText(R.string.no_pending);
                                    } else if ("U".equals(put_for)) {
                                        noRecordLayout.setText(R.string.no_pcoming);
                                    } else if ("IP".equals(put_for)) {
                                        noRecordLayout.setText(R.string.no_inprogress);
                                    } else {
                                        noRecordLayout.setText(R.string.no_completed);
                                    }
                                }
                            }
                        } else {
                            runCommon();
                            isEnd = true;
                        }
                    } catch (Exception e) {
                        // A parse error stops the spinners like a non-200 code but leaves the list
                        // and the empty state as they are.
                        runCommon();
                        e.printStackTrace();
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    llServerError.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                    showServerError();
                    isLoadingMore = false;
                    // Undoes the increment made by loadMoreData. For example, if page_no is 3 and
                    // the request fails, page_no becomes 2, and the next scroll asks for page 3
                    // again. page_no never drops below 1.
                    if (page_no > 1) page_no--;
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                    showServerError();
                    isLoadingMore = false;
                    if (page_no > 1) page_no--;
                }
            });
            // Set before sending, so that the scroll listener cannot fire a duplicate request
            // while this one is pending.
            isLoadingMore = true;
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            // If building the request throws, both flags are reset so that a later scroll or
            // refresh can try again.
            isLoadingMore = false;
            isRefreshing = false;
        }
    }

    private void showServerError() {

        // The full-screen error panel appears only for a first-page failure (page_no 0 or 1). A
        // failure on a later page keeps the rows that are already visible.
        if (page_no < 2) {
            llServerError.setVisibility(View.VISIBLE);
            noRecordLayout.setVisibility(View.GONE);
        }
    }

    private void setListToAdapter(final ArrayList<BookingService> list) {
        noRecordLayout.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        isLoadingMore = false;
        bookingAdapter.setIsToLoad(false);
        // Page 1 replaces the adapter's data, and any later page is appended to it.
        if (page_no == 1)
            bookingAdapter.setData(list, put_for);
        else
            bookingAdapter.addAll(list, put_for);

        bookingAdapter.notifyDataSetChanged();
    }

    private void initView(View view) {
        noRecordLayout = view.findViewById(R.id.noRecordLayout);
        progressBar = view.findViewById(R.id.progressBar);
        llServerError = view.findViewById(R.id.llServerError);
        ibRetry = view.findViewById(R.id.ibRetry);
        ibRetry.setOnClickListener(this);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter outlives view recreation, so rows already loaded reappear when the view is
        // rebuilt.
        if (bookingAdapter == null) {
            bookingAdapter = new BookingAdapter(activity);
        }

        recyclerView.setAdapter(bookingAdapter);

        bookingAdapter.setItemClickListener(new BookingAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int position, String put_for, BookingService bookingService) {
                openBookingDetailScreen(put_for, bookingService);
            }

            @Override
            public void openReview(String put_for, BookingService bookingService) {
                openReviewScreen(bookingService);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // check is not null
                if (bookingAdapter != null && bookingAdapter.getItemCount() >= 10) {
                    // check visible item position is last item
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == bookingAdapter.getItemCount() - 1) {
                        // Runs only when the adapter holds at least 10 items and the last one is
                        // completely visible.
                        loadMoreData();
                    }
                }
            }
        });

        // A pull resets paging and the end flag, so the list reloads from page 1 even after the
        // data had ended.
        swipeRefresh.setOnRefreshListener(() -> {
            isRefreshing = true;
            isEnd = false;
            page_no = 1;
            loadList(put_for);
        });
    }

    private void openReviewScreen(BookingService bookingService) {

        // Grooming bookings ("G") open the grooming review screen keyed by groomer id. Other types
        // open ReviewServiceFragment with the service user's id.
        if ("G".equals(bookingService.getS_type())) {
            activity.replaceFragment(GroomingReviewFragment.newInstance(bookingService.getGmr_detail().getId_groomer()));
        }else {
            ReviewServiceFragment reviewServiceFragment = new ReviewServiceFragment();
            Bundle bundle = new Bundle();
            bundle.putString("user_id", bookingService.getService_userdetails().getService_user_id());
            reviewServiceFragment.setArguments(bundle);
            activity.replaceFragment(reviewServiceFragment);
        }


    }

    private void openBookingDetailScreen(String put_for, BookingService bookingService) {

        // Grooming bookings open their detail screen by order id. Other types pass the filter and
        // the whole BookingService as a Serializable argument.
        if ("G".equals(bookingService.getS_type())) {
            activity.replaceFragment(GroomingBookDetailFragment.newInstance(bookingService.getOrder_detail().getOrder_id()));
        }
        else {
            BookingsDetailFragment bookingsDetailFragment = new BookingsDetailFragment();

            Bundle bundle = new Bundle();
            bundle.putString("put_for", put_for);
            bundle.putSerializable("bean", bookingService);
            bookingsDetailFragment.setArguments(bundle);
            activity.replaceFragment(bookingsDetailFragment);
        }
    }

    /**
     * Returns paging to the first page and shows the spinner whenever an adapter exists.
     */
    private void resetPage() {
        page_no = 1;
        if (bookingAdapter != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    private void loadMoreData() {
        if (!isLoadingMore && !isEnd) {
            isLoadingMore = true;
            // Asks for the next page only when the adapter holds at least page_no × 9 items, that
            // is, when the pages so far looked full. With page_no 2 and 20 items, 20 ≥ 18, so page
            // 3 is requested. With 15 items nothing is sent and the flag resets.
            if (bookingAdapter.getDataList() != null && bookingAdapter.getDataList().size() >= page_no * 9) {
                page_no++;
                loadList(put_for);
            } else {
                swipeRefresh.setRefreshing(false);
                isLoadingMore = false;
            }
        }
    }

    /***
     * This method will set toolbar.
     */

    private void setToolBar() {
        if (toolbar != null) {
            hideToolbarChildren();
            toolbar.setVisibility(View.VISIBLE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.booked_services);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Each of the three events reloads from page 1 using the status passed as the first
        // argument, not the fragment's own put_for. Events without a non-null string argument are
        // ignored.
        if (id == NotificationCenter.cancelBooking && args != null) {
            String bookingPutFor = (String) args[0];
            if (bookingPutFor != null) {
                page_no = 1;
                loadList(bookingPutFor);
            }
        }
        else if (id == NotificationCenter.addReview && args != null) {
            String bookingPutFor = (String) args[0];
            if (bookingPutFor != null) {
                page_no = 1;
                loadList(bookingPutFor);
            }
        }
        else if (id == NotificationCenter.editReview && args != null) {
            String bookingPutFor = (String) args[0];
            if (bookingPutFor != null) {
                page_no = 1;
                loadList(bookingPutFor);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The retry button shows the spinner and repeats the request for the current page and
        // filter.
        int ID = v.getId();
        switch (ID) {
            case R.id.ibRetry:
                progressBar.setVisibility(View.VISIBLE);
                loadList(put_for);
                break;
        }
    }
}
