/*
 * Shows a provider's earnings in three tabs: pending, completed and subscription history. Each tab
 * is loaded by a POST to the shared service URL, with a body built by JsonRequestMaker. The
 * segmented header, pull-to-refresh, the delayed first load and the retry button all use the
 * shared isFor field to pick between the two loaders. Earnings rows reach MyEarningAdapter through
 * setData, with the server's total shown in tvAmount. Subscription history goes through
 * setDataNew, with the total hidden. Request, connection and parse failures show the server error
 * layout only while pageNumber is below 2.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.model.servicemodels.SubscriptionHistory;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.MyEarningAdapter;
import com.telvavan.pawpular.ui.adapter.services.SubsHistoryAdapter;
import com.telvavan.pawpular.ui.widget.SegmentedGroup;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MyEarningFragment extends BaseFragment implements View.OnClickListener {

    private TypefaceTextView tvAmount;
    private TypefaceTextView noRecordLayout;
    private LinearLayout llServerError;
    private ImageButton ibRetry;
    private SegmentedGroup exploreHeader;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeLayout;
    private MyEarningAdapter myEarningAdapter;
    /**
     * Earnings rows gathered across pages. It stays null until the first successful earnings load,
     * and onViewCreated reads that null to decide whether a spinner is needed.
     */
    private List<BookingService> bookingServiceList;
    /**
     * Page number sent in the earnings request. Pull-to-refresh and tab switches set it back to 1.
     * At 1 the earnings list is rebuilt instead of appended to, and only while it is below 2 does
     * showServerError show the error layout.
     */
    private int pageNumber = 1;
    // 2 = pending, 1 = completed, 3 = subscription history
    private int isFor = 2;
    /**
     * Kept as the server's string and shown as "Total : $" plus the value, with 0 shown in place
     * of an empty string.
     */
    private String totalAmount = "0";
    private FrameLayout frameLayout;
    private SubsHistoryAdapter subsHistoryAdapter;
    /**
     * Replaced whole on each successful history load, because the history request carries no page
     * number.
     */
    private  List<SubscriptionHistory> subscriptionList;


    public MyEarningFragment() {
    }


    /**
     * Both parameters are ignored and nothing is put in the arguments.
     */
    public static MyEarningFragment newInstance(String param1, String param2) {
        return new MyEarningFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Touches only toolbar fields and the activity's fab, not this fragment's views, so it can
        // run before the layout is inflated.
        setToolBar();
        return inflater.inflate(R.layout.fragment_my_earning, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llServerError = (LinearLayout) view.findViewById(R.id.llServerError);
        ibRetry = (ImageButton) view.findViewById(R.id.ibRetry);
        ibRetry.setOnClickListener(this);

        tvAmount = (TypefaceTextView) view.findViewById(R.id.tvAmount);
        exploreHeader = (SegmentedGroup) view.findViewById(R.id.exploreHeader);
        noRecordLayout = (TypefaceTextView) view.findViewById(R.id.noRecordLayout);

        // The segment is checked before the change listener is attached below, so restoring the
        // tab does not start a second load on top of the delayed one.
        if (isFor == 2)
            exploreHeader.check(R.id.pendingBtn);
        else if (isFor == 1)
            exploreHeader.check(R.id.completedBtn);
        else
            exploreHeader.check(R.id.subscriptionBtn);

        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // Resetting to page 1 makes an earnings refresh replace the list instead of appending to
        // it.
        swipeLayout.setOnRefreshListener(() -> {
            pageNumber = 1;
            swipeLayout.setRefreshing(true);
            if (isFor == 3)
                getSubscriptionHistory();
            else
                getMyEarningDataFromServer();
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter outlives the view, so rows from an earlier visit show at once while the
        // reload runs.
        if (myEarningAdapter == null) {
            myEarningAdapter = new MyEarningAdapter(activity);
        }
        recyclerView.setAdapter(myEarningAdapter);

        // The first load is delayed by 500 ms. The spinner appears only when no earnings list is
        // cached, so returning to a loaded screen shows its old rows without it.
        AndroidUtilities.runOnUIThread(() -> {

            if (bookingServiceList == null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (isFor == 3)
                getSubscriptionHistory();
            else
                getMyEarningDataFromServer();

        }, 500);

        // Each switch clears the adapter before loading, so rows of the previous tab are never
        // shown under the new isFor value.
        exploreHeader.setOnCheckedChangeListener((group, checkedId) -> {
            pageNumber = 1;
            switch (checkedId) {

                case R.id.completedBtn:
                    isFor = 1;
                    myEarningAdapter.clear();
                    progressBar.setVisibility(View.VISIBLE);
                    getMyEarningDataFromServer();
                    break;
                case R.id.pendingBtn:
                    isFor = 2;
                    myEarningAdapter.clear();
                    progressBar.setVisibility(View.VISIBLE);
                    getMyEarningDataFromServer();
                    break;

                case R.id.subscriptionBtn:
                    isFor = 3;
                    myEarningAdapter.clear();
                    progressBar.setVisibility(View.VISIBLE);
                    getSubscriptionHistory();
                    break;
            }
        });

    }

    /**
     * Builds the history request and sends it. On code 200 the list is replaced and the views are
     * refreshed on the UI thread. Any other code only runs the shared cleanup, so the current rows
     * stay in place.
     */
    private void getSubscriptionHistory() {
        try {
            JsonObject jsonObject = JsonRequestMaker.getSubscriptionHistory();
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(jsonObject.toString());
            /*Setting Request Listener Delegate*/
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String jsonData) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);

                        // Parsing happens before the cleanup. Bad JSON or a missing "response" key
                        // goes straight to the catch block, which shows the server error.
                        JSONObject response = (new JSONObject(jsonData)).getJSONObject("response");
                        runCommon();
                        if (response.has("code")) {

                            switch (response.getInt("code")) {
                                case 200:

                                    llServerError.setVisibility(View.GONE);

                                    // Reads the "result" array of the response object into model
                                    // objects.
                                    SubscriptionHistory[] model = mRequestUtil.deserialize(response.toString(), SubscriptionHistory[].class, "result");
                                    subscriptionList = new ArrayList<>(Arrays.asList(model));
                                    if (model != null) {
                                        activity.runOnUiThread(() -> setDataOnViewsHistory());
                                    }
                                    break;

                            }
                        }
                    } catch (Exception e) {
                        showServerError();
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    swipeLayout.setRefreshing(false);
                    AndroidUtilities.stopProgressDialog(activity);
                    progressBar.setVisibility(View.GONE);
                    llServerError.setVisibility(View.GONE);
                }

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
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            showServerError();
        }
    }

    /**
     * Subscription history carries no total, so the amount line is hidden. The adapter gets isFor
     * (3) to pick its row kind.
     */
    private void setDataOnViewsHistory() {
        swipeLayout.setVisibility(View.VISIBLE);
        noRecordLayout.setVisibility(View.GONE);
        tvAmount.setVisibility(View.GONE);
        myEarningAdapter.setDataNew(subscriptionList,isFor);
    }

    /**
     * Sends pageNumber and isFor. On code 200 it merges the rows and the total and refreshes the
     * views on the UI thread, and any other code is handled in the default branch below.
     */
    private void getMyEarningDataFromServer() {


        try {
            JsonObject jsonObject = JsonRequestMaker.getMyEarningJson(pageNumber, isFor);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(jsonObject.toString());
            /*Setting Request Listener Delegate*/
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String jsonData) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);

                        JSONObject response = (new JSONObject(jsonData)).getJSONObject("response");
                        runCommon();
                        if (response.has("code")) {

                            switch (response.getInt("code")) {
                                case 200:

                                    llServerError.setVisibility(View.GONE);

                                    BookingService[] model = mRequestUtil.deserialize(response.toString(), BookingService[].class, "result");
                                    // Page 1 starts a fresh list and later pages append to it. For
                                    // example, page 1 with 10 rows gives 10, and a page 2 with 5
                                    // rows brings it to 15.
                                    if (pageNumber == 1)
                                        bookingServiceList = new ArrayList<>();

                                    bookingServiceList.addAll(Arrays.asList(model));
                                    // Read after the rows are added. If "total_amount" is absent,
                                    // getString throws and the catch shows the server error, with
                                    // the new rows already in the list but not shown.
                                    totalAmount = response.getString("total_amount");
                                    if (model != null) {
                                        activity.runOnUiThread(() -> setDataOnViews());
                                    }

                                    break;
                                // Any code other than 200 is acted on only for page 1. There the
                                // total shows "0.00", and the empty-state text appears only if the
                                // adapter holds no rows. After a tab switch the adapter was just
                                // cleared, so it appears, while a refresh with earlier rows keeps
                                // them visible.
                                default:
                                    if (pageNumber == 1) {
                                        tvAmount.setVisibility(View.VISIBLE);
                                        totalAmount = "0.00";
                                        tvAmount.setText("Total : $" + (TextUtils.isEmpty(totalAmount) ? 0 : totalAmount));
                                        if (myEarningAdapter.getItemCount() == 0) {
                                            swipeLayout.setVisibility(View.GONE);
                                            noRecordLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            swipeLayout.setVisibility(View.VISIBLE);
                                            noRecordLayout.setVisibility(View.GONE);
                                        }
                                    }

                                    break;
                            }
                        }
                    } catch (Exception e) {
                        showServerError();
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    swipeLayout.setRefreshing(false);
                    AndroidUtilities.stopProgressDialog(activity);
                    progressBar.setVisibility(View.GONE);
                    llServerError.setVisibility(View.GONE);
                }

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
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            showServerError();
        }

    }

    /**
     * Only first-page failures replace the content with the error layout. Failures on later pages
     * leave the loaded rows visible.
     */
    private void showServerError() {
        if (pageNumber < 2) {
            llServerError.setVisibility(View.VISIBLE);
            noRecordLayout.setVisibility(View.GONE);

        }

    }

    /**
     * Locks the drawer, shows only the title and back button on the toolbar, and hides the host's
     * floating button. The cast requires the fragment to be hosted by MainActivity.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.my_payment);
        }

        ((MainActivity) activity).fab.setVisibility(View.GONE);

    }

    /**
     * Shows the list and the total for the earnings tabs. The full accumulated list is handed over
     * each time, not just the newest page.
     */
    private void setDataOnViews() {

        swipeLayout.setVisibility(View.VISIBLE);
        noRecordLayout.setVisibility(View.GONE);
        tvAmount.setVisibility(View.VISIBLE);
        tvAmount.setText("Total : $" + (TextUtils.isEmpty(totalAmount) ? 0 : totalAmount));
        myEarningAdapter.setData(bookingServiceList,isFor);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry reloads the data of the current tab and page.
            case R.id.ibRetry:
                progressBar.setVisibility(View.VISIBLE);
                // Unlike refresh and tab switches, pageNumber is not reset here.
                if (isFor == 3)
                    getSubscriptionHistory();
                else
                    getMyEarningDataFromServer();
                break;

        }
    }
}
