/*
 * Lists the signed-in user's own listings under three tabs, keyed by put_for: adoption "A", found
 * "1" and lost "0". Pages are fetched one at a time by page_no. Tab taps and init go through
 * checkButton, which restyles the tabs and then either loads page 1, when mList is empty, or
 * rebinds the cached list. loadList posts the request, onRequestSuccess appends items and advances
 * the page, and setListToAdapter settles the empty, end and loading state afterwards. Pull to
 * refresh, the refreshManageListingData notification and scrolling to the last row all feed into
 * loadList. The flags isLoadingMore, isRefreshing and isEnd keep those triggers from overlapping
 * or running past the last page.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Adoption;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.ManageListAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ManagelistingFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, View.OnClickListener {


    /**
     * Empty public no-argument constructor, as the fragment framework needs for re-creating
     * fragments.
     */
    public ManagelistingFragment() {

    }

    private RecyclerView managelist;
    private ManageListAdapter mAdapter;
    private List<Adoption> mList;
    private ProgressBar progressBar;
    private TextView noRecordLayout;
    private TextView tvAdaoptionHeading;
    private TextView tvLostHeading;
    private TextView tvFoundHeading;
    private ImageButton ibRetry;
    private LinearLayout llServerError;
    /**
     * The tab code sent to the server; it starts on the adoption tab.
     */
    private String put_for = "A";
    private SwipeRefreshLayout mSwipe;
    /**
     * Set by pull-to-refresh and by the notification, so that the next successful reply clears
     * mList before appending.
     */
    private boolean isRefreshing;
    /**
     * True once a reply yields no further items while the list already has entries; it stops
     * scroll-triggered loading.
     */
    private boolean isEnd;
    /**
     * The next page to request; it only advances after a reply that contains items.
     */
    private int page_no = 1;
    private boolean isLoadingMore = false;
    /**
     * Only isAdopt is initialised to true; isFound and isLost start false, so the adoption tab is
     * selected first.
     */
    boolean isFound, isLost, isAdopt = true;
    private RequestUtil mRequestUtil;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and request helper are created in onCreate, so they survive view re-creation
        // and init can rebind the cached rows.
        mList = new ArrayList<>();
        mRequestUtil = new RequestUtil();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lockDrawer(false);
        setToolbar();
        // The observer is added here and removed in onDestroy.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshManageListingData);
        return inflater.inflate(R.layout.fragment_managelisting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    private void setToolbar() {
        lockDrawer(false);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(getResources().getString(R.string.manage_listings));
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    private void init(View view) {
        tvAdaoptionHeading = (TextView) view.findViewById(R.id.tvAdaoptionHeading);
        tvLostHeading = (TextView) view.findViewById(R.id.tvLostHeading);
        tvFoundHeading = (TextView) view.findViewById(R.id.tvFoundHeading);
        llServerError = (LinearLayout) view.findViewById(R.id.llServerError);
        ibRetry = (ImageButton) view.findViewById(R.id.ibRetry);

        ibRetry.setOnClickListener(this);

        tvFoundHeading.setOnClickListener(this);
        tvLostHeading.setOnClickListener(this);
        tvAdaoptionHeading.setOnClickListener(this);

        if (toolbarTitle != null) {
            toolbarTitle.setText(activity.getResources().getString(R.string.manage_listings));
        }

        noRecordLayout = (TextView) view.findViewById(R.id.noRecordLayout);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mSwipe = (SwipeRefreshLayout) view.findViewById(R.id.mSwipe);
        managelist = (RecyclerView) view.findViewById(R.id.managelist);
        managelist.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        managelist.addItemDecoration(new DividerItemDecoration(activity, linearLayoutManager.getOrientation()));
        managelist.setLayoutManager(linearLayoutManager);

        // The adapter is kept across view re-creation and attached to each new RecyclerView.
        if (mAdapter == null) {
            mAdapter = new ManageListAdapter(activity);
        }
        managelist.setAdapter(mAdapter);
        managelist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Loads more only with at least 5 rows and the last row fully visible; with 10
                // rows, a last visible index of 9 triggers loadMoreData, while a 4-row list never
                // pages.
                if (mAdapter != null && mAdapter.getItemCount() >= 5 && linearLayoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.getItemCount() - 1)
                    loadMoreData();
            }
        });
        mSwipe.setOnRefreshListener(() -> {
            // While a page is loading, a pull is cancelled at once. Otherwise it restarts from
            // page 1, and mList is only cleared when the reply arrives, so old rows stay visible
            // until then.
            if (!isLoadingMore) {
                isRefreshing = true;
                isEnd = false;
                page_no = 1;
                loadList(put_for);
            } else
                mSwipe.setRefreshing(false);
        });

        // On first display the progress bar shows and checkButton starts the load; with cached
        // data the rows are rebound instead.
        if (mList == null || mList.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            checkButton();

        } else {
            if (mAdapter != null)
                mAdapter.setData(mList, put_for);
            checkButton();

        }
    }

    /**
     * Empties both the list and the adapter and returns to page 1, which makes checkButton's
     * empty-list test true so the new tab is loaded.
     */
    private void resetPage() {
        mList.clear();
        mAdapter.clear();
        page_no = 1;
        isEnd = false;
        progressBar.setVisibility(View.VISIBLE);
    }

    private void loadMoreData() {
        // Skipped while a request is running or after the last page. Without existing adapter rows
        // it undoes its own loading state instead of requesting.
        if (!isLoadingMore && !isEnd) {
            isLoadingMore = true;
            mAdapter.setIsToLoad(true);
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0)
                loadList(put_for);
            else {
                mSwipe.setRefreshing(false);
                isLoadingMore = false;
            }
        }
    }

    private void loadList(String spf) {
        try {


            // The payload carries user id, session id, tab code and page number.
            JSONObject jsonObject = JsonRequestMaker.mangelist(preferenceStore.getId(), preferenceStore.getSessionId(), spf, page_no);
            FileLog.e(jsonObject.toString());

            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            // Posted to AndroidUtilities.URL with the JSON as the body.
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onParseSuccess(Object data) {
                    super.onParseSuccess(data);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // The refresh flag is consumed on the first reply, so only that reply
                        // clears the old rows.
                        if (isRefreshing) {
                            isRefreshing = false;
                            mList.clear();
                        }
                        // If the reply cannot be read into an Adoption under "response", the catch
                        // below marks the list as ended and may show the server error.
                        final Adoption adoption = mRequestUtil.deserialize(response, Adoption.class, "response");
                        // Code 200 with items appends them and advances page_no. Code 200 with an
                        // empty list is handled like code 100. Code 100 means no more data.
                        if (adoption.getCode() == 200) {
                            isLoadingMore = false;
                            llServerError.setVisibility(View.GONE);
                            if (adoption.getAdoptionList() != null && adoption.getAdoptionList().size() > 0) {
                                mList.addAll(adoption.getAdoptionList());
                                // Page 1 returning items moves page_no to 2, so the next load-more
                                // asks for page 2.
                                page_no += 1;
                                setListToAdapter(adoption.getCode());
                            } else {
                                setListToAdapter(100);
                            }
                        } else if (adoption.getCode() == 100) {
                            setListToAdapter(adoption.getCode());
                        }
                    } catch (Exception e) {
                        setListToAdapter(100);
                        showServerError();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    setListToAdapter(100);
                    showServerError();

                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    setListToAdapter(100);
                    showServerError();
                }

            });
            // Set before sending, so scroll and pull triggers during the request are ignored.
            isLoadingMore = true;
            mRequestUtil.sendRequest();

        } catch (Exception e) {
            isLoadingMore = false;
            isRefreshing = false;
        }
    }

    private void showServerError() {
        // The error panel only shows while no page has loaded. After page 1 succeeds page_no is 2,
        // so a failing page 2 keeps the list on screen.
        if (page_no < 2) {
            llServerError.setVisibility(View.VISIBLE);
            noRecordLayout.setVisibility(View.GONE);
        }
    }

    private void setListToAdapter(int responseCode) {
        // Code 100 with an empty list shows the no-record text; with rows already present it marks
        // the end of paging instead.
        if (responseCode == 100) {
            if (mList == null || mList.size() == 0) {
                llServerError.setVisibility(View.GONE);
                noRecordLayout.setVisibility(View.VISIBLE);
            } else {
                isEnd = true;
            }

        } else if (responseCode == 200) {
            noRecordLayout.setVisibility(View.GONE);

            mAdapter.setData(mList, put_for);

        }
        // Runs for every code, clearing the spinner, the loading flag, the adapter's loading state
        // and the progress bar.
        mSwipe.setRefreshing(false);
        isLoadingMore = false;
        mAdapter.setIsToLoad(false);
        mAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void didReceivedNotification(int id, Object... args) {

        // A refresh notification forces page 1 and clears isLoadingMore, so it reloads even if a
        // page load was in progress.
        if (id == NotificationCenter.refreshManageListingData) {
            isLoadingMore = false;
            isRefreshing = true;
            isEnd = false;
            page_no = 1;
            loadList(put_for);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshManageListingData);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry re-requests the current page_no and tab without clearing the list.
            case R.id.ibRetry:
                progressBar.setVisibility(View.VISIBLE);
                loadList(put_for);
                break;
            case R.id.tvAdaoptionHeading:
                // Each tab tap sets exactly one of the three flags and its put_for code, then
                // resets paging. Because resetPage empties mList, checkButton then always loads
                // page 1 of the new tab.
                isAdopt = true;
                isFound = false;
                isLost = false;
                put_for = "A";
                page_no = 1;
                resetPage();
                checkButton();
                break;
            case R.id.tvFoundHeading:
                isAdopt = false;
                isFound = true;
                isLost = false;
                put_for = "1";
                page_no = 1;
                resetPage();
                checkButton();
                break;
            case R.id.tvLostHeading:
                isAdopt = false;
                isFound = false;
                isLost = true;
                put_for = "0";
                page_no = 1;
                resetPage();
                checkButton();
                break;
        }
    }

    /**
     * The selected tab gets blue text and the indicator drawable and is made unclickable, so
     * tapping it again does not reload. The other two turn black and clickable, with flags checked
     * in the order adopt, lost, found.
     */
    private void checkButton() {
        if (isAdopt) {
            tvAdaoptionHeading.setTextColor(activity.getResources().getColor(R.color.blue));
            tvFoundHeading.setTextColor(activity.getResources().getColor(R.color.black));
            tvLostHeading.setTextColor(activity.getResources().getColor(R.color.black));
            tvAdaoptionHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(R.drawable.adoption_tab_indicator));
            tvFoundHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvLostHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvAdaoptionHeading.setClickable(false);
            tvFoundHeading.setClickable(true);
            tvLostHeading.setClickable(true);


        } else if (isLost) {
            tvLostHeading.setTextColor(activity.getResources().getColor(R.color.blue));
            tvFoundHeading.setTextColor(activity.getResources().getColor(R.color.black));
            tvAdaoptionHeading.setTextColor(activity.getResources().getColor(R.color.black));
            tvLostHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(R.drawable.adoption_tab_indicator));
            tvFoundHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvAdaoptionHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvAdaoptionHeading.setClickable(true);
            tvFoundHeading.setClickable(true);
            tvLostHeading.setClickable(false);

        } else if (isFound) {
            tvFoundHeading.setTextColor(activity.getResources().getColor(R.color.blue));
            tvAdaoptionHeading.setTextColor(activity.getResources().getColor(R.color.black));
            tvLostHeading.setTextColor(activity.getResources().getColor(R.color.black));
            tvFoundHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(R.drawable.adoption_tab_indicator));
            tvAdaoptionHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvLostHeading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvAdaoptionHeading.setClickable(true);
            tvFoundHeading.setClickable(false);
            tvLostHeading.setClickable(true);

        }


        // An empty list triggers a request for the current tab; otherwise the cached rows are
        // rebound with the current tab code.
        if (mList == null || mList.size() == 0)
            loadList(put_for);
        else {

            mAdapter.setData(mList, put_for);

        }
    }
}
