/*
 * Tests the jobs calendar of a logged-in BT team member. It checks the calendar request for the
 * current month, a day tap that lists that day's jobs, accepting a pending job, and dialing a
 * business job's phone. Each test answers the caught Volley requests in the order the screens
 * issue them: jobslistcalender, then viewjobbydate, then accept_decline_service or getbookingbyId.
 * The main looper is idled after each answer so the fragments react. setUp leaves MyJobsFragment
 * showing, which both tests start from.
 */
package com.telvavan.pawpular.kotlin.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class JobsAndRequestsTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        // Business id, login type and user detail are stored before start, so the business tab
        // sees a team member and opens MyJobsFragment, as the last check of setUp requires.
        PreferenceStore.getInstance().setBusinessId("7");
        PreferenceStore.getInstance().setLogin_is("BT");
        // a team member (brd_id 3) whose business tab opens the jobs calendar
        PreferenceStore.getInstance().setUserDetail("{\"is_login\":\"BT\",\"brd_id\":\"3\",\"request\":\"A\"}");
        // Catching begins before the activity starts, so the calendar request sent on opening the
        // tab is caught as well.
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.findViewById(R.id.action_shopping).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof MyJobsFragment);
    }

    @Test
    public void dayOfTheCalendarListsItsJobsAndAcceptingARequestReloadsThem() {
        // Today's date as yyyy-MM-dd ties together the calendar answer, the grid cell and the day
        // request.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Request<?> calendar = requests.ofType("jobslistcalender");
        // The calendar request must name the current month, which is the first seven characters,
        // yyyy-MM.
        assertTrue(Requests.body(calendar), Requests.body(calendar).contains(today.substring(0, 7)));
        Requests.answer(calendar, "{\"response\":{\"code\":200,\"result\":[{\"b_date\":\"" + today + "\",\"usernames\":[\"anna\"]}]}}");
        TestApp.idle();

        GridView grid = activity.findViewById(R.id.calendar_grid);
        int todayCell = -1;
        // Scans every cell and keeps the one whose Date formats to today. The grid can hold days
        // outside the shown month, so a position alone does not identify today.
        for (int i = 0; i < grid.getCount(); i++) {
            if (new SimpleDateFormat("yyyy-MM-dd").format((Date) grid.getItemAtPosition(i)).equals(today)) {
                todayCell = i;
            }
        }
        // Clicking today's cell must open MyJobListFragment for that date.
        grid.performItemClick(grid.getChildAt(todayCell), todayCell, todayCell);
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof MyJobListFragment);

        Request<?> list = requests.ofType("viewjobbydate");
        // The day request must carry today in its date field.
        assertTrue(Requests.body(list), Requests.body(list).contains("\"date\":\"" + today + "\""));
        Requests.answer(list, "{\"response\":{\"code\":200,\"result\":[{\"s_b_id\":\"55\",\"services_status\":\"P\","
                + "\"b_date\":\"" + today + "\",\"service_name\":\"Pet Walking\",\"username\":\"anna\"}]}}");
        TestApp.idle();
        RecyclerView rows = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // One job is answered, with services_status "P", which the row must show as Pending.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        TextView status = row.findViewById(R.id.status);
        assertEquals("Pending", status.getText().toString());

        // Tapping the status opens a DialogFragment registered under the tag "Hello Testing",
        // whose accept button sends accept_decline_service.
        status.performClick();
        TestApp.idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Hello Testing");
        dialog.getView().findViewById(R.id.acceptButton).performClick();
        TestApp.idle();
        Request<?> accept = requests.ofType("accept_decline_service");
        // Spaces are stripped so the check does not depend on JSON spacing. The body must hold the
        // job's s_b_id "55" and the value "A".
        String body = Requests.body(accept).replace(" ", "");
        assertTrue(body, body.contains("\"55\"") && body.contains("\"A\""));

        // Counting viewjobbydate requests before and after a successful accept answer shows that
        // the answer makes the day list load again.
        int loads = Collections.frequency(requests.types(), "viewjobbydate");
        Requests.answer(accept, "{\"response\":{\"code\":200}}");
        TestApp.idle();
        assertTrue(Collections.frequency(requests.types(), "viewjobbydate") > loads);
    }
    @Test
    public void aBusinessJobDialsTheNumberItShows() throws InterruptedException {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Requests.answer(requests.ofType("jobslistcalender"), "{\"response\":{\"code\":200,\"result\":[{\"b_date\":\"" + today + "\",\"usernames\":[\"anna\"]}]}}");
        TestApp.idle();
        GridView grid = activity.findViewById(R.id.calendar_grid);
        for (int i = 0; i < grid.getCount(); i++) {
            if (new SimpleDateFormat("yyyy-MM-dd").format((Date) grid.getItemAtPosition(i)).equals(today)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        TestApp.idle();
        // This time the job's services_status is "A".
        Requests.answer(requests.ofType("viewjobbydate"), "{\"response\":{\"code\":200,\"result\":[{\"s_b_id\":\"55\",\"services_status\":\"A\","
                + "\"b_date\":\"" + today + "\",\"service_name\":\"Pet Walking\",\"username\":\"anna\"}]}}");
        TestApp.idle();
        RecyclerView rows = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // Tapping the row's llJoblist opens JobListFragment, which asks for getbookingbyId.
        rows.getChildAt(0).findViewById(R.id.llJoblist).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof JobListFragment);
        // service_userdetails has is_business "1", mobile 5550100 and b_phone_no 5550199. The test
        // expects businessPhone to show the mobile, 5550100.
        Requests.answer(requests.ofType("getbookingbyId"), "{\"response\":{\"code\":200,\"result\":{"
                + "\"booked_userdetails\":[{\"displayname\":\"Anna\",\"total_rating\":4}],"
                + "\"service_userdetails\":{\"is_business\":\"1\",\"business_name\":\"Happy Paws\",\"mobile\":\"5550100\",\"b_phone_no\":\"5550199\"},"
                + "\"booked_detail\":{\"service_id\":\"1\",\"service_name\":\"Pet Walking\",\"location\":\"Main St\",\"total_amount\":\"25\",\"discount\":\"0\"},"
                + "\"services\":[{\"timing_name\":\"Morning\"}],\"petdetails\":[],\"booking_dates\":[{\"bk_date\":\"" + today + "\",\"b_otp\":\"1234\"}]}}}");
        // The job is parsed on a thread of its own, then shown on the main thread.
        TextView phone = activity.findViewById(R.id.businessPhone);
        // Waits up to 10 s, in 200 rounds of 50 ms, idling between sleeps.
        for (int i = 0; i < 200 && phone.getText().length() == 0; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        assertEquals("5550100", phone.getText().toString());

        // CALL_PHONE is granted before the tap. The next started activity's data must then be
        // "tel:" followed by the shown number, giving tel:5550100.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        phone.performClick();
        assertEquals("tel:5550100", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
