/*
 * Shows a paged list of invitations for one walk, whose id is read from the fragment arguments
 * under "walk_id". onViewCreated binds the views, reads that id and requests the first page. Each
 * successful page is deserialized on a background thread and posted back to the UI thread, where
 * setListToAdapter replaces the adapter data on page 1 or appends on later pages, and page_no then
 * advances. Scrolling to the last fully visible row of a list of at least ten rows calls
 * loadMoreData, and a pull to refresh starts again from page 1. The flags isLoadingMore,
 * isRefreshing and isEnd are shared by the scroll listener, the refresh listener and the request
 * delegate, and they gate when another request may start.
 */
package com.telvavan.pawpular.ui.fragments.withFriend;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.UpcomingBean;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.withFriendAdapter.NewInvitationAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class NewInvitationFragment extends BaseFragment {
    private RequestUtil mRequestUtil;
    /**
     * 1-based page number sent with each request; it is reset to 1 on refresh and advanced only
     * after a non-empty page reaches the adapter, and setListToAdapter uses it to choose between
     * replacing and appending.
     */
    private int page_no = 1;
    /**
     * Holds only the most recently received page, because each success builds a new list from the
     * result; the adapter keeps the accumulated rows.
     */
    private ArrayList<UpcomingBean> mList;
    /**
     * isRefreshing makes the next successful reply clear mList first; isEnd is set by a reply
     * whose code is not 200 and blocks loadMoreData until a pull to refresh clears it.
     */
    private boolean textChanged, isRefreshing, isEnd;
    private RecyclerView myWalksRecyclerView;
    private NewInvitationAdapter mAdapter;
    private TypefaceTextView noRecordFound;
    /**
     * Set when a request is sent and cleared when its outcome is handled; the scroll and refresh
     * listeners check it so they do not start another request while one is pending.
     */
    private boolean isLoadingMore = false;
    private SwipeRefreshLayout myWalksSwipe;
    private String walk_id;

    /**
     * Both parameters are ignored; the walk id reaches this fragment only through its arguments
     * bundle.
     */
    public static NewInvitationFragment newInstance(String param1, String param2) {
        return new NewInvitationFragment();
    }

    /**
     * One RequestUtil serves every page request of this fragment and is reset before each new
     * request is built.
     */
    public NewInvitationFragment() {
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
        View rootView = inflater.inflate(R.layout.new_invitation_layout, container, false);
        setToolBar();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound first because the request delegate touches noRecordFound, myWalksSwipe
        // and the adapter, and the arguments are read before the request so walk_id is set for the
        // first page.
        initiateViews(view);
        getDataFromBundle();
       
        getDataFromServer(walk_id);
    }

    /**
     * With no arguments walk_id stays null and the first request is built with a null walk id.
     */
    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            walk_id = bundle.getString("walk_id");
        }
    }

    /**
     * Builds the request for the current page_no and walk id, attaches a delegate that handles
     * every outcome, and sends it. An exception while building or sending clears isLoadingMore and
     * isRefreshing so later scrolls and refreshes are not blocked.
     */
    private void getDataFromServer(String walk_id) {

        try {
            AndroidUtilities.startProgressDialog(activity);
            JSONObject obj = JsonRequestMaker.viewNewInvitationRequest(preferenceStore.getId(), preferenceStore.getSessionId(), page_no, walk_id);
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
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final UpcomingBean[] mTempArr = mRequestUtil.deserialize(json.toString(),
                                                UpcomingBean[].class, "result");
                                        if (mTempArr != null) {
                                            mList = new ArrayList<>(Arrays.asList(mTempArr));
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Only a non-empty page reaches the adapter and
                                                    // advances page_no; for example, once page 1 is
                                                    // shown page_no becomes 2, so the next scroll
                                                    // request asks for page 2 and its rows are appended.
                                                    if (mList != null && mList.size() > 0) {
                                                        setListToAdapter(mList);
                                                        page_no++;
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            } else {
                                // Any code other than 200 is treated as the end of the list, so
                                // isEnd stops loadMoreData until a refresh.
                                runCommon();
                                isEnd = true;
                            }
                        }
                    } catch (Exception ex) {
                        // Bad JSON or a missing response object is reported to the user as a
                        // server issue.
                        runCommon();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    if (mList == null || mList.size() == 0) {
                        AndroidUtilities.stopProgressDialog(activity);
                    }

                    noRecordFound.setVisibility(View.VISIBLE);
                    myWalksSwipe.setRefreshing(false);
                    isLoadingMore = false;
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

        } catch (Exception ex) {
            isLoadingMore = false;
            isRefreshing = false;
        }
    }

    /**
     * setIsToLoad(false) ends the loading state that loadMoreData turned on before the request.
     */
    private void setListToAdapter(ArrayList<UpcomingBean> mList) {
        noRecordFound.setVisibility(View.GONE);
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
        vi.findViewById(R.id.backBtn).setOnClickListener(clickListener);
        ((TypefaceButton) vi.findViewById(R.id.addBtn)).setVisibility(View.GONE);
        ((TypefaceTextView) vi.findViewById(R.id.toolbarTitleTxt)).setText(R.string.inviation_request);
        noRecordFound = (TypefaceTextView) vi.findViewById(R.id.noRecordLayout);
        myWalksSwipe = (SwipeRefreshLayout) vi.findViewById(R.id.exploreSwipe);
        myWalksRecyclerView = (RecyclerView) vi.findViewById(R.id.exploreRecyclerView);
        myWalksRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        myWalksRecyclerView.addItemDecoration(new DividerItemDecoration(activity,
                linearLayoutManager.getOrientation()));
        myWalksRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new NewInvitationAdapter(activity);
        myWalksRecyclerView.setAdapter(mAdapter);

        myWalksRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging needs at least 10 rows and the last row fully visible; with 10 rows,
                // position 9 being fully shown triggers it. onScrolled fires many times, so the
                // isLoadingMore and isEnd check inside loadMoreData is what keeps repeated calls
                // from sending duplicate requests.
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
                getDataFromServer(walk_id);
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
                getDataFromServer(walk_id);
            } else {
                myWalksSwipe.setRefreshing(false);
                isLoadingMore = false;
            }
        }
    }

    /**
     * Only the back button uses this listener.
     */
    private View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
        }
    };

    /**
     * Locks the drawer and hides both the activity toolbar and its floating button; this screen
     * uses the back button and title inside its own layout.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }
}
