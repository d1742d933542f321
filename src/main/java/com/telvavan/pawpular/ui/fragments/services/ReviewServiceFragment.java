/*
 * Shows one service provider's reviews in a paged, pull-to-refresh list and lets the current user
 * reply to, edit and delete reviews and replies. View setup refills the adapter from mList when it
 * already holds rows; otherwise it fetches page 1. Scrolling to the last row fetches the next
 * page, and a swipe or a finished reply starts again from page 1. All three network calls share
 * one RequestUtil, and each resets it before building its request. mList keeps every loaded page,
 * so positions reported by the adapter can index it when an edit dialog returns or a delete
 * succeeds.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.model.servicemodels.ReviewData;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.ReviewServiceAdapter;
import com.telvavan.pawpular.ui.dialogs.Review_replay_dialogs;
import com.telvavan.pawpular.ui.fragments.services.grooming.dialogs.EditReplyReviewDialog;
import com.telvavan.pawpular.ui.fragments.services.grooming.dialogs.EditReviewDialog;
import com.telvavan.pawpular.ui.widget.AlertMessageDialog;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Serves as the callback target for the reply dialog (reply) and for both edit dialogs
 * (returnData), and hands these as method references when it opens them.
 */
public class ReviewServiceFragment extends BaseFragment implements EditReviewDialog.Listener, Review_replay_dialogs.Listener{
    /**
     * Id of the provider whose reviews are listed. It is read from the arguments in onViewCreated,
     * sent with every page request and given to the adapter, and it stays null if the arguments
     * lack the key.
     */
    private String user_id;
    private SearchService bean;
    private TypefaceTextView noRecordFound;
    /**
     * Parsed from the JSON saved in PreferenceStore and passed to the adapter when it is built.
     */
    private UserDetailData userDetailData;
    private SwipeRefreshLayout mSwipe;
    /**
     * Set by the swipe handler and by reply(). The next successful page reply clears mList and
     * stops the spinner before it parses anything, so a reload never sits on top of old rows.
     */
    private boolean isRefreshing;
    /**
     * Only the swipe handler clears this flag.
     */
    private boolean isEnd;
    private ArrayList<ReviewData> mList;
    public RecyclerView recyclerView;
    private RequestUtil mRequestUtil = new RequestUtil();
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page has been handed
     * to the adapter.
     */
    private int page_no = 1;
    public ReviewServiceAdapter mReviewAdapter;
    /**
     * Guards against overlapping page requests from repeated scroll events.
     */
    private boolean isLoadingMore = false;
    /**
     * Read by setToolBar during onCreateView, so setToolbar must be called before the view is
     * created to have any effect.
     */
    private boolean showToolbar = true;

