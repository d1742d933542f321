/*
 * Lets the user pick time slots for one date in a three-column grid and reports the choice through
 * AddOffDateListener as an add, update or delete of an off date. The slot list comes from service
 * timing JSON cached in preferences, and for a booked date the adapter is also given the existing
 * day data. Callers construct it with the date data, attach the listener with
 * setAddOffDateListener before the user submits, then show it; without a listener, submit does
 * nothing.
 */
package com.telvavan.pawpular.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.DayData;
import com.telvavan.pawpular.model.servicemodels.TimeData;
import com.telvavan.pawpular.model.servicemodels.TimeWeightData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.adapter.services.AddHolidayAvailabilityAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddHolidayDialog extends DialogFragment implements View.OnClickListener {

  private RecyclerView availableTimeRecycler;
  private AddHolidayAvailabilityAdapter addHolidayAvailabilityAdapter;
  private BaseActivity activity;
  private TypefaceTextView tvDate;
  private String dateStr;
  private Date date;
  /**
   * Chooses the booked path: submit is relabelled "Update" and sends an update or delete instead
   * of an add.
   */
  private boolean isBooked;

  /**
   * Handed to the adapter only when isBooked; on submit, the spec id is taken from its first
   * element.
   */
  ArrayList<DayData> dayData = null;
  private AddOffDateListener addOffDateListener;

  public AddHolidayDialog() {
  }

  /**
   * The activity, date and day data are held in fields only; a system-recreated dialog has them
   * null, so it closes in onCreate.
   */
  public AddHolidayDialog(BaseActivity activity, Date date, String dateStr, boolean isBooked,
      ArrayList<DayData> dayData) {
    this.activity = activity;
    this.dateStr = dateStr;
    this.isBooked = isBooked;
    this.date = date;
    this.dayData = dayData;

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Re-created by the system, the dialog has lost its day and its listener, so it closes.
    if (savedInstanceState != null) {
      dismissAllowingStateLoss();
    }
  }

  public void setAddOffDateListener(AddOffDateListener addOffDateListener) {
    this.addOffDateListener = addOffDateListener;
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    View view = inflater.inflate(R.layout.add_holiday_layout, container, false);
    return view;
  }

  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.requestWindowFeature(STYLE_NO_TITLE);
    return dialog;
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.findViewById(R.id.close_button).setOnClickListener(this);
    view.findViewById(R.id.submit_button).setOnClickListener(this);
    if (isBooked) {
      ((TypefaceTextView) view.findViewById(R.id.submit_button)).setText("Update");
    }
    tvDate = (TypefaceTextView) view.findViewById(R.id.tvDate);

    this.availableTimeRecycler = (RecyclerView) view.findViewById(R.id.availableTimeRecycler);
    this.availableTimeRecycler.setLayoutManager(new GridLayoutManager(activity, 3));

    // The adapter is built once and reused if the view is recreated while the fragment lives, so
    // whatever state it holds survives the new view.
    if (addHolidayAvailabilityAdapter == null) {
      addHolidayAvailabilityAdapter = new AddHolidayAvailabilityAdapter(activity);
    }
    if (isBooked) {
      addHolidayAvailabilityAdapter.setDayData(dayData);
    }
    tvDate.setText(dateStr);
    this.availableTimeRecycler.setAdapter(addHolidayAvailabilityAdapter);
    // Runs after the adapter is attached, so the timing list from preferences is pushed into an
    // adapter already set on the grid.
    getTimeAndPoundDataFromServer();
  }

  /**
   * Parses the cached service timing JSON from preferences. If nothing is stored yet, Gson yields
   * null and the dialog opens with no slots.
   */
  private void getTimeAndPoundDataFromServer() {
    String json = PreferenceStore.getInstance().getServiceWeightTiming();
    Gson gson = new GsonBuilder().create();
    TimeWeightData timeWeightData = gson.fromJson(json, TimeWeightData.class);
    if (timeWeightData != null && timeWeightData.getTiming() != null) {
      addHolidayAvailabilityAdapter.setData(timeWeightData.getTiming());
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.close_button:
        dismiss();
        break;
      case R.id.submit_button:
        if (addOffDateListener != null) {
          // An absent selection is treated as an empty list so the size checks below always have a
          // list to test.
          List<TimeData> timeList = addHolidayAvailabilityAdapter.getSelectedTimeList();
          if (timeList == null) {
            timeList = new ArrayList<>();
          }
          if (isBooked) {
            // An empty dayData leaves no spec id, so the click does nothing. With one entry,
            // submitting no slots calls deleteOffDate with an empty list, while selecting two
            // slots calls updateOffDate with both, each with the first entry's spec id.
            if (dayData.size() > 0) {
              String spec_id = dayData.get(0).getSpec_id();
              if (timeList.size() == 0) {
                addOffDateListener.deleteOffDate(spec_id, date, timeList);
              } else {
                addOffDateListener.updateOffDate(spec_id, date, timeList);
              }
            }
          } else {
            // A new off date needs at least one slot; an empty selection only shows a toast. No
            // branch of submit dismisses the dialog itself.
            if (timeList.size() == 0) {
              AndroidUtilities.showToast("Please select a time");
            } else {
              addOffDateListener.addOffDate(date, timeList);
            }
          }
        }
        break;
    }
  }

  /**
   * Receives the outcome of submit; each call carries the dialog's date and the selected slots,
   * and update and delete also carry the spec id of the first day entry.
   */
  public interface AddOffDateListener {
    void addOffDate(Date date, List<TimeData> timeList);

    void updateOffDate(String spec_id, Date date, List<TimeData> timeList);

    void deleteOffDate(String spec_id, Date date, List<TimeData> timeList);
  }
}
