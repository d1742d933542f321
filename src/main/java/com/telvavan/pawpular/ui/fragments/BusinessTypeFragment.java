/*
 * Lets the user pick business types from a list fetched from the server, then either hands the
 * picks back to the previous screen or saves them to the profile. onCreate reads the preselected
 * ids and the update flag from the arguments. onViewCreated sets up the toolbar, wires the views
 * and fetches the types, checking those whose id was passed in. The post button reads the
 * adapter's selection: in update mode it posts an updateprofile request, otherwise it broadcasts
 * the selection through NotificationCenter and goes back. A retry panel shows on errors, and both
 * it and pull to refresh fetch again.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.BusinessType;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.BusinessTypeAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class BusinessTypeFragment extends BaseFragment {

    private SearchView businessSearchView;

    private RecyclerView recyclerView;

    private String businessTypeName;

    private BusinessTypeAdapter mBusinessTypeAdapter;

    public ArrayList<String> array;

    /**
     * Selection taken from the adapter when the post button is pressed; createUpdateProfileJson
     * reads it, so it must run after that assignment.
     */
    private ArrayList<BusinessType> b_id;
    private FrameLayout frameLayout;
    private SwipeRefreshLayout refresh;
    private TypefaceButton doneBtn;
    /**
     * Types from the last successful fetch, with the preselected ones marked checked.
     */
    private ArrayList<BusinessType> businessTypeList;
    private LinearLayout llServerError;
    private ImageButton ibRetry;
    /**
     * Ids to show as already checked; stays null when the arguments lack them.
     */
    private ArrayList<String> businessId;
    private Boolean update;

    /**
     * Both parameters are ignored and no arguments are set, so callers must set arguments
     * themselves to get preselection or update mode.
     */
    public static BusinessTypeFragment newInstance(String param1, String param2) {
        return new BusinessTypeFragment();
    }

    public BusinessTypeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before any view exists, so setToolBar already sees the update
        // flag.
        getDataFromBundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.business_type_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The post button listener uses the adapter that initView creates, and the fetch callbacks
        // touch views that initView looks up, so the fetch must follow initView.
        setToolBar();
        initView(view);
        businessType();
    }

    private void setToolBar() {
        try {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
                hideToolbarChildren();
                backBtn.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarTitleLayout.setVisibility(View.VISIBLE);
                postBtn.setVisibility(View.VISIBLE);
                // update is a boxed Boolean taken from the arguments. Without arguments it stays
                // null, which is treated as false.
                if (Boolean.TRUE.equals(update)) {
                    toolbarTitle.setText("Update Business Type");
                    postBtn.setText("Done");
                } else {
                    toolbarTitle.setText("Business Type");
                    postBtn.setText("Save");
                }

                postBtn.setOnClickListener(view -> {
                    b_id = mBusinessTypeAdapter.getAllSelected();
                    if (Boolean.TRUE.equals(update)) {
                        updateProfile(createUpdateProfileJson());
                    } else {
                        // With no selection nothing is broadcast, but the screen still goes back.
                        if (b_id != null) {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.businessType, b_id);
                        }
                        onBackPressed();
                    }
                });
            }
            ((MainActivity) activity).fab.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDataFromBundle() {
        try {
            // If the fragment has no arguments, getArguments returns null and the call throws. The
            // exception is caught, so businessId and update both stay null.
            if (getArguments().getStringArrayList("businessId") != null) {
                businessId = getArguments().getStringArrayList("businessId");
            }
            // getBoolean gives false when the key is absent.
            update = getArguments().getBoolean("update");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setData(ArrayList<BusinessType> list) {
        // A null or empty list leaves the adapter's current contents unchanged.
        if (list != null && list.size() > 0) {
            mBusinessTypeAdapter.setData(list);
        }
    }


    private void initView(View view) {
        refresh = view.findViewById(R.id.refresh);
        // The refresh indicator is turned on before the first fetch, and a successful 200 reply
        // turns it off.
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(() -> {
            // The error panel is hidden before refetching so it only reappears if this attempt
            // fails too.
            llServerError.setVisibility(View.GONE);
            businessType();
        });
        ibRetry = view.findViewById(R.id.ibRetry);
        ibRetry.setOnClickListener(view1 -> {
            llServerError.setVisibility(View.GONE);
            businessType();
        });
        llServerError = view.findViewById(R.id.llServerError);
        businessSearchView = (SearchView) view.findViewById(R.id.petsSearchView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView = (RecyclerView) view.findViewById(R.id.petsRecyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBusinessTypeAdapter = new BusinessTypeAdapter(activity);
        recyclerView.setAdapter(mBusinessTypeAdapter);
        recyclerView.setLayoutManager(layoutManager);


        mBusinessTypeAdapter.setItemClickListener(businessTypeName -> {
            this.businessTypeName = businessTypeName;
        });
        // Opening the search view expanded and then clearing focus shows the field ready to type
        // in without focusing it on entry.
        businessSearchView.setIconified(false);
        businessSearchView.onActionViewExpanded();
        businessSearchView.clearFocus();
        businessSearchView.setQueryHint(getString(R.string.search));


        businessSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting only drops focus, because filtering already happens as the text
                // changes; returning true marks the submit as handled.
                businessSearchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each keystroke refilters the adapter; returning false leaves the SearchView's
                // default handling in place.
                mBusinessTypeAdapter.filter(s);
                return false;
            }
        });


        // Returning true replaces the SearchView's default close behaviour with hiding the
        // keyboard.
        businessSearchView.setOnCloseListener(() -> {
            businessSearchView.clearFocus();
            AndroidUtilities.hideKeyboard(businessSearchView);
            return true;
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void businessType() {

        try {
            JSONObject request = JsonRequestMaker.businessType();
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.Service_URL);
            requestVars.setDataString(request.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    // The reply's "response" object maps onto BusinessType, which carries both the
                    // status code and the list of types.
                    BusinessType type = mRequestUtil.deserialize(response, BusinessType.class, "response");
                    if (type.getCode() == 200) {
                        refresh.setRefreshing(false);
                        businessTypeList = type.getBusinessType();
                        // Each preselected id is compared with every fetched type; for ids
                        // ["3","7"], the types with bt_id "3" and "7" get checked and the rest
                        // keep their state. The null check in the loop condition skips marking
                        // when no ids were passed.
                        for (int i = 0; businessId != null && i < businessId.size(); i++) {
                            for (int j = 0; j < businessTypeList.size(); j++) {
                                if (businessTypeList.get(j).getBt_id().equals(businessId.get(i))) {
                                    businessTypeList.get(j).setChecked(true);
                                }
                            }
                        }

                        setData(businessTypeList);
                    } else {
                        // A non-200 code is treated as a failure and shows the retry panel.
                        runCommon();
                    }
                }


                @Override
                public void onRequestFailed(VolleyError error) {
                    refresh.setRefreshing(false);
                    runCommon();
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    llServerError.setVisibility(View.VISIBLE);
                }

                @Override
                public void connectionFailed() {
                    runCommon();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {"request":{type, devicetype}, "userinfo":…, "requestinfo":{"business_type":[ids],
     * "business_id":…}} from the current selection, so b_id must already be set from the adapter.
     */
    private String createUpdateProfileJson() {
        JsonObject object = new JsonObject();
        object.addProperty("type", "updateprofile");
        object.addProperty("devicetype", JsonRequestMaker.APP);

        JsonObject businessObject = new JsonObject();
        JsonArray mJsonArray = new JsonArray();

        for (BusinessType businessType : b_id) {
            mJsonArray.add(businessType.getBt_id());
        }
        businessObject.add("business_type", mJsonArray);
        businessObject.addProperty("business_id", PreferenceStore.getInstance().getBusinessId());


        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", object);
        jsonObject.add("userinfo", JsonRequestMaker.getUserInfoRequest());
        jsonObject.add("requestinfo", businessObject);
        return jsonObject.toString();
    }

    private void updateProfile(String data) {
        // The progress dialog opens before the request; runCommon closes it on success, failure
        // and connection failure.
        AndroidUtilities.startProgressDialog(activity);
        try {
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.Service_URL);
            requestVars.setDataString(data);

            // Here the delegate is set before sendRequest, so every callback goes to it.
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // The dialog is closed before parsing, so it is dismissed even if the
                        // reply cannot be parsed.
                        runCommon();
                        JSONObject mJsonObject = new JSONObject(response).getJSONObject("response");
                        // Only code 200 shows the server's message, posts the selectedCurrency
                        // notification and goes back; any other code leaves the screen open
                        // without feedback.
                        if (mJsonObject.has("code") && (Integer) mJsonObject.get("code") == 200) {
                            AndroidUtilities.showToast(mJsonObject.get("message").toString());
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedCurrency);
                            onBackPressed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
}
