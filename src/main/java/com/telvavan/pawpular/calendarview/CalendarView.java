/*
 * Shows one month as a grid of whole weeks, with labels for the current, previous and next months
 * and arrows to step between months. The month on display lives in currentDate; each arrow moves
 * it by one month, rebuilds the grid through updateCalendar and reports the new month to the
 * EventHandler. updateCalendar fills a list of Date cells starting on a Sunday and hands it to a
 * fresh CalendarAdapter, which greys out days outside the month and shows up to two event labels
 * per day from superEvents. Clicking a day of the shown month highlights its cell and passes the
 * date to the EventHandler.
 */
package com.telvavan.pawpular.calendarview;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public class CalendarView extends LinearLayout {

    Context ctx;
    private TextView currentMonth, prevMonth, nextMonth;
    private ImageView btnPrev, btnNext;
    private WrappingGridView grid;
    private LinearLayout header;

    private boolean isFirst = true;
    /**
     * Indexed directly by Calendar.MONTH, which runs from 0 for January to 11 for December.
     */
    private static final String[] MONTHS_ARRAY = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Stays null until setEventHandler is called; while null, month changes are not reported and
     * day clicks do nothing.
     */
    private EventHandler eventHandler = null;
    Handler handler=new Handler(Looper.getMainLooper());

    /**
     * Turns a Date into the "yyyy-MM-dd" text used as a key into superEvents.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private CalendarAdapter adapter = null;
    /**
     * Scratch list shared by all getView calls; it is cleared and refilled with one day's labels
     * each time, so it holds only the labels of the last cell bound.
     */
    ArrayList value = new ArrayList();
    /**
     * Month on display, starting at the current moment. It keeps its day of month, so a day 31
     * plus one month clamps to the last day of a shorter month and stays there afterwards.
     */
    private Calendar currentDate = Calendar.getInstance();
    /**
     * Cell views of the last clicked day, kept so their highlight can be undone on the next click.
     */
    private RelativeLayout selectedRoot;
    private TextView selectedText;
    /**
     * Event labels per day keyed by "yyyy-MM-dd"; CalendarAdapter reads it in getView and replaces
     * it in setEventDays.
     */
    private LinkedHashMap<String, ArrayList<String>> superEvents;

    public CalendarView(Context context) {
        super(context);
        initControl(context);
    }

    /**
     * Like the one-argument constructor, with the event days shown from the start.
     */
    public CalendarView(Context context, LinkedHashMap<String, ArrayList<String>> superEvents) {
        super(context);
        this.superEvents = superEvents;
        initControl(context);
    }

    public void setSuperEvents(LinkedHashMap<String, ArrayList<String>> superEvents) {
        this.superEvents = superEvents;
        // Every constructor creates the adapter through initControl, so it is non-null here; the
        // call stores the map again and redraws the cells.
        adapter.setEventDays(superEvents);
    }

    /**
     * Child views must be looked up before the listeners are wired and the first month is drawn,
     * since both use them.
     */
    private void initControl(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.calendar_base_view, this);
        header = findViewById(R.id.calendar_header);
        btnPrev = findViewById(R.id.prev_im);
        btnNext = findViewById(R.id.next_im);
        currentMonth = findViewById(R.id.current_header);
        prevMonth = findViewById(R.id.prev_month_txt);
        nextMonth = findViewById(R.id.next_month_txt);
        grid = findViewById(R.id.calendar_grid);
        assignClickHandlers();
        updateCalendar();
    }

    private void assignClickHandlers() {
        btnNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add rolls the year too, so stepping forward from December shows January
                // of the next year.
                currentDate.add(Calendar.MONTH, 1);
                updateCalendar();
                int year = currentDate.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so adding 1 and padding to two digits turns index
                // 8 into "09", giving a "yyyy-MM" key.
                int month = currentDate.get(Calendar.MONTH) + 1;
                if (eventHandler != null)
                    eventHandler.setEvents(year + "-" + String.format("%02d", month));
            }
        });
        btnPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the next arrow; stepping back from January shows December of the
                // previous year.
                currentDate.add(Calendar.MONTH, -1);
                updateCalendar();
                int year = currentDate.get(Calendar.YEAR);
                int month = currentDate.get(Calendar.MONTH) + 1;
                if (eventHandler != null)
                    eventHandler.setEvents(year + "-" + String.format("%02d", month));
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (eventHandler == null)
                    return;
                // Items are the Date cells built by updateCalendar.
                Date dateObj = (Date) parent.getItemAtPosition(position);

                Date d = new Date();

                // Only days of the shown month respond; padding days of neighbouring months are
                // ignored. Comparing the month alone suffices because a grid of at most six weeks
                // never reaches the same month in another year.
                if (currentDate.getTime().getMonth() == dateObj.getMonth()) {
                    eventHandler.onDayClick(dateObj);
                    // Today's cell and the previous selection are restored first, then the clicked
                    // cell is marked, so clicking the same day again leaves it highlighted.
                    if (adapter!=null && adapter.todayMainView!=null)
                        adapter.todayMainView.setBackgroundResource(R.drawable.support_gray_rounded_stroke);
                    if (adapter!=null && adapter.todayTextView!=null)
                        adapter.todayTextView.setBackgroundResource(R.drawable.date_view_top_bg);
                    if (selectedRoot != null)
                        selectedRoot.setBackgroundResource(R.drawable.support_gray_rounded_stroke);
                    if (selectedText != null)
                        selectedText.setBackgroundResource(R.drawable.date_view_top_bg);
                    selectedRoot = view.findViewById(R.id.root);
                    selectedRoot.setBackgroundResource(R.drawable.support_blue_rounded_stroke);
                    selectedText = view.findViewById(R.id.date_text);
                    selectedText.setBackgroundResource(R.drawable.date_view_top_selected_bg);
                }

            }
        });
    }

    /**
     * Passing null turns off month reports and day clicks.
     */
    public void setEventHandler(EventHandler eventHandler) {
        try {
            this.eventHandler = eventHandler;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new adapter, so the grid is redrawn from scratch for the month in
     * currentDate.
     */
    private void updateCalendar() {
        String deviceModel = Build.MANUFACTURER;
        // The largest WEEK_OF_MONTH of the month gives the number of week rows, so the grid holds
        // that many full weeks, e.g. 5 rows give 35 cells.
        int weekCount = currentDate.getActualMaximum(Calendar.WEEK_OF_MONTH);
        int cellSize =weekCount * 7;
        Log.d("checkkkk", String.valueOf(currentDate.getActualMaximum(Calendar.WEEK_OF_MONTH)));

        final ArrayList<Date> cells = new ArrayList<>();
        // Walking a clone leaves currentDate on its own day, which the arrows and the click check
        // rely on.
        Calendar calendar = (Calendar) currentDate.clone();

        int selectedMonthValue = calendar.get(Calendar.MONTH);
        String month = MONTHS_ARRAY[calendar.get(Calendar.MONTH)];
        String title = month + " " + calendar.get(Calendar.YEAR);
        currentMonth.setText(title);
        // Copies give the neighbouring month names without moving currentDate; for December the
        // next label wraps to Jan.
        Calendar copyCurrentDate = (Calendar) currentDate.clone();
        Calendar copyNextDate = (Calendar) currentDate.clone();
        copyCurrentDate.add(Calendar.MONTH, -1);
        copyNextDate.add(Calendar.MONTH, 1);
        String prevDateMonth = MONTHS_ARRAY[copyCurrentDate.get(Calendar.MONTH)];
        prevMonth.setText(prevDateMonth);
        String nextDateMonth = MONTHS_ARRAY[copyNextDate.get(Calendar.MONTH)];
        nextMonth.setText(nextDateMonth);

        // start the grid on the first day of the week containing the 1st of the month
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so the grid always starts on a Sunday, e.g. a 1st falling
        // on Wednesday (4) steps back 3 days into the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - 1));
        while (cells.size() < cellSize) {
            cells.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // No event map is passed; getView reads the outer superEvents instead. selectedMonthValue
        // lets getView grey out cells of other months.
        adapter = new CalendarAdapter(getContext(), cells, null, selectedMonthValue);
        grid.setAdapter(adapter);

    }

    /**
     * Inner class, so it shares CalendarView's superEvents, value and dateFormat.
     */
    public class CalendarAdapter extends ArrayAdapter<Date> {
        private LayoutInflater inflater;
        private LinkedHashMap<String, Integer> eventDays;
        private int selectedMonthValue;
        /**
         * Read by the day click listener to reset today's cell before marking a new one.
         */
        public View todayMainView = null;
        public TextView todayTextView = null;

        public CalendarAdapter(Context context, ArrayList<Date> days, LinkedHashMap<String, Integer> eventDays, int selectedMonthValue) {
            super(context, R.layout.date_view, days);
            try {
                this.eventDays = eventDays;
                inflater = LayoutInflater.from(context);
                this.selectedMonthValue = selectedMonthValue;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Replaces the outer superEvents, not this adapter's eventDays, then has the grid rebind
         * every cell.
         */
        public void setEventDays(LinkedHashMap<String, ArrayList<String>> eventDays) {
            superEvents = eventDays;
            notifyDataSetChanged();
        }

        /**
         * Reuses a recycled cell when given one, so every label and the grey cover are reset
         * before this day's state is applied.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            try {
                Date date = getItem(position);
                int day = date.getDate();
                int month = date.getMonth();
                int year = date.getYear();
                Date d = new Date();

                if (view == null) {
                    view = inflater.inflate(R.layout.date_view, parent, false);
                }

                TextView date_txt = view.findViewById(R.id.date_text);
                View disableView = view.findViewById(R.id.disable_view);
                TextView event1 = view
                        .findViewById(R.id.event1);
                TextView event2 = view
                        .findViewById(R.id.event2);
                TextView event3 = view
                        .findViewById(R.id.event_more);
                // Cells outside the displayed month get the grey cover.
                if (selectedMonthValue != month) {
                    disableView.setVisibility(View.VISIBLE);
                } else {
                    disableView.setVisibility(View.GONE);
                }
                event1.setVisibility(View.GONE);
                event2.setVisibility(View.GONE);
                event3.setVisibility(View.GONE);
                Date date1 = dateFormat.parse(dateFormat.format(date));
                boolean before = date1.before(dateFormat.parse(dateFormat.format(d)));
                if (superEvents != null) {
                    // Must match the key format of superEvents, or the day shows no labels.
                    String dateKey = dateFormat.format(date);
                    if (superEvents.containsKey(dateKey)) {
                        value.clear();
                        value.addAll(superEvents.get(dateKey));
                        // Only the first two labels get their own view; later entries are not
                        // drawn individually.
                        for (int i = 0; i < value.size(); i++) {
                            String s = String.valueOf(value.get(i));
                            if (i == 0) {
                                event1.setText(s);
                                event1.setVisibility(View.VISIBLE);
                            } else if (i == 1) {
                                event2.setText(s);
                                event2.setVisibility(View.VISIBLE);
                            }


                        }
                        // Three or more events add the fixed overflow label.
                        if (value.size()>2) {
                            event3.setText("+2 more");
                            event3.setVisibility(View.VISIBLE);
                            event1.setVisibility(View.VISIBLE);
                            event2.setVisibility(View.VISIBLE);
                        }

                    }
                }


               date_txt.setText(String.valueOf(date.getDate()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    /**
     * setEvents receives the "yyyy-MM" of each newly shown month and onDayClick a clicked day of
     * that month; CalendarView calls neither setOnNext nor onDayLongPress.
     */
    public interface EventHandler {

        void setEvents(String setEvent);

        void setOnNext(String setOnNext);

        void onDayClick(Date dateClicked);

        void onDayLongPress(Date dateClicked);
    }
}
