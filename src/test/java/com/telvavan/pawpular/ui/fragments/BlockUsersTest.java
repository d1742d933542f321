package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Blocked users, opened as the edit-profile screen opens it, and blocking a follower. */
@RunWith(RobolectricTestRunner.class)
public class BlockUsersTest {

    @Test
    public void theBlockedListLoadsAndAFollowerIsBlocked() throws InterruptedException {
        TestApp.reset();
        TestApp.login();
        Requests requests = Requests.catchAll();
        MainActivity activity = TestApp.start();
        BlockedUsersFragment blocked = new BlockedUsersFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPet", false);
        bundle.putString("petId", null);
        blocked.setArguments(bundle);
        activity.replaceFragment(blocked);
        TestApp.idle();

        Requests.answer(requests.ofType("get_blockusers"), "{\"response\":{\"code\":200,\"blockuser\":["
                + "{\"userid\":\"7\",\"username\":\"spam\",\"displayname\":\"Spammer\"}]}}");
        // The list is parsed on a background thread, which then posts to the main thread.
        Thread.sleep(300);
        TestApp.idle();
        assertEquals(1, ((RecyclerView) blocked.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        activity.findViewById(R.id.addButton).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof HidePetAndBlockUserFragment);
        RecyclerView followers = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        Requests.answer(requests.ofType("userfollowers"), "{\"response\":{\"code\":200,\"userfollower\":["
                + "{\"userid\":\"2\",\"username\":\"rex\",\"displayname\":\"Rex\"},"
                + "{\"userid\":\"3\",\"username\":\"tom\",\"displayname\":\"Tom\"}]}}");
        TestApp.idle();
        assertEquals(2, followers.getAdapter().getItemCount());

        followers.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvBlockUnblock).performClick();
        Request<?> block = requests.ofType("blockuser");
        String body = Requests.body(block).replace(" ", "");
        assertTrue(body, body.contains("\"block\":\"1\"") && body.contains("\"block_user\":\"2\""));
        Requests.answer(block, "{\"response\":{\"code\":200}}");
        TestApp.idle();
        assertEquals(1, followers.getAdapter().getItemCount());
    }
}
