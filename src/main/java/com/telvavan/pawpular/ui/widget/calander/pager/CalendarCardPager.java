/*
 * A ViewPager of month cards: each card is built once by createCard and filled by bindCard and
 * bindCell. The adapter keeps the cards that are currently attached in pages, keyed by position,
 * so notifyDataSetChanged can rebind them in place instead of rebuilding them. The date lists are
 * matched by calendar day, not by exact instant. A tap on an available day goes to the
 * OnCellItemClick listener, which is expected to change the caller's selected list. The adapter
 * then rebinds, so the change shows at once.
 */
package com.telvavan.pawpular.ui.widget.calander.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.util.NotificationCenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Swipeable month cards from the current month on, MONTH_COUNT of them. Past days, off days and
 * booked days cannot be tapped; selected days are drawn in a blue circle. Which days are
 * selected is kept by the caller in the list given to the adapter.
 */
public class CalendarCardPager extends ViewPager {

    /**
     * Page 0 is the current month and page 11 is eleven months ahead; bindCard adds the position
     * to the current month.
     */
    private static final int MONTH_COUNT = 12;

    /**
     * Created once in the constructor and kept for the life of the view; the listener and all date
     * state live here.
     */
    private final CardPagerAdapter cardPagerAdapter;

    public interface OnCellItemClick {
        void onCellClick(View v, CardGridItem item);
    }

    /**
     * A tapped day; getDate is midnight of that day.
     */
    public static class CardGridItem {
        /**
         * Holds a clone made in bindCard, so it does not move when the grid loop advances its own
         * calendar.
         */
        private final Calendar date;

        CardGridItem(Calendar date) {
            this.date = date;
        }

        public Calendar getDate() {
            return date;
        }
    }

