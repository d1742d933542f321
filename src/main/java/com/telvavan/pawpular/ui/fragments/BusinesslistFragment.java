/*
 * Shows business search results in a three-column grid, fetched page by page with a POST
 * "allSearch" request. Data arrives in three ways. A delayed first fetch runs after the view is
 * created. Pull-to-refresh and a refreshData notification both restart at page 1. A scroll
 * listener asks for the next page when the last row of a full page comes into view. All paths run
 * through getBusinessData, whose callbacks replace the list on page 1 or append to it otherwise,
 * then hand it to the adapter. isExecuting stops a scroll from starting a second request while one
 * is running.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.TagSearchResultData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.adapter.BusinessListAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class BusinesslistFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    ProgressBar progressBar, progressBarLoading;
    GridLayoutManager layoutManager;
    /**
     * Results shown so far; it stays null until the first page is parsed, which is how
     * onViewCreated tells whether a fetch is still needed.
     */
    List<TagSearchResultData> list;
    BusinessListAdapter businessListAdapter;
    RecyclerView recyclerView;
    /**
     * Page to request. The scroll listener raises it before a load, and a failure or a non-200
     * code lowers it again, never below 1.
     */
    int currentPage = 1;
    SwipeRefreshLayout swipeLayout;
    /**
     * Set once a request has been built and cleared by runCommon; while it is true, scrolling to
     * the bottom starts no new request.
     */
    private boolean isExecuting;
    /**
     * Set only by a scroll load; onParseSuccess calls runCommon only when it is set.
     */
    private boolean isLoadingMore;
    /**
     * Search text sent with every request; this class starts it empty and never changes it.
     */
    String textSearch = "";

    public BusinesslistFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registering here and removing in onDestroy ties the observer to the fragment's lifetime,
        // so a posted refreshData reloads page 1 while the fragment exists.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshData);
        View view = inflater.inflate(R.layout.fragment_petslist, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {

        progressBar = view.findViewById(R.id.progressBar);
        swipeLayout = view.findViewById(R.id.mSwipe);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter outlives the view, so a recreated view gets back the same adapter and the
        // rows it already holds.
        if (businessListAdapter == null) {
            businessListAdapter = new BusinessListAdapter(activity);
        }
        recyclerView.setAdapter(businessListAdapter);
        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        progressBarLoading = view.findViewById(R.id.progressBarLoading);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        setListener();
        // The full-screen spinner appears only when nothing has been loaded yet.
        if (list == null || list.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // After 500 ms the fetch runs only if list is still null, so a recreated view that already
        // holds results makes no new request.
        new Handler().postDelayed(() -> {
            if (list == null) {
                getBusinessData();
            }
        }, 500);
    }

    private void setListener() {
        // Resetting to page 1 makes onParseSuccess replace the list instead of appending to it.
        swipeLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            swipeLayout.setRefreshing(true);
            getBusinessData();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Load the next page once the last item of a full page of 30 is visible
                if (list != null && lastVisibleItemPosition == list.size() - 1 && !isExecuting) {
                    // Example: with currentPage 1 and 30 results, the last index 29 equals 1*30-1,
                    // so page 2 is requested. If page 2 brings only 12 rows, the last index 41
                    // never equals 2*30-1 = 59, so a short page ends paging.
                    if (lastVisibleItemPosition == currentPage * 30 - 1) {
                        currentPage++;
                        isLoadingMore = true;
                        progressBarLoading.setVisibility(View.VISIBLE);
                        getBusinessData();
                    }
                }
            }
        });
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        try {
            // Any other notification id is ignored; a refresh always starts again at page 1.
            if (id == NotificationCenter.refreshData) {
                currentPage = 1;
                getBusinessData();
            }
        } catch (Exception e) {
            FileLog.e(e);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshData);
    }

    public void getBusinessData() {
        try {

            JSONObject jData;
            // The request carries the page and the search text; if no request object is built, the
            // method returns before isExecuting is set.
            jData = (JsonRequestMaker.createAllSearchRequest("allSearch", "", ""
                    , "business_list", currentPage, textSearch, "0"));
            if (jData == null) {
                return;
            }
            // Set before sending, so scrolling during the request cannot queue another page.
            isExecuting = true;

            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(jData.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(final String response) {
                    super.onRequestSuccess(response);

                    try {
                        JSONObject json = new JSONObject(response);
                        JSONObject jResponse = json.getJSONObject("response");

                        // Only code 200 leads to parsing. Any other code steps currentPage back,
                        // so the next bottom scroll asks for the same page again.
                        if (jResponse.has("code") && (jResponse.getInt("code") == 200)) {

                            // The response object is deserialized into a TagSearchResultData
                            // array, with "searchresult" passed as the key, and handed straight to
                            // onParseSuccess.
                            onParseSuccess(mRequestUtil.deserialize(jResponse.toString(), TagSearchResultData[].class, "searchresult"));

                        } else {
                            if (currentPage > 1) {
                                currentPage -= 1;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onParseSuccess(Object data) {
                    super.onParseSuccess(data);
                    try {
                        TagSearchResultData[] tempData = (TagSearchResultData[]) data;
                        ArrayList<TagSearchResultData> productsList = new ArrayList<>(Arrays.asList(tempData));

                        // Page 1 replaces the whole list, so a refresh drops earlier pages; later
                        // pages are appended to the list already held.
                        if (currentPage == 1) {
                            list = productsList;
                        } else {
                            list.addAll(productsList);
                        }
                        // The adapter receives the same list object on every page.
                        businessListAdapter.setData(list);

                        if (isLoadingMore) {
                            runCommon();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // Rolls back the scroll listener's increment: a failed page 3 leaves
                    // currentPage at 2, so the next scroll to the bottom tries page 3 again.
                    if (currentPage > 1) {
                        currentPage -= 1;
                    }
                }

                @Override
                public void runCommon() {
                    try {
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        isExecuting = false;
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }

                        if (progressBarLoading != null) {
                            progressBarLoading.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Shows the given list when it has items and falls back to the fragment's own results
     * otherwise; the given list is not stored, so paging still counts against the fragment's list.
     */
    public void setData(ArrayList<TagSearchResultData> list, String keyword) {
        if (businessListAdapter != null) {
            if (list != null && list.size() > 0) {
                businessListAdapter.setData(list);
            } else {
                businessListAdapter.setData(this.list);
            }
        }
    }

    /**
     * Shows or hides the full-screen spinner, and does nothing before the view has been bound.
     */
    public void showProgressBar(boolean b) {
        if (progressBar != null) {
            if (b) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
