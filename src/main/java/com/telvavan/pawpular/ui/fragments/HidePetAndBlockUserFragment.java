/*
 * Lists followers, either the user's or a pet's chosen by the "isPet" argument, and lets the user
 * page through them or search users by text. A separate RecyclerView and adapter hold the search
 * results. Arguments read in onCreateView decide the follower source and the search placeholder.
 * Shared fields currentPage, isExecuting, isEnd and isSearch link the three fetch methods to one
 * scroll listener on both lists. Search and refresh reset to page 1, scrolling to the last row
 * requests the next page, and each response either replaces or extends the list for the active
 * mode.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.BlockListingSearchData;
import com.telvavan.pawpular.model.FollowersData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.AddBlockListAdapter;
import com.telvavan.pawpular.ui.adapter.SearchUsersToBlockAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class HidePetAndBlockUserFragment extends BaseFragment {
    /**
     * Read from the "isToHidePet" argument; it only picks which placeholder text setToolbar shows.
     */
    boolean isToHidePet;
    /**
     * Read from the "isPet" argument; when true, followers come from the pet endpoint using petId,
     * otherwise from the user endpoint.
     */
    boolean isPet;
    String petId;
    private TypefaceTextView tvNoData;
    SwipeRefreshLayout swipeLayout;
    RecyclerView recyclerView;
    RecyclerView searchRecyclerView;
    ProgressBar progressBar;
    AddBlockListAdapter addBlockListAdapter;
    SearchUsersToBlockAdapter searchUsersToBlockAdapter;
    /**
     * Follower rows across all pages loaded so far; replaced on page 1 and appended to on later
     * pages.
     */
    ArrayList<FollowersData> followersList;
    ArrayList<BlockListingSearchData> blockListingSearchDataArrayList;
    /**
     * One-based page number shared by the follower and search fetches. The scroll listener raises
     * it before fetching, and each onParseSuccess reads it on arrival to choose between replacing
     * and appending.
     */
    int currentPage = 1;
    /**
     * Set just before a fetch is sent and cleared by the success, failure and runCommon callbacks.
     * While it is set, the scroll listener will not request another page.
     */
    private boolean isExecuting;
    /**
     * This is set once the server answers with a non-200 code, which stops further scroll paging.
     * A refresh or a new search clears it.
     */
    private boolean isEnd;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager searchLayoutManager;
    /**
     * Only ever set to true in this class, so once a search runs, refresh and paging keep using
     * the search endpoint.
     */
    boolean isSearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before setToolbar because setToolbar reads isToHidePet to choose the placeholder.
        getData();
        setToolbar();
        return inflater.inflate(R.layout.fragment_hide_pet_and_block_user, container, false);
    }

    private void getData() {
        Bundle bundle = getArguments();
        // Without arguments the flags stay false and petId stays null, so the screen loads the
        // user's followers.
        if (bundle != null) {
            isToHidePet = bundle.getBoolean("isToHidePet");
            isPet = bundle.getBoolean("isPet");
            petId = bundle.getString("petId");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setListener();
        // The spinner shows only when not searching and no follower rows are held yet. A kept
        // instance with loaded rows skips it.
        if (!isSearch && (followersList == null || followersList.size() == 0))
            progressBar.setVisibility(View.VISIBLE);

        // The initial fetch is delayed 250 ms and goes to the pet or user follower endpoint,
        // whatever isSearch holds.
        new Handler().postDelayed(() -> {
                    if (!isPet) getUserFollowersFromServer();
                    else getPetFollowersFromServer();
                },
                250);
    }

    private void getPetFollowersFromServer() {
        try {
            // Sends currentPage and petId with the "petfollowers" action, so the page to load must
            // already be set when this is called.
            JSONObject jsonObject = JsonRequestMaker.createPetFollowersListRequest("petfollowers", preferenceStore.getId(), preferenceStore.getSessionId(), currentPage, petId);
            if (jsonObject == null) return;
            isExecuting = true;
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String jsonString) {
                    super.onRequestSuccess(jsonString);
                    try {
                        isExecuting = false;
                        progressBar.setVisibility(View.GONE);
                        swipeLayout.setRefreshing(false);
                        JSONObject jsonObject = (new JSONObject(jsonString)).getJSONObject("response");
                        // Any code other than 200 is taken as "no more pages" and sets isEnd. The
                        // rows already shown and the no-data text are left unchanged.
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            // Unlike the search flow, deserialization with the "petfollower" key
                            // runs right in this callback, and onParseSuccess only posts the view
                            // update to the UI thread.
                            onParseSuccess(mRequestUtil.deserialize(jsonObject.toString(), FollowersData[].class, "petfollower"));
                        } else {
                            isEnd = true;
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }

                @Override
                public void onParseSuccess(Object resultData) {
                    super.onParseSuccess(resultData);
                    FollowersData[] resultFollowerListData = (FollowersData[]) resultData;
                    ArrayList<FollowersData> mList = new ArrayList<>(Arrays.asList(resultFollowerListData));
                    // Example: page 1 returns 10 rows, so followersList has 10. Scrolling until
                    // index 9 is fully visible loads page 2, and 10 more rows make 20.
                    if (currentPage == 1) followersList = mList;
                    else followersList.addAll(mList);
                    activity.runOnUiThread(() -> {
                        // The adapter always receives the whole accumulated list, not only the new
                        // page.
                        if (addBlockListAdapter != null && followersList != null && followersList.size() > 0) {
                            addBlockListAdapter.setData(followersList);
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onRequestFailed(VolleyError mError) {
                    super.onRequestFailed(mError);
                    isExecuting = false;
                    swipeLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    AndroidUtilities.showToast(R.string.server_issue);
                }

                @Override
                public void runCommon() {
                    swipeLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    isExecuting = false;
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Wires the search button, the keyboard search action, pull-to-refresh and one paging scroll
     * listener.
     */
    private void setListener() {
        // Both the search button and the keyboard's search action switch the screen into search
        // mode, hide the keyboard and query with the current text from its first page.
        searchButton.setOnClickListener(view -> {
            isSearch = true;
            currentPage = 1;
            isEnd = false;
            AndroidUtilities.hideKeyboard(edSearchText);
            searchUsersFromServerToBlock(edSearchText.getText().toString());
        });
        edSearchText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the search action is consumed. Returning false for other actions leaves them to
            // the default editor handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                isSearch = true;
                currentPage = 1;
                isEnd = false;
                AndroidUtilities.hideKeyboard(edSearchText);
                searchUsersFromServerToBlock(edSearchText.getText().toString());
                return true;
            }
            return false;
        });
        // A refresh always starts again from page 1, using search, user or pet followers depending
        // on the mode.
        swipeLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            isEnd = false;
            if (isSearch) searchUsersFromServerToBlock(edSearchText.getText().toString());
            else if (!isPet) getUserFollowersFromServer();
            else getPetFollowersFromServer();
        });
        // One listener instance serves both RecyclerViews. It picks which list to page from
        // isSearch, not from the recyclerView it is given.
        RecyclerView.OnScrollListener pagingListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    if (isSearch) {
                        // Paging triggers when the last search result is fully visible.
                        if (blockListingSearchDataArrayList != null && searchLayoutManager.findLastCompletelyVisibleItemPosition() == blockListingSearchDataArrayList.size() - 1) {
                            if (!isEnd && !isExecuting) {
                                currentPage++;
                                searchUsersFromServerToBlock(edSearchText.getText().toString());
                            }
                        }
                    } else {
                        // The follower list pages on when its last row is fully visible, once
                        // it has loaded.
                        if (followersList != null && layoutManager.findLastCompletelyVisibleItemPosition() == followersList.size() - 1) {
                            if (!isEnd && !isExecuting) {
                                currentPage++;
                                if (!isPet) getUserFollowersFromServer();
                                else getPetFollowersFromServer();
                            }
                        }
                    }
                } catch (Exception e) {
                    currentPage--;
                    e.printStackTrace();
                }
            }
        };
        // Attached to both lists so that follower paging and search paging share the same state
        // fields.
        recyclerView.addOnScrollListener(pagingListener);
        searchRecyclerView.addOnScrollListener(pagingListener);
    }

    private void searchUsersFromServerToBlock(String searchText) {
        try {
            // Sends the "searchBytext" action with type "user", the query text and currentPage.
            // The same text is sent again for each later page.
            JSONObject jsonObject = JsonRequestMaker.createSearchByTextRequest("searchBytext", preferenceStore.getId(), preferenceStore.getSessionId(), "user", searchText, currentPage);
            if (jsonObject == null) return;
            // The modal progress dialog starts only after the null check, so an unbuilt request
            // never leaves it open. runCommon closes it.
            AndroidUtilities.startProgressDialog(activity);
            isExecuting = true;
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String jsonString) {
                    super.onRequestSuccess(jsonString);
                    try {
                        // Indicators, the dialog and isExecuting are cleared before parsing, so a
                        // parse exception cannot leave the dialog open or paging blocked.
                        runCommon();
                        JSONObject jsonObject = (new JSONObject(jsonString)).getJSONObject("response");
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            // Deserializes results with the "searchresult" key on the calling
                            // thread before handing them to onParseSuccess.
                            onParseSuccess(mRequestUtil.deserialize(jsonObject.toString(), BlockListingSearchData[].class, "searchresult"));
                        } else {
                            isEnd = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object resultData) {
                    super.onParseSuccess(resultData);
                    BlockListingSearchData[] resultFollowerListData = (BlockListingSearchData[]) resultData;
                    ArrayList<BlockListingSearchData> mList = new ArrayList<>(Arrays.asList(resultFollowerListData));
                    // Same rule as the follower lists: page 1 replaces the results and later pages
                    // append to them.
                    if (currentPage == 1) blockListingSearchDataArrayList = mList;
                    else blockListingSearchDataArrayList.addAll(mList);
                    activity.runOnUiThread(() -> {
                        // Each search response hides the follower list and shows the results list.
                        // Nothing in this class makes the follower list visible again.
                        recyclerView.setVisibility(View.GONE);
                        searchRecyclerView.setVisibility(View.VISIBLE);
                        if (searchUsersToBlockAdapter != null && blockListingSearchDataArrayList != null && blockListingSearchDataArrayList.size() > 0) {
                            searchUsersToBlockAdapter.setData(blockListingSearchDataArrayList);
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onRequestFailed(VolleyError mError) {
                    super.onRequestFailed(mError);
                    // Failure goes through runCommon so the progress dialog is closed as well as
                    // the inline indicators.
                    runCommon();
                    AndroidUtilities.showToast(R.string.server_issue);
                }

                @Override
                public void runCommon() {
                    swipeLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    AndroidUtilities.stopProgressDialog(activity);
                    isExecuting = false;
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void getUserFollowersFromServer() {
        try {
            // Sends the "userfollowers" action with the user id and currentPage. Unlike the other
            // two requests, it passes no session id from preferenceStore.
            JSONObject jsonObject = JsonRequestMaker.createFollowersFollwingsRequest("userfollowers", preferenceStore.getId(), "", currentPage);
            if (jsonObject == null) return;
            isExecuting = true;
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String jsonString) {
                    super.onRequestSuccess(jsonString);
                    try {
                        isExecuting = false;
                        progressBar.setVisibility(View.GONE);
                        swipeLayout.setRefreshing(false);
                        JSONObject jsonObject = (new JSONObject(jsonString)).getJSONObject("response");
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            // Deserializes followers with the "userfollower" key; the rest of the
                            // flow mirrors the pet-follower fetch.
                            onParseSuccess(mRequestUtil.deserialize(jsonObject.toString(), FollowersData[].class, "userfollower"));
                        } else {
                            isEnd = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object resultData) {
                    super.onParseSuccess(resultData);
                    FollowersData[] resultFollowerListData = (FollowersData[]) resultData;
                    ArrayList<FollowersData> mList = new ArrayList<>(Arrays.asList(resultFollowerListData));
                    // Page 1 replaces the list and later pages append to it, so a refresh starts a
                    // fresh list instead of adding duplicates.
                    if (currentPage == 1) followersList = mList;
                    else followersList.addAll(mList);
                    activity.runOnUiThread(() -> {
                        if (addBlockListAdapter != null && followersList != null && followersList.size() > 0) {
                            addBlockListAdapter.setData(followersList);
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onRequestFailed(VolleyError mError) {
                    super.onRequestFailed(mError);
                    isExecuting = false;
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    AndroidUtilities.showToast(R.string.server_issue);
                }

                @Override
                public void runCommon() {
                    swipeLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    isExecuting = false;
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void setToolbar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            edSearchText.setVisibility(View.VISIBLE);
            placeHolderSearch.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            // The search placeholder text depends on isToHidePet, which is already set because
            // getData runs before this.
            if (isToHidePet) placeHolderSearch.setText("@@");
            else placeHolderSearch.setText("@");
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    private void initView(View view) {
        tvNoData = view.findViewById(R.id.tvNoData);
        swipeLayout = view.findViewById(R.id.swipeLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        searchRecyclerView = view.findViewById(R.id.searchRecyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        // Both adapters are built once and kept across view recreation; layout managers and click
        // listeners are set up again each time.
        if (addBlockListAdapter == null) addBlockListAdapter = new AddBlockListAdapter(activity);
        if (searchUsersToBlockAdapter == null)
            searchUsersToBlockAdapter = new SearchUsersToBlockAdapter(activity);
        // Clicking a follower removes that row from followersList, and the no-data text appears
        // once the last one is gone.
        addBlockListAdapter.setClickListerner(position -> {
            followersList.remove(position);
            if (followersList.size() == 0) tvNoData.setVisibility(View.VISIBLE);
        });
        searchUsersToBlockAdapter.setClickListerner(position -> {
            BlockListingSearchData data = blockListingSearchDataArrayList.remove(position);
        });
        recyclerView.setAdapter(addBlockListAdapter);
        searchRecyclerView.setAdapter(searchUsersToBlockAdapter);
        // Kept as fields because the scroll listener asks them for the last fully visible position
        // to decide when to page.
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        searchLayoutManager = new LinearLayoutManager(activity);
        searchRecyclerView.setLayoutManager(searchLayoutManager);
    }
}
