/*
 * Lets a provider set up or edit the pet walking service, which the code sends as service_id "1".
 * The provider picks weight tiers with prices, available time slots and walking categories. The
 * weight and timing catalogue comes from JSON cached in preferenceStore. Entries the provider
 * already offers, found in searchService's service "1", are pre-checked before they fill the three
 * adapters. The toolbar's Done button reads the adapters' selections, checks that none is empty
 * and builds an "addservices" or "editservices" request depending on isEdit. After a response with
 * code 200, the returned services map replaces the one on searchService, an updateProviderDetail
 * notification is posted and one fragment is removed from the back stack.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.Category;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.model.servicemodels.ServiceList;
import com.telvavan.pawpular.model.servicemodels.TimeData;
import com.telvavan.pawpular.model.servicemodels.TimeWeightData;
import com.telvavan.pawpular.model.servicemodels.WeightData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.AvalabilityTimeAdapter;
import com.telvavan.pawpular.ui.adapter.services.ServiceCategoryAdapter;
import com.telvavan.pawpular.ui.adapter.services.ServicePricingAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PetWalkingSetupFragment extends BaseFragment {

    /**
     * Weight/price list, time-slot grid and category grid, each bound to one of the adapters
     * below.
     */
    private RecyclerView timePoundRecycler, avalableTimeRecycler, categoryRecycler;
    private TypefaceButton nextButton;
    private ServicePricingAdapter servicePricingAdapter;
    private AvalabilityTimeAdapter avalabilityTimeAdapter;
    private ServiceCategoryAdapter serviceCategoryAdapter;
    /**
     * Catalogue parsed from preferences; null when nothing is cached.
     */
    TimeWeightData timeWeightData;
    /**
     * Provider whose existing service "1" seeds the checked items; in edit mode it also sets which
     * ids get disabled.
     */
    SearchService searchService;
    /**
     * Set by newInstance, not through setArguments; onCreate reads isEdit from it.
     */
    public Bundle bundle;
    /**
     * Stays false when the bundle is null or has no "isEdit" key, so the fragment then adds a new
     * service.
     */
    boolean isEdit;

    public static PetWalkingSetupFragment newInstance(SearchService searchService, Bundle bundle) {
        PetWalkingSetupFragment fragment = new PetWalkingSetupFragment();
        // Both fields are assigned directly on the new instance before it is attached, so onCreate
        // can already read them.
        fragment.searchService = searchService;
        fragment.bundle = bundle;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataFromBundle();
    }

    private void getDataFromBundle() {
        if (bundle != null) {
            isEdit = bundle.getBoolean("isEdit");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        return inflater.inflate(R.layout.fragment_pet_walking_setup, container, false);
    }

    private void setToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.pet_walking);
            postBtn.setVisibility(View.VISIBLE);
            postBtn.setText(activity.getResources().getString(R.string.done));
            // Done is the action that actually submits; it picks the add or edit request from
            // isEdit.
            postBtn.setOnClickListener(view -> {
                if (!isEdit) {
                    getDataForAddService();
                } else {
                    getDataForEditService();
                }
            });
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timePoundRecycler = view.findViewById(R.id.timePoundRecycler);
        timePoundRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // Adapters are created only once and reused if the view is rebuilt, so their data and
        // selections survive.
        if (servicePricingAdapter == null) {
            servicePricingAdapter = new ServicePricingAdapter(activity);
        }
        timePoundRecycler.setAdapter(servicePricingAdapter);

        avalableTimeRecycler = view.findViewById(R.id.avalableTimeRecycler);
        // Time slots laid out three per row; categories use the same three-column grid below.
        avalableTimeRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        if (avalabilityTimeAdapter == null) {
            avalabilityTimeAdapter = new AvalabilityTimeAdapter(activity);
        }
        avalableTimeRecycler.setAdapter(avalabilityTimeAdapter);

        categoryRecycler = view.findViewById(R.id.categoryRecycler);
        if (serviceCategoryAdapter == null) {
            serviceCategoryAdapter = new ServiceCategoryAdapter(activity);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        categoryRecycler.setLayoutManager(layoutManager);
        categoryRecycler.setAdapter(serviceCategoryAdapter);

        nextButton = view.findViewById(R.id.nextButton);
        if (isEdit) {
            nextButton.setText(getString(R.string.update));
        } else {
            nextButton.setText(getString(R.string.submit));
        }
        // Fills all three adapters before the button is hidden; submitting goes through the
        // toolbar's Done instead.
        getTimeAndPoundDataFromServer();
        nextButton.setVisibility(View.GONE);

        nextButton.setOnClickListener(v -> {

        });
    }

    private void getDataForAddService() {
        // Reads the current selections straight from the adapters; nothing is cached in the
        // fragment.
        List<WeightData> weightData = servicePricingAdapter.getSelectedServiceType();
        List<TimeData> selectedTimeList = avalabilityTimeAdapter.getSelectedTimeList();
        ArrayList<String> categoryList = serviceCategoryAdapter.getCategories();
        boolean status = validateData(weightData, selectedTimeList, categoryList);
        if (status) {
            JsonObject requestJson = getAddServiceJson(weightData, selectedTimeList, categoryList);
            FileLog.e(requestJson.toString());
            addServiceOnServer(requestJson);
        }
    }

    /**
     * Posts the edit request to Service_URL with a progress dialog shown. The delegate below
     * handles success, parse errors, request failure and connection loss, and each of these paths
     * ends in runCommon.
     */
    private void editServiceOnServer(JsonObject requestJson) {
        if (requestJson == null) return;
        try {
            FileLog.e(requestJson.toString());
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.Service_URL);
            requestVars.setDataString(requestJson.toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String responsestring) {

                    try {
                        Gson gson = new GsonBuilder().create();
                        // The server wraps its payload in a top-level "response" object that holds
                        // code, message and result.
                        JsonObject jObject = gson.fromJson(responsestring,
                                JsonObject.class).get("response").getAsJsonObject();
                        // The dialog is dismissed as soon as the response parses, before the code
                        // is checked; the catch below covers a response that fails to parse.
                        runCommon();
                        if (jObject.has("code")) {
                            int resultCode = jObject.get("code").getAsInt();
                            if (resultCode == 200) {
                                final JsonObject resultObject = jObject.get("result").getAsJsonObject();
                                // Each entry of result maps a service id to its ServiceList, for
                                // example "1" → the walking service. The map is built off the UI
                                // thread, and the notification and navigation go back to the UI
                                // thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HashMap<String, ServiceList> hashMap = new HashMap<>();
                                        Set<Map.Entry<String, JsonElement>> resultEntry = resultObject.entrySet();
                                        if (resultEntry != null && !resultEntry.isEmpty()) {
                                            for (Map.Entry<String, JsonElement> me : resultEntry) {
                                                JsonObject jsonObject = me.getValue().getAsJsonObject();
                                                ServiceList services = gson.fromJson(jsonObject, ServiceList.class);
                                                hashMap.put(me.getKey(), services);
                                            }
                                            // The services map is replaced only when result has
                                            // entries; an empty result still notifies and closes
                                            // the screen.
                                            searchService.setServices(hashMap);
                                        }
                                        AndroidUtilities.runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.updateProviderDetail, searchService);
                                                // Leaves this screen once listeners have the updated
                                                // provider.
                                                activity.removeFragments(1);
                                            }
                                        });
                                    }
                                }).start();
                            } else {
                                // Any code other than 200 shows the server's message and keeps the
                                // screen open so the user can retry.
                                AndroidUtilities.showToast(jObject.get("message").getAsString());
                            }
                        }
                    } catch (Exception e) {
                        // Parse or type errors while reading the response only dismiss the dialog;
                        // no message is shown.
                        runCommon();
                    }
                }

                // Shared cleanup that every outcome calls so the progress dialog never stays up.
                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }

                @Override
                public void onRequestFailed(VolleyError volleyError) {
                    super.onRequestFailed(volleyError);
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
     * Same flow as editServiceOnServer, except that success also shows the server's message and
     * searchService is allowed to be null.
     */
    private void addServiceOnServer(JsonObject requestJson) {
        if (requestJson == null) return;
        try {
            FileLog.e(requestJson.toString());
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.Service_URL);
            requestVars.setDataString(requestJson.toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String responsestring) {

                    try {
                        Gson gson = new GsonBuilder().create();
                        JsonObject jObject = gson.fromJson(responsestring,
                                JsonObject.class).get("response").getAsJsonObject();
                        runCommon();
                        if (jObject.has("code")) {
                            int resultCode = jObject.get("code").getAsInt();
                            if (resultCode == 200) {
                                // On success the server message is shown before the result is
                                // parsed.
                                AndroidUtilities.showToast(jObject.get("message").getAsString());
                                final JsonObject resultObject = jObject.get("result").getAsJsonObject();
                                new Thread(() -> {
                                    HashMap<String, ServiceList> hashMap = new HashMap<>();
                                    Set<Map.Entry<String, JsonElement>> resultEntry = resultObject.entrySet();
                                    if (resultEntry != null && !resultEntry.isEmpty()) {
                                        for (Map.Entry<String, JsonElement> me : resultEntry) {
                                            JsonObject jsonObject1 = me.getValue().getAsJsonObject();
                                            ServiceList services = gson.fromJson(jsonObject1, ServiceList.class);
                                            hashMap.put(me.getKey(), services);
                                        }
                                        // For a first-time setup there may be no provider object
                                        // to update; the notification is still posted with null.
                                        if (searchService != null) {
                                            searchService.setServices(hashMap);
                                        }
                                    }
                                    AndroidUtilities.runOnUIThread(() -> {
                                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.updateProviderDetail, searchService);
                                        activity.removeFragments(1);
                                    });
                                }).start();
                            } else {
                                AndroidUtilities.showToast(jObject.get("message").getAsString());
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
                public void onRequestFailed(VolleyError volleyError) {
                    super.onRequestFailed(volleyError);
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
     * Checks weights first, then times, then categories, and shows a toast only for the first
     * empty list; for example, with weights chosen and no times it reports please_select_time and
     * stops.
     */
    private boolean validateData(List<WeightData> weightData, List<TimeData> selectedTimeList, List<String> categoryList) {
        if (weightData.size() == 0) {
            AndroidUtilities.showToast(R.string.select_weight);
            return false;
        } else if (selectedTimeList.size() == 0) {
            AndroidUtilities.showToast(R.string.please_select_time);
            return false;
        } else if (categoryList.size() == 0) {
            AndroidUtilities.showToast(R.string.please_select_category);
            return false;
        }
        return true;
    }

    /**
     * Builds {request, requestinfo, userinfo}: request names the "addservices" call, and
     * requestinfo holds the category ids, the timing ids and a weight array of {weight_id,
     * amount}.
     */
    private JsonObject getAddServiceJson(List<WeightData> weightData, List<TimeData> selectedTimeList, List<String> categoryList) {
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("devicetype", "A");
        requestObject.addProperty("type", "addservices");
        requestObject.addProperty("app_version", "2.0.1");
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        JsonObject requestInfoObject = new JsonObject();
        requestInfoObject.addProperty("service_id", "1");
        // Category ids are serialized as a plain JSON string array.
        requestInfoObject.add("category", gson.toJsonTree(categoryList));
        ArrayList<String> timingsId = new ArrayList<>();
        for (TimeData timeData : selectedTimeList) {
            timingsId.add(timeData.getTiming_id());
        }
        requestInfoObject.add("timing", gson.toJsonTree(timingsId));
        JsonArray weightJsonArray = new JsonArray();
        for (WeightData weightData1 : weightData) {
            JsonObject weightJson = new JsonObject();
            weightJson.addProperty("weight_id", weightData1.getWeight_id());
            // A blank amount is sent as "0", so a tier checked without a price still goes out with
            // a value.
            weightJson.addProperty("amount", TextUtils.isEmpty(weightData1.getAmount()) ? "0" : weightData1.getAmount());
            weightJsonArray.add(weightJson);
        }
        requestInfoObject.add("weight", weightJsonArray);
        JsonObject requestJson = new JsonObject();
        requestJson.add("request", requestObject);
        requestJson.add("requestinfo", requestInfoObject);
        requestJson.add("userinfo", JsonRequestMaker.getUserInfoRequest());
        return requestJson;
    }

    /**
     * Same shape as the add request, but typed "editservices" and without app_version. Selected
     * timings go under "add_timing", and the ids the provider had before but has now unchecked go
     * under disable_timing and disable_weight.
     */
    private JsonObject getEditServiceJson(List<WeightData> weightData, List<TimeData> selectedTimeList,
                                          List<String> categoryList, List<String> disabledWeightIds, List<String> disabledTimingIds) {
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("devicetype", "A");
        requestObject.addProperty("type", "editservices");
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        JsonObject requestInfoObject = new JsonObject();
        requestInfoObject.addProperty("service_id", "1");
        requestInfoObject.add("category", gson.toJsonTree(categoryList));
        ArrayList<String> timingsId = new ArrayList<>();
        for (TimeData timeData : selectedTimeList) {
            timingsId.add(timeData.getTiming_id());
        }
        requestInfoObject.add("add_timing", gson.toJsonTree(timingsId));
        JsonArray weightJsonArray = new JsonArray();
        for (WeightData weightData1 : weightData) {
            JsonObject weightJson = new JsonObject();
            weightJson.addProperty("weight_id", weightData1.getWeight_id());
            weightJson.addProperty("amount", TextUtils.isEmpty(weightData1.getAmount()) ? "0" : weightData1.getAmount());
            weightJsonArray.add(weightJson);
        }
        requestInfoObject.add("weight", weightJsonArray);
        requestInfoObject.add("disable_timing", gson.toJsonTree(disabledTimingIds));
        requestInfoObject.add("disable_weight", gson.toJsonTree(disabledWeightIds));
        JsonObject requestJson = new JsonObject();
        requestJson.add("request", requestObject);
        requestJson.add("requestinfo", requestInfoObject);
        requestJson.add("userinfo", JsonRequestMaker.getUserInfoRequest());
        return requestJson;
    }

    /**
     * Compares the provider's existing service "1" with the current selection: every stored weight
     * or timing id missing from the selection is marked as disabled. For example, stored weights
     * {a, b, c} with {a, c} selected gives disable_weight [b]. These lists are built before
     * validation, which can still stop the request.
     */
    private void getDataForEditService() {
        List<WeightData> weightData = servicePricingAdapter.getSelectedServiceType();
        List<TimeData> selectedTimeList = avalabilityTimeAdapter.getSelectedTimeList();
        ArrayList<String> categoryList = serviceCategoryAdapter.getCategories();
        List<String> disabledWeightIds = new ArrayList<>();
        List<String> disabledTimingIds = new ArrayList<>();
        if (searchService != null) {
            List<WeightData> weightDataList = searchService.getServices().get("1").getWeights();
            if (weightDataList != null) {
                for (WeightData weightData1 : weightDataList) {
                    boolean isAdded = false;
                    for (WeightData selectedWeightData : weightData) {
                        // Matching is by id only, so a changed amount on a still-selected weight
                        // is not disabled; it goes out in the weight array instead.
                        if (weightData1.getWeight_id().equals(selectedWeightData.getWeight_id())) {
                            isAdded = true;
                            break;
                        }
                    }
                    if (!isAdded) {
                        disabledWeightIds.add(weightData1.getWeight_id());
                    }
                }
            }

            // Timings go through the same stored-versus-selected comparison as weights.
            List<TimeData> timeDataList = searchService.getServices().get("1").getTimings();
            if (timeDataList != null) {
                for (TimeData timeData : timeDataList) {
                    boolean isAdded = false;
                    for (TimeData selectedTimeData : selectedTimeList) {
                        if (timeData.getTiming_id().equals(selectedTimeData.getTiming_id())) {
                            isAdded = true;
                            break;
                        }
                    }
                    if (!isAdded) {
                        disabledTimingIds.add(timeData.getTiming_id());
                    }
                }
            }
        }
        boolean status = validateData(weightData, selectedTimeList, categoryList);
        if (status) {
            JsonObject requestJson = getEditServiceJson(weightData, selectedTimeList, categoryList, disabledWeightIds, disabledTimingIds);
            FileLog.e(requestJson.toString());
            editServiceOnServer(requestJson);
        }
    }

    /**
     * Builds the lists from the weight/timing JSON stored in preferenceStore and marks the entries
     * the provider already offers, then hands each list to its adapter.
     */
    private void getTimeAndPoundDataFromServer() {
        String prefWeightTiming = preferenceStore.getServiceWeightTiming();
        Gson gson = new GsonBuilder().create();
        List<WeightData> weightDataList = new ArrayList<>();
        List<TimeData> timeDataList = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        timeWeightData = gson.fromJson(prefWeightTiming, TimeWeightData.class);
        // With nothing cached or no weight list, the method returns early and all three adapters
        // stay empty.
        if (timeWeightData == null || timeWeightData.getWeight() == null) return;
        if (searchService != null) {
            // Existing selections are taken only from service "1"; without it, the empty lists
            // above leave nothing pre-checked.
            if (searchService.getServices() != null && searchService.getServices().get("1") != null && searchService.getServices().size() > 0) {
                weightDataList = searchService.getServices().get("1").getWeights();
                timeDataList = searchService.getServices().get("1").getTimings();
                categories = searchService.getServices().get("1").getCategory();
            }
        }

        List<WeightData> newWeightList = timeWeightData.getWeight();
        // A catalogue weight that matches a stored one by id is checked and takes the stored
        // amount; for example, catalogue ids {1, 2, 3} with stored {2: "15"} check only id 2 with
        // amount 15.
        for (WeightData weightData : newWeightList) {
            for (WeightData weightData1 : weightDataList) {
                if (weightData.getWeight_id().equals(weightData1.getWeight_id())) {
                    weightData.setCheck(true);
                    weightData.setAmount(weightData1.getAmount());
                    break;
                }
            }
        }
        // The adapter is told the weights belong to service "1".
        servicePricingAdapter.setData(newWeightList, "1");

        List<TimeData> timingsList = timeWeightData.getTiming();
        // Timings are only checked; unlike weights, they carry no amount.
        for (TimeData timeData : timingsList) {
            for (TimeData timeData1 : timeDataList) {
                if (timeData.getTiming_id().equals(timeData1.getTiming_id())) {
                    timeData.setCheck(true);
                    break;
                }
            }
        }
        // The last timing entry is not offered for selection
        timingsList.remove(timingsList.size() - 1);
        avalabilityTimeAdapter.setData(timingsList);

        // Stored categories are passed as ids, so the adapter can check the matching walking
        // categories.
        List<String> categoriesIds = new ArrayList<>();
        for (Category category : categories) {
            categoriesIds.add(category.getCategory_id());
        }
        serviceCategoryAdapter.setData(Categories.filterWalkingCategoriesList(), categoriesIds);
    }
}
