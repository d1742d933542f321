/*
 * Shows a three-column grid of categories loaded page by page from the server, with
 * pull-to-refresh and loading more on scroll. onViewCreated builds the views and listeners, then
 * after 250 ms requests page one if no list is held yet. getCategoriesFromServer posts a paged
 * request; on success the "allcategory" array is parsed on a background thread and either replaces
 * the list (page 1) or is appended to it, then passed to the adapter on the UI thread.
 * currentPage, isEnd and isExecuting are shared by the scroll listener and the request callbacks,
 * which use them to avoid overlapping loads and to stop paging.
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
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.adapter.CategoriesListAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class CategoriesListFragment extends BaseFragment
{
    ProgressBar progressBar;
    SwipeRefreshLayout swipeLayout;
    RecyclerView recyclerView;

    private boolean isExecuting;
    /**
     * One-based page number; the scroll check assumes each full page holds 30 items.
     */
    int currentPage = 1;
    private boolean isEnd;

    List<Categories> list;
    CategoriesListAdapter categoriesListAdapter;
    GridLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_hashtag_post_listing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        setListener();

        // The spinner only appears when there is no list yet, so a view rebuilt over an existing
        // list shows its data without a loading state.
        if (list == null)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The check is repeated inside the delayed task, so no request is sent if a list arrived
        // during the 250 ms wait.
        new Handler().postDelayed(() ->
        {
            if (list == null)
            {
                getCategoriesFromServer();
            }

        }, 250);

    }

    private void setToolbar()
    {
        hideToolbarChildren();

        toolbarTitleLayout.setVisibility(View.VISIBLE);
        toolbarTitle.setText(activity.getString(R.string.categories));
        lockDrawer(true);
    }

    private void initView(View view)
    {
        progressBar = view.findViewById(R.id.progressBar);
        swipeLayout = view.findViewById(R.id.swipeLayout);

        recyclerView = view.findViewById(R.id.recyclerView);

        // The adapter survives view recreation and keeps its data, while the layout manager is
        // rebuilt for each new view.
        if (categoriesListAdapter == null)
        {
            categoriesListAdapter = new CategoriesListAdapter(activity);
        }
        recyclerView.setAdapter(categoriesListAdapter);

        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //                               Listener
    ///////////////////////////////////////////////////////////////////////////////////////////////

    private void setListener()
    {
        swipeLayout.setOnRefreshListener(() ->
        {
            // Going back to page 1 makes onParseSuccess replace the list instead of appending to
            // it. This path does not check isExecuting.
            currentPage = 1;
            swipeLayout.setRefreshing(true);

            getCategoriesFromServer();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                int lastItemCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                // Paging is considered only when the last fully visible item is the last loaded
                // item.
                if (lastItemCompletelyVisible == (list.size() - 1))
                {
                    // More is requested only if the previous page came back full. With currentPage
                    // 2, position 59 must be the last visible item. A short list, such as 45
                    // items, never matches, so no further page is asked for.
                    if (!isEnd && !isExecuting && lastItemCompletelyVisible == ((currentPage * 30) - 1))
                    {
                        currentPage++;
                        getCategoriesFromServer();
                    }
                }
            }
        });
    }

    private void getCategoriesFromServer()
    {
        try
        {
            JSONObject requestObj = JsonRequestMaker.get_category(currentPage);
            // Without a request body nothing is sent, and isExecuting keeps its previous value.
            if (requestObj == null)
            {
                return;
            }

            // This is set before sending so the scroll listener cannot start a second load while
            // this one is pending.
            isExecuting = true;
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(requestObj.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate()
            {
                @Override
                public void onRequestSuccess(String response)
                {
                    super.onRequestSuccess(response);

                    try
                    {
                        isExecuting = false;
                        swipeLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);

                        JSONObject obj = new JSONObject(response);
                        JSONObject jsonObject = obj.getJSONObject("response");

                        // A missing code, or any code other than 200, marks the end of the data.
                        // It also steps currentPage back to the last page that actually loaded.
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200)
                        {
                            isEnd = false;

                            // Deserialization runs off the main thread, so onParseSuccess also
                            // runs on this worker thread. That is why the adapter update below is
                            // posted to the UI thread.
                            new Thread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    Object categoriesObject = mRequestUtil.deserialize(jsonObject.toString(), Categories[].class, "allcategory");
                                    onParseSuccess(categoriesObject);
                                }
                            }).start();
                        }
                        else
                        {
                            isEnd = true;
                            currentPage -= 1;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onParseSuccess(Object response)
                {
                    super.onParseSuccess(response);

                    Categories[] res = (Categories[]) response;
                    List<Categories> tempList = new ArrayList<>(Arrays.asList(res));
                    // On page 1, including after a refresh, the list is replaced outright, so
                    // pages loaded earlier are dropped.
                    if (currentPage == 1)
                    {
                        list = tempList;
                    }
                    else
                    {
                        list.addAll(tempList);
                    }

                    activity.runOnUiThread(() -> categoriesListAdapter.setData(list));
                }

                @Override
                public void onRequestFailed(VolleyError error)
                {
                    super.onRequestFailed(error);
                    // A failed request leaves the current list unchanged, sets the page counter back
                    // to the full pages that list holds, so the next scroll to the end asks for the
                    // page after them, and reports the server problem.
                    progressBar.setVisibility(View.GONE);
                    isExecuting = false;
                    swipeLayout.setRefreshing(false);
                    // For example, 75 loaded items give 75 / 30 = 2, and no list gives 1.
                    currentPage = list == null ? 1 : Math.max(1, list.size() / 30);

                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));

                }

                @Override
                public void connectionFailed()
                {
                    super.connectionFailed();
                    // This applies the same page rollback as a failed request. This override does
                    // not itself clear the spinner, the progress bar or isExecuting.
                    currentPage = list == null ? 1 : Math.max(1, list.size() / 30);
                }

                @Override
                public void runCommon()
                {
                    // This performs the same loading-state reset that the success and failure
                    // callbacks do.
                    swipeLayout.setRefreshing(false);
                    isExecuting = false;
                    progressBar.setVisibility(View.GONE);
                }
            });
            mRequestUtil.sendRequest();
        }
        catch (Exception e)
        {
            // Errors while building or sending the request are only logged, so the user sees no
            // message.
            FileLog.e(e);
        }
    }
}
