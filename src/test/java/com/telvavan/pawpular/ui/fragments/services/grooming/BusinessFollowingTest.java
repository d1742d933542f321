/*
 * Drives the followed-businesses screen under Robolectric, with the app's requests held so each
 * test can answer them. Setup logs in, starts the main activity and taps More, then the followings
 * entry. Each test answers the captured "businessfollowing" request with canned JSON, then checks
 * what the list shows and what the app sends next. One test unfollows the first row through its
 * sheet and opens the remaining row's profile. The other scrolls to the end so that a second page
 * is appended.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.ProfilePreviewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 27: the businesses a user follows are listed; one can be unfollowed or opened. */
@RunWith(RobolectricTestRunner.class)
public class BusinessFollowingTest {

    /**
     * Requests the app sent from setup onward, so tests can read their bodies and reply to them.
     */
    private Requests requests;
    private MainActivity activity;

    /** More, then the businesses the user follows. */
    @Before
    public void openTheFollowedBusinesses() {
        TestApp.reset();
        TestApp.login();
        // Capture starts before the activity and the taps below, so the first list load fired by
        // opening the screen is held for each test to answer.
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.findViewById(R.id.action_more).performClick();
        // Each click is followed by idle so work queued on the main thread runs before the next
        // view is looked up.
        TestApp.idle();
        activity.findViewById(R.id.llserviceFollowings).performClick();
        TestApp.idle();
    }

    @Test
    public void followedBusinessesListUnfollowAndOpen() throws Exception {
        Request<?> following = requests.ofType("businessfollowing");
        Requests.answer(following, "{\"response\":{\"code\":200,\"result\":["
                + "{\"userid\":\"8\",\"login_type\":\"B\",\"business_name\":\"Groom Room\",\"isfollowing\":\"1\",\"alreadyfollowed\":1},"
                + "{\"userid\":\"9\",\"login_type\":\"B\",\"business_name\":\"Happy Paws\",\"isfollowing\":\"1\",\"alreadyfollowed\":1}]}}");
        // The reply is parsed on a thread of its own, then the rows are posted to the main thread.
        RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // Polls up to 200 times, 50 ms apart, which is about 10 seconds at most. Each round's idle
        // delivers the rows posted from the parsing thread. If the rows never arrive, the loop
        // just ends and the count assertion fails.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        TestApp.idle();

        // Tapping the first row's follow label, for business 8, opens a sheet rather than sending
        // the unfollow straight away.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvFollowFollowing).performClick();
        TestApp.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The follow_business request only exists after this control in the sheet is clicked.
        sheet.findViewById(R.id.flDeletePost).performClick();
        TestApp.idle();
        Request<?> unfollow = requests.ofType("follow_business");
        // Spaces are stripped so the check holds whatever spacing the JSON body uses. The body
        // must name business 8 with follow 0.
        String body = Requests.body(unfollow).replace(" ", "");
        assertTrue(body, body.contains("\"id_business\":\"8\"") && body.contains("\"follow\":0"));
        Requests.answer(unfollow, "{\"response\":{\"code\":200,\"message\":\"ok\"}}");
        TestApp.idle();
        // After the 200 reply the unfollowed row is dropped, so the former second row, Happy Paws
        // with id 9, moves to position 0.
        assertEquals(1, list.getAdapter().getItemCount());

        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUsername);
        assertEquals("Happy Paws", name.getText().toString());
        name.performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ProfilePreviewFragment);
        // The profile screen loads by business_id, which must equal the tapped row's userid, 9.
        assertTrue(Requests.body(requests.ofType("previewspinfo")).contains("\"business_id\":\"9\""));
    }

    @Test
    public void scrollingToTheEndAddsTheSecondPageBelowTheFirst() throws Exception {
        // A page holds 30 businesses.
        Requests.answer(requests.ofType("businessfollowing"), businesses(1, 30));
        RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        assertEquals(30, list.getAdapter().getItemCount());
        // A scroll far larger than the list reaches the last of the 30 rows, which should fire the
        // next page request.
        list.scrollBy(0, 100000);
        TestApp.idle();
        Request<?> second = requests.ofType("businessfollowing");
        // page_no 2 shows that the page counter moved past the first page.
        assertTrue(Requests.body(second), Requests.body(second).contains("\"page_no\":2"));
        // The second page holds ids 31 and 32, so the complete list has 32 rows, with the new ones
        // after the first 30.
        Requests.answer(second, businesses(31, 2));
        // Waits while the count is still 30, for the same background parse the first page went
        // through.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 30; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        assertEquals(32, list.getAdapter().getItemCount());
    }

    /** A page of followed businesses, ids from..from+count-1. */
    private static String businesses(int from, int count) {
        StringBuilder rows = new StringBuilder();
        for (int id = from; id < from + count; id++) {
            // A comma is added before every row except the first, when the builder is still empty.
            // For example, businesses(31, 2) yields rows for userid 31 and 32, named "Groomer 31"
            // and "Groomer 32".
            rows.append(rows.length() == 0 ? "" : ",").append("{\"userid\":\"").append(id).append("\",\"login_type\":\"B\",\"business_name\":\"Groomer ")
                    .append(id).append("\",\"isfollowing\":\"1\",\"alreadyfollowed\":1}");
        }
        return "{\"response\":{\"code\":200,\"result\":[" + rows + "]}}";
    }
}
