/*
 * Shows posts for one hashtag in a three-column grid, loaded page by page from the allSearch
 * request. The tag comes from the "textSearch" argument, and the toolbar shows it after a "#". The
 * first request goes out 250 ms after the view is created, but only if no list is held yet.
 * Pull-to-refresh resets to page 1, and scrolling to the last item of a full page asks for the
 * next one. Responses are deserialized on a separate thread and merged into list on the UI thread.
 * isExecuting and isEnd stop overlapping requests and requests past the last page.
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
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.TagSearchResultData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.TagsAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class HashtagPostListingFragment extends BaseFragment {
    ProgressBar progressBar;
    SwipeRefreshLayout swipeLayout;
    RecyclerView recyclerView;
    ProgressBar progressBarToLoad;

    GridLayoutManager layoutManager;
    TagsAdapter tagsAdapter;
    /**
     * One-based page number sent with each request; it is advanced before a scroll-triggered
     * request and rolled back when a page can't be loaded.
     */
    int currentPage = 1;
    /**
     * Null until the first page is parsed; onViewCreated uses this to decide whether to show the
     * spinner and fetch.
     */
    List<TagSearchResultData> list;
    String textSearch = "";
    /**
     * True from the moment a request is sent until runCommon runs in the success or failure
     * callback.
     */
    private boolean isExecuting;
    /**
     * Set when the server answers with a code other than 200, which stops scroll paging until a
     * later 200 response clears it.
     */
    private boolean isEnd;
    public HashtagPostListingFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getData();
        return inflater.inflate(R.layout.fragment_hashtag_post_listing, container, false);
    }

    private void getData() {
        Bundle checkarg = getArguments();
        if(checkarg!=null)
        {
            textSearch = checkarg.getString("textSearch");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbar();
        initView(view);
        setListener();
        // A list kept from an earlier view, for example after returning from another screen, is
        // shown again without the spinner or a new request.
        if(list==null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        final Handler handler  = new Handler();
        handler.postDelayed(() -> {
            if(list == null) {
                getTagRelatedPostData();
            }
        },250);
    }

    private void setToolbar() {
        if (toolbar != null) {
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            slider.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText("#" +textSearch);
        }

        ((MainActivity) activity).fab.setVisibility(View.GONE);

    }

    private void initView(View view) {
        progressBar = view.findViewById(R.id.progressBar);
        swipeLayout = view.findViewById(R.id.swipeLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBarToLoad = view.findViewById(R.id.progressBarToLoad);

        // The adapter is created once and survives view recreation; it is attached to each new
        // RecyclerView, while the layout manager is rebuilt every time.
        if(tagsAdapter == null){
            tagsAdapter = new TagsAdapter(activity);
        }
        recyclerView.setAdapter(tagsAdapter);
        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);

    }

    private void setListener() {
        swipeLayout.setOnRefreshListener(()->{
            // Going back to page 1 makes onParseSuccess replace list instead of appending to it.
            currentPage = 1;
            swipeLayout.setRefreshing(true);
            getTagRelatedPostData();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (list != null && lastVisibleItemPosition == list.size() - 1 && !isEnd && !isExecuting) {
                    // Paging only continues while pages come back full at 30 items. With page 1
                    // holding 30 items, index 29 equals 1 * 30 - 1 and page 2 is fetched. If it
                    // held 25, index 24 never matches and paging stops.
                    if (lastVisibleItemPosition == (currentPage * 30) - 1) {
                        progressBarToLoad.setVisibility(View.VISIBLE);
                        currentPage++;
                        getTagRelatedPostData();
                    }
                }
            }
        });
    }

    private void getTagRelatedPostData() {
        try {
            // Asks for "posthashtag" results for textSearch at currentPage, sending the stored
            // user id and session id.
            JSONObject jsonObject = JsonRequestMaker.createAllSearchRequest("allSearch", preferenceStore.getId(), preferenceStore.getSessionId(), "posthashtag", currentPage, textSearch, "0");
            if (jsonObject == null) return;
            isExecuting = true;
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars var = mRequestUtil.builder();
            var.setMethod(Request.Method.POST);
            var.setUrl(AndroidUtilities.URL);
            var.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String string) {
                    super.onRequestSuccess(string);
                    try{
                        // Indicators and isExecuting are reset before parsing, so an exception in
                        // the parsing below still leaves the screen usable.
                        runCommon();
                        JSONObject jsonObject = new JSONObject(string);
                        JSONObject responseObject = jsonObject.getJSONObject("response");
                        if (responseObject.has("code") && responseObject.getInt("code") == 200){
                            isEnd = false;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                     // Deserialization runs off the UI thread, and its result goes
                                     // straight to onParseSuccess, which posts the list update
                                     // back to the UI thread.
                                     TagSearchResultData[] parseObject = mRequestUtil.deserialize(responseObject.toString(), TagSearchResultData[].class, "searchresult");
                                    onParseSuccess(parseObject);
                                }
                            }).start();
                        }else {
                            isEnd = true;
                            // Undoes the page increment; if page 1 itself fails this way,
                            // currentPage drops to 0 until a refresh sets it to 1.
                            currentPage = currentPage - 1;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                    TagSearchResultData[] parseObject = (TagSearchResultData[]) result;
                    List<TagSearchResultData> tagSearchResultData  = new ArrayList<TagSearchResultData>(Arrays.asList(parseObject));
                    activity.runOnUiThread(()->{
                        // currentPage is read when this runs on the UI thread: page 1 replaces
                        // list, while a later page is appended, so list must already exist.
                        if(currentPage == 1){
                            list = tagSearchResultData;
                        }else {
                            list.addAll(tagSearchResultData);
                        }
                        tagsAdapter.setData(list);

                    });


                }

                @Override
                public void onRequestFailed(VolleyError volleyError) {
                    super.onRequestFailed(volleyError);
                    runCommon();
                    // Only a page beyond the first is rolled back, so a failed page 1 is requested
                    // again as page 1.
                    if (currentPage > 1) {
                        currentPage -= 1;
                    }
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    // Shared by the success and failure paths: stops the refresh animation, hides
                    // both spinners and allows the next request.
                    swipeLayout.setRefreshing(false);
                    isExecuting = false;
                    progressBar.setVisibility(View.GONE);
                    progressBarToLoad.setVisibility(View.GONE);
                }
            });
        }catch (Exception e){
            FileLog.e(e);
        }
    }
}
