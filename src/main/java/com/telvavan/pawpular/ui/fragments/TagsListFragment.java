/*
 * Shows a paged list of hashtags that it fetches with an "allSearch" request of type "hashtag" and
 * feeds into a HastagAdapter. initView wires up three triggers, all of which go through loadList:
 * the first load, a scroll listener that pages when the last row is fully visible, and
 * swipe-to-refresh, which restarts at page 1. Pages pile up in mList, and every reply path ends in
 * setListToAdapter. That method either hands mList to the adapter or shows the empty view and
 * marks the end, and it always stops the spinners. The flags isLoadingMore, isRefreshing and
 * isEnd, together with page_no, are shared between the listeners and the request callbacks.
 */
package com.telvavan.pawpular.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Hastags;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.adapter.HastagAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TagsListFragment extends BaseFragment {

    private RecyclerView tRecyclerView;
    private HastagAdapter mAdapter;
    private RequestUtil mRequestUtil;
    /**
     * Set true just before each request is sent, and cleared by a code-200 reply or by
     * setListToAdapter. loadMoreData and the refresh listener check it so that a second request
     * does not start while one is running.
     */
    private boolean isLoadingMore = false;
    private SwipeRefreshLayout mSwipe;
    /**
     * Set only by the swipe listener. It makes the next reply clear mList before adding, instead
     * of appending.
     */
    private boolean isRefreshing;
    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh, and rises only when a
     * code-200 reply brings at least one tag.
     */
    private int page_no = 1;
    private ProgressBar progressBar;
    private TextView noRecordLayout;
    /**
     * Set once a code-100 reply, or a 200 reply with no tags, arrives while tags are already
     * listed; loadMoreData stops paging until a refresh clears it.
     */
    private boolean isEnd;
    /**
     * Sent with every request, but nothing in this class changes it. search() filters locally in
     * the adapter instead of querying the server.
     */
    private String textSearch = "";
    /**
     * Holds every page loaded so far. The code-200 path passes this same list to the adapter each
     * time.
     */
    private List<Hastags> mList;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The list is rebuilt on each attach. A fragment whose view alone is recreated keeps its
        // tags, which lets onViewCreated skip the spinner.
        mList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestUtil = new RequestUtil();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_taglist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The spinner is shown only when nothing has been loaded yet. setListToAdapter hides it
        // once the reply or failure arrives.
        if (mList.size() == 0)
            progressBar.setVisibility(View.VISIBLE);
    }

    private void initView(View view) {
        progressBar = view.findViewById(R.id.progressBar);
        noRecordLayout = view.findViewById(R.id.noRecordLayout);
        mSwipe = view.findViewById(R.id.mSwipe);
        tRecyclerView = view.findViewById(R.id.tagrecyclerView);
        tRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        tRecyclerView.addItemDecoration(new DividerItemDecoration(activity, linearLayoutManager.getOrientation()));
        tRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter outlives the view, so rows that are already loaded reappear as soon as the
        // view is recreated.
        if (mAdapter == null) {
            mAdapter = new HastagAdapter(activity);
        }
        tRecyclerView.setAdapter(mAdapter);
        tRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging starts only at five or more rows. A short list, whose last row is often
                // fully visible, would otherwise request more on every scroll.
                if (mAdapter != null && mAdapter.getItemCount() >= 5) {
                    // With 12 rows, paging fires when position 11 is fully visible. onScrolled
                    // fires repeatedly, so the flags in loadMoreData drop the extra calls.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                        loadMoreData();
                    }
                }
            }
        });
        // A refresh during a page load is refused and its spinner stopped at once. Otherwise the
        // listener resets page_no to 1 and clears isEnd.
        mSwipe.setOnRefreshListener(() -> {
            if (!isLoadingMore) {
                isRefreshing = true;
                isEnd = false;
                page_no = 1;
                loadList();
            } else {
                mSwipe.setRefreshing(false);
            }
        });

        // Runs every time the view is created, using the current page_no. A recreated view with
        // tags already loaded therefore appends the next page rather than reloading page 1.
        loadList();
    }

    /**
     * Flags the adapter as loading and then requests the next page. It does nothing while a
     * request is running or after isEnd is set.
     */
    private void loadMoreData() {
        if (!isLoadingMore && !isEnd) {
            isLoadingMore = true;
            mAdapter.setIsToLoad(true);
            mAdapter.notifyDataSetChanged();
            // Checks the adapter's own data rather than mList. With nothing shown, the loading
            // flag is cleared again and no request is made.
            if (mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) {
                loadList();
            } else {
                mSwipe.setRefreshing(false);
                isLoadingMore = false;
            }
        }
    }

    /**
     * Builds the request from page_no and textSearch, installs a fresh delegate on the shared
     * RequestUtil and sends it. A reply code other than 200 or 100 reaches no branch, so the flags
     * and spinners are left as they are.
     */
    private void loadList() {
        try {
            JSONObject jsonObject = JsonRequestMaker.createAllSearchRequest("allSearch", preferenceStore.getId(),
                    preferenceStore.getSessionId(), "hashtag", page_no, textSearch, "0");
            FileLog.e(jsonObject.toString());
            // The same RequestUtil is reused for every page, so it is reset before new request
            // vars are built.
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
                        // mList is cleared when the reply arrives rather than when the swipe
                        // starts, so the old rows stay visible until then.
                        if (isRefreshing) {
                            isRefreshing = false;
                            mList.clear();
                        }
                        // Reads the "response" member. A null result or a parse error lands in the
                        // catch block and is handled like code 100.
                        Hastags hastags = mRequestUtil.deserialize(response, Hastags.class, "response");

                        if (hastags.getCode() == 200) {
                            isLoadingMore = false;

                            // A 200 with an empty or null list doesn't advance page_no and is
                            // handled like code 100, which clears the loading flags and spinners.
                            if (hastags.getHastagsArrayList() != null && hastags.getHastagsArrayList().size() > 0) {
                                mList.addAll(hastags.getHastagsArrayList());

                                // page_no advances only after the page has been added. A failed or
                                // empty reply is therefore requested again as the same page after
                                // a refresh.
                                page_no++;
                                setListToAdapter(hastags.getCode());
                            } else {
                                setListToAdapter(100);
                            }

                        } else if (hastags.getCode() == 100) {
                            // Code 100 means there are no results: the empty view appears if
                            // nothing is loaded, otherwise paging is marked finished.
                            setListToAdapter(hastags.getCode());
                        }

                    } catch (Exception e) {
                        // A parse error is treated as code 100. With tags already listed, this
                        // also sets isEnd, which stops paging until a refresh.
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                        setListToAdapter(100);
                    }

                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // A network failure is handled like code 100 as well. When it happens on a
                    // later page, it ends paging in the same way.
                    setListToAdapter(100);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));

                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    setListToAdapter(100);
                    AndroidUtilities.showToast(getResources().getString(R.string.internet_error));
                }
            });

            // loadMoreData has already set this flag, but the first load and refresh rely on this
            // line to block overlapping requests.
            isLoadingMore = true;
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            // If the request cannot be built or sent, only the flags are cleared. No request goes
            // out and the spinners stay as they were.
            isLoadingMore = false;
            isLoadingMore = false;
            isRefreshing = false;

        }
    }

    /**
     * Code 100 with no tags shows the empty view, and with tags sets isEnd. Code 200 hides the
     * empty view and gives mList to the adapter. Every code then stops the swipe spinner, clears
     * isLoadingMore and the adapter's loading flag, and hides the progress bar.
     */
    private void setListToAdapter(int code) {
        if (code == 100) {
            if (mList.size() == 0) {
                noRecordLayout.setVisibility(View.VISIBLE);
            } else {
                isEnd = true;

            }
        } else if (code == 200) {
            noRecordLayout.setVisibility(View.GONE);
            mAdapter.setData(mList);
        }

        mSwipe.setRefreshing(false);
        isLoadingMore = false;
        mAdapter.setIsToLoad(false);
        mAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Filters only the rows the adapter already holds, without contacting the server. The call is
     * ignored before the adapter exists or when the query is null.
     */
    public void search(String query) {
        if (mAdapter != null && query != null) {
            mAdapter.filter(query);
        }
    }

    /**
     * Replaces mList with the caller's list, and later pages are appended into it. A call made
     * before onAttach is overwritten there.
     */
    public void setData(ArrayList<Hastags> tags) {
        this.mList = tags;
        if (mAdapter != null && mList != null)
            mAdapter.setData(mList);
    }

    /**
     * The null check is needed because progressBar exists only after onViewCreated.
     */
    public void showProgressBar(boolean isVisible) {
        if (progressBar != null) {
            if (isVisible)
                progressBar.setVisibility(View.VISIBLE);
            else
                progressBar.setVisibility(View.GONE);
        }
    }


}
