/*
 * Shows a paged, searchable list of a user's followers, a user's followings or a pet's followers,
 * chosen by the "type" argument, and lets the viewer follow or unfollow people from the rows.
 * onViewCreated wires the views and listeners and, after a short delay, starts the first load.
 * Search, pull-to-refresh and scrolling reset or advance currentPage and then call
 * getDataFromServer (types 1 and 2) or getPetFollowersFromServer (type 3); both merge each page
 * into the shared list and hand it to the adapter. A row's follow button goes through
 * followUserOnServer, and a successful follow can chain to getAllPetsOfUser, openfollowDialog and
 * followAllPets to offer following that user's pets. currentPage, isExecuting and isEnd are shared
 * between the loaders and the scroll listener to decide when another page may be requested.
 */
package com.telvavan.pawpular.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.FollowersData;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.PetsOwner;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.FollowersFollowingsAdapter;
import com.telvavan.pawpular.ui.widget.FollowDialog;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Reads the arguments "type", "userId" and "toChat", plus "petId" for type 3, in onCreateView. The
 * view-related fields are set in onViewCreated.
 */
public class FollowersFollowigsFragment extends BaseFragment {

    int type = 0; // 1: user followers, 2: user followings, 3: pet followers
    private TypefaceTextView tvNoData;
    RecyclerView recyclerView;
    private ProgressBar progressBar;
    FollowersFollowingsAdapter followersFollowingsAdapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeLayout;
    private ProgressBar progressBarLoading;
    String userId;
    /**
     * Set to true just before a list request is sent, and cleared by that request's runCommon.
     * While it is true, the scroll listener requests no further page.
     */
    boolean isExecuting;
    String petId = "";
    /**
     * One-based page number sent with every list request. Search, refresh and close reset it to 1,
     * and the scroll listener raises it by one.
     */
    private int currentPage = 1;
    /**
     * Query last typed or submitted. getDataFromServer compares it with the query of each response
     * to drop stale results.
     */
    String searchText = "";
    /**
     * Set when a list response carries a code other than 200 and cleared by the next 200. While it
     * is true, scrolling requests no more pages.
     */
    boolean isEnd;
    /**
     * Rows currently shown. It stays null until the first page arrives; a page-1 response replaces
     * it and later pages are appended to it.
     */
    ArrayList<FollowersData> list;
    /**
     * Handed to the adapter through setForChat so rows can act as chat targets.
     */
    private boolean toChat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the arguments are read because it only uses the base fragment's toolbar
        // views and the hosting MainActivity.
        setToolBar();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        // Only pet-follower lists carry a pet id. Other types keep the empty default.
        if (type == 3) {
            petId = bundle.getString("petId");
        }
        userId = bundle.getString("userId");
        toChat = bundle.getBoolean("toChat");
        return inflater.inflate(R.layout.fragment_followrs_followigs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvNoData = view.findViewById(R.id.tvNoData);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        // Kept in a field because the scroll listener asks it for the last completely visible
        // position.
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        swipeLayout = view.findViewById(R.id.swipeLayout);
        progressBarLoading = view.findViewById(R.id.progressBarLoading);
        // The adapter survives view recreation, so rows loaded earlier are still shown when the
        // fragment's view is rebuilt.
        if (followersFollowingsAdapter == null) {
            followersFollowingsAdapter = new FollowersFollowingsAdapter(activity);
        }
        followersFollowingsAdapter.setForChat(toChat);
        recyclerView.setAdapter(followersFollowingsAdapter);

        // The first load is deferred by 250 ms. The full-screen spinner appears only when no rows
        // exist yet, so returning to a filled list shows no spinner.
        new Handler().postDelayed(() -> {
            if (list == null || list.size() == 0) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // For user lists, tvNoData doubles as an invite link opened with ACTION_VIEW. It
            // becomes visible only when page 1 comes back empty.
            if (type != 3) {
                tvNoData.setText(getResources().getText(R.string.invite_to_follow));
                tvNoData.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-invite.example/follow"));
                    startActivity(intent);
                });
                getDataFromServer(searchText);
            } else {
                getPetFollowersFromServer();
            }
        }, 250);

        // The adapter reports row taps here. Follow maps to action 1 and unfollow to action 0 in
        // the request built by followUserOnServer.
        followersFollowingsAdapter.setFollowUnFollowUserListener(new FollowersFollowingsAdapter.FollowUnFollowUserListener() {
            @Override
            public void followUser(int position, List<FollowersData> mFollowersDatalist, FollowersData followersData) {
                followUserOnServer(1, position, mFollowersDatalist, followersData);
            }

            @Override
            public void unFollowUser(int position, List<FollowersData> mFollowersDatalist, FollowersData followersData) {
                followUserOnServer(0, position, mFollowersDatalist, followersData);
            }

        });

        SearchView searchView = view.findViewById(R.id.petsSearchView);
        // Opening the field and then clearing focus keeps the search box expanded without raising
        // the keyboard on entry.
        searchView.setIconified(false);
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        searchView.setQueryHint(getString(R.string.search));
        // Pet-follower lists have no search request, so the box is hidden for type 3.
        if (type != 3) {
            searchView.setVisibility(View.VISIBLE);
        } else {
            searchView.setVisibility(View.GONE);
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                searchText = query;
                currentPage = 1;
                searchQuery(searchText);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke shows the spinner and starts a fresh page-1 request. Responses
                // for older text are discarded by the query check in getDataFromServer.
                progressBar.setVisibility(View.VISIBLE);
                if (type != 3) {
                    searchText = newText;
                    searchQuery(searchText);
                }
                // Returning false leaves the SearchView's default handling of the change in place.
                return false;
            }
        });

        // Closing resets the query and page without starting a request. The rows already shown
        // stay until the next search or refresh.
        searchView.setOnCloseListener(() -> {
            searchText = "";
            currentPage = 1;
            searchView.clearFocus();
            AndroidUtilities.hideKeyboard(searchView);
            return true;
        });

        // A pull restarts from page 1, and the loader's runCommon stops the refresh indicator.
        swipeLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            if (type != 3) {
                getDataFromServer(searchText);
            } else {
                getPetFollowersFromServer();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 30 rows per page, currentPage 2 holds positions 0 to 59. When position 59
                // becomes completely visible, page 3 is requested, as long as no load is pending
                // and the end has not been reached.
                int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
                // pages hold 30 items; load the next one when the last item of the current page is reached
                if (!isEnd && !isExecuting && lastItem == currentPage * 30 - 1) {
                    // The page is advanced before the call because both loaders read currentPage
                    // when they build the request.
                    currentPage += 1;
                    progressBarLoading.setVisibility(View.VISIBLE);
                    if (type != 3) {
                        getDataFromServer(searchText);
                    } else {
                        getPetFollowersFromServer();
                    }
                }
            }
        });
    }

    /**
     * Any search restarts paging at page 1. It does nothing for pet-follower lists.
     */
    private void searchQuery(String query) {
        if (type != 3) {
            currentPage = 1;
            getDataFromServer(query);
        }
    }

    /**
     * Sends a follow (action 1) or unfollow (action 0) for the row's user, signed with the stored
     * user id and session id. On a 200 reply it updates the rows. A failed request only shows a
     * server-issue toast, and the row stays as it was.
     */
    private void followUserOnServer(int action, int position, final List<FollowersData> mFollowersDatalist, final FollowersData mFollowersData) {
        try {
            String followUserId = mFollowersData.getUserid();
            final JSONObject jsonObject = JsonRequestMaker.createFollowUnFollowRequest("followuser",
                    preferenceStore.getId(), preferenceStore.getSessionId(), followUserId, action, false);
            if (jsonObject == null) {
                return;
            }
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject mJsonObject = jsonObject.getJSONObject("response");
                        if (mJsonObject.has("code")) {
                            int code = mJsonObject.getInt("code");
                            if (code == 200) {
                                String isFollow = mJsonObject.getString("follow");
                                // In a followings list, any successful reply removes the tapped
                                // row from list. clickedPosition is reset to -1 so no row stays
                                // marked as pressed.
                                if (type == 2) {
                                    list.remove(position);
                                    followersFollowingsAdapter.clickedPosition = -1;
                                    followersFollowingsAdapter.notifyDataSetChanged();
                                } else {
                                    // Both follow flags on the row object get the server's value,
                                    // and the adapter is refreshed with the list the adapter
                                    // passed in.
                                    mFollowersData.setIsfollowing(isFollow);
                                    mFollowersData.setIs_following(isFollow);
                                    mFollowersDatalist.set(position, mFollowersData);
                                    followersFollowingsAdapter.setData(mFollowersDatalist);

                                    // "1" means the user is now followed, so that user's pets are
                                    // fetched on a new thread to offer following them. "2" means
                                    // the request is pending; the private-account alert appears
                                    // only when this was a follow action.
                                    if ("1".equalsIgnoreCase(isFollow)) {
                                        new Thread(() -> getAllPetsOfUser(mFollowersData)).start();
                                    } else if ("2".equalsIgnoreCase(isFollow) && action == 1) {
                                        AndroidUtilities.showAlert("This user is private", "Your Request has been sent!", activity);
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError volleyError) {
                    super.onRequestFailed(volleyError);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Requests one page of the pet's followers for currentPage and petId, using the stored id and
     * session. It sets isExecuting while the request is pending and merges the result through
     * onParseSuccess.
     */
    private void getPetFollowersFromServer() {
        try {
            final JSONObject jsonObject = JsonRequestMaker.createPetFollowersListRequest("petfollowers",
                    preferenceStore.getId(), preferenceStore.getSessionId(), currentPage, petId);
            if (jsonObject == null) {
                return;
            }
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            // Marked before sending so that a scroll during the request cannot queue the same page
            // twice.
            isExecuting = true;
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        // runCommon runs first, so the spinners are hidden and isExecuting is
                        // cleared even when parsing the response throws.
                        runCommon();
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject mJsonObject = jsonObject.getJSONObject("response");
                        if (mJsonObject.has("code")) {
                            int code = mJsonObject.getInt("code");
                            if (code == 200) {
                                isEnd = false;
                                // The rows are read from the "petfollower" array and merged
                                // directly on the callback thread. Only the adapter update is
                                // posted to the UI thread.
                                FollowersData[] mFollowersData = mRequestUtil.deserialize(
                                        mJsonObject.toString(), FollowersData[].class, "petfollower");
                                onParseSuccess(mFollowersData);
                            } else {
                                // Any non-200 code is treated as the end of the list and stops
                                // scroll paging.
                                isEnd = true;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                    FollowersData[] mFollowersData = (FollowersData[]) object;
                    List<FollowersData> list2 = Arrays.asList(mFollowersData);
                    if (list2 != null) {
                        // Page 1 replaces the rows, for example after a refresh. Any later page is
                        // appended to the existing list.
                        if (currentPage == 1) {
                            list = new ArrayList<>(list2);
                        } else {
                            list.addAll(list2);
                        }
                    }
                    // The adapter is told the rows are pet followers so it can show them in that
                    // mode.
                    activity.runOnUiThread(() -> {
                        if (list != null) {
                            followersFollowingsAdapter.setData(list, "petfollowers");
                        }
                    });
                }

                @Override
                public void onRequestFailed(VolleyError volleyError) {
                    super.onRequestFailed(volleyError);
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    swipeLayout.setRefreshing(false);
                    progressBarLoading.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    isExecuting = false;
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Shows the toolbar with a back button and the app name as title, and locks the navigation
     * drawer. It also hides MainActivity's floating button, so the host activity must be a
     * MainActivity.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.app_name);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * Requests one page of the user's followers (type 1) or followings (type 2) for userId,
     * filtered by title. title is both the query sent to the server and the key used later to
     * discard stale responses.
     */
    private void getDataFromServer(String title) {
        try {
            String urlParam = "";
            if (type == 1) {
                urlParam = "userfollowers";
            } else if (type == 2) {
                urlParam = "userfollowings";
            }

            // The request carries the profile's userId, the query and the page, but not the
            // viewer's session.
            final JSONObject jsonObject = JsonRequestMaker.createFollowersFollwingsRequest(urlParam, userId, title, currentPage);
            if (jsonObject == null) {
                return;
            }
            // This snapshot of the page is compared with currentPage when the response is applied,
            // so a reply for a page that has since changed is dropped.
            final int requestPage = currentPage;
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            // Only the failure path calls runCommon in this loader, which is where the spinners
            // are hidden and this flag is cleared.
            isExecuting = true;
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject mJsonObject = jsonObject.getJSONObject("response");
                        if (mJsonObject.has("code")) {
                            int code = mJsonObject.getInt("code");
                            if (code == 200) {
                                isEnd = false;
                                // The JSON is turned into rows on a new thread, using the key
                                // "userfollower" or "followinguser" by type. onParseSuccess then
                                // posts the merge to the UI thread.
                                new Thread(() -> {
                                    FollowersData[] mFollowersData;
                                    if (type == 1) {
                                        mFollowersData = mRequestUtil.deserialize(
                                                mJsonObject.toString(), FollowersData[].class, "userfollower");
                                        onParseSuccess(mFollowersData);
                                    } else if (type == 2) {
                                        mFollowersData = mRequestUtil.deserialize(
                                                mJsonObject.toString(), FollowersData[].class, "followinguser");
                                        onParseSuccess(mFollowersData);
                                    }
                                }).start();
                            } else {
                                // A non-200 code marks the end of the list, so scrolling stops
                                // asking for pages.
                                isEnd = true;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                    FollowersData[] mFollowersData = (FollowersData[]) object;
                    List<FollowersData> list2 = Arrays.asList(mFollowersData);
                    // All changes to list for user lists happen on the UI thread, after the
                    // staleness check. A reply from a superseded search or refresh never touches
                    // the rows.
                    activity.runOnUiThread(() -> {
                        // Only a response for the current page and search text is applied. Page 1
                        // replaces all rows, so a new search or refresh drops earlier results.
                        if (requestPage != currentPage || !TextUtils.equals(title, searchText))
                            return;
                        if (list2 != null) {
                            if (currentPage == 1) {
                                list = new ArrayList<>(list2);
                            } else {
                                list.addAll(list2);
                            }
                        }
                        if (list != null) {
                            if (type == 1) {
                                // Only an empty first page switches to the invite text. An empty
                                // later page leaves the rows already shown in place.
                                if (currentPage == 1 && (list == null || list.size() == 0)) {
                                    recyclerView.setVisibility(View.GONE);
                                    tvNoData.setVisibility(View.VISIBLE);
                                } else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    tvNoData.setVisibility(View.GONE);
                                    followersFollowingsAdapter.setData(list, "userfollowers");
                                }
                            } else if (type == 2) {
                                if (currentPage == 1 && (list == null || list.size() == 0)) {
                                    recyclerView.setVisibility(View.GONE);
                                    tvNoData.setVisibility(View.VISIBLE);
                                } else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    tvNoData.setVisibility(View.GONE);
                                    followersFollowingsAdapter.setData(list, "userfollowings");
                                }
                            }
                        }
                    });
                }

                @Override
                public void onRequestFailed(VolleyError volleyError) {
                    super.onRequestFailed(volleyError);
                    // Clears the spinners and isExecuting so that another request can be started
                    // after an error.
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    swipeLayout.setRefreshing(false);
                    progressBarLoading.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    isExecuting = false;
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Runs on the thread started by followUserOnServer after a follow succeeds. It fetches the
     * followed user's profile and pets, and opens the follow dialog only when there is something
     * left to follow. This local userId is the followed user, not the field.
     */
    private void getAllPetsOfUser(FollowersData mFollowersData) {
        try {
            String userId = mFollowersData.getUserid();
            final JSONObject jsonObject = JsonRequestMaker.getAllPetsOfUserJson("getUserallpets", PreferenceStore.getInstance().getId(), PreferenceStore.getInstance().getSessionId(), userId);

            if (jsonObject == null) {
                return;
            }
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject mJsonObject = jsonObject.getJSONObject("response");
                        if (mJsonObject.has("code")) {
                            int code = mJsonObject.getInt("code");
                            if (code == 200) {
                                // Profile and pets are both read from the reply's "data" object,
                                // each only when its key is present.
                                JSONObject mDataJsonObject = mJsonObject.getJSONObject("data");

                                UserDetailData mUserDetailData = null;
                                if (mDataJsonObject.has("usersdetail")) {
                                    mUserDetailData = mRequestUtil.deserialize(
                                            mDataJsonObject.toString(), UserDetailData.class, "usersdetail");
                                }
                                ArrayList<PetsData> list = null;
                                boolean isAllPetsReq = false;
                                if (mDataJsonObject.has("pets")) {
                                    PetsData[] mPetsData = mRequestUtil.deserialize(
                                            mDataJsonObject.toString(), PetsData[].class, "pets");

                                    if (mPetsData != null) {
                                        list = new ArrayList<PetsData>(Arrays.asList(mPetsData));
                                        // offer the dialog if at least one pet is neither followed nor requested
                                        for (PetsData mPetsData_ : list) {
                                            if (!"1".equalsIgnoreCase(mPetsData_.getIs_follow()) &&
                                                    !"2".equalsIgnoreCase(mPetsData_.getIs_follow())) {
                                                isAllPetsReq = true;
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Both the profile and at least one unfollowed pet are needed.
                                // With no "usersdetail" key, or no pets at all, nothing happens.
                                if (mUserDetailData != null && isAllPetsReq) {
                                    openfollowDialog(mUserDetailData, list);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void openfollowDialog(UserDetailData mUserDetailData, ArrayList<PetsData> list) {
        // The dialog is built and shown on the UI thread because this method is reached from a
        // background thread.
        AndroidUtilities.runOnUIThread(() -> {
            Bundle bundle = new Bundle();
            // The dialog is set up in user mode with only the pets list. The single-pet and
            // owner-list entries are explicitly null.
            bundle.putBoolean("isPet", false);
            bundle.putParcelable("userData", mUserDetailData);
            bundle.putParcelable("petsData", null);
            bundle.putParcelableArrayList("ownerList", null);
            bundle.putParcelableArrayList("petsList", list);
            FollowDialog mFollowDialog = FollowDialog.newInstance(bundle);
            mFollowDialog.setFollowOwnersOrPets(new FollowDialog.FollowOwnersOrPets() {
                @Override
                public void followOwners(ArrayList<PetsOwner> list) {
                }

                // Pets chosen in the dialog are followed in one batch request. The owners callback
                // does nothing here.
                @Override
                public void followPets(ArrayList<PetsData> list1) {
                    followAllPets(list1, true);
                }
            });
            mFollowDialog.setActivity(activity);
            mFollowDialog.show(activity.getSupportFragmentManager(), "FollowDialog");
        });
    }

    /**
     * Collects the ids of the given pets in order and sends one batch request, with isFollow
     * deciding between following and unfollowing. It is built as a Gson JsonObject rather than an
     * org.json object.
     */
    final void followAllPets(ArrayList<PetsData> list, boolean isFollow) {
        try {
            List<String> petsIdList = new ArrayList<>();
            for (PetsData mPetsData : list) {
                petsIdList.add(mPetsData.getPetid());
            }
            final JsonObject jsonObject = JsonRequestMaker.createFollowAllPetsRequest("followallpets",
                    petsIdList, isFollow);
            if (jsonObject == null) {
                return;
            }
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                // The reply is not inspected, and a failure produces no message, so the screen
                // does not change after the batch request.
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }
}
