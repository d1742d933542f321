/*
 * Shows a paged, location-based list of pet posts that the user can narrow to all, adoption, lost
 * or found posts. The list reloads on resume, pull-to-refresh, tab change, scroll and retry. Each
 * load goes through loadList, which builds a JSON body from the current tab, coordinates and page
 * number, and then through action, which posts it and routes the reply into mList and finally into
 * setListToAdapter. The flags isLoadingMore, isEnd, isRefreshing and isClear are shared by these
 * paths: the first two gate paging, and the last two make the next successful reply replace the
 * list instead of appending to it. Coordinates come from saved preferences or, when the
 * preferences enable it, from a single location fix that starts its own load.
 */
package com.telvavan.pawpular.ui.fragments;

import android.location.Location;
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.location.LocationRequest;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Adoption;
import com.telvavan.pawpular.service.EasyLocationDelegate;
import com.telvavan.pawpular.service.EasyLocationListener;
import com.telvavan.pawpular.service.EasyLocationRequest;
import com.telvavan.pawpular.service.EasyLocationRequestBuilder;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.FindpetAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class FindpetFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, EasyLocationListener, View.OnClickListener {

    private RecyclerView adoptionList;
    private View appbar;
    private TextView noRecordLayout;
    /**
     * Filter value passed to every request builder; the tab listener sets it to "for_adoption" for
     * the adoption tab and to an empty string for the other tabs.
     */
    private String PET_FOR = "0";
    /**
     * Only findpetList receives this value; the lost tab sets "0" and the found tab sets "1".
     */
    private String viewType = "";
    /**
     * One-based page index; besides going into the request, the scroll listener uses it to compute
     * the index of the last row of the current page.
     */
    public int page_no = 1;
    private FindpetAdapter mAdapter;
    private ArrayList<Adoption> mList;
    private SwipeRefreshLayout mSwipe;
    private PreferenceStore preferenceStore;
    /**
     * True from the moment a request is sent until setListToAdapter runs; while it is set, scroll
     * paging and swipe refresh do nothing.
     */
    private boolean isLoadingMore = false;
    /**
     * Set by the petforadoption notification so that the next successful reply clears mList before
     * adding rows, and so the spinner shows if the view is rebuilt.
     */
    private boolean isClear = false;
    /**
     * Marks a reload from page 1; the next successful reply clears mList first and then resets
     * this flag.
     */
    private boolean isRefreshing;
    /**
     * Set when a reply has no rows while rows are already shown; it blocks loadMoreData until a
     * swipe refresh, a location fix, a resume reload or a notification clears it.
     */
    private boolean isEnd;
    private ProgressBar progressBar;
    private double lat, lng;
    private RadioGroup radioGroup;
    /**
     * Selected tab: 0 all, 1 adoption, 2 lost, 3 found. It picks the request builder in loadList
     * and the reply field in action.
     */
    private int selectFor = 0;
    private EasyLocationDelegate easyLocationDelegate;
    private LinearLayout llServerError;
    private ImageButton ibRetry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ArrayList<>();
        preferenceStore = PreferenceStore.getInstance();
        // These observers live as long as the fragment, not its view; each one is removed in
        // onDestroy.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.petforadoption);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.deletefounpost);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.toolbartitleclicked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lockDrawer(false);
        setToolbar();
        return inflater.inflate(R.layout.fragment_pets_adoption, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // mList and the adapter survive view recreation, so the spinner shows only when nothing is
        // loaded yet or a clear is pending.
        if (mList.size() == 0 || isClear) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the activity's shared toolbar and floating button, because this screen uses its own
     * bar from the layout, which is wired up in initView.
     */
    private void setToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    private void initView(View view) {
        view.findViewById(R.id.tvMoreFilter).setOnClickListener(onClickListener);
        appbar = view.findViewById(R.id.toolbar);
        appbar.findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        TextView tvMain = appbar.findViewById(R.id.textview_title);
        TextView tvSub = appbar.findViewById(R.id.subtitle);
        ImageButton ibMain = appbar.findViewById(R.id.filterBtn);
        ImageButton ibSub = appbar.findViewById(R.id.walletButton);
        ibSub.setVisibility(View.VISIBLE);
        ibSub.setImageResource(R.drawable.map_mode);
        ibMain.setVisibility(View.VISIBLE);
        ibMain.setImageResource(R.drawable.manage_listing);
        ibMain.setOnClickListener(onClickListener);
        ibSub.setOnClickListener(onClickListener);
        tvMain.setText(activity.getResources().getString(R.string.find_pets));
        tvSub.setVisibility(View.GONE);

        llServerError = (LinearLayout) view.findViewById(R.id.llServerError);
        ibRetry = (ImageButton) view.findViewById(R.id.ibRetry);
        ibRetry.setOnClickListener(this);
        radioGroup = (RadioGroup) view.findViewById(R.id.exploreHeader);
        // Restores the tab chosen before the view was rebuilt. This runs before the change
        // listener is attached, so it does not start a load.
        if (selectFor == 0) {
            radioGroup.check(R.id.allBtn);
        } else if (selectFor == 1) {
            radioGroup.check(R.id.adoptionBtn);
        } else if (selectFor == 2) {
            radioGroup.check(R.id.lostBtn);
        } else if (selectFor == 3) {
            radioGroup.check(R.id.foundBtn);
        }
        view.findViewById(R.id.mapBtn).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("put_for", "A");
            bundle.putBoolean("isUpdate", false);
            activity.replaceFragment(UpdateadoptionFragment.newInstance(null, bundle));
        });
        noRecordLayout = (TextView) view.findViewById(R.id.noRecordLayout);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mSwipe = (SwipeRefreshLayout) view.findViewById(R.id.mSwipe);
        adoptionList = (RecyclerView) view.findViewById(R.id.adoptionList);
        adoptionList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        adoptionList.setLayoutManager(linearLayoutManager);
        // The adapter is kept across view recreation, so rows loaded earlier reappear without a
        // new request.
        if (mAdapter == null) {
            mAdapter = new FindpetAdapter(activity);
        }
        adoptionList.setAdapter(mAdapter);
        adoptionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mAdapter == null) return;
                // Paging assumes five rows per page. With page_no 1, the next page is requested
                // when row index 4 becomes the last visible row; with page_no 2, at index 9. The
                // check is an exact match, and lists shorter than five rows never page.
                if (mAdapter.getItemCount() >= 5) {
                    if (linearLayoutManager.findLastVisibleItemPosition() == ((page_no * 5) - 1)) {
                        loadMoreData();
                    }
                }
            }
        });
        mSwipe.setOnRefreshListener(() -> {
            // A pull that arrives while a page is loading is dropped and its spinner stopped;
            // otherwise the list reloads from page 1, and isRefreshing makes the reply replace the
            // old rows.
            if (!isLoadingMore) {
                isRefreshing = true;
                isEnd = false;
                page_no = 1;
                loadList();
            } else {
                mSwipe.setRefreshing(false);
            }
        });
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Each tab sets selectFor, PET_FOR and viewType together, empties the adapter and the
            // list, and loads page 1.
            switch (checkedId) {
                case R.id.adoptionBtn:
                    selectFor = 1;
                    PET_FOR = "for_adoption";
                    viewType = "";
                    resetData();
                    loadList();
                    break;
                case R.id.allBtn:
                    PET_FOR = "";
                    viewType = "";
                    selectFor = 0;
                    resetData();
                    loadList();
                    break;
                case R.id.foundBtn:
                    selectFor = 3;
                    viewType = "1";
                    PET_FOR = "";
                    resetData();
                    loadList();
                    break;
                case R.id.lostBtn:
                    selectFor = 2;
                    PET_FOR = "";
                    viewType = "0";
                    resetData();
                    loadList();
                    break;
            }

        });
    }

    /**
     * Clears both the adapter's rows and mList and returns to page 1; it does not touch isEnd or
     * the loading flags.
     */
    private void resetData() {
        mAdapter.clear();
        page_no = 1;
        if (mList != null) {
            mList.clear();
        }
    }

    /**
     * Runs only when no load is in flight and the end has not been reached. page_no advances only
     * when the adapter already holds rows; otherwise the method stops the spinner and clears the
     * loading flag without sending a request. setListToAdapter switches setIsToLoad back off.
     */
    private void loadMoreData() {
        if (!isLoadingMore && !isEnd) {
            isLoadingMore = true;
            mAdapter.setIsToLoad(true);
            if (mAdapter.getDataList() != null) {
                if (mAdapter.getDataList().size() > 0) {
                    page_no++;
                    loadList();
                } else {
                    mSwipe.setRefreshing(false);
                    isLoadingMore = false;
                }
            } else {
                mSwipe.setRefreshing(false);
                isLoadingMore = false;
            }
        }
    }

    private void loadList() {
        try {
            // The full-screen spinner appears only on a first load; paging and refreshes over
            // existing rows rely on the adapter's and the swipe layout's indicators instead.
            if (mList == null || mList.size() == 0) {
                progressBar.setVisibility(View.VISIBLE);
            }
            JSONObject catJson = null;
            // selectFor 0 uses findAllList and 1 uses adoptionList, while lost (2) and found (3)
            // both use findpetList and are told apart by viewType.
            if (selectFor == 0) {
                catJson = JsonRequestMaker.findAllList(preferenceStore, PET_FOR, lat, lng, page_no);
            } else if (selectFor == 1) {
                catJson = JsonRequestMaker.adoptionList(preferenceStore, PET_FOR, lat, lng, page_no);
            } else {
                catJson = JsonRequestMaker.findpetList(preferenceStore, PET_FOR, lat, lng, page_no, viewType, "");
            }
            Log.e("request", catJson.toString());

            action(catJson);
        } catch (Exception e) {
            isLoadingMore = false;
            isLoadingMore = false;
            isRefreshing = false;
            FileLog.e(e);
            setListToAdapter(100);
        }
    }

    private void action(JSONObject catJson) {
        RequestUtil mRequestUtil = new RequestUtil();
        RequestUtil.RequestVars vars = mRequestUtil.builder();
        // The body is the JSON text from loadList, posted to the single endpoint held in
        // AndroidUtilities.URL.
        vars.setMethod(Request.Method.POST);
        vars.setUrl(AndroidUtilities.URL);
        vars.setDataString(catJson.toString());
        mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String response) {
                // The choice to replace rather than append is made before parsing, so a refresh
                // whose reply fails to parse still leaves mList empty and shows the empty message.
                if (isRefreshing || isClear) {
                    isRefreshing = false;
                    isClear = false;
                    mList.clear();
                }
                try {
                    runCommon();
                    Adoption adoption = mRequestUtil.deserialize(response, Adoption.class, "response");
                    if (adoption.getCode() == 200) {
                        llServerError.setVisibility(View.GONE);
                        // A code 200 reply carries its rows in a different field for each tab:
                        // getAllresult for all, getAdoptionList for adoption, and getLostlisting
                        // for both lost and found.
                        if (selectFor == 0) {
                            // An empty or missing list with code 200 is handled like code 100.
                            if (adoption.getAllresult() != null && adoption.getAllresult().size() > 0) {
                                // Page 1 replaces mList with a new list holding the reply's rows,
                                // so mList stops referring to the list the adapter was given
                                // earlier; later pages append to the current mList.
                                if (page_no > 1) {
                                    mList.addAll(adoption.getAllresult());
                                } else {
                                    mList = new ArrayList<>(adoption.getAllresult());
                                }
                                setListToAdapter(adoption.getCode());
                            } else {
                                setListToAdapter(100);
                            }
                        } else if (selectFor == 1) {
                            if (adoption.getAdoptionList() != null && adoption.getAdoptionList().size() > 0) {
                                if (page_no > 1) {
                                    mList.addAll(adoption.getAdoptionList());
                                } else {
                                    mList = new ArrayList<>(adoption.getAdoptionList());
                                }
                                setListToAdapter(adoption.getCode());
                            } else {
                                setListToAdapter(100);
                            }
                        } else {
                            if (adoption.getLostlisting() != null && adoption.getLostlisting().size() > 0) {
                                if (page_no > 1) {
                                    mList.addAll(adoption.getLostlisting());
                                } else {
                                    mList = new ArrayList<>(adoption.getLostlisting());
                                }
                                setListToAdapter(adoption.getCode());
                            } else {
                                setListToAdapter(100);
                            }
                        }
                    } else if (adoption.getCode() == 100) {
                        setListToAdapter(adoption.getCode());
                    }
                } catch (Exception e) {
                    runCommon();
                    setListToAdapter(100);
                }
            }


            @Override
            public void onRequestFailed(VolleyError error) {
                super.onRequestFailed(error);
                runCommon();
                setListToAdapter(100);
                showServerError();
            }

            @Override
            public void connectionFailed() {
                super.connectionFailed();
                runCommon();
                setListToAdapter(100);
                showServerError();
            }

            @Override
            public void runCommon() {
                super.runCommon();
                progressBar.setVisibility(View.GONE);
                llServerError.setVisibility(View.GONE);
            }
        });
        // Set here as well because refreshes, tab changes and retries reach action without passing
        // through loadMoreData.
        isLoadingMore = true;
        mRequestUtil.sendRequest();
    }

    private void showServerError() {
        // Errors on page 2 and later leave the rows already shown in place instead of covering
        // them with the retry panel.
        if (page_no < 2) {
            llServerError.setVisibility(View.VISIBLE);
            noRecordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Code 100 with no rows shows the empty message; with rows already present it sets isEnd, so
     * loadMoreData stops. Code 200 hands mList to the adapter. Every call then ends any refresh,
     * clears isLoadingMore, turns off setIsToLoad, redraws the list and hides the spinner.
     */
    private void setListToAdapter(int code) {
        if (code == 100) {
            if (mList.size() == 0) {
                mAdapter.setData(mList);
                noRecordLayout.setVisibility(View.VISIBLE);
                llServerError.setVisibility(View.GONE);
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

    View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.filterBtn:
                activity.replaceFragment(new ManagelistingFragment());
                break;
            case R.id.walletButton:
                // The map screen receives the current coordinates and the rows loaded so far.
                activity.replaceFragment(FindpetmapFragment.newInstance(lat, lng, mList));
                break;
            case R.id.tvMoreFilter:
                activity.replaceFragment(new FindpetfilterFragment());
                break;
        }
    };

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Resets paging, sets isClear, re-reads the coordinates from preferences and stops any
        // running location fix. No request is sent here; the next load comes through loadList, for
        // example from onResume.
        if (NotificationCenter.petforadoption == id) {
            page_no = 1;
            isEnd = false;
            isClear = true;
            lat = preferenceStore.getFlat();
            lng = preferenceStore.getFlng();
            if (easyLocationDelegate != null)
                easyLocationDelegate.onDestroy();
        } else if (id == NotificationCenter.deletefounpost) {
            // args[0] must be a DocumentObject; only the adapter row at its itemPosition is
            // removed, and mList keeps the item.
            DocumentObject object = (DocumentObject) args[0];
            mAdapter.removeItem(object.itemPosition);
        } else if (id == NotificationCenter.toolbartitleclicked) {
            scrolltoPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads the list.
        getCurrentLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (easyLocationDelegate != null)
            easyLocationDelegate.onDestroy();
        // Removes the same three observers that onCreate added.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.petforadoption);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.deletefounpost);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.toolbartitleclicked);
    }

    public void scrolltoPosition(int pos) {
        if (mAdapter != null && mAdapter.getItemCount() != 0) {
            adoptionList.smoothScrollToPosition(pos);
        }
    }

    @Override
    public void onLocationReceived(Location location) {
        // A null fix is ignored, which keeps the coordinates already read from preferences.
        if (location == null) {
            return;
        }
        lat = location.getLatitude();
        lng = location.getLongitude();
        // The first fix on an empty list loads the current page; later fixes reload from page 1 as
        // a refresh, so the reply replaces the existing rows.
        if (mList.size() == 0) {
            loadList();
        } else {
            isRefreshing = true;
            isEnd = false;
            page_no = 1;
            loadList();
        }
    }

    @Override
    public void onLocationProviderEnabled() {

    }

    @Override
    public void onLocationProviderDisabled() {

    }

    @Override
    public void onLocationPermissionGranted() {

    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to the location helper created in getCurrentLocation.
        easyLocationDelegate.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Starts from the saved coordinates. When the preferences ask for the current position, it
     * requests one fix with balanced accuracy, a 5000 ms interval and
     * setFallBackToLastLocationTime at 3000 ms, and the result arrives in onLocationReceived,
     * which loads the list. Otherwise it reloads from page 1 directly.
     */
    private void getCurrentLocation() {
        lat = preferenceStore.getFlat();
        lng = preferenceStore.getFlng();

        if (preferenceStore.getisFcurrent()) {
            // A new delegate is created on each resume, and onDestroy and the petforadoption
            // notification stop only the latest one.
            easyLocationDelegate = new EasyLocationDelegate(activity, this);
            easyLocationDelegate.onCreate();
            LocationRequest locationRequest = new LocationRequest()
                    .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                    .setInterval(5000L)
                    .setFastestInterval(5000L);
            EasyLocationRequest easyLocationRequest = new EasyLocationRequestBuilder()
                    .setLocationRequest(locationRequest)
                    .setFallBackToLastLocationTime(3000L)
                    .build();
            easyLocationDelegate.requestSingleLocationFix(easyLocationRequest);
        } else {
            isRefreshing = true;
            isEnd = false;
            page_no = 1;
            loadList();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibRetry:
                // Retries with the same page_no as the failed request, and shows the spinner even
                // when rows are already present.
                progressBar.setVisibility(View.VISIBLE);
                loadList();
                break;
        }
    }
}
