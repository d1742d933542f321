/*
 * Shows a service provider which service types they offer, and lets them open the setup screen for
 * each type or switch a type on or off. newInstance supplies the SearchService, the edit flag and
 * a positional label list. onCreate starts an off-days fetch on a new thread and subscribes to
 * updateProviderDetail. Once the view exists, initView fills the labels, binds one horizontal
 * category adapter per type, and calls setDataOnViews, which draws each row from the service map
 * keyed "1" to "5". A switch tap sends a toggle request; on success getServiceById refetches that
 * one service, puts it back into searchService's map and redraws the rows.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.kotlin.ui.fragment.GetVerifiedFragment;
import com.telvavan.pawpular.model.servicemodels.Category;
import com.telvavan.pawpular.model.servicemodels.OffDaysData;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.model.servicemodels.ServiceList;
import com.telvavan.pawpular.model.servicemodels.ServiceListData;
import com.telvavan.pawpular.subscription.SubscriptionFragment;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.BoardingCategoriesAdapter;
import com.telvavan.pawpular.ui.adapter.services.DropVisitCategoryAdapter;
import com.telvavan.pawpular.ui.adapter.services.HouseSittingCategoryAdapter;
import com.telvavan.pawpular.ui.adapter.services.PetDayCareCategoryAdapter;
import com.telvavan.pawpular.ui.adapter.services.PetWalkingRecyclerAdapter;
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.ChoseGroomerServicesFragment;
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.ServiceDashboardFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.deserialiser.OffDaysDeserializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * One onClick handles every row, setup layout, switch and the next button by view id. The
 * NotificationCenter delegate lets a later updateProviderDetail post replace searchService and
 * redraw the rows.
 */
public class YourServicesFragment extends BaseFragment implements View.OnClickListener, NotificationCenter.NotificationCenterDelegate {

    //rv
    private ImageView mImageViewhelp;
    private RecyclerView petDayCareRecycler;
    /**
     * These recyclers each show the categories of one service type, fed by the matching adapter in
     * setDataOnViews.
     */
    RecyclerView petWalkingRecycler,boardingRecycler,houseSittingRecycler,dropInVisitRecycler;

    //layout
    private LinearLayout petDayCareSetupLayout,dropVisitSetupLayout,houseSittingSetupLayout,boardinSetupLayout,petWalkingSetupLayout;
    private LinearLayout groomingSetupLayout;


    /**
     * Chooses the exit path. When false, the Done button opens SubscriptionFragment and nextButton
     * goes to the dashboard. When true, both post refreshDataServiceProviderData and pop
     * fragments.
     */
    boolean isEdit;
    /**
     * The list is read by position, not by id. setData maps indexes 0 to 5 to walking, boarding,
     * house sitting, drop-in visit, day care and grooming, and any index past 5 matches no case.
     * When the list is null, the labels keep their layout text.
     */
    private ArrayList<ServiceListData> mList;


    //tv
    TypefaceTextView tvNoBoardingService,tvNoDropVisitService,tvNoHouseSittingService,tvNoPetWalkingService;
    private TypefaceTextView tvNoPetDayCareService;

    private SwitchCompat petWalkingSwitch,boardingSwitch,houseSittingSwitch,dropInVisitSwitch;
    SwitchCompat groomingSwitch;
    private SwitchCompat petDayCareSwitch;
    TypefaceTextView groomingtv;
    private TypefaceTextView groomingAbout;
    private TypefaceTextView dropinVisittv;
    private TypefaceTextView tvDropInVisitAbout;
    private TypefaceTextView petWalktv, tvPetWalkingAbout,boardingtv,tvBoardingAbout,houseSittingtv,tvHouseSittingAbout;

    private TypefaceTextView petDayCaretv,tvPetDayCareAbout;

    /**
     * Holds the services keyed by the id strings "1" to "5", and may be null. getServiceById
     * replaces single entries in its map, and didReceivedNotification replaces the whole object.
     */
    SearchService searchService;

    boolean isBusiness;

    private FragmentManager fm;
    /**
     * Each adapter is created only when its field is still null. If the view is created again, the
     * same adapter instance, holding its earlier data, is attached to the new recycler.
     */
    private PetWalkingRecyclerAdapter petWalkingAdapter;
    private BoardingCategoriesAdapter boardingCategoriesAdapter;
    private HouseSittingCategoryAdapter houseSittingCategoryAdapter;
    private DropVisitCategoryAdapter dropVisitCategoryAdapter;
    private PetDayCareCategoryAdapter petDayCareCategoryAdapter;

