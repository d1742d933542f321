/*
 * Renders a range of months as a ListView and keeps a single selected day. init sets the bounds to
 * midnight and builds months, one Calendar per month, which MonthAdapter binds into recycled
 * MonthViews. Each MonthView owns 42 cells made through dayViewAdapter and rebinds them from
 * selectedCal, offDays, bookedDays and decorators. Every change to that shared state calls
 * notifyDataSetChanged so the visible months rebind. init must come first, withSelectedDate after
 * it, and setSearchService takes effect on the next validateAndUpdate.
 */
package com.telvavan.pawpular.ui.widget.calander;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.BookedDaysData;
import com.telvavan.pawpular.model.servicemodels.DayData;
import com.telvavan.pawpular.model.servicemodels.DaysList;
import com.telvavan.pawpular.model.servicemodels.OffDaysData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Scrolling list of months between the dates given to init, where one day at a time can be
 * selected. Days are marked from OffDaysData: a day with off-day entries shows "Off" and a day
 * with bookings "Booked"; selecting a day reports its off-day entries.
 */
public class CalendarPickerView extends ListView {

    public enum SelectionMode {
        SINGLE
    }

    public interface OnDateSelectedListener {
        /**
         * isBooked tells whether the day already has off-day entries; dayData holds them (empty
         * when there are none).
         */
        void onDateSelected(Date date, boolean isBooked, ArrayList<DayData> dayData);

        void onDateUnselected(Date date);
    }

