/*
 * Shows a paged, searchable list of users who can be invited to a walk, then either hands the
 * selection back or sends the invitations to the server. The arguments read in onCreate configure
 * the adapter and decide what the Done button does. After a one-second delay the first page is
 * requested. Scrolling to the end raises page_no and fetches the next page, and pull-to-refresh
 * returns to page 1. Each response is merged into mList and pushed to the adapter through
 * setListToAdapter. The flags isLoadingMore, isRefreshing, isEnd and isSearch are shared by the
 * scroll, swipe, search and network callbacks, and they decide which of these may start a request.
 */
package com.telvavan.pawpular.ui.fragments.withFriend;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.UserClass;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.withFriendAdapter.InviteAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Acts as its own click listener, so the back icon and the Done button both arrive in onClick and
 * are told apart by view id.
 */
public class InviteMoreFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set by pull-to-refresh and consumed by the next successful page response, which clears mList
     * before merging.
     */
    private boolean isRefreshing;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TypefaceTextView noRecordFound;
    private FrameLayout flLoading;
    /**
     * Every page loaded so far, rebuilt on each successful response; the search close listener
     * hands it back to the adapter.
     */
    private ArrayList<UserClass> mList;
    /**
     * One-based page number sent with each page request; it decides whether adapter data is
     * replaced (page 1) or appended.
     */
    private int page_no = 1;
    private InviteAdapter mInviteAdapter;
    /**
     * Blocks overlapping page fetches and refreshes while a request is in flight; it is released
     * by runCommon or when request building throws.
     */
    private boolean isLoadingMore = false;
    /**
     * Shared by the page fetch and the invite request; each path calls reset and installs its own
     * delegate before sending, so only one of them can own it at a time.
     */
    private RequestUtil mRequestUtil = new RequestUtil();
    /**
     * isEnd stops further paging after a response whose code is not 200, and only a swipe refresh
     * clears it; isSearch tells the adapter whether a filter is active.
     */
    private boolean isEnd, isSearch;
    private SearchView searchView;
    private SwipeRefreshLayout mSwipe;
    private String type;
    private String keyFirstTime;
    /**
     * Selected entries from the adapter, replaced by the adapter's selection listener and again
     * from getSelectedData when Done is pressed.
     */
    public ArrayList<String> array;
    private String walk_id;
    private TypefaceButton doneBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read here, before onCreateView and initView, because initView builds the
        // adapter with type and Done relies on keyFirstTime and walk_id.
        super.onCreate(savedInstanceState);
        getDataFromBundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite_more, container, false);
    }

    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            keyFirstTime = bundle.getString("keyFirstTime");
            walk_id = bundle.getString("walk_id");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView must run before doneBtn and progressBar are touched, because it is the step
        // that assigns them.
        super.onViewCreated(view, savedInstanceState);
        setToolBar();
        initView(view);
        doneBtn.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // The first load is postponed by 1000 ms, and the search field only becomes visible when
        // it starts; page_no is forced back to 1 so this always fetches the first page.
        AndroidUtilities.runOnUIThread(() -> {
            page_no = 1;
            getDataFromServer();
            searchView.setVisibility(View.VISIBLE);
        }, 1000);
    }

    private void initView(View view) {
        view.findViewById(R.id.ivBack).setOnClickListener(this);
        doneBtn = view.findViewById(R.id.btnSave);
        ((TypefaceTextView) view.findViewById(R.id.tvTitle)).setText("Invite");
        doneBtn.setText("Done");
        doneBtn.setOnClickListener(this);
        progressBar = view.findViewById(R.id.progressBar);
        noRecordFound = view.findViewById(R.id.noRecordFound);
        flLoading = view.findViewById(R.id.flLoading);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mSwipe = view.findViewById(R.id.mSwipe);
        recyclerView = view.findViewById(R.id.petsRecyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mInviteAdapter = new InviteAdapter(activity, type);
        recyclerView.setAdapter(mInviteAdapter);
        // Every selection change in the adapter replaces the fragment's list with the adapter's
        // current one.
        mInviteAdapter.setItemClickListener(arrayList -> {
            array = arrayList;
            System.out.println("arrayList = " + arrayList);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pages hold 30 items; fetch the next one once the last loaded item is visible
                if (mInviteAdapter != null) {
                    // With page_no 2 the threshold is 59, so an adapter holding 60 items qualifies
                    // and loading starts once position 59 is the last visible one; a short final
                    // page stays below the threshold, so further scrolling fetches nothing.
                    if (mInviteAdapter.getItemCount() >= (page_no * 30) - 1)
                        if (layoutManager.findLastVisibleItemPosition() == mInviteAdapter.getItemCount() - 1)
                            loadMoreData();
                }
            }
        });
        mSwipe.setOnRefreshListener(() -> {
            // A refresh is refused while a page request is running, and the spinner is stopped at
            // once so it does not hang.
            if (!isLoadingMore) {
                isRefreshing = true;
                isEnd = false;
                page_no = 1;
                getDataFromServer();
            } else {
                mSwipe.setRefreshing(false);
            }
        });

        searchView = (SearchView) view.findViewById(R.id.petsSearchView);
        // Expanding the view and then clearing focus shows the search field open without raising
        // the keyboard.
        searchView.setIconified(false);
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        searchView.setQueryHint(getString(R.string.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Submitting a query goes through the same local filter as typing, after first
                // dropping focus to hide the keyboard.
                searchQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filtering is local to the adapter; page_no is kept so paging continues from the
                // last loaded page.
                if (TextUtils.isEmpty(query))
                    isSearch = false;
                else
                    isSearch = true;

                mInviteAdapter.filter(query);
                return false;
            }
        });

        // Closing the search returns the adapter to every loaded page unfiltered; returning true
        // keeps the SearchView from running its default close handling.
        searchView.setOnCloseListener(() -> {
            searchView.clearFocus();
            isSearch = false;
            AndroidUtilities.hideKeyboard(searchView);
            mInviteAdapter.setData(mList, false);
            return true;
        });
    }

    /**
     * Sets isSearch from whether the term is empty and then filters the adapter's loaded rows;
     * nothing is sent to the server.
     */
    private void searchQuery(final String term) {
        if (TextUtils.isEmpty(term))
            isSearch = false;
        else
            isSearch = true;
        mInviteAdapter.filter(term);
    }

    private void loadMoreData() {
        // No-op while a fetch is running or after the server has signalled the end of the list.
        if (isLoadingMore || isEnd)
            return;
        isLoadingMore = true;
        // page_no only advances when the adapter already has rows; with an empty adapter the flag
        // is released and nothing is fetched.
        if (mInviteAdapter.getDataList() != null && mInviteAdapter.getDataList().size() > 0) {
            page_no++;
            flLoading.setVisibility(View.VISIBLE);
            getDataFromServer();
        } else {
            isLoadingMore = false;
        }
    }

    /**
     * Hides the shared toolbar and the MainActivity floating button; this cast requires the host
     * activity to be MainActivity.
     */
    private void setToolBar() {
        if (toolbar != null)
            toolbar.setVisibility(View.GONE);
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * Posts the viewInvite payload for the current page_no and walk_id to AndroidUtilities.URL;
     * every outcome passes through runCommon, which clears the loading indicators.
     */
    private void getDataFromServer() {
        try {
            JSONObject dataObject = JsonRequestMaker.viewInvite(preferenceStore.getId(), preferenceStore.getSessionId(), page_no, "", walk_id);
            FileLog.e(dataObject.toString());
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(dataObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(final String responseString) {
                    try {
                        // A pending refresh empties mList here before anything else, so the
                        // refreshed page 1 is not appended to the old pages.
                        if (isRefreshing) {
                            isRefreshing = false;
                            if (mList != null)
                                mList.clear();
                        }
                        JSONObject resultObject = new JSONObject(responseString).getJSONObject("response");
                        // Called before the code is checked, so spinners and the loading flag are
                        // reset whatever the server answered.
                        runCommon();
                        if (resultObject.has("code")) {
                            if (resultObject.getInt("code") == 200) {
                                isLoadingMore = false;
                                UserClass[] users = mRequestUtil.deserialize(resultObject.toString(), UserClass[].class, "result");
                                if (users != null) {
                                    // mList collects every loaded page, so it holds everything
                                    // shown; the search close listener restores the adapter from
                                    // this list.
                                    ArrayList<UserClass> mPage = new ArrayList<>(Arrays.asList(users));
                                    ArrayList<UserClass> mAll = new ArrayList<>();
                                    // With page_no 3, a previous mList of 60 and a page of 30
                                    // users, mAll ends with 90; on page 1 any previous contents
                                    // are dropped.
                                    if (page_no != 1 && mList != null)
                                        mAll.addAll(mList);
                                    mAll.addAll(mPage);
                                    mList = mAll;
                                    // Adapter and view changes are posted to the UI thread. An
                                    // empty later page leaves the list untouched, while an empty
                                    // first page shows the no-record view.
                                    activity.runOnUiThread(() -> {
                                        if (mPage.size() > 0) {
                                            setListToAdapter(mPage);
                                        } else if (page_no == 1) {
                                            noRecordFound.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            } else
                                isEnd = true;
                        }
                    } catch (Exception e) {
                        // Reached when the body is not the expected JSON or has no response
                        // object; it is treated like a server failure.
                        runCommon();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    isLoadingMore = false;
                    mSwipe.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    flLoading.setVisibility(View.GONE);
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });
            // Set here as well as in loadMoreData so the swipe and first-load paths also block a
            // concurrent scroll-triggered page fetch; it is cleared when the request completes or
            // fails, or on an exception while building the request.
            isLoadingMore = true;
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            isLoadingMore = false;
            isRefreshing = false;
        }
    }

    /**
     * Requests the allusers listing for a search term with its own local RequestUtil, deserializes
     * on a background thread and posts the rows to the adapter on the UI thread.
     */
    private void getDataFromServerUserNew(String search) {
        try {
            JsonObject jsonObject = JsonRequestMaker.getAllSearchUserData(page_no, "allusers", search);
            String stringData = jsonObject.toString();
            if (stringData == null) {
                progressBar.setVisibility(View.GONE);
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars var = mRequestUtil.builder();
            var.setDataString(stringData);
            isLoadingMore = true;
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(final String responseString) {
                    super.onRequestSuccess(responseString);
                    try {
                        JSONObject resultObject = new JSONObject(responseString).getJSONObject("response");
                        if (resultObject.has("code"))
                            if (resultObject.getInt("code") == 200)
                                new Thread(() -> {

                                    // Deserialization runs on a plain background thread so that
                                    // parsing a large result does not block the UI.
                                    UserClass[] users = mRequestUtil.deserialize(resultObject.toString(), UserClass[].class, "result");
                                    if (users != null) {

                                        ArrayList<UserClass> mSearchList = new ArrayList<>(Arrays.asList(users));
                                        activity.runOnUiThread(() -> {
                                            if (mSearchList != null && mSearchList.size() > 0) {
                                                setListToAdapter(mSearchList);
                                            } else if (page_no == 1) {
                                                noRecordFound.setVisibility(View.VISIBLE);
                                            }
                                        });

                                    }
                                }).start();
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    // Unlike the page-fetch delegate, this cleanup does not call the base
                    // runCommon and does not stop the swipe spinner.
                    flLoading.setVisibility(View.GONE);
                    isLoadingMore = false;
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id: back closes the fragment, and btnSave (labelled Done) finishes
        // the selection.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnSave:
                try {
                    // The selection is re-read from the adapter, so it does not depend on the item
                    // listener having fired.
                    array = mInviteAdapter.getSelectedData();
                    // The comparison ignores case and is null-checked, so a missing argument falls
                    // through to sending invites.
                    if (keyFirstTime != null && keyFirstTime.equalsIgnoreCase("firstTime")) {
                        // In the first-time flow the selection is only broadcast to listeners
                        // through NotificationCenter and nothing is sent to the server.
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedData, array);
                        onBackPressed();
                    } else {
                        apiForSentInvite();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sends the current array for walk_id through the shared mRequestUtil; only a 200 response
     * broadcasts inviteFriend and closes the fragment, and any other outcome leaves the screen
     * open.
     */
    private void apiForSentInvite() {
        try {

            JSONObject dataObject = JsonRequestMaker.inviteUserRequest(preferenceStore.getId(), preferenceStore.getSessionId(),
                    walk_id, "P", array);
            FileLog.e(dataObject.toString());
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(dataObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(final String responseString) {
                    try {
                        new GsonBuilder().create();
                        JSONObject resultObject = new JSONObject(responseString).getJSONObject("response");
                        if (resultObject.has("code")) {
                            if (resultObject.getInt("code") == 200) {
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.inviteFriend);
                                onBackPressed();
                            } else runCommon();
                        }
                    } catch (Exception e) {
                        runCommon();
                        // Malformed responses reuse the server-issue toast used for request
                        // failures.
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also clears the loading flag and the first-load spinner, because it can be reached from
     * either fetch path.
     */
    private void setListToAdapter(ArrayList<UserClass> mData) {
        isLoadingMore = false;
        progressBar.setVisibility(View.GONE);
        // Page 1 (first load or refresh) replaces the adapter contents; any later page is
        // appended. The isSearch flag is passed so the adapter can apply the current filter.
        if (page_no == 1)
            mInviteAdapter.setData(mData, isSearch);
        else
            mInviteAdapter.addAll(mData, isSearch);

        // A full refresh follows setData or addAll in both branches, so every visible row is
        // redrawn.
        mInviteAdapter.notifyDataSetChanged();
    }
}