    /**
     * Written only by the success callback of getOffDaysByUserFromServer when the server answers
     * with code 200. Otherwise it stays null.
     */
    private OffDaysData offDaysData;

    /**
     * Assigns all four values straight to fields rather than through fragment arguments. The
     * service object and the list are kept as the same references the caller passed in.
     */
    public static YourServicesFragment newInstance(SearchService service,boolean isEdit,ArrayList<ServiceListData> list,boolean isBusiness){
        YourServicesFragment fragment = new YourServicesFragment();
        fragment.searchService = service;
        fragment.mList = list;
        fragment.isEdit = isEdit;
        fragment.isBusiness =isBusiness;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fm = getChildFragmentManager();
        // Runs the off-days request from a new thread so that it starts before any view exists.
        // The result lands in offDaysData through the RequestUtil callback.
        new Thread(this::getOffDaysByUserFromServer).start();
        // Registered here and removed in onDestroy, so updates arrive for the whole fragment
        // lifetime, including times when no view is attached.
        NotificationCenter.getInstance().addObserver(this,NotificationCenter.updateProviderDetail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar is set up before inflation, from fields that BaseFragment provides. This
        // means the Done button is wired to goToNextScreen before the layout exists.
        setToolBar();
        return inflater.inflate(R.layout.fragment_your_services,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every view lookup, the adapter binding and the first drawing of the rows happen in
        // initView, after the layout has been inflated.
        initView(view);
    }

    private void initView(View view){

        // Taps on the help icon go to onClick, which passes them to showToolTip.
        mImageViewhelp = view.findViewById(R.id.helpIvPetwalk);
        mImageViewhelp.setOnClickListener(this);

        //linear layout
        petDayCareSetupLayout = view.findViewById(R.id.petDayCareSetupLayout);
        petDayCareRecycler = view.findViewById(R.id.petDayCareRecycler);
        petDayCareSwitch = view.findViewById(R.id.petDayCareSwitch);
        petDayCaretv = view.findViewById(R.id.petDayCaretv);
        tvPetDayCareAbout = view.findViewById(R.id.tvPetDayCareAbout);
        tvNoPetDayCareService = view.findViewById(R.id.tvNoPetDayCareService);
        dropVisitSetupLayout = view.findViewById(R.id.dropVisitSetupLayout);
        houseSittingSetupLayout = view.findViewById(R.id.houseSittingSetupLayout);
        boardinSetupLayout = view.findViewById(R.id.boardinSetupLayout);
        petWalkingSetupLayout = view.findViewById(R.id.petWalkingSetupLayout);

        //recycler view
        petWalkingRecycler = view.findViewById(R.id.petWalkingRecycler);
        boardingRecycler = view.findViewById(R.id.boardingRecycler);
        houseSittingRecycler = view.findViewById(R.id.houseSittingRecycler);
        dropInVisitRecycler = view.findViewById(R.id.dropInVisitRecycler);

        //tv
        tvNoPetWalkingService = view.findViewById(R.id.tvNoPetWalkingService);
        tvNoBoardingService = view.findViewById(R.id.tvNoBoardingService);
        tvNoHouseSittingService = view.findViewById(R.id.tvNoHouseSittingService);
        tvNoDropVisitService = view.findViewById(R.id.tvNoDropVisitService);

        petWalkingSwitch = view.findViewById(R.id.petWalkingSwitch);
        boardingSwitch = view.findViewById(R.id.boardingSwitch);
        houseSittingSwitch = view.findViewById(R.id.houseSittingSwitch);
        dropInVisitSwitch = view.findViewById(R.id.dropInVisitSwitch);
        groomingSwitch = view.findViewById(R.id.groomingSwitch);
        groomingAbout = view.findViewById(R.id.groomingAbout);
        groomingSetupLayout = view.findViewById(R.id.groomingSetupLayout);
        groomingtv= view.findViewById(R.id.groomingtv);
        dropinVisittv=view.findViewById(R.id.dropinVisittv);
        tvDropInVisitAbout=view.findViewById(R.id.tvDropInVisitAbout);
        tvHouseSittingAbout=view.findViewById(R.id.tvHouseSittingAbout);
        houseSittingtv=view.findViewById(R.id.houseSittingtv);
        boardingtv=view.findViewById(R.id.boardingtv);
        tvBoardingAbout=view.findViewById(R.id.tvBoardingAbout);
        petWalktv=view.findViewById(R.id.petWalktv);
        tvPetWalkingAbout=view.findViewById(R.id.tvPetWalkingAbout);
        groomingAbout=view.findViewById(R.id.groomingAbout);

        // Must run after the text views above are looked up, because setData writes straight into
        // them.
        setDataOnTextViews();

        // Drops the first entry of the list returned by Categories.filtercategoriesList(). This
        // runs each time initView runs, not once per fragment.
        Categories.filtercategoriesList().remove(0);

        // Each service row scrolls its categories sideways in a single horizontal line.
        petWalkingRecycler.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        if (petWalkingAdapter == null){
            petWalkingAdapter = new PetWalkingRecyclerAdapter(activity);
        }
        petWalkingRecycler.setAdapter(petWalkingAdapter);
        // Tapping a walking category opens PetWalkingSetupFragment the same way the walking row
        // does in onClick. isEdit is true only when searchService is present and already contains
        // key "1".
        petWalkingAdapter.setOnItemClick(() -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isEdit",searchService != null && searchService.getServices().containsKey("1"));
            PetWalkingSetupFragment fragment = PetWalkingSetupFragment.newInstance(searchService,bundle);
            activity.replaceFragment(fragment);
        });

        boardingRecycler.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        if (boardingCategoriesAdapter == null) {
            boardingCategoriesAdapter = new BoardingCategoriesAdapter(activity);
        }
        boardingRecycler.setAdapter(boardingCategoriesAdapter);

        houseSittingRecycler.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        if (houseSittingCategoryAdapter == null){
            houseSittingCategoryAdapter = new HouseSittingCategoryAdapter(activity);
        }
        houseSittingRecycler.setAdapter(houseSittingCategoryAdapter);

        dropInVisitRecycler.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        if (dropVisitCategoryAdapter == null){
            dropVisitCategoryAdapter = new DropVisitCategoryAdapter(activity);
        }
        dropInVisitRecycler.setAdapter(dropVisitCategoryAdapter);


        petDayCareRecycler.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        if (petDayCareCategoryAdapter == null){
            petDayCareCategoryAdapter = new PetDayCareCategoryAdapter(activity);
        }
        petDayCareRecycler.setAdapter(petDayCareCategoryAdapter);

        // Called only after all five adapters are attached, because the rows with categories hand
        // their lists to adapter.setData.
        setDataOnViews();

        // Every listener below is this fragment, so the routing by view id lives entirely in
        // onClick.
        petWalkingSetupLayout.setOnClickListener(this);
        dropVisitSetupLayout.setOnClickListener(this);
        boardinSetupLayout.setOnClickListener(this);
        houseSittingSetupLayout.setOnClickListener(this);
        petDayCareSetupLayout.setOnClickListener(this);

        view.findViewById(R.id.rlPetWalking).setOnClickListener(this);
        view.findViewById(R.id.rlBoarding).setOnClickListener(this);
        view.findViewById(R.id.rlHouseSitting).setOnClickListener(this);
        // The grooming row is reached through rlGrooming and flGroomingRecycler. groomingSwitch
        // gets no click listener here.
        view.findViewById(R.id.rlGrooming).setOnClickListener(this);
        view.findViewById(R.id.rlDropVisit).setOnClickListener(this);
        view.findViewById(R.id.rlPetDayCare).setOnClickListener(this);
        view.findViewById(R.id.nextButton).setOnClickListener(this);

        view.findViewById(R.id.flPetWalkingRecycler).setOnClickListener(this);
        view.findViewById(R.id.flBoardingRecycler).setOnClickListener(this);
        view.findViewById(R.id.flhouseSittingRecycler).setOnClickListener(this);
        view.findViewById(R.id.flDropInVisitRecycler).setOnClickListener(this);
        view.findViewById(R.id.flPetDayCareRecycler).setOnClickListener(this);
        view.findViewById(R.id.flGroomingRecycler).setOnClickListener(this);

        // The pet walking recycler itself also routes plain taps to the walking setup screen.
        petWalkingRecycler.setOnClickListener(this);
        petWalkingSwitch.setOnClickListener(this);
        boardingSwitch.setOnClickListener(this);
        houseSittingSwitch.setOnClickListener(this);
        dropInVisitSwitch.setOnClickListener(this);
        petDayCareSwitch.setOnClickListener(this);
    }

    /**
     * Writes one name and one description per list entry through setData, in list order. A null
     * list leaves every label unchanged.
     */
    private void setDataOnTextViews() {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                setData(i);
            }

        }
    }
    /**
     * Sends a POST to Service_URL with the body built by JsonRequestMaker.getOffDaysByUserJson().
     * It expects a top-level "response" object. Code 200 deserializes "result" into offDaysData;
     * any other code, or a parsing exception, goes to runCommon.
     */
    private void getOffDaysByUserFromServer() {
        try {

            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars builder = requestUtil.builder();
            builder.setMethod(Request.Method.POST);
            builder.setUrl(AndroidUtilities.Service_URL);
            builder.setDataString(JsonRequestMaker.getOffDaysByUserJson().toString());

            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String result) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                        JsonObject response = (JsonObject) jsonObject.get("response");
                        // When "response" has no "code" member, neither branch runs and
                        // offDaysData stays unchanged.
                        if (response.has("code")) {
                            if (response.get("code").getAsInt() == 200) {
                                GsonBuilder builder = new GsonBuilder();
                                // The custom OffDaysDeserializer is registered only for
                                // OffDaysData. The envelope itself is read with a plain Gson.
                                builder.registerTypeAdapter(OffDaysData.class, new OffDaysDeserializer());
                                Gson offDaysGson = builder.create();
                                // The outer field is named through YourServicesFragment.this
                                // because the code runs inside the anonymous delegate.
                                YourServicesFragment.this.offDaysData = offDaysGson.fromJson(response.get("result").toString(), OffDaysData.class);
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
                    // Network errors and connection failures both end in runCommon, like a non-200
                    // code does.
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                }
            });
            requestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Builds the row title from the service name plus the special timing in brackets. For example,
     * the name "Walking" with timing "30 min" becomes "Walking (30 min)". A null or empty timing
     * leaves the name as it is, because TextUtils.isEmpty treats null as empty.
     */
    private void setData(int i)
    {
        String servicename = mList.get(i).getService_name();
        if (!TextUtils.isEmpty(mList.get(i).getSpecial_timing())) {
            String specialTiming = " (" + mList.get(i).getSpecial_timing() + ")";
            servicename += specialTiming;
        }
        // The position in mList, not any id in the entry, chooses which title and description
        // views are filled.
        switch (i) {
            case 0:
                petWalktv.setText(servicename);
                tvPetWalkingAbout.setText(mList.get(i).getDescription());
                break;
            case 1:
                boardingtv.setText(servicename);
                tvBoardingAbout.setText(mList.get(i).getDescription());
                break;
            case 2:
                houseSittingtv.setText(servicename);
                tvHouseSittingAbout.setText(mList.get(i).getDescription());
                break;
            case 3:
                dropinVisittv.setText(servicename);
                tvDropInVisitAbout.setText(mList.get(i).getDescription());
                break;
            case 4:
                petDayCaretv.setText(servicename);
                tvPetDayCareAbout.setText(mList.get(i).getDescription());
                break;
            case 5:
                groomingtv.setText(servicename);
                groomingAbout.setText(mList.get(i).getDescription());
                break;
        }
    }
    /**
     * Draws the rows from searchService's map. For each key "1" to "5" with a non-empty category
     * list, it hides the "no service" text and the setup layout, shows the switch and hands the
     * categories to that type's adapter. A key with no categories shows the prompt instead. Keys
     * outside "1" to "5" are ignored. A row whose key is absent from a non-empty map keeps
     * whatever state it had before.
     */
    private void setDataOnViews(){
        Set<String> services = searchService != null ? searchService.getServices().keySet() : null;

        if (services != null && services.size() > 0) {

            for (String s : services) {
                ArrayList<Category> categories = searchService.getServices().get(s).getCategory();
                String turnOnorOff = searchService.getServices().get(s).getService_onoff();
                // The keys are compared as strings. "1" to "5" match walking, boarding, house
                // sitting, drop-in visit and day care, the same ids onClick uses.
                if ("1".equals(s)) {

                    if (categories != null && categories.size() > 0) {
                        tvNoPetWalkingService.setVisibility(View.GONE);
                        petWalkingSetupLayout.setVisibility(View.GONE);
                        petWalkingSwitch.setVisibility(View.VISIBLE);
                        petWalkingAdapter.setData(categories);

                        // The switch is checked only when service_onoff equals "0". Any other
                        // value, including null, leaves it unchecked. The switch handlers in
                        // onClick use the same mapping in reverse.
                        if("0".equals(turnOnorOff)){
                            petWalkingSwitch.setChecked(true);
                        }else{
                            petWalkingSwitch.setChecked(false);
                        }

                    } else {
                        tvNoPetWalkingService.setVisibility(View.VISIBLE);
                        petWalkingSetupLayout.setVisibility(View.VISIBLE);
                        petWalkingSwitch.setVisibility(View.GONE);
                    }
                } else if ("2".equals(s)) {

                    if (categories != null && categories.size() > 0) {
                        tvNoBoardingService.setVisibility(View.GONE);
                        boardinSetupLayout.setVisibility(View.GONE);
                        boardingSwitch.setVisibility(View.VISIBLE);
                        boardingCategoriesAdapter.setData(categories);

                        if("0".equals(turnOnorOff)){
                            boardingSwitch.setChecked(true);
                        }else{
                            boardingSwitch.setChecked(false);
                        }
                    } else {
                        tvNoBoardingService.setVisibility(View.VISIBLE);
                        boardinSetupLayout.setVisibility(View.VISIBLE);
                        boardingSwitch.setVisibility(View.GONE);
                    }
                } else if ("3".equals(s)) {

                    if (categories != null && categories.size() > 0) {
                        tvNoHouseSittingService.setVisibility(View.GONE);
                        houseSittingSetupLayout.setVisibility(View.GONE);
                        houseSittingSwitch.setVisibility(View.VISIBLE);
                        houseSittingCategoryAdapter.setData(categories);

                        if("0".equals(turnOnorOff)){
                            houseSittingSwitch.setChecked(true);
                        }else{
                            houseSittingSwitch.setChecked(false);
                        }
                    } else {
                        tvNoHouseSittingService.setVisibility(View.VISIBLE);
                        houseSittingSetupLayout.setVisibility(View.VISIBLE);
                        houseSittingSwitch.setVisibility(View.GONE);
                    }
                } else if ("4".equals(s)) {

                    if (categories != null && categories.size() > 0) {
                        tvNoDropVisitService.setVisibility(View.GONE);
                        dropVisitSetupLayout.setVisibility(View.GONE);
                        dropInVisitSwitch.setVisibility(View.VISIBLE);
                        dropVisitCategoryAdapter.setData(categories);
                        if("0".equals(turnOnorOff)){
                            dropInVisitSwitch.setChecked(true);
                        }else{
                            dropInVisitSwitch.setChecked(false);
                        }
                    } else {
                        tvNoDropVisitService.setVisibility(View.VISIBLE);
                        dropVisitSetupLayout.setVisibility(View.VISIBLE);
                        dropInVisitSwitch.setVisibility(View.GONE);
                    }
                } else if ("5".equals(s)) {

                    if (categories != null && categories.size() > 0) {
                        tvNoPetDayCareService.setVisibility(View.GONE);
                        petDayCareSetupLayout.setVisibility(View.GONE);
                        petDayCareSwitch.setVisibility(View.VISIBLE);
                        petDayCareCategoryAdapter.setData(categories);
                        if("0".equals(turnOnorOff)){
                            petDayCareSwitch.setChecked(true);
                        }else{
                            petDayCareSwitch.setChecked(false);
                        }
                    } else {
                        tvNoPetDayCareService.setVisibility(View.VISIBLE);
                        petDayCareSetupLayout.setVisibility(View.VISIBLE);
                        petDayCareSwitch.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            tvNoPetWalkingService.setVisibility(View.VISIBLE);
            tvNoBoardingService.setVisibility(View.VISIBLE);
            tvNoHouseSittingService.setVisibility(View.VISIBLE);
            tvNoDropVisitService.setVisibility(View.VISIBLE);
            tvNoPetDayCareService.setVisibility(View.VISIBLE);

            dropVisitSetupLayout.setVisibility(View.VISIBLE);
            petDayCareSetupLayout.setVisibility(View.VISIBLE);
            houseSittingSetupLayout.setVisibility(View.VISIBLE);
            boardinSetupLayout.setVisibility(View.VISIBLE);
            petWalkingSetupLayout.setVisibility(View.VISIBLE);

            petWalkingSwitch.setVisibility(View.GONE);
            boardingSwitch.setVisibility(View.GONE);
            houseSittingSwitch.setVisibility(View.GONE);
            dropInVisitSwitch.setVisibility(View.GONE);
            petDayCareSwitch.setVisibility(View.GONE);
        }
    }
    /**
     * Shows the toolbar only after hiding all of its children. It then shows the title, the back
     * button and a "done" post button that calls goToNextScreen. The floating action button is
     * hidden even when toolbar is null, and the cast assumes the host activity is a MainActivity.
     */
    private void setToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();

            toolbarTitleLayout.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.customize_your_services);

            backBtn.setVisibility(View.VISIBLE);

            postBtn.setVisibility(View.VISIBLE);
            postBtn.setText(activity.getResources().getString(R.string.done));
            postBtn.setOnClickListener(v -> goToNextScreen());

        }
        ((MainActivity)activity).fab.setVisibility(View.GONE);
    }
    /**
     * Runs when Done is tapped. Outside edit mode it moves on to SubscriptionFragment. In edit
     * mode it posts refreshDataServiceProviderData before removing as many fragments as the back
     * stack currently holds.
     */
    private void goToNextScreen() {
        if (!isEdit) {
            SubscriptionFragment fragment = SubscriptionFragment.newInstance(true);
            activity.replaceFragment(fragment);
        }
        else {
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData);
            activity.removeFragments(getFragmentManager().getBackStackEntryCount());
        }
    }

    @Override
    public void onClick(View v) {
        // All view ids registered in initView end up here. Each service type has several views
        // that lead to the same screen.
        switch (v.getId()) {

            case R.id.helpIvPetwalk:
                showToolTip(v);
                break;

            case R.id.petWalkingRecycler:
            case R.id.petWalkingSetupLayout:
            case R.id.flPetWalkingRecycler:
            case R.id.rlPetWalking: {
                // Pet walking uses its own setup fragment and is sent no serviceId. Its edit flag
                // depends on whether key "1" already exists.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", searchService != null && searchService.getServices().containsKey("1"));
                PetWalkingSetupFragment fragment = PetWalkingSetupFragment.newInstance(searchService, bundle);
                activity.replaceFragment(fragment);
            }
                break;

            case R.id.boardinSetupLayout:
            case R.id.rlBoarding:
            case R.id.flBoardingRecycler:
            {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", searchService != null && searchService.getServices().containsKey("2"));
                // Boarding, house sitting, drop-in visit and day care share ServiceSetupFragment.
                // The "serviceId" string tells it which type to set up, and isEdit reflects
                // whether that key is already in the map.
                bundle.putString("serviceId", "2");
                ServiceSetupFragment fragment = ServiceSetupFragment.newInstance(searchService, bundle);
                activity.replaceFragment(fragment);
            }
                break;

            case R.id.houseSittingSetupLayout:
            case R.id.rlHouseSitting:
            case R.id.flhouseSittingRecycler: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", searchService != null && searchService.getServices().containsKey("3"));
                bundle.putString("serviceId", "3");
                ServiceSetupFragment fragment = ServiceSetupFragment.newInstance(searchService, bundle);
                activity.replaceFragment(fragment);
            }
                break;

            case R.id.dropVisitSetupLayout:
            case R.id.rlDropVisit:
            case R.id.flDropInVisitRecycler: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", searchService != null && searchService.getServices().containsKey("4"));
                bundle.putString("serviceId", "4");
                ServiceSetupFragment fragment = ServiceSetupFragment.newInstance(searchService, bundle);
                activity.replaceFragment(fragment);
            }
                break;

            case R.id.rlPetDayCare:
            case R.id.petDayCareSetupLayout:
            case R.id.flPetDayCareRecycler: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", searchService != null && searchService.getServices().containsKey("5"));
                bundle.putString("serviceId", "5");
                ServiceSetupFragment fragment = ServiceSetupFragment.newInstance(searchService, bundle);
                activity.replaceFragment(fragment);
            }
            break;

            case R.id.flGroomingRecycler:
            case R.id.groomingSetupLayout:
            case R.id.rlGrooming:
                // Grooming opens its own chooser screen with no arguments and no edit flag.
                activity.replaceFragment(new ChoseGroomerServicesFragment());
                break;

            // Each branch posts refreshDataServiceProviderData and then pops the back stack.
            // Outside edit mode it removes the full back-stack count and then shows
            // ServiceDashboardFragment.
            case R.id.nextButton: {
                if (!isEdit) {

                    GetVerifiedFragment getVerifiedFragment = new GetVerifiedFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isEdit", isEdit);
                    bundle.putParcelable("profileData", null);
                    bundle.putBoolean("isNew", true);
                    getVerifiedFragment.setArguments(null);

                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData);
                    activity.removeFragments(getFragmentManager().getBackStackEntryCount());

                    activity.replaceFragment(new ServiceDashboardFragment());
                } else {
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData);
                    // The edit path removes one fewer entry than the full back-stack count, unlike
                    // goToNextScreen's edit path, which removes the full count.
                    activity.removeFragments(getFragmentManager().getBackStackEntryCount() - 1);
                }
            }
                break;

            case R.id.petWalkingSwitch:
                // The new status is the opposite of the stored one. A stored "0" sends "1", and
                // any other value sends "0". The checked state is set again by setDataOnViews once
                // getServiceById succeeds. Nothing is sent when searchService, its map or the
                // entry for this id is missing.
                if (searchService != null && searchService.getServices() != null && (searchService.getServices().get("1") != null)) {
                    String turnonoff = ("0".equals(searchService.getServices().get("1").getService_onoff()) ? "1" : "0");
                    turnOnorTurnnOffService("1", turnonoff);
                }
                break;

            case R.id.boardingSwitch:
                if (searchService != null && searchService.getServices() != null && (searchService.getServices().get("2") != null)) {
                    String turnonoff = ("0".equals(searchService.getServices().get("2").getService_onoff()) ? "1" : "0");
                    turnOnorTurnnOffService("2", turnonoff);
                }
                break;

            case R.id.houseSittingSwitch:
                if (searchService != null && searchService.getServices() != null && (searchService.getServices().get("3") != null)) {
                    String turnonoff = ("0".equals(searchService.getServices().get("3").getService_onoff()) ? "1" : "0");
                    turnOnorTurnnOffService("3", turnonoff);
                }
                break;

            case R.id.dropInVisitSwitch:
                if (searchService != null && searchService.getServices() != null && (searchService.getServices().get("4") != null)) {
                    String turnonoff = ("0".equals(searchService.getServices().get("4").getService_onoff()) ? "1" : "0");
                    turnOnorTurnnOffService("4", turnonoff);
                }
                break;
            case R.id.petDayCareSwitch:
                if (searchService != null && searchService.getServices() != null && (searchService.getServices().get("5") != null)) {
                    String turnonoff = ("0".equals(searchService.getServices().get("5").getService_onoff()) ? "1" : "0");
                    turnOnorTurnnOffService("5", turnonoff);
                }
                break;
        }

    }

    private void openNextScreen()
    {
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData);
        activity.removeFragments(getFragmentManager().getBackStackEntryCount() - 2);
    }
    private void showToolTip(View view)
    {

    }
    /**
     * Builds the turnoffonservice payload, logs it, opens a progress dialog and POSTs it to
     * Service_URL. On code 200 it calls getServiceById to refetch the toggled service. On any
     * other code, an exception or a network failure, runCommon closes the dialog.
     */
    private void turnOnorTurnnOffService(final String serviceId, final String statusval) {
        try {

            final JsonObject jsonObject = getServiceOnOffJson(serviceId, statusval);
            if (jsonObject == null){
                return;
            }

            FileLog.e(jsonObject.toString());

            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars builder = requestUtil.builder();
            builder.setMethod(Request.Method.POST);
            builder.setUrl(AndroidUtilities.Service_URL);
            builder.setDataString(jsonObject.toString());

            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String result) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                        JsonObject response = (JsonObject) jsonObject.get("response");
                        if (response.has("code")) {
                            // On success this callback does not close the dialog itself.
                            // getServiceById opens its own dialog, and its callbacks call
                            // stopProgressDialog.
                            if (response.get("code").getAsInt() == 200) {
                                getServiceById(serviceId);
                            } else {
                                runCommon();
                            }
                            // The server message is shown for both 200 and non-200 codes. If
                            // "message" is absent, Gson's get returns null, the call throws, and
                            // the catch runs runCommon.
                            AndroidUtilities.showToast(response.get("message").getAsString());
                        }

                    } catch (Exception e) {
                        runCommon();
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
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                }
            });
            requestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // get service by id
    private void getServiceById(String serviceId) {
        try {

            JsonObject jsonObject = getServiceIdJson(serviceId);
            if (jsonObject == null)
                return;

            FileLog.e(jsonObject.toString());

            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars builder = requestUtil.builder();
            builder.setMethod(Request.Method.POST);
            builder.setUrl(AndroidUtilities.Service_URL);
            builder.setDataString(jsonObject.toString());

            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String result) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                        JsonObject response = (JsonObject) jsonObject.get("response");
                        // The dialog is closed before the code is checked, so it closes for both
                        // 200 and non-200 answers. The catch calls runCommon again for parsing
                        // failures.
                        runCommon();
                        if (response.has("code")) {
                            if (response.get("code").getAsInt() == 200) {
                                Map<String, ServiceList> serviceMap = new HashMap<>();
                                ServiceList serviceList = null;
                                JsonObject servicejsonobject = response.get("result").getAsJsonObject();
                                // Every entry of "result" is parsed, but each one overwrites
                                // serviceList, so only the last entry's value is stored.
                                for (Map.Entry<String, JsonElement> stringJsonElementEntry : servicejsonobject.entrySet()) {
                                    JsonObject entryValue = stringJsonElementEntry.getValue().getAsJsonObject();
                                    serviceList = gson.fromJson(entryValue, ServiceList.class);
                                }

                                // Replaces the entry for this id in the map that setDataOnViews
                                // reads, so the redraw that follows reflects the server's current
                                // state.
                                searchService.getServices().put(serviceId, serviceList);
                                setDataOnViews();
                            }
                        }
                    } catch (Exception e) {
                        runCommon();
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
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                }
            });
            requestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the lookup envelope. For example, serviceId "3" gives
     * {"request":{"devicetype":"A","type":"servicebyid"},"requestinfo":{"service_id":"3"},"userinfo":...},
     * with userinfo taken from JsonRequestMaker.getUserInfoRequest().
     */
    private JsonObject getServiceIdJson(String serviceId) {
        JsonObject request = new JsonObject();
        request.addProperty("devicetype", "A");
        request.addProperty("type", "servicebyid");

        JsonObject requestInfo = new JsonObject();
        requestInfo.addProperty("service_id", serviceId);

        JsonObject JsonObject = new JsonObject();
        JsonObject.add("request", request);
        JsonObject.add("requestinfo", requestInfo);
        JsonObject.add("userinfo", JsonRequestMaker.getUserInfoRequest());
        return JsonObject;
    }

    /**
     * Uses the same envelope as getServiceIdJson with type "turnoffonservice" and an added status.
     * For example, serviceId "2" with status "1" gives requestinfo
     * {"service_id":"2","status":"1"}.
     */
    private JsonObject getServiceOnOffJson(String serviceId, String statusval) {
        JsonObject request = new JsonObject();
        request.addProperty("devicetype", "A");
        request.addProperty("type", "turnoffonservice");

        JsonObject requestInfo = new JsonObject();
        requestInfo.addProperty("service_id", serviceId);
        requestInfo.addProperty("status", statusval);

        JsonObject profile = new JsonObject();
        profile.add("request", request);
        profile.add("requestinfo", requestInfo);
        profile.add("userinfo", JsonRequestMaker.getUserInfoRequest());
        return profile;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no updates are delivered after the fragment
        // is destroyed.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.updateProviderDetail);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if(id == NotificationCenter.updateProviderDetail)
        {
            try {
                searchService = (SearchService) args[0];
                setDataOnViews();
            }
            catch (Exception e)
            {   e.printStackTrace();}
        }
    }
}
