/*
 * Shows a paged, pull-to-refresh list of the pets joined to one walk, identified by the "walk_id"
 * fragment argument. onViewCreated reads that argument, then initView wires the list, the scroll
 * and swipe listeners, and starts the first request unless mList already holds rows.
 * getDataFromServer posts a request for the current page_no. Its delegate parses successful
 * replies on a worker thread and merges them on the UI thread, and sends failures through
 * runCommon. The flags isLoadingMore, isRefreshing and isEnd, together with page_no, are shared
 * between the listeners and the delegate and decide when a new request may start.
 */
package com.telvavan.pawpular.ui.fragments.withFriend;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.JoinedPetBean;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.withFriendAdapter.JoinedPetAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class JoinedPetFragment extends BaseFragment {

    private JoinedPetAdapter joinedPetAdapter;
    private RequestUtil mRequestUtil = new RequestUtil();
    /**
     * True while a page request is in flight; the swipe listener and loadMoreData both refuse to
     * start another request while it is set.
     */
    private boolean isLoadingMore = false;
    private SwipeRefreshLayout mSwipe;
    /**
     * Set by a swipe so that the next successful response clears mList before the new first page
     * is merged.
     */
    private boolean isRefreshing;
    /**
     * Set when the server returns an empty result array or a non-200 code, which stops
     * loadMoreData; a swipe refresh clears it again.
     */
    private boolean isEnd;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives, and
     * while it is 1 the adapter's rows are replaced rather than appended.
     */
    private int page_no = 1;
    /**
     * All rows received so far, rebuilt as a new list for each page; if it already has rows when
     * the view is recreated, initView hands it to the adapter instead of requesting again.
     */
    private ArrayList<JoinedPetBean> mList;
    private String walk_id;
    private ProgressBar progressBar;
    private TypefaceTextView noRecordFound;
    private RecyclerView recyclerView;


    public static JoinedPetFragment newInstance(String param1, String param2) {
        JoinedPetFragment fragment = new JoinedPetFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setToolBar();
        // setToolBar runs before this layout exists, so it only touches views owned by the
        // activity: the drawer, the toolbar and the fab.
        return inflater.inflate(R.layout.joined_pet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // walk_id must be read before initView, because initView may send the first request with
        // it.
        getDataFromBundle();
        initView(view);
    }

    private void getDataFromBundle() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // With no arguments or no such key, walk_id stays null and is passed as-is to the
            // request builder.
            this.walk_id = bundle.getString("walk_id");
        }
    }

    /**
     * Casts activity to MainActivity, so this fragment assumes it is hosted there.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.imgBack) {
                onBackPressed();
            }
        }
    };

    private void initView(View view) {
        view.findViewById(R.id.imgBack).setOnClickListener(clickListener);
        TypefaceButton basketBtn = (TypefaceButton) view.findViewById(R.id.basketBtn);
        TypefaceTextView headingTextView = (TypefaceTextView) view.findViewById(R.id.headingTextView);
        headingTextView.setText(R.string.joined_pets);
        basketBtn.setVisibility(View.GONE);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        noRecordFound = (TypefaceTextView) view.findViewById(R.id.noRecordFound);
        mSwipe = (SwipeRefreshLayout) view.findViewById(R.id.mSwipe);

        final LinearLayoutManager linearLayoutManager;
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.petsRecyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        joinedPetAdapter = new JoinedPetAdapter(activity);
        recyclerView.setAdapter(joinedPetAdapter);



        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging triggers only when the list has at least 10 rows and its last row is
                // fully visible; with 10 rows, position 9 becoming fully visible calls
                // loadMoreData, which then decides whether a request is due, while shorter lists
                // never page.
                if (joinedPetAdapter != null
                    && joinedPetAdapter.getItemCount() >= 10
                    &&linearLayoutManager.findLastCompletelyVisibleItemPosition()
                    == joinedPetAdapter.getItemCount() - 1) {
                    loadMoreData();
                }
            }
        });

        // A refresh resets paging to page 1 and clears isEnd; if a load-more request is running,
        // the gesture is dropped by stopping the spinner rather than being queued.
        mSwipe.setOnRefreshListener(() -> {
            if (!isLoadingMore) {
                isRefreshing = true;
                isEnd = false;
                page_no = 1;
                getDataFromServer(walk_id);
            } else {
                mSwipe.setRefreshing(false);
            }
        });

        if (mList == null || mList.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            getDataFromServer(walk_id);
        } else {
            if (joinedPetAdapter != null) {
                joinedPetAdapter.setData(mList);
            }
        }

    }


    /**
     * The request uses page_no as it stands at call time, so callers set page_no first, as the
     * refresh listener does; mRequestUtil is reset and reused, so each call replaces the previous
     * delegate.
     */
    private void getDataFromServer(String walk_id) {
        try {
            JSONObject jsonObject = JsonRequestMaker.viewJoinedPet(
                    preferenceStore.getId(), preferenceStore.getSessionId(), page_no, walk_id);
            FileLog.e(jsonObject.toString());
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        new GsonBuilder().create();
                        // The list is cleared before parsing, so a refresh whose reply fails to
                        // parse leaves mList empty and runCommon then shows the no-record view.
                        if (isRefreshing) {
                            isRefreshing = false;
                            if (mList != null) {
                                mList.clear();
                            }
                        }
                        JSONObject jsonObj = new JSONObject(response);
                        JSONObject jsonObject = jsonObj.getJSONObject("response");
                        // The reply carries a "response" object with a numeric "code"; only 200
                        // leads to deserializing its "result" array.
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {
                                isLoadingMore = false;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Parsing runs off the UI thread; the page is then merged
                                        // into mList on the UI thread, and the adapter keeps
                                        // the accumulated rows.
                                        final JoinedPetBean[] creatures = mRequestUtil.deserialize(jsonObject.toString(), JoinedPetBean[].class, "result");
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // An empty page neither updates the adapter nor
                                                // advances page_no, and marks the end of the data.
                                                if (creatures != null && creatures.length > 0) {
                                                    ArrayList<JoinedPetBean> page = new ArrayList<JoinedPetBean>(Arrays.asList(creatures));
                                                    // On page 1 the merged list is just the new page; on
                                                    // page 2, with 10 rows held and 10 received, a fresh
                                                    // 20-row list replaces mList.
                                                    ArrayList<JoinedPetBean> all = (page_no == 1 || mList == null)
                                                            ? new ArrayList<JoinedPetBean>() : new ArrayList<JoinedPetBean>(mList);
                                                    all.addAll(page);
                                                    mList = all;
                                                    // Only the new page goes to the adapter, and this
                                                    // call must come before page_no++ because
                                                    // setListToAdapter uses page_no to choose between
                                                    // replacing and appending.
                                                    setListToAdapter(page);
                                                    page_no++;
                                                } else {
                                                    // A null array, which is what comes back when
                                                    // deserialization yields nothing, leaves isEnd false
                                                    // so a later scroll can try again; only an empty
                                                    // array marks the end.
                                                    if (creatures != null) {
                                                        isEnd = true;
                                                    }
                                                    runCommon();
                                                }
                                            }
                                        });
                                    }
                                }).start();

                            } else {
                                // A non-200 code is treated as the end of the data after the
                                // shared cleanup.
                                runCommon();
                                isEnd = true;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the JSON, such as a missing "response" key,
                        // ends in the shared cleanup and the server_issue toast.
                        runCommon();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    if (mList == null || mList.size() == 0) {
                        noRecordFound.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);
                    mSwipe.setRefreshing(false);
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
                    // A lost connection shows internet_error, while failed requests and bad
                    // replies show server_issue.
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });
            isLoadingMore = true;
            mRequestUtil.sendRequest();
        } catch (Exception e) {

            // If building or sending the request throws, both flags are cleared so a later refresh
            // or scroll can try again; no message is shown.
            isLoadingMore = false;
            isRefreshing = false;
        }
    }

    /**
     * Applies one received page: it hides the empty and loading indicators, turns off the
     * adapter's loading row, and replaces the adapter's rows on page 1 or appends them on later
     * pages.
     */
    private void setListToAdapter(ArrayList<JoinedPetBean> list) {
        noRecordFound.setVisibility(View.GONE);
        mSwipe.setRefreshing(false);
        isLoadingMore = false;
        joinedPetAdapter.setIsToLoad(false);
        progressBar.setVisibility(View.GONE);
        if (page_no == 1) {
            joinedPetAdapter.setData(list);
        } else {
            joinedPetAdapter.addAll(list);
        }
        joinedPetAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the adapter's loading row before requesting the next page, and requests only when the
     * adapter already holds rows; otherwise it stops the spinner and clears the in-flight flag.
     */
    private void loadMoreData() {
        if (!isLoadingMore && !isEnd) {
            isLoadingMore = true;
            joinedPetAdapter.setIsToLoad(true);
            joinedPetAdapter.notifyDataSetChanged();
            if (joinedPetAdapter.getDataList() != null && joinedPetAdapter.getDataList().size() > 0) {
                getDataFromServer(walk_id);
            } else {
                mSwipe.setRefreshing(false);
                isLoadingMore = false;
            }
        }
    }
}
