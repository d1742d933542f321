/*
 * Shows a paged list of pets offered for adoption, fetched by POST from a server with the chosen
 * coordinates and a page number. On each resume it reads stored coordinates from PreferenceStore.
 * A stored flag then decides whether it loads at once or first asks for one location fix, which
 * starts the load when it arrives. Each successful page is appended to mList and handed to the
 * adapter. The flags isLoadingMore, isRefreshing, isClear and isEnd coordinate swipe refresh,
 * scroll-to-end paging and resets. NotificationCenter events reset paging, remove a deleted item
 * or scroll to the top; the observers are added in onCreate and removed in onDestroy.
 */
package com.telvavan.pawpular.ui.fragments;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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
import com.telvavan.pawpular.ui.adapter.AdoptionAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as a NotificationCenter observer and as the listener for the location delegate it creates
 * in getCurrentLocation.
 */
public class PetforAdoptionFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, EasyLocationListener {


    private RecyclerView adoptionList;
    /**
     * Next page to request. It advances only after a code-200 response with items, and returns to
     * 1 on swipe refresh, on the petforadoption notification and when a fix arrives while the list
     * already has items.
     */
    public int page_no = 1;
    private ArrayList<Adoption> mList;
    private RequestUtil mRequestUtil;
    /**
     * isEnd stops further paging once a code-100 result arrives while the list already has items.
     * isRefreshing makes the next successful response clear mList before appending.
     */
    private boolean isEnd, isRefreshing;
    private TextView noRecordLayout;
    private SwipeRefreshLayout mSwipe;
    private ProgressBar progressBar;
    private AdoptionAdapter mAdapter;
    private PreferenceStore preferenceStore;
    /**
     * Start from the stored preference values, may be replaced by a location fix, and go into
     * every request and into the map screen.
     */
    private double lat, lng;
    /**
     * Guards against overlapping page requests. It is set just before sending and cleared in
     * setListToAdapter or when a request cannot be built.
     */
    private boolean isLoadingMore = false;
    /**
     * Set by the petforadoption notification. The next successful response clears the list, and
     * the next onViewCreated shows the spinner.
     */
    private boolean isClear = false;
    private EasyLocationDelegate easyLocationDelegate;
    private static final String PET_FOR = "for_adoption";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in the view callbacks, so the loaded items outlive view
        // recreation for the same fragment instance.
        mList = new ArrayList<>();
        mRequestUtil = new RequestUtil();
        preferenceStore = PreferenceStore.getInstance();

