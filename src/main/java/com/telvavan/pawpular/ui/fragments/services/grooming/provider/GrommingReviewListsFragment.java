/*
 * Shows a paged list of reviews for the signed-in user's business, and lets the user reply to,
 * edit and delete reviews and their replies. initView builds the list and its callbacks, then
 * fetches page 1. getDataFromServer posts a page request through the shared RequestUtil, merges
 * the page into mList, hands it to the adapter and advances page_no. Scrolling to the last row
 * calls loadMoreData, which asks for the next page unless a request is running or the end was
 * reached; swipe-to-refresh and a new reply restart from page 1. Edit dialogs report back through
 * returnData, which overwrites the row at pos, and the two delete calls change mList by position
 * and then reset the adapter.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.model.servicemodels.ReviewData;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.adapter.grooming.provider.GroomingReviewListsAdapter;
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
 * Fragment holding the review list; it receives edited rows through returnData and new replies
 * through reply.
 */
public class GrommingReviewListsFragment extends BaseFragment implements EditReviewDialog.Listener, Review_replay_dialogs.Listener {
    public GroomingReviewListsAdapter mReviewAdapter;
    public RecyclerView recyclerView;
    private SwipeRefreshLayout mSwipe;
    /**
     * One request helper shared by the page fetch and both delete calls. Each caller resets it and
     * installs its own delegate before sending.
     */
    private RequestUtil mRequestUtil = new RequestUtil();
    /**
     * All review rows loaded so far, in adapter order. It stays null until the first page with
     * data arrives.
     */
    private ArrayList<ReviewData> mList;
    private TypefaceTextView noRecordFound;
    /**
     * Next page to request. It goes up by one after each non-empty page is shown, and back to 1 on
     * refresh or after a reply.
     */
    private int page_no = 1;
    /**
     * isLoadingMore is true while a page request is in flight and blocks loadMoreData.
     * isRefreshing marks a swipe refresh, so the next successful response first clears the old
     * rows.
     */
    private boolean isLoadingMore = false, isRefreshing, showToolbar = true;
    private UserDetailData userDetailData;
    private String user_id;
    /**
     * Set when the server answers a page request with a code other than 200. While true, scrolling
     * fetches no more pages.
     */
    private boolean isEnd;
    /**
     * Adapter position of the row being edited, remembered so that returnData knows which row to
     * overwrite.
     */
    int pos;
    private SearchService bean;

    /**
     * Stores user_id under the "user_id" key, which getDataFromBundle reads back.
     */
    public static GrommingReviewListsFragment newInstance(String user_id) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        GrommingReviewListsFragment fragment = new GrommingReviewListsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Configures the shared toolbar before the layout is inflated; any failure there is only
        // printed.
        setToolBar();
        return inflater.inflate(R.layout.review_layout_service, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // user_id and userDetailData must be set before initView, because the adapter is
        // constructed with both of them.
        getDataFromBundle();
        String userdetail = PreferenceStore.getInstance().getUserDetail();
        Gson gson = new GsonBuilder().create();
        // Rebuilds the user details from the JSON string kept in preferences; Gson returns null
        // for a null string.
        userDetailData = gson.fromJson(userdetail, UserDetailData.class);
        initView(view);
    }

    private void getDataFromBundle() {

        // user_id stays null when no arguments were given or the key is absent.
        Bundle UtilityBundle = getArguments();
        if (UtilityBundle != null && UtilityBundle.containsKey("user_id")) {
            user_id = UtilityBundle.getString("user_id");
        }
    }