    /**
     * Stores the provider id under "user_id", the key getDataFromBundle looks for.
     */
    public static ReviewServiceFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        ReviewServiceFragment fragment = new ReviewServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public void setToolbar(boolean show) {
        this.showToolbar = show;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation because it changes the host activity's toolbar and floating
        // button, not views in this fragment's layout.
        setToolBar();
        return inflater.inflate(R.layout.review_layout_service, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments and user details must be loaded first, because initView builds the adapter
        // from user_id and userDetailData and may start the first request at once.
        getDataFromBundle();
        String mainData = PreferenceStore.getInstance().getUserDetail();
        userDetailData = new GsonBuilder().create().fromJson(mainData, UserDetailData.class);
        initView(view);
    }
    private void getDataFromBundle(){
        Bundle bundle = getArguments();
        if(bundle != null && bundle.containsKey("user_id")){
            user_id = bundle.getString("user_id");
        }
    }
    private void getDataFromServer() {
        /*
           This api using for get service review by service provider
      */
        try {
            // The request body carries the stored user id and session id, the page to fetch and
            // the provider id.
            JSONObject jsonObject = JsonRequestMaker.viewReviewForService(preferenceStore.getId(), preferenceStore.getSessionId(), page_no, user_id);
            FileLog.e(jsonObject.toString());
            // Clears whatever the previous call, such as a delete, left on the shared RequestUtil
            // before this request is configured.
            mRequestUtil.reset();
            RequestUtil.RequestVars reqVars = mRequestUtil.builder();
            reqVars.setMethod(Request.Method.POST);
            reqVars.setUrl(AndroidUtilities.Service_URL);
            reqVars.setDataString(jsonObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                }
                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // A refresh empties the list here, inside the reply handler, so the old
                        // rows stay on screen until new data arrives.
                        if (isRefreshing) {
                            isRefreshing = false;
                            if (mList != null) {
                                mList.clear();
                            }
                            mSwipe.setRefreshing(false);
                        }
                        JSONObject responseObject = new JSONObject(response);
                        JSONObject resObjects = responseObject.getJSONObject("response");
                        if (resObjects.has("code")) {
                            int code = resObjects.getInt("code");
                            switch (code) {
                                case 200:
                                    isLoadingMore = false;
                                    JSONObject reviewObject = resObjects.getJSONObject("result");
                                    // Takes the "reviews" array out of the "result" object. A null
                                    // result skips the list update, but isLoadingMore has already
                                    // been cleared above.
                                    ReviewData[] mData = mRequestUtil.deserialize(reviewObject.toString(), ReviewData[].class, "reviews");
                                    if(mData != null){
                                        // mList gathers every loaded page: page 1 starts a new
                                        // list and later pages are appended, so index-based edits
                                        // and deletes on mList line up with adapter positions.
                                        // Only the current page is handed to the adapter.
                                        ArrayList<ReviewData> pageList = new ArrayList<>(Arrays.asList(mData));
                                        mList = (page_no == 1 || mList == null) ? new ArrayList<>() : new ArrayList<>(mList);
                                        mList.addAll(pageList);
                                        // setListToAdapter reads page_no before it is advanced, so
                                        // page 1 replaces the adapter data and later pages are
                                        // appended. For example, the first load sets ten rows and
                                        // moves page_no to 2. The next scroll fetch appends page 2
                                        // and moves it to 3. An empty page leaves page_no
                                        // unchanged.
                                        activity.runOnUiThread(() -> {
                                            if (pageList.size() > 0) {
                                                setListToAdapter(pageList);
                                                page_no++;
                                            }
                                        });
                                    }
                                    break;
                                // Any code other than 200 is taken as "no more pages". isEnd stops
                                // loadMoreData from sending further requests until a refresh
                                // resets it.
                                default:
                                    runCommon();
                                    isEnd = true;
                            }
                        }
                    } catch (Exception ex) {
                        runCommon();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                    }
                }
                // Shared cleanup for non-200 codes, parse errors and failed requests: it clears
                // the loading flag, stops the spinner and shows the empty message when nothing has
                // been loaded.
                public void runCommon() {
                    super.runCommon();
                    isLoadingMore = false;
                    mSwipe.setRefreshing(false);
                    if (mList == null || mList.size() == 0) {
                        noRecordFound.setVisibility(View.VISIBLE);
                    }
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
                    AndroidUtilities.showToast(getResources().getString(R.string.internet_error));
                }
            });
            // Set just before sending, so scroll events that arrive while the request is in flight
            // do not start another one.
            isLoadingMore = true;
            mRequestUtil.sendRequest();
        } catch (Exception exp) {
            // Reached if building or sending the request throws. The flags and spinner are reset
            // so a later swipe or scroll can try again.
            isLoadingMore = false;
            isRefreshing = false;
            mSwipe.setRefreshing(false);
        }
    }
    /**
     * Hides the empty message and clears the loading flag. Whether the page replaces or extends
     * the adapter data depends on page_no, which is still the number of the page just received.
     */
    private void setListToAdapter(ArrayList<ReviewData> mList) {
        noRecordFound.setVisibility(View.GONE);
        isLoadingMore = false;
        if (page_no == 1){
            mReviewAdapter.setData(mList);
        }else {
            mReviewAdapter.addAll(mList);
        }
    }
    /**
     * Locks the navigation drawer, shows the back button and the "Reviews" title, and hides the
     * slider and the activity's floating button. The cast assumes the host is MainActivity.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            slider.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText("Reviews");
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }
    private void initView(View view) {
        noRecordFound = view.findViewById(R.id.noRecordFound);
        mSwipe = view.findViewById(R.id.mSwipe);
        // A pull-down restarts paging from page 1 and clears isEnd, so paging can resume after an
        // earlier non-200 reply ended it.
        mSwipe.setOnRefreshListener(() -> {
            page_no = 1;
            isRefreshing = true;
            isEnd = false;
            getDataFromServer();
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = view.findViewById(R.id.petsRecyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        mReviewAdapter = new ReviewServiceAdapter(activity, user_id, userDetailData);
        recyclerView.setAdapter(mReviewAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging only starts once at least ten rows are shown and the last row is fully
                // visible. For example, with ten rows loaded, the next page is fetched when
                // position 9 is completely on screen.
                if (mReviewAdapter != null && mReviewAdapter.getItemCount() >= 10) {
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == mReviewAdapter.getItemCount() - 1) {
                        loadMoreData();
                    }
                }
            }
        });
        mReviewAdapter.setListener(new ReviewServiceAdapter.Listener() {
            @Override
            public void onReply(String mId) {
                // The reply dialog gets the clicked id under "sp_id", and its completion calls
                // reply(), which reloads from page 1.
                Review_replay_dialogs simpleDialogs = new Review_replay_dialogs();
                simpleDialogs.setListener(ReviewServiceFragment.this::reply);
                Bundle args = new Bundle();
                args.putString("sp_id", mId);
                simpleDialogs.setArguments(args);
                simpleDialogs.show(activity.getFragmentManager(), "Review_replay_dialogs");
            }
            @Override
            public void onDelete(String review_id, int position) {
                try {
                    // The confirmation dialog is given deleteReview_api as its action, together
                    // with the clicked row's position.
                    AlertMessageDialog messageDialog = new AlertMessageDialog(activity, () -> deleteReview_api(review_id, position));
                    messageDialog.setInstance("Alert", getString(R.string.are_you_sure_to_remove_review),
                            getString(R.string.ok));
                    messageDialog.show(getChildFragmentManager(), "TAG");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onEdit(ReviewData reviewBean, int position) {
                // The position is kept in pos because the edit dialog's callback returns only the
                // new data, and returnData needs to know which row to replace.
                pos = position;
                EditReviewDialog simpleDialogs = new EditReviewDialog();
                simpleDialogs.setListener(ReviewServiceFragment.this::returnData);
                Bundle args = new Bundle();
                args.putParcelable("bean", reviewBean);
                simpleDialogs.setArguments(args);
                simpleDialogs.setActivity(activity);
                simpleDialogs.show(activity.getFragmentManager(), "Review_replay_dialogs");
            }
            @Override
            public void onReplyEdit(ReviewData reviewBean, int position) {
                pos = position;
                EditReplyReviewDialog simpleDialogs = new EditReplyReviewDialog();
                // Uses the same returnData callback as review editing, so a changed reply also
                // replaces the whole row at pos.
                simpleDialogs.setListener(ReviewServiceFragment.this::returnData);
                Bundle args = new Bundle();
                args.putParcelable("bean", reviewBean);
                simpleDialogs.setArguments(args);
                simpleDialogs.setActivity(activity);
                simpleDialogs.show(activity.getFragmentManager(), "Review_replay_dialogs");
            }
            @Override
            public void onReplyDelete(String reviewID, int position) {
                try {
                    // Same confirmation pattern as review deletion, but the action is
                    // deleteReplyReview_api.
                    AlertMessageDialog messageDialog = new AlertMessageDialog(activity, () -> deleteReplyReview_api(reviewID, position));
                    messageDialog.setInstance("Alert", getString(R.string.are_you_sure_to_remove_reply),
                            getString(R.string.ok));
                    messageDialog.show(getChildFragmentManager(), "TAG");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // When mList already holds rows, as when the view is built again for the same fragment
        // instance, the adapter is refilled without a network request. Otherwise page 1 is
        // fetched.
        if (mList != null && mList.size() != 0) {
            if (mReviewAdapter != null) {
                mReviewAdapter.setData(mList);
            }
        } else {
            getDataFromServer();
        }
    }
    private void loadMoreData() {
        // isLoadingMore is set before the request is built and cleared by setListToAdapter, on a
        // 200 reply, or by runCommon after a failure.
        if (!isLoadingMore && !isEnd) {
            isLoadingMore = true;
            // A next page is requested only when the adapter already shows data. If it is empty,
            // the flag is cleared again so a later scroll can retry.
            if (mReviewAdapter.getDataList() != null && mReviewAdapter.getDataList().size() > 0) {
                getDataFromServer();
            } else {
                isLoadingMore = false;
            }
        }
    }
    public void setBean(SearchService bean) {
        this.bean = bean;
    }
    /*
   Reloads the reviews from the first page
    */
    @Override
    public void reply() {
        // Starts again from page 1, and the isRefreshing flag makes the reply handler clear the
        // old list, so no loaded page is appended a second time.
        page_no = 1;
        isRefreshing = true;
        getDataFromServer();
    }

    /*
      Replaces the edited review at the stored position.
    */
    int pos;
    @Override
    public void returnData(ReviewData[] mData) {
        // Expects mList to be loaded and pos to be a valid index. The first returned review
        // replaces that row, and then the whole list is handed to the adapter again.
        mList.set(pos, mData[0]);
        mReviewAdapter.setData(mList);
    }
    private void deleteReview_api(String review_id, int position) {
        // The progress dialog opens before the request is built. A parsed success closes it in
        // onRequestSuccess, and errors close it through runCommon.
        AndroidUtilities.startProgressDialog(activity);
        /*
         Api using for Delete review discription
      */
        try {
            mRequestUtil.reset();
            RequestUtil.RequestVars reqVars = mRequestUtil.builder();
            reqVars.setMethod(Request.Method.POST);
            reqVars.setUrl(AndroidUtilities.Service_URL);
            // The request body is built from the review id alone.
            reqVars.setDataString(JsonRequestMaker.delete_review(review_id));
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                }
                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // The progress dialog is closed here on a parsed success; the failure
                        // callbacks close it through runCommon.
                        AndroidUtilities.stopProgressDialog(activity);
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject resObjects = jsonObject.getJSONObject("response");
                        if (resObjects.has("code")) {
                            int code = resObjects.getInt("code");
                            // Only code 200 changes the list. Any other code leaves the rows as
                            // they are, after the progress dialog has been closed.
                            switch (code) {
                                case 200:
                                    AndroidUtilities.showToast((String) resObjects.get("message"));
                                    // Removes the row by the adapter position captured when the
                                    // dialog was opened. Then the adapter is reset to mList, which
                                    // holds every loaded page.
                                    mList.remove(position);
                                    mReviewAdapter.setData(mList);
                                    break;
                            }
                        }
                    } catch (Exception ex) {
                        runCommon();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                    }
                }
                // Cleanup for this request only closes the progress dialog. It does not touch the
                // list or the paging flags.
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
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
                    AndroidUtilities.showToast(getResources().getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception exp) {
        }
    }
    private void deleteReplyReview_api(String review_id, int position) {
        AndroidUtilities.startProgressDialog(activity);
        /*
         Api using for Delete review reply
      */
        try {
            mRequestUtil.reset();
            RequestUtil.RequestVars reqVars = mRequestUtil.builder();
            reqVars.setMethod(Request.Method.POST);
            reqVars.setUrl(AndroidUtilities.Service_URL);
            // The request body is built from the review id alone.
            reqVars.setDataString(JsonRequestMaker.delete_review_reply(review_id));
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                }
                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject resObjects = jsonObject.getJSONObject("response");
                        if (resObjects.has("code")) {
                            int code = resObjects.getInt("code");
                            switch (code) {
                                case 200:
                                    AndroidUtilities.showToast((String) resObjects.get("message"));
                                    // Unlike page loading, the "reviews" array is read straight
                                    // from the response object, not from a "result" object. The
                                    // first entry then replaces the row at the position captured
                                    // when the dialog was opened.
                                    ReviewData[] mData = mRequestUtil.deserialize(resObjects.toString(), ReviewData[].class, "reviews");
                                    if(mData != null){
                                        mList.set(position, mData[0]);
                                        mReviewAdapter.setData(mList);
                                    }
                                    break;
                            }
                        }
                    } catch (Exception ex) {
                        runCommon();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                    }
                }
                // Closes the progress dialog for the reply-delete request on every failure path.
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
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
                    AndroidUtilities.showToast(getResources().getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception exp) {
        }
    }
}
