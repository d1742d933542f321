/*
 * Tests the followers and followings lists opened from the user's own profile on the More tab,
 * with every request caught and answered by hand. open loads the profile, answers it as userid 1
 * and taps the followers or followings count; settle polls while the list is parsed in the
 * background and posted to the main thread. One test unfollows a row through the confirm dialog,
 * and the other checks the text shown when the list is empty.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The followers and followings lists a profile header opens (type 1 and 2). */
@RunWith(RobolectricTestRunner.class)
public class FollowersFollowingsTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
    }

    /**
     * A type of 1 taps the followers count and any other value the followings count; the profile
     * reply is answered first, so the list request can be checked for userid 1.
     */
    private FollowersFollowigsFragment open(int type) {
        activity.findViewById(R.id.action_more).performClick();
        TestApp.idle();
        Requests.answer(requests.ofType("myProfile"), "{\"response\":{\"code\":200,\"myprofile\":{\"userid\":\"1\",\"username\":\"sam\"}}}");
        TestApp.idle();
        activity.findViewById(type == 1 ? R.id.llFollowres : R.id.llFollowings).performClick();
        TestApp.idle();
        return (FollowersFollowigsFragment) activity.getCurrentFragment();
    }

    /** The list is parsed on a background thread, which then posts to the main thread. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Tries up to 200 times with 50 ms sleeps and returns quietly on timeout, so callers
        // assert the same condition again afterwards to get a clear failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
    }

    @Test
    public void unfollowingFromTheFollowingsListDropsTheRow() throws InterruptedException {
        FollowersFollowigsFragment fragment = open(2);
        Request<?> load = requests.ofType("userfollowings");
        // The load must name userid 1, with textsearch as the key right after it.
        assertTrue(Requests.body(load), Requests.body(load).replace(" ", "").contains("\"userid\":\"1\",\"textsearch\""));
        Requests.answer(load, "{\"response\":{\"code\":200,\"followinguser\":["
                + "{\"userid\":\"2\",\"username\":\"rex\",\"displayname\":\"Rex\",\"isfollowing\":\"1\",\"is_following\":\"1\"},"
                + "{\"userid\":\"3\",\"username\":\"tom\",\"displayname\":\"Tom\",\"isfollowing\":\"1\",\"is_following\":\"1\"}]}}");
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Checks that the adapter is not null before counting, in case the list gets its adapter
        // only after parsing.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // The follow label on the first row, userid 2, opens a confirm dialog, and its
        // flDeletePost button confirms the unfollow.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvFollowFollowing).performClick();
        TestApp.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.flDeletePost).performClick();
        Request<?> unfollow = requests.ofType("followuser");
        String body = Requests.body(unfollow).replace(" ", "");
        // follow 0 marks an unfollow of userid 2.
        assertTrue(body, body.contains("\"followerid\":\"2\"") && body.contains("\"follow\":0"));
        Requests.answer(unfollow, "{\"response\":{\"code\":200,\"follow\":\"0\"}}");
        TestApp.idle();
        // Once the unfollow is answered with code 200, the row is dropped and the count goes from
        // 2 to 1.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyFollowersListShowsTheInviteText() throws InterruptedException {
        FollowersFollowigsFragment fragment = open(1);
        Requests.answer(requests.ofType("userfollowers"), "{\"response\":{\"code\":200,\"userfollower\":[]}}");
        // An empty array shows tvNoData and hides the list, so the wait is on the text's
        // visibility and not on a row count.
        settle(() -> fragment.getView().findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.tvNoData).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.recyclerView).getVisibility());
    }
}
