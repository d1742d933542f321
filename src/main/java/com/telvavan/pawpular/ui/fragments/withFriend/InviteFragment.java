/*
 * Shows a paged, searchable list of users for a walk, either as a list the user can tick to send
 * invitations or as a read-only list. On view creation it always requests viewInviteRequest for
 * the walk; for the "inviteFriend" type it also requests viewInvite one second later, and both
 * responses reach the same adapter through setListToAdapter or setDataInAdapter. Both requests
 * reuse the single mRequestUtil, which is reset and given a new delegate before each send.
 * Scrolling to the end of a list of 30 or more rows, or pulling to refresh, fetches the next or
 * the first page, with page_no, isLoadingMore, isEnd and isRefreshing coordinating these paths.
 * Done either posts the selected ids through NotificationCenter or sends them to the server.
 */
package com.telvavan.pawpular.ui.fragments.withFriend;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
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

public class InviteFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout mSwipe;
    private ProgressBar progressBar;
    private RequestUtil mRequestUtil = new RequestUtil();
    /**
     * Next page to request: starts at 1, grows by one after each non-empty page is shown, and goes
     * back to 1 on refresh. Page 1 replaces the adapter data and later pages are appended.
     */
    private int page_no = 1;
    /**
     * isLoadingMore blocks overlapping fetches from scrolling and refresh; isEnd is set on a
     * non-200 code and stops paging until a refresh; isRefreshing makes the next successful
     * response clear mList first.
     */
    private boolean isLoadingMore = false, isEnd, isRefreshing;
    private SearchView searchView;
    /**
     * mList holds only the latest page from getDataFromServer; list holds the latest page from
     * getDataFromServerTotal and is matched by user id to pre-tick rows.
     */
    private ArrayList<UserClass> mList, list;
    private InviteAdapter mInviteAdapter;
    /**
     * Selected ids, updated by the adapter's item listener and read again when Done is pressed.
     */
    public ArrayList<String> array;
    private String type;
    private String walk_id;
    private TypefaceButton doneBtn;
    /**
     * When it equals "firstTime", ignoring case, Done returns the selection through
     * NotificationCenter instead of calling the server.
     */
    private String keyFirstTime;
    private TypefaceTextView noRecordFound;
    /**
     * Ids passed in the arguments; when non-empty, each page goes through setDataInAdapter, which
     * ticks rows whose id is in this list.
     */
    private ArrayList<String> selectedInviteData;

    /**
     * Both parameters are ignored; type, walk_id and the other values come only from the arguments
     * Bundle, which the caller must set.
     */
    public static InviteFragment newInstance(String param1, String param2) {
        return new InviteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so that type and walk_id are set before onViewCreated and
        // initView use them.
        getDataFromBundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.invite_friend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolBar();
        initView(view);
        // Runs for every type; for "inviteFriend" its result only fills list for pre-ticking and
        // does not touch the adapter.
        getDataFromServerTotal(walk_id);
        if(type != null && type.equalsIgnoreCase("inviteFriend")){
            doneBtn.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // Runs one second later on the UI thread; page_no is forced to 1 so that this first
            // page replaces the adapter contents instead of being appended.
            AndroidUtilities.runOnUIThread(() -> {
                page_no = 1;
                getDataFromServer();
                searchView.setVisibility(View.VISIBLE);
            }, 1000);
        }else if(type != null && type.equalsIgnoreCase("inviteFriendTotal")){
            doneBtn.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
        }

        // With preselected ids, the adapter is filled from mList straight away rather than waiting
        // for a response.
        if(selectedInviteData != null && selectedInviteData.size() > 0){
            setDataInAdapter();
        }
    }
    /**
     * Ticks the users in mList whose getUserid is in selectedInviteData, then hands mList to the
     * adapter. The contains check does not depend on j, so the first pass of the inner loop
     * decides each row; for example, with selectedInviteData ["7","9"] and users 7 and 8, user 7
     * is ticked and user 8 is left as it was.
     */
    private void setDataInAdapter() {
        isLoadingMore = false;
        progressBar.setVisibility(View.GONE);
        if (mList != null) {
            if ("inviteFriend".equalsIgnoreCase(type)) {
                for (int i = 0; i < mList.size(); i++) {
                    for (int j = 0; j < selectedInviteData.size(); j++) {
                        if(selectedInviteData.contains(mList.get(i).getUserid())){
                            mList.get(i).setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
        // page_no still holds the page just received, because callers increment it only after this
        // method returns.
        if (page_no == 1)
            mInviteAdapter.setData(mList, false);
        else mInviteAdapter.addAll(mList, false);
        mInviteAdapter.notifyDataSetChanged();
    }

    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null)
            toolbar.setVisibility(View.GONE);
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }
    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if(bundle != null){
            type = bundle.getString("type");
            keyFirstTime = bundle.getString("keyFirstTime");
            walk_id = bundle.getString("walk_id");
            selectedInviteData = bundle.getStringArrayList("selectedInviteData");
        }
    }

    /**
     * Posts viewInvite for the current page with the stored user id and session id, an empty
     * search string and walk_id; a non-empty response is shown and advances page_no.
     */
    private void getDataFromServer(){
        try {
            JSONObject request = JsonRequestMaker.viewInvite(preferenceStore.getId(),preferenceStore.getSessionId(),page_no,"",walk_id);
            // The shared RequestUtil is cleared of the previous request before the new method,
            // URL, body and delegate are applied, so this order must be kept.
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(request.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        new GsonBuilder().create();
                        // A pull-to-refresh empties the old page before the first page is parsed.
                        if (isRefreshing) {
                            isRefreshing = false;
                            mList.clear();
                        }
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                        // Loading state and spinners are cleared before the code is checked, so a
                        // non-200 reply also ends the loading state.
                        runCommon();
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {
                                isLoadingMore = false;
                                // Reads the "result" array from the response object as UserClass
                                // entries.
                                UserClass[] userClassArray = mRequestUtil.deserialize(jsonObject.toString(), UserClass[].class, "result");
                                if (userClassArray != null) {
                                    // mList is replaced with this page alone; the pages add up
                                    // only inside the adapter through addAll.
                                    mList = new ArrayList<UserClass>(Arrays.asList(userClassArray));
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mList != null && mList.size() > 0) {
                                                if(selectedInviteData != null && selectedInviteData.size() != 0){
                                                    setDataInAdapter();
                                                } else {
                                                    setListToAdapter(mList);
                                                }
                                                // page_no moves on only after a non-empty page; an
                                                // empty first page shows the no-records view, and an
                                                // empty later page leaves page_no as it was.
                                                page_no++;
                                            } else {
                                                if (page_no == 1) {
                                                    noRecordFound.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    });
                                }
                            } else {
                                // Any code other than 200 marks the end, so loadMoreData stops
                                // until a refresh clears isEnd.
                                isEnd = true;
                            }
                        }
                    } catch (Exception ignored) {
                        // A parse error also clears the loading state and shows the server-issue
                        // toast.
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
            // Set just before sending so that scroll and refresh calls are ignored until runCommon
            // clears it.
            isLoadingMore = true;
            mRequestUtil.sendRequest();

        } catch (Exception e) {
            // If building the request throws, both flags are cleared so that a later scroll or
            // refresh can try again.
            isLoadingMore = false;
            isRefreshing = false;
        }
    }

    /**
     * Posts viewInviteRequest for walkId and page_no and stores the users in list. Only the
     * "inviteFriendTotal" type shows them; otherwise list only feeds the matching in
     * setListToAdapter.
     */
    private void getDataFromServerTotal(String walkId){
        try {
            JSONObject request = JsonRequestMaker.viewInviteRequest(preferenceStore.getId(),preferenceStore.getSessionId(),walkId,page_no);
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(request.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        new GsonBuilder().create();
                        if (isRefreshing) {
                            isRefreshing = false;
                            // mList may not have been loaded yet, so it is checked for null before
                            // clearing.
                            if (mList != null)
                                mList.clear();
                        }
                        runCommon();
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {
                                isLoadingMore = false;
                                UserClass[] userClassArray = mRequestUtil.deserialize(jsonObject.toString(), UserClass[].class, "result");
                                if (userClassArray != null) {
                                    list = new ArrayList<UserClass>(Arrays.asList(userClassArray));
                                    // For "inviteFriend" no UI work is posted and page_no is not
                                    // advanced.
                                    if(type.equalsIgnoreCase("inviteFriendTotal")){
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (list != null && list.size() > 0) {
                                                    setListToAdapter(list);
                                                    page_no++;
                                                } else {
                                                    if (page_no == 1) {
                                                        noRecordFound.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        });
                                    }

                                }
                            } else {
                                isEnd = true;
                            }
                        }
                    } catch (Exception ignored) {
                        runCommon();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    isLoadingMore = false;
                    progressBar.setVisibility(View.GONE);
                    mSwipe.setRefreshing(false);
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
            isLoadingMore = true;
            mRequestUtil.sendRequest();

        } catch (Exception e) {
            isLoadingMore = false;
            isRefreshing = false;
        }
    }

    /**
     * Ticks each item whose getUserid matches, ignoring case, any getUser_id in list, then
     * replaces or appends the adapter data by page_no. For example, if list holds user_id "12" and
     * items hold "12" and "15", only "12" is ticked. Matching runs only for "inviteFriend"; in the
     * read-only type, items is list itself.
     */
    private void setListToAdapter(ArrayList<UserClass> items) {
        isLoadingMore = false;
        progressBar.setVisibility(View.GONE);
        if (list != null) {
            if ("inviteFriend".equalsIgnoreCase(type)) {
                for (int i = 0; i < items.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if(items.get(i).getUserid().equalsIgnoreCase(list.get(j).getUser_id())){
                            items.get(i).setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
        if (page_no == 1)
            mInviteAdapter.setData(items, false);
        else mInviteAdapter.addAll(items, false);
        mInviteAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the back icon and Done; Done runs inside a try so that an exception is only printed.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.backIconIv:
                        onBackPressed();
                    break;
                case R.id.doneBtn:
                    try {
                        // The adapter's current selection replaces whatever the item listener last
                        // stored.
                        array = mInviteAdapter.getSelectedData();
                        if(keyFirstTime != null && keyFirstTime.equalsIgnoreCase("firstTime")){
                            // On the first visit the selection goes to
                            // NotificationCenter.selectedData listeners and the fragment closes
                            // without a network call.
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedData,array);
                            InviteFragment.this.onBackPressed();
                        }else {
                            // Otherwise the selection is sent as invitations; the fragment closes
                            // only when the server answers 200.
                            apiForSentInvite();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };
    /**
     * Binds the views and listeners. The adapter is built with type, so getDataFromBundle must
     * already have run.
     */
    private void initView(View view) {
        view.findViewById(R.id.backIconIv).setOnClickListener(clickListener);
        doneBtn = view.findViewById(R.id.doneBtn);
        TypefaceTextView titleTv = view.findViewById(R.id.titleTv);
        titleTv.setText("Invite");
        doneBtn.setText("Done");
        doneBtn.setOnClickListener(clickListener);
        progressBar = view.findViewById(R.id.progressBar);
        noRecordFound = view.findViewById(R.id.noRecordFound);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mSwipe = view.findViewById(R.id.mSwipe);
        recyclerView = view.findViewById(R.id.petsRecyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mInviteAdapter = new InviteAdapter(activity,type);
        recyclerView.setAdapter(mInviteAdapter);

        // Keeps array in step with each selection change in the adapter.
        mInviteAdapter.setItemClickListener(arrayList -> {
            array = arrayList;
            System.out.println("arrayList = " + arrayList);
        });

        //setPageListener
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mInviteAdapter != null) {
                    int itemCount = mInviteAdapter.getItemCount();
                    // Lists under 30 rows never page; longer ones ask for more once the last row
                    // is fully visible.
                    if (itemCount >= 30) {
                        int id = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (id == (itemCount - 1)) {
                            loadMoreData();
                        }
                    }
                }

            }
        });
        //refresh data
        mSwipe.setOnRefreshListener(() -> {

            // A refresh during a fetch is dropped and its spinner stopped at once; otherwise
            // paging state is reset and page 1 is requested for the current type.
            if(!isLoadingMore){
                isRefreshing = true;
                isEnd = false;
                page_no = 1;
                // type must be non-null here, because equalsIgnoreCase is called on it.
                if(type.equalsIgnoreCase("inviteFriend"))
                    getDataFromServer();
                else if(type.equalsIgnoreCase("inviteFriendTotal"))
                    getDataFromServerTotal(walk_id);
            }else {
                mSwipe.setRefreshing(false);
            }
        });
        //setSearch
        searchView = view.findViewById(R.id.petsSearchView);
        // Opens the search field expanded, then clearFocus keeps the keyboard hidden when the
        // screen appears.
        searchView.setIconified(false);
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        searchView.setQueryHint(getString(R.string.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                searchQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A switch on a null String throws, so this also needs type to be set; only
                // "inviteFriend" filters the adapter locally, and returning false leaves the
                // default SearchView handling in place.
                switch (type) {
                    case "inviteFriend":
                        mInviteAdapter.filter(newText);
                        break;
                }
                return false;
            }
        });


        // Returning true stops SearchView's own close handling; here it only drops focus and hides
        // the keyboard.
        searchView.setOnCloseListener(() -> {
            searchView.clearFocus();
            AndroidUtilities.hideKeyboard(searchView);
            return true;
        });
    }

    /**
     * On submit the filter is applied only when the adapter shows no rows, because live typing has
     * already filtered a non-empty list.
     */
    private void searchQuery(String newText) {
        switch (type){
            case "inviteFriend":
                if(mInviteAdapter.getItemCount() == 0){
                    mInviteAdapter.filter(newText);
                }
                break;
        }
    }

    /***method of load more data */
    private void loadMoreData() {
        // Pages only when no fetch is running and the end has not been reached; an empty adapter
        // clears the flag again instead of fetching.
        if (!isLoadingMore && !isEnd) {
            isLoadingMore = true;
            if (mInviteAdapter.getDataList() != null && mInviteAdapter.getDataList().size() > 0) {
                if(type.equalsIgnoreCase("inviteFriend"))
                   getDataFromServer();
                else if(type.equalsIgnoreCase("inviteFriendTotal"))
                    getDataFromServerTotal(walk_id);

            } else
                isLoadingMore = false;
        }

    }

    /**
     * Posts inviteUserRequest with walk_id, the literal "P" and the selected ids. A 200 reply
     * posts NotificationCenter.inviteFriend and closes the fragment; any other code only calls
     * runCommon.
     */
    private void apiForSentInvite(){
        try {
            JSONObject request = JsonRequestMaker.inviteUserRequest(preferenceStore.getId(), preferenceStore.getSessionId(), walk_id, "P", array);
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(request.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        new GsonBuilder().create();
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.inviteFriend);

                                InviteFragment.this.onBackPressed();

                            }else{
                                runCommon();
                            }
                        }
                    } catch (Exception ignored) {
                        runCommon();
                        // Here the fragment's own getResources is used, not the activity's.
                        AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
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
                    AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                    AndroidUtilities.showToast(getResources().getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * get user data from server
     */
    private void getDataFromServerUserNew(String search) {
        try {
            String data = JsonRequestMaker.getAllSearchUserData(page_no, "allusers", search).toString();
            if (data == null) {
                progressBar.setVisibility(View.GONE);
                return;
            }
            // A local RequestUtil hides the field, so this search leaves the shared instance and
            // its delegate untouched.
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setDataString(data);
            isLoadingMore = true;
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String json) {
                    super.onRequestSuccess(json);
                    try {
                        JSONObject res = new JSONObject(json).getJSONObject("response");
                        if (res.has("code")) {
                            // Non-200 codes return without setting isEnd or showing any message.
                            if (res.getInt("code") != 200)
                                return;
                            // Deserializing runs on a new thread, and only the adapter and view
                            // updates are posted back to the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    UserClass[] users = mRequestUtil.deserialize(res.toString(), UserClass[].class, "result");
                                    if (users != null) {
                                        mList = new ArrayList<UserClass>(Arrays.asList(users));
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mList != null && mList.size() > 0) {
                                                    if(selectedInviteData != null && selectedInviteData.size() != 0){
                                                        setDataInAdapter();
                                                    } else {
                                                        setListToAdapter(mList);
                                                    }
                                                    page_no++;
                                                } else {
                                                    if (page_no == 1) {
                                                        noRecordFound.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            }).start();
                        }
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
                    // This override does not call super; it only clears the loading flag and hides
                    // the spinner.
                    isLoadingMore = false;
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }
}
