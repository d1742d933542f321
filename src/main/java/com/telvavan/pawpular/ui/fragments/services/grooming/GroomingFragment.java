/*
 * Shows a paged list of groomers around a stored or freshly found location, with sort and filter
 * options. onViewCreated uses the coordinates in preferenceStore if both are nonzero; otherwise
 * getCurrentLocation asks for one location fix, onLocationReceived stores the fix and its address,
 * and then the list loads. Every load goes through getAllGroomers, which posts the filters, sort
 * and page_no and hands the reply to an inline delegate that fills the adapter and advances
 * page_no. Swipe refresh, the sort dialog, and address or filter notifications all reset page_no
 * to 1 before reloading, so the shared paging and sort fields must be set before getAllGroomers is
 * called.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.location.LocationRequest;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.FragmentGroomingBinding;
import com.telvavan.pawpular.model.LocationData;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomersData;
import com.telvavan.pawpular.service.EasyLocationDelegate1;
import com.telvavan.pawpular.service.EasyLocationListener;
import com.telvavan.pawpular.service.EasyLocationRequest;
import com.telvavan.pawpular.service.EasyLocationRequestBuilder;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.grooming.GroomingAdapter;
import com.telvavan.pawpular.ui.fragments.services.MapAddress;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Also acts as the click listener for the toolbar title, filter and sort views, and as the
 * receiver for notifications and location callbacks.
 */
public class GroomingFragment extends BaseFragment implements View.OnClickListener, NotificationCenter.NotificationCenterDelegate, EasyLocationListener {

    FragmentGroomingBinding binding;
    private EasyLocationDelegate1 easyLocationDelegate;
    private FragmentManager childFragmentManager;
    private LinearLayout llServerError;
    private ImageButton ibRetry;
    /**
     * Set when a scroll-triggered load starts and cleared on the success, error and failure paths,
     * so a second load-more cannot start while one is pending.
     */
    private boolean isExecuting;
    private boolean isLoadingMore;
    /**
     * Next page to request; it starts at 1, is incremented after each successful page, and is
     * reset to 1 by refresh, sort and notifications.
     */
    private int page_no=1;
    private GroomingAdapter groomingAdapter;
    /**
     * The coordinates are kept as strings because they are passed to the request builder and the
     * detail screen in that form.
     */
    private String user_lat;
    private String user_log;
    /**
     * Changed by the sort dialog and sent with each request built in getAllGroomers.
     */
    String sortType="asc";
    /**
     * Paired with sortType; the default asks for nearest first.
     */
    private String sortBy="distance";
    /**
     * Forwarded to the filter screen under the key "id".
     */
    String serviceId;