    public CalendarCardPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardPagerAdapter = new CardPagerAdapter(context);
        // Setting the adapter here means the pager always has MONTH_COUNT pages before the caller
        // sets any dates.
        setAdapter(cardPagerAdapter);
    }

    public CardPagerAdapter getCardPagerAdapter() {
        return cardPagerAdapter;
    }

    public void setOnCellItemClick(OnCellItemClick onCellItemClick) {
        // Stored on the adapter and read only at tap time, so it also applies to cards that are
        // already built.
        cardPagerAdapter.onCellItemClick = onCellItemClick;
    }

    /**
     * Takes the height of the tallest card when the layout does not fix the height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact height from the layout, that height is used as given and the cards are not
        // measured here.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // ViewPager adds the cards while it measures, so on the first pass they exist only after this.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An unspecified height lets each card report its natural size: a 40dp title, the
                // weekday row and six 40dp week rows.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // For example, cards measured at 300px give an exact 300px spec, so the second pass
            // lays every page out at that height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class CardPagerAdapter extends PagerAdapter {

        private final Context context;
        private final float density;
        /**
         * Only attached cards are kept here: instantiateItem adds them and destroyItem removes
         * them, so detached views are never rebound.
         */
        private final SparseArray<LinearLayout> pages = new SparseArray<>();
        /**
         * A null list counts as empty, because contains returns false for null.
         */
        private List<Date> selectedDates;
        private List<Date> offDates;
        private List<Date> bookedDates;
        /**
         * False by default, so until setClickable(true) a tap only posts the notification.
         */
        private boolean clickable;
        private boolean singleMode;
        private boolean todaysTimePassed;
        private OnCellItemClick onCellItemClick;

        CardPagerAdapter(Context context) {
            this.context = context;
            // Converts the dp sizes used in createCard into pixels.
            density = context.getResources().getDisplayMetrics().density;
        }

        /**
         * The list is kept, not copied, so later changes show after notifyDataSetChanged.
         */
        public void setSelectedDates(List<Date> selectedDates) {
            this.selectedDates = selectedDates;
            notifyDataSetChanged();
        }

        public void setOffDates(List<Date> offDates) {
            this.offDates = offDates;
            notifyDataSetChanged();
        }

        public void setBookedDates(List<Date> bookedDates) {
            this.bookedDates = bookedDates;
            notifyDataSetChanged();
        }

        /**
         * While not clickable, a tap on a day only posts NotificationCenter.calendarClickable.
         */
        public void setClickable(boolean clickable) {
            // No rebind is needed, because the flag is checked when a cell is tapped, not when it
            // is drawn.
            this.clickable = clickable;
        }

        /**
         * In single mode a tap on the day already selected is ignored, so one day stays chosen.
         */
        public void setSingleMode(boolean singleMode) {
            // Read at tap time together with the selected flag captured at bind time; the rebind
            // after each tap keeps that flag current.
            this.singleMode = singleMode;
        }

        /**
         * Makes today unavailable, as when the chosen time of day is already over.
         */
        public void setTodaysTimePassed(boolean todaysTimePassed) {
            this.todaysTimePassed = todaysTimePassed;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return MONTH_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The card view is itself the key object returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout card = createCard();
            // Binding before the card is added means it shows its dates on its first draw.
            bindCard(card, position);
            pages.put(position, card);
            container.addView(card);
            return card;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed from pages first, so later calls to notifyDataSetChanged skip this card.
            pages.remove(position);
            container.removeView((View) object);
        }

        /**
         * Also redraws the cards already built.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            for (int i = 0; i < pages.size(); i++) {
                // The superclass only notifies the pager; this loop is what actually updates the
                // text and colours of the live cards.
                bindCard(pages.valueAt(i), pages.keyAt(i));
            }
        }

        /**
         * A title row, the weekday names and six week rows of seven day cells. Each day is a
         * square in the middle of its seventh of the width, so the selection circle stays round.
         */
        private LinearLayout createCard() {
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextSize(16);
            // The title is child 0 and the header is child 1, so the week rows are children 2 to
            // 7; bindCard depends on these indices.
            card.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40 * density)));

            LinearLayout header = new LinearLayout(context);
            SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
            Calendar weekday = Calendar.getInstance();
            // Moves to the locale's first day of the week, for example Sunday in the US, so the
            // names line up with the offset used in bindCard.
            weekday.set(Calendar.DAY_OF_WEEK, weekday.getFirstDayOfWeek());
            for (int i = 0; i < 7; i++) {
                TextView name = new TextView(context);
                name.setGravity(Gravity.CENTER);
                name.setText(weekdayFormat.format(weekday.getTime()));
                header.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                weekday.add(Calendar.DAY_OF_MONTH, 1);
            }
            card.addView(header);

            // A 36dp square sits centred in a slot 40dp tall, so the selection circle never
            // touches the row edges.
            int side = (int) (36 * density);
            for (int week = 0; week < 6; week++) {
                LinearLayout row = new LinearLayout(context);
                for (int day = 0; day < 7; day++) {
                    FrameLayout slot = new FrameLayout(context);
                    TextView cell = new TextView(context);
                    cell.setGravity(Gravity.CENTER);
                    slot.addView(cell, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));
                    // Zero width with weight 1 splits each row into seven equal columns.
                    row.addView(slot, new LinearLayout.LayoutParams(0, (int) (40 * density), 1f));
                }
                card.addView(row);
            }
            return card;
        }

        private void bindCard(LinearLayout card, int position) {
            Calendar month = Calendar.getInstance();
            setMidnight(month);
            // Day 1 is set before the months are added, so the result is always the first of the
            // target month.
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, position);
            ((TextView) card.getChildAt(0)).setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));

            Calendar today = Calendar.getInstance();
            setMidnight(today);
            Calendar day = (Calendar) month.clone();
            // The number of days shown from the previous month. If a month starts on Wednesday (4)
            // and Sunday (1) is the first day of the week, (4-1+7)%7 = 3; the +7 keeps the result
            // non-negative, e.g. a Sunday start with Monday first gives (1-2+7)%7 = 6.
            int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
            day.add(Calendar.DAY_OF_MONTH, -offset);
            // 42 = 6 rows × 7 days, which always covers the largest case of 6 leading days plus
            // 31.
            for (int i = 0; i < 42; i++) {
                // i/7 picks the week row, shifted by 2 past the title and header; i%7 picks the
                // column.
                FrameLayout slot = (FrameLayout) ((LinearLayout) card.getChildAt(2 + i / 7)).getChildAt(i % 7);
                // Each cell gets its own clone, so its click listener keeps its date while the
                // loop calendar moves on.
                bindCell((TextView) slot.getChildAt(0), (Calendar) day.clone(),
                        day.get(Calendar.MONTH) == month.get(Calendar.MONTH), today);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        private void bindCell(TextView cell, final Calendar date, boolean inMonth, Calendar today) {
            // Cells are reused across binds, so days outside the month must have their text,
            // background and listener cleared.
            if (!inMonth) {
                cell.setText("");
                cell.setBackground(null);
                cell.setOnClickListener(null);
                cell.setClickable(false);
                return;
            }
            cell.setText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
            boolean booked = contains(bookedDates, date);
            boolean off = contains(offDates, date);
            // Both calendars are at midnight, so before() is true only for earlier days;
            // todaysTimePassed makes today count as past too.
            boolean past = date.before(today) || (todaysTimePassed && sameDay(date, today));
            final boolean selected = contains(selectedDates, date);
            // A selected day that becomes unavailable loses its circle and is drawn like any other
            // unavailable day.
            boolean available = !past && !off && !booked;

            // The flag is both set and cleared, because a reused cell may carry strike-through
            // from an earlier bind.
            cell.setPaintFlags(off ? cell.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                    : cell.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            if (selected && available) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(context.getResources().getColor(R.color.blue));
                cell.setBackground(circle);
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackground(null);
                // Booked days are red even when past; past or off days are gray; free days are
                // black.
                cell.setTextColor(context.getResources().getColor(
                        booked ? R.color.red : available ? R.color.black : R.color.gray));
            }
            if (!available) {
                cell.setOnClickListener(null);
                cell.setClickable(false);
                return;
            }
            // The listener captures the selected flag as it was at bind time.
            cell.setOnClickListener(v -> {
                if (!clickable) {
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.calendarClickable);
                    return;
                }
                // In single mode a tap on any other day still reaches the listener, which is
                // expected to replace the selection.
                if (singleMode && selected) {
                    return;
                }
                if (onCellItemClick != null) {
                    onCellItemClick.onCellClick(v, new CardGridItem(date));
                }
                // Rebinding every live card shows the caller's change to selectedDates and
                // refreshes the captured selected flags.
                notifyDataSetChanged();
            });
        }

        private static boolean contains(List<Date> dates, Calendar day) {
            if (dates == null) {
                return false;
            }
            // One Calendar is reused for every entry instead of creating one per date; each cell
            // scans the whole list.
            Calendar other = Calendar.getInstance();
            for (Date date : dates) {
                other.setTime(date);
                if (sameDay(other, day)) {
                    return true;
                }
            }
            return false;
        }

        private static boolean sameDay(Calendar a, Calendar b) {
            // Year plus day of year ignores the time of day, so a stored 15:30 still matches that
            // day's midnight cell.
            return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
        }

        /**
         * Used on both the month start and today, so date comparisons in bindCell work by whole
         * days.
         */
        private static void setMidnight(Calendar cal) {
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        }
    }
}
