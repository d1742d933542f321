/*
 * Opens My earnings from the More tab in setUp and keeps the first myearning request, which the
 * tests answer, ignore or follow with other requests. The tests check the opening tab's request
 * fields and total, how an empty reply is shown, which request each other tab sends, and that a
 * retry after a failed history load repeats only the history request.
 */
package com.telvavan.pawpular.ui.fragments.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Job 40: My earnings lists the provider's paid bookings with their total, per tab. */
@RunWith(RobolectricTestRunner.class)
public class MyEarningTest {

    private Requests requests;
    private MainActivity activity;
    /**
     * The earnings request sent when the screen opens; each test answers it or leaves it
     * unanswered.
     */
    private Request<?> earning;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.findViewById(R.id.action_more).performClick();
        TestApp.idle();
        // Tapping this row is what opens the earnings screen, and opening it sends myearning.
        activity.findViewById(R.id.llWalkWithFriends).performClick();
        TestApp.idle();
        earning = requests.ofType("myearning");
    }

    @Test
    public void pendingEarningsListWithTheirTotalAndTabsSwitchTheRequest() {
        String body = Requests.body(earning).replace(" ", "");
        // The first request asks for page 1 with is_for 2, the tab shown on opening.
        assertTrue(body, body.contains("\"page_no\":\"1\"") && body.contains("\"is_for\":\"2\""));
        Requests.answer(earning, "{\"response\":{\"code\":200,\"total_amount\":\"25.00\",\"result\":[{"
                + "\"booked_userdetails\":[{\"username\":\"ann\"}],"
                + "\"booked_detail\":{\"service_name\":\"Pet walk\",\"instruction\":\"none\",\"afterTax\":\"25\"}}]}}");
        TestApp.idle();
        // The total_amount string from the reply is shown after the prefix, so "25.00" reads as
        // "Total : $25.00".
        assertEquals("Total : $25.00", ((TextView) activity.findViewById(R.id.tvAmount)).getText().toString());
        RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        TestApp.idle();
        assertEquals("ann", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUsername)).getText().toString());

        // The completed tab asks again with is_for 1, while the subscription tab sends subshistory
        // instead.
        activity.findViewById(R.id.completedBtn).performClick();
        TestApp.idle();
        assertTrue(Requests.body(requests.ofType("myearning")).replace(" ", "").contains("\"is_for\":\"1\""));
        activity.findViewById(R.id.subscriptionBtn).performClick();
        TestApp.idle();
        assertTrue(requests.has("subshistory"));
    }

    @Test
    public void noEarningsShowAZeroTotalAndTheEmptyText() {
        // Code 201 counts as no records: the total reads zero, the empty layout shows and the
        // swipe list is gone.
        Requests.answer(earning, "{\"response\":{\"code\":201,\"message\":\"No record\"}}");
        TestApp.idle();
        assertEquals("Total : $0.00", ((TextView) activity.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noRecordLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.swipeLayout).getVisibility());
    }

    @Test
    public void retryAfterAFailedHistoryLoadAsksForTheHistoryAgain() {
        activity.findViewById(R.id.subscriptionBtn).performClick();
        TestApp.idle();
        Requests.fail(requests.ofType("subshistory"));
        TestApp.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llServerError).getVisibility());
        // Both types are counted before the retry so that only the retry's own requests are
        // measured.
        int histories = Collections.frequency(requests.types(), "subshistory");
        int earnings = Collections.frequency(requests.types(), "myearning");

        activity.findViewById(R.id.ibRetry).performClick();
        TestApp.idle();
        assertEquals(histories + 1, Collections.frequency(requests.types(), "subshistory"));
        // Retry repeats the history load and sends no new earnings request.
        assertEquals(earnings, Collections.frequency(requests.types(), "myearning"));
    }
}
