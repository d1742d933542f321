/*
 * Shows a paged list of walk invitation requests, sending the user's latitude and longitude with
 * each page request. onViewCreated binds the views; from API 23 on, if coarse location permission
 * is missing it asks for it and waits for onRequestPermissionsResult, otherwise it reads the
 * location with getLatLng and requests the first page. Each successful page is deserialized on a
 * background thread and posted to setListToAdapter, which replaces the adapter data on page 1 or
 * appends on later pages before page_no advances. Scrolling to the end, pull to refresh and the
 * retry button all resend the request, with isLoadingMore, isRefreshing and isEnd gating paging.
 * Failures show a server-error panel only while page_no is still 1.
 */
package com.telvavan.pawpular.ui.fragments.withFriend;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.UpcomingBean;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.withFriendAdapter.RequestAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class RequestFragment extends BaseFragment implements View.OnClickListener {

    private RequestUtil mRequestUtil;
    /**
     * 1-based page number sent with each request; it advances only after a non-empty page is
     * shown, and showServerError and the empty-state branch treat page 1 as nothing loaded yet.
     */
    private int page_no = 1;
    /**
     * Holds only the most recently received page; the adapter keeps the accumulated rows.
     */
    private ArrayList<UpcomingBean> mList;
    /**
     * isRefreshing makes the next successful reply clear mList first; isEnd is set by a reply
     * whose code is not 200 and blocks loadMoreData until a pull to refresh clears it.
     */
    private boolean textChanged, isRefreshing, isEnd;
    private RecyclerView myWalksRecyclerView;
    private RequestAdapter mAdapter;
    private TypefaceTextView noRecordFound;
    /**
     * Set when a request is sent and cleared when its outcome is handled; the scroll and refresh
     * listeners check it so they do not start another request while one is pending.
     */
    private boolean isLoadingMore = false;
    private SwipeRefreshLayout myWalksSwipe;
    /**
     * Retry button inside the server-error panel; onClick resends the current page when it is
     * tapped.
     */
    private ImageButton ibRetry;
    private LinearLayout llServerError;
    /**
     * Set as strings by getLatLng and sent with every page request; if reading the location throws
     * they keep their earlier values, null on the first load.
     */
    private String user_lat, user_log;

    /**
     * Both parameters are ignored and a plain fragment is returned.
     */
    public static RequestFragment newInstance(String param1, String param2) {
        return new RequestFragment();
    }

    public RequestFragment() {
        mRequestUtil = new RequestUtil();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.request_layout, container, false);
        setToolBar();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initiateViews(view);


        // Below API 23 permissions are granted at install time, so the location is read and the
        // first page loaded at once; from API 23 on, a missing coarse permission defers both steps
        // to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= 23 &&
                    ApplicationLoader.applicationContext.checkSelfPermission(ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, 0);
            } else {
                getLatLng();
                getDataFromServer();
            }
        } else {
            getLatLng();
            getDataFromServer();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The coarse permission is checked, as in onViewCreated, so approximate location is
        // enough. Request code 0 matches the call in onViewCreated.
        if (requestCode == 0 && grantResults.length > 0 && ApplicationLoader.applicationContext.checkSelfPermission(ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // If the permission is denied, no request is sent and the list stays empty.
            getLatLng();
            getDataFromServer();
        }
    }

    /**
     * Index 0 of the list returned by GpsTraker becomes user_lat and index 1 becomes user_log; any
     * exception, such as a list shorter than two, is only logged.
     */
    private void getLatLng() {

        try {

            AndroidUtilities.GpsTraker(activity);
            List<Double> dataList = AndroidUtilities.GpsTraker(getActivity());
            user_lat = dataList.get(0).toString();
            user_log = dataList.get(1).toString();
            Log.d("gps", user_lat + "," + user_log);
        } catch (Exception ex) {
            Log.e("Exceptiongps", ex.toString());
        }

    }

    /**
     * Builds the request for the current page_no and location, attaches a delegate that handles
     * every outcome, and sends it. An exception while building or sending clears isLoadingMore and
     * isRefreshing so later scrolls and refreshes are not blocked.
     */
    private void getDataFromServer() {

        try {
            AndroidUtilities.startProgressDialog(activity);

            JSONObject obj = JsonRequestMaker.viewInvitationRequest(preferenceStore.getId(), preferenceStore.getSessionId(), page_no, user_lat, user_log);
            FileLog.e(obj.toString());
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(obj.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        new GsonBuilder().create();
                        // On a refresh the previous page in mList is emptied before parsing; the
                        // adapter rows are replaced later because page_no is back to 1.
                        if (isRefreshing) {
                            isRefreshing = false;
                            if (mList != null) {
                                mList.clear();
                            }
                        }
                        JSONObject jsonObject1 = new JSONObject(response);
                        JSONObject json = jsonObject1.getJSONObject("response");
                        if (json.has("code")) {
                            if (json.getInt("code") == 200) {
                                isLoadingMore = false;
                                // The result array is deserialized off the main thread and handed
                                // back with runOnUiThread, because the adapter and views may only
                                // be changed on the main thread.
                                new Thread(() -> {
                                    final UpcomingBean[] mTempArr = mRequestUtil.deserialize(json.toString(),
                                            UpcomingBean[].class, "result");
                                    if (mTempArr != null) {
                                        mList = new ArrayList<>(Arrays.asList(mTempArr));
                                        activity.runOnUiThread(() -> {
                                            // Only a non-empty page reaches the adapter and
                                            // advances page_no; for example, after page 1 is shown
                                            // page_no becomes 2, so the next scroll request asks
                                            // for page 2 and its rows are appended.
                                            if (mList != null && mList.size() > 0) {
                                                setListToAdapter(mList);
                                                page_no++;
                                            }
                                        });
                                    }
                                }).start();
                            } else {
                                // A code other than 200 ends paging; on page 1 it also swaps the
                                // list for the no-record text, which has to come after runCommon
                                // because runCommon hides that text.
                                runCommon();
                                if (page_no == 1) {
                                    myWalksRecyclerView.setVisibility(View.GONE);
                                    noRecordFound.setVisibility(View.VISIBLE);
                                }
                                isEnd = true;
                            }
                        }
                    } catch (Exception ex) {
                        // Bad JSON or a missing response object is handled like a failed request.
                        runCommon();
                        showServerError();
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                    noRecordFound.setVisibility(View.GONE);
                    llServerError.setVisibility(View.GONE);
                    myWalksSwipe.setRefreshing(false);
                    isLoadingMore = false;
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                    showServerError();
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                    showServerError();
                }
            });

            isLoadingMore = true;
            mRequestUtil.sendRequest();

        } catch (Exception ex) {
            isLoadingMore = false;
            isRefreshing = false;
        }
    }

    /**
     * page_no below 2 means no page has been shown yet, so the error panel takes over the list
     * area; a failure while fetching page 2 or later leaves the loaded rows on screen with no
     * panel.
     */
    private void showServerError() {
        if (page_no < 2) {
            llServerError.setVisibility(View.VISIBLE);
            noRecordFound.setVisibility(View.GONE);
        }
    }

    /**
     * Also makes the list visible again, because a first-page reply that is not 200 hides it.
     */
    private void setListToAdapter(ArrayList<UpcomingBean> mList) {
        noRecordFound.setVisibility(View.GONE);
        myWalksRecyclerView.setVisibility(View.VISIBLE);
        myWalksSwipe.setRefreshing(false);
        isLoadingMore = false;
        mAdapter.setIsToLoad(false);
        if (page_no == 1) {
            mAdapter.setData(mList);
        } else {
            mAdapter.addAll(mList);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initiateViews(View vi) {
        noRecordFound = (TypefaceTextView) vi.findViewById(R.id.noRecordLayout);
        llServerError = vi.findViewById(R.id.llServerError);
        ibRetry = vi.findViewById(R.id.ibRetry);
        ibRetry.setOnClickListener(this);
        myWalksSwipe = (SwipeRefreshLayout) vi.findViewById(R.id.exploreSwipe);
        myWalksRecyclerView = (RecyclerView) vi.findViewById(R.id.exploreRecyclerView);
        myWalksRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        myWalksRecyclerView.addItemDecoration(new DividerItemDecoration(activity,
                linearLayoutManager.getOrientation()));
        myWalksRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new RequestAdapter(activity);
        myWalksRecyclerView.setAdapter(mAdapter);

        myWalksRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging needs at least 10 rows and the last row fully visible; with 10 rows,
                // position 9 being fully shown triggers it. onScrolled fires many times, so the
                // check inside loadMoreData is what prevents duplicate requests.
                if (mAdapter != null && mAdapter.getItemCount() >= 10
                        && linearLayoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    loadMoreData();
                }
            }
        });
        // A refresh while a page is loading is refused and its spinner is stopped at once;
        // otherwise paging restarts from page 1 with isEnd cleared.
        myWalksSwipe.setOnRefreshListener(() -> {
            if (!isLoadingMore) {
                isRefreshing = true;
                isEnd = false;
                page_no = 1;
                getDataFromServer();
            } else {
                myWalksSwipe.setRefreshing(false);
            }
        });
    }

    /**
     * Puts the adapter into its loading state before requesting; when the adapter has no rows yet,
     * no request is sent and the spinner and isLoadingMore are cleared again.
     */
    private void loadMoreData() {
        if (!isLoadingMore && !isEnd) {
            isLoadingMore = true;
            mAdapter.setIsToLoad(true);
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) {
                getDataFromServer();
            } else {
                myWalksSwipe.setRefreshing(false);
                isLoadingMore = false;
            }
        }
    }

    /**
     * Shows the activity toolbar, hides its other children through hideToolbarChildren, and then
     * makes only the title layout, the back button and the requests title visible; the drawer is
     * locked and the floating button hidden.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.requests);
        }

        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * Retry resends the current page_no without resetting it, so after a first-page failure it
     * asks for page 1 again; the error panel stays visible until runCommon hides it when the reply
     * arrives.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibRetry:
                getDataFromServer();
                break;
        }
    }
}
