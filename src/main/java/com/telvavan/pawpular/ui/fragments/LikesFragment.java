/*
 * Shows a paged list of the users who liked, laughed at or shared a post, fetched from the server.
 * The arguments supply the toolbar title and post id, and the title also selects the request type.
 * Pages are requested by number: page 1 on the first view creation or on pull-to-refresh, the next
 * page when the last item of the current 20-item page becomes fully visible. isExecuting blocks
 * overlapping requests, and isEnd stops scroll paging after an empty page until a refresh.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.User;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.LikesAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class LikesFragment extends BaseFragment {

    private String toolbarText;
    private String postId;
    private SwipeRefreshLayout swipeLayout;
    private LinearLayoutManager linearLayoutManager;
    private ProgressBar progressBarLoading;
    private TypefaceTextView tvNoData;
    /**
     * Set to true once the first load has started, so recreating the view of the same instance
     * does not fetch again.
     */
    private boolean isFirstTime;
    private ProgressBar progressBar;
    /**
     * Set when a page comes back with no users; cleared only by a refresh.
     */
    boolean isEnd;
    /**
     * True from dispatch of a request until runCommon runs in the success or failure handler.
     */
    boolean isExecuting;
    ArrayList<User> userList = new ArrayList<>();
    RecyclerView recyclerView;
    LikesAdapter adapter;
    Gson gson;
    /**
     * One-based page number sent with each request; raised before a scroll load and lowered again
     * if that load fails.
     */
    int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getData must run before setToolbar because the toolbar title comes from the arguments.
        getData();
        setToolbar();
        gson = new GsonBuilder().create();
        return inflater.inflate(R.layout.fragment_likes, container, false);
    }

    private void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key defaults to "Likes"; with no arguments at all toolbarText stays null,
            // no type matches, and the request is built with an empty type.
            toolbarText = bundle.getString("toolbarText", "Likes");
            postId = bundle.getString("postId");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBarLoading = view.findViewById(R.id.progressBarLoading);
        swipeLayout = view.findViewById(R.id.swipeLayout);
        tvNoData = view.findViewById(R.id.tvNoData);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        if (adapter == null)
            adapter = new LikesAdapter(activity);
        recyclerView.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (!isFirstTime) {
            progressBar.setVisibility(View.VISIBLE);
            getLikeDataFromServer();
            isFirstTime = true;
        }
        // A refresh restarts at page 1 and clears isEnd; if a request is already running, the
        // spinner is stopped at once and nothing is fetched.
        swipeLayout.setOnRefreshListener(() -> {
            swipeLayout.setRefreshing(true);
            if (!isExecuting) {
                currentPage = 1;
                isEnd = false;
                getLikeDataFromServer();
            } else {
                swipeLayout.setRefreshing(false);
            }

        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                // load the next page once the last item of the current page (20 per page) is visible
                if (!isEnd && !isExecuting) {
                    // Equality with the last index of the current page triggers the load; with
                    // currentPage 2 and 40 items loaded, position 39 fully visible moves
                    // currentPage to 3.
                    if (lastVisibleItemPosition == currentPage * 20 - 1) {
                        currentPage++;
                        progressBarLoading.setVisibility(View.VISIBLE);
                        getLikeDataFromServer();
                    }
                }
            }
        });
    }

    private void getLikeDataFromServer() {
        try {
            JSONObject jsonObject;
            String type = "";
            // The title picks the request type; any other title leaves the type empty.
            if ("Likes".equals(toolbarText))
                type = "fav_view";
            else if ("Laughs".equals(toolbarText))
                type = "funny_view";
            else if ("Shares".equals(toolbarText))
                type = "share_view";
            // A null request returns before isExecuting is set, so paging and refresh are not
            // blocked.
            if ((jsonObject = JsonRequestMaker.createLikeShareListRequest(type, preferenceStore.getId(), preferenceStore.getSessionId(), postId, currentPage)) == null)
                return;
            isExecuting = true;
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            // POST
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JsonObject jsonObject1 = gson.fromJson(response, JsonObject.class).get("response").getAsJsonObject();
                        // runCommon runs before the code check, so the spinners stop and
                        // isExecuting clears even when the code is not 200, which leaves the list
                        // unchanged.
                        runCommon();
                        if (jsonObject1.has("code")) {
                            if (jsonObject1.get("code").getAsInt() == 200) {
                                User[] response1 = null;
                                if (jsonObject1.has("users")) {
                                    response1 = mRequestUtil.deserialize(jsonObject1.toString(), User[].class, "users");
                                }
                                // A response without a users key counts as an empty page.
                                ArrayList<User> list = response1 == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(response1));
                                // Page 1 replaces the list and later pages append; an empty page
                                // sets isEnd but keeps the rows already shown, so an empty page 3
                                // leaves the 40 rows from pages 1 and 2.
                                if (list.size() > 0) {
                                    if (currentPage == 1)
                                        userList = list;
                                    else
                                        userList.addAll(list);
                                } else
                                    isEnd = true;
                                // With no rows at all, the list is hidden and the no-data text
                                // shown instead.
                                if (userList == null || userList.size() == 0) {
                                    recyclerView.setVisibility(View.GONE);
                                    tvNoData.setVisibility(View.VISIBLE);
                                } else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    tvNoData.setVisibility(View.GONE);
                                    adapter.setData(userList);
                                }
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError e) {
                    super.onRequestFailed(e);
                    // A failed later page steps back so the same page is requested on the next
                    // qualifying scroll; page 1 stays at 1.
                    if (currentPage > 1)
                        currentPage--;
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    progressBarLoading.setVisibility(View.GONE);
                    isExecuting = false;
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Locks the drawer, shows the back button and the argument title, and hides the activity's
     * floating button.
     */
    private void setToolbar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(toolbarText);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }
}