        NotificationCenter.getInstance().addObserver(this, NotificationCenter.deletepost);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.petforadoption);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.toolbartitleclicked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolbar();
        return inflater.inflate(R.layout.fragment_pets_adoption, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        // The spinner appears only when nothing is loaded yet or a reset is pending; otherwise the
        // previous list stays on screen.
        if (mList.size() == 0 || isClear) {
            progressBar.setVisibility(View.VISIBLE);
        }


    }

    private void setToolbar() {
        lockDrawer(false);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            filterBtn.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(getResources().getString(R.string.pets_for_adoption));
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    private void initView(View view) {

        View mapBtn = view.findViewById(R.id.mapBtn);
        // The map screen gets the current coordinates and the same list instance the adapter was
        // fed from.
        mapBtn.setOnClickListener(view1 -> activity.replaceFragment(AdoptionmapFragment.newInstance(lat, lng, mList)));

        noRecordLayout = (TextView) view.findViewById(R.id.noRecordLayout);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mSwipe = (SwipeRefreshLayout) view.findViewById(R.id.mSwipe);
        adoptionList = (RecyclerView) view.findViewById(R.id.adoptionList);
        adoptionList.setHasFixedSize(true);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        adoptionList.setLayoutManager(linearLayoutManager);
        // The adapter is kept across view recreation, so a returning view shows the earlier data
        // at once.
        if (mAdapter == null) {
            mAdapter = new AdoptionAdapter(activity);
        }
        adoptionList.setAdapter(mAdapter);
        adoptionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging starts only when at least five items are shown and the last one is fully
                // visible. With 10 items, that means position 9. onScrolled fires repeatedly, so
                // loadMoreData's flags keep this from sending duplicate requests.
                if (mAdapter != null && mAdapter.getItemCount() >= 5) {
                    int lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisiblePosition == mAdapter.getItemCount() - 1) {
                        loadMoreData();

                    }
                }
            }
        });

        mSwipe.setOnRefreshListener(() -> {
            // A swipe during a page load is dropped and its spinner stopped, so the refresh cannot
            // interleave with the pending page.
            if (!isLoadingMore) {
                isRefreshing = true;
                isEnd = false;
                page_no = 1;
                loadList();
            } else {
                mSwipe.setRefreshing(false);
            }
        });

        if (filterBtn != null) {
            filterBtn.setOnClickListener(onClickListener);
        }


    }

    View.OnClickListener onClickListener = view -> activity.replaceFragment(new AdoptionFilterFragment());

    private void loadMoreData() {
        if (!isLoadingMore && !isEnd) {
            isLoadingMore = true;
            mAdapter.setIsToLoad(true);
            // Paging only continues an already filled adapter; with no data the flags are simply
            // reset.
            if (mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) {
                loadList();
            } else {
                mSwipe.setRefreshing(false);
                isLoadingMore = false;
            }
        }
    }

    public void scrolltoPosition(int position) {
        // Skips scrolling when the adapter is empty, because there is no position to move to.
        if (mAdapter != null && mAdapter.getItemCount() != 0) {
            adoptionList.smoothScrollToPosition(position);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new load, or a location fix followed by a load, runs on every resume, so returning to
        // this screen always refetches.
        getCurrentLocation();
    }

    private void loadList() {
        try {
            JSONObject jsonObject = JsonRequestMaker.adoptionList(preferenceStore, PET_FOR, lat, lng, page_no);
            // mRequestUtil is shared by every request, so it is reset before the new request is
            // configured.
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object dataObject) {
                    super.onParseSuccess(dataObject);
                }

                @Override
                public void onRequestSuccess(String data) {
                    // The old list is cleared only when the new response arrives, so it stays
                    // visible while the refresh is in flight.
                    if (isRefreshing || isClear) {
                        isRefreshing = false;
                        isClear = false;
                        mList.clear();
                    }
                    try {
                        Adoption adoption = mRequestUtil.deserialize(data, Adoption.class, "response");
                        // A code-200 response without items is treated like code 100, meaning
                        // there is no more data.
                        if (adoption.getCode() == 200) {
                            if (adoption.getAdoptionList() != null && adoption.getAdoptionList().size() > 0) {
                                mList.addAll(adoption.getAdoptionList());
                                page_no++;
                                setListToAdapter(adoption.getCode());
                            } else {
                                setListToAdapter(100);
                            }
                        } else if (adoption.getCode() == 100) {
                            setListToAdapter(adoption.getCode());
                        }
                    } catch (Exception e) {
                        // A response that cannot be deserialized is handled as "no more data" and
                        // also raises a toast.
                        setListToAdapter(100);
                        AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    setListToAdapter(100);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    setListToAdapter(100);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            // Set before sending, so scroll events during the request cannot start another one.
            isLoadingMore = true;
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            isLoadingMore = false;
            isLoadingMore = false;
            isRefreshing = false;
            setListToAdapter(100);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Code 100 shows the empty text if nothing is loaded, or else marks the end. For example, an
     * empty page 3 after 20 items sets isEnd, and scrolling stops paging until a refresh. Code 200
     * pushes mList to the adapter. Every code stops the spinners and clears the loading flags.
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The delegate exists only if getCurrentLocation asked for a live fix.
        if (easyLocationDelegate != null) {
            easyLocationDelegate.onDestroy();
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (NotificationCenter.petforadoption == id) {
            // This only resets state; the reload happens on the next resume, and isClear makes
            // that response replace the list.
            page_no = 1;
            isEnd = false;
            isClear = true;

        } else if (id == NotificationCenter.deletepost) {
            // The sender must pass a DocumentObject whose itemPosition is an adapter position.
            DocumentObject obj = (DocumentObject) args[0];
            mAdapter.removeItem(obj.itemPosition);
        } else if (id == NotificationCenter.toolbartitleclicked) {
            scrolltoPosition(0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.petforadoption);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.deletepost);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.toolbartitleclicked);
    }


    // location consumption
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the location delegate, which is created only when a live fix
        // was requested.
        easyLocationDelegate.onRequestPermissionsResult(requestCode, grantResults);

    }

    @Override
    public void onLocationReceived(Location location) {
        // A null fix starts no load at all.
        if (location == null) return;

        lat = location.getLatitude();
        lng = location.getLongitude();

        // With an empty list the current page is simply loaded. Otherwise paging restarts as a
        // refresh, so results for the new coordinates replace the old ones.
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
    public void onLocationPermissionGranted() {

    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    public void onLocationProviderEnabled() {

    }

    @Override
    public void onLocationProviderDisabled() {

    }

    private void getCurrentLocation() {
        // The stored coordinates act as defaults, even when a live fix is requested next.
        lat = preferenceStore.getAlat();
        lng = preferenceStore.getAlng();

        if (preferenceStore.getisAcurrent()) {
            easyLocationDelegate = new EasyLocationDelegate(activity, this);
            easyLocationDelegate.onCreate();
            // Uses balanced-power accuracy with 5000 ms intervals. The builder receives 3000 ms as
            // its fallback-to-last-location time.
            LocationRequest locationRequest = new LocationRequest()
                    .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                    .setInterval(5000)
                    .setFastestInterval(5000);
            EasyLocationRequest easyLocationRequest =
                    new EasyLocationRequestBuilder()
                            .setLocationRequest(locationRequest)
                            .setFallBackToLastLocationTime(3000)
                            .build();
            // The list is loaded from onLocationReceived once this fix is delivered.
            easyLocationDelegate.requestSingleLocationFix(easyLocationRequest);
        } else {
            // Without the live-location flag, the stored coordinates are used directly.
            loadList();
        }


    }

}