    /**
     * Builds the request from the stored id, session id, business id and the current page_no, then
     * sends it asynchronously. The delegate handles the reply. isLoadingMore is set just before
     * sending and cleared on every path that finishes the request, except a response without a
     * code.
     */
    private void getDataFromServer() {
        try {
            JSONObject jsonObject = JsonRequestMaker.viewReviewForService(preferenceStore.getId(), preferenceStore.getSessionId(), page_no, preferenceStore.
                    getBusinessId());
            FileLog.e(jsonObject.toString());
            // Clears settings left by any earlier request, including a delete, before this request
            // is configured.
            mRequestUtil.reset();
            RequestUtil.RequestVars builder = mRequestUtil.builder();
            builder.setMethod(Request.Method.POST);
            builder.setUrl(AndroidUtilities.Service_URL);
            builder.setDataString(jsonObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object content) {
                    super.onParseSuccess(content);
                }

                @Override
                public void onRequestSuccess(String data) {

                    try {
                        // On a swipe refresh, drops the old rows and stops the spinner before the
                        // new first page is merged in.
                        if (isRefreshing) {
                            isRefreshing = false;
                            if (mList != null) {
                                mList.clear();
                            }
                            mSwipe.setRefreshing(false);

                        }
                        // The reply must hold a "response" object. Its "code" decides between
                        // loading the page and marking the end.
                        JSONObject jsonObject = new JSONObject(data).getJSONObject("response");
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {
                                isLoadingMore = false;
                                JSONObject res = jsonObject.getJSONObject("result");
                                // Reads the "reviews" array out of the result object. If innerData
                                // is null, mList and page_no are left unchanged.
                                ReviewData[] innerData = mRequestUtil.deserialize(res.toString(),
                                        ReviewData[].class, "reviews");
                                if (innerData != null) {

                                    // mList holds every row shown in the adapter, so later calls
                                    // that use index positions (set, remove) match the adapter
                                    // rows.
                                    ArrayList<ReviewData> pageList = new ArrayList<>(Arrays.asList(innerData));
                                    // Page 1 replaces the list, and later pages are appended to a
                                    // copy. Example: with 10 rows held and page 2 returning 10
                                    // more, mList becomes 20 rows in adapter order.
                                    if (page_no == 1 || mList == null) {
                                        mList = new ArrayList<>(pageList);
                                    } else {
                                        mList = new ArrayList<>(mList);
                                        mList.addAll(pageList);
                                    }

                                    // Adapter work runs on the UI thread. page_no is raised only
                                    // after setListToAdapter has checked it, so page 1 sets the
                                    // data and later pages append. An empty page leaves page_no
                                    // where it is.
                                    activity.runOnUiThread(() -> {
                                        if (pageList.size() > 0) {
                                            setListToAdapter(pageList);
                                            page_no++;
                                        }
                                    });
                                }

                            } else {
                                // Any code other than 200 is taken as the end of the data. isEnd
                                // stops loadMoreData from asking again until the fragment is
                                // recreated or the list is reloaded from the first page.
                                runCommon();
                                isEnd = true;
                            }

                        }
                    } catch (Exception e) {
                        // A malformed or unexpected response is handled like a failed request: the
                        // loading state is cleared and a server-issue toast is shown.
                        runCommon();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));

                    }

                }

                @Override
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
            // Set before sending so that a scroll event arriving meanwhile cannot start a second
            // page request.
            isLoadingMore = true;
            mRequestUtil.sendRequest();

        } catch (Exception e) {
            // If building or sending the request throws, every loading flag and the spinner are
            // reset so that refresh and paging still work.
            isLoadingMore = false;
            isRefreshing = false;
            mSwipe.setRefreshing(false);

        }
    }

    /**
     * Receives only the page just fetched, not the whole list. It hides the empty view and clears
     * the loading flag.
     */
    private void setListToAdapter(ArrayList<ReviewData> mList) {
        noRecordFound.setVisibility(View.GONE);
        isLoadingMore = false;
        // page_no still holds the number of the page that was fetched. Example: page 1 replaces
        // the adapter rows, and page 3 is appended after pages 1 and 2.
        if (page_no == 1) {
            mReviewAdapter.setData(mList);
        } else
            mReviewAdapter.addAll(mList);
    }

    private void setToolBar() {
        try {
            // Uses toolbar views owned by BaseFragment. Any exception here is caught and printed,
            // so view creation carries on.
            hideToolbarChildren();
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(activity.getString(R.string.review));
            slider.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(View view) {

        noRecordFound = view.findViewById(R.id.noRecordFound);
        mSwipe = view.findViewById(R.id.mSwipe);
        // Pull-to-refresh restarts paging: page 1, the end flag cleared, and isRefreshing set so
        // the old rows are cleared on success.
        mSwipe.setOnRefreshListener(() -> {
            page_no = 1;
            isEnd = false;
            isRefreshing = true;
            getDataFromServer();
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = view.findViewById(R.id.petsRecyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        mReviewAdapter = new GroomingReviewListsAdapter(activity, user_id, userDetailData);
        recyclerView.setAdapter(mReviewAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mReviewAdapter != null) {
                    // Paging starts only once the adapter holds at least 10 rows. Example: with 10
                    // rows, when row 9 becomes fully visible, lastPosition equals total - 1 and
                    // loadMoreData runs.
                    if (mReviewAdapter.getItemCount() >= 10) {
                        int total = mReviewAdapter.getItemCount();
                        int lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (lastPosition == total - 1) {

                            loadMoreData();
                        }
                    }
                }
            }
        });
        mReviewAdapter.setListener(new ReviewServiceAdapter.Listener() {
            @Override
            public void onReply(String review_id) {
                // Opens the reply dialog with the review id under "sp_id". Its listener calls
                // reply, which reloads the list from page 1.
                Review_replay_dialogs replay_dialogs = new Review_replay_dialogs();
                replay_dialogs.setListener(GrommingReviewListsFragment.this::reply);
                Bundle args = new Bundle();
                args.putString("sp_id", review_id);
                replay_dialogs.setArguments(args);
                replay_dialogs.show(activity.getFragmentManager(), "Review_replay_dialogs");
            }

            @Override
            public void onDelete(String review_id, int position) {
                try {
                    // Nothing is deleted until the user confirms the dialog; confirming calls
                    // deleteReview_api with the row's position.
                    AlertMessageDialog messageDialog = new AlertMessageDialog(activity, () -> deleteReview_api(review_id, position));
                    messageDialog.setInstance(getString(R.string.alerts), getString(R.string.are_you_sure_to_remove_review), getString(R.string.ok));
                    messageDialog.show(getChildFragmentManager(), "TAG");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEdit(ReviewData bean, int position) {
                // The dialog hands back only the edited row, so the position is kept in pos for
                // returnData.
                pos = position;
                EditReviewDialog editReviewDialog = new EditReviewDialog();
                editReviewDialog.setListener(GrommingReviewListsFragment.this::returnData);
                Bundle args = new Bundle();
                args.putParcelable("bean", bean);
                editReviewDialog.setArguments(args);
                editReviewDialog.setActivity(activity);
                editReviewDialog.show(activity.getFragmentManager(), "Review_replay_dialogs");

            }

            @Override
            public void onReplyEdit(ReviewData bean, int position) {
                // Reply edits share pos and returnData with review edits, so the whole row is
                // replaced by whatever the dialog returns.
                pos = position;
                EditReplyReviewDialog replay_dialogs = new EditReplyReviewDialog();
                replay_dialogs.setListener(GrommingReviewListsFragment.this::returnData);
                Bundle args = new Bundle();
                args.putParcelable("bean", bean);
                replay_dialogs.setArguments(args);
                replay_dialogs.setActivity(activity);
                replay_dialogs.show(activity.getFragmentManager(), "Review_replay_dialogs");
            }

            @Override
            public void onReplyDelete(String review_id, int position) {
                try {
                    // Confirmation dialog for removing a reply. On OK it calls
                    // deleteReplyReview_api, which replaces the row instead of removing it.
                    AlertMessageDialog messageDialog = new AlertMessageDialog(activity, () -> deleteReplyReview_api(review_id, position));
                    messageDialog.setInstance(getString(R.string.alerts), getString(R.string.are_you_sure_to_remove_reply), getString(R.string.ok));
                    messageDialog.show(getChildFragmentManager(), "TAG");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // On the first view creation mList is null, so the empty view is prepared to open a web
        // link when tapped and page 1 is fetched. If the fragment object still holds rows when its
        // view is rebuilt, they go straight to the new adapter with no request.
        if (mList == null || mList.size() == 0) {
            noRecordFound.setText(getResources().getText(R.string.invite_to_follow));
            noRecordFound.setOnClickListener(view1 -> {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://invite.example/app")));
            });
            getDataFromServer();
        } else if (mReviewAdapter != null)
            mReviewAdapter.setData(mList);
    }

    /**
     * Guards paging: nothing happens while a request is running or after the end was reached.
     */
    private void loadMoreData() {

        if (!isLoadingMore && !isEnd) {
            isLoadingMore = true;
            // Fetches only when the adapter already shows rows. Otherwise the flag set just above
            // is cleared again.
            if (mReviewAdapter.getDataList() != null && mReviewAdapter.getDataList().size() > 0)
                getDataFromServer();
            else
                isLoadingMore = false;
        }
    }


    public void setBean(SearchService bean) {
        this.bean = bean;
    }

    @Override
    public void returnData(ReviewData[] list) {
        // Only the first element of the returned array is used, and it replaces the row at pos.
        // The whole list is then set on the adapter again.
        mList.set(pos, list[0]);
        mReviewAdapter.setData(mList);
    }

    /**
     * Shows a progress dialog and posts a delete for one review. On a 200 reply it removes the row
     * at the given adapter position; this relies on mList matching the adapter rows.
     */
    private void deleteReview_api(String review_id, int position) {
        AndroidUtilities.startProgressDialog(activity);

        try {
            mRequestUtil.reset();
            RequestUtil.RequestVars builder = mRequestUtil.builder();
            builder.setMethod(Request.Method.POST);
            builder.setUrl(AndroidUtilities.Service_URL);
            builder.setDataString(JsonRequestMaker.delete_review(review_id));

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object content) {
                    super.onParseSuccess(content);
                }

                @Override
                public void onRequestSuccess(String data) {
                    try {
                        // The progress dialog is closed as soon as any reply arrives, before the
                        // body is parsed.
                        AndroidUtilities.stopProgressDialog(activity);
                        JSONObject jsonObject = new JSONObject(data).getJSONObject("response");
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {

                                // The server's own message text is shown as the toast.
                                AndroidUtilities.showToast((String) jsonObject.get("message"));
                                mList.remove(position);
                                mReviewAdapter.setData(mList);
                            }
                        }
                    } catch (Exception e) {
                        runCommon();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));

                    }
                }

                @Override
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

        } catch (Exception e) {
        }
    }

    /**
     * Same flow as deleteReview_api, but for a reply. The row stays in place and is replaced by
     * the updated review the server returns.
     */
    private void deleteReplyReview_api(String review_id, int position) {
        AndroidUtilities.startProgressDialog(activity);

        try {
            mRequestUtil.reset();
            RequestUtil.RequestVars builder = mRequestUtil.builder();
            builder.setMethod(Request.Method.POST);
            builder.setUrl(AndroidUtilities.Service_URL);
            builder.setDataString(JsonRequestMaker.delete_review_reply(review_id));

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object content) {
                    super.onParseSuccess(content);
                }

                @Override
                public void onRequestSuccess(String data) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        JSONObject jsonObject = new JSONObject(data).getJSONObject("response");
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {

                                AndroidUtilities.showToast((String) jsonObject.get("message"));
                                // The updated review is read from a "reviews" array directly
                                // inside the response object, not from a "result" object.
                                ReviewData[] innerData = mRequestUtil.deserialize(jsonObject.toString(),
                                        ReviewData[].class, "reviews");
                                if (innerData != null) {
                                    // Only the first returned review is used; it overwrites the
                                    // row at the given position.
                                    mList.set(position, innerData[0]);
                                    mReviewAdapter.setData(mList);
                                }
                            }
                        }
                    } catch (Exception e) {
                        runCommon();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));

                    }
                }

                @Override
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

        } catch (Exception e) {
        }
    }

    @Override
    public void reply() {
        // After a reply the list is reloaded from the first page, which setListToAdapter replaces
        // rather than appends, so no page is shown twice.
        page_no = 1;
        // Clearing isEnd lets scrolling fetch later pages again after the reload.
        isEnd = false;
        getDataFromServer();

    }
}
