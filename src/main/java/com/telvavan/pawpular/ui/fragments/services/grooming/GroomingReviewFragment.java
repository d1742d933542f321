/*
 * Shows the paged reviews for one groomer, identified by gId. onViewCreated installs the adapter,
 * then either loads the first page or shows the rows kept in mList from an earlier view. A scroll
 * to the last row of a list of at least ten calls loadMoreData, which guards against overlapping
 * or finished loads before calling getReviewData. Each successful reply is shown through
 * setListToAdapter and advances page_no. Every failure path ends in runCommon, which clears
 * isLoadingMore and shows the empty view when nothing is held.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.FragmentGroomingReviewBinding;
import com.telvavan.pawpular.model.servicemodels.ReviewData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.ReviewServiceAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class GroomingReviewFragment extends BaseFragment {

    private FragmentGroomingReviewBinding binding;
    /**
     * Set by newInstance, or read from the arguments in onCreateView when the field is null after
     * recreation.
     */
    String gId;
    /**
     * isEnd becomes true once the server answers with a code other than 200, and after that
     * loadMoreData never requests again.
     */
    private boolean isRefreshing,isEnd;
    /**
     * Survives view recreation, so onViewCreated can show the rows again without a new request.
     */
    private ArrayList<ReviewData> mList;
    private ReviewServiceAdapter mReviewAdapter;

    private int page_no = 1;
    /**
     * Guards against overlapping page requests; it is cleared after each reply and in runCommon.
     */
    private boolean isLoadingMore = false;

    public static GroomingReviewFragment newInstance(String id) {
        GroomingReviewFragment fragment=new GroomingReviewFragment();
        fragment.gId=id;
        Bundle args = new Bundle();
        args.putString("gId", id);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (gId == null && getArguments() != null) {
            gId = getArguments().getString("gId");
        }
        setToolBar();
        View view = inflater.inflate(R.layout.fragment_grooming_review, container, false);
        binding= DataBindingUtil.bind(view);
        return binding.getRoot();
    }

    private void setToolBar() {
        if (toolbar != null) {
            hideToolbarChildren();
            toolbar.setVisibility(View.VISIBLE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText("Reviews");
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.petsRecyclerView.setLayoutManager(linearLayoutManager);
        // Reused across view recreation, like mList.
        if (mReviewAdapter == null) {
            mReviewAdapter = new ReviewServiceAdapter(activity, true);
        }
        binding.petsRecyclerView.setAdapter(mReviewAdapter);
        binding.petsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 10 rows, the last fully visible index 9 equals 10 minus 1 and
                // triggers loadMoreData. A list shorter than 10 rows never asks for more.
                if (mReviewAdapter != null) {
                    int totalItemCount = mReviewAdapter.getItemCount();
                   int pos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                   if (totalItemCount >= 10 && pos == (mReviewAdapter.getItemCount() - 1) ){
                        loadMoreData();
                    }
                }
            }
        });
        // Run with a delay argument of 300. It fetches the first page when no rows are held, and
        // otherwise puts the kept rows back into the new adapter.
        AndroidUtilities.runOnUIThread(() -> {
            if (mList == null || mList.size() == 0) {
                getReviewData();
            } else if (mReviewAdapter != null) {
                mReviewAdapter.setData(mList);
            }
            }, 300);
    }

    private void loadMoreData() {
        if (!isLoadingMore) {
            if (!isEnd) {
                isLoadingMore = true;
                // More pages are requested only when the adapter already has rows; otherwise the
                // flag is cleared so a later scroll can try again.
                if (mReviewAdapter.getDataList() != null && mReviewAdapter.getDataList().size() > 0) {
                    getReviewData();
                }else{
                    isLoadingMore = false;
                }
            }
        }
    }

    private void getReviewData() {
        String dataString;
        try {
            // The request carries the action name, gId and page_no, so each load-more asks for
            // the next page.
            dataString = JsonRequestMaker.getGroomersReview("viewRewviewRating",gId,page_no);
            // The delegate is attached before sendRequest below, so no reply arrives before a
            // handler exists.
            RequestUtil mRequestUtil = new RequestUtil();
            RequestUtil.RequestVars mRequestVars = mRequestUtil.builder();
            mRequestVars.setMethod(Request.Method.POST);
            mRequestVars.setUrl("https://api.petservice.example/api/v3/grooming/getResponse");
            mRequestVars.setDataString(dataString);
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
                            mList.clear();
                        }
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                        // A reply with code 200 is parsed from its "result" array; any other code
                        // is treated as the end of the reviews.
                        if (jsonObject1.has("code")) {
                            if (jsonObject1.getInt("code") == 200) {
                                ReviewData[] arr = mRequestUtil.deserialize(jsonObject1.toString(), ReviewData[].class, "result");
                                if (arr != null) {
                                    // mList holds the latest page until it is shown, then every row
                                    // shown, so a recreated view shows them all again.
                                    mList = new ArrayList<ReviewData>(Arrays.asList(arr));
                                    // Adapter and view changes are posted to the UI thread.
                                    // page_no advances only when the page held rows, so an empty
                                    // page leaves it unchanged.
                                    activity.runOnUiThread(() -> {
                                        if (mList != null && mList.size() > 0) {
                                            setListToAdapter(mList);
                                            // After the adapter is updated, mList is replaced with
                                            // a copy of every row shown, so it matches the adapter
                                            // for the next recreation.
                                            mList = new ArrayList<ReviewData>(mReviewAdapter.getDataList());
                                            page_no++;
                                        }
                                        isLoadingMore = false;
                                    });
                                }
                            } else {
                                runCommon();
                                isEnd = true;
                            }
                        }
                    } catch (Exception e) {
                        // A parse error also goes through runCommon, so the loading flag is
                        // cleared and the empty view can appear.
                        runCommon();
                        e.printStackTrace();
                    }
                }
                @Override
                public void runCommon() {
                    super.runCommon();
                    isLoadingMore = false;
                    // The empty view appears only when no rows are held, so a failed later page
                    // leaves the existing list visible.
                    if(mList == null || mList.size()==0){
                        binding.noRecordFound.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onRequestFailed(VolleyError ERROR) {
                    super.onRequestFailed(ERROR);
                    runCommon();
                }

                // Connection failures also reset the flag through runCommon, so scrolling can
                // retry.
                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setListToAdapter(ArrayList<ReviewData> listData) {
        binding.noRecordFound.setVisibility(View.GONE);
        // Page 1 replaces the rows and later pages append; isLoadingMore is reset once the reply
        // is handled, so the next scroll to the end asks for the next page.
        if (page_no == 1) {
            mReviewAdapter.setData(listData);
        } else {
            mReviewAdapter.addAll(listData);

        }
    }

}
