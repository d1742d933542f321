/*
 * Shows the user's walks as a paged list with two tabs, upcoming ("U") and completed ("C"), and
 * loads each page by POSTing a JSON request built from the user id, session id, tab key, page
 * number and device coordinates. Initial view setup, permission grant, tab change,
 * pull-to-refresh, scrolling to the end, the retry button and a deleteWalk notification all
 * request data through loadList. Its delegate parses the reply, deserializes the results on a
 * background thread and hands them to the adapter on the UI thread. The shared fields page_no,
 * isLoadingMore, isRefreshing and isEnd coordinate these paths: page 1 replaces the adapter data,
 * later pages append to it, and a reply code other than 200 ends paging.
 */
package com.telvavan.pawpular.ui.fragments.withFriend;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.UpcomingBean;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.withFriendAdapter.WalkListAdapter;
import com.telvavan.pawpular.ui.widget.SegmentedGroup;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.AppConstants;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class WalkListFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, View.OnClickListener {
    private SegmentedGroup myWalksHeader;
    /**
     * Tab key sent with each request and passed to the adapter with the data. It is "C" for
     * completed; initiateViews sets it to "U" in every other case.
     */
    private String put_for;

    private RecyclerView myWalksRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private SwipeRefreshLayout myWalksSwipe;
    private TextView noRecordLayout;
    private ProgressBar progressBar;
    private WalkListAdapter mAdapter;
    private List<UpcomingBean> mList;

    /**
     * isRefreshing makes the next successful reply clear mList before parsing. isEnd blocks
     * loadMoreData once a reply has come back with a code other than 200.
     */
    private boolean isRefreshing, isEnd;
    /**
     * One-based page index sent with each request. showServerError steps it back when a later page
     * fails.
     */
    private int page_no = 1;
    private RequestUtil mRequestUtil = new RequestUtil();
    /**
     * True while a request is in flight, so scrolling or a swipe does not start a second load.
     */
    private boolean isLoadingMore = false;

    private LinearLayout llServerError;
    private ImageButton ibRetry;
    /**
     * Coordinates kept as strings by getLatLng. They stay null if getLatLng has not run or failed,
     * and are passed to manageUpcoming as they are.
     */
    private String user_lat,user_log;

    public static WalkListFragment newInstance(String param1, String param2) {
        return new WalkListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered each time the view is created and removed only in onDestroy, so deleteWalk
        // notifications reach this fragment for its whole lifetime.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.deleteWalk);
        setToolBar();
        return inflater.inflate(R.layout.my_walks_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initiateViews(view);


        // On API 23 and above without coarse location, loading waits for
        // onRequestPermissionsResult. Otherwise the first page is loaded only while mList is null,
        // so a recreated view that already has data does not reload it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ApplicationLoader.applicationContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)){
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        } else {
            this.getLatLng();
            if (mList == null) {
                page_no = 1;
                loadList(put_for);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The coarse permission is checked, as before the request, so approximate location is
        // enough. On grant, the coordinates are read and the first page is loaded, as when the
        // permission was held.
        if (requestCode == 0 && grantResults.length > 0 && ApplicationLoader.applicationContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.getLatLng();
            loadList(put_for);
        }
    }
    /**
     * Index 0 of the list returned by GpsTraker is taken as latitude and index 1 as longitude. Any
     * exception, such as a list with fewer than two entries, is logged and leaves the previous
     * values in place.
     */
    private void getLatLng(){

        try {
            AndroidUtilities.GpsTraker(activity);
            List<Double> list = AndroidUtilities.GpsTraker(getActivity());
            user_lat =list.get(0).toString();
            user_log =list.get(1).toString();
            Log.d("gps",user_lat+","+user_log);
        }catch (Exception e){
            Log.e("Exceptiongps",e.toString());
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.deleteWalk);
    }

    /**
     * Binds the views and wires all listeners. The selected tab defaults to upcoming unless
     * put_for is already "C".
     */
    private void initiateViews(View view) {
        myWalksHeader = (SegmentedGroup) view.findViewById(R.id.exploreHeader);
        if (put_for != null && put_for.equals("C")) {
            myWalksHeader.check(R.id.completed);
        } else {
            myWalksHeader.check(R.id.upcoming);
            put_for = "U";
        }

        llServerError = (LinearLayout) view.findViewById(R.id.llServerError);
        ibRetry = (ImageButton) view.findViewById(R.id.ibRetry);
        ibRetry.setOnClickListener(this);

        noRecordLayout = (TextView) view.findViewById(R.id.noRecordLayout);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        myWalksSwipe = (SwipeRefreshLayout) view.findViewById(R.id.mSwipe);

        myWalksRecyclerView = (RecyclerView) view.findViewById(R.id.managelist);

        myWalksRecyclerView.setHasFixedSize(true);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        myWalksRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter outlives the view, so its data survives a view rebuild. The layout manager
        // is created anew each time.
        if (mAdapter == null) {
            mAdapter = new WalkListAdapter(activity);
        }
        myWalksRecyclerView.setAdapter(mAdapter);

        // A row tap opens the detail screen with the tapped bean and the key supplied by the
        // adapter.
        mAdapter.setItemClickListener((upcomingBean, position, key) -> {
            WalkListDetailFragment fragment = new WalkListDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(AppConstants.UPCOMING_BEAN, upcomingBean);
            bundle.putString("put_for", key);
            fragment.setArguments(bundle);
            activity.replaceFragment(fragment);
        });

        // Load the next page once the last item is fully visible
        myWalksRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Lists shorter than 10 items never trigger paging. With exactly 10 items,
                // position 9 must be fully visible before loadMoreData runs.
                if (mAdapter != null && mAdapter.getItemCount() >= 10 && linearLayoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    loadMoreData();
                }
            }
        });

        myWalksSwipe.setOnRefreshListener(() -> {
            // A swipe during a load-more only stops the spinner, so page_no is not reset to 1
            // while a later page is still in flight.
            if (!isLoadingMore) {
                isRefreshing = true;
                isEnd = false;
                page_no = 1;
                loadList(put_for);
            } else {
                myWalksSwipe.setRefreshing(false);
            }
        });

        myWalksHeader.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.completed:
                    // The adapter is cleared before the request is sent. put_for is updated right
                    // after loadList, before any reply arrives, so setListToAdapter sees the new
                    // tab key.
                    resetPage();

                    loadList("C");
                    put_for = "C";
                    break;
                case R.id.upcoming:
                    resetPage();

                    loadList("U");
                    put_for = "U";
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Starts a tab from scratch: page 1, paging re-enabled, adapter emptied and the progress bar
     * shown until a reply arrives.
     */
    private void resetPage() {
        page_no = 1;
        isEnd = false;
        if (mAdapter != null) {
            mAdapter.clear();
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The guards keep repeated onScrolled calls at the bottom from sending more than one request.
     * The page advances only when the adapter already holds items; otherwise the flags are cleared
     * and nothing is sent.
     */
    private void loadMoreData() {
        if (!isLoadingMore && !isEnd) {
            isLoadingMore = true;
            mAdapter.setIsToLoad(true);
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) {
                page_no++;
                loadList(put_for);
            } else {
                myWalksSwipe.setRefreshing(false);
                isLoadingMore = false;
            }
        }
    }

    private void loadList(String putFor) {

        try {
            JSONObject jsonObject = JsonRequestMaker.manageUpcoming(preferenceStore.getId(), preferenceStore.getSessionId(),
                    putFor, page_no,user_lat,user_log);
            FileLog.e(jsonObject.toString());

            // The single RequestUtil is reset and reused, so each call replaces the previous
            // request's settings and delegate.
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(jsonObject.toString());

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object entity) {
                    super.onParseSuccess(entity);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // A refresh discards the old list before the fresh page is parsed.
                        if (isRefreshing) {
                            isRefreshing = false;
                            if (mList != null) {
                                mList.clear();
                            }
                        }
                        new GsonBuilder().create();
                        JSONObject responseObject = new JSONObject(response);
                        JSONObject jsonObject = responseObject.getJSONObject("response");

                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {

                                isLoadingMore = false;
                                llServerError.setVisibility(View.GONE);

                                // The "result" array is deserialized off the main thread, and the
                                // adapter is touched only inside runOnUiThread. An empty array
                                // leaves the adapter and progress bar unchanged.
                                new Thread(() -> {
                                    UpcomingBean[] walks = mRequestUtil.deserialize(jsonObject.toString(), UpcomingBean[].class,
                                            "result");
                                    if (walks != null) {
                                        mList = new ArrayList<>(Arrays.asList(walks));
                                        activity.runOnUiThread(() -> {
                                            if (mList != null && mList.size() > 0) {
                                                setListToAdapter(mList);
                                            }
                                        });
                                    }
                                }).start();

                            } else {
                                // A reply code other than 200 marks the end of the list. On page
                                // 1, the adapter is emptied and the no-record text is shown after
                                // runCommon has hidden it.
                                runCommon();
                                if (page_no == 1) {
                                    setListToAdapter(new ArrayList<>());
                                    noRecordLayout.setVisibility(View.VISIBLE);
                                }
                                isEnd = true;
                            }
                        }
                    } catch (Exception e) {
                        // A malformed reply takes the same path as a failed request.
                        runCommon();
                        showServerError();
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    isLoadingMore = false;
                    noRecordLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    llServerError.setVisibility(View.GONE);
                    myWalksSwipe.setRefreshing(false);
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
            // Set just before sending, so scroll events during the request are ignored. runCommon
            // or setListToAdapter clears it again.
            isLoadingMore = true;
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            // If building or sending the request throws, both flags are cleared so later loads are
            // not blocked.
            isLoadingMore = false;
            isRefreshing = false;
        }
    }

    private void showServerError() {
        // The error panel is shown only for the first page. When a later page fails, the items
        // already loaded stay on screen and page_no steps back, so the next scroll to the end
        // asks for the failed page again.
        if (page_no < 2) {
            llServerError.setVisibility(View.VISIBLE);
            noRecordLayout.setVisibility(View.GONE);
        } else {
            page_no--;
        }
    }

    /**
     * Page 1 replaces the adapter data and any later page is appended; for example, page_no 3 adds
     * its items after pages 1 and 2. The parameter hides the field of the same name.
     */
    private void setListToAdapter(List<UpcomingBean> mList) {
        noRecordLayout.setVisibility(View.GONE);
        myWalksSwipe.setRefreshing(false);
        isLoadingMore = false;
        mAdapter.setIsToLoad(false);
        progressBar.setVisibility(View.GONE);
        if (page_no == 1) {
            mAdapter.setData(mList, put_for);
        } else {
            mAdapter.addAll(mList, put_for);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Locks the drawer, shows the back button and the walk-list title in the shared toolbar, and
     * hides the activity's floating button.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.walk_list);

        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);

    }

    /**
     * A deleteWalk notification carries a tab key in args[0]. The list reloads from page 1 for
     * that key, and isRefreshing makes the reply replace mList. put_for itself is not changed
     * here.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.deleteWalk) {
            if (args != null) {
                String key = (String) args[0];

                isLoadingMore = false;
                isRefreshing = true;
                page_no = 1;
                loadList(key);
            }
        }
    }

    /**
     * The retry panel is shown only when page_no is below 2, so retry reloads the first page of
     * the current tab.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibRetry) {
            progressBar.setVisibility(View.VISIBLE);
            loadList(put_for);
        }
    }
}
