/*
 * Shows trending posts in pages of 20, fetched with a "pawpularposts" trending request. The first
 * fetch is posted 350 ms after the adapter is created. Scrolling until the last row is fully
 * visible loads the next page, and swipe-to-refresh restarts from page 1. A code-200 reply has its
 * "data" array deserialized on a background thread, then onParseSuccess runs on the UI thread and
 * gives the posts to the adapter. isExceCuting blocks overlapping requests, and isEnd stops paging
 * once a page does not hold exactly 20 posts.
 */
package com.telvavan.pawpular.ui.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PostData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.adapter.TrendingRecyclerAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class TrendingFragment  extends BaseFragment {
    private RecyclerView trendingRecycler;
    private TrendingRecyclerAdapter trendingRecyclerAdapter;
    private SwipeRefreshLayout swipeLayout;
    private ProgressBar progressBar;
    private ProgressBar progressBarLoading;
    /**
     * True while a request is running and until its page has been applied; it is cleared in
     * runCommon, which every outcome reaches, and again once a parsed page is applied.
     */
    boolean isExceCuting = false;
    /**
     * The next page to fetch. Only onParseSuccess advances it, and refresh sets it back to 1.
     */
    int pageNumber = 1;
    /**
     * Set when a page's size is not 20, and cleared only by refresh.
     */
    private boolean isEnd=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trending,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progressBar);
        progressBarLoading = view.findViewById(R.id.progressBarLoading);
        swipeLayout = view.findViewById(R.id.swipeLayout);
        trendingRecycler = view.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        trendingRecycler.setLayoutManager(layoutManager);
        trendingRecycler.addItemDecoration(new DividerItemDecoration(getContext(),layoutManager.getOrientation()){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row gets a fixed 2dp bottom offset in place of the divider's own spacing.
                outRect.bottom= AndroidUtilities.dp(2);
            }
        });

        // The refresh spinner is switched on and then straight off again if a request is running.
        // Otherwise paging restarts at page 1 with isEnd cleared.
        swipeLayout.setOnRefreshListener(() -> {
            swipeLayout.setRefreshing(true);
            if (isExceCuting){
                swipeLayout.setRefreshing(false);
            }else {
                pageNumber = 1;
                isEnd = false;
                getTrendingDataFromServer();
            }

        });

        // The adapter and the delayed first fetch are set up once per fragment instance. A
        // recreated view reuses the existing rows and does not fetch again.
        if (trendingRecyclerAdapter == null){
            trendingRecyclerAdapter = new TrendingRecyclerAdapter(activity);
            new Handler().postDelayed(this::getTrendingDataFromServer,350);
        }
        // The spinner is shown only when there are no rows yet. runCommon hides it again.
        if (trendingRecyclerAdapter.getItemCount() == 0){
            progressBar.setVisibility(View.VISIBLE);
        }
        trendingRecycler.setAdapter(trendingRecyclerAdapter);
        trendingRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // There is no minimum row count. With an empty adapter both sides are -1, which is
                // RecyclerView's no-position value, so a scroll event can request a page.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == trendingRecyclerAdapter.getItemCount()-1){
                    if (isExceCuting || isEnd){
                        return;
                    }
                    // pageNumber already points at the next page after the last successful parse
                    progressBarLoading.setVisibility(View.VISIBLE);

                    getTrendingDataFromServer();

                }
            }
        });
    }

    private void getTrendingDataFromServer() {
        // A second call while a request is running is dropped, whichever trigger made it.
        if (isExceCuting){
            return;
        }
        try {
            // When no request can be built, the method returns before setting the busy flag.
            JsonObject request = JsonRequestMaker.createTrendingListRequest(pageNumber, "pawpularposts");
            if (request == null)
                return;

            isExceCuting = true;

            // A new RequestUtil is built per call. The delegate captures it to deserialize the
            // posts.
            RequestUtil mRequestUtil = new RequestUtil();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setDataString(request.toString());
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject responseJsonObject = new JSONObject(response);
                        JSONObject jsonObject = responseJsonObject.getJSONObject("response");
                        // A non-200 or code-less reply applies nothing, so pageNumber stays put
                        // and the same page is asked for next time.
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            // The posts are parsed off the main thread and applied on the UI
                            // thread; the busy flag stays up until the page has been applied.
                            isExceCuting = true;
                            new Thread(()->{
                                PostData[] mArray = mRequestUtil.deserialize(jsonObject.toString(),PostData[].class,"data");
                                AndroidUtilities.runOnUIThread(() -> onParseSuccess(mArray));
                            }).start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object response) {
                    PostData[] mArray = (PostData[]) response;
                    ArrayList<PostData> mList = new ArrayList<>(Arrays.asList(mArray));
                    // 20 is taken as a full page. A page of 13 sets isEnd; a page of exactly 20
                    // keeps paging, and an empty page after it then sets isEnd.
                    if (mList.size() != 20){
                        isEnd = true;
                    }
                    // The second argument tells the adapter whether this reply is page 1.
                    trendingRecyclerAdapter.setData(mList, pageNumber == 1);
                    trendingRecyclerAdapter.setPageNumber(pageNumber);
                    trendingRecyclerAdapter.notifyDataSetChanged();
                    // The increment comes after setPageNumber, so the adapter receives the number
                    // of the page it was just given.
                    pageNumber++;
                    isExceCuting = false;
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // Only a toast is shown. pageNumber is unchanged, so the next scroll or
                    // refresh asks for the same page again.
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    // Clears the busy flag and all three spinners: the first-load bar, the paging
                    // bar and the swipe indicator.
                    isExceCuting = false;
                    progressBar.setVisibility(View.GONE);
                    progressBarLoading.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            // An exception while building or sending the request is only logged.
            FileLog.e(e);

        }
    }
}
