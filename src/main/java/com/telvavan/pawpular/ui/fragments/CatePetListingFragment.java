/*
 * Shows one category's entries in a three-column grid through CatPetsListAdapter, loading them
 * page by page with a POST "searchbycategory" request. The category id and name reach the fragment
 * through newInstance's arguments and are read in onCreate; onViewCreated then sets the toolbar
 * and binds the views. A fetch follows 250 ms later if nothing is loaded yet. Pull-to-refresh
 * restarts at page 1, and the scroll listener requests the next page of 24. getPetsData
 * deserializes on a worker thread and updates the list and adapter on the UI thread. isExecuting
 * and isEnd keep scrolling from starting overlapping loads or loading past the last page.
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
import com.telvavan.pawpular.model.CatDetailsList;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.adapter.CatPetsListAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class CatePetListingFragment extends BaseFragment {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeLayout;
    /**
     * Null until the first page arrives, which tells onViewCreated whether a fetch is needed.
     */
    List<CatDetailsList> list;
    CatPetsListAdapter catpetsListAdapter;
    ProgressBar progressBar, progressBarLoading;
    GridLayoutManager layoutManager;
    int currentPage = 1;
    /**
     * isExecuting covers one request in flight, isLoadingMore marks a scroll load, and isEnd is
     * set by a non-200 reply.
     */
    private boolean isExecuting, isLoadingMore, isEnd;
    private int categoryId = 0;
    private String catname;
    private TypefaceTextView noRecordLayout;

    private static final String CAT_ID = "categoryId";
    private static final String CAT_NAME = "catname";

    /**
     * The arguments bundle is kept by Android when the fragment is recreated, so parseData can
     * read it back.
     */
    public static CatePetListingFragment newInstance(int catId, String catName) {
        CatePetListingFragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putInt(CAT_ID, catId);
        bundle.putString(CAT_NAME, catName);
        fragment = new CatePetListingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates fragment_petslist, which provides the grid, swipe layout, spinners and
        // empty-state view bound in initView.
        return inflater.inflate(R.layout.fragment_petslist, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        setToolbar();
        initView(rootView);
        setListener();
        // The spinner appears only before the first page has been loaded.
        if (list == null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // If list is still null after 250 ms, the first page is requested; a view recreated with
        // data already held makes no request.
        new Handler().postDelayed(() -> {
            if (list == null) {
                getPetsData();
            }
        }, 250);
    }

    private void parseData() {
        Bundle bundle = getArguments();
        // Needs arguments like those newInstance sets; without any, getArguments returns null and
        // this throws.
        if (bundle.containsKey(CAT_ID)) {
            categoryId = bundle.getInt(CAT_ID);
            catname = bundle.getString(CAT_NAME);

        }
    }

    private void initView(View rootView) {
        noRecordLayout = rootView.findViewById(R.id.noRecordLayout);
        progressBar = rootView.findViewById(R.id.progressBar);
        swipeLayout = rootView.findViewById(R.id.mSwipe);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // The adapter is created once and reattached on view recreation, keeping its rows.
        if (catpetsListAdapter == null) {
            catpetsListAdapter = new CatPetsListAdapter(activity);
        }
        recyclerView.setAdapter(catpetsListAdapter);
        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        progressBarLoading = rootView.findViewById(R.id.progressBarLoading);
    }

    private void setToolbar() {
        // Toolbar setup is wrapped so a failure is logged and the rest of onViewCreated still
        // runs.
        try {
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setText(catname);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void setListener() {

        swipeLayout.setOnRefreshListener(() -> {
            // Resetting to page 1 makes the next parsed result replace the list.
            currentPage = 1;
            swipeLayout.setRefreshing(true);
            getPetsData();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Load the next page once the last item of a full page of 24 is visible
                if (list != null && lastVisibleItemPosition == list.size() - 1 && !isEnd && !isExecuting) {
                    // Example: with 24 rows the last index 23 equals 1*24-1, so page 2 loads; a
                    // short page, such as 10 rows ending at index 33, never matches 47, so no
                    // further page is asked for.
                    if (lastVisibleItemPosition == currentPage * 24 - 1) {
                        currentPage++;
                        isLoadingMore = true;
                        progressBarLoading.setVisibility(View.VISIBLE);
                        getPetsData();
                    }
                }
            }
        });
    }

    private void getPetsData() {
        try {
            JSONObject jData;
            // The request carries the stored user id and session id with the category id and the
            // current page.
            jData = (JsonRequestMaker.createAllCatSearchRequest("searchbycategory", preferenceStore.getId()
                    , preferenceStore.getSessionId(), categoryId, currentPage));
            if (jData == null) {
                return;
            }
            // Set before sending so a bottom scroll during the request does nothing.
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
                        // Clears the spinners and isExecuting as soon as any reply arrives, before
                        // it is parsed.
                        runCommon();
                        JSONObject json = new JSONObject(response);
                        JSONObject jResponse = json.getJSONObject("response");
                        if (jResponse.has("code") && (jResponse.getInt("code") == 200)) {
                            // A 200 reply clears the end flag, so a refresh after an empty result
                            // can page again.
                            isEnd = false;
                            // Parsing runs on a worker thread, and the list update and the
                            // adapter refresh go back to the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    onParseSuccess(mRequestUtil.deserialize(jResponse.toString(), CatDetailsList[].class, "searchresult"));
                                }
                            }).start();
                        } else {
                            // A non-200 reply shows the empty-state view, stops paging and steps
                            // the page back: a failed page 4 leaves currentPage at 3.
                            noRecordLayout.setVisibility(View.VISIBLE);
                            isEnd = true;
                            currentPage -= 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }

                @Override
                public void onParseSuccess(Object data) {
                    super.onParseSuccess(data);
                    // Runs on the worker thread; only a local copy is built here, and the shared
                    // list waits for the UI thread.
                    CatDetailsList[] tempData = (CatDetailsList[]) data;
                    ArrayList<CatDetailsList> productsList = new ArrayList<>(Arrays.asList(tempData));
                    activity.runOnUiThread(() -> {
                        if (currentPage == 1) {
                            // Page 1 replaces the list and drops earlier pages; later pages are
                            // appended in order.
                            list = productsList;
                        } else {
                            list.addAll(productsList);
                        }
                        catpetsListAdapter.setData(list);
                        if (isLoadingMore) {
                            runCommon();
                        }
                    });
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // A network failure clears the loading state, undoes the page increment unless
                    // on page 1, and shows the server_issue message.
                    runCommon();
                    if (currentPage > 1) {
                        currentPage -= 1;
                    }
                    AndroidUtilities.showToast(getResources().getString(R.string.server_issue));

                }

                @Override
                public void runCommon() {
                    swipeLayout.setRefreshing(false);
                    isExecuting = false;
                    progressBar.setVisibility(View.GONE);
                    progressBarLoading.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            FileLog.e(e);
        }
    }

}
