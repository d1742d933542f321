/*
 * Shows pet search results in a three-column grid and fetches them from the "allSearch" endpoint
 * one page at a time, starting again from page 1 on swipe-to-refresh and asking for the next page
 * when the last loaded item scrolls fully into view. The fields `currentPage`, `list`,
 * `isExecuting` and `isLoadingMore` are shared by the scroll listener and the request callbacks to
 * track which page is loaded and whether a request is running. When the adapter reports a
 * successful follow, a background thread fetches that pet's owners and may open a FollowDialog
 * offering to follow them too. Notifications registered in `onCreateView` and removed in
 * `onDestroy` update follow status or reload page 1 quietly.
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
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.PetsOwner;
import com.telvavan.pawpular.model.TagSearchResultData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.adapter.PetsListAdapter;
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

public class PetslistFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * The adapter is kept across view recreation: `initView` only builds a new one while this
     * field is null.
     */
    PetsListAdapter petsListAdapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    GridLayoutManager layoutManager;
    /**
     * One-based page index sent with each search request; failed requests step it back so the next
     * scroll asks for the same page again.
     */
    int currentPage=1;
    SwipeRefreshLayout swipeLayout;
    /**
     * Null until the first successful page arrives, which is what `onViewCreated` tests to decide
     * whether to fetch.
     */
    List<TagSearchResultData> list;
    private boolean isLoadingMore;
    /**
     * Set while a search request is outstanding and checked by the scroll listener so it does not
     * start a second page load.
     */
    private boolean isExecuting;
    ProgressBar progressBarLoading;
    /**
     * Search text passed with every search request; empty unless changed elsewhere in the class.
     */
    String textSearch="";

    public PetslistFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.following_status);
        View view = inflater.inflate(R.layout.fragment_petslist, container, false);
        // Views must be looked up and the adapter attached before `onViewCreated` adds listeners
        // to them.
        initView(view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListener();
        // The full-screen spinner is shown only when there is nothing to display yet; `runCommon`
        // hides it again.
        if (list == null || list.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // The first fetch runs after a 500 ms delay and only while `list` is still null, so a
        // fragment that already holds results does not refetch when its view is rebuilt.
        new Handler().postDelayed(() -> {
            if (list == null) {
                getPetsData();
            }
        }, 500);
    }

    private void initView(View view) {
        progressBar=view.findViewById(R.id.progressBar);
        swipeLayout=view.findViewById(R.id.mSwipe);
        recyclerView =view.findViewById(R.id.recyclerView);
        // Nested scrolling is turned off on the grid.
        recyclerView.setNestedScrollingEnabled(false);
        if(petsListAdapter==null){
            petsListAdapter=new PetsListAdapter(activity);
        }
        // The owner lookup does network work, so it runs on a new thread rather than inside the
        // adapter callback.
        petsListAdapter.setFollowSuccess(data -> new Thread(() -> getAllOwnersOfPet(data)).start());

        recyclerView.setAdapter(petsListAdapter);
        // The grid has three columns; paging in `setListener` depends on positions reported by
        // this same layout manager.
        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        progressBarLoading=view.findViewById(R.id.progressBarLoading);
    }


    /**
     * Asks the server for a pet's details and its owners, sending the stored user id and session
     * id. It opens the follow dialog only when pet details came back and at least one owner is
     * neither the current user nor marked with follow value "1" or "2".
     */
    private void getAllOwnersOfPet(TagSearchResultData data) {
        try {
            String petId=data.getId();
            JSONObject jsonObject = JsonRequestMaker.getAllUsersOfPetJson("getpetallusers", PreferenceStore.getInstance().getId(), PreferenceStore.getInstance().getSessionId(), petId);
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
                        JSONObject jsonResponse = new JSONObject(response);
                        JSONObject outerJSonObject = jsonResponse.getJSONObject("response");
                        // Any response without code 200 is ignored, so no dialog appears.
                        if (outerJSonObject.has("code") && outerJSonObject.getInt("code") == 200) {
                            JSONObject petsJsonObject = outerJSonObject.getJSONObject("data");
                            PetsData petsData=null;
                            if(petsJsonObject.has("petdetail")){
                                petsData=requestUtil.deserialize(petsJsonObject.toString(), PetsData.class, "petdetail");
                            }
                            // Starts true, so a response with no "owners" array, or an empty one,
                            // never triggers the dialog.
                            boolean isFollowed=true;
                            ArrayList<PetsOwner> ownerList = null;
                            if(petsJsonObject.has("owners")){
                                PetsOwner[] petsOwnersList=requestUtil.deserialize(petsJsonObject.toString(), PetsOwner[].class, "owners");
                                if(petsOwnersList!=null) {
                                    ownerList = new ArrayList<>(Arrays.asList(petsOwnersList));
                                    for(PetsOwner owner:ownerList){
                                        // Owners are skipped if their follow value is "1" or "2"
                                        // or if they are the logged-in user. The first owner that
                                        // passes none of these tests ends the scan.
                                        if(!"1".equalsIgnoreCase(owner.getIs_follow()) && !"2".equalsIgnoreCase(owner.getIs_follow()) && !owner.getOwnerid().equalsIgnoreCase(preferenceStore.getId())){
                                            isFollowed=false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if(petsData!=null && !isFollowed) {
                                ArrayList<PetsOwner> finalOwnerList = ownerList;
                                PetsData finalPetsData = petsData;
                                openfollowDialog(finalPetsData,finalOwnerList);
                            }
                        }
                    }   catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }


    /**
     * This is reached from a network callback, so the dialog is built and shown on the UI thread.
     */
    private void openfollowDialog(PetsData petsData, ArrayList<PetsOwner> petsOwnerArrayList) {
        try {
            AndroidUtilities.runOnUIThread(() -> {
                Bundle bundle = new Bundle();
                // The dialog receives pet mode with this pet and its owner list; the user-data and
                // pets-list slots are filled with null.
                bundle.putBoolean("isPet", true);
                bundle.putParcelable("userData", null);
                bundle.putParcelable("petsData", petsData);
                bundle.putParcelableArrayList("ownerList", petsOwnerArrayList);
                bundle.putParcelableArrayList("petsList", null);
                FollowDialog followDialog = FollowDialog.newInstance(bundle);
                followDialog.setFollowOwnersOrPets(new FollowDialog.FollowOwnersOrPets() {
                    @Override
                    public void followOwners(ArrayList<PetsOwner> userData) {
                        // Owners picked in the dialog are sent as a follow request; passing false
                        // for `isRemove` means follow rather than unfollow.
                        followAllOwner(userData, false);
                    }
                    @Override
                    public void followPets(ArrayList<PetsData> petsdata) {
                    }
                });
                followDialog.setActivity(activity);
                followDialog.show(activity.getSupportFragmentManager(), FollowDialog.class.getSimpleName());
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the ids of all given owners in one "followallusers" request, with `isRemove` passed
     * through to the request builder. On success it posts `refreshUserList` so other listeners
     * reload.
     */
    final void followAllOwner(ArrayList<PetsOwner> usersList, boolean isRemove) {
        try {
            List<String> userIds = new ArrayList<>();
            // The request carries only owner ids. An empty list produces a request with no ids.
            for (PetsOwner petsOwner : usersList) {
                userIds.add(petsOwner.getOwnerid());
            }
            JsonObject jsonObject = JsonRequestMaker.createFollowAllPetsRequest("followallusers", userIds, isRemove);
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
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshUserList);
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void setListener() {

        swipeLayout.setOnRefreshListener(() -> {
            // A refresh always starts from page 1, so `onParseSuccess` replaces `list` rather than
            // appending to it.
            currentPage = 1;
            swipeLayout.setRefreshing(true);
            getPetsData();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging needs three things: the last fully visible row is the last loaded item,
                // no request is running, and that position is the last slot of a full page of 30.
                // For example, on page 1 with 30 items, index 29 equals 1*30-1 and page 2 is
                // requested. If page 2 brings only 15 items, the last index is 44 and never equals
                // 59, so loading stops.
                int index = layoutManager.findLastCompletelyVisibleItemPosition();
                if (list != null &&
                        index == (list.size() - 1) && !isExecuting && index == ((currentPage * 30) - 1)) {
                    currentPage = currentPage + 1;
                    // Marks this load as a page append, so the success path runs `runCommon` at
                    // once to hide the bottom spinner.
                    isLoadingMore = true;
                    progressBarLoading.setVisibility(View.VISIBLE);
                    getPetsData();
                }
            }
        });
    }

    /**
     * Requests the current page of pet results. The callbacks replace `list` on page 1 or append
     * to it on later pages, then push `list` to the adapter. A non-200 code or a failed request
     * steps `currentPage` back once, but never below 1.
     */
    public void getPetsData() {
        try {
            JSONObject jsonObject = JsonRequestMaker.createAllSearchRequest("allSearch", "", "", "pet", currentPage,textSearch,"0");
            if (jsonObject == null) {
                return;
            }
            // Set before sending so the scroll listener cannot start another page while this one
            // is in flight; `runCommon` clears it.
            isExecuting = true;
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
                        JSONObject jsonResponse = new JSONObject(response);
                        JSONObject outerJSonObject = jsonResponse.getJSONObject("response");
                        if (outerJSonObject.has("code") && outerJSonObject.getInt("code") == 200) {
                            // Results are read from the "searchresult" key inside the "response"
                            // object.
                            TagSearchResultData[] tagSearchResultData=requestUtil.deserialize(outerJSonObject.toString(), TagSearchResultData[].class, "searchresult");
                            onParseSuccess(tagSearchResultData);
                        }else{
                            if(currentPage>1)
                            currentPage--;
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                    try {
                        // If the result array is null, the list conversion throws; the exception
                        // is caught and printed, and `list` is left as it was.
                        ArrayList<TagSearchResultData> dataList = new ArrayList<>(Arrays.asList((TagSearchResultData[]) object));
                        if (currentPage == 1) {
                            list = dataList;
                        } else {
                            // For pages after the first, `list` already holds earlier pages from
                            // this same sequence of requests.
                            list.addAll(dataList);
                        }
                        petsListAdapter.setData(list);
                        if(isLoadingMore){
                            runCommon();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    if(currentPage>1)
                    currentPage--;
                }

                @Override
                public void runCommon() {
                    try {
                        if(swipeLayout!=null)
                            swipeLayout.setRefreshing(false);
                        isExecuting=false;
                        if(progressBar!=null){
                            progressBar.setVisibility(View.GONE);
                        }
                        if(progressBarLoading!=null){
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
     * Like `getPetsData`, but meant for notification-triggered reloads. It only updates `list` and
     * never touches the adapter or the spinners. It clears `isExecuting` on every outcome:
     * response, failure, lost connection or `runCommon`.
     */
    public void getPetsDataOnEvent() {
        try {
            JSONObject jsonObject = JsonRequestMaker.createAllSearchRequest("allSearch", "", "", "pet", currentPage,textSearch,"0");
            if (jsonObject == null) {
                return;
            }
            isExecuting = true;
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
                        // The guard is cleared before parsing, so paging is released even if the
                        // response cannot be parsed.
                        isExecuting=false;
                        JSONObject jsonResponse = new JSONObject(response);
                        JSONObject outerJSonObject = jsonResponse.getJSONObject("response");
                        if (outerJSonObject.has("code") && outerJSonObject.getInt("code") == 200) {
                            TagSearchResultData[] tagSearchResultData=requestUtil.deserialize(outerJSonObject.toString(), TagSearchResultData[].class, "searchresult");
                            onParseSuccess(tagSearchResultData);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                    try {
                        // Only `list` is updated here. The grid shows the new data the next time
                        // something hands `list` to the adapter, for example `setData` called with
                        // an empty list.
                        ArrayList<TagSearchResultData> dataList = new ArrayList<>(Arrays.asList((TagSearchResultData[]) object));
                        if (currentPage == 1) {
                            list = dataList;
                        } else {
                            list.addAll(dataList);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    isExecuting = false;
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    isExecuting = false;
                }

                @Override
                public void runCommon() {
                    isExecuting = false;
                }
            });

        } catch (Exception e) {
            FileLog.e(e);
        }
    }
    /**
     * A non-empty list from the caller is shown as given; a null or empty one makes the adapter
     * show this fragment's own loaded `list` again. The `textSearch` argument is not stored and
     * `this.list` is not changed. Nothing happens before the adapter exists.
     */
    public void setData(ArrayList<TagSearchResultData> list,String textSearch){
        if(petsListAdapter!=null)
        {
            if(list!=null && list.size()>0)
            petsListAdapter.setData(list);
            else
                petsListAdapter.setData(this.list);
        }
    }

    public void showProgressBar(boolean isVisible){
        if(progressBar!=null){
            if(isVisible){
                progressBar.setVisibility(View.VISIBLE);
            }else{
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // For `following_status`, the first argument must be a DocumentObject, which is handed to
        // the adapter to update follow state.
        if (id == NotificationCenter.following_status) {
            DocumentObject documentObject = (DocumentObject) args[0];
            petsListAdapter.setFollowingstatus(documentObject);
        } else {
            // Any other notification id reloads from page 1 quietly. `isExecuting` is cleared
            // first so scroll paging is not blocked by a request that may have been abandoned.
            currentPage = 1;
            isExecuting= false;
            getPetsDataOnEvent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in `onCreateView` so the notification center stops calling
        // this fragment after it is destroyed.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.following_status);
    }


}