    /**
     * Formats a cell's date the way offDays and bookedDays are keyed, so an off or booked date
     * stored in any other form never matches a cell; Locale.US keeps the digits ASCII.
     */
    private static final SimpleDateFormat DAY_KEY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * First day of each shown month, from minDate's month through the last month that starts
     * before maxDate. A minimum of 15 Jan and a maximum of 1 Mar give Jan and Feb; a maximum of 2
     * Mar adds Mar.
     */
    private final List<Calendar> months = new ArrayList<>();
    private final Calendar minCal = Calendar.getInstance();
    private final Calendar maxCal = Calendar.getInstance();
    /**
     * Fixed when the view is created; only its date is compared, to make today's number bold.
     */
    private final Calendar today = Calendar.getInstance();
    private final MonthAdapter monthAdapter = new MonthAdapter();
    /**
     * All DayData of each off date, gathered from every group of the off-days data under one
     * yyyy-MM-dd key.
     */
    private final HashMap<String, ArrayList<DayData>> offDays = new HashMap<>();
    private final Set<String> bookedDays = new HashSet<>();
    private final float density;
    /**
     * Null when nothing is selected; otherwise a midnight Calendar inside the selectable range.
     */
    private Calendar selectedCal;
    /**
     * Run last in bindCell, so they can override anything it set; null is allowed.
     */
    private List<CalendarCellDecorator> decorators = new ArrayList<>();
    private OnDateSelectedListener onDateSelectedListener;
    /**
     * Without a custom day view each cell holds a centred square day number.
     */
    private DayViewAdapter dayViewAdapter = parent -> {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        // A fixed 40 dp square, so the oval set as its background for the selected day is a
        // circle.
        int side = (int) (40 * parent.getResources().getDisplayMetrics().density);
        parent.addView(textView, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));
        parent.setDayOfMonthTextView(textView);
    };

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setDivider(null);
    }

    /**
     * Shows the months from minDate to maxDate; days from minDate up to, not including, maxDate
     * can be selected.
     */
    public FluentInitializer init(Date minDate, Date maxDate) {
        minCal.setTime(minDate);
        // Cell dates are at midnight, so the bounds are too; a time of day on minDate would
        // otherwise make that day itself unselectable.
        setMidnight(minCal);
        maxCal.setTime(maxDate);
        setMidnight(maxCal);
        // A previous selection is dropped without calling onDateUnselected.
        selectedCal = null;
        months.clear();
        Calendar month = (Calendar) minCal.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Months are added while their first day is before maxCal, so a maxDate on the 1st adds no
        // month for itself.
        while (month.before(maxCal)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        setAdapter(monthAdapter);
        return new FluentInitializer();
    }

    public class FluentInitializer {

        /**
         * SINGLE is the only mode: selecting a day replaces the previous one.
         */
        public FluentInitializer inMode(SelectionMode mode) {
            return this;
        }

        public FluentInitializer withSelectedDate(Date date) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            setMidnight(cal);
            // A date outside the range changes nothing and leaves any earlier selection; a valid
            // one also scrolls the list to its month.
            if (isSelectable(cal)) {
                selectedCal = cal;
                setSelection(monthIndex(cal));
            }
            monthAdapter.notifyDataSetChanged();
            return this;
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void setDecorators(List<CalendarCellDecorator> decorators) {
        this.decorators = decorators;
        monthAdapter.notifyDataSetChanged();
    }

    /**
     * Month views built before this call keep their cells, so the list is rebuilt.
     */
    public void setCustomDayView(DayViewAdapter dayViewAdapter) {
        this.dayViewAdapter = dayViewAdapter;
        if (getAdapter() != null) {
            setAdapter(monthAdapter);
        }
    }

    /**
     * Reads off and booked days; they show after validateAndUpdate.
     */
    public void setSearchService(OffDaysData offDaysData) {
        // Old marks are cleared first, so passing null removes all off and booked marks.
        offDays.clear();
        bookedDays.clear();
        if (offDaysData == null) {
            return;
        }
        if (offDaysData.getOff_days() != null) {
            for (HashMap<String, DaysList> inner : offDaysData.getOff_days().values()) {
                for (DaysList daysList : inner.values()) {
                    // Groups without a day list and entries without an off date are skipped; the
                    // keys of both map levels are never used.
                    if (daysList.getDayData() == null) {
                        continue;
                    }
                    for (DayData dayData : daysList.getDayData()) {
                        if (dayData.getOff_date() != null) {
                            // Entries sharing a date, even from different groups, end up in one
                            // list.
                            ArrayList<DayData> list = offDays.get(dayData.getOff_date());
                            if (list == null) {
                                list = new ArrayList<>();
                                offDays.put(dayData.getOff_date(), list);
                            }
                            list.add(dayData);
                        }
                    }
                }
            }
        }
        if (offDaysData.getBooked_days() != null) {
            for (HashMap<String, BookedDaysData> inner : offDaysData.getBooked_days().values()) {
                for (BookedDaysData booked : inner.values()) {
                    if (booked.getB_date() != null) {
                        bookedDays.add(booked.getB_date());
                    }
                }
            }
        }
    }

    public void validateAndUpdate() {
        monthAdapter.notifyDataSetChanged();
    }

    public void clearSelectedDates() {
        // The old value is kept so the listener can be told which date was cleared, and only when
        // there was one.
        Calendar old = selectedCal;
        selectedCal = null;
        monthAdapter.notifyDataSetChanged();
        if (old != null && onDateSelectedListener != null) {
            onDateSelectedListener.onDateUnselected(old.getTime());
        }
    }

    public static boolean sameDate(Calendar cal, Calendar selectedDate) {
        if (cal == null || selectedDate == null) {
            return false;
        }
        // Compares the calendar day only, so 10:30 and midnight on the same day match; a null on
        // either side never matches, which is how bindCell sees no selection.
        return cal.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) == selectedDate.get(Calendar.DAY_OF_YEAR);
    }

    private static void setMidnight(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    private boolean isSelectable(Calendar cal) {
        // minDate is inclusive and maxDate exclusive: with 10 Jan to 20 Jan, days 10 to 19 can be
        // picked.
        return !cal.before(minCal) && cal.before(maxCal);
    }

    private int monthIndex(Calendar cal) {
        for (int i = 0; i < months.size(); i++) {
            Calendar month = months.get(i);
            if (month.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && month.get(Calendar.MONTH) == cal.get(Calendar.MONTH)) {
                return i;
            }
        }
        // A month outside the list gives 0, the first month.
        return 0;
    }

    private void onCellClicked(Calendar cal) {
        if (!isSelectable(cal)) {
            return;
        }
        // Cloned so the selection is a Calendar of its own, apart from the one the cell's listener
        // holds.
        selectedCal = (Calendar) cal.clone();
        monthAdapter.notifyDataSetChanged();
        if (onDateSelectedListener != null) {
            // Tapping the selected day again reports it again, because a tap never unselects. The
            // listener gets a copy of the list, so changing it leaves offDays untouched.
            ArrayList<DayData> dayData = offDays.get(DAY_KEY.format(cal.getTime()));
            onDateSelectedListener.onDateSelected(cal.getTime(), dayData != null,
                    dayData != null ? new ArrayList<>(dayData) : new ArrayList<>());
        }
    }

    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled MonthView is reused as it is; bind sets every cell's text, colours and
            // click handling again for the new month.
            MonthView monthView = convertView instanceof MonthView ? (MonthView) convertView : new MonthView(parent.getContext());
            monthView.bind(months.get(position));
            return monthView;
        }
    }

    /**
     * A month title, the weekday names and six weeks of day cells.
     */
    private class MonthView extends LinearLayout {

        private final TextView title;
        /**
         * Six weeks of seven days; the most ever needed is a 31-day month starting on the last
         * weekday, 6 + 31 = 37 cells.
         */
        private final CalendarCellView[] cells = new CalendarCellView[42];

        MonthView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            int padding = (int) (8 * density);
            setPadding(0, padding, 0, padding);
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextSize(16);
            addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * density)));

            LinearLayout header = new LinearLayout(context);
            SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
            Calendar day = Calendar.getInstance();
            // Moves to the locale's first weekday within the current week, so the header names
            // line up with the grid, which starts on the same weekday.
            day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
            for (int i = 0; i < 7; i++) {
                TextView name = new TextView(context);
                name.setGravity(Gravity.CENTER);
                name.setText(weekdayFormat.format(day.getTime()));
                header.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            addView(header);

            for (int week = 0; week < 6; week++) {
                LinearLayout row = new LinearLayout(context);
                for (int i = 0; i < 7; i++) {
                    CalendarCellView cell = new CalendarCellView(context, null);
                    dayViewAdapter.makeCellView(cell);
                    cells[week * 7 + i] = cell;
                    row.addView(cell, new LayoutParams(0, (int) (48 * density), 1f));
                }
                addView(row);
            }
        }

        void bind(Calendar month) {
            title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
            Calendar cal = (Calendar) month.clone();
            // The grid starts on the first day of the week that holds the 1st.
            int offset = (cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7;
            // With Sunday (1) first, a month starting on Wednesday (4) gives (4 - 1 + 7) % 7 = 3
            // days back. With Monday (2) first and the 1st on a Sunday, it gives (1 - 2 + 7) % 7 =
            // 6.
            cal.add(Calendar.DAY_OF_MONTH, -offset);
            for (CalendarCellView cell : cells) {
                // Each cell gets its own clone because its click listener keeps the Calendar while
                // cal moves on.
                bindCell(cell, (Calendar) cal.clone(), cal.get(Calendar.MONTH) == month.get(Calendar.MONTH));
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        private void bindCell(CalendarCellView cell, final Calendar cal, boolean inMonth) {
            // Days of the neighbouring months leave their cell empty.
            cell.setVisibility(inMonth ? VISIBLE : INVISIBLE);
            boolean selectable = inMonth && isSelectable(cal);
            // Days outside the month are never shown as selected or selectable, even when they
            // fall in range.
            boolean selected = inMonth && sameDate(cal, selectedCal);
            String key = DAY_KEY.format(cal.getTime());

            TextView dayText = cell.getDayOfMonthTextView();
            dayText.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
            // The selected day is white on the blue circle; other days are black when selectable
            // and gray otherwise.
            dayText.setTextColor(selected ? Color.WHITE
                    : getResources().getColor(selectable ? R.color.black : R.color.gray));
            // A null family keeps the default typeface, in bold or normal style.
            dayText.setTypeface(null, sameDate(cal, today) ? Typeface.BOLD : Typeface.NORMAL);
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(getResources().getColor(R.color.blue));
                dayText.setBackground(circle);
            } else {
                dayText.setBackground(null);
            }

            TextView note = cell.getAvailableOrBusyTextView();
            if (note != null) {
                // An off day wins over a booked one when a date is in both.
                if (offDays.containsKey(key)) {
                    note.setText(R.string.calendar_off_day);
                } else if (bookedDays.contains(key)) {
                    note.setText(R.string.calendar_booked_day);
                } else {
                    note.setText("");
                }
            }

            cell.setEnabled(selectable);
            // Unselectable cells lose their listener, so a recycled cell cannot keep a click for
            // an earlier date.
            cell.setOnClickListener(selectable ? v -> onCellClicked(cal) : null);
            // setOnClickListener makes a view clickable even when passed null, so clickability is
            // set after it.
            cell.setClickable(selectable);
            if (decorators != null) {
                for (CalendarCellDecorator decorator : decorators) {
                    // Decorators also run for the hidden cells of neighbouring months.
                    decorator.decorate(cell, cal.getTime());
                }
            }
        }
    }
}
