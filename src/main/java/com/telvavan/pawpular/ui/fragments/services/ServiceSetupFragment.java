/*
 * Lets a provider add or edit one pet service. It fills the pricing, availability and category
 * lists from a cached timing/weight catalogue, merged with the provider's saved values for that
 * service. The service id and edit flag from the bundle decide the toolbar title, which lists are
 * shown and which collector runs when the toolbar's done button is tapped. Each collector reads
 * the three adapters, runs validateData, builds a request/requestinfo/userinfo JSON envelope and
 * passes it to addServiceOnServer or editServiceOnServer. On a 200 reply the returned services
 * replace those in the shared SearchService, an updateProviderDetail notification carries it
 * onward, and this screen is removed.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.AditionalServiceData;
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
import com.telvavan.pawpular.ui.widget.TimePickerForService;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Listens for clicks only from the two time fields; the toolbar's done button has its own lambda,
 * set in setToolBar.
 */
public class ServiceSetupFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Pricing rows, the three-column timing grid and the three-column category grid, in that
     * order.
     */
    private RecyclerView timePoundRecycler, avalableTimeRecycler, categoryRecycler;
    private TypefaceTextView availablityTv;
    private TypefaceButton nextButton;
    private AvalabilityTimeAdapter avalabilityTimeAdapter;
    private ServiceCategoryAdapter serviceCategoryAdapter;
    private ServicePricingAdapter servicePricingAdapter;
    /**
     * Container for the start and end time fields; it is shown only for service "5", where it
     * replaces the timing grid.
     */
    private LinearLayout timePicker;
    private TextView tvStartTime, tvEndTime;

    /**
     * The provider's current services, keyed by service id. It is read to preselect rows and to
     * work out what an edit removed, and it is replaced in place after a successful save before
     * being broadcast.
     */
    SearchService searchService;
    /**
     * Compared against "1" to "5" throughout. It keeps "1" only when no bundle was supplied.
     */
    String serviceId = "1";
    private Bundle bundle;
    private boolean isEdit;

    /**
     * Parsed from the preference store in getTimeAndPoundDataFromServer. Its weight list is
     * changed for display, and the collectors read the last entry of its timing list, so they need
     * it to be non-null.
     */
    TimeWeightData timeWeightData;

    /**
     * Sets fields directly rather than through fragment arguments. The bundle must be passed here,
     * because onCreate reads it before any view exists.
     */
    public static ServiceSetupFragment newInstance(SearchService searchService, Bundle bundle) {
        ServiceSetupFragment serviceSetupFragment = new ServiceSetupFragment();
        serviceSetupFragment.searchService = searchService;
        serviceSetupFragment.bundle = bundle;
        return serviceSetupFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataFromBundle();
    }

    /**
     * Only a non-null bundle overrides the defaults: service "1", not editing.
     */
    private void getDataFromBundle() {
        if (bundle != null) {
            serviceId = bundle.getString("serviceId");
            isEdit = bundle.getBoolean("isEdit");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before inflation and depends on serviceId, which onCreate has already read from the
        // bundle.
        setToolBar();
        return inflater.inflate(R.layout.fragment_service_setup, container, false);
    }

    private void setToolBar() {
        // Without a toolbar, no title or done button is set up, so nothing can be submitted. The
        // floating button below is hidden either way.
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            // An id outside "1" to "5" leaves whatever title the toolbar already had.
            switch (serviceId) {
                case "1":
                    toolbarTitle.setText(R.string.pet_walking);
                    break;
                case "2":
                    toolbarTitle.setText(R.string.boarding);
                    break;
                case "3":
                    toolbarTitle.setText(R.string.house_sitting);
                    break;
                case "4":
                    toolbarTitle.setText(R.string.drop_in_visit);
                    break;
                case "5":
                    toolbarTitle.setText(R.string.pet_day_care);
                    break;
            }
            postBtn.setVisibility(View.VISIBLE);
            postBtn.setText(activity.getResources().getString(R.string.done));
            // Sends "4" to the drop-in collectors, "5" to the day-care collectors and every other
            // id to the generic ones; isEdit chooses add or edit within each pair.
            postBtn.setOnClickListener(v -> {
                if ("4".equals(serviceId)) {
                    if (!isEdit)
                        getDataForDropInVisitService();
                    else
                        getDataForEditDropInVisitService();
                } else if ("5".equals(serviceId)) {
                    if (!isEdit)
                        getDataForAddPetDayCareService();
                    else
                        getDataForEditPetDayCareService();
                } else {
                    if (!isEdit)
                        getDataForAddService();
                    else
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
        // Adapters are created only once per fragment instance, so a rebuilt view reattaches the
        // same adapters instead of new empty ones.
        if (servicePricingAdapter == null)
            servicePricingAdapter = new ServicePricingAdapter(activity);
        timePoundRecycler.setAdapter(servicePricingAdapter);
        availablityTv = view.findViewById(R.id.availablityTv);
        avalableTimeRecycler = view.findViewById(R.id.avalableTimeRecycler);
        avalableTimeRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        if (avalabilityTimeAdapter == null)
            avalabilityTimeAdapter = new AvalabilityTimeAdapter(activity);
        avalableTimeRecycler.setAdapter(avalabilityTimeAdapter);
        categoryRecycler = view.findViewById(R.id.categoryRecycler);
        nextButton = view.findViewById(R.id.nextButton);
        timePicker = view.findViewById(R.id.pickDropLayout);
        tvStartTime = view.findViewById(R.id.tvPickUp);
        tvEndTime = view.findViewById(R.id.tvDropOff);
        // Both time fields go to onClick, which tells them apart by view id.
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        if (isEdit)
            nextButton.setText(getString(R.string.update));
        else
            nextButton.setText(getString(R.string.submit));

        if (serviceCategoryAdapter == null)
            serviceCategoryAdapter = new ServiceCategoryAdapter(activity);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        categoryRecycler.setLayoutManager(layoutManager);
        categoryRecycler.setAdapter(serviceCategoryAdapter);

        // Must run after all three adapters are attached, because it pushes data straight into
        // them.
        getTimeAndPoundDataFromServer();
        // The in-layout button is hidden, so its submit/update label is never seen and saving goes
        // only through the toolbar's done button.
        nextButton.setVisibility(View.GONE);
        // The availability heading appears only for drop-in ("4") and day care ("5"), the two ids
        // whose timings come from the screen: the grid or the time fields.
        if ("4".equals(serviceId) || "5".equals(serviceId))
            availablityTv.setVisibility(View.VISIBLE);
        else
            availablityTv.setVisibility(View.GONE);
    }

    /**
     * Reads the timing/weight catalogue from the preference store rather than over the network,
     * marks the entries the provider already has, and fills the adapters in a layout that depends
     * on the service id. If the cached string is missing or has no weight list, no adapter
     * receives data and every list stays empty.
     */
    private void getTimeAndPoundDataFromServer() {
        String timeWeightDataStr = preferenceStore.getServiceWeightTiming();
        Gson gson = new GsonBuilder().create();
        List<WeightData> weightDataList = new ArrayList<>();
        List<Category> categoryList = new ArrayList<>();
        List<TimeData> timeList = new ArrayList<>();
        AditionalServiceData aditionalServiceData = null;
        // Gson returns null for a null input string, and the guard below then skips everything.
        timeWeightData = gson.fromJson(timeWeightDataStr, TimeWeightData.class);
        if (timeWeightData != null && timeWeightData.getWeight() != null) {
            // Saved weights, categories, additional-charge data and timings are used only when
            // this service id exists in the provider's map. Otherwise they stay empty or null, and
            // nothing is preselected.
            if (searchService != null && searchService.getServices() != null
                    && searchService.getServices().size() > 0
                    && searchService.getServices().containsKey(serviceId)
                    && searchService.getServices().get(serviceId) != null) {
                weightDataList = searchService.getServices().get(serviceId).getWeights();
                categoryList = searchService.getServices().get(serviceId).getCategory();
                aditionalServiceData = searchService.getServices().get(serviceId).getAditionalServiceData();
                timeList = searchService.getServices().get(serviceId).getTimings();
            }
            List<WeightData> weightList = timeWeightData.getWeight();
            // Marks each catalogue weight the provider already prices and copies the saved amount.
            // For example, catalogue ids w1, w2, w3 and saved w2 at "12" leave only w2 checked,
            // with amount "12". The catalogue objects are changed in place.
            for (WeightData weight : weightList) {
                for (WeightData data : weightDataList) {
                    if (weight.getWeight_id().equals(data.getWeight_id())) {
                        weight.setCheck(true);
                        weight.setAmount(data.getAmount());
                        break;
                    }
                }
            }
            // Walking ("1") and boarding ("2") show one priced row per catalogue weight.
            if ("1".equals(serviceId) || "2".equals(serviceId))
                servicePricingAdapter.setData(weightList, serviceId);
            else if ("3".equals(serviceId)) {
                // House sitting shows two fixed rows instead of weights: a per-pet charge and an
                // additional-pet charge. Saved weights decide whether they start filled and
                // checked.
                if (weightDataList != null && weightDataList.size() > 0) {

                    WeightData singlePetPrice = new WeightData();
                    // Takes the amount of the first catalogue weight after the merge, so it holds
                    // a saved value only when that first weight was among the provider's saved
                    // weights.
                    singlePetPrice.setAmount(weightList.get(0).getAmount());
                    singlePetPrice.setCheck(true);
                    singlePetPrice.setWeight_name("Fixed Charges Per Pet");

                    WeightData additionalPetPrice = new WeightData();
                    // The extra-pet row is prefilled from the saved additional-service amount when
                    // one exists, and otherwise left blank and unchecked.
                    if (aditionalServiceData != null) {
                        additionalPetPrice.setAmount(aditionalServiceData.getAs_amount());
                        additionalPetPrice.setCheck(true);
                        additionalPetPrice.setWeight_name("Extra Charges for additional pet");
                    } else {
                        additionalPetPrice.setAmount("");
                        additionalPetPrice.setCheck(false);
                        additionalPetPrice.setWeight_name("Extra Charges for additional pet");
                    }

                    // Clears the list owned by timeWeightData. After this the in-memory catalogue
                    // no longer holds the real weights, which is why the JSON builders parse the
                    // stored string again to get every weight id.
                    weightList.clear();
                    weightList.add(singlePetPrice);
                    weightList.add(additionalPetPrice);

                    servicePricingAdapter.setData(weightList, serviceId);

                } else {

                    // A provider with no saved weights for this service gets both rows blank and
                    // unchecked.
                    WeightData singlePetPrice = new WeightData();
                    singlePetPrice.setAmount("");
                    singlePetPrice.setCheck(false);
                    singlePetPrice.setWeight_name("Fixed Charges Per Pet");

                    WeightData additionalPetPrice = new WeightData();
                    additionalPetPrice.setAmount("");
                    additionalPetPrice.setCheck(false);
                    additionalPetPrice.setWeight_name("Extra Charges for additional pet");

                    weightList.clear();
                    weightList.add(singlePetPrice);
                    weightList.add(additionalPetPrice);

                    servicePricingAdapter.setData(weightList, serviceId);
                }
            } else if ("4".equals(serviceId)) {
                // Marks catalogue timings the provider already offers for drop-in visits, matching
                // by timing id as the weight merge does.
                List<TimeData> timeDataList = timeWeightData.getTiming();
                for (TimeData time : timeDataList) {
                    for (TimeData data : timeList) {
                        if (time.getTiming_id().equals(data.getTiming_id())) {
                            time.setCheck(true);
                            break;
                        }
                    }
                }
                // Drops the last catalogue timing from the drop-in grid. The other collectors send
                // exactly that last entry as their only timing. This needs at least one timing,
                // since removing at index -1 throws.
                timeDataList.remove(timeDataList.size() - 1);
                avalabilityTimeAdapter.setData(timeDataList);

                // Drop-in pricing uses the same two fixed rows as house sitting, built by the same
                // rules.
                if (weightDataList != null && weightDataList.size() > 0) {

                    WeightData singlePetPrice = new WeightData();
                    singlePetPrice.setAmount(weightList.get(0).getAmount());
                    singlePetPrice.setCheck(true);
                    singlePetPrice.setWeight_name("Fixed Charges Per Pet");

                    WeightData additionalPetPrice = new WeightData();
                    if (aditionalServiceData != null) {
                        additionalPetPrice.setAmount(aditionalServiceData.getAs_amount());
                        additionalPetPrice.setCheck(true);
                        additionalPetPrice.setWeight_name("Extra Charges for additional pet");
                    } else {
                        additionalPetPrice.setAmount("");
                        additionalPetPrice.setCheck(false);
                        additionalPetPrice.setWeight_name("Extra Charges for additional pet");
                    }

                    weightList.clear();
                    weightList.add(singlePetPrice);
                    weightList.add(additionalPetPrice);

                    servicePricingAdapter.setData(weightList, serviceId);

                } else {

                    WeightData singlePetPrice = new WeightData();
                    singlePetPrice.setAmount("");
                    singlePetPrice.setCheck(false);
                    singlePetPrice.setWeight_name("Fixed Charges Per Pet");

                    WeightData additionalPetPrice = new WeightData();
                    additionalPetPrice.setAmount("");
                    additionalPetPrice.setCheck(false);
                    additionalPetPrice.setWeight_name("Extra Charges for additional pet");

                    weightList.clear();
                    weightList.add(singlePetPrice);
                    weightList.add(additionalPetPrice);

                    servicePricingAdapter.setData(weightList, serviceId);
                }


            } else if ("5".equals(serviceId)) {

                // Day care swaps the timing grid for start and end time fields and shows every
                // catalogue weight as its own priced row.
                avalableTimeRecycler.setVisibility(View.GONE);
                timePicker.setVisibility(View.VISIBLE);
                servicePricingAdapter.setData(weightList, serviceId);
                // Like the checks above, this checks searchService and getServices()
                // for null first.
                if (searchService != null && searchService.getServices() != null
                        && searchService.getServices().get("5") != null) {

                    ServiceList serviceModel = searchService.getServices().get("5");
                    if (serviceModel != null && serviceModel.getUs_start_time() != null
                            && serviceModel.getUs_end_time() != null) {
                        // Saved start and end times are shown in 12-hour form; both must be
                        // present for either to be set.
                        tvStartTime.setText(AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceModel.getUs_start_time()));
                        tvEndTime.setText(AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceModel.getUs_end_time()));
                    }
                }

            }

            // Collects the ids of categories the service already has, so the category grid opens
            // with them selected among the filtered choices.
            List<String> selectedItem = new ArrayList<>();
            for (Category category : categoryList) {
                selectedItem.add(category.getCategory_id());
            }
            serviceCategoryAdapter.setData(Categories.filtercategoriesServiceList(), selectedItem);
        }
    }

    /**
     * Add flow for drop-in visits. Unlike the other add flows, the timings sent are whatever the
     * provider selected in the grid.
     */
    private void getDataForDropInVisitService() {
        //for getting selected time and pounds
        List<WeightData> weightData = servicePricingAdapter.getSelectedServiceType();
        List<TimeData> timeData = avalabilityTimeAdapter.getSelectedTimeList();
        ArrayList<String> categories = serviceCategoryAdapter.getCategories();

        // On failure validateData has already shown a toast, and nothing is sent.
        boolean isValid = validateData(weightData, timeData, categories);
        if (isValid) {
            try {
                JsonObject jsonObject = getAddServiceJson(weightData, timeData, categories);
                if (jsonObject != null) {
                    FileLog.e(jsonObject.toString());
                }
                // A null envelope from a failed build is ignored by addServiceOnServer, which
                // returns before showing any dialog.
                addServiceOnServer(jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Add flow for day care: one fixed timing plus a start and end time taken from the two time
     * fields.
     */
    private void getDataForAddPetDayCareService() {
        //for getting selected time and pounds
        List<WeightData> weightData = servicePricingAdapter.getSelectedServiceType();
        List<TimeData> timeData = new ArrayList<>();
        // Uses the last catalogue timing as the only timing, the same entry the drop-in grid
        // leaves out.
        timeData.add(timeWeightData.getTiming().get(timeWeightData.getTiming().size() - 1));
        ArrayList<String> categories = serviceCategoryAdapter.getCategories();

        boolean isValid = validateData(weightData, timeData, categories);
        // Both field texts are read even if validation failed, because they are also needed later
        // to build the request.
        String pickUpTime = tvStartTime.getText().toString();
        String dropTime = tvEndTime.getText().toString();

        if (isValid) {

            // Stops with a toast if the start field is empty or still shows its placeholder label.
            // The end field is checked the same way on the next branch.
            if (TextUtils.isEmpty(pickUpTime) || pickUpTime.equalsIgnoreCase("Drop off time")) {
                AndroidUtilities.showToast(R.string.please_select_drop_of_time);
                return;

            } else if (TextUtils.isEmpty(dropTime) || dropTime.equalsIgnoreCase("Pick up time")) {
                AndroidUtilities.showToast(R.string.please_select_pickup_time);
                return;

            } else {
                Calendar calendarDropTime = Calendar.getInstance(Locale.US);
                Calendar calendarPickUpTime = Calendar.getInstance(Locale.US);
                // Puts both times of day on calendars for the current moment and subtracts start
                // from end. For example, a start of 10:00 AM and an end of 9:30 AM give a negative
                // difference and are rejected, while equal times give zero and pass.
                Calendar newDropTime = AndroidUtilities.setTimeinCalendar(calendarDropTime, pickUpTime);
                Calendar newPickUpTime = AndroidUtilities.setTimeinCalendar(calendarPickUpTime, dropTime);
                long diff = newPickUpTime.getTimeInMillis() - newDropTime.getTimeInMillis();
                if (diff < 0) {
                    AndroidUtilities.showToast("Pick up time should be greater than drop off time");
                    return;
                }
            }
        }

        // Checked again because the block above returns early on any time problem. Reaching this
        // point means both the selections and the times passed.
        if (isValid) {
            try {

                // The displayed 12-hour times are converted to 24-hour UTC strings before being
                // put in the request.
                JsonObject jsonObject = getAddPetDayCareServiceJson(weightData, timeData, categories, AndroidUtilities.convertTimeIn24HoursUtcFormat(pickUpTime),
                        AndroidUtilities.convertTimeIn24HoursUtcFormat(dropTime));
                if (jsonObject != null) {
                    FileLog.e(jsonObject.toString());
                }
                addServiceOnServer(jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Edit flow for day care. Besides the new selections, it sends the saved weight and timing ids
     * that are no longer selected, so the server can disable them.
     */
    private void getDataForEditPetDayCareService() {

        //for getting selected time and pounds
        List<WeightData> weightData = servicePricingAdapter.getSelectedServiceType();
        List<TimeData> timeData = new ArrayList<>();
        timeData.add(timeWeightData.getTiming().get(timeWeightData.getTiming().size() - 1));
        ArrayList<String> categories = serviceCategoryAdapter.getCategories();
        List<String> disablePriceList = new ArrayList<>();
        List<String> disableTimeList = new ArrayList<>();
        // The removed-item lists are built only when provider data exists and the service is not
        // "3" or "4", since those show fixed rows that are never given weight ids here.
        if (searchService != null && !"3".equals(serviceId) && !"4".equals(serviceId)) {

            // Any saved weight id missing from the new selection is listed for disabling. For
            // example, saved w1, w2, w3 with w1 and w3 still selected give disable_weight ["w2"].
            List<WeightData> oldWeightList = searchService.getServices().get(serviceId).getWeights();
            if (oldWeightList != null) {
                for (WeightData oldWeight : oldWeightList) {
                    boolean isHit = false;
                    for (WeightData newData : weightData) {
                        if (oldWeight.getWeight_id().equals(newData.getWeight_id())) {
                            isHit = true;
                            break;
                        }
                    }
                    if (!isHit) {
                        disablePriceList.add(oldWeight.getWeight_id());
                    }
                }
            }

            // The new timing list holds only the last catalogue timing, so every saved timing with
            // another id ends up in the disable list.
            List<TimeData> oldTimingList = searchService.getServices().get(serviceId).getTimings();
            if (oldTimingList != null) {
                for (TimeData oldTime : oldTimingList) {
                    boolean isHit = false;
                    for (TimeData newTime : timeData) {
                        if (oldTime.getTiming_id().equals(newTime.getTiming_id())) {
                            isHit = true;
                            break;
                        }
                    }
                    if (!isHit) {
                        disableTimeList.add(oldTime.getTiming_id());
                    }
                }
            }
        }

        boolean isValid = validateData(weightData, timeData, categories);
        String pickUpTime = tvStartTime.getText().toString();
        String dropTime = tvEndTime.getText().toString();

        // Same start/end checks as the add flow: both fields must be filled, and the end must not
        // come before the start.
        if (isValid) {

            if (TextUtils.isEmpty(pickUpTime) || pickUpTime.equalsIgnoreCase("Drop off time")) {
                AndroidUtilities.showToast(R.string.please_select_drop_of_time);
                return;

            } else if (TextUtils.isEmpty(dropTime) || dropTime.equalsIgnoreCase("Pick up time")) {
                AndroidUtilities.showToast(R.string.please_select_pickup_time);
                return;

            } else {
                Calendar calendarDropTime = Calendar.getInstance(Locale.US);
                Calendar calendarPickUpTime = Calendar.getInstance(Locale.US);
                Calendar newDropTime = AndroidUtilities.setTimeinCalendar(calendarDropTime, pickUpTime);
                Calendar newPickUpTime = AndroidUtilities.setTimeinCalendar(calendarPickUpTime, dropTime);
                long diff = newPickUpTime.getTimeInMillis() - newDropTime.getTimeInMillis();
                if (diff < 0) {
                    AndroidUtilities.showToast("Pickup time should be greater than Drop off time");
                    return;
                }
            }
        }

        if (isValid) {
            // The edit envelope is sent through editServiceOnServer. Unlike the add flows, this
            // call is not wrapped in a try block.
            JsonObject jsonObject = getEditPetDayCareServiceJson(weightData, timeData, categories, disablePriceList, disableTimeList, AndroidUtilities.convertTimeIn24HoursUtcFormat(pickUpTime),
                    AndroidUtilities.convertTimeIn24HoursUtcFormat(dropTime));
            FileLog.e(jsonObject.toString());
            editServiceOnServer(jsonObject);
        }
    }

    /**
     * Add flow for walking, boarding and house sitting: the selected pricing and categories, plus
     * the last catalogue timing as the single timing.
     */
    private void getDataForAddService() {
        //for getting selected time and pounds
        List<WeightData> weightData = servicePricingAdapter.getSelectedServiceType();
        List<TimeData> timeData = new ArrayList<>();
        timeData.add(timeWeightData.getTiming().get(timeWeightData.getTiming().size() - 1));
        ArrayList<String> categories = serviceCategoryAdapter.getCategories();

        boolean isValid = validateData(weightData, timeData, categories);
        if (isValid) {
            try {
                JsonObject jsonObject = getAddServiceJson(weightData, timeData, categories);
                if (jsonObject != null) {
                    FileLog.e(jsonObject.toString());
                }
                addServiceOnServer(jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts an editservices envelope to the service URL under a progress dialog. On a 200 reply it
     * refreshes the shared service map and closes the screen; other codes show the server message
     * as a toast.
     */
    private void editServiceOnServer(JsonObject request) {
        if (request == null)
            return;
        try {
            FileLog.e(request.toString());
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestMaker = new RequestUtil();
            // A fresh RequestUtil is set up for each call: reset, then method, URL and body
            // through its builder, then the delegate, then send.
            requestMaker.reset();
            RequestUtil.RequestVars requestVars = requestMaker.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.Service_URL);
            requestVars.setDataString(request.toString());
            requestMaker.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String result) {
                    JsonObject resultObject;
                    try {
                        Gson gson = new GsonBuilder().create();
                        resultObject = gson.fromJson(result, JsonObject.class);
                        resultObject = resultObject.get("response").getAsJsonObject();
                        // Closes the progress dialog as soon as the reply parses, before the code
                        // is checked. A reply with no code field therefore just dismisses the
                        // dialog.
                        runCommon();
                        if (resultObject.has("code")) {
                            if (resultObject.get("code").getAsInt() == 200) {
                                JsonObject finalResultObject = resultObject.get("result").getAsJsonObject();
                                // The returned services are parsed on a background thread. The
                                // notification and fragment removal are posted back to the UI
                                // thread.
                                new Thread(() -> {
                                    // Each key of the result object is a service id mapped to its
                                    // ServiceList. An empty result leaves the existing map
                                    // untouched, but the notification and close still happen.
                                    HashMap<String, ServiceList> hashMap = new HashMap<>();
                                    Set<Map.Entry<String, JsonElement>> entries = finalResultObject.entrySet();
                                    if (entries != null && !entries.isEmpty()) {
                                        for (Map.Entry<String, JsonElement> entry : entries) {
                                            ServiceList serviceModel = gson.fromJson(entry.getValue().getAsJsonObject(), ServiceList.class);
                                            hashMap.put(entry.getKey(), serviceModel);
                                        }
                                        searchService.setServices(hashMap);
                                    }

                                    AndroidUtilities.runOnUIThread(() -> {
                                        NotificationCenter.getInstance().
                                                postNotificationName(NotificationCenter.updateProviderDetail, searchService);
                                        // Pops one fragment, returning to the previous screen.
                                        activity.removeFragments(1);
                                    });
                                }).start();
                            } else {
                                AndroidUtilities.showToast(resultObject.get("message").getAsString());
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
            requestMaker.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Add counterpart of editServiceOnServer. It also toasts the server message on success, skips
     * the map update when searchService is null, and catches failures inside the background
     * thread.
     */
    private void addServiceOnServer(JsonObject request) {
        if (request == null)
            return;
        try {
            FileLog.e(request.toString());
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestMaker = new RequestUtil();
            requestMaker.reset();
            RequestUtil.RequestVars requestVars = requestMaker.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.Service_URL);
            requestVars.setDataString(request.toString());
            requestMaker.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String result) {
                    JsonObject resultObject;
                    try {
                        Gson gson = new GsonBuilder().create();
                        resultObject = gson.fromJson(result, JsonObject.class);
                        resultObject = resultObject.get("response").getAsJsonObject();
                        runCommon();
                        if (resultObject.has("code")) {
                            if (resultObject.get("code").getAsInt() == 200) {
                                // On success the server's message is shown before the result is
                                // parsed.
                                AndroidUtilities.showToast(resultObject.get("message").getAsString());
                                JsonObject finalResultObject = resultObject.get("result").getAsJsonObject();
                                new Thread(() -> {
                                    try {
                                        HashMap<String, ServiceList> hashMap = new HashMap<>();
                                        Set<Map.Entry<String, JsonElement>> entries = finalResultObject.entrySet();
                                        if (entries != null && !entries.isEmpty()) {
                                            for (Map.Entry<String, JsonElement> entry : entries) {
                                                ServiceList serviceModel = gson.fromJson(entry.getValue().getAsJsonObject(), ServiceList.class);
                                                hashMap.put(entry.getKey(), serviceModel);
                                            }
                                            if (searchService != null) {
                                                searchService.setServices(hashMap);
                                            }
                                        }
                                        AndroidUtilities.runOnUIThread(() -> {
                                            NotificationCenter.getInstance().
                                                    postNotificationName(NotificationCenter.updateProviderDetail, searchService);
                                            activity.removeFragments(1);
                                        });

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }).start();
                            } else {
                                AndroidUtilities.showToast(resultObject.get("message").getAsString());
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
            requestMaker.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks, in order, the pricing count, the timing count and the category count, and shows a
     * toast for the first that fails. House sitting needs at least two pricing entries (fixed and
     * additional charge); every other id needs at least one. Empty timing or category lists fail.
     */
    private boolean validateData(List<WeightData> weightData, List<TimeData> timeData, List<String> categories) {
        if (!"3".equals(serviceId)) {
            if (weightData.size() == 0) {
                AndroidUtilities.showToast(R.string.select_weight);
                return false;
            }
        } else {
            if (weightData.size() < 2) {
                AndroidUtilities.showToast(R.string.select_fixed_charge);
                return false;
            }
        }
        if (timeData.size() == 0) {
            AndroidUtilities.showToast(R.string.please_select_time);
            return false;
        }
        if (categories.size() == 0) {
            AndroidUtilities.showToast(R.string.please_select_category);
            return false;
        }

        return true;
    }

    /**
     * Builds the addservices envelope: request metadata, requestinfo with the service id, category
     * ids, timing ids and weights (plus as_amount for "3" and "4"), and the user info. Any
     * exception makes it return null.
     */
    private JsonObject getAddServiceJson(List<WeightData> weightData, List<TimeData> timeData, List<String> categories) {
        JsonObject jsonObject = new JsonObject();
        try {
            // Create the JsonObject 'request' and populate it with data.
            JsonObject requestObject = new JsonObject();
            requestObject.addProperty("devicetype", "A");
            requestObject.addProperty("type", "addservices");
            requestObject.addProperty("app_version", "2.0.1");

            // Only fields marked with Expose are written for objects. The lists serialized here
            // hold plain strings, which come out as JSON string arrays.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // Create the JsonObject 'requestinfo' and populate it with data.
            JsonObject requestInfoJsonObject = new JsonObject();

            requestInfoJsonObject.addProperty("service_id", serviceId);
            requestInfoJsonObject.add("category", gson.toJsonTree(categories));
            List<String> timeIdList = new ArrayList<>();
            for (TimeData time : timeData) {
                timeIdList.add(time.getTiming_id());
            }
            requestInfoJsonObject.add("timing", gson.toJsonTree(timeIdList));

            // Populate the weight array
            JsonArray weightJsonArray = new JsonArray();
            // For priced-weight services each selected row becomes its own weight entry, and an
            // empty amount is sent as "0".
            if (!"3".equals(serviceId) && !"4".equals(serviceId)) {
                for (WeightData weight : weightData) {
                    JsonObject weightJsonObject = new JsonObject();
                    weightJsonObject.addProperty("weight_id", weight.getWeight_id());
                    weightJsonObject.addProperty("amount", TextUtils.isEmpty(weight.getAmount()) ? "0" : weight.getAmount());
                    weightJsonArray.add(weightJsonObject);
                }
            } else {
                // For house sitting and drop-in the screen holds only two fixed rows, so the
                // stored catalogue is parsed again to list every weight id.
                String oldTimeWeightDataStr = preferenceStore.getServiceWeightTiming();
                Gson oldGson = new GsonBuilder().create();
                TimeWeightData oldTimeWeightData = oldGson.fromJson(oldTimeWeightDataStr, TimeWeightData.class);
                if (oldTimeWeightData != null && oldTimeWeightData.getWeight() != null) {
                    List<WeightData> weightList = oldTimeWeightData.getWeight();
                    for (WeightData weight : weightList) {
                        JsonObject weightJsonObject = new JsonObject();
                        weightJsonObject.addProperty("weight_id", weight.getWeight_id());
                        // Every catalogue weight gets the same fixed per-pet amount from the first
                        // row. For example, weights w1, w2, w3 and a fixed charge of "15" produce
                        // three entries of "15"; a blank charge becomes "0".
                        weightJsonObject.addProperty("amount", TextUtils.isEmpty(weightData.get(0).getAmount()) ? "0" : weightData.get(0).getAmount());
                        weightJsonArray.add(weightJsonObject);
                    }
                }
                // The additional-pet charge comes from the second row; with only one row an empty
                // string is sent.
                requestInfoJsonObject.addProperty("as_amount", weightData.size() > 1 ? weightData.get(1).getAmount() : "");
            }

            JsonObject userInfo = JsonRequestMaker.getUserInfoRequest();

            // Add the request, requestinfo and userinfo to the jsonObject
            jsonObject.add("request", requestObject);
            requestInfoJsonObject.add("weight", weightJsonArray);
            jsonObject.add("requestinfo", requestInfoJsonObject);
            jsonObject.add("userinfo", userInfo);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * Same envelope as getAddServiceJson, with start_time and end_time added to requestinfo. For
     * "3" and "4" it reads as_amount from the second row directly.
     */
    private JsonObject getAddPetDayCareServiceJson(List<WeightData> weightData, List<TimeData> timeData, List<String> categories,
                                                   String startTime, String endTime) {
        JsonObject jsonObject = new JsonObject();
        try {
            // Create the JsonObject 'request' and populate it with data.
            JsonObject requestObject = new JsonObject();
            requestObject.addProperty("devicetype", "A");
            requestObject.addProperty("type", "addservices");
            requestObject.addProperty("app_version", "2.0.1");

            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // Create the JsonObject 'requestinfo' and populate it with data.
            JsonObject requestInfoJsonObject = new JsonObject();

            requestInfoJsonObject.addProperty("service_id", serviceId);
            requestInfoJsonObject.add("category", gson.toJsonTree(categories));
            requestInfoJsonObject.addProperty("start_time", startTime);
            requestInfoJsonObject.addProperty("end_time", endTime);

            List<String> timeIdList = new ArrayList<>();
            for (TimeData time : timeData) {
                timeIdList.add(time.getTiming_id());
            }
            requestInfoJsonObject.add("timing", gson.toJsonTree(timeIdList));

            // Populate the weight array
            JsonArray weightJsonArray = new JsonArray();
            if (!"3".equals(serviceId) && !"4".equals(serviceId)) {
                for (WeightData weight : weightData) {
                    JsonObject weightJsonObject = new JsonObject();
                    weightJsonObject.addProperty("weight_id", weight.getWeight_id());
                    weightJsonObject.addProperty("amount", TextUtils.isEmpty(weight.getAmount()) ? "0" : weight.getAmount());
                    weightJsonArray.add(weightJsonObject);
                }
            } else {
                String oldTimeWeightDataStr = preferenceStore.getServiceWeightTiming();
                Gson oldGson = new GsonBuilder().create();
                TimeWeightData oldTimeWeightData = oldGson.fromJson(oldTimeWeightDataStr, TimeWeightData.class);
                if (oldTimeWeightData != null && oldTimeWeightData.getWeight() != null) {
                    List<WeightData> weightList = oldTimeWeightData.getWeight();
                    for (WeightData weight : weightList) {
                        JsonObject weightJsonObject = new JsonObject();
                        weightJsonObject.addProperty("weight_id", weight.getWeight_id());
                        weightJsonObject.addProperty("amount", TextUtils.isEmpty(weightData.get(0).getAmount()) ? "0" : weightData.get(0).getAmount());
                        weightJsonArray.add(weightJsonObject);
                    }
                }
                requestInfoJsonObject.addProperty("as_amount", weightData.get(1).getAmount());
            }

            JsonObject userInfo = JsonRequestMaker.getUserInfoRequest();

            // Add the request, requestinfo and userinfo to the jsonObject
            jsonObject.add("request", requestObject);
            requestInfoJsonObject.add("weight", weightJsonArray);
            jsonObject.add("requestinfo", requestInfoJsonObject);
            jsonObject.add("userinfo", userInfo);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * Builds the editservices envelope for day care. It carries start and end times, sends the
     * timing ids under add_timing, and adds the ids to disable. It has no app_version entry.
     */
    private JsonObject getEditPetDayCareServiceJson(List<WeightData> weightData, List<TimeData> timeData, List<String> categories,
                                                    List<String> disablePriceList, List<String> disableTimeList,
                                                    String startTime, String endTime) {
        JsonObject jsonObject = new JsonObject();
        try {
            // Create the JsonObject 'request' and populate it with data.
            JsonObject requestObject = new JsonObject();
            requestObject.addProperty("devicetype", "A");
            requestObject.addProperty("type", "editservices");

            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // Create the JsonObject 'requestinfo' and populate it with data.
            JsonObject requestInfoJsonObject = new JsonObject();

            requestInfoJsonObject.addProperty("service_id", serviceId);
            requestInfoJsonObject.addProperty("start_time", startTime);
            requestInfoJsonObject.addProperty("end_time", endTime);
            requestInfoJsonObject.add("category", gson.toJsonTree(categories));
            List<String> timeIdList = new ArrayList<>();
            for (TimeData time : timeData) {
                timeIdList.add(time.getTiming_id());
            }
            // On edit the chosen timings go under add_timing rather than timing.
            requestInfoJsonObject.add("add_timing", gson.toJsonTree(timeIdList));

            // Populate the weight array
            JsonArray weightJsonArray = new JsonArray();
            if (!"3".equals(serviceId) && !"4".equals(serviceId)) {
                for (WeightData weight : weightData) {
                    JsonObject weightJsonObject = new JsonObject();
                    weightJsonObject.addProperty("weight_id", weight.getWeight_id());
                    weightJsonObject.addProperty("amount", TextUtils.isEmpty(weight.getAmount()) ? "0" : weight.getAmount());
                    weightJsonArray.add(weightJsonObject);
                }
            } else {
                String oldTimeWeightDataStr = preferenceStore.getServiceWeightTiming();
                Gson oldGson = new GsonBuilder().create();
                TimeWeightData oldTimeWeightData = oldGson.fromJson(oldTimeWeightDataStr, TimeWeightData.class);
                if (oldTimeWeightData != null && oldTimeWeightData.getWeight() != null) {
                    List<WeightData> weightList = oldTimeWeightData.getWeight();
                    for (WeightData weight : weightList) {
                        JsonObject weightJsonObject = new JsonObject();
                        weightJsonObject.addProperty("weight_id", weight.getWeight_id());
                        weightJsonObject.addProperty("amount", TextUtils.isEmpty(weightData.get(0).getAmount()) ? "0" : weightData.get(0).getAmount());
                        weightJsonArray.add(weightJsonObject);
                    }
                }
                requestInfoJsonObject.addProperty("as_amount", weightData.get(1).getAmount());
            }

            requestInfoJsonObject.add("weight", weightJsonArray);
            // Ids of saved timings and weights the provider deselected, as worked out by the
            // calling collector. They may be empty lists.
            requestInfoJsonObject.add("disable_timing", gson.toJsonTree(disableTimeList));
            requestInfoJsonObject.add("disable_weight", gson.toJsonTree(disablePriceList));

            // Add the request, requestinfo and userinfo to the jsonObject
            jsonObject.add("request", requestObject);
            jsonObject.add("requestinfo", requestInfoJsonObject);
            jsonObject.add("userinfo", JsonRequestMaker.getUserInfoRequest());

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * Edit counterpart of getAddServiceJson for every service except day care: the same weight
     * rules, add_timing, and both disable lists, without start/end times or app_version.
     */
    private JsonObject getEditServiceJson(List<WeightData> weightData, List<TimeData> timeData, List<String> categories,
                                          List<String> disablePriceList, List<String> disableTimeList) {
        JsonObject jsonObject = new JsonObject();
        try {
            // Create the JsonObject 'request' and populate it with data.
            JsonObject requestObject = new JsonObject();
            requestObject.addProperty("devicetype", "A");
            requestObject.addProperty("type", "editservices");

            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // Create the JsonObject 'requestinfo' and populate it with data.
            JsonObject requestInfoJsonObject = new JsonObject();

            requestInfoJsonObject.addProperty("service_id", serviceId);
            requestInfoJsonObject.add("category", gson.toJsonTree(categories));
            List<String> timeIdList = new ArrayList<>();
            for (TimeData time : timeData) {
                timeIdList.add(time.getTiming_id());
            }
            requestInfoJsonObject.add("add_timing", gson.toJsonTree(timeIdList));

            // Populate the weight array
            JsonArray weightJsonArray = new JsonArray();
            if (!"3".equals(serviceId) && !"4".equals(serviceId)) {
                for (WeightData weight : weightData) {
                    JsonObject weightJsonObject = new JsonObject();
                    weightJsonObject.addProperty("weight_id", weight.getWeight_id());
                    weightJsonObject.addProperty("amount", TextUtils.isEmpty(weight.getAmount()) ? "0" : weight.getAmount());
                    weightJsonArray.add(weightJsonObject);
                }
            } else {
                String oldTimeWeightDataStr = preferenceStore.getServiceWeightTiming();
                Gson oldGson = new GsonBuilder().create();
                TimeWeightData oldTimeWeightData = oldGson.fromJson(oldTimeWeightDataStr, TimeWeightData.class);
                if (oldTimeWeightData != null && oldTimeWeightData.getWeight() != null) {
                    List<WeightData> weightList = oldTimeWeightData.getWeight();
                    for (WeightData weight : weightList) {
                        JsonObject weightJsonObject = new JsonObject();
                        weightJsonObject.addProperty("weight_id", weight.getWeight_id());
                        weightJsonObject.addProperty("amount", TextUtils.isEmpty(weightData.get(0).getAmount()) ? "0" : weightData.get(0).getAmount());
                        weightJsonArray.add(weightJsonObject);
                    }
                }
                // As in the add builder, a single pricing row sends an empty additional-pet
                // charge.
                requestInfoJsonObject.addProperty("as_amount", weightData.size() > 1 ? weightData.get(1).getAmount() : "");
            }

            requestInfoJsonObject.add("weight", weightJsonArray);
            requestInfoJsonObject.add("disable_timing", gson.toJsonTree(disableTimeList));
            requestInfoJsonObject.add("disable_weight", gson.toJsonTree(disablePriceList));

            // Add the request, requestinfo and userinfo to the jsonObject
            jsonObject.add("request", requestObject);
            jsonObject.add("requestinfo", requestInfoJsonObject);
            jsonObject.add("userinfo", JsonRequestMaker.getUserInfoRequest());

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }


    /**
     * Edit flow for walking, boarding and house sitting. For "1" and "2" it works out which saved
     * weights and timings the new selection drops.
     */
    private void getDataForEditService() {
        //for getting selected time and pounds
        List<WeightData> weightData = servicePricingAdapter.getSelectedServiceType();
        List<TimeData> timeData = new ArrayList<>();
        timeData.add(timeWeightData.getTiming().get(timeWeightData.getTiming().size() - 1));
        ArrayList<String> categories = serviceCategoryAdapter.getCategories();
        List<String> disablePriceList = new ArrayList<>();
        List<String> disableTimeList = new ArrayList<>();
        if (searchService != null && !"3".equals(serviceId) && !"4".equals(serviceId)) {
            // Assumes the provider's map has an entry for this service id, since an edit starts
            // from saved service data.
            List<WeightData> oldWeightList = searchService.getServices().get(serviceId).getWeights();

            if (oldWeightList != null) {
                for (WeightData oldWeight : oldWeightList) {
                    boolean isHit = false;
                    for (WeightData newData : weightData) {
                        if (oldWeight.getWeight_id().equals(newData.getWeight_id())) {
                            isHit = true;
                            break;
                        }
                    }
                    if (!isHit) {
                        disablePriceList.add(oldWeight.getWeight_id());
                    }
                }
            }

            List<TimeData> oldTimingList = searchService.getServices().get(serviceId).getTimings();
            if (oldTimingList != null) {
                for (TimeData oldTime : oldTimingList) {
                    boolean isHit = false;
                    for (TimeData newTime : timeData) {
                        if (oldTime.getTiming_id().equals(newTime.getTiming_id())) {
                            isHit = true;
                            break;
                        }
                    }
                    if (!isHit) {
                        disableTimeList.add(oldTime.getTiming_id());
                    }
                }
            }

        }

        boolean isValid = validateData(weightData, timeData, categories);
        if (isValid) {
            JsonObject jsonObject = getEditServiceJson(weightData, timeData, categories, disablePriceList, disableTimeList);
            // Logs the envelope before sending. Unlike the add flows, it does not check for null
            // first.
            FileLog.e(jsonObject.toString());

            editServiceOnServer(jsonObject);
        }
    }

    /**
     * Edit flow for drop-in visits. It always reads the saved data under key "4" and compares it
     * with the timings selected in the grid.
     */
    private void getDataForEditDropInVisitService() {
        //for getting selected time and pounds
        List<WeightData> weightData = servicePricingAdapter.getSelectedServiceType();
        List<TimeData> timeData = avalabilityTimeAdapter.getSelectedTimeList();
        ArrayList<String> categories = serviceCategoryAdapter.getCategories();
        ArrayList<String> disablePriceList = new ArrayList<>();
        List<String> disableTimeList = new ArrayList<>();
        if (searchService != null) {
            List<WeightData> oldWeightList = searchService.getServices().get("4").getWeights();
            if (oldWeightList != null) {
                for (WeightData oldWeight : oldWeightList) {
                    for (WeightData newData : weightData) {
                        if (oldWeight.getWeight_id().equals(newData.getWeight_id())) {
                            break;
                        }
                    }
                }
            }

            // Saved drop-in timings absent from the current grid selection are listed for
            // disabling. For example, saved t1, t2 with only t2 selected give disable_timing
            // ["t1"].
            List<TimeData> oldTimingList = searchService.getServices().get("4").getTimings();
            if (oldTimingList != null) {
                for (TimeData oldTime : oldTimingList) {
                    boolean isHit = false;
                    for (TimeData newTime : timeData) {
                        if (oldTime.getTiming_id().equals(newTime.getTiming_id())) {
                            isHit = true;
                            break;
                        }
                    }
                    if (!isHit) {
                        disableTimeList.add(oldTime.getTiming_id());
                    }
                }
            }
        }

        boolean isValid = validateData(weightData, timeData, categories);
        if (isValid) {
            JsonObject jsonObject = getEditServiceJson(weightData, timeData, categories, disablePriceList, disableTimeList);
            if (jsonObject != null) {
                FileLog.e(jsonObject.toString());
            }
            editServiceOnServer(jsonObject);
        }
    }

    /**
     * Opens the time picker for the tapped field. Both current texts are passed in every case, so
     * the picker can compare them against each other.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPickUp:
                // For the start field the picker writes into tvStartTime and has no end target;
                // the start flag marks which side is being chosen.
                TimePickerForService startDatePickerFragment = new TimePickerForService();
                startDatePickerFragment.setTypefaceTextView(tvStartTime);
                startDatePickerFragment.setEndDateTypeface(null);
                startDatePickerFragment.setStartDate(true);
                startDatePickerFragment.setSelectedDropTime(tvStartTime.getText().toString());
                startDatePickerFragment.setSelectedPickUpTime(tvEndTime.getText().toString());
                startDatePickerFragment.show(getFragmentManager(), "TimePicker");
                break;

            case R.id.tvDropOff:
                // The end-field picker mirrors the start one: no start target, tvEndTime as the
                // end target and the start flag off.
                TimePickerForService dropDatePickerFragment = new TimePickerForService();
                dropDatePickerFragment.setTypefaceTextView(null);
                dropDatePickerFragment.setEndDateTypeface(tvEndTime);
                dropDatePickerFragment.setStartDate(false);
                dropDatePickerFragment.setSelectedDropTime(tvStartTime.getText().toString());
                dropDatePickerFragment.setSelectedPickUpTime(tvEndTime.getText().toString());
                dropDatePickerFragment.show(getFragmentManager(), "TimePicker");
                break;
        }
    }
}
