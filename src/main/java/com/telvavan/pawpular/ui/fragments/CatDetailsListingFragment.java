/*
 * Lists the entries of one category in a three-column grid, fetched page by page with a POST
 * "searchbycategory" request. The request carries the stored user id, session id, category id and
 * page. newInstance packs the category id and name into the arguments, onCreate reads them back,
 * and onViewCreated sets the toolbar, binds the views and schedules the first fetch.
 * Pull-to-refresh restarts at page 1, and the scroll listener asks for the next page of 24.
 * getUserData parses each reply on a worker thread and applies it on the UI thread. isExecuting
 * blocks overlapping loads, and isEnd stops paging after a non-200 reply.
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
import com.telvavan.pawpular.ui.adapter.CatDetailsListingAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class CatDetailsListingFragment extends BaseFragment {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeLayout;
    /**
     * Null until the first page has been parsed; onViewCreated uses that to choose between
     * fetching and reshowing.
     */
    ArrayList<CatDetailsList> list;
    CatDetailsListingAdapter adapter;
    private TypefaceTextView noRecordLayout;
    ProgressBar progressBar, progressBarLoading;
    int currentPage = 1;
    /**
     * isEnd is set by a non-200 reply and cleared by a 200 reply; while it is true the scroll
     * listener requests nothing.
     */
    private boolean isExecuting, isLoadingMore, isEnd;
    GridLayoutManager layoutManager;
    /**
     * Stays 0 when the arguments lack the category key.
     */
    private int categoryId = 0;
    private String catname;

    private static final String CAT_ID = "categoryId";
    private static final String CAT_NAME = "catname";

    /**
     * The values travel in the arguments bundle, which Android keeps when it recreates the
     * fragment, so parseData can read them back.
     */
    public static CatDetailsListingFragment newInstance(int catId, String catName) {
        Bundle bundle = new Bundle();
        bundle.putInt(CAT_ID, catId);
        bundle.putString(CAT_NAME, catName);
        CatDetailsListingFragment fragment = new CatDetailsListingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseData();
    }

    private void parseData() {
        Bundle bundle = getArguments();
        // Requires arguments such as those newInstance sets; without any, getArguments returns
        // null and this call throws.
        if (bundle.containsKey(CAT_ID)) {
            categoryId = bundle.getInt(CAT_ID);
            catname = bundle.getString(CAT_NAME);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_userlist, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        setToolbar();
        initView(rootView);
        setListener();
        // The spinner is shown only on the first load; a recreated view that already holds results
        // shows them without it.
        if (list == null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // After 450 ms, a missing list triggers a fetch; an existing list is handed back to the
        // adapter instead of being fetched again.
        new Handler().postDelayed(() -> {
            if (list == null) {
                getUserData();
            } else {
                adapter.setList(list);
            }
        }, 450);
    }

    private void initView(View rootView) {
        noRecordLayout = rootView.findViewById(R.id.noRecordLayout);
        progressBar = rootView.findViewById(R.id.progressBar);
        swipeLayout = rootView.findViewById(R.id.mSwipe);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        if (adapter == null) {
            // The adapter is built once with the category id and kept when the view is recreated.
            adapter = new CatDetailsListingAdapter(activity, categoryId);
        }
        recyclerView.setAdapter(adapter);
        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        progressBarLoading = rootView.findViewById(R.id.progressBarLoading);
    }

    private void setListener() {

        // Page 1 makes onParseSuccess replace the list rather than append to it.
        swipeLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            swipeLayout.setRefreshing(true);
            getUserData();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // list stays null until the first page arrives, so scrolling before then is
                // ignored.
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Load the next page once the last item of a full page of 24 is visible
                if (list != null && lastVisibleItemPosition == list.size() - 1 && !isEnd && !isExecuting) {
                    // Example: 24 rows on page 1 put the last index at 23 = 1*24-1, so page 2
                    // loads. With 48 rows, index 47 = 2*24-1 loads page 3. A page shorter than 24
                    // never matches, so paging stops.
                    if (lastVisibleItemPosition == currentPage * 24 - 1) {
                        currentPage++;
                        isLoadingMore = true;
                        progressBarLoading.setVisibility(View.VISIBLE);
                        getUserData();
                    }
                }
            }
        });
    }

    private void getUserData() {
        try {
            JSONObject jData;
            // The user id and session id come from preferenceStore and go with every request
            // alongside the category and page.
            jData = (JsonRequestMaker.createAllCatSearchRequest("searchbycategory", preferenceStore.getId()
                    , preferenceStore.getSessionId(), categoryId, currentPage));
            if (jData == null) {
                return;
            }
            // Set before sending, so scrolling during the request is ignored.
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
                        // Runs on every success before parsing, so the spinners stop and
                        // isExecuting clears as soon as the reply arrives.
                        runCommon();
                        JSONObject json = new JSONObject(response);
                        JSONObject jResponse = json.getJSONObject("response");
                        if (jResponse.has("code") && (jResponse.getInt("code") == 200)) {
                            // A 200 reply clears the end flag, so paging can resume after an
                            // earlier empty reply.
                            isEnd = false;
                            // Deserialization runs off the main thread. onParseSuccess then
                            // posts the list change and the adapter update to the UI.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    onParseSuccess(mRequestUtil.deserialize(jResponse.toString(), CatDetailsList[].class, "searchresult"));
                                }
                            }).start();
                        } else {
                            // A non-200 reply shows the empty-state view, marks the end so
                            // scrolling stops requesting, and steps the page back: a failed page 3
                            // leaves currentPage at 2.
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
                    // Runs on the worker thread, so only the array-to-list copy happens here; the
                    // shared list is not touched.
                    CatDetailsList[] tempData = (CatDetailsList[]) data;
                    ArrayList<CatDetailsList> productsList = new ArrayList<>(Arrays.asList(tempData));
                    // The list and the adapter are changed only on the UI thread, after parsing is
                    // finished.
                    activity.runOnUiThread(() -> {
                        // Page 1 replaces the list, and later pages are appended to it.
                        if (currentPage == 1) {
                            list = productsList;
                        } else {
                            list.addAll(productsList);
                        }
                        adapter.setList(list);
                        if (isLoadingMore) {
                            runCommon();
                        }
                    });
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // On a network failure, clears the loading state, rolls back the page
                    // increment (never below 1) and shows the server_issue message.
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

    /**
     * Hides the other toolbar children, then shows the back button and the category name as the
     * title.
     */
    private void setToolbar() {
        hideToolbarChildren();
        toolbarTitleLayout.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        toolbarTitle.setText(catname);
    }

}
