/*
 * Shows the signed-in user's own service-provider profile, with buttons that open scheduling,
 * chat, profile editing, adding services and sharing or copying the profile link. onCreateView
 * starts a background thread that sends three POST requests to AndroidUtilities.Service_URL: the
 * service catalogue, the weight and timing settings, and the off days. onViewCreated renders a
 * profile that is already held, or fetches it after a short delay. The profile is kept in
 * searchServiceData and drawn by setDataOnViews. setServiceData joins the profile's per-service
 * counts with the catalogue in mList to fill the services list. NotificationCenter events either
 * reload the profile or, while the fragment is resumed, refresh the unread badge counts.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.OffDaysData;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.model.servicemodels.ServiceListData;
import com.telvavan.pawpular.model.servicemodels.TimeLineImage;
import com.telvavan.pawpular.model.servicemodels.TimeWeightData;
import com.telvavan.pawpular.model.servicemodels.UserDetailService;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.ChildrenAdapterForUser;
import com.telvavan.pawpular.ui.adapter.services.LanguageAdapterForUser;
import com.telvavan.pawpular.ui.adapter.services.PropertyAdapterForUser;
import com.telvavan.pawpular.ui.adapter.services.ServicesOptionsAdapter;
import com.telvavan.pawpular.ui.adapter.services.SkillAdapterForUser;
import com.telvavan.pawpular.ui.fragments.chat.ChatListingFragment;
import com.telvavan.pawpular.ui.widget.CircularImageView;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.TransitionUtil;
import com.telvavan.pawpular.util.deserialiser.OffDaysDeserializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;

/**
 * Acts as the click listener for the buttons in its layout and as the delegate for the two
 * NotificationCenter events registered in onCreate. Most view fields are bound only in initView,
 * so code that touches them must run after onViewCreated.
 */
public class ServiceProviderDetailFragment extends BaseFragment implements View.OnClickListener, NotificationCenter.NotificationCenterDelegate {
    private RecyclerView recyclerView, languageRecyclerView, skillRecyclerView, propertyRecyclerView,
            childrenRecyclerView;
    private TypefaceTextView tvUsername, tvReviews, pendingForApproval, tvServiceDetailText, noLanguageAdded, noChildrenAdded,
            noPropertyAdded, noSkillAdded;
    private SwipeRefreshLayout swipe;
    private CustomRatingBar ratingBar;
    private ImagePagerAdapter imageAdapter;
    private ViewPager imageListViewPager;
    private ImageButton ibEdit;
    private ImageButton shareButton;
    private NestedScrollView mainLayout;
    private CircularImageView ivUser;
    private String type;
    private TextView tvCopyLink, tvShareLink, textUrl, docVerify, tvDocumentVerify;
    /**
     * Service catalogue from the "petservices" request. It is null until that response arrives and
     * is replaced whole on each success. It is also passed on to YourServicesFragment.
     */
    private ArrayList<ServiceListData> mList;
    private ServicesOptionsAdapter servicesIOptionsAdapter;
    /**
     * Provider profile from apiForGetUserDetail, null until the first successful load. It lives on
     * the fragment instance rather than the view, so a recreated view can draw it at once without
     * another request.
     */
    private SearchService searchServiceData;
    private ImageView bgIcon, docIcon, fbIcon, gpIcon, phIcon;
    private TextView bgTv, bgVerifyTv, GoogleVerifyTv, fbVerifyTv, gpTv, fbTv, phTv, phoneVerifyTv;
    private LanguageAdapterForUser mLanguageAdapter;
    private ChildrenAdapterForUser mChildrenAdapter;
    private SkillAdapterForUser mSkillAdapter;
    private PropertyAdapterForUser mPropertyAdapter;
    /**
     * Timeline images for the pager. setDataOnViews replaces this list with the profile's list,
     * and ImagePagerAdapter.getCount reads its size.
     */
    private ArrayList<TimeLineImage> timeLineList = new ArrayList<TimeLineImage>();
    /**
     * Filled by the off-days response and handed to ScheduleFragment at click time, so it is still
     * null if the user opens the schedule before that request finishes.
     */
    private OffDaysData offDaysData;
    /**
     * True between onResume and onPause. didReceivedNotification reads it to decide whether a push
     * should refresh the badge counts.
     */
    boolean isVisible;

    /**
     * Neither argument is read, and no arguments bundle is set. The fragment loads everything it
     * shows from the server and the stored session instead.
     */
    public static ServiceProviderDetailFragment newInstance(String param1, String param2) {
        ServiceProviderDetailFragment fragment = new ServiceProviderDetailFragment();
        return fragment;
    }

