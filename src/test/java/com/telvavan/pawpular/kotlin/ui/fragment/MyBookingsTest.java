/*
 * Drives the booked-services screens through the real UI under Robolectric and answers each
 * network request by hand. Each test resets the app's static singletons, stores a login, starts
 * catching requests and then starts MainActivity, so every request the screens send is held until
 * the test answers or fails it. The first test goes from the service tab to the calendar, to a
 * day's list and to one booking. The second fails a day's list, and the third answers the bookings
 * list directly.
 */
package com.telvavan.pawpular.kotlin.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.services.BookingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Job 25: a customer's booked services, by calendar day, down to one booking's details. */
@RunWith(RobolectricTestRunner.class)
public class MyBookingsTest {

    @Test
    public void calendarDayListsTheBookingsAndOpensOne() {
        // Reset comes before login because reset drops the preference store singleton, and the
        // login must go into the fresh one.
        TestApp.reset();
        TestApp.login();
        // The catcher is made before the activity starts, so requests sent while the first screens
        // open are held as well.
        Requests requests = Requests.catchAll();
        MainActivity activity = TestApp.start();
        activity.findViewById(R.id.action_service).performClick();
        TestApp.idle();
        activity.findViewById(R.id.bookedServices).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof MyJobsFragment);
        // The current month as a four-digit year, a dash and a two-digit month, in US digits so
        // the device locale cannot change it; the calendar's request must name it.
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
        assertTrue(Requests.body(requests.ofType("servicelistcalender")).contains(month));

        AdapterView<?> grid = activity.findViewById(R.id.calendar_grid);
        int day = -1;
        // Takes the first cell dated the 15th; the day < 0 check ends the loop at that match, and
        // day stays -1 if no cell matches.
        for (int i = 0; i < grid.getCount() && day < 0; i++) {
            Calendar c = Calendar.getInstance();
            c.setTime((Date) grid.getItemAtPosition(i));
            if (c.get(Calendar.DAY_OF_MONTH) == 15) {
                day = i;
            }
        }
        // getChildAt counts from the first visible cell, so the adapter position is shifted by it;
        // with cell 16 and first visible 0, child 16 is clicked.
        grid.performItemClick(grid.getChildAt(day - grid.getFirstVisiblePosition()), day, day);
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof MyJobListFragment);

        Request<?> byDate = requests.ofType("viewservicebydate");
        // The day list is asked for by the full date, the month followed by "-15".
        assertTrue(Requests.body(byDate).contains("\"date\":\"" + month + "-15\""));
        // One booking with id 55; the details request below must carry that id.
        Requests.answer(byDate, "{\"response\":{\"code\":200,\"result\":[{\"s_b_id\":\"55\",\"services_status\":\"A\","
                + "\"username\":\"ann\",\"service_name\":\"Grooming\",\"b_date\":\"" + month + "-15\"}]}}");
        TestApp.idle();
        RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // One more looper pass before the row's view holder is looked up.
        TestApp.idle();
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ann", ((TextView) row.findViewById(R.id.tvUsername)).getText().toString());

        // Tapping the row opens the booking's details, which are asked for by the booking id taken
        // from the row.
        row.findViewById(R.id.llJoblist).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof JobListFragment);
        assertTrue(Requests.body(requests.ofType("getbookingbyId")).contains("\"booking_id\":\"55\""));
    }

    @Test
    public void failedDayListShowsTheRetryPanel() {
        TestApp.reset();
        TestApp.login();
        Requests requests = Requests.catchAll();
        MainActivity activity = TestApp.start();
        activity.findViewById(R.id.action_service).performClick();
        TestApp.idle();
        activity.findViewById(R.id.bookedServices).performClick();
        TestApp.idle();
        AdapterView<?> grid = activity.findViewById(R.id.calendar_grid);
        // The 21st cell is always a day of the shown month.
        grid.performItemClick(grid.getChildAt(20), 20, 20);
        TestApp.idle();
        // The cast also checks that the cell click opened the day list.
        MyJobListFragment day = (MyJobListFragment) activity.getCurrentFragment();
        // After the failure, the retry panel must show and the no-records panel must stay hidden,
        // so a failure never looks like an empty day.
        Requests.fail(requests.ofType("viewservicebydate"));
        TestApp.idle();
        assertEquals(android.view.View.VISIBLE, day.getView().findViewById(R.id.llServerError).getVisibility());
        assertEquals(android.view.View.GONE, day.getView().findViewById(R.id.noRecordLayout).getVisibility());
    }

    @Test
    public void aBookedWalkInTheBookingsListShowsItsServiceAndDay() {
        TestApp.reset();
        TestApp.login();
        Requests requests = Requests.catchAll();
        MainActivity activity = TestApp.start();
        // Opens the bookings list directly, not through the menus.
        activity.replaceFragment(new BookingsFragment());
        TestApp.idle();
        // One booking with status U, whose user, service and dates come in nested objects.
        Requests.answer(requests.ofType("mybookings"), "{\"response\":{\"code\":200,\"result\":[{\"status\":\"U\","
                + "\"service_userdetails\":{\"username\":\"ann\",\"distance\":\"2\"},"
                + "\"booked_detail\":{\"service_name\":\"Pet Walking\"},\"booking_dates\":[{\"bk_date\":\"2030-05-01\"}]}]}}");
        TestApp.idle();
        RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ann", ((TextView) row.findViewById(R.id.tvUsername)).getText().toString());
        assertEquals("Pet Walking", ((TextView) row.findViewById(R.id.serviceName)).getText().toString());
        // The first booking date is shown as a short month name, a two-digit day and a four-digit
        // year.
        assertEquals("May 01, 2030", ((TextView) row.findViewById(R.id.upcomingDate)).getText().toString());
    }
}
