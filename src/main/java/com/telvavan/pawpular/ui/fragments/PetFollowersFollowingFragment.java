/*
 * Shows a searchable, paged list of the pets that the user passed in the "userId" argument
 * follows, and lets the viewer follow or unfollow each pet from its row. Every list fetch goes
 * through getDataFromServer, which sends searchText and currentPage and clears isExecuting in
 * runCommon once the request ends. Search, pull-to-refresh and scrolling to the end of a page all
 * change the shared fields before they fetch. When a follow returns status "1", a background
 * lookup of the pet's owners may open a dialog offering to follow those owners, and that dialog's
 * choice goes to followAllOwner.
 */
package com.telvavan.pawpular.ui.fragments;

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
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.PetFollowingsAdapter;
import com.telvavan.pawpular.ui.widget.FollowDialog;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class PetFollowersFollowingFragment extends BaseFragment {
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ProgressBar progressBar, progressBarLoading;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Rows that have been applied to the adapter, or null until the first page arrives; page 1
     * replaces it, later pages append to it, and an unfollow that returns status "0" removes a row
     * from it.
     */
    private ArrayList<FollowersData> list;
    PetFollowingsAdapter petFollowingsAdapter;
    /**
     * Read from the "userId" argument and sent with every list request; stays null when the
     * fragment has no arguments.
     */
    String userId;
    /**
     * One-based page number sent with each list request; search, refresh and closing the search
     * field reset it to 1, and scrolling raises it by one.
     */
    private int currentPage = 1;
    String searchText = "";
    /**
     * isEnd turns true when a list response has a code other than 200 and blocks scroll paging;
     * isExecuting is true from send until runCommon and blocks a second scroll-triggered load.
     */
    boolean isEnd, isExecuting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The toolbar is set up and userId is read before inflation, so both are ready when
        // onViewCreated starts the first fetch.
        setToolBar();
        Bundle extras = getArguments();
        if (extras != null) {
            userId = extras.getString("userId");
        }
        return inflater.inflate(R.layout.fragment_pet_followers_following, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        swipeLayout = view.findViewById(R.id.swipeLayout);
        progressBarLoading = view.findViewById(R.id.progressBarLoading);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created once per fragment instance and reused if the view is created
        // again.
        if (petFollowingsAdapter == null)
            petFollowingsAdapter = new PetFollowingsAdapter(activity);
        recyclerView.setAdapter(petFollowingsAdapter);

        final SearchView searchView = view.findViewById(R.id.petsSearchView);
        // These calls show the field already expanded, and clearFocus keeps it from taking focus
        // when the screen opens.
        searchView.setIconified(false);
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        searchView.setQueryHint(getString(R.string.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                searchView.clearFocus();
                searchText = newText;
                currentPage = 1;
                searchQuery(searchText);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke shows the main spinner and reloads page 1 with the new text
                // through searchQuery; returning false leaves the default handling to the
                // SearchView.
                progressBar.setVisibility(View.VISIBLE);
                searchText = newText;
                searchQuery(searchText);
                return false;
            }
        });
        // Closing resets the text and page but starts no fetch, so the next load uses an empty
        // search.
        searchView.setOnCloseListener(() -> {
            // Hiding keyboard
            searchText = "";
            currentPage = 1;
            searchView.clearFocus();
            AndroidUtilities.hideKeyboard(searchView);
            return true;
        });

        // The first load waits 250 ms, and the main spinner is shown only when nothing is listed
        // yet.
        new Handler().postDelayed(() -> {
            if (list == null || list.size() == 0)
                progressBar.setVisibility(View.VISIBLE);
            getDataFromServer();
        }, 250);

        // Follow maps to action 1 and unfollow to action 0 in followUserOnServer.
        petFollowingsAdapter.setFollowUnFollowUserListener(new PetFollowingsAdapter.FollowUnFollowPetListener() {
            @Override
            public void followUser(int position, List<FollowersData> followersData, FollowersData data) {
                followUserOnServer(1, position, followersData, data);
            }

            @Override
            public void unFollowUser(int position, List<FollowersData> followersData, FollowersData data) {
                followUserOnServer(0, position, followersData, data);
            }
        });
        // A refresh reloads page 1, which replaces the whole list.
        swipeLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getDataFromServer();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int pos = layoutManager.findLastCompletelyVisibleItemPosition();
                // 1000 / 33 is integer division giving 30, so on page 1 the next page loads when
                // index 29 is the last fully visible item, and on page 2 at index 59; only that
                // exact position triggers it, and only when no load is running and isEnd is false.
                if (!isEnd && !isExecuting && pos == (currentPage * (1000 / 33)) - 1) {
                    currentPage = currentPage + 1;
                    progressBarLoading.setVisibility(View.VISIBLE);
                    getDataFromServer();
                }
            }
        });
    }

    /**
     * Used by both submit and text change; it always restarts at page 1, so the response replaces
     * the list.
     */
    private void searchQuery(String s) {
        searchText = s;
        currentPage = 1;
        getDataFromServer();
    }

    /**
     * Posts a "followpet" request with the viewer's id and session, the row's pet id and the
     * action; on code 200 the row is updated from the returned "follow" status, and a failure only
     * shows a toast.
     */
    private void followUserOnServer(int action, int adapterPosition,
                                    List<FollowersData> followData, FollowersData data) {
        try {
            String followersId = data.getPetId();
            JSONObject request = JsonRequestMaker.createFollowUnFollowRequest("followpet", preferenceStore.getId(), preferenceStore.getSessionId(), followersId, action, true);
            if (request == null)
                return;

            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();

            RequestUtil.RequestVars vars = requestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(request.toString());
            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String responseData) {
                    super.onRequestSuccess(responseData);
                    try {
                        JSONObject obj = new JSONObject(responseData);
                        JSONObject responseObj = obj.getJSONObject("response");
                        if (responseObj.has("code") && responseObj.getInt("code") == 200) {
                            String followStatus = responseObj.getString("follow");
                            // Status "0" drops the row at adapterPosition from list, clears the
                            // adapter's clickedPosition with -1 and redraws all rows.
                            if ("0".equals(followStatus)) {
                                list.remove(adapterPosition);
                                petFollowingsAdapter.clickedPosition = -1;
                                petFollowingsAdapter.notifyDataSetChanged();
                            } else {
                                // Any other status is written into both status fields of the row,
                                // and the row is put back into followData at its position before
                                // that list goes to the adapter.
                                data.setIsfollowing(followStatus);
                                data.setIs_following(followStatus);
                                followData.set(adapterPosition, data);
                                petFollowingsAdapter.setData(followData);
                                // Status "1" starts the owner lookup on a new thread; status "2"
                                // shows the private-pet alert, but only for a follow.
                                if ("1".equalsIgnoreCase(followStatus)) {
                                    new Thread(() -> getAllOwnersOfPet(data)).start();
                                } else if ("2".equalsIgnoreCase(followStatus) && action == 1)
                                    AndroidUtilities.showAlert("This pet is private", "Your Request has been sent!", activity);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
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
     * Locks the drawer and shows the toolbar with its back button and the app name as title; the
     * cast requires the hosting activity to be MainActivity, whose fab is hidden.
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
     * Posts a "petfollowings" request built from userId, searchText and currentPage; a null
     * request from the builder sends nothing and leaves isExecuting unchanged.
     */
    private void getDataFromServer() {
        try {
            JSONObject petFollowingsRequest = JsonRequestMaker
                    .createFollowersFollwingsRequest(
                            "petfollowings",
                            userId, searchText, currentPage);
            if (petFollowingsRequest == null)
                return;
            // Captured so onParseSuccess can drop stale replies: type "ca" and then "cat", and if
            // the reply for "ca" arrives after searchText became "cat", it is ignored.
            final int requestPage = currentPage;
            final String requestSearch = searchText;

            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();

            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(petFollowingsRequest.toString());
            // Set before sending and cleared by runCommon on both success and failure.
            isExecuting = true;
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String responseData) {
                    super.onRequestSuccess(responseData);
                    try {
                        // runCommon runs first, so spinners hide and isExecuting clears even when
                        // the code is not 200 or parsing throws.
                        runCommon();
                        JSONObject serverResponse = new JSONObject(responseData);
                        JSONObject responseObj = serverResponse.getJSONObject("response");
                        if (responseObj.has("code")
                                && responseObj.getInt("code") == 200) {
                            // Only a code-200 reply clears isEnd again; refresh and search do not
                            // check isEnd, so they still fetch after it is set.
                            isEnd = false;
                            // Parsing runs on a separate thread. onParseSuccess then applies the
                            // result to list and the adapter on the UI thread.
                            new Thread(() ->
                                    onParseSuccess(mRequestUtil.deserialize(responseObj.toString(),
                                            FollowersData[].class,
                                            "followingpet"))).start();
                        } else
                            isEnd = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                    // The parsed result is cast to an array and wrapped as a fixed-size list, then
                    // copied into a new ArrayList before being stored.
                    FollowersData[] followingData = (FollowersData[]) result;
                    List<FollowersData> allFollowingData = Arrays.asList(followingData);
                    activity.runOnUiThread(() -> {
                        // Only a response for the current page and search text is applied. Page 1
                        // replaces the list and every later page appends to it.
                        if (requestPage != currentPage || !TextUtils.equals(requestSearch, searchText))
                            return;
                        if (allFollowingData != null) {
                            if (currentPage == 1) {
                                list = new ArrayList<>(allFollowingData);
                            } else {
                                list.addAll(new ArrayList<>(allFollowingData));
                            }
                        }
                        if (list != null)
                            petFollowingsAdapter.setData(list);
                    });
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // A failed request also goes through runCommon, so the spinners stop and
                    // scroll paging can start again.
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    // Stops the swipe indicator, hides both spinners and allows the next
                    // scroll-triggered load.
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
     * Runs on a background thread after a follow returns "1"; posts "getpetallusers" with the
     * viewer's credentials and the pet id, and opens the follow dialog only when the reply has a
     * pet detail and at least one owner still needs following.
     */
    private void getAllOwnersOfPet(FollowersData petsData) {
        try {
            String petId = petsData.getPetId();
            JSONObject request = JsonRequestMaker
                    .getAllUsersOfPetJson(
                            "getpetallusers",
                            PreferenceStore.getInstance().getId(),
                            PreferenceStore.getInstance().getSessionId(),
                            petId);
            if (request == null)
                return;

            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();

            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(request.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String responseData) {
                    super.onRequestSuccess(responseData);
                    try {
                        JSONObject serverResponse = new JSONObject(responseData);
                        JSONObject responseObj = serverResponse.getJSONObject("response");
                        if (responseObj.has("code")
                                && responseObj.getInt("code") == 200) {
                            JSONObject dataObj = responseObj.getJSONObject("data");
                            PetsData petsData = null;
                            ArrayList<PetsOwner> petsOwnersList = null;
                            // Stays true unless some owner has an is_follow other than "1" or "2"
                            // and is not the viewer; for example, owners with "1" and another user
                            // with "0" give false, while a reply with no "owners" key, or a null
                            // array, leaves it true and no dialog opens.
                            boolean isFollowingAll = true;
                            if (dataObj.has("petdetail")) {
                                petsData = mRequestUtil.deserialize(dataObj.toString(),
                                        PetsData.class, "petdetail");
                            }

                            if (dataObj.has("owners")) {
                                PetsOwner[] petsOwners = mRequestUtil.deserialize(dataObj.toString(),
                                        PetsOwner[].class, "owners");
                                if (petsOwners != null) {
                                    petsOwnersList = new ArrayList<>(Arrays.asList(petsOwners));
                                    for (PetsOwner petsOwner :
                                            petsOwnersList) {
                                        if (!"1".equalsIgnoreCase(petsOwner.getIs_follow())
                                                && !"2".equalsIgnoreCase(petsOwner.getIs_follow()) &&
                                                !petsOwner.getOwnerid().equalsIgnoreCase(preferenceStore.getId())) {
                                            isFollowingAll = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Without "petdetail" nothing is shown, even if owners are unfollowed.
                            if (petsData != null) {
                                if (!isFollowingAll) {
                                    openfollowDialog(petsData, petsOwnersList);
                                }
                            }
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
     * Builds the dialog on the UI thread because it is called from a network callback; the
     * arguments mark it as a pet dialog with the pet and its full owner list, and the user and
     * pets-list entries are null.
     */
    private void openfollowDialog(PetsData petsData, ArrayList<PetsOwner> ownersList) {
        AndroidUtilities.runOnUIThread(() -> {
            //show dialog
            Bundle extras = new Bundle();
            extras.putBoolean("isPet", true);
            extras.putParcelable("userData", null);
            extras.putParcelable("petsData", petsData);
            extras.putParcelableArrayList("ownerList", ownersList);
            extras.putParcelableArrayList("petsList", null);
            FollowDialog mFollowDialog = FollowDialog.newInstance(extras);
            mFollowDialog.setFollowOwnersOrPets(new FollowDialog.FollowOwnersOrPets() {
                @Override
                public void followOwners(ArrayList<PetsOwner> petOwner) {
                    // Owner follows from this dialog are sent with isInitial false.
                    followAllOwner(petOwner, false);
                }

                @Override
                public void followPets(ArrayList<PetsData> petsData) {

                }
            });
            mFollowDialog.setActivity(activity);
            mFollowDialog.show(activity.getSupportFragmentManager(), "FollowDialog");
        });
    }

    /**
     * Collects each owner's id in list order and posts one "followallusers" request for all of
     * them; the request is a Gson JsonObject, and toString serialises it the same way as the
     * org.json requests.
     */
    final void followAllOwner(ArrayList<PetsOwner> petsData, boolean isInitial) {
        try {
            List<String> owners = new ArrayList<>();
            for (PetsOwner owner : petsData) {
                owners.add(owner.getOwnerid());
            }

            JsonObject request = JsonRequestMaker.createFollowAllPetsRequest("followallusers", owners, isInitial);
            if (request == null)
                return;

            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();

            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(request.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String responseData) {
                    // The reply is passed only to the base delegate; no row or list here changes.
                    super.onRequestSuccess(responseData);
                }
            });

        } catch (Exception e) {
            FileLog.e(e);
        }
    }
}