    /**
     * Registers for both events at creation rather than per view, so notifications are received
     * for the whole fragment lifetime. onDestroy removes both registrations.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.pushrecieved);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshDataServiceProviderData);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar belongs to the host activity through BaseFragment, so it can be set up
        // before this fragment's own layout is inflated.
        setToolBar();
        // Each of the three calls builds its own RequestUtil, and results come back through
        // delegates. The service-list callback calls setServiceData, which reads
        // searchServiceData, so that merge only takes effect once the profile is loaded. The same
        // merge runs again from setDataOnViews, so whichever response arrives second completes it.
        new Thread(() -> {
            apiForGetServiceList();
            getTimeAndPoundDataFromServer();
            getOffDaysByUserFromServer();
        }).start();
        return inflater.inflate(R.layout.fragment_become_service, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first, because setDataOnViews writes to the view fields that initView binds.
        initView(view);
        System.out.println("view = " + getFragmentManager().getBackStackEntryCount());
        // Covers a recreated view, for example when the user returns from a fragment pushed by
        // onClick, when the profile is already in memory.
        if (searchServiceData != null) {
            setDataOnViews();
        }
        // After 500 ms the profile is fetched only if nothing has filled it by then. The progress
        // dialog started here is stopped in the delegate's runCommon, on success and on failure
        // alike.
        AndroidUtilities.runOnUIThread(() -> {
            if (searchServiceData == null) {
                AndroidUtilities.startProgressDialog(activity);
                apiForGetUserDetail();
            }
        }, 500);
    }

    /**
     * Fetches the weight and timing settings and stores them in preferenceStore as a JSON string.
     * This class never reads the stored value back. Exceptions while building or sending the
     * request are printed, not thrown.
     */
    private void getTimeAndPoundDataFromServer() {
        try {
            JsonObject object = getTimePondJson();
            FileLog.e(object.toString());
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars var = mRequestUtil.builder();
            var.setMethod(Request.Method.POST);
            var.setUrl(AndroidUtilities.Service_URL);
            var.setDataString(object.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        JsonObject jobj = gson.fromJson(response, JsonObject.class);
                        final JsonObject jsonObject = jobj.get("response").getAsJsonObject();
                        // Runs as soon as the envelope is parsed, before the code is checked, so
                        // shared cleanup happens for every parsed reply. A non-200 code leaves the
                        // stored value as it was.
                        runCommon();
                        if (jsonObject.has("code") && jsonObject.get("code").getAsInt() == 200) {
                            // The result is deserialized into TimeWeightData and then written back
                            // out with a plain Gson. The stored string is therefore Gson's form of
                            // that object, not the raw server text.
                            TimeWeightData response1 = mRequestUtil.deserialize(jsonObject.toString(), TimeWeightData.class, "result");
                            String s = gson.toJson(response1);
                            preferenceStore.setServiceWeightTiming(s);
                        }
                    } catch (Exception e) {
                        runCommon();
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds {"request":{"type":"weight_timing","devicetype":"A"}}. Unlike createJson, it sends no
     * userinfo block.
     */
    private JsonObject getTimePondJson() {
        JsonObject mainObject = new JsonObject();
        JsonObject subObject = new JsonObject();
        subObject.addProperty("type", "weight_timing");
        subObject.addProperty("devicetype", "A");
        mainObject.add("request", subObject);
        return mainObject;
    }

    /**
     * Loads the user's off days into offDaysData for the schedule screen. The request body comes
     * from JsonRequestMaker.getOffDaysByUserJson.
     */
    private void getOffDaysByUserFromServer() {
        try {
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars var = mRequestUtil.builder();
            var.setMethod(Request.Method.POST);
            var.setUrl(AndroidUtilities.Service_URL);
            var.setDataString(JsonRequestMaker.getOffDaysByUserJson().toString());

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        JsonObject jobj = gson.fromJson(response, JsonObject.class);
                        final JsonObject jsonObject = jobj.get("response").getAsJsonObject();
                        // A reply without "code" does nothing at all, not even runCommon. Any
                        // other code than 200 falls through to runCommon.
                        if (jsonObject.has("code")) {
                            int code = jsonObject.get("code").getAsInt();
                            if (code == 200) {
                                // Only this parse uses a Gson with OffDaysDeserializer registered.
                                // The shape of offDaysData is whatever that deserializer builds
                                // from the "result" member.
                                gson = new GsonBuilder().registerTypeAdapter(OffDaysData.class, new OffDaysDeserializer()).create();
                                offDaysData = gson.fromJson(jsonObject.get("result").toString(), OffDaysData.class);
                            } else {
                                runCommon();
                            }
                        }
                    } catch (Exception e) {
                        runCommon();
                        e.printStackTrace();
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the full service catalogue into mList and merges it with the profile through
     * setServiceData.
     */
    private void apiForGetServiceList() {
        try {
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars var = mRequestUtil.builder();
            var.setMethod(Request.Method.POST);
            var.setUrl(AndroidUtilities.Service_URL);
            var.setDataString(createJson());

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // Parses with org.json rather than Gson. getJSONObject throws when
                        // "response" is missing, and that goes to the catch, which calls
                        // runCommon.
                        JSONObject obj = new JSONObject(response);
                        final JSONObject jsonObject = obj.getJSONObject("response");
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            if (code == 200) {

                                // Deserializes an array with the key "result". A null result
                                // leaves the previous mList and the list on screen unchanged.
                                ServiceListData[] response1 = mRequestUtil.deserialize(jsonObject.toString(), ServiceListData[].class, "result");
                                if (response1 != null) {
                                    mList = new ArrayList<ServiceListData>(Arrays.asList(response1));
                                    setServiceData();
                                }

                            } else {
                                runCommon();
                            }
                        }
                    } catch (Exception e) {
                        runCommon();
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the provider's own service list. It keeps only the catalogue entries whose id appears
     * as a key in the profile's services map, and copies that map's request, in-progress and
     * upcoming counts onto them. It reads searchServiceData, so it only does work after the
     * profile has loaded.
     */
    private void setServiceData() {
        // A profile with no services map leaves the adapter untouched.
        if (searchServiceData.getServices() == null) return;
        Set<String> key = searchServiceData.getServices().keySet();
        // TreeSet orders the ids as strings, which fixes the list order. For keys {"2","10","1"}
        // the order is "1","10","2", not numeric.
        Set<String> mDataSet = new TreeSet<String>(key);
        if (mList != null) {
            ArrayList<ServiceListData> dataList = new ArrayList<ServiceListData>();
            for (String str : mDataSet) {
                // For each sorted id, every matching catalogue entry is added. Example: keys
                // {"3","1"} with mList ids 1, 2, 3 give a list of entry 1 then entry 3, each
                // carrying its map counts. Entry 2 is dropped. The entries are mutated in place,
                // so mList objects carry the counts too.
                for (ServiceListData dataModal : mList) {
                    if (str.equals(dataModal.getId())) {
                        dataModal.setRequestcount(searchServiceData.getServices().get(str).getRequestcount());
                        dataModal.setInprogress(searchServiceData.getServices().get(str).getInprogress());
                        dataModal.setUpcoming(searchServiceData.getServices().get(str).getUpcoming());
                        dataList.add(dataModal);
                    }
                }
            }
            // Replaces the adapter's data whole rather than appending.
            servicesIOptionsAdapter.setData(dataList);
            servicesIOptionsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds
     * {"request":{"type":"petservices","devicetype":"A"},"userinfo":{"userid":...,"sessionid":...}}
     * with the id and session from preferenceStore. If a put throws, the exception is printed and
     * whatever was built so far is returned.
     */
    private String createJson() {
        JSONObject mainObject = new JSONObject();
        JSONObject subObject = new JSONObject();
        JSONObject userInfo = new JSONObject();
        try {
            subObject.put("type", "petservices");
            subObject.put("devicetype", "A");
            mainObject.put("request", subObject);
            userInfo.put("userid", preferenceStore.getId());
            userInfo.put("sessionid", preferenceStore.getSessionId());
            mainObject.put("userinfo", userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainObject.toString();
    }

    /**
     * Binds every view, wires click and refresh listeners, and attaches the adapters. It runs on
     * each view creation, so listeners are attached to the new views each time.
     */
    private void initView(View view) {
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        mainLayout = (NestedScrollView) view.findViewById(R.id.mainLayout);
        ivUser = (CircularImageView) view.findViewById(R.id.ivUser);
        tvUsername = (TypefaceTextView) view.findViewById(R.id.tvUsername);
        ratingBar = (CustomRatingBar) view.findViewById(R.id.ratingBar);
        tvReviews = (TypefaceTextView) view.findViewById(R.id.tvReviews);
        bgIcon = (ImageView) view.findViewById(R.id.bgIcon);
        bgTv = (TextView) view.findViewById(R.id.bgTv);
        bgVerifyTv = (TextView) view.findViewById(R.id.bgVerifyTv);
        docIcon = (ImageView) view.findViewById(R.id.docIcon);
        tvDocumentVerify = (TextView) view.findViewById(R.id.tvDocumentVerify);
        docVerify = (TextView) view.findViewById(R.id.docVerify);
        textUrl = (TextView) view.findViewById(R.id.textUrl);
        tvCopyLink = (TextView) view.findViewById(R.id.tvCopyLink);
        tvShareLink = (TextView) view.findViewById(R.id.tvShareLink);
        fbIcon = (ImageView) view.findViewById(R.id.fbIcon);
        fbTv = (TextView) view.findViewById(R.id.fbTv);
        fbVerifyTv = (TextView) view.findViewById(R.id.fbVerifyTv);
        gpIcon = (ImageView) view.findViewById(R.id.gpIcon);
        gpTv = (TextView) view.findViewById(R.id.gpTv);
        GoogleVerifyTv = (TextView) view.findViewById(R.id.googleVerifyTv);
        phIcon = (ImageView) view.findViewById(R.id.phIcon);
        phTv = (TextView) view.findViewById(R.id.phTv);
        phoneVerifyTv = (TextView) view.findViewById(R.id.phoneVerifyTv);
        tvServiceDetailText = (TypefaceTextView) view.findViewById(R.id.tvServiceDetailText);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The icon array is handed to the services adapter only when that adapter is first
        // created.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.serviceIconArray);
        // The services adapter is kept across view recreation so its data survives, while the four
        // extra-list adapters below are recreated on every call.
        if (servicesIOptionsAdapter == null) {
            servicesIOptionsAdapter = new ServicesOptionsAdapter(activity, typedArray);
        }
        // Switches the shared services adapter into the badge-showing, provider form used on this
        // screen.
        servicesIOptionsAdapter.setToSetBadges(true);
        recyclerView.setAdapter(servicesIOptionsAdapter);
        servicesIOptionsAdapter.setProvider(true);
        ibEdit = (ImageButton) view.findViewById(R.id.ibEdit);
        pendingForApproval = (TypefaceTextView) view.findViewById(R.id.pendingForApproval);
        // A tap on a service opens its booking list, passing the value the adapter gives for that
        // row.
        servicesIOptionsAdapter.setItemClickListener((s) -> {
            ServiceProviderBookingListFragment fragment = ServiceProviderBookingListFragment.newInstance(s);
            activity.replaceFragment(fragment);
        });
        // Pull-to-refresh reloads only the profile. The spinner is turned off in that request's
        // runCommon.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            apiForGetUserDetail();
        });

        // The bar only displays the score: the touch listener returns true, so every touch is
        // consumed and the rating cannot be changed.
        ratingBar.setFocusable(false);
        ratingBar.setOnTouchListener((view1, motionEvent) -> true);
        imageListViewPager = (ViewPager) view.findViewById(R.id.imageListViewPager);

        // All of these ids are handled in onClick, where several ids share one action.
        view.findViewById(R.id.ibCalendar).setOnClickListener(this);
        view.findViewById(R.id.calendarButton).setOnClickListener(this);
        view.findViewById(R.id.tvAddMoreService).setOnClickListener(this);
        view.findViewById(R.id.ibAdd).setOnClickListener(this);
        view.findViewById(R.id.tvMessage).setOnClickListener(this);
        view.findViewById(R.id.tvSchedule).setOnClickListener(this);
        ibEdit.setOnClickListener(this);
        tvCopyLink.setOnClickListener(this);
        tvShareLink.setOnClickListener(this);

        shareButton = (ImageButton) view.findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this);

        noLanguageAdded = (TypefaceTextView) view.findViewById(R.id.noLanguageAdded);
        languageRecyclerView = (RecyclerView) view.findViewById(R.id.languageRecyclerView);
        LinearLayoutManager layoutLManager = new LinearLayoutManager(activity);
        mLanguageAdapter = new LanguageAdapterForUser(activity);
        languageRecyclerView.setLayoutManager(layoutLManager);
        languageRecyclerView.setAdapter(mLanguageAdapter);

        noChildrenAdded = (TypefaceTextView) view.findViewById(R.id.noChildrenAdded);
        childrenRecyclerView = (RecyclerView) view.findViewById(R.id.childrenRecyclerView);
        LinearLayoutManager layoutCManager = new LinearLayoutManager(activity);
        mChildrenAdapter = new ChildrenAdapterForUser(activity);
        childrenRecyclerView.setLayoutManager(layoutCManager);
        childrenRecyclerView.setAdapter(mChildrenAdapter);

        noSkillAdded = (TypefaceTextView) view.findViewById(R.id.noSkillAdded);
        skillRecyclerView = (RecyclerView) view.findViewById(R.id.skillRecyclerView);
        LinearLayoutManager layoutSManager = new LinearLayoutManager(activity);
        mSkillAdapter = new SkillAdapterForUser(activity);
        skillRecyclerView.setLayoutManager(layoutSManager);
        skillRecyclerView.setAdapter(mSkillAdapter);

        noPropertyAdded = (TypefaceTextView) view.findViewById(R.id.noPropertyAdded);
        propertyRecyclerView = (RecyclerView) view.findViewById(R.id.propertyRecyclerView);
        LinearLayoutManager layoutPManager = new LinearLayoutManager(activity);
        mPropertyAdapter = new PropertyAdapterForUser(activity);
        propertyRecyclerView.setLayoutManager(layoutPManager);
        propertyRecyclerView.setAdapter(mPropertyAdapter);
    }


    /**
     * Fetches the provider profile with the stored id and session. Callers are onViewCreated,
     * pull-to-refresh and the refresh notification.
     */
    private void apiForGetUserDetail() {
        try {
            JSONObject jobj = JsonRequestMaker.serviceUserProfileById(preferenceStore.getId(), preferenceStore.getSessionId());
            final RequestUtil mRequestUtil = new RequestUtil();
            FileLog.e(jobj.toString());
            mRequestUtil.reset();
            RequestUtil.RequestVars var = mRequestUtil.builder();
            var.setMethod(Request.Method.POST);
            var.setUrl(AndroidUtilities.Service_URL);
            var.setDataString(jobj.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        JsonObject jobj = gson.fromJson(response, JsonObject.class);
                        final JsonObject jsonObject = jobj.get("response").getAsJsonObject();
                        // Stops the spinner and progress dialog as soon as the envelope parses,
                        // whatever the code.
                        runCommon();
                        if (jsonObject.has("code") && jsonObject.get("code").getAsInt() == 200) {
                            // Deserializing on a separate thread keeps the parse off the main
                            // thread. setDataOnViews is then posted back, because views may only
                            // be touched on the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (jsonObject.isJsonObject()) {
                                            searchServiceData = mRequestUtil.deserialize(jsonObject.toString(), SearchService.class, "result");
                                            AndroidUtilities.runOnUIThread(() -> setDataOnViews());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    } catch (Exception e) {
                        runCommon();
                    }
                }

                // The shared cleanup step. Any exception from the swipe layout is swallowed, so
                // the progress dialog is still stopped.
                @Override
                public void runCommon() {
                    super.runCommon();
                    try {
                        swipe.setRefreshing(false);
                    } catch (Exception e) {
                    }
                    AndroidUtilities.stopProgressDialog(activity);
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the whole profile: header, rating, verification rows, about text, approval banner,
     * extra lists and image pager, and then merges the service list. Everything runs inside one
     * try, so the first exception skips every later step.
     */
    private void setDataOnViews() {
        try {
            if (searchServiceData == null) {
                return;
            }
            UserDetailService data = searchServiceData.getProfile();
            // Copies the subscription and background-check flags into preferenceStore before
            // anything is drawn.
            preferenceStore.setbg_check(data.getBg_check());
            preferenceStore.setis_cancel_sub(data.getIs_cancel_sub());
            preferenceStore.setIs_sub(data.getIs_subcribed());
            timeLineList = searchServiceData.getTimelineImages();
            if (data != null) {
                GlideUtils.loadcircleImage(data.getProfile_thumb_img(), ivUser, R.drawable.pic_user);
                tvUsername.setText(data.getDisplayname());
                textUrl.setText(data.getSp_url());
                // The label is only set when there is at least one review. With zero reviews the
                // text from the layout stays. For 3 reviews it reads "3 Reviews".
                if (searchServiceData.getReviewsDetailData().getReviews().size() > 0) {
                    tvReviews.setText(searchServiceData.getReviewsDetailData().getReviews().size() + " Reviews");
                }
                // Float.parseFloat throws on a null or non-numeric average. That goes to the outer
                // catch and skips the rest, including the pager and setServiceData.
                ratingBar.setScore(Float.parseFloat(searchServiceData.getReviewsDetailData().getRating_avg()));


                // Facebook and Google count as verified for any non-null, non-empty value. Phone
                // counts as verified for any non-null value other than "0", so "1" shows Verified
                // and null shows Unverified.
                if (!(data.getFb_verified() == null) && !data.getFb_verified().equalsIgnoreCase("")) {
                    fbIcon.setImageResource(R.drawable.facebook_verified);
                    fbTv.setText("Facebook");
                    fbTv.setTextColor(activity.getResources().getColor(R.color.black));
                    fbVerifyTv.setText("Verified");
                    fbVerifyTv.setTextColor(activity.getResources().getColor(R.color.green));
                } else {
                    fbIcon.setImageResource(R.drawable.facebook_verify_gray);
                    fbTv.setText("Facebook");
                    fbTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                    fbVerifyTv.setText("Unverified");
                    fbVerifyTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                }
                if (!(data.getG_verified() == null) && !data.getG_verified().equalsIgnoreCase("")) {
                    gpIcon.setImageResource(R.drawable.google_verified);
                    gpTv.setText("Google");
                    gpTv.setTextColor(activity.getResources().getColor(R.color.black));
                    GoogleVerifyTv.setText("Verified");
                    GoogleVerifyTv.setTextColor(activity.getResources().getColor(R.color.green));
                } else {
                    gpIcon.setImageResource(R.drawable.google_verify_gray);
                    gpTv.setText("Google");
                    gpTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                    GoogleVerifyTv.setText("Unverified");
                    GoogleVerifyTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                }
                if (!(data.getM_verified() == null) && !data.getM_verified().equalsIgnoreCase("0")) {
                    phIcon.setImageResource(R.drawable.phone_verified);
                    phTv.setText("Phone");
                    phTv.setTextColor(activity.getResources().getColor(R.color.black));
                    phoneVerifyTv.setText("Verified");
                    phoneVerifyTv.setTextColor(activity.getResources().getColor(R.color.green));
                } else {
                    phIcon.setImageResource(R.drawable.phone_verify_gray);
                    phTv.setText("Phone");
                    phTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                    phoneVerifyTv.setText("Unverified");
                    phoneVerifyTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                }
                // Document and background checks count as verified only for exactly "2", ignoring
                // case. "1" or null shows Unverified.
                if (!(data.getDoc_verified() == null) && data.getDoc_verified().equalsIgnoreCase("2")) {
                    docIcon.setImageResource(R.drawable.doc_verified);
                    tvDocumentVerify.setText("Identification Document");
                    tvDocumentVerify.setTextColor(activity.getResources().getColor(R.color.black));
                    docVerify.setText("Verified");
                    docVerify.setTextColor(activity.getResources().getColor(R.color.green));
                } else {
                    docIcon.setImageResource(R.drawable.doc_unverified);
                    tvDocumentVerify.setText("Identification Document");
                    tvDocumentVerify.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                    docVerify.setText("Unverified");
                    docVerify.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                }
                if (!(data.getBg_check() == null) && data.getBg_check().equalsIgnoreCase("2")) {
                    bgIcon.setImageResource(R.drawable.background_verified);
                    bgTv.setText("Background Check");
                    bgTv.setTextColor(activity.getResources().getColor(R.color.black));
                    bgVerifyTv.setText("Verified");
                    bgVerifyTv.setTextColor(activity.getResources().getColor(R.color.green));
                } else {
                    bgIcon.setImageResource(R.drawable.background_verify_gray);
                    bgTv.setText("Background Check");
                    bgTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                    bgVerifyTv.setText("Unverified");
                    bgVerifyTv.setTextColor(activity.getResources().getColor(R.color.gray_background_check));
                }

                tvServiceDetailText.setText(data.getAboutme());
                // The approval banner is shown unless is_reviewed is exactly "1", so a null value
                // also shows it.
                if (!"1".equals(data.getIs_reviewed())) {
                    pendingForApproval.setVisibility(View.VISIBLE);
                } else {
                    pendingForApproval.setVisibility(View.GONE);
                }

                // Each of the four extra lists follows the same pattern. A null or empty list
                // hides its RecyclerView and shows the placeholder text. A non-empty list is
                // handed to its adapter and the placeholder is hidden.
                if (searchServiceData.getExtraDataList().getLanguageList() != null && searchServiceData.getExtraDataList().getLanguageList().size() > 0) {
                    mLanguageAdapter.setData(searchServiceData.getExtraDataList().getLanguageList());
                    mLanguageAdapter.notifyDataSetChanged();
                    noLanguageAdded.setVisibility(View.GONE);
                } else {
                    languageRecyclerView.setVisibility(View.GONE);
                    noLanguageAdded.setVisibility(View.VISIBLE);

                }

                if (searchServiceData.getExtraDataList().getChuldList() != null && searchServiceData.getExtraDataList().getChuldList().size() > 0) {
                    mChildrenAdapter.setData(searchServiceData.getExtraDataList().getChuldList());
                    mChildrenAdapter.notifyDataSetChanged();
                    noChildrenAdded.setVisibility(View.GONE);
                } else {
                    childrenRecyclerView.setVisibility(View.GONE);
                    noChildrenAdded.setVisibility(View.VISIBLE);

                }

                if (searchServiceData.getExtraDataList().getSkillsList() != null && searchServiceData.getExtraDataList().getSkillsList().size() > 0) {
                    mSkillAdapter.setData(searchServiceData.getExtraDataList().getSkillsList());
                    mSkillAdapter.notifyDataSetChanged();
                    noSkillAdded.setVisibility(View.GONE);
                } else {
                    skillRecyclerView.setVisibility(View.GONE);
                    noSkillAdded.setVisibility(View.VISIBLE);
                }

                if (searchServiceData.getExtraDataList().getPropertyList() != null && searchServiceData.getExtraDataList().getPropertyList().size() > 0) {
                    mPropertyAdapter.setData(searchServiceData.getExtraDataList().getPropertyList());
                    mPropertyAdapter.notifyDataSetChanged();
                    noPropertyAdded.setVisibility(View.GONE);
                } else {
                    propertyRecyclerView.setVisibility(View.GONE);
                    noPropertyAdded.setVisibility(View.VISIBLE);
                }
            }
            // The pager gets a new adapter on every call, so it picks up the timeline list just
            // assigned above.
            imageAdapter = new ImagePagerAdapter();
            imageListViewPager.setAdapter(imageAdapter);
            imageListViewPager.setClipToPadding(false);
            imageListViewPager.setSaveFromParentEnabled(false);
            imageListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Runs the merge here too, in case the service catalogue arrived before the profile.
            setServiceData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Routes all clicks registered in initView. The calendar ids go to the schedule, the add and
     * message ids go to chat, and the others edit, share or copy.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibCalendar:
            case R.id.calendarButton:
            case R.id.tvSchedule:
                // Passes offDaysData as it stands at click time, which may still be null.
                activity.replaceFragment(ScheduleFragment.newInstance(offDaysData));
                break;
            case R.id.ibAdd:
            case R.id.tvMessage:
                activity.replaceFragment(new ChatListingFragment());
                break;
            case R.id.ibEdit:
                BasicInfoFragment fragment = new BasicInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", true);
                // The profile is passed in a bundle as a Serializable under "searchServiceData",
                // the same way the toolbar edit button does it.
                bundle.putSerializable("searchServiceData", searchServiceData);
                fragment.setArguments(bundle);
                activity.replaceFragment(fragment);
                break;
            case R.id.shareButton:
                // Sharing needs a loaded profile. Before it loads, this button does nothing.
                if (searchServiceData != null && searchServiceData.getProfile() != null)
                    openDefaultDialog(searchServiceData.getProfile().getProfile_url());
                break;
            case R.id.tvAddMoreService:
                // Passes both the profile and the current catalogue. Either may still be null.
                YourServicesFragment yourServicesFragment = YourServicesFragment.newInstance(searchServiceData, true, mList, false);
                activity.replaceFragment(yourServicesFragment);
                break;
            case R.id.tvCopyLink:
                onClickCopy();
                break;
            case R.id.tvShareLink:
                // This share uses the text in textUrl, which is filled from sp_url, while
                // shareButton shares profile_url, and each uses its own message.
                openDefaultDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the system chooser to share plain text. The message is the fixed sentence followed by
     * url, so a null url is sent as the text "null".
     */
    private void openDefaultDialog(String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "You can see Service Provider Profile by this link " + url);
        activity.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    private void openDefaultDialog() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "You can add review for me Via this link- " + textUrl.getText().toString());
        activity.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * Copies the URL shown in textUrl to the clipboard and shows a toast. It uses the old text
     * ClipboardManager below Honeycomb and a ClipData labelled "Url" from Honeycomb on.
     */
    @SuppressWarnings("deprecation")
    public void onClickCopy() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(textUrl.getText().toString());
                AndroidUtilities.showToast("URL is copied");

            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clipData = android.content.ClipData.newPlainText("Url", textUrl.getText().toString());
                clipboard.setPrimaryClip(clipData);
                AndroidUtilities.showToast("URL is copied");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the profile's timeline images. Each page is an inflated FrameLayout, and a tap
     * opens the full photo viewer at that position.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private final LayoutInflater inflater;
        FrameLayout layout;
        ImageView timeLineImageView;

        public ImagePagerAdapter() {
            inflater = LayoutInflater.from(activity);
        }


        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return timeLineList == null ? 0 : timeLineList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the view is its own key.
            return view.equals(object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // layout and timeLineImageView are overwritten for every page. The click listener uses
            // the final position parameter, so it still opens the right photo.
            layout = (FrameLayout) inflater.inflate(R.layout.timeline_pager_layout, container, false);
            timeLineImageView = (ImageView) layout.findViewById(R.id.timeLineImageView);
            timeLineImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On Android 5 and later the viewer slides in from the bottom. Otherwise the
                    // same fragment is opened without a transition.
                    if (AndroidUtilities.isAndroid5())
                        activity.replaceFragment(ServiceProvidePhotoViewFragment.newInstance(timeLineList, position), false, true, false, TransitionUtil.slide(Gravity.BOTTOM));
                    else
                        activity.replaceFragment(ServiceProvidePhotoViewFragment.newInstance(timeLineList, position), false, true, false);
                }
            });

            // The image is read from searchServiceData.getTimelineImages(), while the page count
            // comes from timeLineList. setDataOnViews fills both from that same getter.
            GlideUtils.load(activity, searchServiceData.getTimelineImages().get(position).getImage_name(), timeLineImageView);
            ((ViewPager) container).addView(layout);
            return layout;
        }

        /**
         * Removes the page view that instantiateItem added.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);

        }

    }


    /**
     * Sets up the host activity's shared toolbar for this screen: a title, back button, an edit
     * button that reuses the wallet button, and a schedule button.
     */
    private void setToolBar() {
        // With no toolbar only these steps are skipped. The activity's FAB is hidden either way,
        // which needs the host to be a MainActivity.
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.service_provider);
            walletButton.setVisibility(View.VISIBLE);
            walletButton.setImageResource(R.drawable.edit_icon);
            schBtn.setVisibility(View.VISIBLE);
            // Does the same as the calendar ids in onClick, passing offDaysData as it stands when
            // tapped.
            schBtn.setOnClickListener(view -> activity.replaceFragment(ScheduleFragment.newInstance(offDaysData)));
            walletButton.setOnClickListener(view -> {
                BasicInfoFragment fragment = new BasicInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", true);
                bundle.putSerializable("searchServiceData", searchServiceData);
                fragment.setArguments(bundle);
                activity.replaceFragment(fragment);
            });
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * Marks the fragment visible so pushes refresh the badges. It also fetches the counts once
     * after 300 ms on the UI thread.
     */
    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        AndroidUtilities.runOnUIThread(() -> getUnreadBadgeCountFromServer(), 300);
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }


    /**
     * Fetches unread counts and stores the provider and services counts in preferenceStore. An
     * empty request string skips the call entirely.
     */
    private void getUnreadBadgeCountFromServer() {
        String json = JsonRequestMaker.getCountJson();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        FileLog.e(json.toString());
        final RequestUtil mRequestUtil = new RequestUtil();
        RequestUtil.RequestVars var = mRequestUtil.builder();
        var.setMethod(Request.Method.POST);
        var.setUrl(AndroidUtilities.Service_URL);
        var.setDataString(json);
        mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

            @Override
            public void onRequestSuccess(String response) {
                try {
                    JSONObject jSon = new JSONObject(response);
                    final JSONObject jsonObject = jSon.getJSONObject("response");
                    if (jsonObject.has("code")) {
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            // The badge view ends up hidden in every branch. The counts are only
                            // stored.
                            badgeNotificationText.setVisibility(View.GONE);
                            if (jsonObject.has("service_provider"))
                                preferenceStore.setServiceProviderBadges(Integer.parseInt(jsonObject.getString("service_provider")));
                            if (jsonObject.has("services"))
                                preferenceStore.setServiceBadges(Integer.parseInt(jsonObject.getString("services")));
                            if (preferenceStore.getServiceProviderBadges() > 0) {
                                badgeNotificationText.setVisibility(View.GONE);
                            } else {
                                badgeNotificationText.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }
            }
        });
        mRequestUtil.sendRequest();
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.refreshDataServiceProviderData) {
            AndroidUtilities.runOnUIThread(() -> apiForGetUserDetail(), 150);
        } else if (id == NotificationCenter.pushrecieved) {
            if (isVisible)
                getUnreadBadgeCountFromServer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshDataServiceProviderData);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.pushrecieved);
    }
}
