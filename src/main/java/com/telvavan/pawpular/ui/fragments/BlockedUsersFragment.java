/*
 * Shows the list of users blocked by the account, or by one pet when the arguments say so.
 * onCreateView reads the pet scope from the arguments and onViewCreated wires the views. A fetch
 * is then posted to run 250 ms later, and pull to refresh runs it again. The server reply is
 * checked on the request callback, turned into BlockedUserData on a background thread, and handed
 * to the adapter on the UI thread. The toolbar add button opens HidePetAndBlockUserFragment with
 * the same pet scope.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.BlockedUserData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.BlockedUserAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class BlockedUsersFragment extends BaseFragment {

    /**
     * Last parsed result, null until the first load succeeds, which is what makes the spinner show
     * on the first view creation; it is assigned from the parsing thread.
     */
    private ArrayList<BlockedUserData> list;
    /**
     * Pet scope from the arguments; both stay at their defaults (false, null) when no arguments
     * are given.
     */
    boolean isPet;
    String petId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read first so isPet and petId are set before the fetch and the add button
        // use them.
        getData();
        setToolbar();
        return inflater.inflate(R.layout.fragment_blocked_users, container, false);
    }

    private void getData(){
        Bundle bundle=getArguments();
        if(bundle!=null){
            isPet = bundle.getBoolean("isPet");
            petId = bundle.getString("petId");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The list outlives the view because it is a fragment field, so a recreated view skips the
        // spinner but still refetches.
        if (list == null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Posting on a Handler makes the fetch run on this thread after view creation has
        // returned, once per view creation.
        new Handler().postDelayed(() -> getBlockedUserFromServer(), 250);


        // pull to refresh reloads the blocked users
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            getBlockedUserFromServer();
        });
    }

    private void getBlockedUserFromServer() {
        try {
            // An account-scoped request always sends an empty pet id, so a petId passed in the
            // arguments is ignored unless isPet is true.
            if(!isPet) petId="";
            JSONObject jsonObject = JsonRequestMaker.createGetBlockedUserRequest("get_blockusers", preferenceStore.getId(), preferenceStore.getSessionId(), petId);
            // With no request body nothing is sent and the loading indicators are left as they
            // are.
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
                    try {

                        swipe.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        JSONObject jsonObject1 = new JSONObject(response).getJSONObject("response");
                        // Only code 200 with no "message" key counts as data, so a 200 reply that
                        // carries a message shows the empty label instead.
                        if (jsonObject1.has("code") && jsonObject1.getInt("code") == 200 && !jsonObject1.has("message")) {

                            // Parsing runs on a new thread and calls onParseSuccess there, which
                            // is why that method switches back to the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The array of blocked users sits under the "blockuser" key of
                                    // the inner response object.
                                    Object data = mRequestUtil.deserialize(jsonObject1.toString(), BlockedUserData[].class, "blockuser");
                                    onParseSuccess(data);
                                }
                            }).start();
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

                @Override
                public void onParseSuccess(Object data) {
                    super.onParseSuccess(data);
                    BlockedUserData[] datas = (BlockedUserData[]) data;
                    // The array is copied into a resizable ArrayList because Arrays.asList alone
                    // is fixed-size and list.remove in the row click listener would fail on it.
                    list = new ArrayList<>(Arrays.asList(datas));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty array only shows the label and leaves the adapter holding
                            // whatever it showed before.
                            if (list != null && list.size() > 0) {
                                blockedUserAdapter.setData(list);
                                tvNoData.setVisibility(View.GONE);
                            } else {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // On failure both loading indicators are cleared and a server-error toast is
                    // shown.
                    progressBar.setVisibility(View.GONE);
                    swipe.setRefreshing(false);
                    AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    // Clears both indicators on the shared paths that the delegate routes here.
                    progressBar.setVisibility(View.GONE);
                    swipe.setRefreshing(false);
                }
            });

        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    ProgressBar progressBar;
    SwipeRefreshLayout swipe;
    TypefaceTextView tvNoData;
    RecyclerView recyclerView;
    BlockedUserAdapter blockedUserAdapter;

    private void initView(View view) {
        progressBar = view.findViewById(R.id.progressBar);
        swipe = view.findViewById(R.id.swipe);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvNoData = view.findViewById(R.id.tvNoData);

        // The adapter is created once per fragment instance and reattached to each new
        // RecyclerView, so its rows survive view recreation.
        if (blockedUserAdapter == null) blockedUserAdapter = new BlockedUserAdapter(activity);
        LinearLayoutManager llm = new LinearLayoutManager(activity);

        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(blockedUserAdapter);

        // addButton comes from the base fragment's toolbar, made visible in setToolbar.
        addButton.setOnClickListener(v -> {
            // open the screen for blocking a user
            BaseFragment fragment = new HidePetAndBlockUserFragment();
           Bundle bundle = new Bundle();
            // Opens the next screen with isToHidePet false and the current pet scope.
            bundle.putBoolean("isToHidePet", false);
            bundle.putBoolean("isPet", isPet);
            bundle.putString("petId", petId);
            fragment.setArguments(bundle);
            activity.replaceFragment(fragment);
        });

        blockedUserAdapter.setClickListerner(position -> {
            // Removes the clicked position from the fragment's list.
            BlockedUserData blockedUserData = list.remove(position);
        });
    }

    private void setToolbar() {

        // The navigation drawer is locked while this screen is shown.
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.app_name);
            addButton.setVisibility(View.VISIBLE);

        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }





    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
