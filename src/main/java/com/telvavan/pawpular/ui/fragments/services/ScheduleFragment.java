/*
 * Shows a calendar of the user's off days and lets them add, change or remove an off day for a
 * chosen date. The initial OffDaysData comes through newInstance and is handed to the
 * CalendarPickerView, which draws each day with SampleDayViewAdapter. Tapping a date stores it in
 * selectedDate and dateStr and opens an AddHolidayDialog. Each dialog action dismisses the dialog
 * and posts one JSON request to AndroidUtilities.Service_URL. A reply with code 200 starts
 * getOffDaysByUserFromServer, which reloads offDaysData and refreshes the calendar; the progress
 * dialog shown by add, update and delete is closed through runCommon, either on their own failure
 * or by that reload.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.DayData;
import com.telvavan.pawpular.model.servicemodels.OffDaysData;
import com.telvavan.pawpular.model.servicemodels.TimeData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.SampleDayViewAdapter;
import com.telvavan.pawpular.ui.widget.AddHolidayDialog;
import com.telvavan.pawpular.ui.widget.calander.CalendarPickerView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.deserialiser.OffDaysDeserializer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ScheduleFragment extends BaseFragment {

    /**
     * Off-day data the calendar draws from through setSearchService; set by newInstance and
     * replaced by every successful reload.
     */
    private OffDaysData offDaysData;

    /**
     * Puts the initial off-day data on the new fragment so onViewCreated can show it before the
     * first server reload answers.
     */
    public static ScheduleFragment newInstance(OffDaysData offDaysData) {
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.offDaysData = offDaysData;
        return fragment;
    }

    /**
     * Assigned in onViewCreated; every reload is started from onViewCreated or later, so the
     * reload callback always finds it set.
     */
    private CalendarPickerView calendar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets up the shared toolbar on every view build, before the layout is inflated.
        setToolBar();
        return inflater.inflate(R.layout.fragment_schedule, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The selectable range runs from the current moment (adding 0 years leaves lastYear at
        // now) to exactly one year later, so past dates cannot be picked.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, 0);
        calendar = (CalendarPickerView) view.findViewById(R.id.calendar_view);
        // Day cells come from SampleDayViewAdapter with no decorators, and the off-day data is
        // supplied before init builds the month views.
        calendar.setDecorators(Collections.emptyList());
        calendar.setCustomDayView(new SampleDayViewAdapter());
        calendar.setSearchService(offDaysData);
        // Single-selection mode with today preselected, so a tap moves the selection to one date
        // at a time.
        calendar.init(lastYear.getTime(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                .withSelectedDate(new Date());

        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {

            @Override
            public void onDateSelected(Date date, boolean isBooked, ArrayList<DayData> dayData) {
                selectedDate = date;
                dateStr = AndroidUtilities.convertDateIntoString1(date);
                openOffDayDialog(isBooked, dayData);
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });

        // Fetches the current off days from the server straight away, replacing whatever
        // newInstance supplied.
        getOffDaysByUserFromServer();
    }

    /**
     * Selection shared between the date listener and openOffDayDialog; selectedDate is reset to
     * null after any dialog action.
     */
    String dateStr = "";
    Date selectedDate = null;

    /**
     * Builds the dialog from the stored selection plus the booked flag and day list, and routes
     * its three actions to the matching server call. Each action first dismisses the dialog, then
     * sends the request, then clears selectedDate.
     */
    private void openOffDayDialog(boolean isBooked, ArrayList<DayData> dayDataList) {
        AddHolidayDialog addHolidayDialog = new AddHolidayDialog(
                activity, selectedDate, dateStr, isBooked, dayDataList);
        addHolidayDialog.setAddOffDateListener(new AddHolidayDialog.AddOffDateListener() {
            @Override
            public void addOffDate(Date offdayDate, List<TimeData> dayData) {
                addHolidayDialog.dismiss();

                addOffDayOnServer(offdayDate, dayData);

                selectedDate = null;
            }

            @Override
            public void updateOffDate(String offDayId, Date offdayDate, List<TimeData> dayData) {
                addHolidayDialog.dismiss();

                updateOffDayOnServer(offDayId, offdayDate, dayData);

                selectedDate = null;
            }

            @Override
            public void deleteOffDate(String offDayId, Date offdayDate, List<TimeData> dayData) {
                addHolidayDialog.dismiss();

                deleteOffDayOnServer(offDayId, offdayDate, dayData);

                selectedDate = null;
            }
        });
        // Shown through the activity's support fragment manager with an empty tag.
        addHolidayDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Sends a delete request whose body comes from JsonRequestMaker.getdeleteOffDayJson. The
     * progress dialog started here is closed by runCommon on a non-200 code, a parse error, a
     * failed request or a lost connection. On code 200 it stays up until the reload in
     * getOffDaysByUserFromServer calls its own runCommon.
     */
    private void deleteOffDayOnServer(String offDayId, Date offdayDate, List<TimeData> dayData) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars rv = requestUtil.builder();
            rv.setMethod(Request.Method.POST);
            rv.setUrl(AndroidUtilities.Service_URL);
            rv.setDataString(JsonRequestMaker.getdeleteOffDayJson(offDayId, offdayDate, dayData).toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object d) {
                    super.onParseSuccess(d);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // The status sits in the nested "response" object; 200 means success, and
                        // any other code shows the server's "message" as a toast.
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                getOffDaysByUserFromServer();
                            } else {
                                AndroidUtilities.showToast(jsonObject.getString("message"));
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
     * Same flow as the delete call, with the body from getUpdateOffDayJson carrying the existing
     * off-day id, the date and the time list.
     */
    private void updateOffDayOnServer(String offDayId, Date offdayDate, List<TimeData> dayData) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars rv = requestUtil.builder();
            rv.setMethod(Request.Method.POST);
            rv.setUrl(AndroidUtilities.Service_URL);
            rv.setDataString(JsonRequestMaker.getUpdateOffDayJson(offDayId, offdayDate, dayData).toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object d) {
                    super.onParseSuccess(d);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                getOffDaysByUserFromServer();
                            } else {
                                AndroidUtilities.showToast(jsonObject.getString("message"));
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
     * Same flow again for a new off day; only the date and the time list go into the body, with no
     * id.
     */
    private void addOffDayOnServer(Date offdayDate, List<TimeData> dayData) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars rv = requestUtil.builder();
            rv.setMethod(Request.Method.POST);
            rv.setUrl(AndroidUtilities.Service_URL);
            rv.setDataString(JsonRequestMaker.getAddOffDayJson(offdayDate, dayData).toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object d) {
                    super.onParseSuccess(d);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                getOffDaysByUserFromServer();
                            } else {
                                AndroidUtilities.showToast(jsonObject.getString("message"));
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
     * Locks the navigation drawer and shows only the title area, the back button and the "my
     * schedule" title. Toolbar views are touched only when the toolbar exists, but the activity is
     * always cast to MainActivity to hide its floating button, so this fragment expects to be
     * hosted by MainActivity.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.my_schedule);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * Fetches all of the user's off days and swaps them into the calendar. It starts no progress
     * dialog of its own but stops one in runCommon, which is how the dialog left open by a
     * successful add, update or delete gets closed.
     */
    private void getOffDaysByUserFromServer() {
        try {
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars rv = requestUtil.builder();
            rv.setMethod(Request.Method.POST);
            rv.setUrl(AndroidUtilities.Service_URL);
            rv.setDataString(JsonRequestMaker.getOffDaysByUserJson().toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object d) {
                    super.onParseSuccess(d);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                        // Closes the progress dialog as soon as the reply parses, before the code
                        // is examined.
                        runCommon();
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // OffDaysData needs the custom OffDaysDeserializer, so a Gson
                                // instance with that adapter registered parses the "result"
                                // element.
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.registerTypeAdapter(OffDaysData.class, new OffDaysDeserializer());

                                Gson customGson = gsonBuilder.create();
                                offDaysData = customGson.fromJson(jsonObject.get("result").toString(), OffDaysData.class);
                                // Calendar changes are posted with runOnUIThread so they run on
                                // the UI thread. The new data replaces the search service,
                                // validateAndUpdate redraws the days, and the old selection is
                                // cleared.
                                AndroidUtilities.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        calendar.setSearchService(offDaysData);
                                        calendar.validateAndUpdate();
                                        calendar.clearSelectedDates();
                                    }
                                });
                                FileLog.e(offDaysData.toString());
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
