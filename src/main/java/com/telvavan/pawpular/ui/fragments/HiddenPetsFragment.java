/*
 * Shows the signed-in user's hidden pets, fetched from the server. onCreateView sets up the shared
 * toolbar, and onViewCreated binds the views and schedules the fetch 250 ms later. getHiddenPets
 * posts a "hide_pet_list" request and deserializes a 200 response on a worker thread.
 * onParseSuccess then hands the list to the adapter on the UI thread. Pull-to-refresh repeats the
 * same fetch, and the toolbar's add button opens HidePetsFragment.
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
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.HiddenPetsData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.HiddenPetsAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class HiddenPetsFragment extends BaseFragment {
    ProgressBar progressBar;
    SwipeRefreshLayout swipe;
    RecyclerView recyclerView;
    private TypefaceTextView tvNoData;
    /**
     * Null until the first successful parse, which is how onViewCreated tells a first load from a
     * rebuilt view on a kept fragment instance.
     */
    private ArrayList<HiddenPetsData> list;
    /**
     * Built once in initView and reused whenever the view is recreated, so rows already loaded
     * stay bound.
     */
    private HiddenPetsAdapter hiddenPetsAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called before inflation because it only touches toolbar views held by BaseFragment and
        // the host activity, not this fragment's layout.
        setToolbar();
        return inflater.inflate(R.layout.fragment_hidden_pets, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The spinner appears only on the first load, but a fresh fetch is still scheduled below
        // every time the view is created.
        if (list == null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Handler() binds to the looper of the thread running onViewCreated, which is the main
        // thread, so getHiddenPets starts on the UI thread.
        new Handler().postDelayed(() -> getHiddenPets(), 250);
        // The position comes from the adapter and indexes list directly, so list must be the same
        // list last passed to setData for the indices to match.
        hiddenPetsAdapter.setClickListerner(position -> {
            HiddenPetsData petData = list.remove(position);
        });
    }

    /**
     * Hides every toolbar child first, then shows only the back button, the app-name title and the
     * add button. The cast means the host must be MainActivity.
     */
    private void setToolbar() {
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

    private void getHiddenPets() {
        try {
            // A null request body ends the method quietly, with no network call and no change to
            // the indicators.
            JSONObject jsonObject = JsonRequestMaker.createGetHiddenPets("hide_pet_list", preferenceStore.getId(), preferenceStore.getSessionId());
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
                public void onRequestSuccess(String jsonString) {
                    super.onRequestSuccess(jsonString);
                    try {
                        swipe.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        // Success needs a top-level "response" object whose "code" is exactly 200.
                        // Any other code shows the empty-state text, and a missing "response"
                        // throws into the catch below.
                        JSONObject object = (new JSONObject(jsonString)).getJSONObject("response");
                        if (object.has("code") && object.getInt("code") == 200) {
                            // Deserialization with the "hidepets" key runs off the UI thread.
                            // onParseSuccess is therefore reached from that worker thread, and
                            // view updates must be posted back.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Object data = mRequestUtil.deserialize(object.toString(), HiddenPetsData[].class, "hidepets");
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
                public void onParseSuccess(Object resultData) {
                    super.onParseSuccess(resultData);
                    HiddenPetsData[] hiddenPetsData = (HiddenPetsData[]) resultData;
                    // Wrapping Arrays.asList in a new ArrayList makes the list resizable, which
                    // the click listener's remove needs; the fixed-size asList view would throw.
                    // Each fetch replaces the whole list, since there is no paging.
                    list = new ArrayList<>(Arrays.asList(hiddenPetsData));
                    activity.runOnUiThread(() -> {
                        // An empty array from the server also lands here and shows the no-data
                        // text instead of an empty list.
                        if (list != null && list.size() > 0) {
                            hiddenPetsAdapter.setData(list);
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onRequestFailed(VolleyError mError) {
                    super.onRequestFailed(mError);
                    progressBar.setVisibility(View.GONE);
                    swipe.setRefreshing(false);
                    // Failure clears both loading indicators and shows a server-issue toast, but
                    // leaves the existing rows and the no-data text as they were.
                    AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    progressBar.setVisibility(View.GONE);
                    swipe.setRefreshing(false);
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void initView(View view) {
        progressBar = view.findViewById(R.id.progressBar);
        swipe = view.findViewById(R.id.swipe);
        // Refresh reuses the full fetch, which replaces list rather than appending to it.
        swipe.setOnRefreshListener(() -> getHiddenPets());
        recyclerView = view.findViewById(R.id.recyclerView);
        tvNoData = view.findViewById(R.id.tvNoData);
        if (hiddenPetsAdapter == null) hiddenPetsAdapter = new HiddenPetsAdapter(activity);
        // A new layout manager is made each time because the RecyclerView itself is new after
        // inflation, even when the adapter is reused.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(hiddenPetsAdapter);
        // The add button belongs to the activity's toolbar, so its listener is set again on each
        // view creation to point at this fragment.
        addButton.setOnClickListener(v -> {
            HidePetsFragment hidePetsFragment = new HidePetsFragment();
            activity.replaceFragment(hidePetsFragment);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The add button is shown on resume and hidden on stop, so it appears only while this
        // screen is in front.
        addButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        addButton.setVisibility(View.GONE);
    }
}
