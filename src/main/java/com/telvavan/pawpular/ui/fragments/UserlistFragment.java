/*
 * Shows a three-column grid of users found by a paged "allSearch" request, and lets the viewer
 * follow a user's pets from it. After a 500 ms delay the view either fetches page 1 or rebinds the
 * list it already holds. Pulling to refresh resets to page 1, and scrolling to the end of a full
 * page fetches the next page. The request callbacks share the fields list, currentPage and
 * isExecuting. A follow tap in the adapter fetches that user's pets and may open FollowDialog,
 * whose choice is sent as a follow request that posts refreshPetList. NotificationCenter events
 * either update follow states in the adapter or reload page 1.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.PetsOwner;
import com.telvavan.pawpular.model.TagSearchResultData;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.adapter.UserListingAdapter;
import com.telvavan.pawpular.ui.widget.FollowDialog;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Both observers are registered in onCreateView and removed in onDestroy; didReceivedNotification
 * handles their events.
 */
public class UserlistFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    GridLayoutManager layoutManager;

    /**
     * Holds every result loaded so far, across pages. It stays null until the first successful
     * load, and that null is how onViewCreated decides between fetching and rebinding.
     */
    ArrayList<TagSearchResultData> list;

    RecyclerView recyclerView;

    UserListingAdapter adapter;

    /**
     * Set true when a search request is sent and false in runCommon. The scroll listener checks it
     * so that a second page request is not sent while one is pending.
     */
    private boolean isExecuting;

    /**
     * Set only by the scroll-triggered load; while it is true, onParseSuccess calls runCommon a
     * second time.
     */
    private boolean isLoadingMore;

    ProgressBar progressBar, progressBarLoading;

    SwipeRefreshLayout swipeLayout;

    /**
     * One-based page sent with each search. Page 1 replaces the list and later pages append to it.
     * Failures and non-200 replies in getUserData step it back, so the next scroll asks for the
     * same page again.
     */
    int currentPage = 1;

    /**
     * Keyword sent with every search request; it is empty until setSearchText changes it, and it
     * only affects the next request.
     */
    String textSearch = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //notify follow user list
        NotificationCenter.getInstance().addObserver(UserlistFragment.this, NotificationCenter.following_status);

        //refresh list
        NotificationCenter.getInstance().addObserver(UserlistFragment.this, NotificationCenter.refreshUserList);

        View view = inflater.inflate(R.layout.fragment_userlist, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListener();
        // The spinner appears only when there is nothing to show yet, on a first load or after an
        // empty result.
        if (list == null || list.size() == 0)
            progressBar.setVisibility(View.VISIBLE);

        // The Handler is created on the main thread, so the callback runs there 500 ms later. A
        // fragment instance that keeps its list across a view rebuild reuses that list instead of
        // requesting it again.
        new Handler().postDelayed(() -> {
            if (list == null) {
                getUserData();
            } else {
                adapter.setList(list);
            }
        }, 500);
    }

    private void initView(View view) {
        progressBar = view.findViewById(R.id.progressBar);
        swipeLayout = view.findViewById(R.id.mSwipe);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The adapter outlives the view, so rebuilding the view keeps its data; it is only rebound
        // to the new RecyclerView.
        if (adapter == null) {
            adapter = new UserListingAdapter(activity);
        }
        recyclerView.setAdapter(adapter);
        // The follow tap starts getAllPetsOfUser on a new plain thread. For this reason
        // openfollowDialog later posts its UI work back to the main thread.
        adapter.setFollowSuccess(data -> {
            Runnable runnable = () -> getAllPetsOfUser(data);
            new Thread(runnable).start();
        });
        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        progressBarLoading = view.findViewById(R.id.progressBarLoading);
    }

    private void setListener() {
        swipeLayout.setOnRefreshListener(() -> {
            // Resetting to page 1 makes onParseSuccess replace the list rather than append to it.
            currentPage = 1;
            swipeLayout.setRefreshing(true);
            getUserData();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Paging fires only when the last fully visible item is the end of a full page.
                // With currentPage 2, list size 60 and position 59, it loads page 3. If page 2 had
                // returned only 15 items, the size would be 45 and position 44 would never equal
                // 59, so no further page is requested.
                if (list != null && lastVisiblePosition == list.size() - 1 && !isExecuting && lastVisiblePosition == (currentPage * 30) - 1) {
                    currentPage++;
                    isLoadingMore = true;
                    progressBarLoading.setVisibility(View.VISIBLE);
                    getUserData();
                }
            }
        });
    }


    /*
     *
     * getting user data
     * */
    public void getUserData() {
        try {
            // If the request cannot be built, the method returns before isExecuting is set, so
            // paging stays possible.
            JSONObject json = JsonRequestMaker.createAllSearchRequest("allSearch", "", "", "user", currentPage, textSearch, "0");
            if (json == null) return;

            this.isExecuting = true;
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(json.toString());
            mRequestUtil.sendRequest();

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        // Spinners and isExecuting are reset before parsing, so a malformed reply
                        // cannot leave the loader showing or block paging.
                        runCommon();
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            // Parses the "searchresult" array out of the "response" object and
                            // hands it straight to onParseSuccess.
                            onParseSuccess(mRequestUtil.deserialize(jsonObject.toString(), TagSearchResultData[].class, "searchresult"));
                        } else if (currentPage > 1) {
                            currentPage--;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                    try {
                        TagSearchResultData[] searchData = (TagSearchResultData[]) object;
                        ArrayList<TagSearchResultData> listTemp = new ArrayList<>(Arrays.asList(searchData));
                        //fresh load
                        if (currentPage == 1) {
                            // List is non-null whenever the page is above 1, because the scroll
                            // listener only advances the page when list exists.
                            list = listTemp;
                        } else {
                            list.addAll(listTemp);
                        }
                        adapter.setList(list);
                        // Repeats the reset already done in onRequestSuccess. It only hides views
                        // and clears flags, so running it twice has no further effect.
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
                    runCommon();
                    // Rolls back the page on a network error, mirroring the non-200 case in
                    // onRequestSuccess.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }

                @Override
                public void runCommon() {
                    try {
                        // Each view is null-checked, and any exception is logged so that the
                        // callback can never throw.
                        if (swipeLayout != null) swipeLayout.setRefreshing(false);
                        isExecuting = false;
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                        if (progressBarLoading != null)
                            progressBarLoading.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            FileLog.e(ex);
        }
    }

    /*
     *
     * getting user data on events
     * */
    public void getUserDataOnEvent() {
        // Reloads the list for a notification without touching any spinner. Its runCommon only
        // clears isExecuting, and it does not roll back the page on failure. A non-200 reply
        // leaves the current list as it is.
        try {
            JSONObject json = JsonRequestMaker.createAllSearchRequest("allSearch", "", "", "user", currentPage, textSearch, "0");
            if (json == null) return;

            this.isExecuting = true;
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(json.toString());
            mRequestUtil.sendRequest();

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        runCommon();
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            // Parses the same "searchresult" array as getUserData.
                            onParseSuccess(mRequestUtil.deserialize(jsonObject.toString(), TagSearchResultData[].class, "searchresult"));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                    try {
                        TagSearchResultData[] searchData = (TagSearchResultData[]) object;
                        ArrayList<TagSearchResultData> listTemp = new ArrayList<>(Arrays.asList(searchData));
                        //refresh list
                        if (currentPage == 1) {
                            // With didReceivedNotification resetting currentPage to 1 first, this
                            // branch replaces the whole list.
                            list = listTemp;
                        } else {
                            list.addAll(listTemp);
                        }
                        adapter.setList(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void runCommon() {
                    isExecuting = false;
                }
            });
        } catch (Exception ex) {
            FileLog.e(ex);
        }
    }

    /*
     *on click of follow button of particular user
     * open dialog fragment to list all pets
     * @param data : selected user data
     * */
    private void getAllPetsOfUser(TagSearchResultData data) {
        try {
            // Sends the signed-in viewer's id and session id from PreferenceStore together with
            // the id of the tapped user.
            String userId = data.getId();
            JSONObject json = JsonRequestMaker.getAllPetsOfUserJson("getUserallpets",
                    PreferenceStore.getInstance().getId(), PreferenceStore.getInstance().getSessionId(),
                    userId);
            if (json == null) return;

            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(json.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);

                    try {
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");

                        // Any reply without code 200 ends here silently, so no dialog opens.
                        if (!jsonObject.has("code") || jsonObject.getInt("code") != 200) {
                            return;
                        }

                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        UserDetailData userData = null;
                        ArrayList<PetsData> petsDataArrayList = null;
                        // Starts true, so a reply with no "pets" key or no pets never opens the
                        // dialog.
                        boolean isAllFollowing = true;

                        if (jsonObject1.has("usersdetail")) {
                            // The user details and the pets list are both parsed from the same
                            // "data" object, under separate keys.
                            userData = mRequestUtil.deserialize(jsonObject1.toString(), UserDetailData.class, "usersdetail");
                        }
                        if (jsonObject1.has("pets")) {
                            PetsData[] petsDataArray = mRequestUtil.deserialize(jsonObject1.toString(), PetsData[].class, "pets");
                            if (petsDataArray != null) {
                                petsDataArrayList = new ArrayList<>(Arrays.asList(petsDataArray));
                                for (PetsData petsData : petsDataArrayList) {
                                    // A pet counts as already followed only when is_follow is "1"
                                    // or "2". The first pet with any other value, including null,
                                    // ends the scan.
                                    if (!("1".equalsIgnoreCase(petsData.getIs_follow()) || "2".equalsIgnoreCase(petsData.getIs_follow()))) {
                                        isAllFollowing = false;
                                        break;
                                    }
                                }
                            }
                        }

                        // The dialog opens only when user details parsed and at least one pet is
                        // not followed. It receives the full pet list, not just the unfollowed
                        // pets.
                        if (userData != null && !isAllFollowing) {
                            openfollowDialog(userData, petsDataArrayList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            FileLog.e(ex);
        }
    }

    /*
     * follow individual user
     * @param user : UserDetailData contains user data
     * @param petsList : ArrayList<PetsData> list of pets of user
     * callback to perform api call based on user action
     * */
    private void openfollowDialog(UserDetailData user, ArrayList<PetsData> petsList) {
        try {
            // The caller runs off the main thread, and showing a DialogFragment through the
            // FragmentManager must happen on the UI thread.
            AndroidUtilities.runOnUIThread(() -> {
                try {
                    Bundle mBundle = new Bundle();
                    // Passes the dialog user data and that user's pets, with isPet false and no
                    // single pet or owner list.
                    mBundle.putBoolean("isPet", false);
                    mBundle.putParcelable("userData", user);
                    mBundle.putParcelable("petsData", null);
                    mBundle.putParcelableArrayList("ownerList", null);
                    mBundle.putParcelableArrayList("petsList", petsList);
                    FollowDialog dialog = FollowDialog.newInstance(mBundle);
                    dialog.setFollowOwnersOrPets(new FollowDialog.FollowOwnersOrPets() {
                        @Override
                        public void followPets(ArrayList<PetsData> list) {
                            // The pets chosen in the dialog are sent as one follow request, with
                            // isPet true.
                            followAllPets(list, true);
                        }

                        @Override
                        public void followOwners(ArrayList<PetsOwner> list) {

                        }
                    });
                    dialog.setActivity(activity);
                    dialog.show(activity.getSupportFragmentManager(), "FollowDialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * follow/request individual pet data
     * @param list : ArrayList<PetsData> list of pet data
     * callback to perform api call based on user action on pet object
     * */
    final void followAllPets(ArrayList<PetsData> list, boolean isPet) {
        try {
            List<String> petIds = new ArrayList<>();
            for (PetsData petsData : list) {
                petIds.add(petsData.getPetid());
            }
            JsonObject jsonObject = JsonRequestMaker.createFollowAllPetsRequest("followallpets", petIds, isPet);
            if (jsonObject == null) return;

            RequestUtil mRequestUtil = new RequestUtil();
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
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshPetList);
                }
            });

        } catch (Exception ex) {
            FileLog.e(ex);
        }
    }

    /**
     * Only stores the keyword; nothing is fetched until the next getUserData or
     * getUserDataOnEvent.
     */
    public void setSearchText(String text) {
        textSearch = text;
    }

    /**
     * A non-empty data list is shown as given without replacing the field list, so paging still
     * counts against the loaded list. Null or empty data puts the loaded list back on screen.
     * Nothing happens before the adapter exists.
     */
    public void setData(ArrayList<TagSearchResultData> data, String searchText) {
        if (adapter != null) {
            if (data != null && data.size() > 0) {
                adapter.setList(data);
            } else {
                adapter.setList(list);
            }
        }
    }

    /**
     * Filters the adapter's current rows locally; no request is made.
     */
    public void search(String keyword) {
        if (adapter != null && keyword != null) {
            adapter.filter(keyword);
        }
    }

    /**
     * Has no effect before initView has found the spinner.
     */
    public void showProgressBar(boolean flag) {
        if (progressBar != null) {
            if (flag) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        //on following status change update list
        if (id == NotificationCenter.following_status) {
            // Following-status events carry a DocumentObject as their first argument, which the
            // adapter uses to update the matching row.
            DocumentObject documentObj = (DocumentObject) args[0];
            adapter.setFollowingstatus(documentObj);
        } else {
            // Any other event reloads page 1. isExecuting is cleared first so that a pending
            // request does not block paging once this reload begins.
            currentPage = 1;
            isExecuting = false;
            getUserDataOnEvent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both observers added in onCreateView, so events stop reaching the destroyed
        // fragment.
        NotificationCenter.getInstance().removeObserver(UserlistFragment.this, NotificationCenter.refreshUserList);
        NotificationCenter.getInstance().removeObserver(UserlistFragment.this, NotificationCenter.following_status);
    }
}