    /**
     * The id is also kept in the arguments, so it is restored if the system recreates the
     * fragment.
     */
    public static GroomingFragment newInstance(String id) {
        GroomingFragment fragment=new GroomingFragment();
        fragment.serviceId=id;
        Bundle args=new Bundle();
        args.putString("id",id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childFragmentManager=getChildFragmentManager();
        // Reads the id back from the arguments, so it survives when the fragment is recreated
        // without going through newInstance.
        if(getArguments()!=null) serviceId=getArguments().getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       setToolbar();
        // Address and filter changes arrive through didReceivedNotification.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.selectedAddress);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.filterData);
        View view = inflater.inflate(R.layout.fragment_grooming, container, false);
        binding= DataBindingUtil.bind(view);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.selectedAddress);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.filterData);
        // The location delegate exists only if getCurrentLocation ran, so it is stopped only when
        // it was created.
        if (easyLocationDelegate != null) {
            easyLocationDelegate.onDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the saved coordinates and address, so requests and the toolbar title use the last
        // chosen location.
        user_lat= String.valueOf(preferenceStore.getFlat());
        user_log= String.valueOf(preferenceStore.getFlng());
        address=preferenceStore.getFLocation();
        LinearLayoutManager manager=new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false);
        binding.recyclerView.setLayoutManager(manager);
        // The adapter outlives the view, so rows already loaded are shown again when the view is
        // recreated.
        if(groomingAdapter ==null){
            groomingAdapter =new GroomingAdapter(activity);
        }
        // Opening a row passes the item and the current coordinates to the detail screen.
        groomingAdapter.setOpenDetailListener(data -> activity.replaceFragment(GroomingDetailFragment.newInstance(data,user_lat,user_log)));
        binding.recyclerView.setAdapter(groomingAdapter);
        binding.filter.setOnClickListener(this);
        binding.sort.setOnClickListener(this);
        // Fetches only when nothing has been loaded yet. A value of 0.0 in either coordinate
        // counts as no saved location, so a fresh fix is requested instead.
        if(groomersDataArrayList.size()==0){
            if ((preferenceStore.getFlat() != 0.0) && (preferenceStore.getFlng() != 0.0)) {
                    getAllGroomers();
            }else{
                  getCurrentLocation();
            }
        }
        // Refresh reloads from page 1, using the same choice between saved coordinates and a new
        // location fix as the first load.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            binding.swipeRefresh.setRefreshing(true);
            page_no=1;
            if ((preferenceStore.getFlat() != 0.0) && (preferenceStore.getFlng() != 0.0)) {
                getAllGroomers();
            }else{
                getCurrentLocation();
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int pos=manager.findLastCompletelyVisibleItemPosition();
                // Load more only at the last row, and only if that row ends a full page of 10.
                // With page_no 3, the last row must be index 29. A short page never matches, so
                // paging stops. isExecuting is set here and cleared when the response is
                // handled, so it blocks repeat calls.
                if(pos== groomingAdapter.getData().size()-1
                        && !isExecuting && pos==(page_no*10)-1
                ){
                    isExecuting=true;
                    isLoadingMore=true;
                    binding.flProgress.setVisibility(View.VISIBLE);
                    getAllGroomers();
                }
            }
        });
    }
    private String address;
    private void getAllGroomers(){
        try {
            // The weight filter and the pet category filter are read from their own preferences.
            ArrayList<String> weightId= preferenceStore.getGweightId();
            // If no filter is saved, the request sends weight ids "1" to "4" and category ids "1"
            // and "2".
            ArrayList<String> breedId= preferenceStore.getGcategories();
            if(weightId==null||weightId.size()==0) {
                weightId= new ArrayList<>();
                weightId.add("1");
                weightId.add("2");
                weightId.add("3");
                weightId.add("4");
            }
            if(breedId==null||breedId.size()==0){
                breedId= new ArrayList<>();
                breedId.add("1");
                breedId.add("2");
            }
            String dataString= JsonRequestMaker.getAllGroomers(user_lat,
                    user_log,searchRadius,weightId,breedId,page_no,sortBy,sortType);
            // If the request body cannot be built, the method returns without sending anything.
            if (TextUtils.isEmpty(dataString)) return;
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars mRequestVars = mRequestUtil.builder();
            mRequestVars.setMethod(Request.Method.POST);
            mRequestVars.setUrl("https://api.petservice.example/api/v3/grooming/getResponse");
            mRequestVars.setDataString(dataString);
            mRequestUtil.sendRequest();
            // The delegate's callbacks carry the reply back to this fragment's fields and views.
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        // Stops the swipe-refresh spinner before parsing, so it stops whether or
                        // not the reply is usable.
                        runCommon();
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                        // Only a reply whose "response" object has code 200 is parsed, with rows
                        // read from its "result" array; any other code shows the server message,
                        // and the empty view appears only if no rows were loaded earlier.
                        if (jsonObject1.has("code") && jsonObject1.getInt("code") == 200) {

                            GroomersData[] darr = mRequestUtil.deserialize(jsonObject1.toString(), GroomersData[].class, "result");
                            // Called directly, so parsing and the list update happen on the
                            // request callback thread, and only the view changes are posted to the
                            // UI thread.
                            onParseSuccess(darr);
                        } else {
                            AndroidUtilities.showToast(jsonObject1.optString("message"));
                            if(groomersDataArrayList.size()==0)  binding.noRecordLayout.setVisibility(View.VISIBLE);
                            isExecuting=false;
                        }
                    } catch (Exception e) {
                       isExecuting=false;
                       e.printStackTrace();
                    }
                }
                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                    try {
                        // A null or empty array yields an empty list, so the adapter is still
                        // updated and page_no still advances.
                        ArrayList<GroomersData> list=new ArrayList<>();
                        if(object!=null){
                            GroomersData[] darr = (GroomersData[]) object;
                            if(darr!=null && darr.length>0) list = new ArrayList<>(Arrays.asList(darr));
                        }
                        // The first batch becomes the backing list, and later batches are appended
                        // to it.
                        if(groomersDataArrayList.size()==0) groomersDataArrayList=list;
                        else groomersDataArrayList.addAll(list);
                        // Copied into a variable that is never reassigned, because a Java lambda
                        // can only capture effectively final locals and list is reassigned above.
                        ArrayList<GroomersData> finalList = list;
                        AndroidUtilities.runOnUIThread(() -> {
                            binding.llServerErrorView.llServerError.setVisibility(View.GONE);
                            binding.flProgress.setVisibility(View.GONE);
                            binding.ibRefresh.setVisibility(View.GONE);
                            binding.progressBarLoading.setVisibility(View.GONE);
                            // Page 1 replaces the adapter rows and later pages append. page_no is
                            // incremented only here, after a successful load, so the next request
                            // asks for the following page.
                            if (page_no == 1) {
                                groomingAdapter.setData(finalList);
                            }else{
                                groomingAdapter.addAll(finalList);
                            }
                            page_no++;
                            isExecuting=false;
                        });
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onRequestFailed(VolleyError e) {
                    super.onRequestFailed(e);
                    try {
                        AndroidUtilities.runOnUIThread(() -> {
                            // Cleared first so scrolling can trigger a load again after a failure.
                            isExecuting=false;
                            if(page_no==0) {
                                binding.llServerErrorView.llServerError.setVisibility(View.VISIBLE);
                            }else {
                                // The retry button hides itself, shows the loading bar and calls
                                // getAllGroomers again. page_no did not advance on failure, so the
                                // retry asks for the same page.
                                binding.ibRefresh.setVisibility(View.VISIBLE);
                                binding.progressBarLoading.setVisibility(View.GONE);
                                binding.ibRefresh.setOnClickListener(view -> {
                                    binding.ibRefresh.setVisibility(View.GONE);
                                    binding.progressBarLoading.setVisibility(View.VISIBLE);
                                    getAllGroomers();
                                });
                            }
                        });
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                @Override
                public void runCommon() {
                    try {
                        // Wrapped in its own try, so a missing view here cannot interrupt the
                        // parsing that follows in onRequestSuccess.
                        binding.swipeRefresh.setRefreshing(false);
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to the location delegate that getCurrentLocation created.
        easyLocationDelegate.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Called from onCreateView. At that point address still holds its value from any earlier view,
     * so the default title is set only while no address is known.
     */
    private void setToolbar(){
        try{
            if (toolbar != null) {
                hideToolbarChildren();
                toolbar.setVisibility(View.VISIBLE);
                toolbarTitleLayout.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(address)) {
                    toolbarTitle.setText(R.string.grooming);
                }
                // Tapping the title opens MapAddress through onClick, where the user picks a new
                // address.
                toolbarTitle.setOnClickListener(this);
                addButton.setVisibility(View.GONE);
                addButton.setImageResource(R.drawable.map_mode_icon);
                addButton.setOnClickListener(this);
            }
            ((MainActivity) activity).fab.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Routes the title, filter and sort clicks; other ids, such as the add button, fall
        // through with no action.
        switch (view.getId()){
            case R.id.toolbarTitle:
                MapAddress mapAddress=new MapAddress();
                activity.replaceFragment(mapAddress);
                break;
            case R.id.filter:
                openFilterFragment();
                break;
            case R.id.sort:
                openDialog();
                break;
        }
    }

    /**
     * Shows a sort sheet with four choices. Each one sets a sortBy and sortType pair (distance
     * asc, rating desc, amount asc or amount desc), closes the dialog and reloads from page 1.
     */
    private void openDialog() {
        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View alertLayout = inflater.inflate(R.layout.dialog_layout_sort, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setView(alertLayout);
            alert.setCancelable(true);
            FrameLayout flSort = alertLayout.findViewById(R.id.flSortbydistance);
            FrameLayout flRating = alertLayout.findViewById(R.id.flSortbyRating);
            FrameLayout flPrice = alertLayout.findViewById(R.id.flSortbylowtohihgprice);
            FrameLayout flPrice2 = alertLayout.findViewById(R.id.flSortbyhightolowprice);
            FrameLayout flCloseSort = alertLayout.findViewById(R.id.flClose);
            final AlertDialog dialog = alert.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            dialog.setCanceledOnTouchOutside(true);
            // Places the dialog at the bottom of the screen and clears the dim flag, so the list
            // behind it is not darkened.
            wmlp.gravity = Gravity.BOTTOM;
            wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(wmlp);
            wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            wmlp.x = 0;   //x position
            wmlp.y = 0;   //y position
            dialog.show();
            flSort.setOnClickListener(view -> {
                    sortBy="distance";
                    sortType="asc";
                    dialog.dismiss();
                    // Choosing a sort reloads the list from page 1 in the new order.
                    page_no=1;
                    getAllGroomers();
            });
            flRating.setOnClickListener(view -> {
                sortBy="rating";
                sortType="desc";
                dialog.dismiss();
                page_no=1;
                getAllGroomers();
            });
            flPrice.setOnClickListener(view -> {
                sortBy="amount";
                sortType="asc";
                dialog.dismiss();
                page_no=1;
                getAllGroomers();
            });
            flPrice2.setOnClickListener(view -> {
                sortBy="amount";
                sortType="desc";
                dialog.dismiss();
                page_no=1;
                getAllGroomers();
            });
            flCloseSort.setOnClickListener(view -> {
                dialog.dismiss();
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the filter screen with the service id; chosen filters are read later from
     * preferenceStore when getAllGroomers builds a request.
     */
    private void openFilterFragment() {
        GroomingFilterFragment filterFragment = new GroomingFilterFragment();
        Bundle bundle=new Bundle();
        bundle.putString("id",serviceId);
        filterFragment.setArguments(bundle);
        activity.openGFilter(filterFragment);
        isOpenFilterScreen=true;
    }

    boolean isOpenFilterScreen;
    boolean isFromEvent=false;
    /**
     * Sent as the radius in every request; it is never changed in this class.
     */
    private String searchRadius="50";
    @Override
    public void didReceivedNotification(int id, Object... args) {
        isFromEvent=true;
        // A new address or a filter change resets paging and coordinates and reloads right away.
        if (id == NotificationCenter.selectedAddress) {
            if(args==null) return;
            page_no=1;
            user_lat= String.valueOf(preferenceStore.getFlat());
            user_log= String.valueOf(preferenceStore.getFlng());
            getAllGroomers();
        }
        else if(id==NotificationCenter.filterData){
            if(args==null) return;
            page_no=1;
            user_lat= String.valueOf(preferenceStore.getFlat());
            user_log= String.valueOf(preferenceStore.getFlng());
            getAllGroomers();
        }
    }

    /**
     * Holds all rows loaded so far. Its size decides whether onViewCreated fetches and whether the
     * empty view is shown on an error reply.
     */
    ArrayList<GroomersData> groomersDataArrayList=new ArrayList<>();

    @Override
    public void onLocationPermissionGranted() {

    }

    @Override
    public void onLocationPermissionDenied() {

    }

    /**
     * Converts the fix to strings and resolves its address. Only after that callback does it save
     * the coordinates and address to preferenceStore, read them back into the fields and load the
     * list, so the list waits for the address lookup.
     */
    @Override
    public void onLocationReceived(Location loc) {
        LocationData locationData = new LocationData();
        locationData.setLat(String.valueOf(loc.getLatitude()));
        locationData.setLogn(String.valueOf(loc.getLongitude()));
        easyLocationDelegate.getLocationAdrres(loc, locationAddress -> {
            locationData.setAddress(locationAddress);
            preferenceStore.setFlat(locationData.getLat());
            preferenceStore.setFlng(locationData.getLogn());
            preferenceStore.setFLocation(locationData.getAddress());
            user_lat= String.valueOf(preferenceStore.getFlat());
            user_log= String.valueOf(preferenceStore.getFlng());
            address=preferenceStore.getFLocation();
            getAllGroomers();
            });
    }

    @Override
    public void onLocationProviderEnabled() {

    }

    @Override
    public void onLocationProviderDisabled() {

    }

    /**
     * A new delegate is made on each call and asked for one fix at balanced power with 5000 ms
     * intervals and a fallback-to-last-location time of 3000 ms; the result arrives in
     * onLocationReceived.
     */
    private void getCurrentLocation() {
        easyLocationDelegate=new EasyLocationDelegate1(activity,this);
        easyLocationDelegate.onCreate();
        LocationRequest mLocationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000).setFastestInterval(5000);
        EasyLocationRequest request = new EasyLocationRequestBuilder()
                .setLocationRequest(mLocationRequest)
                .setFallBackToLastLocationTime(3000)
                .build();
        easyLocationDelegate.requestSingleLocationFix(request);
    }
}
